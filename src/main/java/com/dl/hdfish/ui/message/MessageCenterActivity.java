/*
 * Shows three server-side unread counts and the chat conversation list, refreshed on every
 * onResume. onResume first checks login, then asks MessageCountPresenter for the counts (the
 * answer comes in setCount, onFail or otherLogin), rebuilds the list from the EMClient
 * conversations and registers messageListener. onPause removes the listener, so new messages
 * refresh the list only while the page is visible. setCount writes the server total to
 * FishApplication and loadConversations writes the unread chat total; otherLogin clears the local
 * login.
 */
package com.dl.hdfish.ui.message;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.androidcommon.adapter.BGAOnItemChildClickListener;
import cn.bingoogolapple.androidcommon.adapter.BGAOnRVItemClickListener;

import com.dl.hdfish.FishApplication;
import com.dl.hdfish.R;
import com.dl.hdfish.base.BaseActivity;
import com.dl.hdfish.custom_view.dialog.DialogSureCancel;
import com.dl.hdfish.ui.message.adapter.MessageListAdapter;
import com.dl.hdfish.ui.message.at.AtMineMessageActivity;
import com.dl.hdfish.ui.message.chat.ChatActivity;
import com.dl.hdfish.ui.message.model.MessageCountModel;
import com.dl.hdfish.ui.message.presenter.MessageCountPresenter;
import com.dl.hdfish.ui.message.reply.ReplyMessageActivity;
import com.dl.hdfish.ui.message.sys.SystemMessageActivity;
import com.dl.hdfish.ui.message.view.MessageCountView;
import com.dl.hdfish.ui.personal.login.LoginActivity;
import com.dl.hdfish.ui.personal.login.model.UserModel;
import com.dl.hdfish.utils.DialogUtil;
import com.dl.hdfish.utils.RxToast;
import com.dl.hdfish.utils.UserInfoUtils;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 消息中心：系统消息、@我的、回复我的三类未读数（进入对应列表），下面是私信会话列表（进入聊天）
 */
