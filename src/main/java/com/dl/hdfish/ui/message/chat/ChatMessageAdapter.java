/*
 * Renders each EMMessage of a conversation into item_chat_message. The BGA adapter base handles
 * view recycling and calls fillData once per row. The message direction decides the row alignment
 * and the background colour. The name line joins the "fn" attribute with a formatted time, and the
 * body is the message digest with emoji codes turned into images.
 */
package com.dl.hdfish.ui.message.chat;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.bingoogolapple.androidcommon.adapter.BGAAdapterViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.dl.hdfish.R;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.hyphenate.easeui.utils.EaseSmileUtils;
import com.hyphenate.util.DateUtils;

import java.util.Date;

/**
 * 聊天消息列表：自己发的靠右（浅蓝底），收到的靠左（白底）；上面一行是发送者昵称（消息的 fn 属性）和时间
 */
public class ChatMessageAdapter extends BGAAdapterViewAdapter<EMMessage> {

    public ChatMessageAdapter(Context context) {
        super(context, R.layout.item_chat_message);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, EMMessage model) {
        // Only SEND counts as this account's own message; every other direction is drawn as
        // received.
        boolean mine = model.direct() == EMMessage.Direct.SEND;
        ((LinearLayout) helper.getView(R.id.ll_item)).setGravity(mine ? Gravity.RIGHT : Gravity.LEFT);
        // A message without "fn" gets an empty name, so the line starts with two spaces followed
        // by the time.
        helper.setText(R.id.tv_name, model.getStringAttribute("fn", "") + "  "
                + DateUtils.getTimestampString(new Date(model.getMsgTime())));
        TextView tvContent = helper.getTextView(R.id.tv_content);
        // getMessageDigest gives a text form for any message type, and getSmiledText swaps emoji
        // codes for image spans, which is why the buffer type is SPANNABLE.
        tvContent.setText(EaseSmileUtils.getSmiledText(mContext, EaseCommonUtils.getMessageDigest(model, mContext)),
                TextView.BufferType.SPANNABLE);
        tvContent.setBackgroundColor(ContextCompat.getColor(mContext, mine ? R.color.blueLight : R.color.white));
    }
}
