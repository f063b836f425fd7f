/*
 * Robolectric tests of the message centre. Each test signs up a fresh user A through AppDriver,
 * then uses Peer objects acting as user B, or as A from the test side, to post, comment, follow
 * and chat, creating the messages A's screens must show. Helpers check the current activity and
 * screen text, the latest toast, and find list rows by content. Two tests then log A in again
 * through a Peer, so the app's next request meets the 异地登录 dialog and ends logged out.
 */
package com.dl.hdfish.ui.message;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.dl.hdfish.AppDriver;
import com.dl.hdfish.FishApplication;
import com.dl.hdfish.ui.HomeActivity;
import com.dl.hdfish.ui.bar.detail.BarDetailActivity;
import com.dl.hdfish.ui.message.at.AtMineMessageActivity;
import com.dl.hdfish.ui.message.chat.ChatActivity;
import com.dl.hdfish.ui.message.model.AtMessageModel;
import com.dl.hdfish.ui.message.model.SysMessageModel;
import com.dl.hdfish.ui.message.reply.ReplyMessageActivity;
import com.dl.hdfish.ui.message.sys.SystemMessageActivity;
import com.dl.hdfish.ui.message.sys.detail.SysMessageDetailActivity;
import com.dl.hdfish.ui.other.OtherInfoActivity;
import com.dl.hdfish.ui.personal.login.LoginActivity;
import com.dl.hdfish.ui.personal.login.model.UserModel;
import com.dl.hdfish.utils.UserInfoUtils;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The message centre and what it leads to, with a second user writing to the app's user. */
@RunWith(RobolectricTestRunner.class)
public class MessageCenterTest {

    /**
     * The activity class is checked first, with the whole rendered screen as the failure message,
     * so a wrong screen shows what was rendered; each text is then a substring check.
     */
    private static void shows(AppDriver app, Class<?> screen, String... texts) {
        String s = app.screen();
        assertEquals(s, screen, app.activity().getClass());
        for (String t : texts) assertTrue(t + " in\n" + s, s.contains(t));
    }

