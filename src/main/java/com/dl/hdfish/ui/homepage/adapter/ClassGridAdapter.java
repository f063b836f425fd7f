/*
 * Feeds a grid with one cell per home module, showing its name and an icon that Glide loads from
 * the image base URL joined with the module's icon path. setData only swaps the list reference, so
 * the caller must call notifyDataSetChanged for the grid to redraw. Cells are recycled through a
 * ViewHolder stored in each view's tag.
 */
package com.dl.hdfish.ui.homepage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dl.hdfish.R;
import com.dl.hdfish.net.NetClient;
import com.dl.hdfish.ui.homepage.model.HomeModuleModel;

import java.util.List;

/**
 * 首页功能入口网格：每格一个图标（m_icon 相对路径）和名称。
 */
public class ClassGridAdapter extends BaseAdapter {

    private Context context;
    /**
     * Not copied; later changes to the caller's list show up on the next redraw.
     */
    private List<HomeModuleModel> data;

    public ClassGridAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<HomeModuleModel> data) {
        this.data = data;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the grid can be attached before setData is called.
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        // No null or bounds check; only valid for positions below getCount.
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new cell is inflated once and its child lookups are cached in the tag. Recycled cells
        // reuse that holder, which assumes every recycled view came from this adapter.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_class_grid, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        HomeModuleModel model = data.get(position);
        holder.tvName.setText(model.getM_name());
        // The icon path is appended as is, so a null path becomes the text "null". Glide shows
        // loading_img while fetching and error_img on failure. Loading into the same ImageView of
        // a recycled cell replaces that view's earlier request.
        Glide.with(context)
                .load(NetClient.BASE_IMG_URL + model.getM_icon())
                .placeholder(R.mipmap.loading_img)
                .error(R.mipmap.error_img)
                .into(holder.ivIcon);
        return convertView;
    }

    static class ViewHolder {
        ImageView ivIcon;
        TextView tvName;

        ViewHolder(View view) {
            ivIcon = (ImageView) view.findViewById(R.id.iv_icon);
            tvName = (TextView) view.findViewById(R.id.tv_name);
        }
    }
}
