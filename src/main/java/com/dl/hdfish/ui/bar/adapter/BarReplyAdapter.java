/*
 * Supplies the nested reply list inside each comment row. Each reply is rendered as
 * "nickname:content" in one CSSTextView. The "nickname:" prefix and every "@nickname" mention are
 * made clickable and open the matching user's profile. BarCommentAdapter builds this adapter,
 * hands it the replies through setData, then calls notifyDataSetChanged. Views are reused through
 * a ViewHolder kept in each row's tag.
 */
package com.dl.hdfish.ui.bar.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.swipebacklayout.BGASwipeBackHelper;

import com.dl.hdfish.FishApplication;
import com.dl.hdfish.R;
import com.dl.hdfish.ui.bar.model.BarRecommentModel;
import com.dl.hdfish.ui.other.OtherInfoActivity;
import com.dl.hdfish.ui.personal.info.PersonalInfoActivity;
import com.dl.hdfish.ui.personal.login.model.UserModel;
import com.dl.hdfish.utils.SpanStringUtils;
import com.dl.hdfish.utils.UserInfoUtils;
import com.sflin.csstextview.CSSTextView;

import java.util.List;

public class BarReplyAdapter extends BaseAdapter {

    /**
     * Used for inflating rows and starting profile activities. The forward animation casts it to
     * Activity, so it must be an Activity.
     */
    private Context context;
    /**
     * Held by reference, not copied. Changes to the caller's list show up only after the caller
     * calls notifyDataSetChanged.
     */
    private List<BarRecommentModel> data;

    public BarReplyAdapter(Context context) {
        this.context = context;
    }

    /**
     * Does not refresh the list by itself. The caller must call notifyDataSetChanged afterwards.
     */
    public void setData(List<BarRecommentModel> data) {
        this.data = data;
    }

    @Override
    public int getCount() {
        // Null data counts as zero rows, so getView is never asked for a row before setData gives
        // a list.
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;
        // A new row is inflated only when no recycled view is offered. The holder is stored in the
        // tag so a recycled row reuses its bound cssText.
        if (convertView == null) {

            convertView = LayoutInflater.from(context).inflate(R.layout.item_reply_bar, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Every reply must have a non-null user, because its nickname is read here and again for
        // the click span. For nickname "Tom" and content "hi" the text becomes "Tom:hi" before
        // emotion processing.
        viewHolder.cssText.setText(SpanStringUtils.getEmotionContent(context, viewHolder.cssText,  data.get(position).getUser().getNickname()+":"
                + data.get(position).getContent()));
        viewHolder.cssText.setTextSize(14);
        viewHolder.cssText.setTextColor(Color.BLACK);
        // 回复者昵称可点击，跳转到对应的个人页
        viewHolder.cssText.setTextArrColorSizeStyle(data.get(position).getUser().getNickname()
                +":", Color.parseColor("#778399"), 14, 0,
                new CSSTextView.OnClickSpan() {
                    @Override
                    public void onClick(String text) {
                        // The list is read again when the click happens, not captured at bind
                        // time. So the id comes from whatever reply sits at this position in the
                        // current list.
                        String id = data.get(position).getU_id();


                        // The routing matches the mention clicks below. It opens the own profile
                        // only for a logged-in user whose u_id equals the reply's u_id; everyone
                        // else goes to OtherInfoActivity with "user_id".
                        if (FishApplication.getInstance().isLogin()){
                            UserModel userModel = UserInfoUtils.getUserInfo(context);
                            if (id.equals(userModel.getU_id())){
                                Intent intent = new Intent(context, PersonalInfoActivity.class);
                                context.startActivity(intent);
                                BGASwipeBackHelper.executeForwardAnim((Activity) context);
                            }else {
                                Intent intent = new Intent(context, OtherInfoActivity.class);
                                intent.putExtra("user_id", id);
                                context.startActivity(intent);
                                BGASwipeBackHelper.executeForwardAnim((Activity) context);
                            }
                        }else {
                            Intent intent = new Intent(context, OtherInfoActivity.class);
                            intent.putExtra("user_id", id);
                            context.startActivity(intent);
                            BGASwipeBackHelper.executeForwardAnim((Activity) context);
                        }
                    }
                });

        // Mentions are optional. With a null list no extra spans are added, and the prefix span
        // above is the only clickable part.
        if (data.get(position).getStick_user()!=null){

            for (int i = 0; i < data.get(position).getStick_user().size(); i++) {
                // Captured per mention, so each span opens the user it names. Unlike the prefix
                // span, this does not depend on the list at click time.
                String id = data.get(position).getStick_user().get(i).getUser_id();
                viewHolder.cssText.setTextArrColorSizeStyle("@"+data.get(position).getStick_user().get(i).getNickname(), Color.parseColor("#029BF9"), 14, 0,
                        new CSSTextView.OnClickSpan() {
                            @Override
                            public void onClick(String text) {
                                if (FishApplication.getInstance().isLogin()){

                                    UserModel userModel = UserInfoUtils.getUserInfo(context);
                                    if (id.equals(userModel.getU_id())){
                                        Intent intent = new Intent(context, PersonalInfoActivity.class);
                                        context.startActivity(intent);
                                        BGASwipeBackHelper.executeForwardAnim((Activity) context);
                                    }else {
                                        Intent intent = new Intent(context, OtherInfoActivity.class);
                                        intent.putExtra("user_id", id);
                                        context.startActivity(intent);
                                        BGASwipeBackHelper.executeForwardAnim((Activity) context);
                                    }
                                }else {
                                    Intent intent = new Intent(context, OtherInfoActivity.class);
                                    intent.putExtra("user_id", id);
                                    context.startActivity(intent);
                                    BGASwipeBackHelper.executeForwardAnim((Activity) context);
                                }




                            }
                        });
            }

        }



        return convertView;
    }

    /**
     * ButterKnife.bind fills cssText through BarReplyAdapter$ViewHolder_ViewBinding. The holder
     * therefore has its view before getView first uses it.
     */
    static class ViewHolder {
        @BindView(R.id.css_text)
        CSSTextView cssText;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


}
