package com.dl.hdfish.ui.personal.model;

import com.dl.hdfish.AppDriver;
import com.dl.hdfish.net.FishApi;
import com.dl.hdfish.net.NetClient;
import com.dl.hdfish.ui.personal.login.model.UserModel;
import com.dl.hdfish.utils.RxDataUtils;
import com.dl.hdfish.utils.RxEncryptUtils;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;

/**
 * Data the "Me" pages need, made through the app's own FishApi (as its presenters call it) against
 * the backend stand-in: other users, their posts, follows, collections, places.
 */
public final class Fixture {

    private static int next = (int) (System.nanoTime() % 9000000);

    /** A mobile number no other test of this run has used. */
    public static synchronized String mobile() {
        return "1379" + (1000000 + next++ % 9000000);
    }

    private static FishApi api() throws Exception {
        AppDriver.server();
        return NetClient.getInstance().getFishApi();
    }

    private static Map<String, String> map(String... kv) {
        Map<String, String> m = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put(kv[i], kv[i + 1]);
        return m;
    }

    private static void ok(retrofit2.Call<com.dl.hdfish.net.NoDataModel> call) throws Exception {
        com.dl.hdfish.net.NoDataModel m = call.execute().body();
        assertEquals(m.getMessage(), 200, m.getCode());
    }

    /** Registers (SMS code as RegisterActivity asks for it) and logs in another user. */
    public static UserModel user(String mobile) throws Exception {
        String time = RxDataUtils.formatTimeStart7(System.currentTimeMillis() / 1000 + "");
        ok(api().sendSms(mobile, RxEncryptUtils.encryptMD5ToString("fish" + RxDataUtils.formatCardEnd4(mobile) + mobile + time)));
        ok(api().register(mobile, "secret1", AppDriver.server.lastSms(mobile)));
        return api().login(map("mobile", mobile, "password", RxEncryptUtils.encryptMD5ToString("secret1"), "alias", "a"))
                .execute().body().getData();
    }

    /** Logs the user in again elsewhere: the token the app holds becomes stale (4440). */
    public static void loginElsewhere(String mobile) throws Exception {
        api().login(map("mobile", mobile, "password", RxEncryptUtils.encryptMD5ToString("secret1"), "alias", "b")).execute();
    }

    /** A post (status 1) or a draft (status 0) in module md; returns its id. */
    public static String post(String token, String md, String title, String status) throws Exception {
        return post(token, md, title, status, "");
    }

    /** The same with pictures (";"-joined, as the post editors send them) and more fields (such as ext). */
    public static String post(String token, String md, String title, String status, String pictures, String... more) throws Exception {
        Map<String, String> fields = map("token", token, "md_id", md, "title", title, "content", title + "的内容", "status", status,
                "pictures", pictures);
        fields.putAll(map(more));
        ok(api().sendBlog(fields));
        return find(token, status, title).getId();
    }

    /** A small picture as the editors send it (base64). */
    public static String picture(int color) {
        android.graphics.Bitmap b = android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        return com.dl.hdfish.utils.RxPhotoUtils.Bitmap2StrByBase64(b);
    }

    /** A post or draft with a video (multipart, as the post editors send it) and its cover picture. */
    public static String videoPost(String token, String md, String title, String status) throws Exception {
        Map<String, okhttp3.RequestBody> parts = new HashMap<>();
        for (Map.Entry<String, String> e : map("token", token, "md_id", md, "title", title, "content", title + "的内容",
                "status", status, "pictures", picture(0xff0000ff)).entrySet()) {
            parts.put(e.getKey(), okhttp3.RequestBody.create(okhttp3.MediaType.parse("text/plain"), e.getValue()));
        }
        okhttp3.MultipartBody.Part video = okhttp3.MultipartBody.Part.createFormData("video", "v.mp4",
                okhttp3.RequestBody.create(okhttp3.MediaType.parse("multipart/form-data"), new byte[2048]));
        ok(api().sendBlogWithVideo(parts, video));
        return find(token, status, title).getId();
    }

    /** The user's post (status 1) or draft (0) with this title, as get_my_blog lists it. */
    public static com.dl.hdfish.ui.bar.model.BarListModel find(String token, String status, String title) throws Exception {
        for (com.dl.hdfish.ui.bar.model.BarListModel m : api().getMyBar(map("token", token, "status", status, "page", "1", "limit", "100"))
                .execute().body().getData()) {
            if (m.getTitle().equals(title)) return m;
        }
        return null;
    }

    public static void delete(String token, String blogId) throws Exception {
        ok(api().delBlog(token, blogId));
    }

    public static void follow(String token, String userId) throws Exception {
        ok(api().attentionOther(token, userId, "in"));
    }

    public static void collect(String token, String blogId) throws Exception {
        ok(api().collectBar(blogId, token, "1"));
    }

    /** A comment on a post (type 1) or a reply to a comment (type 2); returns the newest comment's id on the post. */
    public static String comment(String token, String toId, String type, String blogId, String text) throws Exception {
        ok(api().commentBar(map("token", token, "to_id", toId, "type", type, "content", text)));
        long id = 0;
        for (com.dl.hdfish.ui.bar.model.BarCommentModel c : api().getBarCommentList(map("blog_id", blogId)).execute().body().getData()) {
            id = Math.max(id, Long.parseLong(c.getId()));
        }
        return "" + id;
    }

    public static void followPlace(String token, String placeId) throws Exception {
        ok(api().placeAttention(token, placeId, "1"));
    }

    public static void commentPlace(String token, String placeId, String text) throws Exception {
        ok(api().commentPlace(map("token", token, "pond_id", placeId, "comment", text, "score", "4")));
    }

    public static void addPlace(String token, String name) throws Exception {
        ok(api().addPlace(map("token", token, "name", name, "latitude", "30.3", "longitude", "120.1",
                "position_als", "杭州市西湖区" + name, "pond_type", "2", "free_type", "1")));
    }

    /** Scrolls a list to its end and pulls it up past the footer, as a finger would: the list's pull layout loads more. */
    public static AppDriver pullUp(AppDriver app, android.support.v7.widget.RecyclerView list) throws Exception {
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        app.screen();
        android.view.View ptr = list;
        while (!(ptr instanceof in.srain.cube.views.ptr.PtrFrameLayout)) ptr = (android.view.View) ptr.getParent();
        long t = android.os.SystemClock.uptimeMillis();
        int[] ys = {600, 560, 200, 200};
        int[] actions = {0, 2, 2, 1}; // down, move, move, up
        for (int i = 0; i < 4; i++) {
            android.view.MotionEvent e = android.view.MotionEvent.obtain(t, t, actions[i], 100, ys[i], 0);
            ptr.dispatchTouchEvent(e);
            e.recycle();
        }
        app.settle();
        return app;
    }
}
