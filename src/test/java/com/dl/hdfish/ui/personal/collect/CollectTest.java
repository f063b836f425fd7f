/*
 * Checks the collections screen against posts that another user creates and this user collects
 * through Fixture. Rows show the category tag and title and are expected in the order video,
 * catch, skill. A row leads to the like action, the author's profile, the video player or the post
 * detail. Uncollecting removes the row. A post deleted by its author meanwhile and a stale token
 * surface as messages.
 */
package com.dl.hdfish.ui.personal.collect;

import android.widget.TextView;

import com.dl.hdfish.AppDriver;
import com.dl.hdfish.ui.bar.detail.BarDetailActivity;
import com.dl.hdfish.ui.bar.send.camera.NetVideoPlayActivity;
import com.dl.hdfish.ui.other.OtherInfoActivity;
import com.dl.hdfish.ui.personal.login.model.UserModel;
import com.dl.hdfish.ui.personal.model.Fixture;
import com.dl.hdfish.utils.UserInfoUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** My collections, tabs 帖子 (md_type 1) and 技巧 (md_type 2). */
@RunWith(RobolectricTestRunner.class)
public class CollectTest {

    /**
     * Casts the nth view with that id name to TextView and returns its text.
     */
    private static String text(AppDriver app, String id, int n) {
        return ((TextView) app.view(id, n)).getText().toString();
    }

    @Test
    public void collectionsOpenLikeAuthorVideoAndUncollect() throws Exception {
        AppDriver app = new AppDriver().launch().signUp(Fixture.mobile());
        String token = UserInfoUtils.getToken(app.activity());
        UserModel b = Fixture.user(Fixture.mobile());
        String post = Fixture.post(b.getToken(), "1", "B的钓获", "1");
        String skill = Fixture.post(b.getToken(), "2", "B的技巧", "1");
        String video = Fixture.videoPost(b.getToken(), "4", "B的视频", "1");
        // Made by b but never collected, so it must not be listed.
        Fixture.post(b.getToken(), "1", "没收藏的", "1");
        for (String id : new String[]{post, skill, video}) Fixture.collect(token, id);

        app.tap("ll_personal").tap("ll_collect");
        assertEquals("#钓点推荐#  B的视频", text(app, "tv_title", 0));
        assertEquals("#钓获分享#  B的钓获", text(app, "tv_title", 1));
        assertEquals("#钓鱼技巧#  B的技巧", text(app, "tv_title", 2));
        assertTrue(!app.screen().contains("没收藏的"));

        // Likes row 1 (B的钓获). Its count then reads 1.
        assertTrue(app.tap("ll_zan", 1).screen().contains("点赞成功"));
        assertEquals("1", text(app, "tv_zan_num", 1));
        // Tapping row 0's avatar opens the author's profile with b's user_id.
        app.tap("user_icon", 0);
        assertEquals(OtherInfoActivity.class, app.activity().getClass());
        assertEquals(b.getU_id(), app.activity().getIntent().getStringExtra("user_id"));
        app.back().tap("rl_video", 0);
        assertEquals(NetVideoPlayActivity.class, app.activity().getClass());
        app.back().item("bar_list", 1);
        assertEquals(BarDetailActivity.class, app.activity().getClass());
        assertEquals(post, app.activity().getIntent().getStringExtra("blog_id"));

        // Uncollecting row 0 removes the video. The catch moves to row 0 and the skill to row 1,
        // which the next uncollect at index 1 removes.
        String s = app.back().tap("iv_point", 0).tap("btn_1").screen();
        assertTrue(s, s.contains("取消收藏成功") && !s.contains("B的视频") && s.contains("B的钓获"));
        s = app.tap("iv_point", 1).tap("btn_1").screen();
        assertTrue(s, s.contains("取消收藏成功") && s.contains("B的钓获"));
        // With the skill uncollected, tab 1 has nothing left and shows its empty text.
        app.step("page view_pager 1");
        s = app.screen();
        assertTrue(s, !s.contains("B的技巧") && s.contains("暂无帖子"));
    }

    /** Uncollecting a post deleted meanwhile shows the server's message; a stale token (4440) asks to log in again. */
    @Test
    public void deletedPostAndStaleToken() throws Exception {
        String mobile = Fixture.mobile();
        AppDriver app = new AppDriver().launch().signUp(mobile);
        UserModel b = Fixture.user(Fixture.mobile());
        String post = Fixture.post(b.getToken(), "1", "会被删的", "1");
        Fixture.collect(UserInfoUtils.getToken(app.activity()), post);

        app.tap("ll_personal").tap("ll_collect");
        // The author deletes the post after the list has loaded. The row is still shown, but
        // uncollecting it is refused with 帖子不存在或已删除.
        Fixture.delete(b.getToken(), post);
        assertTrue(app.tap("iv_point", 0).tap("btn_1").screen().contains("帖子不存在或已删除"));

        Fixture.loginElsewhere(mobile);
        assertTrue(app.back().tap("ll_collect").screen().contains("异地登录"));
    }
}
