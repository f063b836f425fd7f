/*
 * Turns a list of SysMessageModel into item_sys_message rows for a ListView using a ViewHolder. A
 * row is inflated once, its child views are cached in its tag, and each later bind only rewrites
 * the title, time, text and red dot. setData swaps in a new list, and the owner is left to refresh
 * the list afterwards.
 */
package com.dl.hdfish.ui.message.sys;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dl.hdfish.R;
import com.dl.hdfish.ui.message.model.SysMessageModel;
import com.dl.hdfish.utils.RxTimeUtils;

import java.util.List;

/**
 * 系统消息列表：标题、时间、正文摘要，未读（red 为 "0"）显示红点。
 */
public class SysMessageAdapter extends BaseAdapter {

    private Context context;
    /**
     * Held by reference; getItem and getView index it directly, so they expect setData to have
     * been called.
     */
    private List<SysMessageModel> data;

    public SysMessageAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<SysMessageModel> data) {
        this.data = data;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the ListView can show the adapter before the first load.
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift whenever the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only a new row is inflated; a recycled row reuses the holder stored in its tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_sys_message, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        SysMessageModel model = data.get(position);
        holder.tvTitle.setText(model.getTitle());
        holder.tvTime.setText(RxTimeUtils.getMinuteData(model.getTime()));
        holder.tvContent.setText(model.getMsg());
        // Only red "0" shows the dot. Visibility is set both ways on every bind, so a reused row
        // never keeps a stale dot.
        holder.ivRed.setVisibility("0".equals(model.getRed()) ? View.VISIBLE : View.GONE);
        return convertView;
    }

    static class ViewHolder {
        TextView tvTitle, tvTime, tvContent;
        /**
         * Kept as a plain View because only its visibility is changed.
         */
        View ivRed;

        ViewHolder(View view) {
            tvTitle = (TextView) view.findViewById(R.id.tv_title);
            tvTime = (TextView) view.findViewById(R.id.tv_time);
            tvContent = (TextView) view.findViewById(R.id.tv_content);
            ivRed = view.findViewById(R.id.iv_red);
        }
    }
}
