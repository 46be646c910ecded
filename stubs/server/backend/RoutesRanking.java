package backend;

import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * The stand-in's routes for rankings and the finance market: platform, bank and product rankings with their filters,
 * sorts and rank look-up, the market page, product search, product detail with follows and footprints.
 */
final class RoutesRanking {
    private RoutesRanking() {
    }

    private static final String[] CAPITAL = {"1000万以下", "1000-3000万", "3000万-1亿", "1-10亿", "10-100亿", "100亿以上"};
    private static final double[] CAPITAL_BOUNDS = {0, 1000, 3000, 10000, 100000, 1000000, Double.MAX_VALUE};
    private static final String[] WORK = {"个人信贷", "企业信贷", "车贷", "房贷", "供应链金融", "融资租赁", "票据", "艺术品质押", "农村金融", "消费金融", "其他"};
    private static final String[] YEARS = {"1年以内", "1-3年", "3-5年", "5-10年", "10年以上"};
    private static final double[] YEAR_BOUNDS = {0, 1, 3, 5, 10, Double.MAX_VALUE};
    private static final String[] GUARANTEE = {"银行存管", "获ICP许可", "加入协会", "加入第三方征信", "停业及问题平台"};
    private static final String[] BACKGROUND = {"银行系", "国资系", "上市系", "民营系", "风投系"};
    private static final String[] RISK = {"风险准备金", "平台垫付", "融资性担保公司", "非融资性担保公司", "小贷公司", "保险公司", "保理公司", "融资租赁", "债券回购", "第三方机构担保", "其他"};
    private static final String[] BANK = {"国有银行", "全国性商业银行", "城市商业银行", "农村金融机构", "政策性银行", "民营银行", "外资银行"};
    private static final String[] STATE = {"在售", "存续", "结束"};
    private static final String[] PROFIT = {"非保本浮动收益", "保本收益", "保本浮动收益"};
    private static final String[] TERM = {"0-1月", "1-3月", "3-6月", "6-12月", "12-24月", "24月-36月", "36月以上"};
    private static final double[] TERM_BOUNDS = {0, 30, 90, 180, 360, 720, 1080, Double.MAX_VALUE};
    private static final String[] MARKET_STATE = {"在售", "结束"};
    /** The app's province ids (xing.tool.ProvinceUtils): 1-based, in this order. */
    private static final String[] PROVINCES = {"安徽", "北京", "重庆", "福建", "甘肃", "广东", "广西", "贵州", "海南", "河北", "河南",
            "黑龙江", "湖北", "湖南", "吉林", "江苏", "江西", "辽宁", "内蒙古", "宁夏", "青海", "山东", "山西", "陕西", "上海", "四川", "天津",
            "西藏", "新疆", "云南", "浙江", "香港", "澳门", "台湾"};
    private static final String[] PAYMENT = {"按日收益，到期还本", "按周收益，到期还本", "按月收益，到期还本", "按季收益，到期还本", "到期一次性还本付息", "按月等额本息", "其他"};

    /** One filter group: its labels, and whether a row matches the item at a 0-based index. */
    private interface Group {
        boolean test(JsonObject row, int index, String label);
    }

