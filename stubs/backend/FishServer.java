/*
 * Stand-in for the app's backend (the server behind net/FishApi), which cannot be had.
 * A small HTTP server on 127.0.0.1 (com.sun.net.httpserver + Gson) that answers every FishApi
 * path with the JSON envelope {"code":200,"message":"...","data":...}, computed from the request
 * and from in-memory state seeded from /backend/seed.json. Uploaded files are kept in a temp
 * folder and served back by GET; any other image path gets a small generated PNG.
 */
package backend;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.*;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

public final class FishServer {

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    /** 4440：token 已被同一用户的新登录替换，或无效。 */
    static final int RELOGIN = 4440;

    /** A route: computes the envelope's data from the request (and may set req.msg). */
    interface Handler {
        Object handle(Req r);
    }

    /** An error answer: the envelope carries this code and message and no data. */
    static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** One POST: its form or multipart fields, its file parts, and the message to answer with. */
    static final class Req {
        final Map<String, String> p = new HashMap<>();
        final Map<String, byte[]> files = new HashMap<>();
        final Map<String, String> fileNames = new HashMap<>();
        String msg = "请求成功";

        String s(String key) {
            String v = p.get(key);
            return v == null ? "" : v.trim();
        }

        String need(String key, String error) {
            String v = s(key);
            if (v.isEmpty()) throw new Fail(400, error);
            return v;
        }

        int i(String key, int def) {
            double v = num(s(key));
            return Double.isNaN(v) ? def : (int) v;
        }

        double d(String key) {
            return num(s(key));
        }
    }

    // ---------------------------------------------------------------- state

    static final class User {
        String id, mobile, password, token, alias = "", upKey;
        String nickname, headimg = "", sex = "2", birthday = "", wwId = "", wxOpid = "", wxName = "";
        int gold, ex;
        final List<String> tags = new ArrayList<>();
        final List<JsonObject> myTags = new ArrayList<>();
        final List<JsonObject> myFees = new ArrayList<>();
        final Set<String> following = new LinkedHashSet<>();
        final Set<String> read = new HashSet<>();
        final Set<String> signDays = new HashSet<>();
        final Map<String, Integer> daily = new HashMap<>();
        final List<JsonObject> sys = new ArrayList<>();
        JsonObject fans;
    }

    static final class Post {
        String id, uid, mdId, title, content, pictures = "", video = "", lat = "", lng = "", pos = "", stick = "";
        JsonElement ext;
        int status, views;
        long time = now();
        final Set<String> likes = new LinkedHashSet<>(), collects = new LinkedHashSet<>(), follows = new HashSet<>();
        final Map<String, Integer> golds = new LinkedHashMap<>();
    }

    static final class Comment {
        String id, postId, uid, parent, content, stick = "";
        long time = now();
        final Set<String> likes = new LinkedHashSet<>(), dislikes = new HashSet<>();
    }

    /** Field names as in the API, so Gson fills it from seed.json and from add_pond's form. */
    static final class Place {
        String id, uid = "0", name, pictures = "", latitude, longitude, position_als = "", address = "", area = "";
        String fish_type = "", pond_type = "", free_type = "", phone = "", identity = "0";
        String detailed1 = "", detailed2 = "", detailed3 = "";
        long time = now();
        int views;
        final Set<String> followers = new LinkedHashSet<>();
    }

    static final class PlaceComment {
        String id, placeId, uid, comment, pictures;
        float score;
        long time = now();
    }

    final JsonObject seed;
    final long started = now();
    final Random rnd = new Random();
    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, String> tokens = new HashMap<>();
    final Set<String> issued = new HashSet<>();
    final Map<String, String> sms = new HashMap<>();
    final Map<String, Post> posts = new LinkedHashMap<>();
    final Map<String, Comment> comments = new LinkedHashMap<>();
    final Map<String, Place> places = new LinkedHashMap<>();
    final List<PlaceComment> placeComments = new ArrayList<>();
    final Map<String, List<String>> weatherCities = new HashMap<>();
    final Map<String, Integer> searches = new HashMap<>();
    final List<JsonObject> reports = new ArrayList<>();
    int seq = 1000;

