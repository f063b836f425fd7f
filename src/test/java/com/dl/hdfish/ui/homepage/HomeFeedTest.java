/*
 * Drives the home tab under Robolectric: the "+" dialog's category pages and editors, the feed's
 * header, modules, news, today list and paged "guess you like" list, post row actions, every
 * navigation out, and the stale-token dialog. A static author fixture is seeded on the local
 * backend once and reused by later tests in the same run. The api helpers post forms or multipart
 * bodies to that backend, as another phone would, and return its JSON envelope, so the tests can
 * compare server counts with what the adapters show. The @After method clears the location
 * properties one test sets, so they do not reach the next.
 */
package com.dl.hdfish.ui.homepage;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;

import com.dl.hdfish.AppDriver;
import com.dl.hdfish.FishApplication;
import com.dl.hdfish.R;
import com.dl.hdfish.ui.bar.BarListActivity;
import com.dl.hdfish.ui.bar.adapter.TieBarListAdapter;
import com.dl.hdfish.ui.bar.detail.BarDetailActivity;
import com.dl.hdfish.ui.bar.model.BarListModel;
import com.dl.hdfish.ui.bar.send.camera.NetVideoPlayActivity;
import com.dl.hdfish.ui.bar.send.fish.FishBarActivity;
import com.dl.hdfish.ui.bar.send.normal.NormalBarActivity;
import com.dl.hdfish.ui.HomeActivity;
import com.dl.hdfish.ui.h5.LoadH5Activity;
import com.dl.hdfish.ui.h5.WebActivity;
import com.dl.hdfish.ui.homepage.location.SelectLocationActivity;
import com.dl.hdfish.ui.homepage.search.SearchActivity;
import com.dl.hdfish.ui.homepage.weather.WeatherActivity;
import com.dl.hdfish.ui.message.MessageCenterActivity;
import com.dl.hdfish.ui.other.OtherInfoActivity;
import com.dl.hdfish.ui.personal.login.LoginActivity;
import com.dl.hdfish.ui.place.FishPlaceActivity;
import com.dl.hdfish.ui.place.detail.FishPlaceDetailActivity;
import com.dl.hdfish.ui.place.undershop.UnderShopActivity;
import com.dl.hdfish.utils.PreferencesUtils;
import com.dl.hdfish.utils.RxEncryptUtils;
import com.dl.hdfish.utils.UserInfoUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The home tab: the "+" dialog, the feed, its rows, its header and every way out of it. */
@RunWith(RobolectricTestRunner.class)
public class HomeFeedTest {

    /** u_id and token of a user of another phone whose posts fill the feed. */
    private static String[] author;

    /** Posts a form (or a multipart body) to the backend stand-in, as another phone would, and returns its answer. */
    static JsonObject api(String path, RequestBody body) throws Exception {
        Request req = new Request.Builder().url("http://127.0.0.1:" + AppDriver.server().port() + "/" + path).post(body).build();
        return new JsonParser().parse(new OkHttpClient().newCall(req).execute().body().string()).getAsJsonObject();
    }

    static JsonObject api(String path, String... kv) throws Exception {
        FormBody.Builder form = new FormBody.Builder();
        // Arguments are key/value pairs. An odd count throws ArrayIndexOutOfBounds on the last
        // key.
        for (int i = 0; i < kv.length; i += 2) form.add(kv[i], kv[i + 1]);
        return api(path, form.build());
    }

    /** Registers and logs in a user of another phone; returns its u_id and token. */
    static String[] user(String mobile) throws Exception {
        // The seconds since the epoch, cut to their first seven digits. For a ten-digit count the
        // last three digits are dropped, so the value changes once every 1000 s.
        String time = String.valueOf(System.currentTimeMillis() / 1000).substring(0, 7);
        // The SMS request's "unique" is the MD5 of "fish", the mobile from index 7 on, the mobile
        // and that time string.
        api("User/get_sms_captcha", "mobile", mobile, "unique", RxEncryptUtils.encryptMD5ToString("fish" + mobile.substring(7) + mobile + time));
        // The captcha is the one the local server last sent to this mobile.
        api("User/register", "mobile", mobile, "password", "secret1", "captcha", AppDriver.server.lastSms(mobile));
        // Login sends the MD5 of the password. The u_id and token are read from the envelope's
        // data.
        JsonObject u = api("User/login", "mobile", mobile, "password", RxEncryptUtils.encryptMD5ToString("secret1")).getAsJsonObject("data");
        return new String[]{u.get("u_id").getAsString(), u.get("token").getAsString()};
    }

