/*
 * Stand-in backend (see FishServer): the reference data of seed.json — provinces/cities/areas,
 * weather per city with a computed fishing index, weather cities per device alias, banners,
 * home modules, news, hot searches, tag lists, rules, hotline and version.
 */
package backend;

import com.google.gson.*;
import java.util.*;
import java.util.stream.Collectors;

import static backend.FishServer.*;

final class InfoRoutes {

    private static final String[] FISH_VAL = {"不宜", "较差", "一般", "适宜", "非常适宜"};
    private static final String[] WEEK = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    static void register(FishServer s) {
        // ------------------------------------------------------------ places of China
        s.on("fishing/city_get", r -> {
            String parent = r.s("parentid").isEmpty() ? "0" : r.s("parentid");
            return children(s, parent).stream().map(a -> o("cityid", str(a, "id"), "city", str(a, "name")))
                    .collect(Collectors.toList());
        });
        s.on("fishing/fish_city", r -> children(s, "0").stream().flatMap(p -> children(s, str(p, "id")).stream())
                .map(a -> o("area_id", str(a, "id"), "area_name", str(a, "name"))).collect(Collectors.toList()));
        s.on("fishing/fish_hot_city", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonElement id : s.arr("hot_cities")) {
                JsonObject a = s.find("areas", "id", id.getAsString());
                l.add(o("id", str(a, "id"), "city", str(a, "name")));
            }
            return l;
        });
        s.on("fishing/cityb_get", r -> {
            JsonObject city = byName(s, r.need("city", "缺少城市"));
            if (city == null) throw new Fail(404, "暂无该城市的区域信息");
            return children(s, str(city, "id")).stream().map(a -> o("area", str(a, "name"))).collect(Collectors.toList());
        });
        s.on("fishing/cityc_get", r -> {
            JsonObject a = byName(s, r.need("city", "缺少城市"));
            while (a != null && str(a, "lat").isEmpty()) a = s.find("areas", "id", str(a, "pid"));
            if (a == null) throw new Fail(404, "暂无该城市的位置信息");
            return o("lat", str(a, "lat"), "lng", str(a, "lng"));
        });

        // ------------------------------------------------------------ weather
        s.on("fishing/weather", r -> {
            JsonObject a;
            if (!r.s("city_id").isEmpty()) {
                a = s.find("areas", "id", r.s("city_id"));
            } else {
                a = byName(s, r.s("province"));
                if (a == null) a = byName(s, r.s("city"));
            }
            JsonObject w = weather(s, a, !"min".equals(r.s("type")));
            if (w == null) throw new Fail(404, "暂无该城市的天气信息");
            return w;
        });
        s.on("fishing/weather_city", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (String id : s.weatherCities.getOrDefault(r.need("alias", "缺少设备标识"), new ArrayList<>())) {
                JsonObject a = s.find("areas", "id", id);
                JsonObject w = weather(s, a, false);
                l.add(o("city", str(a, "name"), "city_id", id, "img", w == null ? "0" : str(w, "img"),
                        "weather", w == null ? "" : str(w, "weather"), "temp", w == null ? "" : str(w, "temp")));
            }
            return l;
        });
        // type 1 adds city_id to the alias' weather cities, 0 removes it.
        s.on("fishing/my_city", r -> {
            List<String> l = s.weatherCities.computeIfAbsent(r.need("alias", "缺少设备标识"), k -> new ArrayList<>());
            String id = r.need("city_id", "请选择城市");
            if (s.find("areas", "id", id) == null) throw new Fail(404, "城市不存在");
            if ("1".equals(r.s("type"))) {
                // choosing a city already on the list again keeps it there once
                if (l.contains(id)) {
                    r.msg = "该城市已添加";
                    return null;
                }
                l.add(id);
                r.msg = "添加成功";
            } else {
                l.remove(id);
                r.msg = "删除成功";
            }
            return null;
        });

        // ------------------------------------------------------------ home
        s.on("fishing/run_img", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonElement e : s.arr("banners")) {
                JsonObject b = e.getAsJsonObject().deepCopy();
                if (!r.s("modular").isEmpty() && !r.s("modular").equals(str(b, "modular"))) continue;
                if ("1".equals(str(b, "type")) && str(b, "link").isEmpty()) {
                    // 热帖 banner: the hottest post with a picture.
                    Post hot = s.published().stream().filter(p -> !p.pictures.isEmpty())
                            .max(Comparator.comparingInt(s::hot)).orElse(null);
                    if (hot == null) continue;
                    b.addProperty("link", hot.id);
                    b.addProperty("title", hot.title);
                    b.addProperty("img", hot.pictures.split(";")[0]);
                }
                l.add(b);
            }
            return l;
        });
        s.on("fishing/top_module", r -> s.arr("home_modules"));
        s.on("fishing/sys_news", r -> s.arr("news"));
        s.on("fishing/fish_hot_seach", r -> {
            // Seed terms count once each; every search made with blog_list's key adds one.
            Map<String, Integer> count = new LinkedHashMap<>();
            for (JsonElement e : s.arr("hot_search")) count.put(e.getAsString(), 1);
            s.searches.forEach((k, n) -> count.merge(k, n, Integer::sum));
            return count.entrySet().stream().sorted(Map.Entry.<String, Integer>comparingByValue().reversed())
                    .limit(8).map(e -> o("key", e.getKey())).collect(Collectors.toList());
        });

        // ------------------------------------------------------------ tag lists
        s.on("fishing/fish_bait", r -> s.arr("baits"));
        s.on("fishing/fish_fishing_type", r -> s.arr("skills"));
        s.on("fishing/fish_longrod", r -> s.arr("rods"));

        // ------------------------------------------------------------ rules and settings
        s.on("fishing/rule_gold", r -> s.obj("rules").get("gold"));
        s.on("fishing/rule_ex", r -> s.obj("rules").get("ex"));
        s.on("fishing/rule_lv", r -> s.obj("rules").get("lv"));
        s.on("fishing/fish_rule_exmin", r -> s.obj("rules").get("miji"));
        s.on("fishing/sbrule", r -> str(s.obj("rules"), "community"));
        s.on("fishing/about", r -> str(s.obj("rules"), "about"));
        s.on("fishing/hotline", r -> str(s.seed, "hotline"));
        s.on("fishing/get_version", r -> {
            // system: "0" (what the app sends) or empty = android, "1" = ios
            String sys = r.s("system").replaceAll("^0?$", "android").replaceAll("^1$", "ios");
            JsonElement v = s.obj("version").get(sys);
            if (v == null) throw new Fail(404, "暂无该系统的版本信息");
            return v;
        });
    }

    private static List<JsonObject> children(FishServer s, String parent) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : s.arr("areas")) if (str(e.getAsJsonObject(), "pid").equals(parent)) l.add(e.getAsJsonObject());
        return l;
    }

    /** The area named so, with or without its 省/市/区/县 suffix. */
    private static JsonObject byName(FishServer s, String name) {
        String n = name.trim().replaceAll("[省市区县]$", "");
        if (n.isEmpty()) return null;
        for (JsonElement e : s.arr("areas")) {
            if (str(e.getAsJsonObject(), "name").replaceAll("[省市区县]$", "").equals(n)) return e.getAsJsonObject();
        }
        return null;
    }

    /**
     * The weather of an area (or of the nearest enclosing area that has one): today and the coming
     * days from the seed, labelled from today's date, each with a fishing index computed from
     * weather, temperature and wind.
     */
    private static JsonObject weather(FishServer s, JsonObject area, boolean full) {
        JsonObject w = null;
        JsonObject a = area;
        while (a != null && (w = s.obj("weather").getAsJsonObject(str(a, "id"))) == null) {
            a = s.find("areas", "id", str(a, "pid"));
        }
        if (w == null) return null;
        JsonArray days = w.getAsJsonArray("days");
        JsonArray today = days.get(0).getAsJsonArray();
        int aqi = fishIndex(today);
        JsonObject j = o("city", str(area, "name"), "temp", str(w, "temp"), "weather", today.get(0).getAsString(),
                "img", today.get(1).getAsString(), "fish_val", FISH_VAL[aqi - 1]);
        if (!full) return j;
        j.addProperty("temphigh", today.get(2).getAsString());
        j.addProperty("templow", today.get(3).getAsString());
        j.addProperty("windpower", today.get(4).getAsString() + "级");
        j.addProperty("fish_aqi", "" + aqi);
        for (String k : new String[]{"humidity", "pressure", "winddirect", "quality", "sunrise", "sunset"}) {
            j.addProperty(k, str(w, k));
        }
        List<JsonObject> week = new ArrayList<>();
        Calendar c = Calendar.getInstance();
        for (int i = 0; i < days.size(); i++) {
            JsonArray d = days.get(i).getAsJsonArray();
            week.add(o("week", i == 0 ? "今天" : i == 1 ? "明天" : WEEK[c.get(Calendar.DAY_OF_WEEK) - 1],
                    "weather", d.get(0).getAsString(), "img", d.get(1).getAsString(),
                    "temphigh", d.get(2).getAsString(), "templow", d.get(3).getAsString(), "fish_val", FISH_VAL[fishIndex(d) - 1]));
            c.add(Calendar.DAY_OF_MONTH, 1);
        }
        j.add("week", GSON.toJsonTree(week));
        return j;
    }

    /** 1 (不宜) … 5 (非常适宜) from [weather, img, high, low, wind level]. */
    private static int fishIndex(JsonArray day) {
        String w = day.get(0).getAsString();
        double avg = (day.get(2).getAsDouble() + day.get(3).getAsDouble()) / 2;
        int i = 5;
        if (w.contains("雨") || w.contains("雪")) i -= w.matches(".*[大暴].*") ? 3 : 1;
        if (w.contains("雷")) i -= 1;
        if (avg < 8 || avg > 32) i -= 2;
        else if (avg < 15 || avg > 28) i -= 1;
        if (day.get(4).getAsInt() >= 5) i -= 1;
        return Math.max(1, Math.min(5, i));
    }
}
