/*
 * Tests the drafts list and DraftEditActivity against drafts created through Fixture. Drafts are
 * the posts made with status "0", listed newest first with the category in 【】 before the title.
 * Rows open the video player, the photo viewer or the editor. The editor must save a draft in
 * place, keeping its id and re-sending its pictures, or publish it under the same id as a
 * published post. Published results are checked by reading the server back with Fixture.find and
 * by decoding served pictures with width. Empty title, content or place name must keep the user in
 * the editor without changing the stored draft.
 */
package com.dl.hdfish.ui.personal.draft;

import android.graphics.BitmapFactory;
import android.widget.TextView;

import com.dl.hdfish.AppDriver;
import com.dl.hdfish.net.NetClient;
import com.dl.hdfish.ui.other.big.BigPhotoActivity;
import com.dl.hdfish.ui.bar.model.BarListModel;
import com.dl.hdfish.ui.bar.send.camera.LocalVideoPlayActivity;
import com.dl.hdfish.ui.bar.send.camera.NetVideoPlayActivity;
import com.dl.hdfish.ui.personal.draft.edit.DraftEditActivity;
import com.dl.hdfish.ui.personal.model.Fixture;
import com.dl.hdfish.utils.UserInfoUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.URL;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The drafts list, editing a draft and saving or publishing it. */
@RunWith(RobolectricTestRunner.class)
public class DraftTest {

    /**
     * Casts the nth view with that id name to TextView and returns its text.
     */
    private static String text(AppDriver app, String id, int n) {
        return ((TextView) app.view(id, n)).getText().toString();
    }

    /** The width of a picture as the backend serves it. */
    private static int width(String picture) throws Exception {
        // Downloads the picture from BASE_IMG_URL plus its path and decodes it. If the bytes are
        // not an image, decodeByteArray returns null and getWidth throws.
        byte[] b = new URL(NetClient.BASE_IMG_URL + picture).openStream().readAllBytes();
        return BitmapFactory.decodeByteArray(b, 0, b.length).getWidth();
    }

    @Test
    public void draftsOpenPhotosVideoEditorAndDelete() throws Exception {
        AppDriver app = new AppDriver().launch().signUp(Fixture.mobile());
        String token = UserInfoUtils.getToken(app.activity());
        Fixture.post(token, "1", "发出去的", "1");
        // The pictures argument is two Fixture.picture paths joined by ";", the same separator
        // split on when the saved draft is checked.
        String photos = Fixture.post(token, "3", "有图草稿", "0", Fixture.picture(0xffff0000) + ";" + Fixture.picture(0xff00ff00));
        Fixture.videoPost(token, "1", "视频草稿", "0");

        app.tap("ll_personal").tap("ll_draft");
        // The video draft was made last, so it is row 0.
        assertEquals("【钓获分享】 视频草稿", text(app, "tv_title", 0));
        assertEquals("【渔具交流】 有图草稿", text(app, "tv_title", 1));
        assertFalse(app.screen().contains("发出去的"));

        app.tap("rl_video", 0);
        assertEquals(NetVideoPlayActivity.class, app.activity().getClass());
        assertEquals(NetClient.BASE_IMG_URL + Fixture.find(token, "0", "视频草稿").getVideo(), app.activity().getIntent().getStringExtra("url"));
        // Tapping the second photo opens the viewer with both URLs and position 1.
        app.back().item("photo_grid", 1);
        assertEquals(BigPhotoActivity.class, app.activity().getClass());
        assertEquals(2, app.activity().getIntent().getStringArrayListExtra("imgUrls").size());
        assertEquals(1, app.activity().getIntent().getIntExtra("position", -1));

        // The editor receives the draft's blog_id and its md_id "3", and fills the title from the
        // draft.
        app.back().tap("ll_edit", 1);
        assertEquals(DraftEditActivity.class, app.activity().getClass());
        assertEquals(photos, app.activity().getIntent().getStringExtra("blog_id"));
        assertEquals("3", app.activity().getIntent().getStringExtra("md_id"));
        assertEquals("有图草稿", text(app, "et_title", 0));

        // Leaving the editor asks for confirmation first. Then row 0, the video draft, is deleted
        // with a confirm, and the server no longer finds it.
        String s = app.tap("title_back").tap("tv_sure").tap("ll_delete", 0).tap("tv_sure").screen();
        assertTrue(s, s.contains("删除成功") && !s.contains("视频草稿") && s.contains("有图草稿"));
        assertNull(Fixture.find(token, "0", "视频草稿"));
    }

