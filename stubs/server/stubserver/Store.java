// Stand-in for the app's backend server (not available): the data in memory, seeded from /stubserver/seed.json, and the logic of every route.
package stubserver;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.function.Predicate;

class Store {

    static final int PAGE_SIZE = 10;
    private static final String USER_OPS = " token_login bind_phone bind_platform collect_dream delect_collect_dream get_collect_dream"
            + " save_dream get_user_info set_user_info my_search clear_search article_like collect comment comment_like del_comment"
            + " remember_dream get_remember edit_remember del_dream my_remember get_article_collect get_remember_collect ";

    static class Reply {
        final int code;
        final String msg;
        final Object data;

        Reply(int code, String msg, Object data) {
            this.code = code;
            this.msg = msg;
            this.data = data;
        }
    }

    static class User {
        int uid;
        long birthday;
        String phone, nick_name, avatar = "", sex = "0", marriage = "0", work = "0", signature = "";
    }

    static class Cat {
        String id, name;
    }

    static class Dream {
        String id, cat, title, des, text;
        int views;
    }

    /** An article (title, des, body, thum_img) or a remember (uid, title, content, classify, is_niming, img). */
    static class Post {
        int id, uid, is_niming, watch_num;
        long create_time;
        boolean deleted;
        String title, des = "", body = "", content = "", thum_img = "", classify = "";
        List<Integer> img = new ArrayList<>();
        Set<Integer> likes = new HashSet<>();
    }

    static class Comment {
        int id, target, uid, parent, reply_to;
        long create_time;
        String kind, comment;
        Set<Integer> likes = new HashSet<>();
    }

    static class Banner {
        int id, art_id;
        String img;
    }

    static class Feedback {
        int id;
        long time;
        String owner, type, contact, content;
        List<Integer> img = new ArrayList<>();
        List<FeedReply> replies = new ArrayList<>();
    }

    static class FeedReply {
        int id;
        long time;
        String content;
    }

    static class Pic {
        int id, uid;
        String path;
        byte[] data;
    }

    static class Seed {
        String agreement;
        Map<String, String> share, about;
        Map<String, Integer> searches;
        List<User> users;
        List<Cat> categories;
        List<Dream> dreams;
        List<Post> articles, remembers;
        List<Banner> banners;
        List<Comment> comments;
        List<Feedback> feedback;
        List<Pic> pics;
    }

    String base = "";
    private final Seed s;
    private int seq = 1000;
    private final Random random = new Random();
    private final Map<String, Integer> tokens = new HashMap<>(), auths = new HashMap<>();
    private final Map<String, String> captchas = new HashMap<>(), codes = new HashMap<>(), lastCodes = new HashMap<>();
    private final Map<Integer, List<String>> history = new HashMap<>(), collects = new HashMap<>();
    private final Map<Integer, List<String[]>> dreamCollects = new HashMap<>();

