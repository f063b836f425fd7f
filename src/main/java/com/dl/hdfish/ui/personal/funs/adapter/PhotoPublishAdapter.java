/*
 * Feeds a grid of picked photos followed by one add-photo tile, capped at a fixed number of cells.
 * getCount decides whether the add tile exists. getView builds each cell and picks a remote or
 * local image source by position. The delete icon reports its cell's position through
 * MyClickCallback so the owner can change the list and refresh.
 */
package com.dl.hdfish.ui.personal.funs.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.dl.hdfish.R;
import com.dl.hdfish.net.NetClient;
import com.dl.hdfish.utils.DisplayUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PhotoPublishAdapter extends BaseAdapter {
    private List<String> mList = new ArrayList<>();
    public LinearLayout linearLayout;
    public ImageView mImageView;
    private Context context;
    private MyClickCallback clickCallback;
    /**
     * Maximum number of photo cells; once the list reaches it the add tile disappears.
     */
    private int limit;
    /**
     * Entries at positions below this count are server-relative paths; it is zero until set, so
     * every entry then loads as a local file.
     */
    private int size_initial;
    private ImageView iv_delete;

    public PhotoPublishAdapter(Context context, List<String> mList, MyClickCallback clickCallback, int limit) {
        this.mList = mList;
        this.context = context;
        this.clickCallback = clickCallback;
        this.limit = limit;
    }

    public void setSize_initial(int size_initial) {
        this.size_initial = size_initial;
    }

    @Override
    public int getCount() {
        // Adds one extra cell for the add tile unless the list is full; with limit 6, four photos
        // give five cells and six photos give six.
        return mList.size() == limit ? limit : mList.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new cell is inflated on every call and convertView is not reused, so the public view
        // fields point at the most recently built cell.
        View view = LayoutInflater.from(context).inflate(R.layout.item_photo, parent, false);
        linearLayout = (LinearLayout) view.findViewById(R.id.ll_upload);
        mImageView = (ImageView) view.findViewById(R.id.img_upload);
        iv_delete = (ImageView) view.findViewById(R.id.iv_delete);
        ViewGroup.LayoutParams prm = linearLayout.getLayoutParams();
        // The context is cast to Activity here, so the adapter must be created with an Activity.
        int width = DisplayUtil.getScreenWidth((Activity) context);
        // Three square cells per row: the screen width minus the dimen_60 margin, divided by
        // three.
        prm.width = (int) (width - context.getResources().getDimension(R.dimen.dimen_60)) / 3;
        prm.height = (int) (width - context.getResources().getDimension(R.dimen.dimen_60)) / 3;
        linearLayout.setLayoutParams(prm);
        // The tag carries the position so the shared click handler below can tell which photo to
        // delete.
        iv_delete.setTag(position);
        // The position just past the last photo is the add tile, which shows a camera icon and no
        // delete icon.
        if (position == mList.size()) {
            mImageView.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.icon_camera_white));
            iv_delete.setVisibility(View.GONE);
            if (position > (limit)) {
                mImageView.setVisibility(View.GONE);
            }
        } else {
            iv_delete.setVisibility(View.VISIBLE);
            // Remote entries get the server image base URL and an error placeholder; local files
            // load without a placeholder.
            if (position < size_initial) {
                Glide.with(context)
                        .load(NetClient.BASE_IMG_URL + mList.get(position))
                        .error(R.mipmap.error_img)
                        .into(mImageView);
            } else {
                Glide.with(context)
                        .load(new File(mList.get(position)))
                        .into(mImageView);
            }
        }
        iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = (Integer) v.getTag();
                clickCallback.clickToDel(position);
            }
        });
        return view;
    }

    public interface MyClickCallback {
        public void clickToDel(int position);
    }
}
