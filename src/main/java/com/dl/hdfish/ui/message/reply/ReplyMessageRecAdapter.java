/*
 * Binds each reply-message record to a row of the item_reply_message layout in a RecyclerView.
 * Each row shows the replying user's avatar, nickname, level and time, an unread marker, a reply
 * button and a summary of the post the reply belongs to. Taps on the reply button, avatar and name
 * are routed as item-child clicks, so the hosting screen decides what each tap does.
 */
package com.dl.hdfish.ui.message.reply;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.bumptech.glide.Glide;
import com.dl.hdfish.R;
import com.dl.hdfish.net.NetClient;
import com.dl.hdfish.ui.message.model.ReplyMessageModel;
import com.dl.hdfish.utils.RxTimeUtils;

public class ReplyMessageRecAdapter extends BGARecyclerViewAdapter<ReplyMessageModel> {

    public ReplyMessageRecAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_reply_message);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, ReplyMessageModel model) {
        // These three child views are registered on every bind so that the adapter's item-child
        // click listener receives their taps.
        helper.setItemChildClickListener(R.id.tv_reply);
        helper.setItemChildClickListener(R.id.user_icon);
        helper.setItemChildClickListener(R.id.tv_user_name);
        // Rows are recycled, so the else branch must reset the avatar to the default image;
        // without it a row would keep the previous user's picture.
        if (!TextUtils.isEmpty(model.getF_user().getHeadimg())) {//头像
            Glide.with(mContext).load(model.getF_user().getHeadimg()).into(helper.getImageView(R.id.user_icon));
        }else {
            helper.getImageView(R.id.user_icon).setImageResource(R.mipmap.user_default_img);
        }
        helper.setText(R.id.tv_user_name,model.getF_user().getNickname());//昵称
        helper.setText(R.id.tv_user_grade,"LV."+model.getF_user().getLevel());
        helper.setText(R.id.tv_time, RxTimeUtils.getMinuteData(model.getDate()));//时间
        // A red value of "0" shows the new marker, and any other value hides it.
        if (model.getRed().equals("0")){//红点
            helper.getTextView(R.id.tv_new).setVisibility(View.VISIBLE);
        }else {
            helper.getTextView(R.id.tv_new).setVisibility(View.GONE);
        }
        // Only type "1" shows the reply button.
        if (model.getType().equals("1")){//回复显示
            helper.getTextView(R.id.tv_reply).setVisibility(View.VISIBLE);
        }else {
            helper.getTextView(R.id.tv_reply).setVisibility(View.GONE);
        }
        helper.setText(R.id.tv_at_content,model.getContent());//被评论内容
        helper.setText(R.id.tv_bar_title,model.getBlog().getTitle());//吧标题
        helper.setText(R.id.tv_bar_user_name,model.getBlog().getNickname());//吧名
        if (!TextUtils.isEmpty(model.getBlog().getPictures())) {//吧图片
            // pictures holds semicolon-separated paths, and only the first is shown, prefixed with
            // BASE_IMG_URL; for example, "a.jpg;b.jpg" loads BASE_IMG_URL + "a.jpg".
            String[] img = model.getBlog().getPictures().split(";");
            helper.getImageView(R.id.iv_bar_img).setVisibility(View.VISIBLE);
            Glide.with(mContext).load(NetClient.BASE_IMG_URL + img[0]).into(helper.getImageView(R.id.iv_bar_img));
        }else {
            helper.getImageView(R.id.iv_bar_img).setVisibility(View.GONE);
        }

    }
}
