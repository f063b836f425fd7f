/*
 * Binds each row of the list of users who liked a post: avatar, nickname and "LV." level. The
 * default avatar and blank texts stand in when the model has no user.
 */
package com.dl.hdfish.ui.bar.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.bumptech.glide.Glide;
import com.dl.hdfish.R;
import com.dl.hdfish.ui.bar.model.BarZanModel;

public class BarZanAdapter extends BGARecyclerViewAdapter<BarZanModel> {

    public BarZanAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_zan_list);

    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, BarZanModel model) {

        // Both branches reset the avatar, name and level, so recycled rows never show a previous
        // user's details.
        if(model.getUser()!=null){

            // An empty or null avatar address skips Glide and shows the bundled default image
            // instead.
            if (!TextUtils.isEmpty(model.getUser().getHeadimg())) {
                Glide.with(mContext).load(model.getUser().getHeadimg()).into(helper.getImageView(R.id.user_icon));
            } else {
                helper.getImageView(R.id.user_icon).setImageResource(R.mipmap.user_default_img);
            }
            helper.setText(R.id.tv_name, model.getUser().getNickname());
            helper.setText(R.id.tv_grade, "LV." + model.getUser().getLevel());

        }else {
            helper.getImageView(R.id.user_icon).setImageResource(R.mipmap.user_default_img);
            helper.setText(R.id.tv_name, "");
            helper.setText(R.id.tv_grade, "");
        }




    }


}
