/*
 * Binds each ContactModel to an item_funs_list row. The attention button's text, color and
 * background follow Re_fans, and the name, level and three counts are copied into text views. The
 * avatar loads through Glide or falls back to a default image.
 */
package com.dl.hdfish.ui.personal.funs;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.bumptech.glide.Glide;
import com.dl.hdfish.R;
import com.dl.hdfish.ui.personal.model.ContactModel;

public class MyFunsAdapter extends BGARecyclerViewAdapter<ContactModel> {
    public MyFunsAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_funs_list);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, ContactModel model) {
        // Only Re_fans values 1 and 0 restyle the button. Any other value leaves the styling the
        // recycled row last had.
        if (model.getRe_fans() == 1){
            helper.setText(R.id.tv_attention, "已关注");
            helper.setTextColor(R.id.tv_attention, mContext.getResources().getColor(R.color.color_hint));
            helper.getView(R.id.tv_attention).setBackgroundResource(R.drawable.rec_gray_r5_stroke);
        }else if (model.getRe_fans() == 0){
            helper.setText(R.id.tv_attention,"关注");
            helper.setTextColor(R.id.tv_attention, mContext.getResources().getColor(R.color.orange));
            helper.getView(R.id.tv_attention).setBackgroundResource(R.drawable.rec_orange_r5_stroke);
        }
        // Registers the button for item-child clicks, so MyFunsActivity's listener receives the
        // tap along with the row position.
        helper.setItemChildClickListener(R.id.tv_attention);
        helper.setText(R.id.tv_name,model.getNickname());
        helper.setText(R.id.tv_grade,"LV."+model.getLevel());
        helper.setText(R.id.tv_attention_num,model.getFollow());
        helper.setText(R.id.tv_funs_num,model.getFans());
        helper.setText(R.id.tv_bar_num,model.getBlog());
        // An empty or null URL sets the default image directly, which also replaces any avatar a
        // recycled row still shows.
        if (!TextUtils.isEmpty(model.getHeadimg())) {
            Glide.with(mContext).load(model.getHeadimg()).into(helper.getImageView(R.id.user_icon));
        }else {
            helper.getImageView(R.id.user_icon).setImageResource(R.mipmap.user_default_img);
        }
    }
}
