/*
 * Runs a one-to-one text chat screen. onCreate reads the peer id, the chat type and six profile
 * strings from the Intent, then binds the views and the message adapter. While the screen is
 * resumed, a listener on the chat manager refreshes the list when a batch of incoming messages
 * contains one from userId; onPause removes that listener. refresh looks up the conversation the
 * first time it is needed, marks it read and hands all its messages to ChatMessageAdapter, and
 * sendText sends a tagged text message and then refreshes.
 */
package com.dl.hdfish.ui.message.chat;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dl.hdfish.R;
import com.dl.hdfish.base.BaseActivity;
import com.dl.hdfish.utils.RxToast;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;

import java.util.List;

/**
 * 单聊：与 "userId"（对方的环信id）的会话。
 * 发出的消息带上双方资料（fh/fn/fi 自己的头像、昵称、id，th/tn/ti 对方的），会话列表和通知栏从消息里读取它们。
 */
public class ChatActivity extends BaseActivity {

    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.chat_list)
    ListView chatList;
    @BindView(R.id.et_message)
    EditText etMessage;
    /**
     * Never null, because extra() maps a missing value to "". The listener relies on this when it
     * calls userId.equals.
     */
    private String userId;
    /**
     * Null when the Intent has no chatType; the created message then keeps its default type.
     */
    private EMMessage.ChatType chatType;
    private String fh, fn, fi, th, tn, ti;
    /**
     * Fetched on the first refresh with a non-empty userId, then reused for the life of the
     * screen.
     */
    private EMConversation conversation;
    private ChatMessageAdapter messageAdapter;

    /**
     * 页面显示期间收到对方的消息时刷新列表
     */
    private EMMessageListener messageListener = new EMMessageListener() {
        // Messages from other peers are ignored. The loop breaks at the first match, so one batch
        // triggers at most one refresh, and runOnUiThread moves the view work to the main thread
        // whatever thread delivers the callback.
        @Override
        public void onMessageReceived(List<EMMessage> messages) {
            for (EMMessage message : messages) {
                if (userId.equals(message.getFrom())) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            refresh();
                        }
                    });
                    break;
                }
            }
        }

        @Override
        public void onCmdMessageReceived(List<EMMessage> messages) {
        }

        @Override
        public void onMessageRead(List<EMMessage> messages) {
        }

        @Override
        public void onMessageDelivered(List<EMMessage> messages) {
        }

        @Override
        public void onMessageRecalled(List<EMMessage> messages) {
        }

        @Override
        public void onMessageChanged(EMMessage message, Object change) {
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        ButterKnife.bind(this);
        // Must run before titleName.setText, because tn is only filled here.
        getFromIntent();
        titleName.setText(tn);
        messageAdapter = new ChatMessageAdapter(this);
        chatList.setAdapter(messageAdapter);
        // The keyboard's send action behaves like the send button. Returning true consumes the
        // action; any other action returns false and is left to the default handling.
        etMessage.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    sendText();
                    return true;
                }
                return false;
            }
        });
    }

    private void getFromIntent() {
        userId = extra("userId");
        // Null when the extra is absent; the cast throws if a value of another type was stored
        // under "chatType".
        chatType = (EMMessage.ChatType) getIntent().getSerializableExtra("chatType");
        fh = extra("fh");
        fn = extra("fn");
        fi = extra("fi");
        th = extra("th");
        tn = extra("tn");
        ti = extra("ti");
    }

    /**
     * Replaces a missing string extra with "", so userId and all six profile fields are non-null.
     */
    private String extra(String key) {
        String value = getIntent().getStringExtra(key);
        return value == null ? "" : value;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Added here and removed in onPause, so only the visible screen reacts. The refresh right
        // after also shows messages that came in while the screen was paused.
        EMClient.getInstance().chatManager().addMessageListener(messageListener);
        refresh();
    }

    @Override
    protected void onPause() {
        super.onPause();
        EMClient.getInstance().chatManager().removeMessageListener(messageListener);
    }

    /**
     * 显示会话的全部消息并标为已读
     */
    private void refresh() {
        // The true flag asks the chat manager to create the conversation if none exists. An empty
        // userId skips the lookup and leaves the method with nothing to show.
        if (conversation == null && !TextUtils.isEmpty(userId)) {
            conversation = EMClient.getInstance().chatManager()
                    .getConversation(userId, EMConversation.EMConversationType.Chat, true);
        }
        if (conversation == null) {
            return;
        }
        // Runs on every refresh, so messages that arrive while the chat is open are marked read at
        // once.
        conversation.markAllMessagesAsRead();
        messageAdapter.setData(conversation.getAllMessages());
        // Selects the last index so the newest message is in view.
        chatList.setSelection(messageAdapter.getCount() - 1);
    }

    private void sendText() {
        // Trimmed, so input made only of spaces counts as empty and gets the warning.
        String text = etMessage.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            RxToast.warning("请输入消息内容");
            return;
        }
        // Nothing is sent when there is no peer id or no logged-in current user.
        if (TextUtils.isEmpty(userId) || EMClient.getInstance().getCurrentUser() == null) {
            RxToast.error("聊天服务未连接，请重新登录");
            return;
        }
        EMMessage message = EMMessage.createTxtSendMessage(text, userId);
        if (chatType != null) {
            message.setChatType(chatType);
        }
        // Each outgoing message carries both profiles; ChatMessageAdapter reads "fn" from it for
        // the name shown above each message.
        message.setAttribute("fh", fh);
        message.setAttribute("fn", fn);
        message.setAttribute("fi", fi);
        message.setAttribute("th", th);
        message.setAttribute("tn", tn);
        message.setAttribute("ti", ti);
        EMClient.getInstance().chatManager().sendMessage(message);
        // Clears the input and reloads the conversation into the list after the send call.
        etMessage.setText("");
        refresh();
    }

    @OnClick({R.id.title_back, R.id.tv_send})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                // Going back uses the swipe-back helper from the base activity rather than
                // finish().
                mSwipeBackHelper.backward();
                break;
            case R.id.tv_send:
                sendText();
                break;
        }
    }
}
