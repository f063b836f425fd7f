/*
 * Exercises the post editors under Robolectric: the catch editor with its required-field checks,
 * pickers, photos, map point, mentions, draft saving and a long video that is declined or trimmed,
 * the normal editor with a camera photo and a recorded video, and the place-type picker. Every
 * publish or save is checked on the server through newest(), which takes the highest id from the
 * user's own posts of a status and fetches its full fields via BarDetailTest.info. The pickers are
 * driven by tapping list items and confirming with title_right.
 */
package com.dl.hdfish.ui.bar;

import android.content.Intent;
import android.widget.GridView;

import com.dl.hdfish.AppDriver;
import com.dl.hdfish.net.NetClient;
import com.dl.hdfish.ui.bar.send.camera.VideoEditActivity;
import com.dl.hdfish.ui.bar.send.fish.FishBarActivity;
import com.dl.hdfish.ui.bar.send.select.SelectActivity;
import com.dl.hdfish.ui.h5.LoadH5Activity;
import com.dl.hdfish.ui.place.add.AddFishPlaceActivity;
import com.dl.hdfish.utils.UserInfoUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonElement;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.URL;

import static com.dl.hdfish.ui.bar.BarFeedTest.text;
import static com.dl.hdfish.ui.bar.BarFeedTest.toast;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Writing a catch post and a normal post, and the tag pickers. */
@RunWith(RobolectricTestRunner.class)
public class BarSendTest {

    /** The user's newest post of a status (1 published, 0 draft), with the full fields of blog_info. */
    static JsonObject newest(String token, String status) throws Exception {
        // Highest numeric id wins. If the user has no post of that status, id stays 0 and info is
        // asked for "0".
        int id = 0;
        for (JsonElement e : Phone.ok(Phone.call("blog/get_my_blog", "token", token, "status", status)).getAsJsonArray()) {
            id = Math.max(id, e.getAsJsonObject().get("id").getAsInt());
        }
        return BarDetailTest.info("" + id, token);
    }

