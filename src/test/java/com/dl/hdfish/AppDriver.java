package com.dl.hdfish;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import backend.FishServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app under Robolectric as a user would: starts the backend stand-in and the launcher
 * activity, then taps, types and goes back by view id names, following the activities that the
 * app starts and finishes, and prints what the screen shows.
 */
public class AppDriver {
    public static FishServer server;

    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private final Deque<Integer> requestCodes = new ArrayDeque<>();
    private int toasts;
    public final List<String> outside = new ArrayList<>();

    public static FishServer server() throws Exception {
        // another run on this machine may hold the port: wait for it to end
        for (int i = 0; server == null; i++) {
            try {
                String url = RuntimeEnvironment.getApplication().getString(R.string.base_url);
                server = FishServer.start(android.net.Uri.parse(url).getPort());
            } catch (java.net.BindException e) {
                if (i == 600) throw e;
                Thread.sleep(1000);
            }
        }
        return server;
    }

    /** Starts the activity that the manifest names as the launcher. */
    public AppDriver launch() throws Exception {
        server();
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        push(intent, -1);
        settle();
        return this;
    }

    /** Starts one activity of the app with the given intent, as another screen would. */
    public AppDriver open(Intent intent) throws Exception {
        server();
        push(intent, -1);
        settle();
        return this;
    }

    @SuppressWarnings("unchecked")
    private void push(Intent intent, int requestCode) throws Exception {
        if (!stack.isEmpty()) stack.peek().pause().stop();
        Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        stack.push(Robolectric.buildActivity(c, intent).setup());
        requestCodes.push(requestCode);
    }

    public Activity activity() {
        return stack.peek().get();
    }

    /** Runs the main looper until the app and its network calls are quiet, then follows new and finished activities. */
    public void settle() throws Exception {
        for (int round = 0; round < 20; round++) {
            long quietSince = System.currentTimeMillis(), end = quietSince + 8000;
            while (System.currentTimeMillis() < end && System.currentTimeMillis() - quietSince < 300) {
                if (!shadowOf(Looper.getMainLooper()).isIdle()) {
                    shadowOf(Looper.getMainLooper()).idle();
                    quietSince = System.currentTimeMillis();
                }
                Thread.sleep(10);
            }
            if (!follow()) return;
        }
    }

    private boolean follow() throws Exception {
        Activity top = activity();
        // Robolectric logs each start in both lists: take it from both, so it is followed once
        ShadowActivity.IntentForResult next = shadowOf(top).getNextStartedActivityForResult();
        Intent plain = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Intent started = next != null ? next.intent : plain;
        if (started != null) {
            if (started.getComponent() != null && started.getComponent().getPackageName().equals(top.getPackageName())) {
                push(started, next != null ? next.requestCode : -1);
            } else {
                outside.add(started.toString());
            }
            return true;
        }
        if (top.isFinishing() && stack.size() > 1) {
            ActivityController<? extends Activity> done = stack.pop();
            int code = requestCodes.pop();
            done.pause().stop().destroy();
            Activity back = activity();
            if (code >= 0) {
                shadowOf(back).receiveResult(done.getIntent(), shadowOf(done.get()).getResultCode(), shadowOf(done.get()).getResultIntent());
            }
            stack.peek().restart().resume();
            return true;
        }
        return false;
    }

