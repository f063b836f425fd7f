/*
 * Robolectric tests find a place's detail by searching the place list, and try what a logged-in
 * user can do there: follow and unfollow, dial, navigate with and without a map app, rate and
 * comment with photos, and send reports. The last test makes the token stale with a second login,
 * then checks the guest fallback and a place id that does not exist. Each test signs up its own
 * fixed mobile number, so follows and comments do not mix between tests. Intents that leave the
 * app are read back from the driver's outside list.
 */
package com.dl.hdfish.ui.place;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;

import com.dl.hdfish.AppDriver;
import com.dl.hdfish.R;
import com.dl.hdfish.net.NetClient;
import com.dl.hdfish.ui.place.detail.FishPlaceDetailActivity;
import com.dl.hdfish.ui.place.detail.all.AllPlaceCommentActivity;
import com.dl.hdfish.ui.place.detail.close.FishPlaceCloseActivity;
import com.dl.hdfish.ui.place.detail.comment.CommentPlaceActivity;
import com.dl.hdfish.ui.place.detail.other.ReportPlaceOtherActivity;
import com.dl.hdfish.ui.place.model.PlaceCommentModel;
import com.dl.hdfish.utils.RxEncryptUtils;
import com.github.ornolfr.ratingview.RatingView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static com.dl.hdfish.ui.place.PlaceListTest.items;
import static com.dl.hdfish.ui.place.PlaceListTest.names;
import static com.dl.hdfish.ui.place.PlaceListTest.text;
import static com.dl.hdfish.ui.place.PlaceListTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A place's detail for a logged-in user: follow, dial, navigate, comments, rating with photos, reports. */
@RunWith(RobolectricTestRunner.class)
public class PlaceDetailTest {

    /** From the start: the place list, searched for the place, then its detail. */
    static AppDriver openPlace(AppDriver app, String name) throws Exception {
        // The first class_grid cell opens the place list; ime runs the search typed into
        // et_search.
        app.item("class_grid", 0).type("et_search", name).ime("et_search");
        // The row is found by the name's index among the listed names rather than assumed to be
        // first.
        return app.item("place_list", names(app).indexOf(name));
    }

    static float rating(AppDriver app) {
        // Reads the rating view's stars as a float.
        return ((RatingView) app.view("star_view", 0)).getRating();
    }

    @Test
    public void detailFollowsDialsNavigatesAndOpensNearbyPlaces() throws Exception {
        AppDriver app = openPlace(new AppDriver().launch().signUp("13777000001"), "白马湖垂钓中心");
        assertEquals(FishPlaceDetailActivity.class, app.activity().getClass());
        assertEquals("50元/天", text(app, "tv_fee_rules"));
        assertEquals("杭州市滨江区白马湖路", text(app, "tv_place_location"));
        assertTrue(app.screen().contains("鲢鳙多，适合大物。"));
        assertEquals(3, items(app, "place_list").size());
        app.tap("ll_attention");
        assertEquals("关注成功", toast());
        assertEquals("已关注", text(app, "tv_attention"));
        app.tap("iv_dial");
        // The last intent that left the app is checked through its string form for the DIAL
        // action.
        assertTrue(app.outside.get(app.outside.size() - 1).contains("act=android.intent.action.DIAL"));
        app.tap("tv_place_location");
        // With no map app installed, navigating only shows a toast.
        assertEquals("请先安装本机地图", toast());
        // a nearby place opens its own detail; back, and the follow is kept by the server
        String near = names(app).get(0);
        app.item("place_list", 0);
        assertEquals(near, text(app, "tv_place_name"));
        // Two backs leave the nearby detail and the first detail; reopening the row fetches the
        // follow state again.
        app.back().back().item("place_list", 0);
        assertEquals("已关注", text(app, "tv_attention"));
        app.tap("ll_attention");
        assertEquals("已取消关注", toast());
        assertEquals("关注", text(app, "tv_attention"));
        // with a map app installed, the place offers to navigate in it
        PackageInfo baidu = new PackageInfo();
        baidu.packageName = "com.baidu.BaiduMap";
        shadowOf(app.activity().getPackageManager()).installPackage(baidu);
        app.back().item("place_list", 0).tap("tv_place_location");
        assertTrue(app.screen().contains("使用百度地图进行导航"));
        app.tap("btn_1");
        // btn_1 picks that map, and the intent carries a baidumap: data uri.
        assertTrue(app.outside.get(app.outside.size() - 1).contains("dat=baidumap:"));
    }