    /**
     * Only the latest toast is compared, so this must follow the action that shows it.
     */
    private static void toast(String text) {
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    /** The row of the "@我的" list with this content (rows of one second have no set order). */
    private static int row(AppDriver app, String content) {
        // A missing row throws at once instead of returning -1, so the test fails at the lookup,
        // not at a later tap.
        ListView l = (ListView) app.view("message_list", 0);
        for (int i = 0; i < l.getCount(); i++) if (((AtMessageModel) l.getItemAtPosition(i)).getContent().equals(content)) return i;
        throw new AssertionError("no row " + content);
    }

    /** Scrolls the list to its end and pulls it up, as a user loads the next page. */
    private static void pullUp(AppDriver app, String list) throws Exception {
        ListView l = (ListView) app.view(list, 0);
        // Selects the last row so the drag below starts with the list at its end, as a user's drag
        // would.
        l.setSelection(l.getCount() - 1);
        View ptr = app.view("pull_to_refresh", 0);
        long t = SystemClock.uptimeMillis();
        // Each pair is an action and a y value: down at 600, moves to 500 and 300, up at 300, a
        // 300-pixel upward drag at x 100, all stamped with time t and sent to the pull_to_refresh
        // container, not the list.
        for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 600}, {MotionEvent.ACTION_MOVE, 500}, {MotionEvent.ACTION_MOVE, 300}, {MotionEvent.ACTION_UP, 300}}) {
            ptr.dispatchTouchEvent(MotionEvent.obtain(t, t, e[0], 100, e[1], 0));
        }
        // Lets the page request and list update finish before the caller counts rows.
        app.settle();
    }

    /** Counts, system messages with paging, mark-read, all-read and 4440, the detail. */
    @Test
    public void countsAndSystemMessages() throws Exception {
        AppDriver app = new AppDriver().launch().signUp("13800001001");
        // A's id, read from the saved user info, is the target of B's follows and of the @ in B's
        // comment.
        UserModel a = UserInfoUtils.getUserInfo(app.activity());
        Peer b = new Peer("13800001002");
        String post = b.post("B的鱼获", a.getU_id(), "");
        b.comment("1", post, "B评论里@A", a.getU_id());
        for (int i = 0; i < 9; i++) {   // each new follow tells A in a system message
            b.follow(a.getU_id(), "in");
            b.follow(a.getU_id(), "out");
        }
        app.tap("iv_message");
        shows(app, MessageCenterActivity.class, "tv_sys_num: 12", "tv_at_num: 2", "tv_empty: 暂无私信");
        // With no replies, the reply count view is absent, not shown as 0.
        assertFalse(app.screen().contains("tv_reply_num"));

        app.tap("ll_sys");
        shows(app, SystemMessageActivity.class, "tv_title: 新粉丝", "关注了你");
        ListView list = (ListView) app.view("message_list", 0);
        // The first page holds 10 of the 12 messages; one pull-up loads the other 2, and a second
        // pull finds none and keeps the count at 12.
        assertEquals(10, list.getCount());
        pullUp(app, "message_list");
        assertEquals(12, list.getCount());
        assertEquals("社区规范更新", ((SysMessageModel) list.getItemAtPosition(11)).getTitle());
        pullUp(app, "message_list");
        toast("没有更多数据了");
        assertEquals(12, list.getCount());

        // Opening row 11 marks it read, so after backing out twice the count drops from 12 to 11.
        app.item("message_list", 11);
        shows(app, SysMessageDetailActivity.class, "tv_title: 社区规范更新", "tv_content: 发帖规则已更新，请在发帖页查看。");
        app.back().back();
        shows(app, MessageCenterActivity.class, "tv_sys_num: 11");
        // title_right asks to mark everything read; after tv_sure the system count view
        // disappears.
        app.tap("ll_sys").tap("title_right");
        shows(app, SystemMessageActivity.class, "tv_content: 确定将消息全部已读吗？");
        app.tap("tv_sure").back();
        assertFalse(app.screen().contains("tv_sys_num"));

        app.tap("ll_sys");
        new Peer(a).login();   // A logs in on another phone: this one's token is stale
        // The mark-all request now goes out with A's old token, so the 异地登录 dialog appears
        // instead; its tv_sure leads to login with the app logged out.
        app.tap("title_right").tap("tv_sure");
        shows(app, SystemMessageActivity.class, "tv_title: 异地登录");
        app.tap("tv_sure");
        assertEquals(LoginActivity.class, app.activity().getClass());
        assertFalse(FishApplication.getInstance().isLogin());
    }

    /** "@我的" and "回复我的": open the user and the post, reply (empty, with emoji and @contact, on a deleted post), all read. */
    @Test
    public void mentionsAndReplies() throws Exception {
        AppDriver app = new AppDriver().launch().signUp("13800001011");
        UserModel a = UserInfoUtils.getUserInfo(app.activity());
        Peer b = new Peer("13800001012");
        // A's post is made from the test side as A, so that B's plain comment on it counts as a
        // reply to A.
        String mine = new Peer(a).post("A的帖子", "", "");
        String theirs = b.post("B的帖子", "", "seed/p1.jpg");
        String gone = b.post("B删掉的帖子", "", "");
        b.comment("1", mine, "B评论A的帖子", "");
        b.comment("1", gone, "B在要删的帖子里@A", a.getU_id());
        b.comment("1", theirs, "B在评论里@A", a.getU_id());
        app.tap("iv_message");
        // The two comments that @ A give tv_at_num 2; B's comment on A's post gives tv_reply_num
        // 1.
        shows(app, MessageCenterActivity.class, "tv_at_num: 2", "tv_reply_num: 1");

        app.tap("ll_at");
        shows(app, AtMineMessageActivity.class, "tv_at_content: B在评论里@A", "tv_bar_title: B的帖子", "tv_new: 新");
        // tap with an index targets the view in the row found by content, since rows of the same
        // second can appear in any order.
        app.tap("user_icon", row(app, "B在评论里@A"));
        shows(app, OtherInfoActivity.class, "tv_user_name: " + b.user.getNickname());
        app.tap("ll_attention").back();   // following B makes B a contact to @

        // Sending an empty reply only shows the toast.
        app.tap("tv_reply", row(app, "B在评论里@A")).ime("et_comment");
        toast("评论内容不能为空");
        EditText edit = (EditText) app.type("et_comment", "谢谢").view("et_comment", 0);
        edit.setSelection(edit.length());   // the cursor stays after typed text
        app.tap("iv_emoj");
        ((ViewGroup) ((ViewGroup) app.view("elEmotion", 0)).getChildAt(0)).getChildAt(0).performClick();
        // Contact 0 is B, followed just before; title_right confirms the pick and appends @ with
        // B's nickname.
        app.tap("iv_at").item("contact_list", 0).tap("title_right");
        String text = edit.getText().toString();
        assertTrue(text, text.startsWith("谢谢[微笑]@" + b.user.getNickname()));
        app.ime("et_comment");
        toast("回复成功");
        // B's first mention is checked from B's side to start with the reply text.
        assertTrue(b.mentions().get(0).startsWith("谢谢[微笑]@" + b.user.getNickname()));
        // Opening the row shows the post, with the @ comment and A's reply beneath it.
        app.item("message_list", row(app, "B在评论里@A"));
        shows(app, BarDetailActivity.class, "B的帖子", "tv_content: B在评论里@A", ":谢谢[微笑]@");
        app.back();
        b.delete(gone);
        // B has deleted this post, so replying to the comment inside it gives the "does not exist"
        // toast.
        app.tap("tv_reply", row(app, "B在要删的帖子里@A")).type("et_comment", "还在吗").ime("et_comment");
        toast("评论不存在或已删除");
        // Marking all read removes every 新 mark from the list.
        app.tap("title_right").tap("tv_sure");
        assertFalse(app.screen().contains("tv_new"));
        app.back();   // closes the emoji panel first
        assertEquals(AtMineMessageActivity.class, app.activity().getClass());

        app.back().tap("ll_reply");
        shows(app, ReplyMessageActivity.class, "tv_at_content: B评论A的帖子", "tv_bar_title: A的帖子", "tv_new: 新");
        // Row 0 is the only reply; the detail opened after it must show both the comment and A's
        // answer.
        app.tap("tv_reply", 0).type("et_comment", "多谢捧场").ime("et_comment");
        toast("回复成功");
        app.item("recyclerView", 0);
        shows(app, BarDetailActivity.class, "A的帖子", "tv_content: B评论A的帖子", "tv_content: 多谢捧场");
        app.back();
        // No 新 mark remains after replying and opening the post, and back at the centre neither
        // count is shown.
        assertFalse(app.screen().contains("tv_new"));
        app.back();
        String s = app.screen();
        assertFalse(s, s.contains("tv_at_num") || s.contains("tv_reply_num"));
    }

    /** Chat from the centre, with the listener's notification and count; the centre's 4440. */
    @Test
    public void chatWithAnotherUser() throws Exception {
        AppDriver app = new AppDriver().launch().signUp("13800001021");
        UserModel a = UserInfoUtils.getUserInfo(app.activity());
        Peer b = new Peer("13800001022");
        b.chat(a, "你好A");
        // Lets the app's message listener handle B's message, posting the notification and setting
        // the unread flag checked below.
        app.settle();
        Notification n = shadowOf((NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().get(0);
        assertEquals(b.user.getNickname(), n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("您有一条新的消息", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(HomeActivity.class.getName(), shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
        assertEquals(1, FishApplication.getInstance().isUserMsg());

        app.tap("iv_message");
        shows(app, MessageCenterActivity.class, "tv_name: " + b.user.getNickname(), "tv_content: 你好A");
        // Row 0 is B's conversation, the only one A has.
        app.item("chat_list", 0);
        shows(app, ChatActivity.class, "title_name: " + b.user.getNickname(), "tv_content: 你好A");
        // An empty send only shows the toast.
        app.tap("tv_send");
        toast("请输入消息内容");
        app.type("et_message", "你好B").tap("tv_send");
        b.chat(a, "在吗");
        // B's second message arrives while the chat is open and must appear under A's own message
        // after settling.
        app.settle();
        shows(app, ChatActivity.class, "tv_content: 你好B", "tv_content: 在吗");
        app.back();
        shows(app, MessageCenterActivity.class, "tv_content: 在吗");
        app.item("chat_list", 0);
        new Peer(a).login();   // A logs in on another phone: the centre's count request gets 4440
        // Returning to the centre sends its count request with the old token; the dialog follows,
        // and even tv_cancel leaves the app logged out on HomeActivity.
        app.back();
        shows(app, MessageCenterActivity.class, "tv_title: 异地登录");
        app.tap("tv_cancel");
        assertEquals(HomeActivity.class, app.activity().getClass());
        assertFalse(FishApplication.getInstance().isLogin());

        // on B's side the message arrived with both users' names and avatars
        EMClient.getInstance().login(b.user.getHuanxin(), "1", new EMCallBack() {
            public void onSuccess() { }
            public void onError(int code, String error) { }
            public void onProgress(int progress, String status) { }
        });
        // B's last message from A must be a received one carrying fn/fh with A's nickname and
        // avatar, and tn/th with B's.
        EMMessage got = EMClient.getInstance().chatManager().getConversation(a.getHuanxin()).getLastMessage();
        assertEquals(EMMessage.Direct.RECEIVE, got.direct());
        assertEquals(a.getNickname(), got.getStringAttribute("fn"));
        assertEquals(b.user.getNickname(), got.getStringAttribute("tn"));
        assertEquals(a.getHeadimg(), got.getStringAttribute("fh"));
        assertEquals(b.user.getHeadimg(), got.getStringAttribute("th"));
    }
}
