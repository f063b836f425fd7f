/*
 * Checks MyBarActivity's two tabs against posts and comments the test creates through Fixture for
 * a freshly signed-up user. The posts tab lists only published posts, newest first, with the
 * category tag before the title. Likes must persist on the server, and taps must reach the video
 * player or the post detail with the right extras. The replies tab shows the parent post's title
 * and whom each reply answers. A post removed on the server meanwhile and a token made stale by a
 * login elsewhere must both surface as messages. Rows are addressed by index, so removals shift
 * later rows up.
 */
package com.dl.hdfish.ui.personal.bar;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.dl.hdfish.AppDriver;
import com.dl.hdfish.net.NetClient;
import com.dl.hdfish.ui.bar.detail.BarDetailActivity;
import com.dl.hdfish.ui.bar.send.camera.NetVideoPlayActivity;
import com.dl.hdfish.ui.personal.login.model.UserModel;
import com.dl.hdfish.ui.personal.model.Fixture;
import com.dl.hdfish.utils.UserInfoUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** My posts, my replies (MyBarActivity's two tabs). */
@RunWith(RobolectricTestRunner.class)
public class MyBarTest {

    /**
     * Casts the nth view with that id name to TextView and returns its text.
     */
    private static String text(AppDriver app, String id, int n) {
        return ((TextView) app.view(id, n)).getText().toString();
    }

    @Test
    public void myPostsOpenLikePlayVideoAndDelete() throws Exception {
        AppDriver app = new AppDriver().launch().signUp(Fixture.mobile());
        String token = UserInfoUtils.getToken(app.activity());
        String p1 = Fixture.post(token, "1", "我的鲫鱼", "1");
        String p2 = Fixture.videoPost(token, "3", "我的视频", "1");
        // A post made with last argument "0" must not appear in this list, as the assertion below
        // checks.
        Fixture.post(token, "1", "没发的草稿", "0");

        app.tap("ll_personal").tap("ll_bar");
        // Newest first: the video post, created after p1, is row 0. The tag and title are
        // separated by two spaces.
        assertEquals("#渔具交流#  我的视频", text(app, "tv_title", 0));
        assertEquals("#钓获分享#  我的鲫鱼", text(app, "tv_title", 1));
        assertFalse(app.screen().contains("没发的草稿"));

        assertTrue(app.tap("ll_zan", 0).screen().contains("点赞成功"));
        assertEquals("1", text(app, "tv_zan_num", 0));
        // Reopening the list reloads it, so the count of 1 must come back from the server, not
        // from the row's local state.
        app.back().tap("ll_bar");
        assertEquals("1", text(app, "tv_zan_num", 0));

        app.tap("rl_video", 0);
        assertEquals(NetVideoPlayActivity.class, app.activity().getClass());
        // The url extra is BASE_IMG_URL followed by the video path the server stored for that
        // post.
        assertEquals(NetClient.BASE_IMG_URL + Fixture.find(token, "1", "我的视频").getVideo(), app.activity().getIntent().getStringExtra("url"));
        app.back().item("bar_list", 1);
        assertEquals(BarDetailActivity.class, app.activity().getClass());
        assertEquals(p1, app.activity().getIntent().getStringExtra("blog_id"));

        // Deleting row 0 removes the video post from the screen and, as the next line checks, from
        // the server.
        String s = app.back().tap("iv_point", 0).tap("btn_1").screen();
        assertTrue(s, s.contains("删除成功") && !s.contains("我的视频") && s.contains("我的鲫鱼"));
        assertEquals(null, Fixture.find(token, "1", "我的视频"));
        assertTrue(p2.length() > 0);
    }

    @Test
    public void myRepliesShowThePostAndDelete() throws Exception {
        AppDriver app = new AppDriver().launch().signUp(Fixture.mobile());
        String token = UserInfoUtils.getToken(app.activity());
        UserModel b = Fixture.user(Fixture.mobile());
        String post = Fixture.post(b.getToken(), "1", "别人的帖子", "1");
        String theirs = Fixture.comment(b.getToken(), post, "1", post, "楼主自己评论");
        Fixture.comment(token, post, "1", post, "我评论帖子");
        Fixture.comment(token, theirs, "2", post, "我回复楼主");

        // The posts tab is empty because this user has posted nothing. Only comments were made.
        String s = app.tap("ll_personal").tap("ll_bar").screen();
        assertTrue(s, s.contains("还未发布帖子"));
        app.step("page view_pager 1");
        s = app.screen();
        assertTrue(s, s.contains("tv_bar_title: 别人的帖子"));
        // The reply to b's comment was made last and comes first, with b, the comment's author, in
        // tv_reply_name.
        assertEquals("我回复楼主", text(app, "tv_at_content", 0));
        assertEquals(b.getNickname(), text(app, "tv_reply_name", 0));
        assertEquals("我评论帖子", text(app, "tv_at_content", 1));

        // Deleting row 0 twice removes both of the user's comments, leaving the empty text.
        s = app.tap("iv_point", 0).tap("btn_1").screen();
        assertTrue(s, s.contains("删除成功") && !s.contains("我回复楼主") && s.contains("我评论帖子"));
        s = app.tap("iv_point", 0).tap("btn_1").screen();
        assertTrue(s, s.contains("暂无数据"));
    }

    /** Pulling up loads the next page until the end; deleting a post gone elsewhere shows the server's message; 4440 asks to log in again. */
    @Test
    public void pagingMissingPostAndStaleToken() throws Exception {
        String mobile = Fixture.mobile();
        AppDriver app = new AppDriver().launch().signUp(mobile);
        String token = UserInfoUtils.getToken(app.activity());
        // 11 published posts. The first page shows 10, one pull-up loads the 11th, and a second
        // pull-up reports there is no more data.
        for (int i = 1; i <= 11; i++) Fixture.post(token, "1", "第" + i + "帖", "1");

        app.tap("ll_personal").tap("ll_bar");
        RecyclerView list = (RecyclerView) app.view("bar_list", 0);
        assertEquals(10, list.getAdapter().getItemCount());
        Fixture.pullUp(app, list);
        assertEquals(11, list.getAdapter().getItemCount());
        assertTrue(Fixture.pullUp(app, list).screen().contains("没有更多数据了"));

        // 第11帖 is the newest, so it is row 0 once the list is back at the top. Its menu's delete
        // is refused because the server no longer has it.
        Fixture.delete(token, Fixture.find(token, "1", "第11帖").getId());
        list.scrollToPosition(0);
        assertTrue(app.tap("iv_point", 0).tap("btn_1").screen().contains("帖子不存在或已删除"));

        Fixture.loginElsewhere(mobile);
        // Reopening the list with the stale token shows the 异地登录 dialog.
        assertTrue(app.back().tap("ll_bar").screen().contains("异地登录"));
    }
}
