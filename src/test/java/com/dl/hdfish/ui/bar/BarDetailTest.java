/*
 * Tests the post detail screen against the server. `Phone` seeds users, posts and other users'
 * actions by named server calls, while `AppDriver` taps through the app as the signed-in reader.
 * Results are checked both in the screen dump and toasts and in fresh server queries, so each
 * action is proven to reach the server. `open`, `info` and `gold` are shared helpers, and the row,
 * drag, text and toast helpers come from `BarFeedTest`. Each test seeds its own users from its own
 * phone numbers.
 */
package com.dl.hdfish.ui.bar;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dl.hdfish.AppDriver;
import com.dl.hdfish.R;
import com.dl.hdfish.ui.bar.detail.BarDetailActivity;
import com.dl.hdfish.ui.bar.send.ContactListActivity;
import com.dl.hdfish.ui.other.report.ReportOtherActivity;
import com.dl.hdfish.utils.UserInfoUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.dl.hdfish.ui.bar.BarFeedTest.drag;
import static com.dl.hdfish.ui.bar.BarFeedTest.inRow;
import static com.dl.hdfish.ui.bar.BarFeedTest.tapIn;
import static com.dl.hdfish.ui.bar.BarFeedTest.text;
import static com.dl.hdfish.ui.bar.BarFeedTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Reading a post, commenting and replying, its actions and picking users to @. */
@RunWith(RobolectricTestRunner.class)
public class BarDetailTest {

    /**
     * Starts `BarDetailActivity` for one post by passing its id as the `blog_id` extra, and
     * returns the driver so calls can be chained.
     */
    static AppDriver open(AppDriver app, String id) throws Exception {
        return app.open(new Intent(app.activity(), BarDetailActivity.class).putExtra("blog_id", id));
    }

    /**
     * Reads the post as the given token's user sees it; the tests use its `follow_like` and
     * `follow_user` fields as 0/1 flags.
     */
    static JsonObject info(String id, String token) throws Exception {
        return Phone.ok(Phone.call("blog/blog_info", "blog_id", id, "token", token)).getAsJsonObject();
    }

    /**
     * Reads the user's gold balance, so tips can be checked as exact moves between two users.
     */
    static int gold(String token) throws Exception {
        return Phone.ok(Phone.call("User/get_user_info", "token", token)).getAsJsonObject().get("gold").getAsInt();
    }

