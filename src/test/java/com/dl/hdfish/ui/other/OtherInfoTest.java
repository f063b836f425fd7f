/*
 * Robolectric tests of another user's profile screen. The app runs through AppDriver as one user
 * while a Peer registers a second user and posts through the app's presenters. Each test creates
 * the Peer and its posts before launching the app, then finds the peer's nickname among the home
 * page's post rows to open the profile. From there the tests tap through following, chat, the
 * avatar, reporting, likes, the album tab and paging, and check the screen text dump, the latest
 * toast and adapter counts.
 */
package com.dl.hdfish.ui.other;

import android.support.v7.widget.RecyclerView;
import android.widget.GridView;
import android.widget.TextView;

import com.dl.hdfish.AppDriver;
import com.dl.hdfish.R;
import com.dl.hdfish.ui.bar.adapter.TieBarListAdapter;
import com.dl.hdfish.ui.bar.detail.BarDetailActivity;
import com.dl.hdfish.ui.message.Peer;
import com.dl.hdfish.ui.message.chat.ChatActivity;
import com.dl.hdfish.ui.message.sys.SystemMessageActivity;
import com.dl.hdfish.ui.other.big.BigHeaderActivity;
import com.dl.hdfish.ui.other.big.BigPhotoActivity;
import com.dl.hdfish.ui.other.report.ReportOtherActivity;
import com.dl.hdfish.ui.personal.login.model.UserModel;
import com.dl.hdfish.utils.UserInfoUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Another user's profile, reached from the home page's post rows, and reporting. */
@RunWith(RobolectricTestRunner.class)
public class OtherInfoTest {

    /**
     * Checks the top activity's class and that each text is a substring of the screen dump, using
     * the "id: text" form the tests pass (e.g. "tv_funs_num: 0"); it returns the dump so callers
     * can inspect it further.
     */
    private static String shows(AppDriver app, Class<?> screen, String... texts) {
        String s = app.screen();
        assertEquals(s, screen, app.activity().getClass());
        for (String t : texts) assertTrue(t + " in\n" + s, s.contains(t));
        return s;
    }

