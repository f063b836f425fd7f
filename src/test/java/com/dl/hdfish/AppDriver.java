package com.dl.hdfish;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.MediaFormat;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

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
    private final Set<String> videos = new HashSet<>();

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
            videoTracks();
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

    /**
     * The device's media framework reading the videos the picker hands out: the payload of a
     * file's "mdat" box is the one sample of its video track, which lasts as long as the picker says.
     */
    private void videoTracks() throws Exception {
        File[] files = new File(RuntimeEnvironment.getApplication().getCacheDir(), "mediapicker").listFiles();
        for (File file : files == null ? new File[0] : files) {
            if (!file.getName().endsWith(".mp4") || !videos.add(file.getPath())) continue;
            byte[] b = Files.readAllBytes(file.toPath());
            for (int at = 0, size; at + 8 <= b.length && (size = ByteBuffer.wrap(b, at, 4).getInt()) >= 8; at += size) {
                if (!new String(b, at + 4, 4, StandardCharsets.US_ASCII).equals("mdat")) continue;
                MediaFormat format = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, 640, 360);
                format.setLong(MediaFormat.KEY_DURATION, Long.getLong("fish.video.ms", 5000) * 1000);
                ShadowMediaExtractor.addTrack(DataSource.toDataSource(file.getPath()), format, Arrays.copyOfRange(b, at + 8, at + size));
            }
        }
    }

    private boolean follow() throws Exception {
        Activity top = activity();
        ShadowActivity.IntentForResult next = shadowOf(top).getNextStartedActivityForResult();
        // each start is listed both app-wide and with its request code: take it from both lists
        Intent any = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Intent started = next != null ? next.intent : any;
        if (started != null) {
            ActivityController<? extends Activity> task = started.getComponent() == null ? null : singleTask(started);
            if (task != null) {
                // a singleTask activity already running: those above it close, and it gets the intent
                while (stack.peek() != task) {
                    ActivityController<? extends Activity> c = stack.pop();
                    requestCodes.pop();
                    if (c.get() == top) c.pause().stop();
                    c.destroy();
                }
                if (task.get() == top) task.pause(); else task.restart();
                task.newIntent(started).resume();
            } else if (started.getComponent() != null && started.getComponent().getPackageName().equals(top.getPackageName())) {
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

    /** The running instance of the activity the intent starts, when the manifest makes it singleTask. */
    private ActivityController<? extends Activity> singleTask(Intent intent) throws Exception {
        if (!intent.getComponent().getPackageName().equals(RuntimeEnvironment.getApplication().getPackageName())) return null;
        ActivityInfo info = RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(intent.getComponent(), 0);
        for (ActivityController<? extends Activity> c : stack) {
            if (info.launchMode == ActivityInfo.LAUNCH_SINGLE_TASK && c.get().getClass().getName().equals(info.name)) return c;
        }
        return null;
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

    /** Taps one view, then another once the first tap's debounce (ButterKnife's) is over, before the first tap's work has run. */
    public AppDriver tapThen(String first, String second) throws Exception {
        view(first, 0).performClick();
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        return tap(second);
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

    /** Taps item n of a list (ListView, GridView, RecyclerView, a pager or a group of views). */
    public AppDriver item(String name, int n) throws Exception {
        View list = view(name, 0);
        if (list instanceof com.baidu.mapapi.map.MapView) {
            // a marker of the map
            com.baidu.mapapi.map.BaiduMap map = ((com.baidu.mapapi.map.MapView) list).getMap();
            map.performMarkerClick(map.getMarkers().get(n));
        } else if (list instanceof AdapterView) {
            AdapterView<?> a = (AdapterView<?>) list;
            a.performItemClick(a.getAdapter().getView(n, null, a), n, a.getItemIdAtPosition(n));
        } else if (!(list instanceof RecyclerView) && pager(list) == null) {
            ((ViewGroup) list).getChildAt(n).performClick(); // a group of views, as a row of tags
        } else if (!(list instanceof RecyclerView)) {
            // a pager (or a view holding one, as a banner): show page n and tap it
            ViewPager pager = pager(list);
            pager.setCurrentItem(n, false);
            roots();
            for (int i = 0; i < pager.getChildCount(); i++) {
                if (pager.getChildAt(i).getLeft() == pager.getScrollX()) pager.getChildAt(i).performClick();
            }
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

    /** Long-presses item n of a list (ListView or GridView). */
    public AppDriver hold(String name, int n) throws Exception {
        AdapterView<?> a = (AdapterView<?>) view(name, 0);
        a.getOnItemLongClickListener().onItemLongClick(a, a.getAdapter().getView(n, null, a), n, a.getItemIdAtPosition(n));
        settle();
        return this;
    }

    /**
     * Drags a pull-to-refresh layout as a finger would: down from the top of its content to
     * refresh, or (up) up from the end of its content to load more.
     */
    public AppDriver pull(String name, boolean up) throws Exception {
        ViewGroup frame = (ViewGroup) view(name, 0);
        for (int i = 0; i < frame.getChildCount(); i++) {
            View c = frame.getChildAt(i);
            if (c instanceof AbsListView) ((AbsListView) c).setSelection(up ? ((AbsListView) c).getCount() - 1 : 0);
            else if (c instanceof RecyclerView) ((RecyclerView) c).scrollToPosition(up ? ((RecyclerView) c).getAdapter().getItemCount() - 1 : 0);
            else c.scrollTo(0, up ? 1 << 20 : 0);
        }
        roots();
        long t = android.os.SystemClock.uptimeMillis();
        float from = up ? 600 : 100, to = up ? 100 : 600;
        frame.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 240, from, 0));
        frame.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 240, (from + to) / 2, 0));
        frame.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 240, to, 0));
        frame.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 240, to, 0));
        settle();
        return this;
    }

    /** Answers the system's permission dialog for the top activity with "allow". */
    public AppDriver allow() throws Exception {
        ShadowActivity.PermissionsRequest asked = shadowOf(activity()).getLastRequestedPermission();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        int[] granted = new int[asked.requestedPermissions.length];
        activity().onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, granted);
        settle();
        return this;
    }

    private static ViewPager pager(View v) {
        if (v instanceof ViewPager) return (ViewPager) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            ViewPager p = pager(((ViewGroup) v).getChildAt(i));
            if (p != null) return p;
        }
        return null;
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
        int[] at = new int[2];
        v.getLocationInWindow(at);
        // hidden, or beside the screen (another page of a pager)
        if (!v.isShown() || at[0] >= 480 || at[0] + v.getWidth() <= 0) return;
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t.length() == 0 && v instanceof EditText) t = "[" + ((EditText) v).getHint() + "]";
            if (t != null && t.length() > 0) {
                String name = v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : "";
                sb.append("  ").append(name).append(": ").append(t.toString().replace('\n', ' ')).append('\n');
            }
        }
        if (v instanceof WebView && shadowOf((WebView) v).getLastLoadedUrl() != null) {
            sb.append("  ").append(v.getResources().getResourceEntryName(v.getId())).append(" url: ").append(shadowOf((WebView) v).getLastLoadedUrl()).append('\n');
        } else if (v instanceof WebView && shadowOf((WebView) v).getLastLoadDataWithBaseURL() != null) {
            sb.append("  ").append(v.getResources().getResourceEntryName(v.getId())).append(" html: ").append(shadowOf((WebView) v).getLastLoadDataWithBaseURL().data).append('\n');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), sb);
        }
    }

    /** Registers a new user through the app's own screens (the "Me" tab's login and register), skips the tags, and ends on the home tab logged in. */
    public AppDriver signUp(String mobile) throws Exception {
        tap("ll_personal").tap("ll_to_login").tap("tv_to_register").type("et_mobile", mobile).tap("tv_get_code");
        type("et_code", server.lastSms(mobile)).type("et_password", "secret1").type("et_password_2", "secret1");
        return tap("tv_register").tap("title_right").tap("ll_homepage");
    }

    /** Runs one typed step: tap ID [N] | type ID TEXT | ime ID | item ID N | hold ID N | page ID N | pull ID | push ID | allow | signup MOBILE | wait N | wechat CODE | gps on|off | install PACKAGE | back | show; sms:MOBILE stands for the last SMS code. */
    public void step(String line) throws Exception {
        // "sms:MOBILE" stands for the code last sent to that mobile, as read off its SMS
        java.util.regex.Matcher sms = java.util.regex.Pattern.compile("sms:(\\d+)").matcher(line);
        if (sms.find()) line = line.replace(sms.group(), String.valueOf(server.lastSms(sms.group(1))));
        String[] p = line.trim().split("\\s+", 3);
        switch (p[0]) {
            case "tap": tap(p[1], p.length > 2 ? Integer.parseInt(p[2]) : 0); break;
            case "type": type(p[1], p.length > 2 ? p[2] : ""); break;
            case "ime": ime(p[1]); break;
            case "item": item(p[1], Integer.parseInt(p[2])); break;
            case "hold": hold(p[1], Integer.parseInt(p[2])); break;
            case "signup": signUp(p[1]); break;
            case "allow": allow(); break;
            case "pull": pull(p[1], false); break;
            case "push": pull(p[1], true); break;
            case "wait": // N seconds pass: the app's delayed work runs
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(Long.parseLong(p[1])));
                settle();
                break;
            case "wechat": // the WeChat app answers a sign-in request with the user's consent
                open(com.dl.hdfish.ui.personal.WeChatApp.authResponse(0, p[1]));
                break;
            case "gps": // the system's location setting, as the user turns it on or off
                shadowOf((android.location.LocationManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.LOCATION_SERVICE))
                        .setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, p[1].equals("on"));
                break;
            case "install": // another app is installed on the phone, as a map app
                android.content.pm.PackageInfo app = new android.content.pm.PackageInfo();
                app.packageName = p[1];
                shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(app);
                break;
            case "back": back(); break;
            case "page": ((android.support.v4.view.ViewPager) view(p[1], 0)).setCurrentItem(Integer.parseInt(p[2]), false); settle(); break;
            case "show": settle(); break;
            default: throw new IllegalArgumentException("unknown step: " + line);
        }
    }
}