    @Test
    public void writesACatchPostWithPhotosPickersPlaceAndMentionsThenADraftAndATrimmedVideo() throws Exception {
        Phone friend = new Phone("17600069001");
        AppDriver app = new AppDriver().launch().signUp("17600069002");
        String token = UserInfoUtils.getToken(app.activity());
        // Following the friend first gives the @ picker a contact to choose.
        Phone.call("User/follow", "token", token, "to_id", friend.id, "follow_type", "in");
        app.tap("ll_bar").tap("ll_first").tap("ll_send_bar");
        assertEquals(FishBarActivity.class, app.activity().getClass());
        // rules page
        app.tap("title_right");
        assertEquals(LoadH5Activity.class, app.activity().getClass());
        // The rules page is a web page whose url names 发帖规则.
        assertTrue(app.activity().getIntent().getStringExtra("url").contains("发帖规则"));
        app.back();
        // the checks, in order
        String[][] steps = {{"et_title", "钓获", "标题不能为空"}, {"et_content", "三条鲫鱼[微笑]", "请输入内容"},
                {"et_place_name", "西溪湿地", "钓场名称不能为空"}, {null, null, "请选择鱼种"}};
        app.tap("tv_up_down");
        for (String[] step : steps) {
            app.tap("tv_publish");
            // Each publish tap must show the message for the first field still missing, and the
            // loop then fills that field.
            assertEquals(step[2], toast());
            if (step[0] != null) app.type(step[0], step[1]);
        }
        // the pickers (fish several, the others one), line and brand
        app.tap("ll_select_fish").tap("title_right");
        // Confirming the fish picker with nothing chosen is refused.
        assertEquals("请选择类型", toast());
        // The fish picker takes several items: 0 and 2 give "鲫鱼,草鱼", joined with a comma. The
        // other pickers take one each.
        app.item("select_list", 0).item("select_list", 2).tap("title_right");
        app.tap("ll_select_bait").item("select_list", 1).tap("title_right");
        app.tap("ll_select_skill").item("select_list", 0).tap("title_right");
        app.tap("ll_select_long").item("select_list", 2).tap("title_right");
        app.type("et_line_weight", "2.0").type("et_brand", "光威");
        String s = app.screen();
        for (String want : new String[]{"tv_fish: 鲫鱼,草鱼", "tv_bait: 商品饵", "tv_skill: 台钓", "tv_long: 5.4米"}) assertTrue(s, s.contains(want));
        // a photo from the gallery, one more from the camera; the map point; @ a followed user
        app.tap("iv_camera").tap("rl_gallery").item("photo_grid", 1).tap("btn_1");
        // The grid counts 3 while the published post carries 2 pictures, so one grid cell is not a
        // photo.
        assertEquals(3, ((GridView) app.view("photo_grid", 0)).getAdapter().getCount());
        app.tap("tv_location").tap("tv_submit");
        // The address the map step wrote into tv_location must come back as the post's
        // position_als.
        String addr = text(app, "tv_location");
        app.tap("iv_at").item("contact_list", 0).tap("title_right");
        assertTrue(app.screen().contains("@" + friend.nickname));
        app.tap("tv_publish");
        assertEquals("发帖成功", toast());
        assertEquals(com.dl.hdfish.ui.bar.BarListActivity.class, app.activity().getClass());
        // The publish lands on BarListActivity, and every field is then read back from the server.
        JsonObject post = newest(token, "1");
        assertEquals("1", post.get("md_id").getAsString());
        assertEquals("钓获", post.get("title").getAsString());
        assertEquals("三条鲫鱼[微笑]", post.get("content").getAsString());
        assertEquals(2, post.get("pictures").getAsString().split(";").length);
        assertEquals(addr, post.get("position_als").getAsString());
        assertEquals(friend.id, post.get("stick").getAsString());
        // The catch-specific fields sit in the nested "ext" object, not at the top level.
        JsonObject ext = post.getAsJsonObject("ext");
        assertEquals("西溪湿地", ext.get("pond").getAsString());
        assertEquals("鲫鱼,草鱼", ext.get("fishtype").getAsString());
        assertEquals("商品饵", ext.get("bait").getAsString());
        assertEquals("台钓", ext.get("fishingtype").getAsString());
        assertEquals("5.4米", ext.get("longrod").getAsString());
        assertEquals("2.0", ext.get("thickline").getAsString());
        assertEquals("光威", ext.get("brand").getAsString());
        // a draft whose photos fill the nine slots: one from the gallery, one from the camera, the rest from the gallery
        app.tap("ll_send_bar").type("et_title", "草稿").type("et_content", "未完").tap("tv_up_down").type("et_place_name", "湘湖")
                .tap("ll_select_fish").item("select_list", 1).tap("title_right")
                .tap("iv_camera").tap("rl_gallery").item("photo_grid", 1).tap("btn_1").item("photo_grid", 2).tap("btn_2").tap("tv_save");
        assertEquals("保存草稿成功", toast());
        JsonObject draft = newest(token, "0");
        assertEquals("草稿", draft.get("title").getAsString());
        // The draft's pictures fill all nine slots.
        assertEquals(9, draft.get("pictures").getAsString().split(";").length);
        // a gallery video longer than 10 s: declined, the post goes without it; then trimmed and published with its cover
        System.setProperty("fish.video.ms", "15000");
        try {
            app.tap("ll_send_bar").type("et_title", "不要视频").type("et_content", "翘嘴").tap("tv_up_down").type("et_place_name", "千岛湖")
                    .tap("ll_select_fish").item("select_list", 5).tap("title_right").tap("iv_camera").tap("rl_video");
            assertTrue(app.screen().contains("视频长度大于10s,是否裁剪"));
            // Declining the trim still publishes, with an empty video field.
            app.tap("tv_cancel").tap("tv_publish");
            assertEquals("发帖成功", toast());
            assertEquals("", newest(token, "1").get("video").getAsString());
            app.tap("ll_send_bar").type("et_title", "长视频").type("et_content", "翘嘴").tap("tv_up_down").type("et_place_name", "千岛湖")
                    .tap("ll_select_fish").item("select_list", 5).tap("title_right").tap("iv_camera").tap("rl_video").tap("tv_sure");
            assertEquals(VideoEditActivity.class, app.activity().getClass());
            app.tap("tv_save").tap("tv_publish");
        } finally {
            System.clearProperty("fish.video.ms");
        }
        assertEquals("发帖成功", toast());
        post = newest(token, "1");
        assertEquals("长视频", post.get("title").getAsString());
        // The trimmed video post carries one picture, its cover.
        assertEquals(1, post.get("pictures").getAsString().split(";").length);
        // the muxer wrote the samples that the extractor read (the file's "mdat" payload), not a copy of the file
        byte[] sent = new URL(NetClient.BASE_IMG_URL + post.get("video").getAsString()).openStream().readAllBytes();
        assertArrayEquals(new byte[]{0, 0, 0, 1, 0x65, (byte) 0x88, (byte) 0x84, 0}, sent);
    }