    private static void toast(String text) {
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    /** Opens the profile of the author named so from the home page's post rows. */
    private static void openProfile(AppDriver app, String nickname) throws Exception {
        // The loop has no bound and stops only on a matching row; if no row matches, it ends when
        // app.view fails for an index past the last view, which AccountJobsTest.shown shows as an
        // IllegalArgumentException.
        for (int n = 0; ; n++) {
            if (((TextView) app.view("tv_user_name", n)).getText().toString().equals(nickname)) {
                app.tap("tv_user_name", n);
                return;
            }
        }
    }

    /** Follow, unfollow with confirmation, chat and 4440; the avatar; reporting the user with photos and a post. */
    @Test
    public void profileActionsAndReports() throws Exception {
        // The peer and its post must exist before launch so the home page lists B's post row.
        Peer b = new Peer("13800002002");
        b.post("B的鱼获", "", "");
        AppDriver app = new AppDriver().launch().signUp("13800002001");
        UserModel a = UserInfoUtils.getUserInfo(app.activity());
        openProfile(app, b.user.getNickname());
        shows(app, OtherInfoActivity.class, "tv_user_name: " + b.user.getNickname(), "tv_funs_num: 0", "tv_attention: 关注TA", "B的鱼获");

        app.tap("ll_attention");
        toast("关注成功");
        shows(app, OtherInfoActivity.class, "tv_attention: 已关注");
        // Tapping the button while already following asks for confirmation; the first attempt is
        // cancelled, so only the second tap with tv_sure unfollows.
        app.tap("ll_attention");
        shows(app, OtherInfoActivity.class, "tv_content: 确定要取消关注?");
        app.tap("tv_cancel").tap("ll_attention").tap("tv_sure");
        toast("取消关注成功");
        shows(app, OtherInfoActivity.class, "tv_attention: 关注TA");
        app.tap("ll_attention");
        toast("关注成功");
        // Leaving and reopening the profile reloads it, so the fan count of 1 comes from the saved
        // follow rather than local state.
        app.back();
        openProfile(app, b.user.getNickname());
        shows(app, OtherInfoActivity.class, "tv_funs_num: 1", "tv_attention: 已关注");

        app.tap("ll_chat");
        shows(app, ChatActivity.class, "title_name: " + b.user.getNickname());
        app.back().tap("user_icon");
        assertEquals(BigHeaderActivity.class, app.activity().getClass());
        app.back();

        // Submitting the report with no reason keeps the user on ReportOtherActivity and shows a
        // toast.
        app.tap("iv_more").tap("btn_1").tap("title_right");
        shows(app, ReportOtherActivity.class);
        toast("请输入内容");
        app.item("photo_grid", 0).tap("btn_2");   // from the gallery: the picker hands back 6 pictures
        assertEquals(6, ((GridView) app.view("photo_grid", 0)).getCount());
        app.type("et_reason", "发广告").tap("title_right");
        toast("举报成功");
        assertEquals(OtherInfoActivity.class, app.activity().getClass());

        app.item("bar_list", 0);
        shows(app, BarDetailActivity.class, "B的鱼获");
        app.tap("title_right_img").tap("tv_report").type("et_reason", "标题党").tap("title_right");
        toast("举报成功");
        // Two backs return to the home page, where the message tab leads to the system messages
        // that confirm both reports.
        app.back().back().tap("iv_message").tap("ll_sys");
        shows(app, SystemMessageActivity.class, "你对用户 " + b.user.getNickname() + " 的举报已收到", "你对帖子《B的鱼获》的举报已收到");

        app.back().back();
        openProfile(app, b.user.getNickname());
        new Peer(a).login();   // A logs in on another phone: this one's token is stale
        // Unfollowing with the stale token brings up the "异地登录" dialog instead of a toast.
        app.tap("ll_attention").tap("tv_sure");
        shows(app, OtherInfoActivity.class, "tv_title: 异地登录");
        app.tap("tv_cancel");
        // After the dialog is cancelled the app acts as logged out, so the same tap only asks the
        // user to log in.
        app.tap("ll_attention");
        toast("请先登录");
    }

    /** The posts and album tabs with likes, the row follow and paging; the photo pager. */
    @Test
    public void postsAndAlbum() throws Exception {
        // 11 posts in total: the first page shows 10, and only the last one has pictures (3),
        // which the album tab relies on.
        Peer b = new Peer("13800002012");
        for (int i = 1; i <= 10; i++) b.post("B的帖子" + i, "", "");
        b.post("B的鱼获", "", "seed/p1.jpg;seed/p2.jpg;seed/p3.jpg");
        AppDriver app = new AppDriver().launch().signUp("13800002011");
        openProfile(app, b.user.getNickname());
        RecyclerView list = (RecyclerView) app.view("bar_list", 0);
        assertEquals(10, list.getAdapter().getItemCount());
        shows(app, OtherInfoActivity.class, "tv_zan_num: 0");
        String first = ((TieBarListAdapter) list.getAdapter()).getItem(0).getTitle();

        app.tap("ll_zan", 0);
        toast("点赞成功");
        shows(app, OtherInfoActivity.class, "tv_zan_num: 1");
        app.tap("ll_zan", 0);
        toast("取消点赞成功");

        // the rows of a profile hide their follow button; tapped all the same, it follows and unfollows
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_attention).performClick();
        app.settle();
        toast("关注成功");
        shows(app, OtherInfoActivity.class, "tv_attention: 已关注");
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_attention).performClick();
        app.settle();
        toast("取消关注成功");
        shows(app, OtherInfoActivity.class, "tv_attention: 关注TA");

        app.item("bar_list", 0);
        shows(app, BarDetailActivity.class, first);
        app.back();

        // The album tab lists only posts with pictures, so it shows the single picture post and
        // its 3-photo grid.
        app.tap("ll_album_1");
        assertEquals(1, list.getAdapter().getItemCount());
        GridView photos = (GridView) app.view("photo_grid", 0);
        assertEquals(3, photos.getCount());
        // Tapping the second photo opens the pager at index 1, the position tapped.
        app.item("photo_grid", 1);
        assertEquals(BigPhotoActivity.class, app.activity().getClass());
        assertEquals(1, ((android.support.v4.view.ViewPager) app.view("pager", 0)).getCurrentItem());
        app.back();

        // Back on the posts tab the first page holds 10 rows; one pull-up loads the 11th, and a
        // second finds no more data without showing the empty placeholder.
        app.tap("ll_fish_1");
        assertEquals(10, list.getAdapter().getItemCount());
        pullUp(app);
        assertEquals(11, list.getAdapter().getItemCount());
        pullUp(app);
        toast("没有更多数据了");
        assertFalse(app.screen().contains("暂无帖子"));
    }

    /** Scrolls the profile to its end and pulls it up, as a user loads the next page. */
    private static void pullUp(AppDriver app) throws Exception {
        android.view.View scroll = app.view("scrollView", 0);
        scroll.scrollTo(0, 100000);
        android.view.View ptr = app.view("pull_to_refresh", 0);
        long t = android.os.SystemClock.uptimeMillis();
        // MotionEvent actions 0, 2 and 1 are down, move and up at x 100; y goes 600, 500, 300,
        // 300, an upward drag of 300 px, and every event uses the same time t.
        for (int[] e : new int[][]{{0, 600}, {2, 500}, {2, 300}, {1, 300}}) {   // down, move, move, up
            ptr.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, e[0], 100, e[1], 0));
        }
        app.settle();
    }
}