    /** The author with eleven posts, the last with a picture, and one video post. */
    static String[] author() throws Exception {
        // Seeding only happens while the static field is null. Later calls return the same u_id
        // and token without posting again.
        if (author == null) {
            author = user("13555050001");
            for (int i = 1; i <= 11; i++) {
                api("blog/send_blog", "token", author[1], "md_id", "2", "title", "鲫鱼钓法" + i, "content", "内容" + i,
                        "status", "1", "pictures", i == 11 ? "seed/catch.png" : "");
            }
            JsonObject v = api("blog/send_blog", new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("token", author[1])
                    .addFormDataPart("md_id", "1").addFormDataPart("title", "夜钓视频").addFormDataPart("content", "夜钓")
                    .addFormDataPart("status", "1").addFormDataPart("pictures", "seed/cover.png")
                    .addFormDataPart("video", "night.mp4", RequestBody.create(MediaType.parse("video/mp4"), new byte[64])).build());
            // Failing here shows the whole envelope.
            assertEquals(v.toString(), 200, v.get("code").getAsInt());
        }
        return author;
    }

    @After
    public void locationBack() {
        // Cleared after every test, so a failing header test still leaves the real location for
        // the next one.
        System.clearProperty("fish.city");
        System.clearProperty("fish.district");
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    private static RecyclerView list(AppDriver app, String name) {
        return (RecyclerView) app.view(name, 0);
    }

    private static BarListModel row(AppDriver app, String name, int position) {
        // Rows come from TieBarListAdapter.getItem, the app's own model of the row.
        return ((TieBarListAdapter) list(app, name).getAdapter()).getItem(position);
    }

    /** The first row of "guess you like" by this user (with a video). */
    private static int find(AppDriver app, String uid, boolean video) {
        java.util.List<BarListModel> rows = ((TieBarListAdapter) list(app, "like_list").getAdapter()).getData();
        for (int i = 0; i < rows.size(); i++) {
            // With video true, a row also needs a non-empty video path. Returns -1 when no row
            // matches, which callers then pass on as a position.
            if (rows.get(i).getU_id().equals(uid) && (!video || !rows.get(i).getVideo().isEmpty())) return i;
        }
        return -1;
    }

    /** Taps the child view of a row of a home list. */
    private static void tapIn(AppDriver app, String name, int position, int childId) throws Exception {
        app.view(name, 0);
        // Unlike BarFeedTest.tapIn nothing scrolls here, so the position must already be laid out
        // or the holder lookup throws.
        list(app, name).findViewHolderForAdapterPosition(position).itemView.findViewById(childId).performClick();
        app.settle();
    }

    private static JsonObject post(String id, String token) throws Exception {
        // Asked with the viewer's token, the info carries liked and follow_user as the server sees
        // them.
        return api("blog/blog_info", "blog_id", id, "token", token).getAsJsonObject("data");
    }

    @Test
    public void plusDialogPagesCategoriesEightAPageAndOpensTheEditors() throws Exception {
        AppDriver app = new AppDriver().launch().tap("iv_new_add");
        // Before login the "+" only shows the login toast.
        assertEquals("请先登录", toast());
        app.signUp("13555050011").tap("iv_new_add");
        // nine categories: two pages, eight and one
        assertEquals(View.VISIBLE, app.view("radio_2", 0).getVisibility());
        // Nine categories fill two pages: eight on the first grid, one on the second. radio_2 is
        // shown for the second page.
        assertEquals(8, ((GridView) app.view("home_add_grid", 0)).getAdapter().getCount());
        GridView second = (GridView) app.view("home_add_grid", 1);
        assertEquals(1, second.getAdapter().getCount());
        // category "1" opens the fishing post editor, the others the normal one with their md_id
        app.item("home_add_grid", 0);
        assertEquals(FishBarActivity.class, app.activity().getClass());
        // Leaving the editor needs tv_sure, and the dialog is opened again because the back left
        // it.
        app.back().tap("tv_sure").tap("iv_new_add");
        second = (GridView) app.view("home_add_grid", 1);
        // The second page's only item is clicked with a view built from its adapter, and it opens
        // the normal editor for md_id "15".
        second.performItemClick(second.getAdapter().getView(0, null, second), 0, 0);
        app.settle();
        assertEquals(NormalBarActivity.class, app.activity().getClass());
        assertEquals("15", app.activity().getIntent().getStringExtra("md_id"));
        app.type("et_title", "开钓公告").type("et_content", "西湖开钓").tap("tv_publish");
        assertEquals("发帖成功", toast());
        assertEquals(HomeActivity.class, app.activity().getClass());
        // After publishing, no DialogFragmentWindow is still added to the home activity.
        assertEquals(0, ((FragmentActivity) app.activity()).getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof DialogFragmentWindow && f.isAdded()).count());
    }