    static void register(Backend b) {
        Store s = b.store;
        b.route("platform/queryappp2ps", req -> list(req, "p2pplat", p2ps(s, req)));
        b.route("platform/queryappbanks", req -> list(req, "bankplat", banks(s, req)));
        b.route("platform/queryappproduct", req -> list(req, "products", rankedProducts(s, req)));
        b.route("platform/identifyappp2ps", req -> identify(req, p2ps(s, req), "name"));
        b.route("platform/identifyappbanks", req -> identify(req, banks(s, req), "name"));
        b.route("platform/identifyappproduct", req -> identify(req, rankedProducts(s, req), "product_name"));
        b.route("platform/queryappproductMarket", req -> list(req, "products", market(s, req)));
        b.route("product/ads", req -> {
            Map<String, Object> data = new HashMap<>();
            data.put("ads", s.rows("ads", r -> Store.str(r, "slot").equals("product")));
            return data;
        });
        b.route("platform/adsPlat", req -> {
            Map<String, Object> data = new HashMap<>();
            data.put("ads", s.rows("recommendPlatforms", r -> true));
            return data;
        });
        b.route("activityProd/marketActivity", req -> {
            Map<String, Object> data = new HashMap<>();
            data.put("record", s.rows("activities", r -> r.has("market") && r.get("market").getAsBoolean()));
            return data;
        });
        b.route("product/listAll/key", req -> {
            List<JsonObject> rows = search(s, req);
            Map<String, Object> data = new HashMap<>();
            data.put("count", rows.size());
            data.put("record", Store.page(rows, req.getInt("startRow", 0), req.getInt("pageSize", 20)));
            return data;
        });
        b.route("product/p2p", req -> detail(s, req, 0));
        b.route("product/bank", req -> detail(s, req, 1));
        b.route("attention/product", req -> {
            String[] p = req.path.split("/");
            boolean cancel = "cancel".equals(p[2]);
            String ptype = p[cancel ? 3 : 2], uid = p[cancel ? 4 : 3], id = p[cancel ? 5 : 4];
            if (uid.isEmpty() || "0".equals(uid) || s.find("users", "uid", uid) == null) {
                throw new Backend.Fail(1, "请先登录");
            }
            JsonObject product = s.find("products", "product_id", id);
            if (product == null || product.get("type").getAsInt() != Integer.parseInt(ptype)) {
                throw new Backend.Fail(1, "产品不存在");
            }
            Predicate<JsonObject> mine = r -> Store.str(r, "uid").equals(uid) && Store.str(r, "kind").equals("product")
                    && Store.str(r, "id").equals(id);
            if (cancel) {
                return s.remove("follows", mine) ? "ok" : "none";
            }
            if (s.rows("follows", mine).isEmpty()) {
                JsonObject row = new JsonObject();
                row.addProperty("uid", uid);
                row.addProperty("kind", "product");
                row.addProperty("ptype", ptype);
                row.addProperty("id", id);
                row.addProperty("time", RoutesUser.now());
                s.add("follows", row);
            }
            return "ok";
        });
    }

    // ---- rankings