    @Test
    public void rateAndCommentWithPhotosThenSeeAllComments() throws Exception {
        AppDriver app = openPlace(new AppDriver().launch().signUp("13777000002"), "湘湖水库钓点");
        app.tap("ll_comment");
        assertEquals(CommentPlaceActivity.class, app.activity().getClass());
        app.tap("title_right");
        assertEquals("评价内容不能为空", toast());
        // no stars: the server refuses, the form stays
        app.type("et_reason", "水库大，鲤鱼多").tap("title_right");
        assertEquals("请为地点打分", toast());
        assertEquals(CommentPlaceActivity.class, app.activity().getClass());
        // Four taps on the star view leave a rating of 4, the score that is sent.
        app.tap("star_view").tap("star_view").tap("star_view").tap("star_view");
        assertEquals(4f, rating(app), 0);
        // After the photo pick, cell 6 is tapped; the grid is full at six, as the six pictures
        // checked below confirm.
        app.item("photo_grid", 0).tap("btn_2");
        app.item("photo_grid", 6);
        assertEquals("图片数量已达上限", toast());
        // a second tap while the photos are encoded sends nothing more
        app.tapThen("title_right", "title_right");
        assertEquals("评论成功", toast());
        assertEquals(FishPlaceDetailActivity.class, app.activity().getClass());
        // all comments, with the score and six photos
        app.tap("tv_all_comment");
        assertEquals(AllPlaceCommentActivity.class, app.activity().getClass());
        List<PlaceCommentModel> cs = items(app, "comment_list");
        assertEquals("水库大，鲤鱼多", cs.get(0).getComment());
        assertEquals(4f, Float.parseFloat(cs.get(0).getScore()), 0);
        // The pictures are stored ";"-joined, so six parts mean six photos.
        assertEquals(6, cs.get(0).getPictures().split(";").length);
        assertEquals(View.VISIBLE, app.view("photo_grid", 0).getVisibility());
        // Pulling up past the end asks for another page, and there is none.
        PlaceListTest.pullUp(app);
        assertEquals("没有更多数据了", toast());
        // the place's score (the mean of its comments' scores), count and preview follow the comment
        float sum = 0;
        int mine = 0;
        // Sums every listed score and counts the new comment, which must appear only once despite
        // the double tap.
        for (PlaceCommentModel c : cs) {
            sum += Float.parseFloat(c.getScore());
            if (c.getComment().equals("水库大，鲤鱼多")) mine++;
        }
        assertEquals(1, mine);
        app.back().back().item("place_list", 0);
        // The mean is compared within 0.05; for example, scores 5 and 4 give 4.5.
        assertEquals(sum / cs.size(), rating(app), 0.05);
        // The comment count equals the number of comments in the full list.
        assertEquals("" + cs.size(), text(app, "tv_comment_num"));
        assertEquals("水库大，鲤鱼多", text(app, "tv_comment_content"));
    }

    @Test
    public void reportClosedWrongLocationAndOtherProblem() throws Exception {
        AppDriver app = openPlace(new AppDriver().launch().signUp("13777000003"), "钱塘江南星桥野钓点");
        // btn_1 of the report dialog is the closed-place report, which has its own reason form.
        app.tap("ll_report").tap("btn_1");
        assertEquals(FishPlaceCloseActivity.class, app.activity().getClass());
        app.tap("title_right");
        assertEquals("理由不能为空", toast());
        app.type("et_reason", "江边封闭施工").tap("title_right");
        assertEquals("提交成功", toast());
        assertEquals(FishPlaceDetailActivity.class, app.activity().getClass());
        // btn_2 reports a wrong location through a confirm dialog alone, with no form.
        app.tap("ll_report").tap("btn_2");
        assertEquals("确认钓场位置错误?", text(app, "tv_content"));
        app.tap("tv_sure");
        assertEquals("提交成功", toast());
        // btn_5 opens the other-problem form.
        app.tap("ll_report").tap("btn_5");
        assertEquals(ReportPlaceOtherActivity.class, app.activity().getClass());
        app.tap("title_right");
        assertEquals("理由不能为空", toast());
        app.type("et_reason", "电话是空号").tap("title_right");
        assertEquals("提交成功", toast());
        assertEquals(FishPlaceDetailActivity.class, app.activity().getClass());
    }

    @Test
    public void staleTokenAsksToLogInAgainAndGuestsAreStopped() throws Exception {
        String mobile = "13777000004";
        AppDriver app = new AppDriver().launch().signUp(mobile);
        // the same account logs in on another phone: this one's token is replaced
        Map<String, String> login = new HashMap<>();
        login.put("mobile", mobile);
        login.put("password", RxEncryptUtils.encryptMD5ToString("secret1"));
        // The login map sends no alias, unlike Fixture.loginElsewhere; code 200 shows the second
        // login went through.
        assertEquals(200, NetClient.getInstance().getFishApi().login(login).execute().body().getCode());
        openPlace(app, "西溪湿地垂钓园");
        // The detail's request with the replaced token brings up the remote-login dialog.
        assertEquals("异地登录", text(app, "tv_title"));
        // cancel: the detail loads again as a guest, who may not follow, comment or report
        app.tap("tv_cancel");
        assertEquals("西溪湿地垂钓园", text(app, "tv_place_name"));
        // Each guarded action is tapped in turn, with its id as the assertion message, so a
        // failure names the button.
        for (String id : new String[]{"ll_attention", "ll_comment", "ll_report"}) {
            app.tap(id);
            assertEquals(id, "请先登录", toast());
        }
        // a place that does not exist: the server's message
        app.open(new Intent(RuntimeEnvironment.getApplication(), FishPlaceDetailActivity.class).putExtra("pond_id", "999999"));
        assertEquals("地点不存在", toast());
    }
}
