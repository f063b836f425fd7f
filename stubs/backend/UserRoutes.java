/*
 * Stand-in backend (see FishServer): accounts — SMS codes, register, login and tokens, profile,
 * tags, follows, sign-in, fans verification, reports and feedback.
 */
package backend;

import com.google.gson.*;
import java.util.*;
import java.util.stream.Collectors;

import static backend.FishServer.*;

final class UserRoutes {

    static void register(FishServer s) {
        s.on("User/get_sms_captcha", r -> {
            String m = mobile(r);
            // unique = MD5("fish" + last 4 digits + mobile + first 7 digits of the unix time)
            String unique = r.need("unique", "缺少校验参数");
            boolean valid = false;
            for (long t = now() - 1000; t <= now() + 1000; t += 1000) {
                valid |= md5("fish" + m.substring(m.length() - 4) + m + String.valueOf(t).substring(0, 7)).equalsIgnoreCase(unique);
            }
            if (!valid) throw new Fail(403, "请求校验失败，请检查手机时间");
            String code = String.valueOf(100000 + s.rnd.nextInt(900000));
            s.sms.put(m, code);
            System.out.println("[SMS] " + m + ": " + code);
            return ok(r, "验证码已发送");
        });
        s.on("User/check_sms_captcha", r -> {
            String m = mobile(r);
            if (s.byMobile(m) == null) throw new Fail(404, "该手机号未注册");
            checkCode(s, m, r);
            return ok(r, "验证成功");
        });
        s.on("User/register", r -> {
            String m = mobile(r);
            if (s.byMobile(m) != null) throw new Fail(409, "该手机号已注册");
            String pwd = password(r);
            checkCode(s, m, r);
            User u = newUser(s, m, pwd);
            s.sms.remove(m);
            s.award(u, "register");
            s.sysMsg(u, "欢迎加入", "注册成功，送你 " + u.gold + " 金币，快去发布你的第一条钓获吧！");
            return ok(r, "注册成功");
        });
        s.on("User/login", r -> {
            User u = s.byMobile(mobile(r));
            if (u == null) throw new Fail(404, "该手机号未注册");
            if (!md5(u.password).equalsIgnoreCase(r.need("password", "请输入密码"))) throw new Fail(401, "密码错误");
            s.login(u);
            u.alias = r.s("alias");
            r.msg = "登录成功";
            return s.userJson(u, u);
        });
        s.on("User/logout", r -> {
            s.logout(s.me(r));
            return ok(r, "已退出登录");
        });
        s.on("User/up_password", r -> {
            String m = mobile(r);
            User u = s.byMobile(m);
            if (u == null) throw new Fail(404, "该手机号未注册");
            String pwd = password(r);
            checkCode(s, m, r);
            s.sms.remove(m);
            u.password = pwd;
            s.logout(u);
            return ok(r, "密码修改成功，请重新登录");
        });
        s.on("User/bind_mobile", r -> {
            String opid = r.need("wx_opid", "缺少微信授权信息");
            String m = mobile(r);
            String pwd = password(r);
            checkCode(s, m, r);
            User u = s.byMobile(m);
            if (u == null) {
                u = newUser(s, m, pwd);
                s.award(u, "register");
            } else if (!u.password.equals(pwd)) {
                throw new Fail(401, "密码错误");
            }
            for (User other : s.users.values()) if (other != u && opid.equals(other.wxOpid)) other.wxOpid = other.wxName = "";
            u.wxOpid = opid;
            u.wxName = wxName(r, opid);
            u.alias = r.s("alias");
            s.sms.remove(m);
            s.login(u);
            r.msg = "绑定成功";
            return s.userJson(u, u);
        });
        s.on("User/bind_opid", r -> {
            User u = s.me(r);
            String opid = r.need("wx_opid", "缺少微信授权信息");
            for (User other : s.users.values()) {
                if (other != u && opid.equals(other.wxOpid)) throw new Fail(409, "该微信已绑定其他账号");
            }
            u.wxOpid = opid;
            u.wxName = wxName(r, opid);
            return ok(r, "绑定成功");
        });
        s.on("User/bind_ww", r -> {
            User u = s.me(r);
            u.wwId = r.need("ww_id", "请输入旺旺账号");
            return ok(r, "绑定成功");
        });
        s.on("User/get_user_info", r -> {
            if (!r.s("user_id").isEmpty()) {
                User fan = s.users.get(r.s("fans_id"));
                return s.userJson(s.user(r.s("user_id")), fan);
            }
            User u = s.me(r);
            return s.userJson(u, u);
        });
        s.on("User/edit_user_base", r -> {
            User u = s.me(r);
            if (r.p.containsKey("nickname")) {
                String nick = r.need("nickname", "昵称不能为空");
                if (nick.length() > 16) throw new Fail(400, "昵称不能超过16个字");
                for (User other : s.users.values()) {
                    if (other != u && nick.equals(other.nickname)) throw new Fail(409, "该昵称已被使用");
                }
                u.nickname = nick;
            }
            if (r.p.containsKey("sex")) {
                if (!r.s("sex").matches("[012]")) throw new Fail(400, "性别参数错误");
                u.sex = r.s("sex");
            }
            if (r.p.containsKey("birthday")) u.birthday = r.s("birthday");
            if (r.p.containsKey("headimg")) u.headimg = s.savePictures(r.need("headimg", "请选择头像")).split(";")[0];
            if (r.p.containsKey("wx_opid") && r.s("wx_opid").isEmpty()) {
                u.wxOpid = "";
                u.wxName = "";
            }
            r.msg = "修改成功";
            return s.userJson(u, u);
        });
        // WeChat unbind as BindWXActivity posts it (its own address, a placeholder wx_opid): drops the binding.
        s.on("index.php/edit_user_base", r -> {
            User u = s.me(r);
            if (u.wxOpid.isEmpty()) throw new Fail(400, "尚未绑定微信");
            u.wxOpid = "";
            u.wxName = "";
            return ok(r, "解绑成功");
        });
        s.on("User/check_myphone", r -> {
            User u = s.me(r);
            String m = mobile(r);
            if (!m.equals(u.mobile)) throw new Fail(400, "手机号与当前账号不一致");
            checkCode(s, m, r);
            s.sms.remove(m);
            u.upKey = UUID.randomUUID().toString();
            r.msg = "验证成功";
            return o("up_key", u.upKey);
        });
        s.on("User/up_myphone", r -> {
            User u = s.me(r);
            if (u.upKey == null || !u.upKey.equals(r.s("up_key"))) throw new Fail(403, "请先验证原手机号");
            String m = mobile(r);
            if (s.byMobile(m) != null) throw new Fail(409, "该手机号已被其他账号使用");
            checkCode(s, m, r);
            s.sms.remove(m);
            u.mobile = m;
            u.upKey = null;
            return ok(r, "手机号更换成功");
        });

        // ------------------------------------------------------------ tags
        s.on("User/get_user_tag", r -> s.allTags(s.viewer(r)));
        s.on("User/set_user_tag", r -> {
            User u = s.me(r);
            List<String> ids = new ArrayList<>();
            for (String id : r.need("tag", "请选择标签").split(",")) {
                if (s.allTags(u).stream().noneMatch(t -> str(t, "id").equals(id.trim()))) throw new Fail(404, "标签不存在");
                if (!ids.contains(id.trim())) ids.add(id.trim());
            }
            if (ids.size() > 3) throw new Fail(400, "最多选择3个标签");
            u.tags.clear();
            u.tags.addAll(ids);
            r.msg = "设置成功";
            return o("tags", s.tagsOf(u));
        });
        s.on("User/edit_user_tag", r -> {
            User u = s.me(r);
            String name = r.need("tag", "标签不能为空");
            if (!"1".equals(r.s("type"))) {
                u.myTags.removeIf(t -> str(t, "name").equals(name) || str(t, "id").equals(name));
                return ok(r, "删除成功");
            }
            if (name.length() > 8) throw new Fail(400, "标签不能超过8个字");
            if (s.allTags(u).stream().anyMatch(t -> str(t, "name").equals(name))) throw new Fail(409, "标签已存在");
            String id = s.nextId();
            u.myTags.add(o("id", id, "name", name));
            r.msg = "添加成功";
            return id;
        });

        // ------------------------------------------------------------ follows
        s.on("user/get_follow", r -> {
            User me = s.me(r);
            boolean fans = "2".equals(r.s("type"));
            List<User> l = fans ? s.fansOf(me) : me.following.stream().map(s.users::get).collect(Collectors.toList());
            return l.stream().map(u -> o("u_id", u.id, "nickname", u.nickname, "headimg", s.full(u.headimg),
                    "level", s.level(u), "follow", "" + u.following.size(), "fans", "" + s.fansOf(u).size(),
                    "blog", "" + s.postCount(u),
                    "re_fans", (fans ? me.following.contains(u.id) : u.following.contains(me.id)) ? 1 : 0))
                    .collect(Collectors.toList());
        });
        s.on("User/follow", r -> {
            User me = s.me(r);
            User to = s.user(r.need("to_id", "缺少关注对象"));
            String type = r.s("follow_type");
            if (type.equals("in")) {
                if (to == me) throw new Fail(400, "不能关注自己");
                if (me.following.add(to.id)) s.sysMsg(to, "新粉丝", me.nickname + " 关注了你");
                r.msg = "关注成功";
            } else if (type.equals("out")) {
                me.following.remove(to.id);
                r.msg = "已取消关注";
            } else {
                throw new Fail(400, "关注类型错误");
            }
            return null;
        });

        // ------------------------------------------------------------ sign-in and grade
        s.on("User/today_signin", r -> {
            User u = s.me(r);
            return o("signin", u.signDays.contains(day(now())) ? 1 : 0, "gold", "" + u.gold);
        });
        s.on("User/signin", r -> {
            User u = s.me(r);
            if (!u.signDays.add(day(now()))) throw new Fail(409, "今天已经签到过了");
            int gold = s.award(u, "signin");
            r.msg = "签到成功，金币+" + gold;
            return o("signin", 1, "gold", "" + u.gold);
        });
        s.on("fishing/my_lv", r -> {
            User u = s.me(r);
            JsonObject cur = s.lv(u)[0], next = s.lv(u)[1];
            int from = cur.get("ex").getAsInt();
            int span = next == null ? Math.max(1, u.ex - from) : next.get("ex").getAsInt() - from;
            return o("experience", "" + u.ex, "level", str(cur, "level"), "level_name", str(cur, "name"),
                    "ex_more", next == null ? span : u.ex - from, "ex_ex", span);
        });

        // ------------------------------------------------------------ fans verification
        s.on("User/is_fans_store", r -> s.arr("fan_stores"));
        s.on("User/fans_info", r -> {
            User u = s.me(r);
            if (u.fans == null) throw new Fail(4000, "尚未进行粉丝认证");
            JsonObject f = u.fans.deepCopy();
            f.addProperty("ww_id", u.wwId);
            return f;
        });
        s.on("User/is_fans", r -> {
            User u = s.me(r);
            if (u.fans != null && "1".equals(str(u.fans, "status"))) throw new Fail(409, "您已通过粉丝认证");
            JsonObject store = s.find("fan_stores", "id", r.need("store_id", "请选择店铺"));
            if (store == null) throw new Fail(404, "店铺不存在");
            String ww = r.s("ww_id").isEmpty() ? u.wwId : r.s("ww_id");
            if (ww.isEmpty()) throw new Fail(400, "请先绑定旺旺账号");
            r.need("goods_name", "请输入商品名称");
            String order = r.need("order_number", "请输入订单号");
            String pictures = s.savePictures(r.s("order_capture"));
            boolean used = s.users.values().stream()
                    .anyMatch(x -> x != u && x.fans != null && order.equals(str(x.fans, "order_number")));
            // An order counts when its number is all digits (at least 8) and no other user used it.
            boolean ok = order.matches("\\d{8,}") && !used;
            long verified = s.users.values().stream().filter(x -> x.fans != null && "1".equals(str(x.fans, "status"))).count();
            u.wwId = ww;
            u.fans = o("status", ok ? "1" : "2", "number", ok ? "HD" + (10001 + verified) : "", "time", day(now()),
                    "store_id", str(store, "id"), "goods_name", r.s("goods_name"), "order_number", order, "order_capture", pictures);
            s.sysMsg(u, "粉丝认证", ok ? "恭喜你通过粉丝认证，粉丝编号 " + str(u.fans, "number")
                    : "粉丝认证未通过：订单号无效或已被使用，请核对后重新提交");
            return ok(r, ok ? "认证成功" : "认证未通过，订单号无效或已被使用");
        });

        // ------------------------------------------------------------ reports and feedback
        s.on("User/report", r -> {
            User u = s.me(r);
            User to = s.user(r.need("to_id", "缺少举报对象"));
            String text = r.need("report", "请填写举报原因");
            s.reports.add(o("type", "user", "from", u.id, "to", to.id, "content", text,
                    "pictures", s.savePictures(r.s("pictures")), "time", "" + now()));
            s.sysMsg(u, "举报已受理", "你对用户 " + to.nickname + " 的举报已收到，我们会尽快核实处理");
            return ok(r, "举报成功");
        });
        s.on("User/tucao", r -> {
            User u = s.me(r);
            s.reports.add(o("type", "advice", "from", u.id, "content", r.need("tucao", "请输入反馈内容"), "time", "" + now()));
            s.sysMsg(u, "感谢反馈", "你的意见已收到，感谢你对我们的支持");
            return ok(r, "提交成功");
        });
    }

