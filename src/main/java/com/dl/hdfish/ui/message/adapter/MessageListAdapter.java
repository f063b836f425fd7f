package com.dl.hdfish.ui.message.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.bumptech.glide.Glide;
import com.dl.hdfish.R;
import com.dl.hdfish.utils.LogUtils;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.hyphenate.easeui.utils.EaseSmileUtils;
import com.hyphenate.exceptions.HyphenateException;
import com.hyphenate.util.DateUtils;

import java.util.Date;

/**
 * Binds each EMConversation to an item_message row; the avatar view is registered as a child click
 * target.
 */
public class MessageListAdapter extends BGARecyclerViewAdapter<EMConversation> {

    public MessageListAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_message);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, EMConversation model) {
        helper.setItemChildClickListener(R.id.user_icon);
        // Nothing is bound for a conversation with zero messages.
        if(model.getAllMsgCount() != 0){
            //获取最后一条消息
            EMMessage lastMessage = model.getLastMessage();
            try {
                // These values are only logged; a HyphenateException here is printed and binding
                // continues.
                LogUtils.i(lastMessage.getStringAttribute("fn"));
                LogUtils.i(lastMessage.getStringAttribute("tn"));
            } catch (HyphenateException e) {
                e.printStackTrace();
            }
            // The name is read first, so it shows whatever the avatar; imgUrl stays empty unless
            // the avatar attribute is non-null and non-empty. Both stay empty if reading throws.
            String imgUrl = "";
            String name = "";
            if(model.getAllMessages() != null && model.getAllMessages().size()>0){
                try {
                    // The last element of getAllMessages is taken as the newest message; a
                    // received one supplies the sender's "fh"/"fn", any other direction the
                    // "th"/"tn" pair.
                    if(model.getAllMessages().get(model.getAllMessages().size()-1).direct() == EMMessage.Direct.RECEIVE){
                        name = model.getAllMessages().get(model.getAllMessages().size()-1).getStringAttribute("fn");
                        if(null != model.getAllMessages().get(model.getAllMessages().size()-1).getStringAttribute("fh") && !model.getAllMessages().get(model.getAllMessages().size()-1).getStringAttribute("fh").equals("")){
                            imgUrl = model.getAllMessages().get(model.getAllMessages().size()-1).getStringAttribute("fh");
                        }

                    }else{
                        name = model.getAllMessages().get(model.getAllMessages().size()-1).getStringAttribute("tn");
                        if(null != model.getAllMessages().get(model.getAllMessages().size()-1).getStringAttribute("th") && !model.getAllMessages().get(model.getAllMessages().size()-1).getStringAttribute("th").equals("")){
                            imgUrl = model.getAllMessages().get(model.getAllMessages().size()-1).getStringAttribute("th");
                        }
                    }
                } catch (HyphenateException e) {
                    e.printStackTrace();
                }

            }


            Glide.with(mContext).load(imgUrl).into(helper.getImageView(R.id.user_icon));
            helper.setText(R.id.tv_name,name);
            helper.setText(R.id.tv_time, DateUtils.getTimestampString(new Date(lastMessage.getMsgTime())));
            helper.getTextView(R.id.tv_content).setText(EaseSmileUtils.getSmiledText(mContext, EaseCommonUtils.getMessageDigest(lastMessage, (mContext))),
                    TextView.BufferType.SPANNABLE);
            // The red dot shows whenever any message is unread, whatever the count.
            if (model.getUnreadMsgCount() == 0) {
                helper.getImageView(R.id.iv_red).setVisibility(View.GONE);
            } else {
                helper.getImageView(R.id.iv_red).setVisibility(View.VISIBLE);
            }
        }
    }
}
