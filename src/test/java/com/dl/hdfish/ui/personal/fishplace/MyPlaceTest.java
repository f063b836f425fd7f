/*
 * Checks the three tabs of the "My places" screen against places a fresh user follows, adds and
 * comments on through Fixture. Place names come from the server's data for ids 1, 2 and 3. The
 * order of the two followed places is not fixed, so the test reads the opened row's pond_id and
 * picks the expected survivor of the unfollow from it. Lists on several pages share the id
 * bar_list, so the commented-places list is found by its adapter class.
 */
package com.dl.hdfish.ui.personal.fishplace;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.dl.hdfish.AppDriver;
import com.dl.hdfish.ui.personal.fishplace.adapter.CommentPlaceAdapter;
import com.dl.hdfish.ui.personal.model.Fixture;
import com.dl.hdfish.ui.place.detail.FishPlaceDetailActivity;
import com.dl.hdfish.utils.UserInfoUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** My places: followed (unfollow), added, commented, each opening the place. */
@RunWith(RobolectricTestRunner.class)
public class MyPlaceTest {

    /**
     * Casts the nth view with that id name to TextView and returns its text.
     */
    private static String text(AppDriver app, String id, int n) {
        return ((TextView) app.view(id, n)).getText().toString();
    }

    @Test
    public void followedAddedAndCommentedPlaces() throws Exception {
        AppDriver app = new AppDriver().launch().signUp(Fixture.mobile());
        String token = UserInfoUtils.getToken(app.activity());
        Fixture.followPlace(token, "1");
        Fixture.followPlace(token, "2");
        Fixture.addPlace(token, "我发现的野塘");
        Fixture.commentPlace(token, "3", "鱼口不错");

        app.tap("ll_personal").tap("ll_ground");
        String s = app.screen();
        assertTrue(s, s.contains("西溪湿地垂钓园") && s.contains("钱塘江南星桥野钓点"));
        // The added place is the third row with that id, after the two followed places.
        assertEquals("我发现的野塘", text(app, "tv_place_name", 2));
        app.item("bar_list", 0);
        assertEquals(FishPlaceDetailActivity.class, app.activity().getClass());
        // The pond_id of row 0 decides which place should survive the unfollow below.
        String first = app.activity().getIntent().getStringExtra("pond_id");

        // Unfollowing row 0 must show 已取消关注, keep the other followed place on screen and drop the
        // one that was in row 0.
        s = app.back().tap("iv_point", 0).tap("btn_1").screen();
        assertTrue(s, s.contains("已取消关注") && s.contains(first.equals("1") ? "钱塘江南星桥野钓点" : "西溪湿地垂钓园")
                && !s.contains(first.equals("1") ? "西溪湿地垂钓园" : "钱塘江南星桥野钓点"));

        // Tab 2 holds the commented places: place 3 with the comment text.
        app.step("page view_pager 2");
        s = app.screen();
        assertTrue(s, s.contains("tv_place_name: 大运河拱宸桥钓场") && s.contains("tv_comment_content: 鱼口不错"));
        // The loop has no bound. It ends only when a bar_list with a CommentPlaceAdapter is found.
        for (int i = 0; ; i++) {
            RecyclerView list = (RecyclerView) app.view("bar_list", i);
            if (list.getAdapter() instanceof CommentPlaceAdapter) {
                // Clicks row 0 of that list directly, not by view index among all bar_list rows.
                list.findViewHolderForAdapterPosition(0).itemView.performClick();
                break;
            }
        }
        // settle lets the click's navigation finish before the activity is read.
        app.settle();
        assertEquals(FishPlaceDetailActivity.class, app.activity().getClass());
        assertEquals("3", app.activity().getIntent().getStringExtra("pond_id"));
    }

    /** Nothing followed or commented shows the empty views; a stale token (4440) asks to log in again. */
    @Test
    public void emptyListsAndStaleToken() throws Exception {
        String mobile = Fixture.mobile();
        AppDriver app = new AppDriver().launch().signUp(mobile).tap("ll_personal").tap("ll_ground");
        // Nothing was commented on, so tab 2 shows 暂无钓场.
        app.step("page view_pager 2");
        String s = app.screen();
        assertTrue(s, s.contains("暂无钓场"));

        Fixture.loginElsewhere(mobile);
        // Reopening the screen with the stale token shows 异地登录.
        assertTrue(app.back().tap("ll_ground").screen().contains("异地登录"));
    }
}
