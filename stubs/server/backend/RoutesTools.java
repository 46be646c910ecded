package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/** The stand-in's routes for calculators and loans. */
final class RoutesTools {
    /** Amount filter of the loan market by index: the range [low, high] in yuan a product's amounts must reach into. */
    private static final int[][] AMOUNTS = {{0, Integer.MAX_VALUE}, {0, 1999}, {2000, 5000}, {5000, 10000}, {10000, 50000},
            {50001, Integer.MAX_VALUE}};
    /** Lending-time filter by index, in minutes: the range the product's lending time must lie in. */
    private static final int[][] LOAN_TIMES = {{0, Integer.MAX_VALUE}, {0, 60}, {0, 1440}, {0, 4320}, {4321, Integer.MAX_VALUE}};

    private RoutesTools() {
    }

    static void register(Backend b) {
        Store s = b.store;
        // the current benchmark rates of the housing loans, by term band
        b.route("tool/baseRate", req -> {
            if (s.table("baseRates").size() == 0) {
                throw new Backend.Fail(1, "暂无利率");
            }
            return Store.data("record", s.table("baseRates").get(0));
        });
        // the currencies with what 100 units are worth in CNY today
        b.route("tool/calculateRate", req -> Store.data("record", s.table("currencies")));
        // units of currency per 100 source, day by day, newest first; the first is today's
        b.route("tool/compareRate", req -> {
            TreeMap<String, Double> from = history(s, req.get("source"));
            TreeMap<String, Double> to = history(s, req.get("currency"));
            JsonArray out = new JsonArray();
            for (String date : from.descendingKeySet()) {
                if (to.containsKey(date)) {
                    JsonObject day = new JsonObject();
                    day.addProperty("date", date);
                    day.addProperty("rateCompare", Math.round(100 * from.get(date) / to.get(date) * 10000) / 10000.0);
                    out.add(day);
                }
            }
            return Store.data("record", out);
        });
        // one loan product by its id, or the product of a loan platform by the platform's id
        b.route("product/xjd", req -> {
            String id = req.path.split("/")[2];
            JsonObject loan = loan(s, id);
            if (loan == null) {
                throw new Backend.Fail(1, "产品不存在");
            }
            Map<String, Object> data = new HashMap<>();
            data.put("product", loan);
            return data;
        });
        // up to count other products like the given one: its platform's first, then by shared tags, then by applications
        b.route("xjd/sameXjdList", req -> {
            JsonObject self = loan(s, req.get("platId"));
            if (self == null) {
                throw new Backend.Fail(1, "产品不存在");
            }
            Set<String> tags = tags(self);
            List<JsonObject> rows = s.rows("loans", r -> r != self);
            rows.sort(Comparator.<JsonObject>comparingInt(r -> Store.str(r, "platId").equals(Store.str(self, "platId")) ? 0 : 1)
                    .thenComparingInt(r -> -shared(tags, r))
                    .thenComparingInt(r -> -r.get("applyCount").getAsInt()));
            return Store.data("record", rows.subList(0, Math.min(rows.size(), req.getInt("count", 8))));
        });
        // the loan market: filters by amount, identity, lending time and tags, one of four orders, one page
        b.route("xjd/list", req -> {
            int[] amount = AMOUNTS[req.getInt("amount", 0)];
            int[] time = LOAN_TIMES[req.getInt("loanTime", 0)];
            String identity = req.get("identity");
            Set<String> wanted = new HashSet<>();
            for (String t : req.get("tag").split(",")) {
                if (!t.isEmpty()) {
                    wanted.add(t);
                }
            }
            List<JsonObject> rows = s.rows("loans", r -> r.get("minAmount").getAsInt() <= amount[1]
                    && r.get("maxAmount").getAsInt() >= amount[0]
                    && minutes(Store.str(r, "loanTime")) >= time[0] && minutes(Store.str(r, "loanTime")) <= time[1]
                    && (identity.isEmpty() || Store.str(r, "identity").contains(identity))
                    && tags(r).containsAll(wanted));
            switch (req.get("order")) {
                case "2":
                    rows.sort(Comparator.comparingInt(r -> minutes(Store.str(r, "loanTime"))));
                    break;
                case "3":
                    rows.sort(Comparator.comparingInt(r -> -r.get("maxAmount").getAsInt()));
                    break;
                case "4":
                    rows.sort(Comparator.comparingDouble(RoutesTools::dailyRate));
                    break;
                default:
                    rows.sort(Comparator.comparingInt(r -> -r.get("applyCount").getAsInt()));
            }
            return Store.data("record", Store.page(rows, req.getInt("startRow", 0), req.getInt("pageSize", 20)));
        });
        // a configured block of products (finance or loan, by its kind) in the block's order, with its title
        b.route("goconfig/productList", req -> {
            JsonObject block = s.find("blocks", "blockId", req.get("blockId"));
            if (block == null) {
                throw new Backend.Fail(1, "推荐位不存在");
            }
            String table = "loan".equals(Store.str(block, "kind")) ? "loans" : "products";
            JsonArray out = new JsonArray();
            for (JsonElement id : block.getAsJsonArray("ids")) {
                JsonObject row = s.find(table, "id", id.getAsString());
                if (row != null) {
                    out.add(row);
                }
            }
            Map<String, Object> data = new HashMap<>();
            data.put("title", Store.str(block, "title"));
            data.put("record", out);
            return data;
        });
    }

    /** What 100 units of a currency were worth in CNY, by date: its history, and today the currency's current rate. */
    private static TreeMap<String, Double> history(Store s, String code) {
        JsonObject currency = s.find("currencies", "shortname", code);
        if (currency == null) {
            throw new Backend.Fail(1, "不支持的币种");
        }
        TreeMap<String, Double> days = new TreeMap<>();
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        if ("CNY".equals(code)) {
            for (JsonObject h : s.rows("rateHistory", r -> true)) {
                days.put(Store.str(h, "date"), 100.0);
            }
        } else {
            for (JsonObject h : s.rows("rateHistory", r -> code.equals(Store.str(r, "code")))) {
                days.put(Store.str(h, "date"), h.get("rate").getAsDouble());
            }
        }
        days.put(today, currency.get("rate").getAsDouble());
        return days;
    }

    /** A product by its id, else the first product of the platform with that id. */
    private static JsonObject loan(Store s, String id) {
        JsonObject loan = s.find("loans", "id", id);
        return loan != null ? loan : s.find("loans", "platId", id);
    }

    private static Set<String> tags(JsonObject loan) {
        Set<String> names = new HashSet<>();
        if (loan.has("tag")) {
            for (JsonElement t : loan.getAsJsonArray("tag")) {
                names.add(Store.str(t.getAsJsonObject(), "name"));
            }
        }
        return names;
    }

    private static int shared(Set<String> tags, JsonObject loan) {
        Set<String> both = tags(loan);
        both.retainAll(tags);
        return both.size();
    }

    /** A lending time such as "30分钟", "24小时" or "3天" in minutes. */
    static int minutes(String time) {
        int n = Integer.parseInt(time.replaceAll("[^0-9]", ""));
        return time.endsWith("天") ? n * 1440 : time.endsWith("小时") ? n * 60 : n;
    }

    /** The lowest rate of a product per day, whatever unit (日, 月, 年) it is quoted in. */
    private static double dailyRate(JsonObject loan) {
        String unit = Store.str(loan, "interestUnit");
        return loan.get("minInterest").getAsDouble() / ("月".equals(unit) ? 30 : "年".equals(unit) ? 365 : 1);
    }
}
