package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

/** The stand-in's routes for home, news, reports, exposures. */
final class RoutesHome {
    /** Favourite kinds in the favorites table {uid, kind, id, time}, shared with RoutesUser (favorList, my/deletefavor). */
    private static final String NEWS = "news";
    private static final String REPORT = "report";
    private static final String EXPOSURE = "exposure";

    private RoutesHome() {
    }

    static void register(Backend b) {
        Store s = b.store;
        // the ranking spans end at the newest exposure of the seed (the seed is fixed data); later posts always count
        String seedNewest = "";
        for (JsonElement e : s.table("exposures")) {
            String d = Store.str(e.getAsJsonObject(), "createdDate");
            seedNewest = d.compareTo(seedNewest) > 0 ? d : seedNewest;
        }
        final String rankEnd = seedNewest.isEmpty() ? today() : seedNewest.substring(0, 10);

        // the pinned home headlines, /{page}/{size}
        b.route("platform/news/0/10", req -> Store.data("news", pathPage(s.rows("topNews", r -> true), req)));
        // home banner slot: /{page}/{size}
        b.route("platform/ads1", req -> Store.data("ads", pathPage(s.rows("ads", r -> "ads1".equals(Store.str(r, "slot"))), req)));
        b.route("goconfig/selectall", req -> Store.data("record", s.rows("goconfig", r -> true)));
        b.route("platform/indexStatistics", req -> {
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("countP2p", s.rows("platforms", r -> "0".equals(Store.str(r, "type"))).size());
            d.put("countBank", s.rows("platforms", r -> "1".equals(Store.str(r, "type"))).size());
            d.put("countProduct", s.rows("products", r -> true).size());
            return d;
        });
        // a click on a banner (type 1) or a visit to an activity page, per user or device; RoutesUser lists a user's visits
        b.route("activityProd/addUsrAct", req -> {
            if (req.get("actId").isEmpty()) {
                throw new Backend.Fail(1, "活动不存在");
            }
            JsonObject row = new JsonObject();
            for (String k : new String[]{"uid", "cid", "actId", "type"}) {
                row.addProperty(k, req.get(k));
            }
            row.addProperty("time", RoutesUser.now());
            s.add("userActs", row);
            return "ok";
        });
        b.route("activityProd/allActivity", req -> Store.data("record", Store.page(sorted(s.rows("activities",
                r -> Store.str(r, "fatherId").isEmpty()), "createTime"), req.getInt("startRow", 0), req.getInt("pageSize", 20))));
        b.route("activityProd/leafActivity", req -> Store.data("record",
                s.rows("activities", r -> Store.str(r, "fatherId").equals(req.get("fatherid")))));
        b.route("activityProd/detail", req -> Store.data("record", found(s.find("activities", "id", last(req)), "活动不存在")));

        b.route("news/listall/key", req -> Store.data("record", Store.page(sorted(s.rows("news",
                has(req.get("keyword"), "title")), "createDate"), req.getInt("startRow", 0), req.getInt("pageSize", 10))));
        // reports, each with its favourites: the seed's count plus the users' here
        b.route("report/listall/key", req -> {
            List<JsonObject> page = new java.util.ArrayList<>();
            for (JsonObject r : Store.page(sorted(s.rows("reports", has(req.get("keyword"), "title")), "createTime"),
                    req.getInt("startRow", 0), req.getInt("pageSize", 10))) {
                JsonObject o = r.deepCopy();
                bump(o, "favorites", s.rows("favorites", f -> Store.str(f, "kind").equals(REPORT)
                        && Store.str(f, "id").equals(Store.str(r, "id"))).size());
                page.add(o);
            }
            return Store.data("record", page);
        });
        b.route("exposure/listall/key", req -> Store.data("record", Store.page(sorted(s.rows("exposures",
                has(req.get("keyword"), "title", "productName")), "createdDate"), req.getInt("startRow", 0), req.getInt("pageSize", 10))));
        // platforms by the number of exposures about them in the last week, month or year
        b.route("exposure/listrank/key", req -> {
            int days = "week".equals(req.get("sort")) ? 7 : "month".equals(req.get("sort")) ? 30 : 365;
            String from = shift(rankEnd, -days);
            Map<String, JsonObject> byName = new LinkedHashMap<>();
            for (JsonObject e : s.rows("exposures", has(req.get("keyword"), "productName"))) {
                if (Store.str(e, "createdDate").compareTo(from) <= 0) {
                    continue;
                }
                JsonObject hot = byName.computeIfAbsent(Store.str(e, "productName"), name -> {
                    JsonObject o = new JsonObject();
                    o.addProperty("productName", name);
                    o.addProperty("icon", Store.str(e, "icon"));
                    o.addProperty("count", 0);
                    return o;
                });
                hot.addProperty("count", hot.get("count").getAsInt() + 1);
            }
            List<JsonObject> ranked = new java.util.ArrayList<>(byName.values());
            ranked.sort(Comparator.comparingInt((JsonObject o) -> -o.get("count").getAsInt()));
            return Store.data("record", Store.page(ranked, req.getInt("startRow", 0), req.getInt("pageSize", 20)));
        });
        // problem platforms by name and state code ("" = every state)
        b.route("problem/", req -> Store.data("platform", Store.page(s.rows("problemPlatforms", r -> Store.str(r, "name").contains(req.get("name"))
                && (req.get("state").isEmpty() || req.get("state").equals(Store.str(r, "stateCode")))), req.getInt("startRow", 0), req.getInt("pageSize", 10))));

        // details, each with whether this user keeps it as a favourite
        b.route("news/detail", req -> Store.data("news", detail(s, "news", "nid", NEWS, req)));
        b.route("report/detail", req -> Store.data("report", detail(s, "reports", "id", REPORT, req)));
        b.route("exposure/detail", req -> {
            JsonObject e = detail(s, "exposures", "eid", EXPOSURE, req);
            bump(s.find("exposures", "eid", Store.str(e, "eid")), "clickCnt", 1);
            return Store.data("exposure", e);
        });
        // favourite: /{uid}/{id}; removed by my/deletefavor (RoutesUser)
        b.route("news/favorite", req -> favorite(s, "news", "nid", NEWS, req));
        b.route("report/favorite1", req -> favorite(s, "reports", "id", REPORT, req));
        b.route("exposure/favorite", req -> favorite(s, "exposures", "eid", EXPOSURE, req));

        // the platform-name suggestions of the exposure form (the app writes rest/v1//…)
        b.route("/platform/likeName", req -> Store.data("platform", project(Store.page(s.rows("platforms",
                r -> !req.get("name").trim().isEmpty() && Store.str(r, "name").contains(req.get("name").trim())),
                req.getInt("startRow", 0), req.getInt("pageSize", 30)), "id", "name")));
        b.route("/exposure/platform", req -> {
            String uid = req.get("authorId");
            loggedIn(uid);
            for (String k : new String[]{"title", "content", "productName"}) {
                if (req.get(k).trim().isEmpty()) {
                    throw new Backend.Fail(1, "内容不完整");
                }
            }
            JsonObject platform = req.get("platId").isEmpty() ? null : s.find("platforms", "id", req.get("platId"));
            JsonObject row = new JsonObject();
            String eid = UUID.randomUUID().toString().replace("-", "").substring(0, 12);
            row.addProperty("eid", eid);
            row.addProperty("typeId", eid);
            row.addProperty("platId", req.get("platId"));
            row.addProperty("productName", req.get("productName"));
            row.addProperty("icon", platform == null ? "" : Store.str(platform, "icon"));
            row.addProperty("title", req.get("title"));
            row.addProperty("content", req.get("content"));
            row.addProperty("abstracts", req.get("content"));
            row.addProperty("clickCnt", 0);
            row.addProperty("favorites", 0);
            row.addProperty("createdDate", RoutesUser.now());
            row.addProperty("state", "0");
            row.addProperty("authorId", uid);
            row.add("exposureImage", req.para.has("exposureImage") ? req.para.get("exposureImage") : new JsonArray());
            s.add("exposures", row);
            return "ok";
        });
    }

