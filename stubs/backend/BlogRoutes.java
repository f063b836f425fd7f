/*
 * Stand-in backend (see FishServer): the forum — posts ("blog"), drafts, comments and replies,
 * likes, tips in gold, collections, modules, and the messages derived from them (@ mentions,
 * replies, system messages) with their read flags.
 */
package backend;

import com.google.gson.*;
import java.util.*;
import java.util.stream.Collectors;

import static backend.FishServer.*;

final class BlogRoutes {

    static void register(FishServer s) {
        // ------------------------------------------------------------ lists
        s.on("blog/blog_list", r -> {
            User v = s.viewer(r);
            List<Post> l = s.published();
            String key = r.s("key");
            if (!key.isEmpty()) {
                s.searches.merge(key, 1, Integer::sum);
                l = filter(l, p -> (p.title + p.content + str(s.module(p.mdId), "name")).contains(key));
            }
            switch (r.s("filter")) {
                case "1":
                    l.sort(Comparator.comparingInt(s::hot).reversed());
                    break;
                case "2":
                    double lat = r.d("latitude"), lng = r.d("longitude");
                    if (Double.isNaN(lat) || Double.isNaN(lng)) throw new Fail(400, "无法获取您的位置");
                    l = filter(l, p -> !Double.isNaN(km(lat, lng, num(p.lat), num(p.lng))));
                    l.sort(Comparator.comparingDouble(p -> km(lat, lng, num(p.lat), num(p.lng))));
                    break;
                case "4":
                    l = filter(l, p -> !p.video.isEmpty());
                    break;
                case "5":
                    l = v == null ? new ArrayList<>() : filter(l, p -> p.uid.equals(v.id));
                    break;
                default:
                    break;
            }
            return s.postsJson(l, r, v);
        });
        // 今日推荐: the three hottest posts, those of the last 24 hours first.
        s.on("blog/hoted_blog", r -> {
            List<Post> l = s.published();
            long since = now() - 86400;
            l.sort(Comparator.comparing((Post p) -> p.time < since).thenComparing(Comparator.comparingInt(s::hot).reversed()));
            return s.postsJson(l.subList(0, Math.min(3, l.size())), r, s.viewer(r));
        });
        // 猜你喜欢: others' posts, newest first, those of followed users before the rest.
        s.on("blog/like_blogs", r -> {
            User v = s.viewer(r);
            List<Post> l = filter(s.published(), p -> v == null || !p.uid.equals(v.id));
            if (v != null) l.sort(Comparator.comparing((Post p) -> !v.following.contains(p.uid)));
            return s.postsJson(l, r, v);
        });
        s.on("blog/blog_module_list", r -> {
            String md = r.need("md_id", "缺少版块");
            List<Post> l = filter(s.published(), p -> p.mdId.equals(md) && (!"1".equals(r.s("type")) || featured(p)));
            return s.postsJson(l, r, s.viewer(r));
        });
        s.on("blog/get_my_blog", r -> {
            User me = s.me(r);
            int status = r.i("status", 1);
            return s.postsJson(filter(byTime(s), p -> p.uid.equals(me.id) && p.status == status), r, me);
        });
        s.on("blog/get_user_blog", r -> {
            User u = s.user(r.need("user_id", "缺少用户"));
            String md = r.s("md_id");
            boolean photos = "1".equals(r.s("pictures"));
            return s.postsJson(filter(s.published(), p -> p.uid.equals(u.id) && (md.isEmpty() || p.mdId.equals(md))
                    && (!photos || (!p.pictures.isEmpty() && p.video.isEmpty()))), r, s.viewer(r));
        });
        s.on("blog/get_my_collect", r -> {
            User me = s.me(r);
            String type = r.s("md_type").isEmpty() ? "1" : r.s("md_type");
            return s.postsJson(filter(byTime(s), p -> p.status == 1 && p.collects.contains(me.id)
                    && type.equals(str(s.module(p.mdId), "md_type"))), r, me);
        });

        // ------------------------------------------------------------ modules
        s.on("blog/blog_modules", r -> {
            List<JsonObject> mods = new ArrayList<>();
            for (JsonElement e : s.arr("modules")) {
                JsonObject m = e.getAsJsonObject();
                List<Post> l = filter(s.published(), p -> p.mdId.equals(str(m, "id")));
                mods.add(o("id", str(m, "id"), "name", str(m, "name"), "icon", str(m, "icon"), "md_type", str(m, "md_type"),
                        "num", "" + l.size(), "today", "" + filter(l, p -> day(p.time).equals(day(now()))).size()));
            }
            if (r.s("layout").isEmpty()) return mods;
            List<JsonObject> rows = new ArrayList<>();
            for (int i = 0; i < mods.size(); i += 2) {
                JsonObject row = new JsonObject();
                for (int k = 0; k < 2 && i + k < mods.size(); k++) {
                    for (String f : new String[]{"id", "name", "icon", "num", "today"}) {
                        row.add(f + (k + 1), mods.get(i + k).get(f));
                    }
                }
                rows.add(row);
            }
            return rows;
        });
        s.on("blog/blog_module_info", r -> {
            String md = r.need("md_id", "缺少版块");
            if (s.module(md) == null) throw new Fail(404, "版块不存在");
            List<Post> l = filter(s.published(), p -> p.mdId.equals(md));
            List<Post> top = filter(l, BlogRoutes::featured);
            top.sort(Comparator.comparingInt(s::hot).reversed());
            return o("num", "" + l.size(), "today", "" + filter(l, p -> day(p.time).equals(day(now()))).size(),
                    "top", top.stream().limit(3).map(p -> o("id", p.id, "title", p.title)).collect(Collectors.toList()));
        });

        // ------------------------------------------------------------ one post
        s.on("blog/send_blog", r -> {
            User me = s.me(r);
            String md = r.need("md_id", "请选择版块");
            if (s.module(md) == null) throw new Fail(404, "版块不存在");
            String title = r.need("title", "标题不能为空");
            String content = r.need("content", "内容不能为空");
            Post p;
            boolean wasPublished = false;
            if (!r.s("id").isEmpty()) {
                p = s.post(r.s("id"));
                if (!p.uid.equals(me.id)) throw new Fail(403, "只能编辑自己的帖子");
                wasPublished = p.status == 1;
            } else {
                p = new Post();
                p.id = s.nextId();
                p.uid = me.id;
            }
            JsonElement ext = null;
            if (!r.s("ext").isEmpty()) {
                try {
                    ext = new JsonParser().parse(r.s("ext")).getAsJsonObject();
                } catch (JsonSyntaxException | IllegalStateException e) {
                    throw new Fail(400, "扩展信息格式错误");
                }
            }
            // The video (multipart part "video"), with its cover in pictures; a draft keeps its video.
            String part = r.files.containsKey("video") ? "video" : r.files.keySet().stream().findFirst().orElse(null);
            String pictures = s.savePictures(r.s("pictures"));
            if (part != null) {
                String name = r.fileNames.get(part);
                p.video = s.saveFile(r.files.get(part), name.contains(".") ? name.substring(name.lastIndexOf('.')) : ".mp4");
            }
            p.mdId = md;
            p.title = title;
            p.content = content;
            p.pictures = pictures;
            p.ext = ext;
            p.lat = r.s("latitude");
            p.lng = r.s("longitude");
            p.pos = r.s("position_als");
            p.stick = s.sticks(r.s("stick"));
            p.status = "0".equals(r.s("status")) ? 0 : 1;
            s.posts.put(p.id, p);
            if (p.status == 1 && !wasPublished) {
                p.time = now();
                s.award(me, "post");
            }
            return ok(r, p.status == 1 ? "发布成功" : "已保存到草稿箱");
        });
        s.on("blog/blog_info", r -> {
            User v = s.viewer(r);
            Post p = s.post(r.need("blog_id", "缺少帖子"));
            if (p.status != 1 && (v == null || !v.id.equals(p.uid))) throw new Fail(404, "帖子不存在或已删除");
            if (p.status == 1) p.views++;
            return s.postJson(p, v);
        });
        s.on("blog/del_blog", r -> {
            User me = s.me(r);
            Post p = s.post(r.need("blog_id", "缺少帖子"));
            if (!p.uid.equals(me.id)) throw new Fail(403, "只能删除自己的帖子");
            s.posts.remove(p.id);
            s.comments.values().removeIf(c -> c.postId.equals(p.id));
            return ok(r, "删除成功");
        });
        s.on("blog/blog_liked", r -> {
            String me = s.me(r).id;
            return ok(r, toggle(visible(s, r).likes, me, r) ? "点赞成功" : "已取消点赞");
        });
        s.on("blog/blog_follow", r -> {
            String me = s.me(r).id;
            return ok(r, toggle(visible(s, r).follows, me, r) ? "关注成功" : "已取消关注");
        });
        s.on("blog/blog_collect", r -> {
            User me = s.me(r);
            Post p = visible(s, r);
            if (p.uid.equals(me.id)) throw new Fail(403, "不能收藏自己的帖子");
            return ok(r, toggle(p.collects, me.id, r) ? "收藏成功" : "已取消收藏");
        });
        s.on("blog/blog_gold", r -> {
            User me = s.me(r);
            Post p = visible(s, r);
            int gold = r.i("gold", 0);
            if (gold <= 0) throw new Fail(400, "打赏金额错误");
            if (p.uid.equals(me.id)) throw new Fail(403, "不能打赏自己的帖子");
            if (me.gold < gold) throw new Fail(402, "金币不足");
            User author = s.users.get(p.uid);
            me.gold -= gold;
            author.gold += gold;
            p.golds.merge(me.id, gold, Integer::sum);
            s.sysMsg(author, "收到打赏", me.nickname + " 打赏了你的帖子《" + p.title + "》" + gold + " 金币");
            return ok(r, "打赏成功");
        });
        s.on("blog/blog_report", r -> {
            User me = s.me(r);
            Post p = s.post(r.need("blog_id", "缺少帖子"));
            String text = r.need("content", "请填写举报原因");
            s.reports.add(o("type", "blog", "from", me.id, "blog_id", p.id, "content", text,
                    "pictures", s.savePictures(r.s("pictures")), "time", "" + now()));
            s.sysMsg(me, "举报已受理", "你对帖子《" + p.title + "》的举报已收到，我们会尽快核实处理");
            return ok(r, "举报成功");
        });
        s.on("blog/blog_likes_list", r -> {
            List<String> ids = new ArrayList<>(s.post(r.need("blog_id", "缺少帖子")).likes);
            Collections.reverse(ids);
            return page(ids, r).stream().map(id -> o("u_id", id, "user", s.brief(s.users.get(id)))).collect(Collectors.toList());
        });
        s.on("blog/blog_gold_list", r -> {
            List<Map.Entry<String, Integer>> l = new ArrayList<>(s.post(r.need("blog_id", "缺少帖子")).golds.entrySet());
            l.sort(Map.Entry.<String, Integer>comparingByValue().reversed());
            return page(l, r).stream().map(e -> o("u_id", e.getKey(), "gold", "" + e.getValue(),
                    "user", s.brief(s.users.get(e.getKey())))).collect(Collectors.toList());
        });

        // ------------------------------------------------------------ comments
        s.on("blog/blog_comment_list", r -> {
            User v = s.viewer(r);
            Post p = s.post(r.need("blog_id", "缺少帖子"));
            List<Comment> l = filter(s.comments.values(), c -> c.postId.equals(p.id) && c.parent == null);
            return page(l, r).stream().map(c -> s.commentJson(c, v)).collect(Collectors.toList());
        });
        // type 1: a comment on post to_id; type 2: a reply to comment to_id (kept under its top comment).
        s.on("blog/blog_comment", r -> {
            User me = s.me(r);
            String to = r.need("to_id", "缺少评论对象");
            String content = r.need("content", "评论内容不能为空");
            Comment c = new Comment();
            if ("2".equals(r.s("type"))) {
                Comment target = got(s.comments.get(to), "评论不存在或已删除");
                c.parent = target.parent == null ? target.id : target.parent;
                c.postId = target.postId;
            } else {
                c.postId = s.post(to).id;
            }
            if (s.posts.get(c.postId).status != 1) throw new Fail(404, "帖子不存在或已删除");
            c.id = s.nextId();
            c.uid = me.id;
            c.content = content;
            c.stick = s.sticks(r.s("stick"));
            s.comments.put(c.id, c);
            s.award(me, "comment");
            return ok(r, "评论成功");
        });
        s.on("blog/blog_commentdel", r -> {
            User me = s.me(r);
            Comment c = got(s.comments.get(r.need("comment_id", "缺少评论")), "评论不存在或已删除");
            if (!c.uid.equals(me.id)) throw new Fail(403, "只能删除自己的评论");
            s.comments.values().removeIf(x -> x == c || c.id.equals(x.parent));
            return ok(r, "删除成功");
        });
        // type 1 赞, otherwise 踩; action 1 adds, 0 takes back.
        s.on("blog/blog_comment_liked", r -> {
            User me = s.me(r);
            Comment c = got(s.comments.get(r.need("to_id", "缺少评论")), "评论不存在或已删除");
            Set<String> set = "1".equals(r.s("type")) ? c.likes : c.dislikes;
            if ("1".equals(r.s("action"))) set.add(me.id);
            else set.remove(me.id);
            return ok(r, "操作成功");
        });
        s.on("blog/myreply", r -> {
            User me = s.me(r);
            List<Comment> l = filter(s.comments.values(), c -> c.uid.equals(me.id));
            l.sort(Comparator.comparingLong((Comment c) -> c.time).thenComparingLong(c -> Long.parseLong(c.id)).reversed());
            return page(l, r).stream().map(c -> {
                Comment parent = c.parent == null ? null : s.comments.get(c.parent);
                return o("id", c.id, "blog_id", c.postId, "type", parent == null ? "1" : "2", "content", c.content,
                        "date", "" + c.time, "to_user", parent == null ? "" : s.users.get(parent.uid).nickname,
                        "to_blog", s.blogBrief(s.posts.get(c.postId)));
            }).collect(Collectors.toList());
        });

        // ------------------------------------------------------------ messages
        s.on("user/user_aite", r -> page(atMessages(s, s.me(r)), r));
        s.on("user/re_comment", r -> page(replyMessages(s, s.me(r)), r));
        s.on("fishing/system_msg", r -> page(s.sysMessages(s.me(r)), r));
        s.on("fishing/new_msg", r -> {
            User me = s.me(r);
            int sys = unread(s.sysMessages(me)), at = unread(atMessages(s, me)), re = unread(replyMessages(s, me));
            return o("all", sys + at + re, "sys", sys, "mty", at, "ctm", re);
        });
        // type 1 system, 2 @, 3 replies; msg_id -1 marks all of that type.
        s.on("fishing/msg_is_red", r -> {
            User me = s.me(r);
            String type = r.need("type", "缺少消息类型");
            String prefix = type.equals("1") ? "sys:" : type.equals("2") ? "at:" : type.equals("3") ? "re:" : null;
            if (prefix == null) throw new Fail(400, "消息类型错误");
            List<JsonObject> all = type.equals("1") ? s.sysMessages(me) : type.equals("2") ? atMessages(s, me) : replyMessages(s, me);
            String id = r.need("msg_id", "缺少消息");
            for (JsonObject m : all) if (id.equals("-1") || id.equals(str(m, "id"))) me.read.add(prefix + str(m, "id"));
            return ok(r, "已读");
        });
    }

