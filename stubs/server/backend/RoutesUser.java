package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

/**
 * The stand-in's routes for accounts and the Mine tab: accounts with SMS codes, profile, favourites, follows,
 * footprints, messages with read state, the risk questionnaire, activities joined, feedback, and Qiniu uploads.
 * Tables: users, smsCodes, favorites {uid, kind: news|report|exposure, id, time}, follows and footprints
 * {uid, kind: platform|product, id, time}, messages, messageReads/messageDeletes {uid, id}, questionnaire,
 * riskGrades, financeAnswers {uid, oid, fid}, activityCodes {code, actId}, feedbacks, and the activity visits
 * userActs {uid, cid, actId, type, time} that activityProd/addUsrAct (RoutesHome) writes.
 */
final class RoutesUser {
    /** An SMS code is good for ten minutes, as its text says. */
    static final long CODE_LIFE_MS = 10 * 60 * 1000;
    private static final Random RANDOM = new Random();

    private RoutesUser() {
    }

    static void register(Backend b) {
        Store s = b.store;
        accounts(b, s);
        // counters of the Mine tab
        b.route("my/favorite/count", req -> {
            String uid = seg(req, 3);
            Map<String, Object> d = new HashMap<>();
            d.put("countExposure", s.rows("exposures", r -> Store.str(r, "authorId").equals(uid)).size());
            d.put("countFootmark", s.rows("footprints", r -> Store.str(r, "uid").equals(uid)).size());
            d.put("countAttention", s.rows("follows", r -> Store.str(r, "uid").equals(uid)).size());
            d.put("countFavorite", s.rows("favorites", r -> Store.str(r, "uid").equals(uid)).size());
            return d;
        });
        // favourites: news (nid), reports (id), exposures (eid), newest first
        favorites(b, s, "news", "news", "nid", null);
        favorites(b, s, "report", "reports", "id", "createTime");
        favorites(b, s, "exposure", "exposures", "eid", "createdDate");
        b.route("my/deletefavor", req -> {
            String kind = kindOfFavorite(req.get("type"));
            String uid = req.get("uid");
            String id = req.get("typeId");
            if (!s.remove("favorites", r -> mine(r, uid, kind) && Store.str(r, "id").equals(id))) {
                throw new Backend.Fail(1, "未收藏");
            }
            return "ok";
        });
        b.route("exposure/user", req -> {
            String uid = seg(req, 2);
            List<JsonObject> rows = s.rows("exposures", r -> Store.str(r, "authorId").equals(uid));
            rows.sort(Comparator.comparing((JsonObject r) -> Store.str(r, "createdDate")).reversed());
            return Store.data("exposure", Store.page(rows, num(seg(req, 3)), num(seg(req, 4))));
        });
        follows(b, s);
        footprints(b, s);
        messages(b, s);
        questionnaire(b, s);
        b.route("activityProd/userActivity", req -> {
            String uid = req.get("uid");
            List<JsonObject> rows = s.rows("userActs", r -> Store.str(r, "uid").equals(uid));
            rows.sort(Comparator.comparing((JsonObject r) -> Store.str(r, "time")).reversed());
            Set<String> seen = new HashSet<>();
            rows.removeIf(r -> !seen.add(Store.str(r, "actId")));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject r : Store.page(rows, req.getInt("startRow", 0), req.getInt("pageSize", 20))) {
                JsonObject a = s.find("activities", "id", Store.str(r, "actId"));
                if (a != null) {
                    out.add(a);
                }
            }
            return Store.data("record", out);
        });
        b.route("feedback/add", req -> {
            if (req.get("content").isEmpty() && req.get("image").isEmpty()) {
                throw new Backend.Fail(1, "请填写反馈内容");
            }
            JsonObject row = new JsonObject();
            for (String k : new String[]{"uid", "type", "content", "image"}) {
                row.addProperty(k, req.get(k));
            }
            row.addProperty("time", now());
            s.add("feedbacks", row);
            return "ok";
        });
        // An upload token in Qiniu's form (access key, signature, URL-safe Base64 of the put policy), which the SDK
        // parses for the bucket before it uploads.
        b.route("qiniu/getUpToken", req -> {
            JsonObject policy = new JsonObject();
            policy.addProperty("scope", "jzt");
            policy.addProperty("deadline", System.currentTimeMillis() / 1000 + 3600);
            String token = "standin:" + UUID.randomUUID().toString().replace("-", "") + ":"
                    + Base64.getUrlEncoder().encodeToString(policy.toString().getBytes(StandardCharsets.UTF_8));
            JsonObject row = new JsonObject();
            row.addProperty("token", token);
            s.add("upTokens", row);
            return token;
        });
    }

    private static void accounts(Backend b, Store s) {
        b.route("userinformation/login", req -> {
            JsonObject u = s.find("users", "phone", req.get("phone"));
            if (u == null || !Store.str(u, "password").equals(req.get("password"))) {
                throw new Backend.Fail(1, "手机号或密码错误");
            }
            return Store.data("record", shown(u));
        });
        b.route("userinformation/sendSmsCode", req -> issue(s, req.get("phone")));
        b.route("userinformation/sendSmsCodeCheckPhoneExist", req -> {
            if (s.find("users", "phone", req.get("phone")) != null) {
                throw new Backend.Fail(1, "该手机号已注册");
            }
            return issue(s, req.get("phone"));
        });
        b.route("userinformation/sendSmsCodeCheckPhone", req -> {
            if (s.find("users", "phone", req.get("phone")) == null) {
                throw new Backend.Fail(1, "该手机号未注册");
            }
            return issue(s, req.get("phone"));
        });
        b.route("userinformation/loginNoPass", req -> {
            String phone = req.get("phone");
            check(s, phone, req.get("smsCode"));
            JsonObject u = s.find("users", "phone", phone);
            return Store.data("user", shown(u != null ? u : create(s, phone, UUID.randomUUID().toString())));
        });
        b.route("userinformation/regist", req -> {
            String phone = req.get("phone");
            String password = req.get("password");
            if (s.find("users", "phone", phone) != null) {
                throw new Backend.Fail(1, "该手机号已注册");
            }
            checkPassword(password);
            String invitation = req.get("invitationCode");
            if (!invitation.isEmpty() && s.find("users", "myInviteCode", invitation) == null) {
                throw new Backend.Fail(1, "邀请码不存在");
            }
            check(s, phone, req.get("smsCode"));
            create(s, phone, password).addProperty("invitationCode", invitation);
            return "ok";
        });
        b.route("userinformation/forgetPswd1", req -> {
            JsonObject u = s.find("users", "phone", req.get("phone"));
            if (u == null) {
                throw new Backend.Fail(1, "该手机号未注册");
            }
            checkPassword(req.get("password"));
            check(s, req.get("phone"), req.get("smsCode"));
            u.addProperty("password", req.get("password"));
            return "ok";
        });
        b.route("userinformation/checkUnionId", req -> {
            JsonObject u = req.get("unionid").isEmpty() ? null : s.find("users", "unionid", req.get("unionid"));
            Map<String, Object> d = new HashMap<>();
            d.put("type", u == null ? 0 : 1);
            if (u != null) {
                d.put("unionId", shown(u));
            }
            return d;
        });
        // binds a WeChat/QQ identity to a phone: the phone's account takes the union id, or a new one is made
        b.route("userinformation/bindphone", req -> {
            String phone = req.get("phone");
            check(s, phone, req.get("smsCode"));
            JsonObject u = s.find("users", "phone", phone);
            if (u == null) {
                u = create(s, phone, req.get("password"));
                for (String k : new String[]{"userDspName", "imgpath", "sex"}) {
                    if (!req.get(k).isEmpty()) {
                        u.addProperty(k, "sex".equals(k) ? sex(req.get(k)) : req.get(k));
                    }
                }
            }
            u.addProperty("unionid", req.get("unionid"));
            u.addProperty("registermode", req.get("registermode"));
            return Store.data("unionId", shown(u));
        });
        b.route("userinformation/saveOrUpdate", req -> {
            JsonObject u = s.find("users", "uid", req.get("uid"));
            if (u == null) {
                throw new Backend.Fail(1, "用户不存在");
            }
            for (String k : new String[]{"userDspName", "sex", "birthday", "province", "city", "district", "imgpath"}) {
                if (req.para.has(k)) {
                    u.addProperty(k, req.get(k));
                }
            }
            return Store.data("record", shown(u));
        });
        b.route("activityProd/actByCode", req -> {
            JsonObject code = s.find("activityCodes", "code", req.get("code"));
            JsonObject act = code == null ? null : s.find("activities", "id", Store.str(code, "actId"));
            JsonObject rec = new JsonObject();
            if (act != null) {
                rec.addProperty("id", Store.str(act, "id"));
                rec.addProperty("linkUrl", Store.str(act, "linkUrl"));
            }
            return Store.data("record", rec);
        });
    }

    /** The saved lists of reports and exposures read the item's date (dateKey) as epoch milliseconds. */
    private static void favorites(Backend b, Store s, String kind, String table, String idKey, String dateKey) {
        b.route(kind + "/favorList", req -> {
            String uid = seg(req, 2);
            List<JsonObject> favs = s.rows("favorites", r -> mine(r, uid, kind));
            favs.sort(Comparator.comparing((JsonObject r) -> Store.str(r, "time")).reversed());
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject f : Store.page(favs, num(seg(req, 3)), num(seg(req, 4)))) {
                JsonObject row = s.find(table, idKey, Store.str(f, "id"));
                if (row != null) {
                    if (dateKey != null) {
                        row = row.deepCopy();
                        row.addProperty(dateKey, String.valueOf(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(Store.str(row, dateKey)).getTime()));
                    }
                    out.add(row);
                }
            }
            return Store.data("list", out);
        });
    }

    private static void follows(Backend b, Store s) {
        b.route("attention/platform/list", req -> {
            String uid = seg(req, 3);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject f : newest(s, "follows", uid, "platform", req, 4)) {
                JsonObject p = s.find("platforms", "id", Store.str(f, "id"));
                if (p == null) {
                    continue;
                }
                JsonObject row = platform(p);
                row.addProperty("aid", Store.str(f, "id"));
                List<JsonObject> products = s.rows("products", r -> Store.str(r, "plat_id").equals(Store.str(p, "id")));
                products.sort(Comparator.comparing((JsonObject r) -> Store.str(r, "start_time")).reversed());
                if (!products.isEmpty()) {
                    product(row, products.get(0));
                }
                loan(s, row);
                List<JsonObject> news = s.rows("news", r -> Store.str(r, "platId").equals(Store.str(p, "id"))
                        || Store.str(r, "title").contains(Store.str(p, "name")));
                news.sort(Comparator.comparing((JsonObject r) -> Store.str(r, "createDate")).reversed());
                if (!news.isEmpty()) {
                    JsonObject n = news.get(0);
                    row.addProperty("nId", Store.str(n, "nid"));
                    row.addProperty("ntitle", Store.str(n, "title"));
                    row.addProperty("nicon", Store.str(n, "icon"));
                    row.addProperty("ndate", Store.str(n, "createDate"));
                    row.addProperty("nfavorites", Store.str(n, "favorites"));
                }
                out.add(row);
            }
            return Store.data("record", out);
        });
        b.route("attention/product/list", req -> {
            String uid = seg(req, 3);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject f : newest(s, "follows", uid, "product", req, 4)) {
                JsonObject pr = s.find("products", "product_id", Store.str(f, "id"));
                JsonObject p = pr == null ? null : s.find("platforms", "id", Store.str(pr, "plat_id"));
                if (p != null) {
                    JsonObject row = product(platform(p), pr);
                    row.addProperty("aid", Store.str(f, "id"));
                    row.addProperty("att_time", Store.str(f, "time"));
                    out.add(row);
                }
            }
            return Store.data("record", out);
        });
        // attention/product/cancel/{ptype}/{uid}/{product_id} (attention/platform/cancel is RoutesPlatform's)
        b.route("attention/product/cancel", req -> unfollow(s, seg(req, 4), "product", seg(req, 5)));
    }

    private static void footprints(Backend b, Store s) {
        b.route("footmark/plist", req -> trail(s, req, "platform"));
        b.route("footmark/pplist", req -> trail(s, req, "product"));
        b.route("footmark/delete", req -> {
            String uid = req.get("uid");
            JsonArray ids = req.para.getAsJsonArray("typeId");
            JsonArray types = req.para.getAsJsonArray("ftype");
            int removed = 0;
            for (int i = 0; i < ids.size(); i++) {
                String id = ids.get(i).getAsString();
                String kind = "1".equals(types.get(i).getAsString()) ? "platform" : "product";
                removed += s.remove("footprints", r -> mine(r, uid, kind) && Store.str(r, "id").equals(id)) ? 1 : 0;
            }
            return removed;
        });
    }

    private static Object trail(Store s, Backend.Req req, String kind) {
        List<JsonObject> rows = s.rows("footprints", r -> mine(r, req.get("userId"), kind));
        rows.sort(Comparator.comparing((JsonObject r) -> Store.str(r, "time")).reversed());
        int from = Math.min(rows.size(), req.getInt("startRow", 0));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject f : rows.subList(from, Math.min(rows.size(), from + req.getInt("pageSize", 20)))) {
            JsonObject row;
            if ("platform".equals(kind)) {
                JsonObject p = s.find("platforms", "id", Store.str(f, "id"));
                row = p == null ? null : platform(p);
                if (row != null) {
                    row.addProperty("ftype", 1);
                    loan(s, row);
                }
            } else {
                JsonObject pr = s.find("products", "product_id", Store.str(f, "id"));
                JsonObject p = pr == null ? null : s.find("platforms", "id", Store.str(pr, "plat_id"));
                row = p == null ? null : product(platform(p), pr);
                if (row != null) {
                    row.addProperty("ftype", "1".equals(Store.str(pr, "ptype")) ? 3 : 2);
                }
            }
            if (row != null) {
                row.addProperty("fid", Store.str(f, "id"));
                row.addProperty("ftime", Store.str(f, "time").substring(0, 10));
                out.add(row);
            }
        }
        return Store.data("record", out);
    }

    private static void messages(Backend b, Store s) {
        b.route("messageInfo/count", req -> {
            String uid = seg(req, 2);
            Map<String, Object> d = new HashMap<>();
            for (int type = 0; type < 3; type++) {
                int t = type;
                d.put("count" + type, s.rows("messages", m -> visible(s, m, uid) && m.get("type").getAsInt() == t
                        && !marked(s, "messageReads", uid, Store.str(m, "id"))).size());
            }
            return d;
        });
        b.route("messageInfo/queryList", req -> {
            String uid = req.get("userId");
            int type = req.getInt("type", 0);
            List<JsonObject> rows = s.rows("messages", m -> visible(s, m, uid) && m.get("type").getAsInt() == type);
            rows.sort(Comparator.comparing((JsonObject r) -> Store.str(r, "sendTime")).reversed());
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject m : Store.page(rows, req.getInt("startPage", 0), req.getInt("pageSize", 20))) {
                JsonObject row = m.deepCopy();
                row.addProperty("isRead", marked(s, "messageReads", uid, Store.str(m, "id")) ? 1 : 0);
                out.add(row);
            }
            return Store.data("record", out);
        });
        // messageInfo/state/{messageId}/{uid}
        b.route("messageInfo/state", req -> {
            String id = seg(req, 2);
            String uid = seg(req, 3);
            if (s.find("messages", "id", id) == null) {
                throw new Backend.Fail(1, "消息不存在");
            }
            if (!marked(s, "messageReads", uid, id)) {
                s.add("messageReads", pair(uid, id));
            }
            return "ok";
        });
        b.route("messageInfo/deleteMessage", req -> {
            String uid = req.get("userId");
            JsonArray ids = req.para.getAsJsonArray("midList");
            for (JsonElement id : ids) {
                if (!marked(s, "messageDeletes", uid, id.getAsString())) {
                    s.add("messageDeletes", pair(uid, id.getAsString()));
                }
            }
            return ids.size();
        });
    }

    private static void questionnaire(Backend b, Store s) {
        b.route("appFinanceFavorite/query", req -> Store.data("record", s.rows("questionnaire", r -> true)));
        // para is a JSON array of {uid, oid: question id, fid: option id}; answers replace the user's earlier ones
        b.route("appUserFinanceFavorite/batchsave", req -> {
            JsonArray answers = JsonParser.parseString(req.form.get("para")).getAsJsonArray();
            if (answers.size() < s.table("questionnaire").size()) {
                throw new Backend.Fail(1, "请回答全部问题");
            }
            String uid = Store.str(answers.get(0).getAsJsonObject(), "uid");
            s.remove("financeAnswers", r -> Store.str(r, "uid").equals(uid));
            for (JsonElement a : answers) {
                s.add("financeAnswers", a.getAsJsonObject());
            }
            return Store.data("record", grade(s, uid));
        });
        b.route("appUserFinanceFavorite/result", req -> {
            JsonObject g = grade(s, seg(req, 2));
            if (g == null) {
                throw new Backend.Fail(1, "请先评估您的理财偏好");
            }
            return Store.data("record", g);
        });
    }

    /** The risk grade whose score range holds the sum of the user's chosen options; null when not assessed. */
    private static JsonObject grade(Store s, String uid) {
        List<JsonObject> answers = s.rows("financeAnswers", r -> Store.str(r, "uid").equals(uid));
        if (answers.isEmpty()) {
            return null;
        }
        int score = 0;
        for (JsonObject a : answers) {
            JsonObject q = s.find("questionnaire", "id", Store.str(a, "oid"));
            for (JsonElement o : q.getAsJsonArray("options")) {
                if (Store.str(o.getAsJsonObject(), "id").equals(Store.str(a, "fid"))) {
                    score += o.getAsJsonObject().get("score").getAsInt();
                }
            }
        }
        int total = score;
        List<JsonObject> g = s.rows("riskGrades", r -> r.get("minScore").getAsInt() <= total && total <= r.get("maxScore").getAsInt());
        return g.isEmpty() ? null : g.get(0);
    }

    /** A sign-in's gender (m/f) as the profile shows it. */
    private static String sex(String gender) {
        return "m".equals(gender) ? "男" : "f".equals(gender) ? "女" : gender;
    }

    /**
     * QQ's sign-in server (https://graph.qq.com/oauth2.0/me?access_token=&unionid=1), for Routes.file: the token's
     * client_id, openid and unionid as JSONP, callback( {...} );. Ids are worked out from the token, so the same token
     * always gives the same unionid.
     */
    static Object[] qqMe(String token) {
        JsonObject me = new JsonObject();
        me.addProperty("client_id", "jzt-standin");
        me.addProperty("openid", UUID.nameUUIDFromBytes(("openid:" + token).getBytes(StandardCharsets.UTF_8)).toString());
        me.addProperty("unionid", "UID_" + UUID.nameUUIDFromBytes(("unionid:" + token).getBytes(StandardCharsets.UTF_8)));
        return new Object[]{"text/plain;charset=UTF-8", ("callback( " + me + " );\n").getBytes(StandardCharsets.UTF_8)};
    }

    /**
     * Qiniu's hosts outside rest/v1, for Routes.file: the zone query (GET /v2/query?ak=&bucket=, answered with
     * this stand-in's host as the upload host) and the form upload (multipart POST / with token and file), which
     * stores the file under a new key and answers {key, hash}. Null for any other path.
     */
    static Object[] qiniu(Backend b, String method, String url, Map<String, String> headers, byte[] body) {
        String path = url.replaceFirst("^https?://[^/]+", "");
        if ("GET".equals(method) && path.startsWith("/v2/query")) {
            String hosts = "{\"main\":[\"upload.qiniup.com\"],\"backup\":[\"up.qiniup.com\"]}";
            String zone = "{\"ttl\":86400,\"up\":{\"acc\":" + hosts + ",\"src\":" + hosts + ",\"old_acc\":" + hosts
                    + ",\"old_src\":" + hosts + "}}";
            return new Object[]{"application/json", zone.getBytes(StandardCharsets.UTF_8)};
        }
        String type = headers.getOrDefault("content-type", "");
        if (!"POST".equals(method) || !"/".equals(path) || !type.startsWith("multipart/form-data")) {
            return null;
        }
        Map<String, byte[]> parts = multipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""));
        String token = parts.containsKey("token") ? new String(parts.get("token"), StandardCharsets.UTF_8) : "";
        if (b.store.find("upTokens", "token", token) == null || !parts.containsKey("file")) {
            return new Object[]{"application/json", "{\"error\":\"bad token\"}".getBytes(StandardCharsets.UTF_8)};
        }
        String key = "upload-" + UUID.randomUUID().toString().replace("-", "");
        synchronized (b.store) {
            b.store.files.put(key, parts.get("file"));
        }
        String reply = "{\"key\":\"" + key + "\",\"hash\":\"" + Integer.toHexString(java.util.Arrays.hashCode(parts.get("file"))) + "\"}";
        return new Object[]{"application/json", reply.getBytes(StandardCharsets.UTF_8)};
    }

    /** The parts of a multipart/form-data body by field name. */
    private static Map<String, byte[]> multipart(byte[] body, String boundary) {
        Map<String, byte[]> parts = new HashMap<>();
        String text = new String(body, StandardCharsets.ISO_8859_1);
        String sep = "--" + boundary;
        for (String part : text.split(java.util.regex.Pattern.quote(sep))) {
            int head = part.indexOf("\r\n\r\n");
            int name = part.indexOf("name=\"");
            if (head < 0 || name < 0 || name > head) {
                continue;
            }
            String field = part.substring(name + 6, part.indexOf('"', name + 6));
            String value = part.substring(head + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
            parts.put(field, value.getBytes(StandardCharsets.ISO_8859_1));
        }
        return parts;
    }

    /** A platform row in the snake_case names the follow and footprint rows carry. */
    private static JsonObject platform(JsonObject p) {
        JsonObject row = new JsonObject();
        row.addProperty("pid", Store.str(p, "id"));
        row.addProperty("ptype", Store.str(p, "type"));
        row.addProperty("pname", Store.str(p, "name"));
        row.addProperty("picon", Store.str(p, "icon"));
        row.addProperty("company_id", Store.str(p, "company_id"));
        row.addProperty("pstate", Store.str(p, "state"));
        row.addProperty("psum1", Store.str(p, "jztRank"));
        row.addProperty("bsum1", Store.str(p, "jztRank"));
        row.addProperty("btotal_score1", Store.str(p, "score"));
        row.addProperty("pinterest_rate1", Store.str(p, "interest_rate"));
        row.addProperty("pdevelopment_rate1", Store.str(p, "development_rate"));
        row.addProperty("avg_interest_rate", Store.str(p, "avg_interest_rate"));
        row.addProperty("pturnover", Store.str(p, "total_turnover"));
        row.addProperty("registered_capital", Store.str(p, "registered_capital"));
        return row;
    }

    /** The terms of a loan platform's first loan, for the loan rows of follows and footprints. */
    private static void loan(Store s, JsonObject row) {
        List<JsonObject> loans = s.rows("loans", r -> Store.str(r, "platId").equals(Store.str(row, "pid")));
        if (!loans.isEmpty()) {
            JsonObject l = loans.get(0);
            row.addProperty("min_amount", l.get("minAmount").getAsInt());
            row.addProperty("max_amount", l.get("maxAmount").getAsInt());
            row.addProperty("min_terms", Store.str(l, "minTerms"));
            row.addProperty("max_terms", Store.str(l, "maxTerms"));
            row.addProperty("min_interest", l.get("minInterest").getAsDouble());
            row.addProperty("max_interest", l.get("maxInterest").getAsDouble());
            row.addProperty("interest_unit", Store.str(l, "interestUnit"));
            row.addProperty("max_duration", Store.str(l, "maxDuration"));
        }
    }

    private static JsonObject product(JsonObject row, JsonObject pr) {
        row.addProperty("product_id", Store.str(pr, "product_id"));
        row.addProperty("product_name", Store.str(pr, "product_name"));
        row.addProperty("product_state", Store.str(pr, "state"));
        row.addProperty("product_interest_rate", Store.str(pr, "interest_rate"));
        row.addProperty("product_purchase_amount", Store.str(pr, "start_money"));
        row.addProperty("product_limit_day", Store.str(pr, "limit_day"));
        return row;
    }

    private static List<JsonObject> newest(Store s, String table, String uid, String kind, Backend.Req req, int pageSeg) {
        List<JsonObject> rows = s.rows(table, r -> mine(r, uid, kind));
        rows.sort(Comparator.comparing((JsonObject r) -> Store.str(r, "time")).reversed());
        return Store.page(rows, num(seg(req, pageSeg)), num(seg(req, pageSeg + 1)));
    }

    private static Object unfollow(Store s, String uid, String kind, String id) {
        if (!s.remove("follows", r -> mine(r, uid, kind) && Store.str(r, "id").equals(id))) {
            throw new Backend.Fail(1, "未关注");
        }
        return "ok";
    }

    private static String kindOfFavorite(String type) {
        switch (type) {
            case "1":
                return "news";
            case "2":
                return "report";
            case "3":
                return "exposure";
            default:
                throw new Backend.Fail(1, "类型错误");
        }
    }

    /** Issues a new four-digit code for a phone, replacing any earlier one. */
    private static Object issue(Store s, String phone) {
        if (!phone.matches("1\\d{10}")) {
            throw new Backend.Fail(1, "手机格式不正确");
        }
        s.remove("smsCodes", r -> Store.str(r, "phone").equals(phone));
        JsonObject row = new JsonObject();
        row.addProperty("phone", phone);
        row.addProperty("code", String.format("%04d", RANDOM.nextInt(10000)));
        row.addProperty("time", System.currentTimeMillis());
        s.add("smsCodes", row);
        return "ok";
    }

    /** Checks and uses up the code issued to a phone. */
    private static void check(Store s, String phone, String code) {
        JsonObject row = s.find("smsCodes", "phone", phone);
        if (row == null || !Store.str(row, "code").equals(code)) {
            throw new Backend.Fail(1, "验证码错误");
        }
        if (System.currentTimeMillis() - row.get("time").getAsLong() > CODE_LIFE_MS) {
            throw new Backend.Fail(1, "验证码已过期");
        }
        s.remove("smsCodes", r -> r == row);
    }

    private static void checkPassword(String password) {
        if (!password.matches("(?=.*[0-9])(?=.*[a-zA-Z])[0-9a-zA-Z]{8,20}")) {
            throw new Backend.Fail(1, "密码需为8-20位数字和字母组合");
        }
    }

    /** A new account; new uids are numbered from 30001 on, above the seeded ones. */
    private static JsonObject create(Store s, String phone, String password) {
        int max = 30000;
        for (JsonElement e : s.table("users")) {
            max = Math.max(max, e.getAsJsonObject().get("uid").getAsInt());
        }
        JsonObject u = new JsonObject();
        u.addProperty("uid", String.valueOf(max + 1));
        u.addProperty("phone", phone);
        u.addProperty("password", password);
        u.addProperty("userName", phone);
        u.addProperty("userDspName", "用户" + phone.substring(phone.length() - 4));
        u.addProperty("myInviteCode", "JZT" + (max + 1));
        u.addProperty("unionid", "");
        u.addProperty("registermode", "0");
        s.add("users", u);
        return u;
    }

    /** A user as the app stores it: everything but the password. */
    private static JsonObject shown(JsonObject u) {
        JsonObject c = u.deepCopy();
        c.remove("password");
        return c;
    }

    private static boolean mine(JsonObject r, String uid, String kind) {
        return Store.str(r, "uid").equals(uid) && Store.str(r, "kind").equals(kind);
    }

    private static boolean visible(Store s, JsonObject m, String uid) {
        String to = Store.str(m, "userId");
        return (to.isEmpty() || to.equals(uid)) && !marked(s, "messageDeletes", uid, Store.str(m, "id"));
    }

    private static boolean marked(Store s, String table, String uid, String id) {
        return !s.rows(table, r -> Store.str(r, "uid").equals(uid) && Store.str(r, "id").equals(id)).isEmpty();
    }

    private static JsonObject pair(String uid, String id) {
        JsonObject r = new JsonObject();
        r.addProperty("uid", uid);
        r.addProperty("id", id);
        return r;
    }

    /** The n-th segment of the path after rest/v1/ ("" when absent). */
    private static String seg(Backend.Req req, int n) {
        String[] p = req.path.split("/");
        return n < p.length ? p[n] : "";
    }

    private static int num(String s) {
        return s.matches("\\d+") ? Integer.parseInt(s) : 0;
    }

    /** Now, in the seed's form of a time; every route that stamps a row uses it. */
    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