    @Test
    public void readsAPostWithItsExtrasAndPagedTabs() throws Exception {
        Phone author = new Phone("17600065001"), tagged = new Phone("17600065002");
        // Tag 2 is what makes the detail show the tag text checked below.
        Phone.call("User/set_user_tag", "token", author.token, "tag", "2");
        String id = author.post("1", "详情帖", "pictures", "seed/a.png;seed/b.png", "position_als", "西湖区北山街",
                "stick", tagged.id, "ext", "{\"date\":\"2026-5-1\",\"pond\":\"西湖\",\"fishtype\":\"鲫鱼\",\"bait\":\"\"}");
        // Eleven comments give a full first page of 10 plus one more on the second page.
        for (int i = 0; i < 11; i++) Phone.call("blog/blog_comment", "token", tagged.token, "to_id", id, "type", "1", "content", "评论" + i);
        Phone.call("blog/blog_liked", "token", tagged.token, "blog_id", id, "type", "1");
        // One like and a 20-gold tip produce the like count of 1 and the tip count of 20 asserted
        // on screen.
        Phone.call("blog/blog_gold", "token", tagged.token, "blog_id", id, "gold", "20");
        AppDriver app = new AppDriver().launch().tap("ll_bar");
        // `row` finds the feed row whose text holds the title, and `item` taps it.
        app.item("bar_list", BarFeedTest.row(app, "bar_list", "详情帖"));
        String s = app.screen();
        // The view count is 1 because this is the only time the post has been opened.
        for (String want : new String[]{"tv_title: #钓获分享#   详情帖", "tv_content: 详情帖的内容", "tv_location: 西湖区北山街",
                "tv_ext_date: 2026-5-1", "tv_ext_pond: 西湖", "tv_ext_fishtype: 鲫鱼", "tv_browse_num: 浏览1",
                "tv_comment_num_1: 11", "tv_zan_num_1: 1", "tv_shang_num_1: 20", "tv_tag: 路亚", "@ " + tagged.nickname}) {
            assertTrue(want + "\n" + s, s.contains(want));
        }
        // The empty `bait` value in `ext` leaves its line out of the detail.
        assertTrue(!s.contains("饵料"));
        // The `pictures` value splits on ';' into two entries, so the grid has two cells.
        assertEquals(2, ((android.widget.GridView) app.view("photo_grid", 0)).getAdapter().getCount());
        // comments: 10 a page, then the rest, then the end
        RecyclerView list = (RecyclerView) app.view("detail_list", 0);
        assertEquals(10, list.getAdapter().getItemCount());
        // Each upward drag loads the next page, and 10 + 1 = 11 rows show all comments; a third
        // drag finds none and shows the end toast.
        drag(app, -300);
        assertEquals(11, list.getAdapter().getItemCount());
        drag(app, -300);
        assertEquals("没有更多数据了", toast());
        // likes and tips tabs
        app.tap("ll_zan_1");
        assertEquals(tagged.nickname, ((TextView) inRow(app, "detail_list", 0, R.id.tv_name)).getText().toString());
        app.tap("ll_shang_1");
        assertEquals("20", ((TextView) inRow(app, "detail_list", 0, R.id.tv_gold_num)).getText().toString());
        app.tap("ll_comment_1");
        assertEquals("评论0", ((TextView) inRow(app, "detail_list", 0, R.id.tv_content)).getText().toString());
        // a deleted post says so, and back still leaves it
        Phone.call("blog/del_blog", "token", author.token, "blog_id", id);
        // The screen behind the detail is remembered so the test can show that the title back
        // button on the deleted post returns there.
        Class<?> from = app.back().activity().getClass();
        open(app, id);
        assertEquals("帖子不存在或已删除", toast());
        app.tap("title_back");
        assertEquals(from, app.activity().getClass());
    }

    @Test
    public void commentsWithEmojiAndMentionsRepliesAndLikesAComment() throws Exception {
        Phone author = new Phone("17600066001");
        String id = author.post("3", "评论帖");
        AppDriver app = open(new AppDriver().launch(), id);
        // `ime` sends the comment; a reader who is logged out is stopped before anything reaches
        // the server.
        app.type("et_comment", "路过").ime("et_comment");
        assertEquals("请先登录", toast());
        app.back().signUp("17600066002");
        String token = UserInfoUtils.getToken(app.activity());
        // Following the author puts them in the @ contact list used below.
        Phone.call("User/follow", "token", token, "to_id", author.id, "follow_type", "in");
        // Sending an empty box is refused on the device.
        open(app, id).ime("et_comment");
        assertEquals("评论内容不能为空", toast());
        // emoji from the panel, then @ the author picked from the followed users
        app.type("et_comment", "好鱼");
        ((android.widget.EditText) app.view("et_comment", 0)).setSelection(2); // typing leaves the cursor at the end
        app.tap("iv_emoj");
        ((ViewGroup) ((ViewGroup) app.view("elEmotion", 0)).getChildAt(0)).getChildAt(0).performClick();
        // An emoji is inserted as its bracketed code right after the cursor, which sits after the
        // two typed characters.
        assertEquals("好鱼[微笑]", text(app, "et_comment"));
        // Back first closes the emoji panel; the asserted class shows the activity stays.
        app.back();
        assertEquals(BarDetailActivity.class, app.activity().getClass());
        // Picks the first followed user, the author, and confirms; the mention is added to the
        // comment box.
        app.tap("iv_at").item("contact_list", 0).tap("title_right");
        assertTrue(text(app, "et_comment").contains("@" + author.nickname));
        app.ime("et_comment");
        assertEquals("评论成功", toast());
        // The newest comment's `stick` holds the id of the user mentioned in it.
        JsonObject c = Phone.ok(Phone.call("blog/blog_comment_list", "blog_id", id)).getAsJsonArray().get(0).getAsJsonObject();
        assertTrue(c.get("content").getAsString().contains("好鱼[微笑]"));
        assertEquals(author.id, c.get("stick").getAsString());
        assertEquals("1", text(app, "tv_comment_num_1"));
        // a reply to that comment, shown under it
        tapIn(app, "detail_list", 0, R.id.ll_comment);
        // Tapping a comment turns the box into a reply, and the hint names that comment's writer,
        // here the reader themself.
        assertEquals("回复" + UserInfoUtils.getUserInfo(app.activity()).getNickname() + ":", ((TextView) app.view("et_comment", 0)).getHint().toString());
        app.type("et_comment", "在哪钓的").ime("et_comment");
        c = Phone.ok(Phone.call("blog/blog_comment_list", "blog_id", id)).getAsJsonArray().get(0).getAsJsonObject();
        assertEquals("在哪钓的", c.getAsJsonArray("re_comment").get(0).getAsJsonObject().get("content").getAsString());
        ViewGroup replies = (ViewGroup) inRow(app, "detail_list", 0, R.id.reply_list);
        // Each reply row's text ends with ':' and the reply content.
        assertTrue(((TextView) replies.getChildAt(0).findViewById(R.id.css_text)).getText().toString().endsWith(":在哪钓的"));
        // like, unlike the comment
        tapIn(app, "detail_list", 0, R.id.ll_zan);
        assertEquals("点赞成功", toast());
        assertEquals("1", Phone.ok(Phone.call("blog/blog_comment_list", "blog_id", id)).getAsJsonArray().get(0).getAsJsonObject().get("liked").getAsString());
        tapIn(app, "detail_list", 0, R.id.ll_zan);
        assertEquals("取消点赞成功", toast());
        assertEquals("0", ((TextView) inRow(app, "detail_list", 0, R.id.tv_zan_num)).getText().toString());
        // the post is deleted meanwhile: the server's answer is shown
        Phone.call("blog/del_blog", "token", author.token, "blog_id", id);
        // The reply is still tried after deletion; the server's refusal comes back as the toast.
        tapIn(app, "detail_list", 0, R.id.ll_comment);
        app.type("et_comment", "还在吗").ime("et_comment");
        assertEquals("帖子不存在或已删除", toast());
    }