    private static String mobile(Req r) {
        String m = r.need("mobile", "请输入手机号");
        if (!m.matches("1\\d{10}")) throw new Fail(400, "手机号格式不正确");
        return m;
    }

    private static String password(Req r) {
        String p = r.need("password", "请输入密码");
        if (p.length() < 6) throw new Fail(400, "密码不能少于6位");
        return p;
    }

    /** The WeChat nickname: as sent, else (WeChat's user info can't be asked here) one made from the opid. */
    private static String wxName(Req r, String opid) {
        return r.s("wx_name").isEmpty() ? "微信用户" + opid.substring(Math.max(0, opid.length() - 4)) : r.s("wx_name");
    }

    private static void checkCode(FishServer s, String mobile, Req r) {
        String code = r.need("captcha", "请输入验证码");
        if (!s.sms.containsKey(mobile)) throw new Fail(400, "请先获取验证码");
        if (!s.sms.get(mobile).equals(code)) throw new Fail(401, "验证码错误");
    }

    private static User newUser(FishServer s, String mobile, String password) {
        User u = new User();
        u.id = s.nextId();
        u.mobile = mobile;
        u.password = password;
        u.nickname = "钓友" + mobile.substring(7);
        for (User other : s.users.values()) if (other.nickname.equals(u.nickname)) u.nickname = "钓友" + u.id;
        s.users.put(u.id, u);
        return u;
    }
}
