/*
 * Turns a list of AtMessageModel items into item_at_mine_message rows for a ListView, and reuses
 * each inflated row through a ViewHolder kept in the view's tag. The owner supplies the list with
 * setData; getView then fills in the sender, the time, the unread mark, the text and the post for
 * one position. Taps on reply, avatar or nickname are passed on as row positions to the
 * ReplyClickLister given to the constructor, so the listener must index the same list that setData
 * received.
 */
package com.dl.hdfish.ui.message.at;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dl.hdfish.R;
import com.dl.hdfish.net.NetClient;
import com.dl.hdfish.ui.message.model.AtMessageModel;
import com.dl.hdfish.ui.message.model.ReplyMessageModel;
import com.dl.hdfish.utils.RxTimeUtils;

import java.util.List;

/**
 * "@我的"消息列表：发消息的人、时间、未读标记、@我的内容和所在帖子；
 * 点"回复"交给 click(position)，点头像或昵称交给 clickUser(position)。
 */
public class AtMineMessageAdapter extends BaseAdapter {

    /**
     * Callbacks receive only the row position, not the model, so the receiver looks the item up in
     * its own copy of the list.
     */
    public interface ReplyClickLister {
        void click(int position);

        void clickUser(int position);
    }

    private Context context;
    private ReplyClickLister lister;
    /**
     * Held by reference, not copied. getCount treats null as empty, but getItem and getView index
     * it directly, so they expect setData to have been called first.
     */
    private List<AtMessageModel> data;

    public AtMineMessageAdapter(Context context, ReplyClickLister lister) {
        this.context = context;
        this.lister = lister;
    }

    /**
     * Only swaps the reference. The ListView redraws once notifyDataSetChanged is called or the
     * adapter is set again.
     */
    public void setData(List<AtMessageModel> data) {
        this.data = data;
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids change whenever the list is reordered or
        // replaced.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // attachToRoot is false, so the row takes its layout params from parent while the ListView
        // itself adds the view.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_at_mine_message, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Every view is written on each bind, in both branches of each null check, so a recycled
        // row never keeps values from the position it showed before.
        AtMessageModel model = data.get(position);
        ReplyMessageModel.FUserBean user = model.getF_user();
        if (user != null && !TextUtils.isEmpty(user.getHeadimg())) {
            // 头像是完整地址
            Glide.with(context).load(user.getHeadimg()).into(holder.userIcon);
        } else {
            holder.userIcon.setImageResource(R.mipmap.user_default_img);
        }
        // A missing sender blanks the name and level instead of leaving stale text; a level of "5"
        // shows as "LV.5".
        holder.tvUserName.setText(user == null ? "" : user.getNickname());
        holder.tvUserGrade.setText(user == null ? "" : "LV." + user.getLevel());
        holder.tvTime.setText(RxTimeUtils.getMinuteData(model.getDate()));
        // Only a red value of exactly "0" shows the mark; null or any other value hides it.
        holder.tvNew.setVisibility("0".equals(model.getRed()) ? View.VISIBLE : View.GONE);
        holder.tvAtContent.setText(model.getContent());
        ReplyMessageModel.BlogBean blog = model.getBlog();
        holder.tvBarTitle.setText(blog == null ? "" : blog.getTitle());
        holder.tvBarUserName.setText(blog == null ? "" : blog.getNickname());
        if (blog != null && !TextUtils.isEmpty(blog.getPictures())) {
            // 只显示帖子的第一张图
            holder.ivBarImg.setVisibility(View.VISIBLE);
            // pictures "a.jpg;b.jpg" loads BASE_IMG_URL + "a.jpg"; a value with no ";" is loaded
            // whole.
            Glide.with(context).load(NetClient.BASE_IMG_URL + blog.getPictures().split(";")[0]).into(holder.ivBarImg);
        } else {
            // Hiding is needed because a recycled row may have had its image made visible for an
            // earlier post.
            holder.ivBarImg.setVisibility(View.GONE);
        }

        // A new listener is attached on every bind and captures the final position, so a recycled
        // view reports its current row, not the row it was inflated for.
        holder.tvReply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lister.click(position);
            }
        });
        // One listener is shared by the avatar and the nickname, so a tap on either one reaches
        // clickUser.
        View.OnClickListener userClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lister.clickUser(position);
            }
        };
        holder.userIcon.setOnClickListener(userClick);
        holder.tvUserName.setOnClickListener(userClick);
        return convertView;
    }

    /**
     * Looks up the child views once per inflated row, so binding a recycled row needs no further
     * findViewById calls.
     */
    static class ViewHolder {
        ImageView userIcon, ivBarImg;
        TextView tvUserName, tvUserGrade, tvTime, tvNew, tvReply, tvAtContent, tvBarTitle, tvBarUserName;

        ViewHolder(View view) {
            userIcon = (ImageView) view.findViewById(R.id.user_icon);
            ivBarImg = (ImageView) view.findViewById(R.id.iv_bar_img);
            tvUserName = (TextView) view.findViewById(R.id.tv_user_name);
            tvUserGrade = (TextView) view.findViewById(R.id.tv_user_grade);
            tvTime = (TextView) view.findViewById(R.id.tv_time);
            tvNew = (TextView) view.findViewById(R.id.tv_new);
            tvReply = (TextView) view.findViewById(R.id.tv_reply);
            tvAtContent = (TextView) view.findViewById(R.id.tv_at_content);
            tvBarTitle = (TextView) view.findViewById(R.id.tv_bar_title);
            tvBarUserName = (TextView) view.findViewById(R.id.tv_bar_user_name);
        }
    }
}
