// Stand-in for the Hyphenate chat SDK (com.hyphenate): one chat message.
package com.hyphenate.chat;

import com.hyphenate.exceptions.HyphenateException;

import java.util.HashMap;
import java.util.Map;

public class EMMessage {
    public enum ChatType {Chat, GroupChat, ChatRoom}

    public enum Direct {SEND, RECEIVE}

    private final Map<String, String> attributes = new HashMap<>();
    private final EMMessageBody body;
    private final Direct direct;
    private String from;
    private String to;
    private long msgTime;
    private ChatType chatType = ChatType.Chat;
    /** A received message the user has not read. */
    boolean unread;
    /** A received message already handed to the listeners. */
    boolean delivered;

    private EMMessage(Direct direct, EMMessageBody body) {
        this.direct = direct;
        this.body = body;
    }

    /** A text message from the logged-in user to username. */
    public static EMMessage createTxtSendMessage(String content, String username) {
        EMMessage message = new EMMessage(Direct.SEND, new EMTextMessageBody(content));
        message.from = EMClient.getInstance().getCurrentUser();
        message.to = username;
        message.msgTime = System.currentTimeMillis();
        return message;
    }

    /** The copy that the recipient gets. */
    EMMessage received() {
        EMMessage copy = new EMMessage(Direct.RECEIVE, body);
        copy.attributes.putAll(attributes);
        copy.from = from;
        copy.to = to;
        copy.msgTime = msgTime;
        copy.chatType = chatType;
        copy.unread = true;
        return copy;
    }

    public void setAttribute(String name, String value) {
        attributes.put(name, value);
    }

    public String getStringAttribute(String name) throws HyphenateException {
        String value = attributes.get(name);
        if (value == null) {
            throw new HyphenateException("attribute " + name + " not found");
        }
        return value;
    }

    public String getStringAttribute(String name, String defaultValue) {
        String value = attributes.get(name);
        return value != null ? value : defaultValue;
    }

    public EMMessageBody getBody() {
        return body;
    }

    public String getFrom() {
        return from;
    }

    /** Sets the sender, e.g. for a message that the host hands in (EMChatManager.deliverMessage). */
    public void setFrom(String from) {
        this.from = from;
    }

    public String getTo() {
        return to;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public Direct direct() {
        return direct;
    }

    public ChatType getChatType() {
        return chatType;
    }

    public void setChatType(ChatType chatType) {
        this.chatType = chatType;
    }

    @Override
    public String toString() {
        return "EMMessage{" + direct + " " + from + "->" + to + " " + body + " " + attributes + "}";
    }
}