    /** One row by the id at the end of the path (…/{id}/{uid}), with attention = favourite of that uid. */
    private static JsonObject detail(Store s, String table, String key, String kind, Backend.Req req) {
        String[] p = req.path.split("/");
        String id = p[p.length - 2];
        String uid = p[p.length - 1];
        JsonObject row = found(s.find(table, key, id), "内容不存在");
        JsonObject out = row.deepCopy();
        out.addProperty("attention", isFavorite(s, uid, kind, id));
        return out;
    }

    /** Adds the favourite …/{uid}/{id} of a logged-in user. */
    private static Object favorite(Store s, String table, String key, String kind, Backend.Req req) {
        String[] p = req.path.split("/");
        String uid = p[p.length - 2];
        String id = p[p.length - 1];
        loggedIn(uid);
        found(s.find(table, key, id), "内容不存在");
        if (!isFavorite(s, uid, kind, id)) {
            JsonObject f = new JsonObject();
            f.addProperty("uid", uid);
            f.addProperty("kind", kind);
            f.addProperty("id", id);
            f.addProperty("time", RoutesUser.now());
            s.add("favorites", f);
        }
        return "ok";
    }

    /** Uid "0" (or none) is a guest. */
    private static void loggedIn(String uid) {
        if (uid.isEmpty() || "0".equals(uid)) {
            throw new Backend.Fail(1, "请先登录");
        }
    }

