/*
 * Drives the app's forum tab end to end under Robolectric, with AppDriver standing in for the
 * user's taps and Phone seeding other users' posts and reading server state over HTTP. Each test
 * starts a fresh AppDriver, taps through the module grid, the feed, a module's list or search, and
 * compares what the adapters and screens show against the server's own answers. The static helpers
 * pull a list's data out of its BGARecyclerViewAdapter, find a row by title, make a row's view
 * holder exist before reaching into it, and replay pull gestures as touch events. BarSendTest
 * reuses text and toast from here.
 */
package com.dl.hdfish.ui.bar;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dl.hdfish.AppDriver;
import com.dl.hdfish.R;
import com.dl.hdfish.ui.bar.detail.BarDetailActivity;
import com.dl.hdfish.ui.bar.model.BarListModel;
import com.dl.hdfish.ui.bar.model.BarModuleInfoModel;
import com.dl.hdfish.ui.bar.send.camera.NetVideoPlayActivity;
import com.dl.hdfish.ui.bar.send.fish.FishBarActivity;
import com.dl.hdfish.ui.bar.send.normal.NormalBarActivity;
import com.dl.hdfish.ui.message.MessageCenterActivity;
import com.dl.hdfish.ui.other.OtherInfoActivity;
import com.dl.hdfish.ui.other.big.BigPhotoActivity;
import com.dl.hdfish.utils.PreferencesUtils;
import com.dl.hdfish.utils.UserInfoUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The forum tab's modules and feed, the post rows' actions, a module's list, search results. */
@RunWith(RobolectricTestRunner.class)
public class BarFeedTest {

    /**
     * Takes the first view with this id name as a RecyclerView and returns its adapter's current
     * data. Call it again after every reload instead of holding on to the result.
     */
    @SuppressWarnings("unchecked")
    static List<BarListModel> rows(AppDriver app, String list) {
        return ((BGARecyclerViewAdapter<BarListModel>) ((RecyclerView) app.view(list, 0)).getAdapter()).getData();
    }

    /**
     * Returns the first row whose title equals the given one, and fails with the missing title
     * rather than returning -1. Every row is expected to have a non-null title.
     */
    static int row(AppDriver app, String list, String title) {
        List<BarListModel> rows = rows(app, list);
        for (int i = 0; i < rows.size(); i++) if (rows.get(i).getTitle().equals(title)) return i;
        throw new AssertionError("no row " + title);
    }

    /** The view with this id inside row n of a list. */
    static View inRow(AppDriver app, String list, int n, int id) {
        RecyclerView rv = (RecyclerView) app.view(list, 0);
        // Scrolling to the row and rendering with app.screen() comes before the lookup.
        // findViewHolderForAdapterPosition gives null for a position that is not laid out, which
        // would throw here.
        rv.scrollToPosition(n);
        app.screen();
        return rv.findViewHolderForAdapterPosition(n).itemView.findViewById(id);
    }

    /** Taps a view inside row n of a list. */
    static void tapIn(AppDriver app, String list, int n, int id) throws Exception {
        // The settle after the click lets the caller assert on the toast and data that the click
        // leads to.
        inRow(app, list, n, id).performClick();
        app.settle();
    }

