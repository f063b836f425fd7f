/*
 * Binds each row of a gold-reward list: the giving user's avatar, name and level, plus the amount
 * of gold. When the user is missing, the row falls back to the default avatar and empty name and
 * level.
 */
package com.dl.hdfish.ui.bar.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.bumptech.glide.Glide;
import com.dl.hdfish.R;
import com.dl.hdfish.ui.bar.model.BarShangModel;

public class BarShangAdapter extends BGARecyclerViewAdapter<BarShangModel> {

    public BarShangAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_shang_list);

    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, BarShangModel model) {

        // Both branches set all three user views, so a recycled row never keeps the previous
        // user's picture or text.
        if (model.getUser() != null){
            // Glide loads only a non-empty avatar address. An empty or null one shows the bundled
            // default image.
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

        // The gold value is shown as given by the model, with no formatting.
        helper.setText(R.id.tv_gold_num, model.getGold());


    }


}
