/*
 * Binds each comment in a post's comment list: the author's avatar, name and level, time, floor
 * number, like count and like icon, and the comment text. Each "@nickname" mention in the text is
 * highlighted, and tapping it opens that user's profile page. The comment's replies go into a
 * nested list backed by a new BarReplyAdapter. Clicks on the comment button, like button, avatar
 * and name are registered here as child clicks, so they reach whatever item-child click listener
 * the host screen sets on this adapter.
 */
package com.dl.hdfish.ui.bar.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;
import cn.bingoogolapple.swipebacklayout.BGASwipeBackHelper;

import com.bumptech.glide.Glide;
import com.dl.hdfish.FishApplication;
import com.dl.hdfish.R;
import com.dl.hdfish.custom_view.CustomListView;
import com.dl.hdfish.ui.bar.model.BarCommentModel;
import com.dl.hdfish.ui.other.OtherInfoActivity;
import com.dl.hdfish.ui.personal.info.PersonalInfoActivity;
import com.dl.hdfish.ui.personal.login.model.UserModel;
import com.dl.hdfish.utils.RxTimeUtils;
import com.dl.hdfish.utils.SpanStringUtils;
import com.dl.hdfish.utils.UserInfoUtils;
import com.sflin.csstextview.CSSTextView;

/**
 * Rows use item_comment_bar. fillData runs for each bound position, so every view it touches is
 * reset on each bind; recycled rows otherwise keep the previous comment's content.
 */
public class BarCommentAdapter extends BGARecyclerViewAdapter<BarCommentModel> {

    public BarCommentAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_comment_bar);


    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, BarCommentModel model) {

        // Registering these child views sends their taps to the adapter's item-child click
        // listener together with the row position, so the host decides what comment, like and
        // profile taps do.
        helper.setItemChildClickListener(R.id.ll_comment);  //评论
        helper.setItemChildClickListener(R.id.ll_zan); //点赞
        helper.setItemChildClickListener(R.id.user_icon);
        helper.setItemChildClickListener(R.id.tv_user_name);

        // With no user, the avatar shows the default image and the name and level are cleared.
        if (model.getUser() != null) {
            if (!TextUtils.isEmpty(model.getUser().getHeadimg())) {
                Glide.with(mContext).load(model.getUser().getHeadimg()).into(helper.getImageView(R.id.user_icon));
            } else {
                helper.getImageView(R.id.user_icon).setImageResource(R.mipmap.user_default_img);
            }
            helper.setText(R.id.tv_user_name, model.getUser().getNickname());
            helper.setText(R.id.tv_grade, "LV." + model.getUser().getLevel());
        } else {
            helper.getImageView(R.id.user_icon).setImageResource(R.mipmap.user_default_img);
            helper.setText(R.id.tv_user_name, "");
            helper.setText(R.id.tv_grade, "");
        }

        // The raw comment time is formatted by RxTimeUtils.getTimeStateNew before display.
        helper.setText(R.id.tv_time, RxTimeUtils.getTimeStateNew(model.getTime()));

        // Floors are numbered from one by list position, so position 0 shows "1楼" and position 4
        // shows "5楼".
        helper.setText(R.id.tv_floor, (position + 1) + "楼");

        helper.setText(R.id.tv_zan_num, model.getLiked());

        // Only 0 and 1 are handled. Any other value leaves the icon as it was from this recycled
        // row's earlier bind.
        if (model.getMy_liked() ==0){
            helper.getImageView(R.id.iv_zan).setImageResource(R.mipmap.bar_zan);
        }else if (model.getMy_liked() ==1){
            helper.getImageView(R.id.iv_zan).setImageResource(R.mipmap.bar_zan_check);
        }

        CSSTextView mCSSTextView = helper.getView(R.id.tv_content);
        // The content first goes through SpanStringUtils.getEmotionContent. Size and colour are
        // set afterwards, so every bind starts from 14 and black before the mention spans are
        // applied.
        mCSSTextView.setText(SpanStringUtils.getEmotionContent(mContext, mCSSTextView, model.getContent()));
        mCSSTextView.setTextSize(14);
        mCSSTextView.setTextColor(Color.BLACK);
        if (model.getStick_user()!=null){
            // 高亮被@的用户，点击跳转到对应的个人页
            for (int i = 0; i < model.getStick_user().size(); i++) {
                // The mentioned user's id is captured per iteration, so each span's click handler
                // opens the profile of its own mention.
                String id = model.getStick_user().get(i).getUser_id();
                mCSSTextView.setTextArrColorSizeStyle("@"+model.getStick_user().get(i).getNickname(), Color.parseColor("#029BF9"), 14, 0,
                        new CSSTextView.OnClickSpan() {
                            @Override
                            public void onClick(String text) {
                                // A logged-in user who taps their own mention gets
                                // PersonalInfoActivity. Every other case opens OtherInfoActivity
                                // with the id under "user_id". The cast to Activity for the
                                // forward animation needs mContext to be an Activity.
                                if (FishApplication.getInstance().isLogin()){

                                    UserModel userModel = UserInfoUtils.getUserInfo(mContext);
                                    if (id.equals(userModel.getU_id())){
                                        Intent intent = new Intent(mContext, PersonalInfoActivity.class);
                                        mContext.startActivity(intent);
                                        BGASwipeBackHelper.executeForwardAnim((Activity) mContext);
                                    }else {
                                        Intent intent = new Intent(mContext, OtherInfoActivity.class);
                                        intent.putExtra("user_id", id);
                                        mContext.startActivity(intent);
                                        BGASwipeBackHelper.executeForwardAnim((Activity) mContext);
                                    }
                                }else {
                                    Intent intent = new Intent(mContext, OtherInfoActivity.class);
                                    intent.putExtra("user_id", id);
                                    mContext.startActivity(intent);
                                    BGASwipeBackHelper.executeForwardAnim((Activity) mContext);
                                }



                            }
                        });
            }
        }


        LinearLayout ll_reply = helper.getView(R.id.ll_reply);
        CustomListView listView = helper.getView(R.id.reply_list);
        // A fresh reply adapter is created and attached on every bind. Because of this, a recycled
        // row never shows the reply list of the comment it showed before.
        BarReplyAdapter replyAdapter = new BarReplyAdapter(mContext);
        listView.setAdapter(replyAdapter);
        // The reply block is visible only when re_comment is non-null and has at least one entry.
        // With null or an empty list it is GONE and the new adapter stays empty.
        if (model.getRe_comment()!=null){
            if(model.getRe_comment().size()!=0){
                ll_reply.setVisibility(View.VISIBLE);
                // setData only swaps the list reference, so notifyDataSetChanged is what makes the
                // nested list draw the replies.
                replyAdapter.setData(model.getRe_comment());
                replyAdapter.notifyDataSetChanged();
            }else {
                ll_reply.setVisibility(View.GONE);
            }
        }else {
            ll_reply.setVisibility(View.GONE);
        }


    }
}