    @Test
    public void feedShowsBannerModulesNewsTodayAndPagesGuessYouLike() throws Exception {
        author();
        AppDriver app = new AppDriver().launch();
        String screen = app.screen();
        // The header must show the modules and both news lines, and the today list three posts.
        assertTrue(screen, screen.contains("tv_name: 钓场") && screen.contains("tv_name: 渔具店") && screen.contains("tv_name: 钓获分享"));
        assertTrue(screen, screen.contains("tv1: 春季开钓：鲫鱼进入活跃期") && screen.contains("tv2: 钓场文明公约"));
        assertEquals(3, list(app, "today_list").getAdapter().getItemCount());
        // an empty answer shows the empty state; the next refresh with posts shows them again
        HomePageFragment home = (HomePageFragment) ((FragmentActivity) app.activity()).getSupportFragmentManager().findFragmentByTag("tag0");
        RecyclerView today = list(app, "today_list"), like = list(app, "like_list");
        home.setToday(new java.util.ArrayList<BarListModel>());
        home.setLike(new java.util.ArrayList<BarListModel>());
        // Empty lists hide both lists, and a pull-down refresh with posts shows them again.
        assertFalse(today.isShown() || like.isShown());
        app.pull("pull_to_refresh", false);
        assertTrue(today.isShown() && like.isShown());
        // a logged-out visitor gets every post, ten to a page
        int all = api("blog/like_blogs", "token", "").getAsJsonArray("data").size();
        assertTrue(all >= 12);
        assertEquals(10, list(app, "like_list").getAdapter().getItemCount());
        // At most 20 load-mores, stopping at the end toast. With 25 posts: 20, then 25, then
        // 没有更多数据了.
        for (int i = 0; i < 20 && !"没有更多数据了".equals(toast()); i++) app.pull("pull_to_refresh", true);
        assertEquals(all, list(app, "like_list").getAdapter().getItemCount());
        // past the end no more load-more is offered, until a refresh brings page 1 back
        app.pull("pull_to_refresh", true);
        // A load-more past the end leaves the count unchanged.
        assertEquals(all, list(app, "like_list").getAdapter().getItemCount());
        app.pull("pull_to_refresh", false);
        assertEquals(10, list(app, "like_list").getAdapter().getItemCount());
        app.pull("pull_to_refresh", true);
        // After a refresh, one load-more gives two pages or fewer: with 12 posts, 12.
        assertEquals(Math.min(all, 20), list(app, "like_list").getAdapter().getItemCount());
    }

