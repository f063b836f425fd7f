/*
 * Signs up a fresh user through AppDriver, sets up follow relations with Fixture calls to the
 * backend, then opens the following and fans lists from the "Me" tab. The tests check row text,
 * where a tapped row leads, and follow, unfollow and error messages as read from app.screen().
 * Rows are located by view id name and index, so each assertion depends on the row order the lists
 * show and on rows shifting up after a removal.
 */
package com.dl.hdfish.ui.personal.attention;

import android.widget.TextView;

import com.dl.hdfish.AppDriver;
import com.dl.hdfish.ui.other.OtherInfoActivity;
import com.dl.hdfish.ui.personal.login.LoginActivity;
import com.dl.hdfish.ui.personal.login.model.UserModel;
import com.dl.hdfish.ui.personal.model.Fixture;
import com.dl.hdfish.ui.personal.presenter.ContactPresenter;
import com.dl.hdfish.utils.UserInfoUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The following list, the fans list, from the "Me" tab. */
@RunWith(RobolectricTestRunner.class)
public class FollowsTest {

    /**
     * Reads the nth view whose id name matches. A view that is not a TextView fails the cast.
     */
    private static String text(AppDriver app, String id, int n) {
        return ((TextView) app.view(id, n)).getText().toString();
    }

    @Test
    public void followingListOpensProfileAndUnfollows() throws Exception {
        AppDriver app = new AppDriver().launch().signUp(Fixture.mobile());
        String token = UserInfoUtils.getToken(app.activity());
        UserModel b = Fixture.user(Fixture.mobile()), c = Fixture.user(Fixture.mobile());
        Fixture.follow(token, b.getU_id());
        Fixture.follow(token, c.getU_id());

        // Rows are expected in the order the follows were made: b first, then c.
        app.tap("ll_personal").tap("ll_attention");
        assertEquals(b.getNickname(), text(app, "tv_name", 0));
        assertEquals(c.getNickname(), text(app, "tv_name", 1));
        app.item("attention_list", 1);
        assertEquals(OtherInfoActivity.class, app.activity().getClass());
        assertEquals(c.getU_id(), app.activity().getIntent().getStringExtra("user_id"));

        // Unfollows row 0 (b) through the menu's btn_1 and the confirm tv_sure. c then moves up to
        // row 0, so the second round, also at index 0, unfollows c and leaves the empty-list text.
        String s = app.back().tap("iv_point", 0).tap("btn_1").tap("tv_sure").screen();
        assertTrue(s, s.contains("取消关注成功") && !s.contains(b.getNickname()) && s.contains(c.getNickname()));
        s = app.tap("iv_point", 0).tap("btn_1").tap("tv_sure").screen();
        assertTrue(s, s.contains("还没有关注任何人"));
    }

    @Test
    public void fansAreFollowedBackAndUnfollowed() throws Exception {
        AppDriver app = new AppDriver().launch().signUp(Fixture.mobile());
        String token = UserInfoUtils.getToken(app.activity());
        UserModel b = Fixture.user(Fixture.mobile()), c = Fixture.user(Fixture.mobile());
        String me = UserInfoUtils.getUserInfo(app.activity()).getU_id();
        Fixture.follow(b.getToken(), me);
        Fixture.follow(c.getToken(), me);
        Fixture.follow(token, b.getU_id());

        app.tap("ll_personal").tap("ll_funs");
        // The user follows b back, so b's button reads 已关注. c is not followed, so c's reads 关注.
        assertEquals(b.getNickname() + "已关注", text(app, "tv_name", 0) + text(app, "tv_attention", 0));
        assertEquals(c.getNickname() + "关注", text(app, "tv_name", 1) + text(app, "tv_attention", 1));

        // Following c takes a single tap, but unfollowing b below also needs the confirm tv_sure.
        String s = app.tap("tv_attention", 1).screen();
        assertTrue(s, s.contains("关注成功"));
        assertEquals("已关注", text(app, "tv_attention", 1));
        s = app.tap("tv_attention", 0).tap("tv_sure").screen();
        assertTrue(s, s.contains("取消关注成功"));
        assertEquals("关注", text(app, "tv_attention", 0));

        // b stays a fan after being unfollowed, so b is still row 0 and opens b's profile.
        app.item("funs_list", 0);
        assertEquals(OtherInfoActivity.class, app.activity().getClass());
        assertEquals(b.getU_id(), app.activity().getIntent().getStringExtra("user_id"));
    }

    /** A refused follow shows the server's message; a token replaced by a login elsewhere (4440) asks to log in again. */
    @Test
    public void refusedFollowAndStaleToken() throws Exception {
        String mobile = Fixture.mobile();
        AppDriver app = new AppDriver().launch().signUp(mobile).tap("ll_personal").tap("ll_attention");
        // Calls the presenter directly with user id "0", which the server refuses with 用户不存在.
        // settle lets the reply reach the screen.
        new ContactPresenter((AttentionActivity) app.activity()).followOther(UserInfoUtils.getToken(app.activity()), "0", "in");
        app.settle();
        assertTrue(app.screen().contains("用户不存在"));

        // After this the stored token is stale. Reopening the fans list brings the 异地登录 dialog,
        // and confirming it lands on LoginActivity with the app logged out.
        Fixture.loginElsewhere(mobile);
        app.back().tap("ll_funs");
        String s = app.screen();
        assertTrue(s, s.contains("异地登录"));
        app.tap("tv_sure");
        assertEquals(LoginActivity.class, app.activity().getClass());
        assertFalse(com.dl.hdfish.FishApplication.getInstance().isLogin());
    }
}