    /**
     * Drags the screen's pull-to-refresh layout as a finger would: down (dy > 0) refreshes; up
     * (dy < 0), once its content is scrolled to the end, loads more.
     */
    static void drag(AppDriver app, int dy) throws Exception {
        View v = app.view("pull_to_refresh", 0);
        // Only upward drags scroll each direct child to its end first, so the pull reaches
        // load-more. Each child gets at most 200 steps of 400 px, 80,000 px in all.
        for (int i = 0; dy < 0 && i < ((ViewGroup) v).getChildCount(); i++) {
            View c = ((ViewGroup) v).getChildAt(i);
            for (int k = 0; k < 200 && c.canScrollVertically(1); k++) c.scrollBy(0, 400);
        }
        // All events share the down time t, so they read as one gesture.
        long t = SystemClock.uptimeMillis();
        float x = v.getWidth() / 2f, y = v.getHeight() / 2f;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Ten moves 10 ms apart, each a tenth further. For dy = -300 the finger goes to y-30,
        // y-60, up to y-300.
        for (int i = 1; i <= 10; i++) v.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, x, y + dy * i / 10f, 0));
        // The up event lands at t+120 at the full offset dy.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, y + dy, 0));
        app.settle();
    }

    static String toast() {
        // Text of the most recent toast Robolectric recorded. The tests compare it right after the
        // action that should show it.
        return ShadowToast.getTextOfLatestToast();
    }

    static String text(AppDriver app, String id) {
        // First view with this id name, read as a TextView.
        return ((TextView) app.view(id, 0)).getText().toString();
    }

    static List<String> ids(Iterable<?> l) {
        List<String> ids = new ArrayList<>();
        // Maps both app rows (BarListModel) and server JSON objects to their id strings, so a
        // server list and an adapter list can be compared in order with assertEquals. Any other
        // element type throws ClassCastException.
        for (Object o : l) ids.add(o instanceof BarListModel ? ((BarListModel) o).getId() : ((JsonElement) o).getAsJsonObject().get("id").getAsString());
        return ids;
    }

    @Test
    public void moduleGridExpandsAndOpensAModuleList() throws Exception {
        AppDriver app = new AppDriver().launch().tap("ll_bar");
        String s = app.screen();
        // Collapsed, the grid shows the first modules but not 官方公告. Each tap on rl_bottom flips
        // between expanded and collapsed.
        assertTrue(s, s.contains("tv_name1: 钓获分享") && s.contains("tv_name2: 钓点推荐"));
        assertFalse(s.contains("官方公告"));
        assertTrue(app.tap("rl_bottom").screen().contains("tv_name1: 官方公告"));
        assertFalse(app.tap("rl_bottom").screen().contains("官方公告"));
        app.tap("ll_second");
        assertEquals(BarListActivity.class, app.activity().getClass());
        assertEquals("钓鱼技巧", text(app, "tv_name"));
    }

    @Test
    public void feedFiltersPagesTogglesPhotosAndShowsUnreadMessages() throws Exception {
        // Eleven posts with pictures and a location in filter 3, one more than a page, plus a
        // video post in module 2.
        Phone other = new Phone("17600061001");
        for (int i = 0; i < 11; i++) other.post("3", "分页帖" + i, "pictures", "seed/p.png", "latitude", "30.27", "longitude", "120.15");
        other.postVideo("2", "视频帖");
        AppDriver app = new AppDriver().launch();
        app.tap("ll_bar").tap("iv_message");
        // Opening messages before login only shows the login toast.
        assertEquals("请先登录", toast());
        app.signUp("17600061002").tap("ll_bar");
        String token = UserInfoUtils.getToken(app.activity());
        // the unread badge on the message icon, then the message centre
        int unread = Phone.ok(Phone.call("fishing/new_msg", "token", token)).getAsJsonObject().get("all").getAsInt();
        View icon = app.view("iv_message", 0);
        // The badge is the icon's parent's second child, and it must show the server's "all"
        // count.
        assertEquals("" + unread, ((TextView) ((ViewGroup) icon.getParent()).getChildAt(1)).getText().toString());
        assertEquals(MessageCenterActivity.class, app.tap("iv_message").activity().getClass());
        app.back();
        // newest first, 10 a page, then the next pages until the end
        JsonArray all = Phone.ok(Phone.call("blog/blog_list", "filter", "3")).getAsJsonArray();
        assertEquals(ids(all).subList(0, 10), ids(rows(app, "bar_list")));
        // One drag per full page after the first, then one more that must hit the end. With 23
        // posts: two drags load rows 11–23, and the third shows 没有更多数据了.
        for (int i = 0; i < all.size() / 10; i++) drag(app, -300);
        drag(app, -300);
        assertEquals("没有更多数据了", toast());
        assertEquals(ids(all), ids(rows(app, "bar_list")));
        // each filter tab asks the server with its filter, the user's token and location
        String lat = PreferencesUtils.getString(app.activity(), "latitude"), lng = PreferencesUtils.getString(app.activity(), "longitude");
        // Pairs of tab view and filter value. ll_news_1 comes last, so the feed ends on filter 3
        // again.
        String[][] tabs = {{"ll_hot_1", "1"}, {"ll_near_1", "2"}, {"ll_video_1", "4"}, {"ll_mine_1", "5"}, {"ll_news_1", "3"}};
        for (String[] tab : tabs) {
            app.tap(tab[0]);
            // The expected list is fetched with exactly the parameters the tab should send:
            // filter, token, page 1, limit 10 and the stored latitude and longitude.
            JsonArray want = Phone.ok(Phone.call("blog/blog_list", "filter", tab[1], "token", token, "page", "1",
                    "limit", "10", "latitude", lat, "longitude", lng)).getAsJsonArray();
            // An empty server answer must show the empty state rather than rows.
            if (want.size() == 0) assertTrue(tab[1], app.screen().contains("tv_state_empty: 暂无帖子"));
            else assertEquals(tab[1], ids(want), ids(rows(app, "bar_list")));
        }
        // the photo switch hides and shows the rows' pictures
        app.tap("ll_news_1");
        int n = 0;
        while (!rows(app, "bar_list").get(n).getTitle().startsWith("分页帖")) n++;
        app.tap("tv_show_photo");
        // After the first tap the switch reads 有图 and that row's photo grid is GONE. A second tap
        // makes it VISIBLE again.
        assertEquals("有图", text(app, "tv_show_photo"));
        assertEquals(View.GONE, inRow(app, "bar_list", n, R.id.photo_grid).getVisibility());
        app.tap("tv_show_photo");
        assertEquals(View.VISIBLE, inRow(app, "bar_list", n, R.id.photo_grid).getVisibility());
        // the tab row sticks to the top once the page scrolls past the modules
        View top = app.view("ll_top", 0);
        // Scrolling 10 px past ll_top's measured height must show the pinned copy of the tabs,
        // ll_top_bar.
        app.view("scrollView", 0).scrollTo(0, top.getMeasuredHeight() + 10);
        assertEquals(View.VISIBLE, app.activity().findViewById(R.id.ll_top_bar).getVisibility());
    }

    @Test
    public void postRowsLikeFollowAndOpenTheirParts() throws Exception {
        Phone other = new Phone("17600062001");
        Phone tagged = new Phone("17600062002");
        // Two pictures, and stick set to the tagged user's id, which becomes the row's @ chip.
        String id = other.post("3", "行动帖", "pictures", "seed/a.png;seed/b.png", "stick", tagged.id);
        String video = other.postVideo("3", "行动视频");
        AppDriver app = new AppDriver().launch().tap("ll_bar");
        int n = row(app, "bar_list", "行动帖");
        // Like before login is refused with the login toast.
        tapIn(app, "bar_list", n, R.id.ll_zan);
        assertEquals("请先登录", toast());
        app.signUp("17600062003").tap("ll_bar");
        String token = UserInfoUtils.getToken(app.activity());
        // The row index is looked up again after signing up instead of reusing the earlier one.
        n = row(app, "bar_list", "行动帖");
        // like, unlike
        tapIn(app, "bar_list", n, R.id.ll_zan);
        assertEquals("点赞成功", toast());
        // The like shows both in the row's model and on the server as "1", and unliking brings the
        // server back to "0".
        assertEquals("1", rows(app, "bar_list").get(n).getLiked());
        assertEquals("1", Phone.ok(Phone.call("blog/blog_info", "blog_id", id)).getAsJsonObject().get("liked").getAsString());
        tapIn(app, "bar_list", n, R.id.ll_zan);
        assertEquals("取消点赞成功", toast());
        assertEquals("0", Phone.ok(Phone.call("blog/blog_info", "blog_id", id)).getAsJsonObject().get("liked").getAsString());
        // follow, unfollow the author ("in" / "out")
        tapIn(app, "bar_list", n, R.id.tv_attention);
        // Following flips the row's label to 已关注, and user/get_follow then lists one user.
        // Unfollowing empties it.
        assertEquals("已关注", ((TextView) inRow(app, "bar_list", n, R.id.tv_attention)).getText().toString());
        assertEquals("关注成功", toast());
        assertEquals(1, Phone.ok(Phone.call("user/get_follow", "token", token, "type", "1")).getAsJsonArray().size());
        tapIn(app, "bar_list", n, R.id.tv_attention);
        assertEquals("取消关注成功", toast());
        assertEquals(0, Phone.ok(Phone.call("user/get_follow", "token", token, "type", "1")).getAsJsonArray().size());
        // author, photos, @ chips, video, the post itself
        tapIn(app, "bar_list", n, R.id.tv_user_name);
        assertEquals(other.id, app.activity().getIntent().getStringExtra("user_id"));
        app.back();
        ((android.widget.GridView) inRow(app, "bar_list", n, R.id.photo_grid)).performItemClick(null, 1, 1);
        app.settle();
        assertEquals(BigPhotoActivity.class, app.activity().getClass());
        assertEquals(2, app.activity().getIntent().getStringArrayListExtra("imgUrls").size());
        assertEquals(1, app.activity().getIntent().getIntExtra("position", -1));
        app.back();
        ((ViewGroup) inRow(app, "bar_list", n, R.id.contact_group)).getChildAt(0).performClick();
        app.settle();
        assertEquals(OtherInfoActivity.class, app.activity().getClass());
        assertEquals(tagged.id, app.activity().getIntent().getStringExtra("user_id"));
        app.back();
        tapIn(app, "bar_list", row(app, "bar_list", "行动视频"), R.id.rl_video);
        assertEquals(NetVideoPlayActivity.class, app.activity().getClass());
        // The play URL must end with the server's stored video path.
        assertTrue(app.activity().getIntent().getStringExtra("url").endsWith(
                Phone.ok(Phone.call("blog/blog_info", "blog_id", video)).getAsJsonObject().get("video").getAsString()));
        // A tap on the row itself, not one of its parts, opens the detail with the post's blog_id.
        app.back().item("bar_list", row(app, "bar_list", "行动帖"));
        assertEquals(BarDetailActivity.class, app.activity().getClass());
        assertEquals(id, app.activity().getIntent().getStringExtra("blog_id"));
    }

    @Test
    public void moduleListShowsHeaderPinnedAndFeaturedAndOpensTheRightEditor() throws Exception {
        Phone other = new Phone("17600063001");
        String plain = other.post("4", "普通帖"), star = other.post("4", "精华帖");
        // Three other users like the featured post. The test then expects it in the pinned list
        // and under the featured filter, where the plain post is absent.
        for (String m : new String[]{"17600063002", "17600063003", "17600063004"}) {
            Phone.call("blog/blog_liked", "token", new Phone(m).token, "blog_id", star, "type", "1");
        }
        // The second ll_second opens 钓点推荐, the module the posts were written to (md_id 4).
        AppDriver app = new AppDriver().launch().tap("ll_bar").tap("ll_second", 1);
        assertEquals("钓点推荐", text(app, "tv_name"));
        app.tap("ll_send_bar");
        assertEquals("请先登录", toast());
        String total = Phone.ok(Phone.call("blog/blog_module_info", "md_id", "4")).getAsJsonObject().get("num").getAsString();
        // The header count must equal the server's "num" for the module.
        assertEquals(total, text(app, "tv_total_num"));
        assertTrue(ids(rows(app, "bar_list")).contains(plain));
        // pinned: the featured posts, each opening its detail
        @SuppressWarnings("unchecked")
        List<BarModuleInfoModel.TopBean> top = ((BGARecyclerViewAdapter<BarModuleInfoModel.TopBean>) ((RecyclerView) app.view("top_list", 0)).getAdapter()).getData();
        int pinned = -1;
        // Keeps the index of the pinned entry for the featured post, or -1 if it is absent.
        for (int i = 0; i < top.size(); i++) if (top.get(i).getId().equals(star)) pinned = i;
        assertTrue(pinned >= 0);
        app.item("top_list", pinned);
        assertEquals(star, app.activity().getIntent().getStringExtra("blog_id"));
        app.back().tap("tv_specil");
        // tv_specil narrows the list to featured posts. One load-more then reports the end, and
        // tv_all brings the plain post back.
        assertTrue(ids(rows(app, "bar_list")).contains(star));
        assertFalse(ids(rows(app, "bar_list")).contains(plain));
        drag(app, -300);
        assertEquals("没有更多数据了", toast());
        app.tap("tv_all");
        assertTrue(ids(rows(app, "bar_list")).contains(plain));
        // a stale token: the list answers 4440 and the app asks to log in again
        app.back().back().signUp("17600063005").tap("ll_bar").tap("ll_first");
        // Logging the same mobile in from outside makes the app's token stale before the refresh.
        Phone.login("17600063005");
        drag(app, 300);
        assertTrue(app.screen(), app.screen().contains("异地登录"));
        app.tap("tv_sure").back().back();
        // "发帖": module 1 opens the catch editor, others the normal one with their md_id, 15 has none
        app.signUp("17600063006").tap("ll_bar").tap("ll_first").tap("ll_send_bar");
        assertEquals(FishBarActivity.class, app.activity().getClass());
        // Leaving the editor asks for confirmation, which tv_sure gives. The second module then
        // opens the normal editor with md_id "2".
        app.back().tap("tv_sure").back().tap("ll_second").tap("ll_send_bar");
        assertEquals(NormalBarActivity.class, app.activity().getClass());
        assertEquals("2", app.activity().getIntent().getStringExtra("md_id"));
        // Module 15 opened directly by intent hides the send button.
        app.open(new Intent(app.activity(), BarListActivity.class).putExtra("md_id", "15").putExtra("name", "官方公告"));
        assertEquals(View.GONE, app.activity().findViewById(R.id.ll_send_bar).getVisibility());
    }

    @Test
    public void searchResultPostsFollowWithInAndOut() throws Exception {
        Phone other = new Phone("17600064001");
        String id = other.post("3", "搜索鲈鱼帖");
        AppDriver app = new AppDriver().launch().signUp("17600064002");
        String token = UserInfoUtils.getToken(app.activity());
        // Typing and pressing the IME action runs the search. The result must be exactly the one
        // matching post.
        app.tap("tv_search").type("et_search", "鲈鱼帖").ime("et_search");
        assertEquals(java.util.Collections.singletonList(id), ids(rows(app, "bar_list")));
        tapIn(app, "bar_list", 0, R.id.tv_attention);
        assertEquals("关注成功", toast());
        // The follow from a search row goes to the row's author, whose u_id heads user/get_follow.
        assertEquals(other.id, Phone.ok(Phone.call("user/get_follow", "token", token, "type", "1"))
                .getAsJsonArray().get(0).getAsJsonObject().get("u_id").getAsString());
        tapIn(app, "bar_list", 0, R.id.tv_attention);
        assertEquals("取消关注成功", toast());
        assertEquals(0, Phone.ok(Phone.call("user/get_follow", "token", token, "type", "1")).getAsJsonArray().size());
        tapIn(app, "bar_list", 0, R.id.ll_zan);
        assertEquals("点赞成功", toast());
        // Tapping the result row opens its detail by blog_id.
        app.item("bar_list", 0);
        assertEquals(id, app.activity().getIntent().getStringExtra("blog_id"));
    }
}