    private List<View> roots() {
        List<View> roots = new ArrayList<>();
        try {
            Class<?> g = Class.forName("android.view.WindowManagerGlobal");
            Object global = g.getMethod("getInstance").invoke(null);
            java.lang.reflect.Field f = g.getDeclaredField("mViews");
            f.setAccessible(true);
            for (Object v : (List<?>) f.get(global)) roots.add(0, (View) v);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        List<View> shown = new ArrayList<>();
        for (View v : roots) {
            if (v.getVisibility() != View.VISIBLE || v.getWindowToken() == null) continue;
            if (covered(v)) continue;
            v.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
            v.layout(0, 0, 480, Math.max(v.getMeasuredHeight(), 800));
            shown.add(v);
        }
        return shown;
    }

    /** A window of an activity below the top one. */
    private boolean covered(View root) {
        for (ActivityController<? extends Activity> c : stack) {
            if (c != stack.peek() && c.get().getWindow().getDecorView() == root) return true;
        }
        return false;
    }

    private int id(String name) {
        int id = activity().getResources().getIdentifier(name, "id", activity().getPackageName());
        if (id == 0) throw new IllegalArgumentException("no view id " + name);
        return id;
    }

    /** The n-th shown view with this id, top window first. */
    public View view(String name, int n) {
        List<View> found = new ArrayList<>();
        for (View root : roots()) collect(root, id(name), found);
        if (found.size() <= n) throw new IllegalArgumentException("no shown view " + name + (n > 0 ? " #" + n : "") + " on " + activity().getClass().getSimpleName());
        return found.get(n);
    }

    private static void collect(View v, int id, List<View> out) {
        if (!v.isShown()) return;
        if (v.getId() == id) out.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), id, out);
        }
    }

    public AppDriver tap(String name, int n) throws Exception {
        view(name, n).performClick();
        settle();
        return this;
    }

    public AppDriver tap(String name) throws Exception {
        return tap(name, 0);
    }

    public AppDriver type(String name, String text) throws Exception {
        ((EditText) view(name, 0)).setText(text);
        settle();
        return this;
    }

    /** The keyboard's action key (search, send, done) on an edit field. */
    public AppDriver ime(String name) throws Exception {
        EditText e = (EditText) view(name, 0);
        e.onEditorAction(e.getImeOptions() & android.view.inputmethod.EditorInfo.IME_MASK_ACTION);
        settle();
        return this;
    }

    /** Taps item n of a list (ListView, GridView or RecyclerView). */
    public AppDriver item(String name, int n) throws Exception {
        View list = view(name, 0);
        if (list instanceof AdapterView) {
            AdapterView<?> a = (AdapterView<?>) list;
            a.performItemClick(a.getAdapter().getView(n, null, a), n, a.getItemIdAtPosition(n));
        } else {
            RecyclerView rv = (RecyclerView) list;
            rv.scrollToPosition(n);
            roots();
            RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(n);
            if (h == null) throw new IllegalArgumentException("no item " + n + " in " + name);
            h.itemView.performClick();
        }
        settle();
        return this;
    }

    public AppDriver back() throws Exception {
        activity().onBackPressed();
        settle();
        return this;
    }

    /** The activity's name, each shown text with its view id name, and the newest toast. */
    public String screen() {
        StringBuilder sb = new StringBuilder("== " + activity().getClass().getSimpleName() + "\n");
        for (View root : roots()) texts(root, sb);
        if (ShadowToast.shownToastCount() != toasts) {
            toasts = ShadowToast.shownToastCount();
            sb.append("toast: ").append(ShadowToast.getTextOfLatestToast()).append('\n');
        }
        for (String s : outside) sb.append("outside the app: ").append(s).append('\n');
        outside.clear();
        return sb.toString();
    }

    private void texts(View v, StringBuilder sb) {
        if (!v.isShown()) return;
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t.length() == 0 && v instanceof EditText) t = "[" + ((EditText) v).getHint() + "]";
            if (t != null && t.length() > 0) {
                String name = v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : "";
                sb.append("  ").append(name).append(": ").append(t.toString().replace('\n', ' ')).append('\n');
            }
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), sb);
        }
    }

    /** Registers a new user through the app's own screens (the "Me" tab's login and register), skips the tags, and ends on the home screen logged in. */
    public AppDriver signUp(String mobile) throws Exception {
        tap("ll_personal").tap("ll_to_login").tap("tv_to_register").type("et_mobile", mobile).tap("tv_get_code");
        type("et_code", server.lastSms(mobile)).type("et_password", "secret1").type("et_password_2", "secret1");
        return tap("tv_register").tap("title_right");
    }

    /** Runs one typed step: tap ID [N] | type ID TEXT | ime ID | item ID N | back | show | signup MOBILE | page ID N (a swipe to page N of a pager). */
    public void step(String line) throws Exception {
        String[] p = line.trim().split("\\s+", 3);
        switch (p[0]) {
            case "tap": tap(p[1], p.length > 2 ? Integer.parseInt(p[2]) : 0); break;
            case "type": type(p[1], p.length > 2 ? p[2] : ""); break;
            case "ime": ime(p[1]); break;
            case "item": item(p[1], Integer.parseInt(p[2])); break;
            case "back": back(); break;
            case "signup": signUp(p[1]); break;
            case "page": ((android.support.v4.view.ViewPager) view(p[1], 0)).setCurrentItem(Integer.parseInt(p[2])); settle(); break;
            case "show": settle(); break;
            default: throw new IllegalArgumentException("unknown step: " + line);
        }
    }
}