    @Test
    public void likesFollowsRewardsSharesCollectsAndReports() throws Exception {
        Phone author = new Phone("17600067001");
        String id = author.post("3", "打赏帖", "pictures", "seed/r.png");
        // The share button needs a logged-in user.
        AppDriver app = open(new AppDriver().launch(), id).tap("title_right_img");
        assertEquals("请先登录", toast());
        app.back().signUp("17600067002");
        String token = UserInfoUtils.getToken(app.activity());
        // `iv_zan` toggles the reader's like, which the server reports as `follow_like` 1 then 0.
        open(app, id).tap("iv_zan");
        assertEquals("点赞成功", toast());
        assertEquals(1, info(id, token).get("follow_like").getAsInt());
        app.tap("iv_zan");
        assertEquals(0, info(id, token).get("follow_like").getAsInt());
        // follow ("in") and unfollow ("out") the author
        app.tap("tv_attention");
        assertEquals("已关注", text(app, "tv_attention"));
        assertEquals(1, info(id, token).get("follow_user").getAsInt());
        app.tap("tv_attention");
        assertEquals("取消关注成功", toast());
        assertEquals("关注", text(app, "tv_attention"));
        assertEquals(0, info(id, token).get("follow_user").getAsInt());
        // tip 10 gold: it moves from the reader to the author; 200 is more than the reader has
        int mine = gold(token), theirs = gold(author.token);
        // Entry 1 of the tip list is the 10-gold amount; entry 5 (200, per the comment above)
        // exceeds the balance and leaves it unchanged.
        app.tap("ll_shang").item("shang_list", 1).tap("tv_shang");
        assertEquals("打赏成功", toast());
        assertEquals(mine - 10, gold(token));
        assertEquals(theirs + 10, gold(author.token));
        assertEquals("已赏", text(app, "tv_shang"));
        assertEquals("10", text(app, "tv_shang_num_1"));
        app.tap("ll_shang").item("shang_list", 5).tap("tv_shang");
        assertEquals("金币不足", toast());
        assertEquals(mine - 10, gold(token));
        // the share sheet: WeChat is not installed, so sharing leaves the app where it was
        app.screen();
        // Sharing with an app that isn't installed opens nothing outside and keeps the detail
        // screen.
        app.tap("title_right_img").tap("tv_wx");
        assertEquals(BarDetailActivity.class, app.activity().getClass());
        assertTrue(app.outside.isEmpty());
        // collect, uncollect
        app.tap("title_right_img").tap("ll_collect");
        assertEquals("收藏成功", toast());
        // `md_type` 1 lists collected posts, newest first, so the post is entry 0.
        JsonArray collected = Phone.ok(Phone.call("blog/get_my_collect", "token", token, "md_type", "1")).getAsJsonArray();
        assertEquals(id, collected.get(0).getAsJsonObject().get("id").getAsString());
        // Reopening the sheet shows the collected state, and tapping collect again removes it.
        assertEquals("已收藏", text(app.tap("title_right_img"), "tv_collect"));
        app.tap("ll_collect");
        assertEquals("取消收藏成功", toast());
        assertEquals(0, Phone.ok(Phone.call("blog/get_my_collect", "token", token, "md_type", "1")).getAsJsonArray().size());
        // report
        app.tap("title_right_img").tap("tv_report");
        assertEquals(ReportOtherActivity.class, app.activity().getClass());
        // The report screen gets type 0 and the post id as extras.
        assertEquals(0, app.activity().getIntent().getIntExtra("type", -1));
        assertEquals(id, app.activity().getIntent().getStringExtra("blog_id"));
        // one's own post: no tip, no collecting
        app.back().back().tap("ll_bar").tap("ll_first").tap("ll_send_bar").type("et_title", "自己的帖").type("et_content", "自己")
                .tap("tv_up_down").type("et_place_name", "西湖").tap("ll_select_fish").item("select_list", 0).tap("title_right").tap("tv_publish");
        // The reader's newest published post, from `status` 1, is the one just sent through the
        // app.
        String own = Phone.ok(Phone.call("blog/get_my_blog", "token", token, "status", "1")).getAsJsonArray().get(0).getAsJsonObject().get("id").getAsString();
        // On the reader's own post, tipping and collecting are refused by the app.
        open(app, own).tap("ll_shang");
        assertEquals("不能打赏自己", toast());
        app.tap("title_right_img").tap("ll_collect");
        assertEquals("不能收藏本人的帖子", toast());
    }

