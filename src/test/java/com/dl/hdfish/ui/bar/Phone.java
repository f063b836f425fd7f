package com.dl.hdfish.ui.bar;

import com.dl.hdfish.AppDriver;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigInteger;
import java.security.MessageDigest;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Another user's phone: registers, logs in and acts on the backend stand-in over HTTP, as a second
 * copy of the app would; also reads what the app's user has written there.
 */
final class Phone {
    private static final OkHttpClient HTTP = new OkHttpClient();
    final String mobile, token, id, nickname;

    /** Registers the mobile (SMS code, password "secret1") and logs in. */
    Phone(String mobile) throws Exception {
        this.mobile = mobile;
        String time = String.valueOf(System.currentTimeMillis() / 1000).substring(0, 7);
        ok(call("User/get_sms_captcha", "mobile", mobile, "unique", md5("fish" + mobile.substring(7) + mobile + time)));
        ok(call("User/register", "mobile", mobile, "captcha", AppDriver.server.lastSms(mobile), "password", "secret1"));
        JsonObject me = login(mobile);
        token = me.get("token").getAsString();
        id = me.get("u_id").getAsString();
        nickname = me.get("nickname").getAsString();
    }

    /** Logs the mobile in again, as from another phone: the token held elsewhere goes stale (4440). */
    static JsonObject login(String mobile) throws Exception {
        return ok(call("User/login", "mobile", mobile, "password", md5("secret1"))).getAsJsonObject();
    }

    /** Publishes a post in module md and returns its id; video (if not null) goes as a multipart file. */
    String post(String md, String title, String... more) throws Exception {
        String[] kv = {"token", token, "md_id", md, "title", title, "content", title + "的内容", "status", "1"};
        String[] all = new String[kv.length + more.length];
        System.arraycopy(kv, 0, all, 0, kv.length);
        System.arraycopy(more, 0, all, kv.length, more.length);
        ok(call("blog/send_blog", all));
        return newest();
    }

    /** A video post: the file as the multipart part "video", its cover in pictures. */
    String postVideo(String md, String title) throws Exception {
        MultipartBody.Builder b = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("token", token).addFormDataPart("md_id", md).addFormDataPart("title", title)
                .addFormDataPart("content", "视频").addFormDataPart("status", "1").addFormDataPart("pictures", "seed/cover.png")
                .addFormDataPart("video", "v.mp4", RequestBody.create(MediaType.parse("video/mp4"), new byte[]{0, 0, 0, 8}));
        ok(send("blog/send_blog", b.build()));
        return newest();
    }

    private String newest() throws Exception {
        int max = 0;
        for (JsonElement e : mine("1")) max = Math.max(max, e.getAsJsonObject().get("id").getAsInt());
        return String.valueOf(max);
    }

    /** This phone's posts of a status (1 published, 0 drafts), newest first. */
    JsonArray mine(String status) throws Exception {
        return ok(call("blog/get_my_blog", "token", token, "status", status)).getAsJsonArray();
    }

    /** POSTs the form to a backend path and returns the envelope. */
    static JsonObject call(String path, String... kv) throws Exception {
        FormBody.Builder b = new FormBody.Builder();
        for (int i = 0; i < kv.length; i += 2) b.add(kv[i], kv[i + 1]);
        return send(path, b.build());
    }

    private static JsonObject send(String path, RequestBody body) throws Exception {
        Request req = new Request.Builder().url("http://127.0.0.1:" + AppDriver.server().port() + "/" + path).post(body).build();
        try (okhttp3.Response res = HTTP.newCall(req).execute()) {
            return new JsonParser().parse(res.body().string()).getAsJsonObject();
        }
    }

    /** The data of a 200 envelope. */
    static JsonElement ok(JsonObject envelope) {
        if (envelope.get("code").getAsInt() != 200) throw new AssertionError(envelope.toString());
        return envelope.get("data");
    }

    static String md5(String s) throws Exception {
        return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"))));
    }
}
