// Stand-in for the Hyphenate chat SDK (com.hyphenate), as the chat host: every user's
// conversations live here in memory. sendMessage keeps the message in the sender's conversation
// with the recipient and hands it in as received to the recipient (both users may be on this
// machine). deliverMessage(EMMessage) is the host's delivery point: the message lands, unread,
// in the recipient's conversation with the sender, and the listeners get it at once when the
// recipient is logged in, else when they next log in.
package com.hyphenate.chat;

import com.hyphenate.EMMessageListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMChatManager {
    private final EMClient client;
    /** user → other user → their conversation. */
    private final Map<String, Map<String, EMConversation>> users = new HashMap<>();
    private final List<EMMessageListener> listeners = new CopyOnWriteArrayList<>();

    EMChatManager(EMClient client) {
        this.client = client;
    }

    public void addMessageListener(EMMessageListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeMessageListener(EMMessageListener listener) {
        listeners.remove(listener);
    }

    /** The logged-in user's conversation with username, or null when there is none. */
    public EMConversation getConversation(String username) {
        return getConversation(username, EMConversation.EMConversationType.Chat, false);
    }

    public EMConversation getConversation(String username, EMConversation.EMConversationType type, boolean createIfNotExists) {
        String user = client.getCurrentUser();
        return user == null || username == null ? null : conversation(user, username, createIfNotExists);
    }

    /** The logged-in user's conversations by the other user's name. */
    public Map<String, EMConversation> getAllConversations() {
        String user = client.getCurrentUser();
        Map<String, EMConversation> all = user == null ? null : users.get(user);
        return all == null ? new HashMap<String, EMConversation>() : new LinkedHashMap<>(all);
    }

    /** Nothing to load: the conversations are kept in memory. */
    public void loadAllConversations() {
    }

    /** Sends message; one made while nobody was logged in, or without a recipient, is dropped. */
    public void sendMessage(EMMessage message) {
        if (message.getFrom() == null || message.getTo() == null) {
            return;
        }
        synchronized (this) {
            conversation(message.getFrom(), message.getTo(), true).add(message);
        }
        deliverMessage(message);
    }

    /** Host side: message (from getFrom() to getTo()) arrives for its recipient. */
    public void deliverMessage(EMMessage message) {
        if (message.getFrom() == null || message.getTo() == null) {
            throw new IllegalArgumentException("a message needs a sender and a recipient: " + message);
        }
        EMMessage in = message.received();
        synchronized (this) {
            conversation(in.getTo(), in.getFrom(), true).add(in);
            in.delivered = in.getTo().equals(client.getCurrentUser());
        }
        if (in.delivered) {
            notifyReceived(Collections.singletonList(in));
        }
    }

    /** Hands the messages that came while the user was away to the listeners. */
    void deliverPending(String user) {
        List<EMMessage> pending = new ArrayList<>();
        synchronized (this) {
            Map<String, EMConversation> all = users.get(user);
            if (all != null) {
                for (EMConversation conversation : all.values()) {
                    for (EMMessage message : conversation.getAllMessages()) {
                        if (message.direct() == EMMessage.Direct.RECEIVE && !message.delivered) {
                            message.delivered = true;
                            pending.add(message);
                        }
                    }
                }
            }
        }
        if (!pending.isEmpty()) {
            notifyReceived(pending);
        }
    }

    private void notifyReceived(List<EMMessage> messages) {
        for (EMMessageListener listener : listeners) {
            listener.onMessageReceived(messages);
        }
    }

    private synchronized EMConversation conversation(String user, String other, boolean create) {
        Map<String, EMConversation> all = users.get(user);
        if (all == null) {
            if (!create) {
                return null;
            }
            all = new LinkedHashMap<>();
            users.put(user, all);
        }
        EMConversation conversation = all.get(other);
        if (conversation == null && create) {
            conversation = new EMConversation(other);
            all.put(other, conversation);
        }
        return conversation;
    }
}