    @Test
    public void editedDraftIsSavedWithItsPicturesThenPublished() throws Exception {
        AppDriver app = new AppDriver().launch().signUp(Fixture.mobile());
        String token = UserInfoUtils.getToken(app.activity());
        String id = Fixture.post(token, "3", "有图草稿", "0", Fixture.picture(0xffff0000) + ";" + Fixture.picture(0xff00ff00));
        String before = Fixture.find(token, "0", "有图草稿").getPictures();

        app.tap("ll_personal").tap("ll_draft").tap("ll_edit", 0).type("et_title", "改过的草稿").type("et_content", "新的内容");
        // a publish tap while the pictures are fetched for the save does nothing
        app.tapThen("tv_save", "tv_publish");
        assertTrue(app.screen().contains("保存草稿成功"));
        assertEquals("【渔具交流】 改过的草稿", text(app, "tv_title", 0));
        BarListModel saved = Fixture.find(token, "0", "改过的草稿");
        assertEquals(id, saved.getId());
        assertEquals("新的内容", saved.getContent());
        // Saving keeps the draft's id and its two pictures, but their stored paths differ from
        // before, so the save sends the pictures again.
        assertEquals(2, saved.getPictures().split(";").length);
        assertNotEquals(before, saved.getPictures());

        // the gallery's photo (64 px wide) replaces the draft's two, read from the phone
        String s = app.tap("ll_edit", 0).tap("iv_camera").tap("rl_gallery").tap("tv_publish").screen();
        // After publishing, the only draft is gone and the list shows its empty text.
        assertTrue(s, s.contains("发帖成功") && s.contains("还没有留下任何内容"));
        assertEquals(id, Fixture.find(token, "1", "改过的草稿").getId());
        // 64 is the gallery photo's width named in the comment above, so the published picture is
        // the one read from the phone.
        assertEquals(64, width(Fixture.find(token, "1", "改过的草稿").getPictures()));
    }

    @Test
    public void videoDraftIsPublishedInPlace() throws Exception {
        AppDriver app = new AppDriver().launch().signUp(Fixture.mobile());
        String token = UserInfoUtils.getToken(app.activity());
        Fixture.post(token, "1", "空草稿", "0");
        String id = Fixture.videoPost(token, "1", "视频草稿", "0");

        // opened a second time, the draft plays the video it downloaded the first time
        app.tap("ll_personal").tap("ll_draft").tap("ll_edit", 0).tap("title_back").tap("tv_sure").tap("ll_edit", 0).tap("rl_video");
        assertEquals(LocalVideoPlayActivity.class, app.activity().getClass());
        // The path extra is a local .mp4 file, not a server URL.
        assertTrue(app.activity().getIntent().getStringExtra("path").endsWith(".mp4"));
        String s = app.back().tap("tv_publish").screen();
        // Publishing the video draft leaves 空草稿 as the only draft in the list.
        assertTrue(s, s.contains("发帖成功") && s.contains("空草稿"));
        BarListModel post = Fixture.find(token, "1", "视频草稿");
        assertEquals(id, post.getId());
        assertFalse(post.getVideo().isEmpty());
        // a video picked for a draft that had none goes out with its frame as the cover, read from the phone
        // (the backend answers a path it does not hold with a 16 px placeholder)
        s = app.tap("ll_edit", 0).tap("iv_camera").tap("rl_video").tap("tv_publish").screen();
        assertTrue(s, s.contains("发帖成功") && s.contains("还没有留下任何内容"));
        post = Fixture.find(token, "1", "空草稿");
        assertFalse(post.getVideo().isEmpty());
        // Not 16 px wide means the cover was not the backend's placeholder, so a frame was
        // uploaded.
        assertNotEquals(16, width(post.getPictures()));
    }

    /** The editor checks title, content and the fishing details' place name; a stale token (4440) on the list asks to log in again. */
    @Test
    public void emptyFieldsAndStaleToken() throws Exception {
        String mobile = Fixture.mobile();
        AppDriver app = new AppDriver().launch().signUp(mobile);
        String token = UserInfoUtils.getToken(app.activity());
        // The extra arguments give no pictures and an "ext" JSON with pond and fishtype, so the
        // editor has fishing details whose place name can be cleared.
        Fixture.post(token, "1", "草稿", "0", "", "ext", "{\"pond\":\"湘湖\",\"fishtype\":\"鲫鱼\"}");

        app.tap("ll_personal").tap("ll_draft").tap("ll_edit", 0);
        assertTrue(app.type("et_title", "").tap("tv_save").screen().contains("标题不能为空"));
        assertTrue(app.type("et_title", "标题").type("et_content", "").tap("tv_publish").screen().contains("请输入内容"));
        // tv_up_down opens the fishing details so that et_place_name can be cleared.
        assertTrue(app.type("et_content", "内容").tap("tv_up_down").type("et_place_name", "").tap("tv_save").screen().contains("钓场名称不能为空"));
        assertEquals(DraftEditActivity.class, app.activity().getClass());
        // None of the three refused actions may leave the editor or publish the draft.
        assertNotNull(Fixture.find(token, "0", "草稿"));

        Fixture.loginElsewhere(mobile);
        // Leaving the editor returns to the drafts list, which reloads with the stale token and
        // shows 异地登录.
        assertTrue(app.tap("title_back").tap("tv_sure").screen().contains("异地登录"));
    }
}