    private static Post visible(FishServer s, Req r) {
        Post p = s.post(r.need("blog_id", "缺少帖子"));
        if (p.status != 1) throw new Fail(404, "帖子不存在或已删除");
        return p;
    }

    /** 精华: at least three likes, or tipped. */
    private static boolean featured(Post p) {
        return p.likes.size() >= 3 || gold(p) > 0;
    }

    private static List<Post> byTime(FishServer s) {
        List<Post> l = new ArrayList<>(s.posts.values());
        // newest first; posts of the same second by id, the later one first
        l.sort(Comparator.comparingLong((Post p) -> p.time).thenComparingLong(p -> Long.parseLong(p.id)).reversed());
        return l;
    }

    private static int unread(List<JsonObject> l) {
        return (int) l.stream().filter(m -> "0".equals(str(m, "red"))).count();
    }

    private static JsonObject message(FishServer s, User me, String kind, String id, String type, String mId,
                                      Post p, String from, String content, long time) {
        return o("id", id, "type", type, "m_id", mId, "blog_id", p.id, "f_uid", from, "u_id", from,
                "content", content, "date", "" + time, "red", me.read.contains(kind + id) ? "1" : "0",
                "f_user", s.brief(s.users.get(from)), "blog", s.blogBrief(p));
    }