    private final Map<String, Handler> routes = new HashMap<>();
    private HttpServer http;
    private ExecutorService pool;
    private Path dir;
    String base;

    private FishServer() {
        InputStream in = FishServer.class.getResourceAsStream("/backend/seed.json");
        if (in == null) throw new IllegalStateException("/backend/seed.json is not on the class path");
        seed = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        for (JsonElement e : arr("places")) {
            Place pl = GSON.fromJson(e, Place.class);
            pl.time = started - 86400L * places.size() - 86400;
            places.put(pl.id, pl);
        }
        UserRoutes.register(this);
        BlogRoutes.register(this);
        PlaceRoutes.register(this);
        InfoRoutes.register(this);
    }

    /** Starts a server on 127.0.0.1:port (0 = any free port). */
    public static FishServer start(int port) throws IOException {
        FishServer s = new FishServer();
        s.dir = Files.createTempDirectory("fishserver");
        s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        s.pool = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "fish-server");
            t.setDaemon(true);
            return t;
        });
        s.http.setExecutor(s.pool);
        s.http.createContext("/", s::exchange);
        s.http.start();
        s.base = "http://127.0.0.1:" + s.port() + "/";
        return s;
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
        File[] left = dir.toFile().listFiles();
        if (left != null) for (File f : left) f.delete();
        dir.toFile().delete();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The last SMS code sent to this mobile, as an SMS gateway would have delivered it. */
    public synchronized String lastSms(String mobile) {
        return sms.get(mobile);
    }

    public static void main(String[] args) throws Exception {
        FishServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("FishServer listening on " + s.base);
        Thread.currentThread().join();
    }

    void on(String path, Handler h) {
        routes.put(path.toLowerCase(Locale.ROOT), h);
    }

    // ---------------------------------------------------------------- HTTP

    private void exchange(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if ("GET".equals(ex.getRequestMethod()) || "HEAD".equals(ex.getRequestMethod())) {
                serveFile(ex, path);
                return;
            }
            Req r = parse(ex);
            String[] seg = path.replaceAll("^/+|/+$", "").split("/");
            String key = seg.length < 2 ? path : (seg[seg.length - 2] + "/" + seg[seg.length - 1]);
            Handler h = routes.get(key.toLowerCase(Locale.ROOT));
            JsonObject body = new JsonObject();
            if (h == null) {
                body.addProperty("code", 404);
                body.addProperty("message", "接口不存在：" + path);
            } else {
                synchronized (this) {
                    try {
                        Object data = h.handle(r);
                        body.addProperty("code", 200);
                        body.addProperty("message", r.msg);
                        if (data != null) body.add("data", data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data));
                    } catch (Fail f) {
                        body.addProperty("code", f.code);
                        body.addProperty("message", f.getMessage());
                    } catch (RuntimeException e) {
                        e.printStackTrace();
                        body.addProperty("code", 500);
                        body.addProperty("message", "服务器错误：" + e);
                    }
                }
            }
            send(ex, h == null ? 404 : 200, "application/json;charset=UTF-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain;charset=UTF-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        boolean head = "HEAD".equals(ex.getRequestMethod());
        ex.sendResponseHeaders(status, head ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            if (!head) out.write(bytes);
        }
    }

    private static Req parse(HttpExchange ex) throws IOException {
        Req r = new Req();
        String query = ex.getRequestURI().getRawQuery();
        if (query != null) form(query, r);
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        try (InputStream in = ex.getRequestBody()) {
            for (int n; (n = in.read(chunk)) > 0; ) buf.write(chunk, 0, n);
        }
        byte[] body = buf.toByteArray();
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        Matcher m = Pattern.compile("boundary=\"?([^\";]+)").matcher(type == null ? "" : type);
        if (type != null && type.startsWith("multipart/") && m.find()) multipart(body, m.group(1), r);
        else if (body.length > 0) form(new String(body, StandardCharsets.UTF_8), r);
        return r;
    }

    private static void form(String text, Req r) throws IOException {
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            r.p.put(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    /** multipart/form-data: text parts become fields, parts with a filename become files. */
    private static void multipart(byte[] body, String boundary, Req r) {
        byte[] dash = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] next = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, dash, 0);
        while (pos >= 0) {
            pos += dash.length;
            if (pos + 1 >= body.length || (body[pos] == '-' && body[pos + 1] == '-')) break;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), pos);
            if (headEnd < 0) break;
            String head = new String(body, pos, headEnd - pos, StandardCharsets.UTF_8);
            int end = indexOf(body, next, headEnd + 4);
            if (end < 0) break;
            byte[] data = Arrays.copyOfRange(body, headEnd + 4, end);
            Matcher name = Pattern.compile("[;\\s]name=\"([^\"]*)\"").matcher(head);
            Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            if (name.find()) {
                if (file.find()) {
                    r.files.put(name.group(1), data);
                    r.fileNames.put(name.group(1), file.group(1));
                } else {
                    r.p.put(name.group(1), new String(data, StandardCharsets.UTF_8));
                }
            }
            pos = end + 2;
        }
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = Math.max(0, from); i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }

    // ---------------------------------------------------------------- files

    /** Stores bytes under the temp folder and returns the relative path the app appends to its base URL. */
    synchronized String saveFile(byte[] data, String ext) {
        String name = "f" + (++seq) + "_" + Integer.toHexString(rnd.nextInt(0xfffff)) + ext;
        try {
            Files.write(dir.resolve(name), data);
        } catch (IOException e) {
            throw new Fail(500, "文件保存失败");
        }
        return "upload/" + name;
    }

    /** ";"-joined pictures: base64 images are stored, paths already on the server are kept. */
    String savePictures(String joined) {
        List<String> out = new ArrayList<>();
        for (String item : joined.split(";")) {
            item = item.trim();
            if (item.isEmpty()) continue;
            if (item.contains(".") && item.length() < 256) {
                out.add(item);
                continue;
            }
            byte[] bytes;
            try {
                bytes = Base64.getMimeDecoder().decode(item.replaceFirst("^data:[^,]*,", ""));
            } catch (IllegalArgumentException e) {
                throw new Fail(400, "图片格式错误");
            }
            boolean png = bytes.length > 3 && bytes[1] == 'P' && bytes[2] == 'N' && bytes[3] == 'G';
            out.add(saveFile(bytes, png ? ".png" : ".jpg"));
        }
        return String.join(";", out);
    }

    private void serveFile(HttpExchange ex, String path) throws IOException {
        String name = path.substring(path.lastIndexOf('/') + 1);
        File f = dir.resolve(name.isEmpty() ? "-" : name).toFile();
        String ext = name.contains(".") ? name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT) : "";
        if (path.contains("upload/") && f.isFile()) {
            String type = ext.equals("mp4") ? "video/mp4" : ext.equals("png") ? "image/png" : "image/jpeg";
            send(ex, 200, type, Files.readAllBytes(f.toPath()));
        } else if (ext.matches("|png|jpe?g|gif|webp|bmp")) {
            send(ex, 200, "image/png", png(path.hashCode() & 0xffffff | 0x404040));
        } else {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    /** A 16×16 PNG of one colour: rows of a filter byte and 16 RGB pixels, deflated. */
    static byte[] png(int rgb) {
        byte[] raw = new byte[16 * 49];
        for (int i = 0; i < raw.length; i++) if (i % 49 > 0) raw[i] = (byte) (rgb >> (16 - 8 * ((i % 49 - 1) % 3)));
        Deflater deflater = new Deflater();
        deflater.setInput(raw);
        deflater.finish();
        byte[] z = new byte[1024];
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 137, 80, 78, 71, 13, 10, 26, 10}, 0, 8);
        chunk(out, "IHDR", new byte[]{0, 0, 0, 16, 0, 0, 0, 16, 8, 2, 0, 0, 0});
        chunk(out, "IDAT", Arrays.copyOf(z, deflater.deflate(z)));
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    /** A PNG chunk: length, type, data, CRC of type and data. */
    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] t = type.getBytes(StandardCharsets.ISO_8859_1);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.write(int4(data.length), 0, 4);
        out.write(t, 0, 4);
        out.write(data, 0, data.length);
        out.write(int4(crc.getValue()), 0, 4);
    }

    private static byte[] int4(long v) {
        return new byte[]{(byte) (v >> 24), (byte) (v >> 16), (byte) (v >> 8), (byte) v};
    }

    // ---------------------------------------------------------------- helpers

    /** Answers with a message and no data. */
    static Object ok(Req r, String msg) {
        r.msg = msg;
        return null;
    }

    /** type "1" adds the id to the set, anything else removes it; returns whether it was added. */
    static boolean toggle(Set<String> set, String id, Req r) {
        boolean add = "1".equals(r.s("type"));
        if (add) set.add(id);
        else set.remove(id);
        return add;
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    static String day(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date(seconds * 1000));
    }

    static String minute(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ROOT).format(new Date(seconds * 1000));
    }

    static double num(String s) {
        try {
            return Double.parseDouble(s.trim());
        } catch (RuntimeException e) {
            return Double.NaN;
        }
    }

    static String md5(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Builds a JSON object from key/value pairs; values go through Gson. */
    static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            o.add((String) kv[i], v instanceof JsonElement ? (JsonElement) v : GSON.toJsonTree(v));
        }
        return o;
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    JsonArray arr(String key) {
        JsonElement e = seed.get(key);
        return e == null ? new JsonArray() : e.getAsJsonArray();
    }

    JsonObject obj(String key) {
        return seed.getAsJsonObject(key);
    }

    /** Finds the seed object in array `key` whose `field` equals `value`, or null. */
    JsonObject find(String key, String field, String value) {
        for (JsonElement e : arr(key)) if (str(e.getAsJsonObject(), field).equals(value)) return e.getAsJsonObject();
        return null;
    }

    static <T> List<T> filter(Collection<T> all, Predicate<T> keep) {
        return all.stream().filter(keep).collect(Collectors.toList());
    }

    /** With a "page" field: that page of `limit` (default 10) items, empty past the end; else all. */
    static <T> List<T> page(List<T> all, Req r) {
        if (r.s("page").isEmpty()) return all;
        int limit = Math.max(1, r.i("limit", 10));
        int from = (Math.max(1, r.i("page", 1)) - 1) * limit;
        return from >= all.size() ? new ArrayList<T>() : all.subList(from, Math.min(all.size(), from + limit));
    }

    /** Great-circle distance in km (haversine); NaN when a coordinate is missing. */
    static double km(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371.0 * Math.asin(Math.sqrt(a));
    }

    /** A stored relative path as a full URL (headimg is read as one). */
    String full(String path) {
        return path.isEmpty() || path.startsWith("http") ? path : base + path;
    }

    // ---------------------------------------------------------------- users

    String nextId() {
        return String.valueOf(++seq);
    }

    /** The user of the request's token; 4440 when the token is unknown or was replaced by a later login. */
    User me(Req r) {
        String t = r.s("token");
        String uid = tokens.get(t);
        if (uid == null) {
            throw new Fail(RELOGIN, issued.contains(t) ? "您的账号已在其他设备登录，请重新登录" : "登录已失效，请重新登录");
        }
        return users.get(uid);
    }

    /** Like me(), but an empty token means an anonymous visitor (null). */
    User viewer(Req r) {
        return r.s("token").isEmpty() ? null : me(r);
    }

    /** The value, or a 404 answer with the message when it is null. */
    static <T> T got(T value, String notFound) {
        if (value == null) throw new Fail(404, notFound);
        return value;
    }

    User user(String id) {
        return got(users.get(id), "用户不存在");
    }

    User byMobile(String mobile) {
        for (User u : users.values()) if (mobile.equals(u.mobile)) return u;
        return null;
    }

    /** A new token for the user; the previous one becomes stale (4440). */
    String login(User u) {
        if (u.token != null) tokens.remove(u.token);
        u.token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(u.token, u.id);
        issued.add(u.token);
        return u.token;
    }

    /** Ends the user's session: the token becomes unknown (4440 "登录已失效"). */
    void logout(User u) {
        tokens.remove(u.token);
        issued.remove(u.token);
        u.token = null;
    }

    /** The user's level rule (from experience) and the next one, or null at the top. */
    JsonObject[] lv(User u) {
        JsonObject[] cur = new JsonObject[2];
        for (JsonElement e : obj("rules").getAsJsonArray("lv")) {
            if (e.getAsJsonObject().get("ex").getAsInt() <= u.ex) cur[0] = e.getAsJsonObject();
            else if (cur[1] == null) cur[1] = e.getAsJsonObject();
        }
        return cur;
    }

    String level(User u) {
        return str(lv(u)[0], "level");
    }

    /** Badge image paths: verified fan, level 3 and up, ten posts and up. */
    List<String> logos(User u) {
        List<String> l = new ArrayList<>();
        if (u.fans != null && "1".equals(str(u.fans, "status"))) l.add("badge/fans.png");
        if (Integer.parseInt(level(u)) >= 3) l.add("badge/expert.png");
        if (postCount(u) >= 10) l.add("badge/writer.png");
        return l;
    }

    List<JsonObject> allTags(User u) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : arr("tags")) l.add(e.getAsJsonObject());
        if (u != null) l.addAll(u.myTags);
        return l;
    }

    List<JsonObject> tagsOf(User u) {
        return filter(allTags(u), t -> u.tags.contains(str(t, "id")));
    }

    int postCount(User u) {
        return filter(posts.values(), p -> p.uid.equals(u.id) && p.status == 1).size();
    }

    List<User> fansOf(User u) {
        return filter(users.values(), f -> f.following.contains(u.id));
    }

    /** The fields of UserModel; the owner also gets token, mobile and bindings. */
    JsonObject userJson(User u, User viewer) {
        JsonObject j = o("u_id", u.id, "nickname", u.nickname, "headimg", full(u.headimg), "level", level(u),
                "sex", u.sex, "birthday", u.birthday, "gold", "" + u.gold, "blog", "" + postCount(u),
                "follow", "" + u.following.size(), "fans", "" + fansOf(u).size(), "logo", logos(u),
                "tags", tagsOf(u), "huanxin", "hx" + u.id,
                "is_follow", viewer != null && viewer.following.contains(u.id) ? "1" : "0");
        if (viewer == u) {
            j.addProperty("token", u.token);
            j.addProperty("username", u.mobile);
            j.addProperty("ww_id", u.wwId);
            j.addProperty("wx_name", u.wxName);
            j.addProperty("wx_opin", u.wxOpid.isEmpty() ? 0 : 1);
            j.addProperty("qq_opid", 0);
        }
        return j;
    }

    /** The small user object of comments, likes and tips. */
    JsonObject brief(User u) {
        return o("u_id", u.id, "headimg", full(u.headimg), "nickname", u.nickname, "level", level(u));
    }

    /**
     * Gives the gold and experience that the seed's rules grant for an action, within each rule's
     * daily maximum; returns the gold given.
     */
    int award(User u, String action) {
        int gold = 0;
        for (String kind : new String[]{"gold", "ex"}) {
            for (JsonElement e : obj("rules").getAsJsonArray(kind)) {
                JsonObject rule = e.getAsJsonObject();
                if (!action.equals(str(rule, "key"))) continue;
                String k = day(now()) + kind + action;
                int got = u.daily.containsKey(k) ? u.daily.get(k) : 0;
                int give = Math.max(0, Math.min(rule.get("add").getAsInt(), rule.get("max").getAsInt() - got));
                u.daily.put(k, got + give);
                if (kind.equals("gold")) {
                    u.gold += give;
                    gold = give;
                } else {
                    u.ex += give;
                }
            }
        }
        return gold;
    }

    void sysMsg(User u, String title, String msg) {
        u.sys.add(o("id", "u" + nextId(), "title", title, "msg", msg, "time", "" + now(), "img", ""));
    }

    /** Seed system messages (for everyone) and the user's own, newest first, with read flags. */
    List<JsonObject> sysMessages(User u) {
        List<JsonObject> l = new ArrayList<>();
        int i = 0;
        for (JsonElement e : arr("sys_msgs")) {
            JsonObject m = e.getAsJsonObject().deepCopy();
            m.addProperty("id", "s" + (++i));
            m.addProperty("time", "" + (started - 3600 * i));
            l.add(m);
        }
        for (JsonObject m : u.sys) l.add(m.deepCopy());
        l.sort(Comparator.comparing((JsonObject m) -> Long.parseLong(str(m, "time"))).reversed());
        for (JsonObject m : l) m.addProperty("red", u.read.contains("sys:" + str(m, "id")) ? "1" : "0");
        return l;
    }

    // ---------------------------------------------------------------- posts

    Post post(String id) {
        return got(posts.get(id), "帖子不存在或已删除");
    }

    JsonObject module(String mdId) {
        return find("modules", "id", mdId);
    }

    int commentCount(Post p) {
        return filter(comments.values(), c -> c.postId.equals(p.id)).size();
    }

    int hot(Post p) {
        return p.views + 2 * p.likes.size() + 3 * commentCount(p) + gold(p);
    }

    static int gold(Post p) {
        return p.golds.values().stream().mapToInt(Integer::intValue).sum();
    }

    List<Post> published() {
        List<Post> l = filter(posts.values(), p -> p.status == 1);
        // newest first; of the same second, the later post (higher id) first
        l.sort(Comparator.comparingLong((Post p) -> p.time).thenComparingLong(p -> Long.parseLong(p.id)).reversed());
        return l;
    }

    /** "7,9" → [{user_id, nickname}] of the users that exist. */
    List<JsonObject> atUsers(String csv) {
        List<JsonObject> l = new ArrayList<>();
        for (String id : csv.split(",")) {
            User u = users.get(id.trim());
            if (u != null) l.add(o("user_id", u.id, "nickname", u.nickname));
        }
        return l;
    }

    /** Keeps the ids of existing users only. */
    String sticks(String csv) {
        return atUsers(csv).stream().map(j -> str(j, "user_id")).distinct().collect(Collectors.joining(","));
    }

    boolean mentions(String csv, String uid) {
        for (String id : csv.split(",")) if (id.trim().equals(uid)) return true;
        return false;
    }

    /** The fields of BarListModel, with the viewer's like/follow/collect/tip state. */
    JsonObject postJson(Post p, User v) {
        User a = users.get(p.uid);
        boolean own = v != null && v.id.equals(p.uid);
        return o("id", p.id, "u_id", p.uid, "md_id", p.mdId, "md_name", str(module(p.mdId), "name"),
                "title", p.title, "content", p.content, "pictures", p.pictures, "video", p.video,
                "time", "" + p.time, "date", "" + p.time, "status", "" + p.status,
                "nickname", a.nickname, "headimg", full(a.headimg), "level", level(a), "logo", logos(a),
                "tags", tagsOf(a).stream().map(t -> str(t, "name")).collect(Collectors.toList()),
                "view", "" + p.views, "comment", "" + commentCount(p), "liked", "" + p.likes.size(),
                "gold", "" + gold(p), "my_gold", "" + (v != null && p.golds.containsKey(v.id) ? p.golds.get(v.id) : 0),
                "position_als", p.pos, "longitude", p.lng, "latitude", p.lat, "stick", p.stick,
                "tick_users", atUsers(p.stick),
                "follow_like", v != null && p.likes.contains(v.id) ? 1 : 0,
                "follow_user", v == null ? 0 : own ? 2 : v.following.contains(p.uid) ? 1 : 0,
                "collect_blog", v == null ? 0 : own ? 2 : p.collects.contains(v.id) ? 1 : 0,
                "ext", p.ext);
    }

    List<JsonObject> postsJson(List<Post> l, Req r, User v) {
        return page(l, r).stream().map(p -> postJson(p, v)).collect(Collectors.toList());
    }

    JsonObject commentJson(Comment c, User v) {
        JsonObject j = o("id", c.id, "u_id", c.uid, "content", c.content, "time", "" + c.time,
                "liked", "" + c.likes.size(), "my_liked", v != null && c.likes.contains(v.id) ? 1 : 0,
                "user", brief(users.get(c.uid)), "stick", c.stick, "stick_user", atUsers(c.stick));
        if (c.parent == null) {
            j.add("re_comment", GSON.toJsonTree(filter(comments.values(), x -> c.id.equals(x.parent))
                    .stream().map(x -> commentJson(x, v)).collect(Collectors.toList())));
        }
        return j;
    }

    /** {title, nickname, pictures} of a post, as message rows show it. */
    JsonObject blogBrief(Post p) {
        return o("id", p.id, "title", p.title, "nickname", users.get(p.uid).nickname, "pictures", p.pictures);
    }

    // ---------------------------------------------------------------- places

    Place place(String id) {
        return got(places.get(id), "地点不存在");
    }

    List<PlaceComment> commentsOf(Place pl) {
        List<PlaceComment> l = filter(placeComments, c -> c.placeId.equals(pl.id));
        l.sort(Comparator.comparingLong((PlaceComment c) -> c.time).reversed());
        return l;
    }

    /** Average of the place's comment scores, 0 without comments. */
    double score(Place pl) {
        return commentsOf(pl).stream().mapToDouble(c -> c.score).average().orElse(0);
    }

    String feeName(String id) {
        for (JsonElement g : arr("fees")) {
            for (JsonElement c : g.getAsJsonObject().getAsJsonArray("child")) {
                if (str(c.getAsJsonObject(), "id").equals(id)) return str(c.getAsJsonObject(), "freename");
            }
        }
        for (User u : users.values()) for (JsonObject f : u.myFees) if (str(f, "id").equals(id)) return str(f, "freename");
        return "";
    }

    double dist(Place pl, double lat, double lng) {
        return km(lat, lng, num(pl.latitude), num(pl.longitude));
    }

    JsonObject placeJson(Place pl, double lat, double lng) {
        double d = dist(pl, lat, lng);
        return o("id", pl.id, "u_id", pl.uid, "name", pl.name, "pictures", pl.pictures,
                "score", String.format(Locale.ROOT, "%.1f", score(pl)),
                "sqrt", String.format(Locale.ROOT, "%.2f", Double.isNaN(d) ? 0 : d),
                "position_als", pl.position_als, "phone", pl.phone, "free_type", feeName(pl.free_type),
                "longitude", pl.longitude, "latitude", pl.latitude, "area", pl.area);
    }

    JsonObject placeCommentJson(PlaceComment c) {
        User u = users.get(c.uid);
        return o("id", c.id, "u_id", c.uid, "headimg", full(u.headimg), "nickname", u.nickname, "level", level(u),
                "date", day(c.time), "comment", c.comment, "score", "" + c.score, "pictures", c.pictures);
    }
}