    Store() {
        try (Reader r = new InputStreamReader(Store.class.getResourceAsStream("/stubserver/seed.json"), StandardCharsets.UTF_8)) {
            s = new Gson().fromJson(r, Seed.class);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    synchronized String lastSmsCode(String phone) {
        return lastCodes.get(phone);
    }

    synchronized String captchaOf(String sid) {
        return captchas.get(sid);
    }

    synchronized String newCaptcha(String sid) {
        String digits = String.format("%04d", random.nextInt(10000));
        captchas.put(sid, digits);
        return digits;
    }

    synchronized byte[] file(String path) {
        for (Pic pic : s.pics) if (path.equals(pic.path)) return pic.data;
        return null;
    }

    /** The JSON reply of a route, or null if the route is unknown. */
    synchronized Reply call(String route, Map<String, String> p, String token, String sid, List<Pic> files) {
        User me = user(tokens.getOrDefault(token, 0));
        String kind = route.startsWith("jiemeng/remember/") ? "remember" : "article";
        String op = route.substring(route.lastIndexOf('/') + 1);
        switch (route) {
            case "api/common/init":
                return ok(m("agreement", "page/agreement", "share", m("title", s.share.get("title"),
                        "description", s.share.get("description"), "image", abs(s.share.get("image")), "url", "page/share")));
            case "api/common/check_domain":
                return ok(null);
            case "api/common/about_us":
                return ok(s.about);
            case "api/common/send_code": {
                String phone = q(p, "phone");
                if (!phone.matches("1\\d{10}")) return err(10002, "手机号码格式不正确");
                String digits = captchas.remove(sid);
                if (digits == null || !digits.equals(q(p, "verify_code"))) return err(10003, "图形验证码错误");
                String code = String.format("%06d", random.nextInt(1000000));
                codes.put(phone + "|" + q(p, "type"), code);
                lastCodes.put(phone, code);
                System.out.println("SMS code for " + phone + ": " + code);
                return new Reply(0, "验证码已发送", null);
            }
            case "api/common/login": {
                String phone = q(p, "phone");
                if (!checkCode(phone + "|login", q(p, "code"))) return err(10004, "短信验证码错误");
                User u = null;
                for (User x : s.users) if (phone.equals(x.phone)) u = x;
                if (u == null) {
                    u = newUser("用户" + phone.substring(phone.length() - 4), "", "");
                    u.phone = phone;
                }
                return ok(account(u, null));
            }
            case "api/common/auth_login": {
                if (q(p, "auth_type").isEmpty() || q(p, "uid").isEmpty()) return err(10002, "参数错误");
                String key = q(p, "auth_type") + ":" + q(p, "uid");
                User u = user(auths.getOrDefault(key, 0));
                if (u == null) {
                    u = newUser(q(p, "nick_name"), q(p, "avatar"), q(p, "sex"));
                    auths.put(key, u.uid);
                }
                return ok(account(u, null));
            }
            case "api/upload/up": {
                if (files.isEmpty()) return err(10002, "请选择图片");
                List<Object> out = new ArrayList<>();
                for (Pic f : files) {
                    String ext = f.path.substring(f.path.lastIndexOf('.') + 1).toLowerCase();
                    f.id = seq++;
                    f.uid = me == null ? 0 : me.uid;
                    f.path = "upload/" + f.id + "." + (ext.matches("[a-z0-9]{1,5}") ? ext : "jpg");
                    s.pics.add(f);
                    out.add(m("id", f.id, "img", abs(f.path)));
                }
                return ok(out);
            }
            case "api/common/feedback": {
                if (q(p, "content").isEmpty()) return err(10002, "请填写反馈内容");
                Feedback f = new Feedback();
                f.id = seq++;
                f.owner = me != null ? "u" + me.uid : "s" + sid;
                f.type = q(p, "type");
                f.contact = q(p, "contact");
                f.content = q(p, "content");
                f.img = picIds(q(p, "img"));
                f.time = now();
                s.feedback.add(f);
                return new Reply(0, "提交成功", null);
            }
            case "api/common/feedback_list": {
                List<Object> out = new ArrayList<>();
                for (Feedback f : s.feedback) {
                    if (f.owner.equals(me != null ? "u" + me.uid : "s" + sid)) {
                        out.add(0, m("id", f.id, "type", f.type, "contact", f.contact, "content", f.content, "time", f.time,
                                "is_reply", f.replies.isEmpty() ? "0" : "1", "img_list", urls(f.img)));
                    }
                }
                return list(out);
            }
            case "api/common/get_feedback_reply": {
                List<Object> out = new ArrayList<>();
                for (Feedback f : s.feedback) {
                    if (String.valueOf(f.id).equals(q(p, "id")) && f.owner.equals(me != null ? "u" + me.uid : "s" + sid)) {
                        for (FeedReply r : f.replies) out.add(m("id", r.id, "content", r.content, "time", r.time));
                    }
                }
                return list(out);
            }
            case "jiemeng/logic/index_hot_dream": {
                List<Dream> hot = new ArrayList<>(s.dreams);
                hot.sort((a, b) -> b.views - a.views);
                hot = new ArrayList<>(hot.subList(0, Math.min(20, hot.size())));
                Collections.shuffle(hot, random);
                List<Object> out = new ArrayList<>();
                for (Dream d : hot.subList(0, Math.min(10, hot.size()))) out.add(hot(d.id, d.title, d.des));
                return ok(out);
            }
            case "jiemeng/logic/all_classify": {
                List<Object> out = new ArrayList<>();
                for (Cat c : s.categories) out.add(m("id", c.id, "name", c.name, "content_list", entries(c.id)));
                return ok(out);
            }
            case "jiemeng/logic/get_second_by_id":
                return ok(entries(q(p, "id")));
            case "jiemeng/logic/get_second_details": {
                Dream d = dream(q(p, "content"));
                if (d == null) return err(1, "暂无该梦的解析");
                boolean collected = me != null && dreamCollects(me).stream().anyMatch(a -> a[0].equals(d.id));
                return ok(m("id", d.id, "title", d.title, "des", d.des, "list", d.text, "is_collect", collected));
            }
            case "jiemeng/logic/search_keyword": {
                Dream d = dream(q(p, "content"));
                String key = q(p, "content").replaceFirst("^梦见", "");
                List<Object> out = new ArrayList<>();
                for (Dream x : s.dreams) {
                    if (out.size() < 10 && (d != null && x.cat.equals(d.cat) || !key.isEmpty() && x.title.contains(key))) out.add(m("title", x.title));
                }
                return ok(out);
            }
            case "jiemeng/logic/search_dream": {
                String word = q(p, "word");
                List<Object> out = new ArrayList<>();
                if (word.isEmpty()) return list(out);
                if (num(q(p, "page")) <= 1) {
                    s.searches.merge(word, 1, Integer::sum);
                    if (me != null) {
                        List<String> h = history.computeIfAbsent(me.uid, k -> new ArrayList<>());
                        h.remove(word);
                        h.add(0, word);
                    }
                }
                for (Dream d : s.dreams) {
                    if (d.title.contains(word) || d.des.contains(word) || d.text.contains(word)) out.add(hot(d.id, d.title, d.des));
                }
                return list(page(out, p));
            }
            case "jiemeng/article/hot_search": {
                List<String> words = new ArrayList<>(s.searches.keySet());
                words.sort((a, b) -> s.searches.get(b) - s.searches.get(a));
                return ok(new ArrayList<>(words.subList(0, Math.min(10, words.size()))));
            }
            case "jiemeng/article/get_banner": {
                List<Object> out = new ArrayList<>();
                for (Banner b : s.banners) out.add(m("id", b.id, "img", abs(b.img), "art_id", b.art_id));
                return ok(out);
            }
            case "jiemeng/article/get_list":
            case "jiemeng/remember/get_list":
                return list(page(items(kind, x -> true, false), p));
            case "jiemeng/article/search_list":
            case "jiemeng/remember/search_list": {
                String word = q(p, "word");
                if (word.isEmpty()) return list(new ArrayList<>());
                return list(page(items(kind, x -> (x.title + "\n" + x.des + "\n" + x.body + "\n" + x.content).contains(word), false), p));
            }
            case "jiemeng/article/detail":
            case "jiemeng/remember/detail": {
                Post x = post(kind, q(p, "art_id"));
                if (x == null) return err(101012, "内容不存在");
                if (x.deleted) return err(101013, "内容已被删除");
                x.watch_num++;
                return ok(m("id", x.id, "title", x.title, "content", excerpt(x), "url", base + "jiemeng/" + kind + "/page?art_id=" + x.id,
                        "is_collect", me != null && collects(me).contains(kind + ":" + x.id) ? 1 : 0,
                        "is_like", me != null && x.likes.contains(me.uid) ? 1 : 0));
            }
            case "jiemeng/article/get_comment":
            case "jiemeng/remember/get_comment": {
                Post x = post(kind, q(p, "art_id"));
                List<Comment> top = new ArrayList<>();
                int count = 0;
                for (Comment c : s.comments) {
                    if (x != null && c.kind.equals(kind) && c.target == x.id) {
                        count++;
                        if (c.parent == 0) top.add(c);
                    }
                }
                if (q(p, "type").equals("like")) top.sort((a, b) -> b.likes.size() - a.likes.size());
                List<Object> out = new ArrayList<>();
                for (Comment c : top) out.add(comment(c, me));
                return ok(m("count", count, "list", out));
            }
            case "jiemeng/article/get_comment_detail":
            case "jiemeng/remember/get_comment_detail": {
                Comment c = comment(q(p, "comment_id"));
                return c == null ? err(10002, "评论不存在") : ok(comment(c, me));
            }
            default:
                break;
        }
        if (me == null) {
            return USER_OPS.contains(" " + op + " ") ? err(-2, token.isEmpty() ? "请先登录" : "登录已失效，请重新登录") : null;
        }
        switch (route) {
            case "api/common/token_login":
                return ok(account(me, token));
            case "api/common/bind_phone": {
                String phone = q(p, "phone");
                for (User u : s.users) if (phone.equals(u.phone) && u != me) return err(10006, "该手机号已被绑定");
                if (!checkCode(phone + "|modify_phone", q(p, "phone_code"))) return err(10004, "短信验证码错误");
                me.phone = phone;
                return new Reply(0, "绑定成功", null);
            }
            case "api/common/bind_platform": {
                if (q(p, "auth_type").isEmpty() || q(p, "uid").isEmpty()) return err(10002, "参数错误");
                String key = q(p, "auth_type") + ":" + q(p, "uid");
                if (auths.getOrDefault(key, me.uid) != me.uid) return err(10006, "该账号已绑定其他用户");
                auths.put(key, me.uid);
                return new Reply(0, "绑定成功", null);
            }
            case "jiemeng/logic/get_user_info":
                return ok(user(me));
            case "jiemeng/logic/set_user_info":
                if (p.containsKey("nick_name") && q(p, "nick_name").isEmpty()) return err(10002, "昵称不能为空");
                if (p.containsKey("nick_name")) me.nick_name = q(p, "nick_name");
                if (p.containsKey("signature")) me.signature = q(p, "signature");
                if (p.containsKey("sex")) me.sex = q(p, "sex");
                if (p.containsKey("birthday")) me.birthday = num(q(p, "birthday"));
                if (p.containsKey("marriage")) me.marriage = q(p, "marriage");
                if (p.containsKey("work")) me.work = q(p, "work");
                return new Reply(0, "设置成功", null);
            case "jiemeng/logic/collect_dream":
            case "jiemeng/logic/delect_collect_dream": {
                String id = q(p, "dream_id");
                if (id.isEmpty()) return err(10002, "参数错误");
                dreamCollects(me).removeIf(a -> a[0].equals(id));
                if (op.equals("delect_collect_dream")) return new Reply(0, "取消成功", null);
                dreamCollects(me).add(0, new String[]{id, q(p, "dream_name"), q(p, "dream_des")});
                return new Reply(0, "收藏成功", null);
            }
            case "jiemeng/logic/get_collect_dream": {
                List<Object> out = new ArrayList<>();
                for (String[] a : dreamCollects(me)) out.add(hot(a[0], a[1], a[2]));
                return list(page(out, p));
            }
            case "jiemeng/logic/save_dream":
                for (Dream d : s.dreams) if (d.id.equals(q(p, "dream_id"))) d.views++;
                return ok(null);
            case "jiemeng/article/my_search": {
                List<String> h = history.getOrDefault(me.uid, new ArrayList<>());
                return ok(new ArrayList<>(h.subList(0, Math.min(10, h.size()))));
            }
            case "jiemeng/article/clear_search":
                history.remove(me.uid);
                return new Reply(0, "已清空", null);
            case "jiemeng/article/article_like":
            case "jiemeng/remember/article_like":
            case "jiemeng/article/collect":
            case "jiemeng/remember/collect": {
                Post x = post(kind, q(p, "art_id"));
                boolean on = q(p, "type").equals("1");
                if (on && (x == null || x.deleted)) return err(101012, "内容不存在");
                if (op.equals("article_like")) {
                    if (x != null && on) x.likes.add(me.uid);
                    if (x != null && !on) x.likes.remove(me.uid);
                    return new Reply(0, on ? "点赞成功" : "已取消点赞", null);
                }
                collects(me).remove(kind + ":" + q(p, "art_id"));
                if (on) collects(me).add(0, kind + ":" + x.id);
                return new Reply(0, on ? "收藏成功" : "已取消收藏", null);
            }
            case "jiemeng/article/comment":
            case "jiemeng/remember/comment": {
                Post x = post(kind, q(p, "art_id"));
                if (x == null || x.deleted) return err(101012, "内容不存在");
                if (q(p, "comment").isEmpty()) return err(10002, "请输入评论内容");
                Comment c = new Comment();
                String cid = q(p, "comment_id");
                if (!cid.isEmpty() && !cid.equals("0")) {
                    Comment top = comment(cid);
                    if (top == null || top.parent != 0 || top.target != x.id || !top.kind.equals(kind)) return err(10002, "评论不存在");
                    c.parent = top.id;
                    c.reply_to = q(p, "reply_user").isEmpty() ? top.uid : num(q(p, "reply_user"));
                }
                c.id = seq++;
                c.kind = kind;
                c.target = x.id;
                c.uid = me.uid;
                c.comment = q(p, "comment");
                c.create_time = now();
                s.comments.add(c);
                return new Reply(0, "评论成功", null);
            }
            case "jiemeng/article/comment_like":
            case "jiemeng/remember/comment_like":
            case "jiemeng/article/del_comment":
            case "jiemeng/remember/del_comment": {
                Comment c = comment(q(p, "comment_id"));
                if (c == null) return err(10002, "评论不存在");
                if (op.equals("comment_like")) {
                    if (q(p, "type").equals("1")) c.likes.add(me.uid);
                    else c.likes.remove(me.uid);
                    return ok(null);
                }
                if (c.uid != me.uid) return err(10007, "只能删除自己的评论");
                s.comments.removeIf(x -> x == c || x.parent == c.id);
                return new Reply(0, "删除成功", null);
            }
            case "jiemeng/remember/remember_dream":
            case "jiemeng/user/edit_remember": {
                Post x = op.equals("remember_dream") ? new Post() : post("remember", q(p, "art_id"));
                Reply refused = op.equals("remember_dream") ? null : refuse(x, me);
                if (refused != null) return refused;
                if (q(p, "title").isEmpty() || q(p, "content").isEmpty()) return err(10002, "请填写标题和内容");
                x.title = q(p, "title");
                x.content = q(p, "content");
                x.classify = q(p, "type");
                x.is_niming = q(p, "is_niming").equals("1") ? 1 : 0;
                x.img = picIds(q(p, "img"));
                if (x.id != 0) return new Reply(0, "修改成功", null);
                x.id = seq++;
                x.uid = me.uid;
                x.create_time = now();
                s.remembers.add(x);
                return new Reply(0, "发布成功", null);
            }
            case "jiemeng/user/get_remember":
            case "jiemeng/user/del_dream": {
                Post x = post("remember", q(p, "art_id"));
                Reply refused = refuse(x, me);
                if (refused != null) return refused;
                if (op.equals("get_remember")) {
                    return ok(m("id", x.id, "title", x.title, "content", x.content, "classify", x.classify, "is_niming", x.is_niming,
                            "img_list", urls(x.img), "img_id_list", x.img));
                }
                x.deleted = true;
                return new Reply(0, "删除成功", null);
            }
            case "jiemeng/user/my_remember":
                return list(page(items("remember", x -> x.uid == me.uid, true), p));
            case "jiemeng/user/get_article_collect":
            case "jiemeng/user/get_remember_collect": {
                String k = op.equals("get_article_collect") ? "article" : "remember";
                List<Object> out = new ArrayList<>();
                for (String key : collects(me)) {
                    Post x = key.startsWith(k + ":") ? post(k, key.substring(k.length() + 1)) : null;
                    if (x != null && !x.deleted) out.add(item(k, x, false));
                }
                return list(page(out, p));
            }
            default:
                return null;
        }
    }

    /** The HTML of a page opened by URL, or null if the path is no page. */
    synchronized String page(String path, Map<String, String> p) {
        switch (path) {
            case "page/agreement":
                return html("用户协议", paragraphs(s.agreement));
            case "page/share":
                return html(s.share.get("title"), paragraphs(s.share.get("description")) + image(abs(s.share.get("image"))));
            case "jiemeng/article/page":
            case "jiemeng/remember/page": {
                String kind = path.split("/")[1];
                Post x = post(kind, q(p, "art_id"));
                if (x == null || x.deleted) return html("内容不存在", "");
                String head = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(x.create_time * 1000));
                if (kind.equals("remember")) head = (x.is_niming == 1 ? "匿名" : name(x.uid)) + " · " + x.classify + " · " + head;
                StringBuilder b = new StringBuilder(paragraphs(head));
                b.append(paragraphs(kind.equals("article") ? x.body : x.content));
                if (!x.thum_img.isEmpty()) b.append(image(abs(x.thum_img)));
                for (Object url : urls(x.img)) b.append(image((String) url));
                return html(x.title, b.toString());
            }
            default:
                return null;
        }
    }

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) map.put((String) kv[i], kv[i + 1]);
        return map;
    }

    private static Reply ok(Object data) {
        return new Reply(0, "成功", data);
    }

    private static Reply err(int code, String msg) {
        return new Reply(code, msg, null);
    }

    /** A list reply; an empty list (page) answers code 1, which the app shows as its empty state. */
    private static Reply list(List<Object> items) {
        return items.isEmpty() ? new Reply(1, "暂无数据", items) : ok(items);
    }

    private static String q(Map<String, String> p, String key) {
        String v = p.get(key);
        return v == null ? "" : v.trim();
    }

    private static int num(String v) {
        try {
            return Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private static List<Object> page(List<Object> all, Map<String, String> p) {
        int from = Math.min(all.size(), (Math.max(1, num(q(p, "page"))) - 1) * PAGE_SIZE);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + PAGE_SIZE)));
    }

    private String abs(String path) {
        return path == null || path.isEmpty() ? "" : path.startsWith("http") ? path : base + path;
    }

    private User user(int uid) {
        for (User u : s.users) if (u.uid == uid) return u;
        return null;
    }

    private String name(int uid) {
        User u = user(uid);
        return u == null ? "" : u.nick_name;
    }

    private Map<String, Object> user(User u) {
        return m("uid", u.uid, "nick_name", u.nick_name, "avatar", abs(u.avatar), "phone", u.phone == null ? "" : u.phone,
                "sex", u.sex, "birthday", u.birthday, "marriage", u.marriage, "work", u.work, "signature", u.signature);
    }

    private User newUser(String nick, String avatar, String sex) {
        User u = new User();
        u.uid = seq++;
        u.nick_name = nick.isEmpty() ? "用户" + u.uid : nick;
        u.avatar = avatar.isEmpty() ? "img/avatar" + u.uid + ".png" : avatar;
        u.sex = sex.isEmpty() ? "0" : sex;
        s.users.add(u);
        return u;
    }

    /** The login reply: a token (new unless given) and the user's fields. */
    private Map<String, Object> account(User u, String token) {
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "");
            tokens.put(token, u.uid);
        }
        Map<String, Object> out = m("token", token);
        out.putAll(user(u));
        return out;
    }

    private boolean checkCode(String key, String code) {
        if (code.isEmpty() || !code.equals(codes.get(key))) return false;
        codes.remove(key);
        return true;
    }

    private List<String[]> dreamCollects(User me) {
        return dreamCollects.computeIfAbsent(me.uid, k -> new ArrayList<>());
    }

    private List<String> collects(User me) {
        return collects.computeIfAbsent(me.uid, k -> new ArrayList<>());
    }

    private static Map<String, Object> hot(String id, String name, String des) {
        return m("dream_id", id, "dream_name", name, "dream_des", des);
    }

    private List<Object> entries(String cat) {
        List<Object> out = new ArrayList<>();
        for (Dream d : s.dreams) if (d.cat.equals(cat)) out.add(m("id", d.id, "name", d.title));
        return out;
    }

    /** The dream titled {@code title}, else the first whose title holds it (without a leading 梦见). */
    private Dream dream(String title) {
        String key = title.replaceFirst("^梦见", "");
        for (Dream d : s.dreams) if (d.title.equals(title)) return d;
        for (Dream d : s.dreams) if (!key.isEmpty() && d.title.contains(key)) return d;
        return null;
    }

    private Post post(String kind, String id) {
        for (Post x : kind.equals("article") ? s.articles : s.remembers) if (String.valueOf(x.id).equals(id)) return x;
        return null;
    }

    /** The list items of the live posts that pass {@code filter}, newest first. */
    private List<Object> items(String kind, Predicate<Post> filter, boolean mine) {
        List<Post> found = new ArrayList<>();
        for (Post x : kind.equals("article") ? s.articles : s.remembers) if (!x.deleted && filter.test(x)) found.add(x);
        found.sort((a, b) -> a.create_time != b.create_time ? Long.compare(b.create_time, a.create_time) : b.id - a.id);
        List<Object> out = new ArrayList<>();
        for (Post x : found) out.add(item(kind, x, mine));
        return out;
    }

    private Map<String, Object> item(String kind, Post x, boolean mine) {
        boolean hidden = x.is_niming == 1 && !mine;
        User u = user(x.uid);
        int comments = 0;
        for (Comment c : s.comments) if (c.kind.equals(kind) && c.target == x.id) comments++;
        List<Object> pics = urls(x.img);
        return m("id", x.id, "title", x.title, "des", excerpt(x), "content", x.content, "create_time", x.create_time,
                "watch_num", x.watch_num, "comment_num", comments, "like_num", x.likes.size(),
                "thum_img", !x.thum_img.isEmpty() ? abs(x.thum_img) : pics.isEmpty() ? "" : pics.get(0),
                "nick_name", u == null ? "" : hidden ? "匿名" : u.nick_name, "avatar", u == null || hidden ? "" : abs(u.avatar),
                "classify", x.classify);
    }

    private static String excerpt(Post x) {
        String text = x.des.isEmpty() ? x.content : x.des;
        return text.length() > 60 ? text.substring(0, 60) + "…" : text;
    }

    private Reply refuse(Post x, User me) {
        if (x == null) return err(101012, "记梦不存在");
        if (x.deleted) return err(101013, "该记梦已被删除");
        return x.uid != me.uid ? err(10007, "无权操作他人的记梦") : null;
    }

    private Comment comment(String id) {
        for (Comment c : s.comments) if (String.valueOf(c.id).equals(id)) return c;
        return null;
    }

    private Map<String, Object> comment(Comment c, User me) {
        List<Object> replies = new ArrayList<>();
        for (Comment r : s.comments) {
            if (r.parent == c.id) {
                replies.add(m("id", r.id, "uid", r.uid, "name", name(r.uid), "avatar", abs(user(r.uid).avatar),
                        "reply_user", name(r.reply_to), "reply_uid", r.reply_to, "comment", r.comment,
                        "create_time", r.create_time, "is_mine", me != null && r.uid == me.uid ? 1 : 0));
            }
        }
        return m("id", c.id, "uid", c.uid, "name", name(c.uid), "avatar", abs(user(c.uid).avatar), "create_time", c.create_time,
                "comment", c.comment, "like_num", c.likes.size(), "is_like", me != null && c.likes.contains(me.uid) ? 1 : 0,
                "is_mine", me != null && c.uid == me.uid ? 1 : 0, "reply_list", replies);
    }

    private List<Integer> picIds(String ids) {
        List<Integer> out = new ArrayList<>();
        for (String id : ids.split(",")) {
            for (Pic pic : s.pics) if (pic.id == num(id) && !out.contains(pic.id)) out.add(pic.id);
        }
        return out;
    }

    private List<Object> urls(List<Integer> ids) {
        List<Object> out = new ArrayList<>();
        for (int id : ids) for (Pic pic : s.pics) if (pic.id == id) out.add(abs(pic.path));
        return out;
    }

    private static String esc(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static String paragraphs(String text) {
        StringBuilder b = new StringBuilder();
        for (String line : text.split("\n")) b.append("<p>").append(esc(line)).append("</p>");
        return b.toString();
    }

    private static String image(String url) {
        return "<img src=\"" + esc(url) + "\" style=\"max-width:100%\">";
    }

    private static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\"><title>"
                + esc(title) + "</title></head><body><h2>" + esc(title) + "</h2>" + body + "</body></html>";
    }
}