    @Test
    public void writesANormalPostWithACameraPhotoThenARecordedVideo() throws Exception {
        AppDriver app = new AppDriver().launch().signUp("17600069101");
        String token = UserInfoUtils.getToken(app.activity());
        // A publish with nothing typed reports the title first, then the content once a title is
        // there.
        app.tap("ll_bar").tap("ll_second").tap("ll_send_bar").tap("tv_publish");
        assertEquals("标题不能为空", toast());
        app.type("et_title", "调漂求教").tap("tv_publish");
        assertEquals("请输入内容", toast());
        app.type("et_content", "台钓调四钓二[微笑]").tap("iv_camera").tap("rl_camera").tap("tv_photo").tap("tv_location").tap("tv_submit");
        // a second tap while the photo is encoded sends nothing more
        app.tapThen("tv_publish", "tv_publish");
        assertEquals("发帖成功", toast());
        // Exactly one published post proves that the double tap sent one post.
        assertEquals(1, Phone.ok(Phone.call("blog/get_my_blog", "token", token, "status", "1")).getAsJsonArray().size());
        JsonObject post = newest(token, "1");
        // md_id "2" comes from the second module's send button.
        assertEquals("2", post.get("md_id").getAsString());
        assertEquals("台钓调四钓二[微笑]", post.get("content").getAsString());
        assertEquals(1, post.get("pictures").getAsString().split(";").length);
        assertTrue(post.get("position_als").getAsString().length() > 0);
        app.tap("ll_send_bar").type("et_title", "抛竿视频").type("et_content", "抛竿").tap("iv_camera").tap("rl_camera").tap("tv_video").tap("tv_publish");
        assertEquals("发帖成功", toast());
        post = newest(token, "1");
        assertEquals("抛竿视频", post.get("title").getAsString());
        // A recorded video is stored with an .mp4 path.
        assertTrue(post.get("video").getAsString().endsWith(".mp4"));
    }

    @Test
    public void placeTypePickerReturnsTheChosenTypes() throws Exception {
        AppDriver app = new AppDriver().launch().signUp("17600069201");
        app.open(new Intent(app.activity(), AddFishPlaceActivity.class)).tap("ll_place_type");
        assertEquals(SelectActivity.class, app.activity().getClass());
        assertEquals("钓场类型", text(app, "title_name"));
        app.tap("title_right");
        // Confirming with no type chosen is refused, as in the fish picker.
        assertEquals("请选择类型", toast());
        app.item("select_list", 0).item("select_list", 3).item("select_list", 1).tap("title_right");
        assertEquals(AddFishPlaceActivity.class, app.activity().getClass());
        // Three items are chosen, and the field shows their names joined with commas.
        assertEquals("黑坑,野钓,水库", text(app, "tv_place_type"));
    }
}