    @Test
    public void headerShowsLocatedCityAndWeatherOrTheServersMessage() throws Exception {
        AppDriver app = new AppDriver().launch();
        String screen = app.screen();
        // The trailing \n in "tv_location: 杭州\n" makes the match exact, not a prefix of a longer
        // name.
        assertTrue(screen, screen.contains("tv_location: 杭州\n") && screen.contains("tv_weather: 多云") && screen.contains("tv_weather_fish: 非常适宜"));
        android.content.Context c = RuntimeEnvironment.getApplication();
        assertEquals("杭州", PreferencesUtils.getString(c, "city"));
        assertEquals("西湖区", PreferencesUtils.getString(c, "area"));
        // The stored coordinates are checked by prefix only.
        assertTrue(PreferencesUtils.getString(c, "latitude").startsWith("30.274"));
        assertTrue(PreferencesUtils.getString(c, "longitude").startsWith("120.155"));
        // a located city the server has no weather for: its message, and the place is still shown
        System.setProperty("fish.city", "北京市");
        System.setProperty("fish.district", "朝阳区");
        app.pull("pull_to_refresh", false);
        assertEquals("暂无该城市的天气信息", toast());
        // With 北京市 set, the header shows 北京 and the server's message arrives as a toast.
        assertTrue(app.screen().contains("tv_location: 北京\n"));
    }

    @Test
    public void postRowsLikeFollowAndOpenAuthorPostAndVideo() throws Exception {
        String[] a = author();
        AppDriver app = new AppDriver().launch();
        // Both row actions need login and show the login toast.
        tapIn(app, "like_list", 0, R.id.ll_zan);
        assertEquals("请先登录", toast());
        tapIn(app, "like_list", 0, R.id.tv_attention);
        assertEquals("请先登录", toast());
        app.signUp("13555050021");
        String me = UserInfoUtils.getToken(app.activity());
        BarListModel first = row(app, "like_list", 0);
        // The like count is read from the server first, so the test holds whatever others did
        // before.
        int likes = post(first.getId(), me).get("liked").getAsInt();
        tapIn(app, "like_list", 0, R.id.ll_zan);
        assertEquals("点赞成功", toast());
        assertEquals(likes + 1, post(first.getId(), me).get("liked").getAsInt());
        // The row's model shows the new count as a string, likes + 1.
        assertEquals(String.valueOf(likes + 1), row(app, "like_list", 0).getLiked());
        tapIn(app, "like_list", 0, R.id.ll_zan);
        assertEquals("取消点赞成功", toast());
        assertEquals(likes, post(first.getId(), me).get("liked").getAsInt());
        // follow the author of a row: both lists reload, and every row of that author shows it
        int mine = find(app, a[0], false);
        // The follow goes to a row by the seeded author, and both server and row then report
        // follow_user 1.
        tapIn(app, "like_list", mine, R.id.tv_attention);
        assertEquals("关注成功", toast());
        assertEquals(1, post(row(app, "like_list", mine).getId(), me).get("follow_user").getAsInt());
        assertEquals(1, row(app, "like_list", mine).getFollow_user());
        tapIn(app, "like_list", mine, R.id.tv_attention);
        assertEquals("取消关注成功", toast());
        assertEquals(0, post(row(app, "like_list", mine).getId(), me).get("follow_user").getAsInt());
        // author, post and video
        tapIn(app, "like_list", mine, R.id.user_icon);
        assertEquals(OtherInfoActivity.class, app.activity().getClass());
        assertEquals(a[0], app.activity().getIntent().getStringExtra("user_id"));
        app.back();
        String id = row(app, "like_list", mine).getId();
        // A tap on the row opens its detail with that row's id.
        app.item("like_list", mine);
        assertEquals(BarDetailActivity.class, app.activity().getClass());
        assertEquals(id, app.activity().getIntent().getStringExtra("blog_id"));
        app.back();
        // The author's video post is found by its non-empty video path. Its play URL must end with
        // that path.
        int video = find(app, a[0], true);
        String path = row(app, "like_list", video).getVideo();
        tapIn(app, "like_list", video, R.id.rl_video);
        assertEquals(NetVideoPlayActivity.class, app.activity().getClass());
        assertTrue(app.activity().getIntent().getStringExtra("url").endsWith(path));
    }

