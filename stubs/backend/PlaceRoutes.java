/*
 * Stand-in backend (see FishServer): fishing places ("pond") — list by distance/area/type/keyword,
 * detail, comments with scores, follows, error reports, adding places and fee types — and the
 * offline shops.
 */
package backend;

import com.google.gson.*;
import java.util.*;
import java.util.stream.Collectors;

import static backend.FishServer.*;

final class PlaceRoutes {

    static void register(FishServer s) {
        // my_type 1: places I added, 2: places I follow; then key / pond_type / area / near (km)
        // filters, sorted by sort = distance (default) | score | time | hot.
        s.on("pond/get_ponds", r -> {
            double lat = r.d("latitude"), lng = r.d("longitude");
            List<Place> l = new ArrayList<>(s.places.values());
            if (r.s("my_type").equals("1") || r.s("my_type").equals("2")) {
                User me = s.me(r);
                l = filter(l, pl -> r.s("my_type").equals("1") ? pl.uid.equals(me.id) : pl.followers.contains(me.id));
            }
            String key = r.s("key"), type = r.s("pond_type"), area = r.s("area");
            double near = r.d("near");
            l = filter(l, pl -> (key.isEmpty() || (pl.name + pl.position_als + pl.address).contains(key))
                    && (type.isEmpty() || Arrays.asList(pl.pond_type.split(",")).contains(type))
                    && (area.isEmpty() || area.equals(pl.area))
                    && (Double.isNaN(near) || Double.isNaN(lat + lng) || s.dist(pl, lat, lng) <= near));
            switch (r.s("sort")) {
                case "score":
                    l.sort(Comparator.comparingDouble(s::score).reversed());
                    break;
                case "time":
                    l.sort(Comparator.comparingLong((Place pl) -> pl.time).reversed());
                    break;
                case "hot":
                    l.sort(Comparator.comparingInt((Place pl) -> pl.views + s.commentsOf(pl).size() + pl.followers.size()).reversed());
                    break;
                default:
                    if (!Double.isNaN(lat) && !Double.isNaN(lng)) l.sort(Comparator.comparingDouble(pl -> s.dist(pl, lat, lng)));
                    break;
            }
            return page(l, r).stream().map(pl -> s.placeJson(pl, lat, lng)).collect(Collectors.toList());
        });
        s.on("pond/get_pond", r -> {
            User v = s.viewer(r);
            Place pl = s.place(r.need("pond_id", "缺少地点"));
            pl.views++;
            double lat = r.d("latitude"), lng = r.d("longitude");
            JsonObject j = s.placeJson(pl, lat, lng);
            List<PlaceComment> cs = s.commentsOf(pl);
            List<Place> near = filter(s.places.values(), x -> x != pl);
            near.sort(Comparator.comparingDouble(x -> km(num(pl.latitude), num(pl.longitude), num(x.latitude), num(x.longitude))));
            j.addProperty("free_type_name", s.feeName(pl.free_type));
            JsonObject all = GSON.toJsonTree(pl).getAsJsonObject();
            for (String k : new String[]{"detailed1", "detailed2", "detailed3", "address", "fish_type", "pond_type"}) j.add(k, all.get(k));
            j.addProperty("follow", v != null && pl.followers.contains(v.id) ? "1" : "0");
            j.addProperty("comment_count", "" + cs.size());
            j.add("comment", GSON.toJsonTree(cs.stream().limit(3).map(s::placeCommentJson).collect(Collectors.toList())));
            j.add("near_pond", GSON.toJsonTree(near.stream().limit(3).map(x -> s.placeJson(x, lat, lng)).collect(Collectors.toList())));
            return j;
        });
        s.on("pond/add_pond", r -> {
            User me = s.me(r);
            Place pl = GSON.fromJson(GSON.toJsonTree(r.p), Place.class);
            r.need("name", "请输入地点名称");
            double lat = num(pl.latitude), lng = num(pl.longitude);
            if (Double.isNaN(lat + lng)) throw new Fail(400, "请在地图上选择地点位置");
            for (Place other : s.places.values()) {
                if (other.name.equals(pl.name) && s.dist(other, lat, lng) < 1) throw new Fail(409, "该地点已存在");
            }
            r.need("pond_type", "请选择地点类型");
            if (s.feeName(r.need("free_type", "请选择收费类型")).isEmpty()) throw new Fail(404, "收费类型不存在");
            pl.identity = "1".equals(pl.identity) ? "1" : "0";
            pl.pictures = s.savePictures(r.s("pictures")).split(";")[0];
            pl.area = areaOf(s, pl.position_als + pl.address);
            pl.time = now();
            pl.views = 0;
            pl.id = s.nextId();
            pl.uid = me.id;
            s.places.put(pl.id, pl);
            s.sysMsg(me, "地点添加成功", "你添加的钓点「" + pl.name + "」已上线，感谢分享");
            return ok(r, "添加成功");
        });
        s.on("pond/get_comment", r -> {
            Place pl = s.place(r.need("pond_id", "缺少地点"));
            return page(s.commentsOf(pl), r).stream().map(s::placeCommentJson).collect(Collectors.toList());
        });
        s.on("pond/pond_comment", r -> {
            User me = s.me(r);
            Place pl = s.place(r.need("pond_id", "缺少地点"));
            if (pl.uid.equals(me.id)) throw new Fail(403, "不能点评自己添加的地点");
            PlaceComment c = new PlaceComment();
            c.comment = r.need("comment", "请输入点评内容");
            c.score = (float) r.d("score");
            if (!(c.score > 0 && c.score <= 5)) throw new Fail(400, "请为地点打分");
            c.pictures = s.savePictures(r.s("pictures"));
            c.id = s.nextId();
            c.placeId = pl.id;
            c.uid = me.id;
            s.placeComments.add(c);
            return ok(r, "点评成功");
        });
        s.on("pond/commented_ponds", r -> {
            User me = s.me(r);
            List<PlaceComment> l = filter(s.placeComments, c -> c.uid.equals(me.id));
            l.sort(Comparator.comparingLong((PlaceComment c) -> c.time).reversed());
            return page(l, r).stream().map(c -> {
                Place pl = s.places.get(c.placeId);
                return o("pond_id", pl.id, "pond_name", pl.name, "pond_pictures", pl.pictures, "comment", c.comment,
                        "score", "" + c.score, "time", minute(c.time), "pictures", c.pictures);
            }).collect(Collectors.toList());
        });
        s.on("pond/pond_follow", r -> {
            User me = s.me(r);
            Place pl = s.place(r.need("pond_id", "缺少地点"));
            return ok(r, toggle(pl.followers, me.id, r) ? "关注成功" : "已取消关注");
        });
        // type 0 closed (reason), 1 wrong location, 2 wrong information, 3 duplicate, 4 other (text)
        s.on("pond/pond_error", r -> {
            User me = s.me(r);
            Place pl = s.place(r.need("pond_id", "缺少地点"));
            String type = r.need("type", "缺少报错类型");
            if (!type.matches("[0-4]")) throw new Fail(400, "报错类型错误");
            String content = type.matches("[04]") ? r.need("content", "请填写说明") : r.s("content");
            s.reports.add(o("type", "pond", "from", me.id, "pond_id", pl.id, "error", type, "content", content, "time", "" + now()));
            s.sysMsg(me, "报错已受理", "你对「" + pl.name + "」的报错已收到，我们会尽快核实");
            return ok(r, "提交成功");
        });

        // ------------------------------------------------------------ tag lists and fees
        s.on("pond/get_pond_type", r -> s.arr("place_types"));
        s.on("pond/get_fish_type", r -> s.arr("fish_types"));
        s.on("pond/get_free_type", r -> {
            User v = s.viewer(r);
            JsonArray groups = s.arr("fees").deepCopy();
            if (v != null) {
                for (JsonObject f : v.myFees) {
                    groups.get(f.get("group").getAsInt()).getAsJsonObject().getAsJsonArray("child").add(f);
                }
            }
            return groups;
        });
        // type 1: an amount for the second group (per day), 2: for the third group (per jin).
        s.on("pond/add_myfree_type", r -> {
            User me = s.me(r);
            int group = r.i("type", 0);
            if (group != 1 && group != 2) throw new Fail(400, "收费类型错误");
            double price = r.d("price");
            if (!(price > 0)) throw new Fail(400, "请输入正确的金额");
            String free = price == Math.floor(price) ? "" + (long) price : String.format(Locale.ROOT, "%.2f", price);
            JsonObject g = s.arr("fees").get(group).getAsJsonObject();
            me.myFees.add(o("id", s.nextId(), "free", free, "freename", free + str(g, "unit"), "group", group));
            return ok(r, "添加成功");
        });

        // ------------------------------------------------------------ shops
        s.on("store/store_offline", r -> {
            double lat = r.d("latitude"), lng = r.d("longitude");
            String key = r.s("key");
            List<JsonObject> l = new ArrayList<>();
            for (JsonElement e : s.arr("shops")) {
                JsonObject shop = e.getAsJsonObject().deepCopy();
                if (!key.isEmpty() && !(str(shop, "name") + str(shop, "address")).contains(key)) continue;
                double d = km(lat, lng, num(str(shop, "latitude")), num(str(shop, "longitude")));
                shop.addProperty("sqrt", String.format(Locale.ROOT, "%.2f", Double.isNaN(d) ? 0 : d));
                l.add(shop);
            }
            l.sort(Comparator.comparingDouble(j -> num(str(j, "sqrt"))));
            return page(l, r);
        });
    }

    /** The district whose name the address mentions, or "". */
    private static String areaOf(FishServer s, String address) {
        for (JsonElement e : s.arr("areas")) {
            String name = str(e.getAsJsonObject(), "name");
            if (name.endsWith("区") || name.endsWith("县")) {
                if (address.contains(name)) return name;
            }
        }
        return "";
    }
}
