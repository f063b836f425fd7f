package com.dl.hdfish.ui.message;

import android.os.Looper;

import com.dl.hdfish.AppDriver;
import com.dl.hdfish.ui.bar.model.BarListModel;
import com.dl.hdfish.ui.bar.presenter.SendBarPresenter;
import com.dl.hdfish.ui.bar.view.SendBarView;
import com.dl.hdfish.ui.message.model.AtMessageModel;
import com.dl.hdfish.ui.message.presenter.AtMessagePresenter;
import com.dl.hdfish.ui.message.view.AtMessageView;
import com.dl.hdfish.ui.other.presenter.OtherInfoPresenter;
import com.dl.hdfish.ui.other.view.OtherInfoView;
import com.dl.hdfish.ui.personal.login.model.UserModel;
import com.dl.hdfish.ui.personal.login.presenter.LoginPresenter;
import com.dl.hdfish.ui.personal.login.view.LoginView;
import com.dl.hdfish.ui.personal.presenter.MyBarPresenter;
import com.dl.hdfish.ui.personal.register.presenter.RegisterPresenter;
import com.dl.hdfish.ui.personal.register.view.RegisterView;
import com.dl.hdfish.ui.personal.view.MyBarView;
import com.dl.hdfish.utils.RxDataUtils;
import com.dl.hdfish.utils.RxEncryptUtils;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Another user of the app, registered and acting through the app's own presenters (as on their
 * phone) against the backend stand-in, while the app under test shows the first user.
 */
public class Peer {
    public final String mobile;
    public UserModel user;
    /** The view callbacks the presenters made, and the first argument of the last one. */
    private final List<String> calls = new ArrayList<>();
    private Object last;

    /** Registers a new user with the SMS code and logs them in. */
    public Peer(String mobile) throws Exception {
        this.mobile = mobile;
        AppDriver.server();
        RegisterPresenter register = new RegisterPresenter(view(RegisterView.class));
        String time = RxDataUtils.formatTimeStart7(System.currentTimeMillis() / 1000 + "");
        register.sendSms(mobile, RxEncryptUtils.encryptMD5ToString("fish" + RxDataUtils.formatCardEnd4(mobile) + mobile + time));
        await("sendSuccess");
        register.register(mobile, "secret1", AppDriver.server.lastSms(mobile));
        await("registerSuccess");
        login();
    }

    /** The app's own user, acting with the token it holds. */
    public Peer(UserModel user) {
        this.mobile = user.getUsername();
        this.user = user;
    }

    /** Logs in (again): a session that held the user's former token now gets 4440. */
    public void login() throws Exception {
        Map<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("password", RxEncryptUtils.encryptMD5ToString("secret1"));
        map.put("alias", "peer");
        new LoginPresenter(view(LoginView.class)).login(map);
        await("loginSuccess");
    }

    private String token() {
        return String.valueOf(user.getToken());
    }

    /**
     * Publishes a post in module 1 (the one profiles list) that mentions the users of stick ("7,9"),
     * with pictures ("a.jpg;b.jpg", may be empty); returns its id as the user's post list shows it.
     */
    @SuppressWarnings("unchecked")
    public String post(String title, String stick, String pictures) throws Exception {
        Map<String, String> map = new HashMap<>();
        map.put("token", token());
        map.put("md_id", "1");
        map.put("title", title);
        map.put("content", title + "的内容");
        map.put("status", "1");
        map.put("stick", stick);
        map.put("pictures", pictures);
        new SendBarPresenter(view(SendBarView.class)).sendBar(map);
        await("sendSuccess");
        Map<String, String> list = new HashMap<>();
        list.put("user_id", user.getU_id());
        list.put("md_id", "1");
        list.put("token", "");
        new OtherInfoPresenter(view(OtherInfoView.class)).getOtherBlog(list);
        await("setBlog");
        for (BarListModel p : (List<BarListModel>) last) if (p.getTitle().equals(title)) return p.getId();
        throw new AssertionError("post not listed: " + title);
    }

    public void delete(String postId) throws Exception {
        new MyBarPresenter(view(MyBarView.class)).delBar(token(), postId);
        await("delSuccess");
    }

    /** Comments on post toId (type "1") or replies to comment toId (type "2"), mentioning stick. */
    public void comment(String type, String toId, String content, String stick) throws Exception {
        Map<String, String> map = new HashMap<>();
        map.put("token", token());
        map.put("type", type);
        map.put("to_id", toId);
        map.put("content", content);
        map.put("stick", stick);
        new AtMessagePresenter(view(AtMessageView.class)).commentBar(map);
        await("commentSuccess");
    }

    /** The contents of the user's "@我的" messages, newest first. */
    @SuppressWarnings("unchecked")
    public List<String> mentions() throws Exception {
        Map<String, String> map = new HashMap<>();
        map.put("token", token());
        map.put("page", "1");
        map.put("limit", "10");
        new AtMessagePresenter(view(AtMessageView.class)).getAtMessage(map);
        await("setAtMessage");
        List<String> l = new ArrayList<>();
        for (AtMessageModel m : (List<AtMessageModel>) last) l.add(m.getContent());
        return l;
    }

    /** Follows ("in") or unfollows ("out") another user. */
    public void follow(String userId, String type) throws Exception {
        new OtherInfoPresenter(view(OtherInfoView.class)).followOther(token(), userId, type);
        await("followSuccess");
    }

    /** A chat message from this user to another, handed to the chat host as their phone sends it. */
    public void chat(UserModel to, String text) {
        EMMessage message = EMMessage.createTxtSendMessage(text, to.getHuanxin());
        message.setFrom(user.getHuanxin());
        message.setAttribute("fh", user.getHeadimg());
        message.setAttribute("fn", user.getNickname());
        message.setAttribute("fi", user.getU_id());
        message.setAttribute("th", to.getHeadimg());
        message.setAttribute("tn", to.getNickname());
        message.setAttribute("ti", to.getU_id());
        EMClient.getInstance().chatManager().deliverMessage(message);
    }

    @SuppressWarnings("unchecked")
    private <T> T view(Class<T> type) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class[]{type}, (proxy, m, args) -> {
            if (m.getName().equals("loginSuccess")) user = (UserModel) args[0];
            calls.add(m.getName());
            last = args == null ? null : args[0];
            return null;
        });
    }

    /** Runs the main looper until the presenter has called back with this name. */
    private void await(String name) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!calls.contains(name) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("expected " + name + " but got " + calls, calls.contains(name));
        calls.clear();
    }
}
