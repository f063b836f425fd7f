/*
 * Renders each followed contact as an item_attention_list row with name, level, follow, fan and
 * post counts, plus an avatar loaded by Glide.
 */
package com.dl.hdfish.ui.personal.attention;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.bumptech.glide.Glide;
import com.dl.hdfish.R;
import com.dl.hdfish.ui.personal.model.ContactModel;

public class MyAttentionAdapter extends BGARecyclerViewAdapter<ContactModel> {

    public MyAttentionAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_attention_list);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, ContactModel model) {
        // Registers iv_point for child clicks so the activity's BGAOnItemChildClickListener
        // receives the menu tap together with this row's position.
        helper.setItemChildClickListener(R.id.iv_point);
        helper.setText(R.id.tv_name, model.getNickname());
        // The level is prefixed, so a level of 5 displays as LV.5.
        helper.setText(R.id.tv_grade, "LV." + model.getLevel());
        helper.setText(R.id.tv_attention_num, model.getFollow());
        helper.setText(R.id.tv_funs_num, model.getFans());
        helper.setText(R.id.tv_bar_num, model.getBlog());
        // A null or empty headimg falls back to the bundled user_default_img instead of leaving
        // the avatar blank.
        if (!TextUtils.isEmpty(model.getHeadimg())) {
            Glide.with(mContext).load(model.getHeadimg()).into(helper.getImageView(R.id.user_icon));
        } else {
            Glide.with(mContext).load(R.mipmap.user_default_img).into(helper.getImageView(R.id.user_icon));
        }
    }
}
