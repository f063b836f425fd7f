/*
 * Renders one row per reply the user has posted, showing the current user's avatar, name and
 * level, then the reply text and a preview of the post it answers. Every row reads the same stored
 * user profile, so only the time, reply content and target post differ between rows.
 */
package com.dl.hdfish.ui.personal.bar.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.bumptech.glide.Glide;
import com.dl.hdfish.R;
import com.dl.hdfish.net.NetClient;
import com.dl.hdfish.ui.personal.login.model.UserModel;
import com.dl.hdfish.ui.personal.model.MyBarReplyModel;
import com.dl.hdfish.utils.RxTimeUtils;
import com.dl.hdfish.utils.SpanStringUtils;
import com.dl.hdfish.utils.UserInfoUtils;

public class MyReplyAdapter extends BGARecyclerViewAdapter<MyBarReplyModel> {


    public MyReplyAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_my_reply);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, MyBarReplyModel model) {
        // Registers the overflow icon as a child click target, so taps on it reach the adapter's
        // item-child listener.
        helper.setItemChildClickListener(R.id.iv_point);
        // The header comes from the locally stored profile, not from the reply model.
        UserModel userModel = UserInfoUtils.getUserInfo(mContext);
        Glide.with(mContext)
                .load(userModel.getHeadimg())
                .into(helper.getImageView(R.id.user_icon));
        helper.setText(R.id.tv_user_name, userModel.getNickname());
        helper.setText(R.id.tv_user_grade, "LV." + userModel.getLevel());
        helper.setText(R.id.tv_time, RxTimeUtils.getMinuteData(model.getDate()));
        // Type "1" hides the reply-to block, and type "2" shows it with the target user's name.
        // Any other type changes neither view.
        if(model.getType().equals("1")){
            helper.getView(R.id.ll_reply).setVisibility(View.GONE);
            helper.setText(R.id.tv_at_content, SpanStringUtils.getEmotionContent(mContext,helper.getTextView(R.id.tv_at_content), model.getContent()));

        }else if(model.getType().equals("2")){
            helper.getView(R.id.ll_reply).setVisibility(View.VISIBLE);

            helper.setText(R.id.tv_reply_name, model.getTo_user());
            helper.setText(R.id.tv_at_content, SpanStringUtils.getEmotionContent(mContext,helper.getTextView(R.id.tv_at_content), model.getContent()));
        }
        helper.setText(R.id.tv_bar_user_name, model.getTo_blog().getNickname()+":");
        helper.setText(R.id.tv_bar_title, model.getTo_blog().getTitle());
        if(!TextUtils.isEmpty(model.getTo_blog().getPictures())){
            helper.getImageView(R.id.iv_bar_img).setVisibility(View.VISIBLE);
            // Pictures is a ';'-separated list, and only the first entry is shown. For example,
            // "a.jpg;b.jpg" loads BASE_IMG_URL + "a.jpg".
            String[] img = model.getTo_blog().getPictures().split(";");
            Glide.with(mContext)
                    .load(NetClient.BASE_IMG_URL+img[0])
                    .into(helper.getImageView(R.id.iv_bar_img));
        }else {
            helper.getImageView(R.id.iv_bar_img).setVisibility(View.GONE);
        }

    }
}