public class MessageCenterActivity extends BaseActivity implements MessageCountView {

    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.tv_sys_num)
    TextView tvSysNum;
    @BindView(R.id.tv_at_num)
    TextView tvAtNum;
    @BindView(R.id.tv_reply_num)
    TextView tvReplyNum;
    @BindView(R.id.chat_list)
    RecyclerView chatList;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    /**
     * Created in onCreate; its requests go out from onResume, so they repeat each time the page
     * returns.
     */
    private MessageCountPresenter countPresenter;
    /**
     * Built in initList during onCreate, which runs before any onResume, so loadConversations can
     * always reach it.
     */
    private MessageListAdapter listAdapter;

    /**
     * 页面显示期间收到私信时刷新会话列表
     */
    private EMMessageListener messageListener = new EMMessageListener() {
        @Override
        public void onMessageReceived(List<EMMessage> messages) {
            // The received messages themselves are ignored and the whole list is rebuilt;
            // runOnUiThread puts that on the main thread because it updates the adapter and views.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    loadConversations();
                }
            });
        }

        // Reads, deliveries, recalls and changes do not refresh the list.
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
        setContentView(R.layout.activity_message_center);
        ButterKnife.bind(this);
        titleName.setText("消息中心");
        countPresenter = new MessageCountPresenter(this);
        initList();
    }

    private void initList() {
        chatList.setLayoutManager(new LinearLayoutManager(this));
        listAdapter = new MessageListAdapter(chatList);
        // Tapping a row or any child view it reports opens the same chat; position is the adapter
        // index of that conversation.
        listAdapter.setOnRVItemClickListener(new BGAOnRVItemClickListener() {
            @Override
            public void onRVItemClick(ViewGroup parent, View itemView, int position) {
                openChat(listAdapter.getItem(position));
            }
        });
        listAdapter.setOnItemChildClickListener(new BGAOnItemChildClickListener() {
            @Override
            public void onItemChildClick(ViewGroup parent, View childView, int position) {
                openChat(listAdapter.getItem(position));
            }
        });
        chatList.setAdapter(listAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 从各消息列表、聊天页回来时数目会变，每次显示都重新读取
        if (!FishApplication.getInstance().isLogin()) {
            // A logged-out user gets a toast and leaves; the return skips the count request and
            // the listener registration.
            RxToast.error(getString(R.string.not_login));
            mSwipeBackHelper.backward();
            return;
        }
        // The stored token goes with the request; the answer arrives later through setCount,
        // onFail or otherLogin.
        countPresenter.getMessageCount(UserInfoUtils.getToken(this));
        loadConversations();
        // Added on each resume and removed on each pause, so the registrations stay paired.
        EMClient.getInstance().chatManager().addMessageListener(messageListener);
    }

    @Override
    protected void onPause() {
        super.onPause();
        EMClient.getInstance().chatManager().removeMessageListener(messageListener);
    }

    /**
     * 读取有消息的会话，最近的在前；未读私信总数记为环信消息数（各页面的红点）
     */
    private void loadConversations() {
        List<EMConversation> conversations = new ArrayList<>();
        int unread = 0;
        for (EMConversation conversation : EMClient.getInstance().chatManager().getAllConversations().values()) {
            // Conversations with no messages are left out of both the list and the unread total.
            if (conversation.getAllMsgCount() > 0) {
                conversations.add(conversation);
                unread += conversation.getUnreadMsgCount();
            }
        }
        Collections.sort(conversations, new Comparator<EMConversation>() {
            @Override
            public int compare(EMConversation c1, EMConversation c2) {
                // Newest last message first: with times 2000 and 1000, c1 gets -1 and sorts ahead.
                // Comparing instead of subtracting keeps the long difference from being cut to an
                // int.
                long t1 = c1.getLastMessage().getMsgTime(), t2 = c2.getLastMessage().getMsgTime();
                return t1 == t2 ? 0 : (t1 > t2 ? -1 : 1);
            }
        });
        listAdapter.setData(conversations);
        // The empty hint shows only when no conversation has messages.
        tvEmpty.setVisibility(conversations.isEmpty() ? View.VISIBLE : View.GONE);
        // Overwrites the app-wide chat unread total each time rather than adding to it.
        FishApplication.getInstance().setUserMsg(unread);
    }

    /**
     * 打开与会话对方的聊天：f* 为自己，t* 为对方（取自最后一条消息，收到的消息里对方是发送者 f*）
     */
    private void openChat(EMConversation conversation) {
        UserModel user = UserInfoUtils.getUserInfo(this);
        EMMessage last = conversation.getLastMessage();
        // Sender details travel as message attributes. On a received message the other side's
        // details are under "f" (for example "fh", "fn", "fi"); on a sent one they are under "t".
        String other = last.direct() == EMMessage.Direct.RECEIVE ? "f" : "t";
        Intent intent = new Intent(this, ChatActivity.class);
        intent.putExtra("userId", conversation.conversationId());
        intent.putExtra("chatType", EMMessage.ChatType.Chat);
        // Without a stored user, the own-side extras are empty strings, not null.
        intent.putExtra("fh", user != null ? user.getHeadimg() : "");
        intent.putExtra("fn", user != null ? user.getNickname() : "");
        intent.putExtra("fi", user != null ? user.getU_id() : "");
        // A missing attribute yields "", so the chat page gets empty strings rather than null.
        intent.putExtra("th", last.getStringAttribute(other + "h", ""));
        intent.putExtra("tn", last.getStringAttribute(other + "n", ""));
        intent.putExtra("ti", last.getStringAttribute(other + "i", ""));
        mSwipeBackHelper.forward(intent);
    }

    @OnClick({R.id.title_back, R.id.ll_sys, R.id.ll_at, R.id.ll_reply})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                mSwipeBackHelper.backward();
                break;
            case R.id.ll_sys:
                mSwipeBackHelper.forward(SystemMessageActivity.class);
                break;
            case R.id.ll_at:
                mSwipeBackHelper.forward(AtMineMessageActivity.class);
                break;
            case R.id.ll_reply:
                mSwipeBackHelper.forward(ReplyMessageActivity.class);
                break;
        }
    }

    /**
     * For example, 150 shows "99+" and 5 shows "5"; zero or a negative count hides the badge,
     * though its text is still set.
     */
    private void showNum(TextView textView, int num) {
        textView.setText(num > 99 ? "99+" : String.valueOf(num));
        textView.setVisibility(num > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setCount(MessageCountModel model) {
        // A null model leaves the badges and the app-wide count as they were.
        if (model != null) {
            showNum(tvSysNum, model.getSys());
            showNum(tvAtNum, model.getMty());
            showNum(tvReplyNum, model.getCtm());
            // The three badges use the per-type fields, while the app-wide count stores getAll as
            // given.
            FishApplication.getInstance().setSysMsg(model.getAll());
        }
    }

    @Override
    public void refreshSuccess() {
    }

    @Override
    public void showMessage(String message) {
        RxToast.warning(message);
    }

    @Override
    public void showProgress() {
    }

    @Override
    public void hideProgress() {
    }

    @Override
    public void onFail() {
        RxToast.error(getString(R.string.on_fail));
    }

    @Override
    public void otherLogin() {
        // Local login is cleared before the dialog appears, so the user is logged out whichever
        // button is pressed.
        EMClient.getInstance().logout(true);
        FishApplication.getInstance().setIsLogin(false);
        FishApplication.getInstance().setIsHXLogin(false);
        UserInfoUtils.setUserInfo(this, null);

        final DialogSureCancel loginDialog = DialogUtil.buildSCDialog(this, "异地登录",
                "当前账号在其他手机登录，请重新登录");
        loginDialog.setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only closes this page; the user stays logged out.
                loginDialog.dismiss();
                mSwipeBackHelper.backward();
            }
        });
        loginDialog.setSureListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MessageCenterActivity.this, LoginActivity.class);
                // forwardAndFinish removes this page, so going back from the login page does not
                // return here.
                mSwipeBackHelper.forwardAndFinish(intent);
                loginDialog.dismiss();
            }
        });
        loginDialog.show();
    }
}