    /** @ mentions of the user: in posts (type 0, m_id = post) and in comments (type 1, m_id = comment). */
    static List<JsonObject> atMessages(FishServer s, User me) {
        List<JsonObject> l = new ArrayList<>();
        for (Post p : s.published()) {
            if (!p.uid.equals(me.id) && s.mentions(p.stick, me.id)) {
                l.add(message(s, me, "at:", "b" + p.id, "0", p.id, p, p.uid, p.title, p.time));
            }
        }
        for (Comment c : s.comments.values()) {
            if (!c.uid.equals(me.id) && s.mentions(c.stick, me.id)) {
                l.add(message(s, me, "at:", "c" + c.id, "1", c.id, s.posts.get(c.postId), c.uid, c.content, c.time));
            }
        }
        l.sort(Comparator.comparing((JsonObject m) -> Long.parseLong(str(m, "date"))).reversed());
        return l;
    }

    /** Comments on the user's posts (type 1) and replies to the user's comments (type 2). */
    static List<JsonObject> replyMessages(FishServer s, User me) {
        List<JsonObject> l = new ArrayList<>();
        for (Comment c : s.comments.values()) {
            if (c.uid.equals(me.id)) continue;
            Post p = s.posts.get(c.postId);
            Comment parent = c.parent == null ? null : s.comments.get(c.parent);
            if (parent == null && p.uid.equals(me.id)) {
                l.add(message(s, me, "re:", c.id, "1", c.id, p, c.uid, c.content, c.time));
            } else if (parent != null && parent.uid.equals(me.id)) {
                l.add(message(s, me, "re:", c.id, "2", c.id, p, c.uid, c.content, c.time));
            }
        }
        l.sort(Comparator.comparing((JsonObject m) -> Long.parseLong(str(m, "date"))).reversed());
        return l;
    }
}