    private static Map<String, Object> list(Backend.Req req, String key, List<JsonObject> ranked) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("count", ranked.size());
        data.put(key, Store.page(ranked, req.getInt("startRow", 0), req.getInt("pageSize", 20)));
        return data;
    }

    /** The rank the keyword's first match holds in the list, or no num when nothing matches. */
    private static Map<String, Object> identify(Backend.Req req, List<JsonObject> ranked, String nameKey) {
        String keyword = req.get("keyword").trim();
        Map<String, Object> data = new HashMap<>();
        for (JsonObject r : ranked) {
            if (!keyword.isEmpty() && Store.str(r, nameKey).contains(keyword)) {
                data.put("num", String.valueOf(r.get("num").getAsInt()));
                break;
            }
        }
        return data;
    }

    private static List<JsonObject> p2ps(Store s, Backend.Req req) {
        int order = req.getInt("order", 1);
        Map<Character, Object[]> groups = new HashMap<>();
        groups.put('1', new Object[]{CAPITAL, capital()});
        groups.put('3', new Object[]{WORK, like("businessType")});
        groups.put('5', new Object[]{YEARS, years()});
        groups.put('6', new Object[]{GUARANTEE, guarantee()});
        groups.put('2', new Object[]{BACKGROUND, like("background")});
        groups.put('4', new Object[]{RISK, like("riskMode")});
        List<JsonObject> rows = s.rows("platforms", r -> Store.str(r, "type").equals("0")
                && (order != 6 || Store.str(r, "background").equals("国资系"))
                && (order != 7 || "1".equals(Store.str(r, "is_listed")) || Store.str(r, "background").equals("上市系"))
                && (order != 8 || !Store.str(r, "custodian_institution").isEmpty())
                && platformFilters(r, req) && filters(r, req.get("filter"), groups, false));
        Comparator<JsonObject> sort = order == 2 || order == 3 ? by("total_turnover", order == 2)
                : order == 4 || order == 5 ? by("interest_rate", order == 4) : by("score", true);
        return ranked(rows, dateOrder(req, sort, "registered_capital", "start_time"));
    }

    private static List<JsonObject> banks(Store s, Backend.Req req) {
        int order = req.getInt("order", 1);
        Map<Character, Object[]> groups = new HashMap<>();
        groups.put('1', new Object[]{CAPITAL, capital()});
        groups.put('2', new Object[]{BANK, like("bankType")});
        List<JsonObject> rows = s.rows("platforms", r -> Store.str(r, "type").equals("1")
                && (order != 4 || Store.str(r, "bankType").equals("国有"))
                && (order != 5 || Store.str(r, "bankType").equals("城市商业"))
                && platformFilters(r, req) && filters(r, req.get("filter"), groups, false));
        Comparator<JsonObject> sort = order == 2 || order == 3 ? by("interest_rate", order == 2) : by("score", true);
        List<JsonObject> ranked = ranked(rows, dateOrder(req, sort, "registered_capital", "start_time"));
        // a bank row's type is its bank type, shown as a tag
        ranked.forEach(r -> r.addProperty("type", Store.str(r, "tag_name")));
        return ranked;
    }

    private static boolean platformFilters(JsonObject r, Backend.Req req) {
        return inProvince(r, "province", req.get("province"))
                && within(num(r, "interest_rate"), req.get("minprofit"), req.get("maxprofit"));
    }

    /** dateorder 1/2: registered capital high/low first; 3/4: youngest/oldest first. */
    private static Comparator<JsonObject> dateOrder(Backend.Req req, Comparator<JsonObject> sort, String capital, String since) {
        switch (req.get("dateorder")) {
            case "1":
                return by(capital, true);
            case "2":
                return by(capital, false);
            case "3":
                return Comparator.comparing((JsonObject r) -> Store.str(r, since)).reversed();
            case "4":
                return Comparator.comparing((JsonObject r) -> Store.str(r, since));
            default:
                return sort;
        }
    }

    private static List<JsonObject> rankedProducts(Store s, Backend.Req req) {
        int order = req.getInt("order", 1);
        Map<Character, Object[]> groups = new HashMap<>();
        groups.put('1', new Object[]{CAPITAL, onPlatform(s, capital())});
        groups.put('6', new Object[]{WORK, onPlatform(s, like("businessType"))});
        groups.put('9', new Object[]{GUARANTEE, onPlatform(s, guarantee())});
        groups.put('7', new Object[]{BACKGROUND, background(s)});
        groups.put('8', new Object[]{RISK, onPlatform(s, like("riskMode"))});
        groups.put('4', new Object[]{BANK, onPlatform(s, like("bankType"))});
        groups.put('2', new Object[]{STATE, state()});
        groups.put('3', new Object[]{PROFIT, like("profit_type")});
        List<JsonObject> rows = s.rows("products", r -> (order != 1 || r.get("state").getAsInt() == 0)
                && (order != 6 || r.get("type").getAsInt() == 1 && !Store.str(r, "disbank").contains("直销"))
                && (order != 7 || Store.str(r, "disbank").contains("直销"))
                && productFilters(s, r, req.get("province"), req.get("minprofit"), req.get("maxprofit"), req.get("minday"),
                req.get("maxday"), req.get("platminruntime"), req.get("platmaxruntime"))
                && between(Store.str(r, "start_date"), req.get("startdate"), req.get("enddate"))
                && filters(r, req.get("filter"), groups, false));
        Comparator<JsonObject> sort;
        switch (order) {
            case 2:
            case 3:
                sort = by("max_profit", order == 2);
                break;
            case 4:
            case 5:
                sort = by("registered_capital", order == 4);
                break;
            case 8:
            case 9:
                sort = by("risk_rank", order == 9);
                break;
            case 10:
            case 11:
                sort = by("limit_day", order == 11);
                break;
            default:
                sort = Comparator.comparing((JsonObject r) -> Store.str(r, "start_date")).reversed();
        }
        String d = req.get("dateorder");
        if (!d.isEmpty()) {
            sort = Comparator.comparing((JsonObject r) -> Store.str(r, "start_date"));
            sort = "1".equals(d) ? sort : sort.reversed();
        }
        return ranked(rows, sort);
    }

    /** The finance market list: term group, sale state, the panel's filters and its three two-way sorts. */
    private static List<JsonObject> market(Store s, Backend.Req req) {
        int order = req.getInt("order", 1);
        String term = req.get("term"), state = req.get("state");
        Map<Character, Object[]> groups = new HashMap<>();
        groups.put('1', new Object[]{TERM, term()});
        groups.put('2', new Object[]{MARKET_STATE, state()});
        groups.put('3', new Object[]{CAPITAL, onPlatform(s, capital())});
        groups.put('4', new Object[]{WORK, onPlatform(s, like("businessType"))});
        groups.put('5', new Object[]{BACKGROUND, background(s)});
        groups.put('6', new Object[]{GUARANTEE, onPlatform(s, guarantee())});
        groups.put('7', new Object[]{RISK, onPlatform(s, like("riskMode"))});
        groups.put('8', new Object[]{PAYMENT, payment()});
        groups.put('9', new Object[]{BANK, onPlatform(s, like("bankType"))});
        groups.put('0', new Object[]{PROFIT, like("profit_type")});
        List<JsonObject> rows = s.rows("products", r -> (term.isEmpty() || termMatches(r, term))
                && (!state.equals("1") || r.get("state").getAsInt() == 0)
                && (!state.equals("2") || r.get("state").getAsInt() != 0)
                && productFilters(s, r, req.get("province"), req.get("minprofit"), req.get("maxprofit"), req.get("minValueDate"),
                req.get("maxValueDate"), req.get("platMinRuntime"), req.get("platMaxRuntime"))
                && within(daysSince(Store.str(r, "start_date")), req.get("minSaleDate"), req.get("maxSaleDate"))
                && filters(r, req.get("filter"), groups, false));
        String key = order <= 2 ? "max_profit" : order <= 4 ? "remainAmount" : "schedule";
        return ranked(rows, by(key, order % 2 == 1));
    }

    private static boolean termMatches(JsonObject r, String term) {
        switch (term) {
            case "1":
                return Store.str(r, "tag").contains("国资");
            case "2":
                return Store.str(r, "tag").contains("上市");
            case "3":
                return Store.str(r, "tag").contains("风投");
            case "4":
                return Store.str(r, "disbank").contains("直销");
            default:
                return r.get("type").getAsInt() == 1;
        }
    }

    // ---- search

    private static List<JsonObject> search(Store s, Backend.Req req) {
        String kw = req.get("keywords").trim();
        Map<Character, Object[]> groups = new HashMap<>();
        groups.put('1', new Object[]{CAPITAL, onPlatform(s, capital())});
        groups.put('2', new Object[]{WORK, onPlatform(s, like("businessType"))});
        groups.put('3', new Object[]{GUARANTEE, onPlatform(s, guarantee())});
        groups.put('4', new Object[]{BACKGROUND, background(s)});
        groups.put('5', new Object[]{RISK, onPlatform(s, like("riskMode"))});
        groups.put('6', new Object[]{BANK, onPlatform(s, like("bankType"))});
        groups.put('7', new Object[]{STATE, state()});
        groups.put('8', new Object[]{PROFIT, like("profit_type")});
        List<JsonObject> rows = s.rows("products", r -> (Store.str(r, "product_name").contains(kw)
                || Store.str(r, "plat_name").contains(kw) || Store.str(r, "keywords").contains(kw))
                && productFilters(s, r, req.get("province"), req.get("minProfit"), req.get("maxProfit"), req.get("minLimitDay"),
                req.get("maxLimitDay"), req.get("minPlatStartTime"), req.get("maxPlatStartTime"))
                && between(Store.str(r, "start_date"), req.get("startDate"), req.get("endDate"))
                && filters(r, req.get("filter"), groups, true));
        rows.sort(Comparator.comparing((JsonObject r) -> -num(r, "hot")));
        return rows;
    }

    // ---- detail

    private static Map<String, Object> detail(Store s, Backend.Req req, int type) {
        String[] p = req.path.split("/");
        String id = p.length > 2 ? p[2] : "", uid = p.length > 3 ? p[3] : "0";
        JsonObject row = s.find("products", "product_id", id);
        if (row == null || row.get("type").getAsInt() != type) {
            throw new Backend.Fail(1, "产品不存在");
        }
        JsonObject product = served(row);
        if (row.has("amountNum")) {
            product.addProperty("amount", String.valueOf(row.get("amountNum").getAsDouble() * 10000));
        }
        product.addProperty("limit_time", Store.str(row, "limit_day"));
        product.addProperty("attention", !s.rows("follows", r -> Store.str(r, "uid").equals(uid)
                && Store.str(r, "kind").equals("product") && Store.str(r, "id").equals(id)).isEmpty());
        if (!"0".equals(uid) && s.find("users", "uid", uid) != null) {
            s.remove("footprints", r -> Store.str(r, "uid").equals(uid) && Store.str(r, "kind").equals("product")
                    && Store.str(r, "id").equals(id));
            JsonObject foot = new JsonObject();
            foot.addProperty("uid", uid);
            foot.addProperty("kind", "product");
            foot.addProperty("id", id);
            foot.addProperty("time", RoutesUser.now());
            s.add("footprints", foot);
        }
        Map<String, Object> data = new HashMap<>();
        data.put("product", product);
        return data;
    }

    // ---- filters

    /**
     * Whether a row passes a filter list ("13,21," or "13,21"): ids are a group prefix and the item's 1-based index, or
     * its 0-based upper-case hex index; items of one group are alternatives, groups all apply.
     */
    private static boolean filters(JsonObject row, String filter, Map<Character, Object[]> groups, boolean hex) {
        Map<Character, Boolean> hit = new HashMap<>();
        for (String id : filter.split(",")) {
            id = id.trim();
            Object[] g = id.length() < 2 ? null : groups.get(id.charAt(0));
            if (g == null) {
                continue;
            }
            String[] labels = (String[]) g[0];
            int index = hex ? Integer.parseInt(id.substring(1), 16) : Integer.parseInt(id.substring(1)) - 1;
            if (index < 0 || index >= labels.length) {
                continue;
            }
            boolean ok = ((Group) g[1]).test(row, index, labels[index]);
            hit.merge(id.charAt(0), ok, Boolean::logicalOr);
        }
        return !hit.containsValue(false);
    }

    private static boolean productFilters(Store s, JsonObject r, String province, String minProfit, String maxProfit,
                                          String minDay, String maxDay, String minYears, String maxYears) {
        JsonObject plat = s.find("platforms", "id", Store.str(r, "plat_id"));
        return inProvince(r, "province_name", province)
                && within(num(r, "max_profit"), minProfit, maxProfit)
                && within(num(r, "limit_day"), minDay, maxDay)
                && (minYears.isEmpty() && maxYears.isEmpty()
                || plat != null && within(daysSince(Store.str(plat, "start_time")) / 365.0, minYears, maxYears));
    }

    /** Whether a row's province name is the one the app's province id names; any row when no id is sent. */
    private static boolean inProvince(JsonObject r, String key, String id) {
        int i = id.isEmpty() ? 0 : Integer.parseInt(id);
        return i < 1 || i > PROVINCES.length || Store.str(r, key).startsWith(PROVINCES[i - 1]);
    }

    private static Group capital() {
        return (r, i, label) -> num(r, "registered_capital") >= CAPITAL_BOUNDS[i] && num(r, "registered_capital") < CAPITAL_BOUNDS[i + 1];
    }

    private static Group years() {
        return (r, i, label) -> {
            double y = daysSince(Store.str(r, "start_time")) / 365.0;
            return y >= YEAR_BOUNDS[i] && y < YEAR_BOUNDS[i + 1];
        };
    }

    private static Group term() {
        return (r, i, label) -> num(r, "limit_day") > TERM_BOUNDS[i] - (i == 0 ? 1 : 0) && num(r, "limit_day") <= TERM_BOUNDS[i + 1];
    }

    /** A text field naming the label or a shorter form of it ("国有" for 国有银行, "保本浮动" for 保本浮动收益). */
    private static Group like(String key) {
        return (r, i, label) -> {
            String v = Store.str(r, key);
            return !v.isEmpty() && (v.equals(label) || label.startsWith(v) && !label.substring(v.length()).startsWith("浮动")
                    || v.startsWith(label));
        };
    }

    private static Group guarantee() {
        return (r, i, label) -> {
            switch (i) {
                case 0:
                    return !Store.str(r, "custodian_institution").isEmpty() || Store.str(r, "tag_name").contains("银行存管");
                case 1:
                    return Store.str(r, "tag_name").contains("ICP");
                case 2:
                    return r.has("associations") && r.get("associations").isJsonArray() && r.getAsJsonArray("associations").size() > 0;
                case 3:
                    return Store.str(r, "tag_name").contains("征信");
                default:
                    return r.has("stateCode") && r.get("stateCode").getAsInt() != 1;
            }
        };
    }

    private static Group background(Store s) {
        Group plat = onPlatform(s, like("background"));
        return (r, i, label) -> Store.str(r, "tag").equals(label) || plat.test(r, i, label);
    }

    /** Product states: on sale, running (bank 存续), ended (internet 已完成, bank 已完成). */
    private static Group state() {
        return (r, i, label) -> {
            int st = r.get("state").getAsInt(), type = r.get("type").getAsInt();
            switch (label) {
                case "在售":
                    return st == 0;
                case "存续":
                    return type == 1 && st == 5;
                default:
                    return type == 0 ? st == 1 : st == 6;
            }
        };
    }

    private static Group payment() {
        return (r, i, label) -> {
            String v = Store.str(r, "mode_of_payment");
            switch (i) {
                case 2:
                    return v.equals("按月付息到期还本");
                case 4:
                    return v.equals("到期还本付息");
                case 5:
                    return v.equals("等额本息");
                default:
                    return v.equals(label);
            }
        };
    }

    private static Group onPlatform(Store s, Group g) {
        return (r, i, label) -> {
            JsonObject plat = s.find("platforms", "id", Store.str(r, "plat_id"));
            return plat != null && g.test(plat, i, label);
        };
    }

    // ---- helpers

    /** Sorted copies of the rows, each with its 1-based rank as num. */
    private static List<JsonObject> ranked(List<JsonObject> rows, Comparator<JsonObject> sort) {
        rows.sort(sort);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : rows) {
            JsonObject c = served(r);
            c.remove("description");
            c.remove("des");
            c.addProperty("num", out.size() + 1);
            out.add(c);
        }
        return out;
    }

    /** A copy of a row as the app reads it: the seed's sold share in percent goes out as a fraction. */
    private static JsonObject served(JsonObject row) {
        JsonObject c = row.deepCopy();
        if (!Store.str(row, "schedule").isEmpty()) {
            c.addProperty("schedule", String.valueOf(num(row, "schedule") / 100));
        }
        return c;
    }

    private static Comparator<JsonObject> by(String key, boolean descending) {
        Comparator<JsonObject> c = Comparator.comparingDouble(r -> num(r, key));
        return descending ? c.reversed() : c;
    }

    static double num(JsonObject r, String key) {
        try {
            return Double.parseDouble(Store.str(r, key).replace("%", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static boolean within(double v, String min, String max) {
        try {
            return (min.isEmpty() || v >= Double.parseDouble(min)) && (max.isEmpty() || v <= Double.parseDouble(max));
        } catch (NumberFormatException e) {
            return true;
        }
    }

    /** A yyyy-MM-dd date within dates sent as yyyy-M-d. */
    private static boolean between(String date, String from, String to) {
        if (from.isEmpty() && to.isEmpty()) {
            return true;
        }
        Date d = date(date);
        return d != null && (from.isEmpty() || !d.before(date(from))) && (to.isEmpty() || !d.after(date(to)));
    }

    private static Date date(String s) {
        try {
            return new SimpleDateFormat("yyyy-M-d").parse(s);
        } catch (ParseException e) {
            return null;
        }
    }

    private static double daysSince(String date) {
        Date d = date(date);
        return d == null ? 0 : (System.currentTimeMillis() - d.getTime()) / 86400000.0;
    }
}