    @Test
    public void picksUpToThreeFollowedUsersAndAsksToLogInWhenTheTokenIsStale() throws Exception {
        Phone author = new Phone("17600068001");
        String id = author.post("3", "艾特帖");
        AppDriver app = new AppDriver().launch().signUp("17600068002");
        String token = UserInfoUtils.getToken(app.activity());
        String[] names = new String[4];
        for (int i = 0; i < 4; i++) {
            // The four followed users get numbers ending 0 to 3, and `names` keeps their nicknames
            // in the same order.
            Phone p = new Phone("1760006801" + i);
            names[i] = p.nickname;
            Phone.call("User/follow", "token", token, "to_id", p.id, "follow_type", "in");
        }
        open(app, id).tap("iv_at");
        assertEquals(ContactListActivity.class, app.activity().getClass());
        // Confirming with no one picked shows a toast and keeps the picker open.
        app.tap("title_right");
        assertEquals("未选择任何联系人", toast());
        // The fourth pick is refused, so only the first three names reach the box.
        for (int i = 0; i < 4; i++) app.item("contact_list", i);
        assertEquals("最多选择3个", toast());
        app.tap("title_right");
        String box = text(app, "et_comment");
        for (int i = 0; i < 3; i++) assertTrue(box, box.contains("@" + names[i]));
        assertTrue(!box.contains("@" + names[3]));
        app.ime("et_comment");
        String stick = Phone.ok(Phone.call("blog/blog_comment_list", "blog_id", id)).getAsJsonArray().get(0).getAsJsonObject().get("stick").getAsString();
        // `stick` holds one comma-separated id per mention, here three.
        assertEquals(3, stick.split(",").length);
        // logged in elsewhere: the contact list answers 4440
        Phone.login("17600068002");
        app.tap("iv_at");
        assertTrue(app.screen().contains("异地登录"));
    }
}