    @Test
    public void everyWayOutOfTheHomeTab() throws Exception {
        author();
        AppDriver app = new AppDriver().launch();
        // The second banner's link is a blog id. banner 1 must open the detail with it.
        JsonObject hot = api("fishing/run_img", "modular", "0").getAsJsonArray("data").get(1).getAsJsonObject();
        Object[][] ways = {
                {"tv_location", SelectLocationActivity.class}, {"ll_weather", WeatherActivity.class},
                {"tv_search", SearchActivity.class}, {"rl", LoadH5Activity.class}};
        // Each entry is a header view and the activity it must open, with a back after each.
        for (Object[] w : ways) {
            app.tap((String) w[0]);
            assertEquals(w[1], app.activity().getClass());
            app.back();
        }
        app.tap("iv_message");
        assertEquals("请先登录", toast());
        // modules: places, shops, a forum module with its name and id
        app.item("class_grid", 0);
        assertEquals(FishPlaceActivity.class, app.activity().getClass());
        app.back().item("class_grid", 1);
        assertEquals(UnderShopActivity.class, app.activity().getClass());
        app.back().item("class_grid", 3);
        assertEquals(BarListActivity.class, app.activity().getClass());
        assertEquals("钓鱼技巧", app.activity().getIntent().getStringExtra("name"));
        assertEquals("2", app.activity().getIntent().getStringExtra("md_id"));
        // banners: a web page, the hottest post with a picture, a fishing place by its pond_id
        app.back().item("banner", 0);
        assertEquals(WebActivity.class, app.activity().getClass());
        assertEquals("https://example.com/fishing-contest", org.robolectric.Shadows.shadowOf((android.webkit.WebView) app.view("webview", 0)).getLastLoadedUrl());
        app.back().item("banner", 1);
        assertEquals(BarDetailActivity.class, app.activity().getClass());
        assertEquals(hot.get("link").getAsString(), app.activity().getIntent().getStringExtra("blog_id"));
        app.back().item("banner", 2);
        assertEquals(FishPlaceDetailActivity.class, app.activity().getClass());
        // The third banner opens a fishing place by pond_id "1".
        assertEquals("1", app.activity().getIntent().getStringExtra("pond_id"));
        assertTrue(app.screen().contains("tv_place_name: 西溪湿地垂钓园"));
        // logged in: the message centre, and the badge counts unread system and chat messages
        app.back().signUp("13555050031");
        FishApplication fa = FishApplication.getInstance();
        assertTrue(fa.isSysMsg() > 0);
        // The badge shows system plus chat unread: 2 system and 1 chat put ": 3\n" on the screen.
        assertTrue(app.screen().contains(": " + (fa.isSysMsg() + fa.isUserMsg()) + "\n"));
        app.tap("iv_message");
        assertEquals(MessageCenterActivity.class, app.activity().getClass());
    }

    @Test
    public void staleTokenEndsTheSessionAndOffersLogin() throws Exception {
        AppDriver app = new AppDriver().launch().signUp("13555050041");
        assertTrue(FishApplication.getInstance().isLogin());
        assertNotNull(UserInfoUtils.getUserInfo(app.activity()));
        // the session ends elsewhere: the next page of the feed answers 4440
        api("User/logout", "token", UserInfoUtils.getToken(app.activity()));
        app.pull("pull_to_refresh", false);
        assertTrue(app.screen().contains("当前账号在其他手机登录，请重新登录"));
        // Both the app login and the chat login are ended, and tv_sure leads to LoginActivity.
        assertFalse(FishApplication.getInstance().isLogin());
        assertFalse(FishApplication.getInstance().isHXLogin());
        app.tap("tv_sure");
        assertEquals(LoginActivity.class, app.activity().getClass());
    }
}