    private static boolean isFavorite(Store s, String uid, String kind, String id) {
        return !s.rows("favorites", r -> Store.str(r, "uid").equals(uid) && Store.str(r, "kind").equals(kind)
                && Store.str(r, "id").equals(id)).isEmpty();
    }

    /** Adds to a count kept as a number or numeric text. */
    private static void bump(JsonObject row, String field, int by) {
        String v = Store.str(row, field);
        row.addProperty(field, Math.max(0, (v.isEmpty() ? 0 : Integer.parseInt(v)) + by));
    }

    private static JsonObject found(JsonObject row, String message) {
        if (row == null) {
            throw new Backend.Fail(1, message);
        }
        return row;
    }

    /** Rows whose fields contain the keyword (all rows for an empty keyword). */
    private static Predicate<JsonObject> has(String keyword, String... fields) {
        return r -> {
            for (String f : fields) {
                if (Store.str(r, f).contains(keyword.trim())) {
                    return true;
                }
            }
            return false;
        };
    }

    /** Newest first by a "yyyy-MM-dd…" field. */
    private static List<JsonObject> sorted(List<JsonObject> rows, String dateField) {
        rows.sort(Comparator.comparing((JsonObject r) -> Store.str(r, dateField)).reversed());
        return rows;
    }

    /** The page named by the path's last two parts, …/{page}/{size}. */
    private static List<JsonObject> pathPage(List<JsonObject> rows, Backend.Req req) {
        String[] p = req.path.split("/");
        return Store.page(rows, Integer.parseInt(p[p.length - 2]), Integer.parseInt(p[p.length - 1]));
    }

    private static JsonArray project(List<JsonObject> rows, String... fields) {
        JsonArray out = new JsonArray();
        for (JsonObject r : rows) {
            JsonObject o = new JsonObject();
            for (String f : fields) {
                o.add(f, r.get(f));
            }
            out.add(o);
        }
        return out;
    }

    private static String last(Backend.Req req) {
        return req.path.substring(req.path.lastIndexOf('/') + 1);
    }

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    private static String shift(String day, int days) throws Exception {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
        Calendar c = Calendar.getInstance();
        c.setTime(f.parse(day));
        c.add(Calendar.DAY_OF_YEAR, days);
        return f.format(c.getTime());
    }
}
