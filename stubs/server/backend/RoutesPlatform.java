package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** The stand-in's routes for platform search and detail. */
final class RoutesPlatform {
    /** The backend's province ids, as the app's province list numbers them (1 安徽 … 34 台湾). */
    private static final String[] PROVINCES = {"安徽", "北京", "重庆", "福建", "甘肃", "广东", "广西", "贵州", "海南", "河北",
            "河南", "黑龙江", "湖北", "湖南", "吉林", "江苏", "江西", "辽宁", "内蒙古", "宁夏", "青海", "山东", "山西", "陕西", "上海",
            "四川", "天津", "西藏", "新疆", "云南", "浙江", "香港", "澳门", "台湾"};
    /** Labels of the search filter's option groups, by group prefix; an option id is prefix + 1-based hex index. */
    private static final Map<Character, String[]> LABELS = new HashMap<>();

    static {
        LABELS.put('2', new String[]{"个人信贷", "企业信贷", "车贷", "房贷", "供应链金融", "融资租赁", "票据", "艺术品质押", "农村金融", "消费金融", "其他"});
        LABELS.put('5', new String[]{"银行系", "国资系", "上市系", "民营系", "风投系"});
        LABELS.put('6', new String[]{"风险准备金", "平台垫付", "融资性担保公司", "非融资性担保公司", "小贷公司", "保险公司", "保理公司", "融资租赁", "债卷回购", "第三方机构担保", "其他"});
        LABELS.put('7', new String[]{"国有银行", "全国性商业银行", "城市商业银行", "农村金融机构", "政策性银行", "民营银行", "外资银行"});
        LABELS.put('9', new String[]{"个体户", "自由职业者", "上班族", "学生"});
        LABELS.put('A', new String[]{"营业执照", "商业保险", "公积金", "社保", "打卡工资", "车", "房", "信用卡", "淘宝/京东账号", "芝麻信用分", "实名认证"});
    }

    private RoutesPlatform() {
    }

    static void register(Backend b) {
        Store s = b.store;
        // platforms whose name, former name, company, legal person, executives or shareholders hold the keyword
        b.route("search/platform/key", req -> {
            String kw = req.get("keywords").trim();
            if (kw.length() < 2) {
                throw new Backend.Fail(1, "请至少输入两个关键字");
            }
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject p : s.rows("platforms", p -> filter(s, p, req))) {
                String company = Store.str(p, "company_id");
                String businessman = "";
                for (String[] post : posts(s, company)) {
                    if (post[0].contains(kw) && !"法人".equals(post[1])) {
                        businessman = post[0] + " " + post[1];
                        break;
                    }
                }
                String stockholder = "";
                for (JsonObject h : holders(s, company)) {
                    if (Store.str(h, "name").contains(kw)) {
                        stockholder = Store.str(h, "name");
                        break;
                    }
                }
                if (!(Store.str(p, "name") + "|" + Store.str(p, "name_before") + "|" + Store.str(p, "company_name") + "|"
                        + Store.str(p, "artificial_person")).contains(kw) && businessman.isEmpty() && stockholder.isEmpty()) {
                    continue;
                }
                JsonObject r = new JsonObject();
                r.addProperty("platformId", Store.str(p, "id"));
                r.addProperty("platformType", Store.str(p, "type"));
                r.addProperty("platformIcon", Store.str(p, "icon"));
                r.addProperty("platformName", Store.str(p, "name"));
                r.addProperty("platformNameBefore", Store.str(p, "name_before"));
                r.addProperty("state", Store.str(p, "state"));
                r.addProperty("companyId", company);
                r.addProperty("companyName", Store.str(p, "company_name"));
                r.addProperty("artificialPerson", Store.str(p, "artificial_person"));
                r.addProperty("businessmanName", businessman);
                r.addProperty("stockholderName", stockholder);
                r.addProperty("hot", num(p, "hot"));
                found.add(r);
            }
            found.sort((x, y) -> Double.compare(num(y, "hot"), num(x, "hot")));
            Map<String, Object> data = new HashMap<>();
            data.put("count", found.size());
            data.put("countPerson", s.rows("persons", r -> Store.str(r, "name").contains(kw)).size());
            data.put("record", Store.page(found, req.getInt("startRow", 0), req.getInt("pageSize", 20)));
            return data;
        });
        // a platform's master data; whether uid follows it; a footprint for a signed-in viewer
        b.route("platform/detailModify", req -> {
            String[] a = args(req, "platform/detailModify");
            JsonObject p = platform(s, a[0]);
            String uid = a.length > 1 ? a[1] : "0";
            JsonObject d = new JsonObject();
            for (Map.Entry<String, JsonElement> e : p.entrySet()) {
                if (e.getValue().isJsonPrimitive()) {
                    d.add(e.getKey(), e.getValue());
                }
            }
            d.addProperty("type", companyType(Store.str(p, "company_name")));
            d.addProperty("attention", followed(s, uid, "platform", a[0]));
            if (!"0".equals(uid)) {
                s.remove("footprints", r -> isRow(r, uid, "platform", a[0]));
                s.add("footprints", row(uid, "platform", a[0]));
            }
            return Store.data("platform", d);
        });
        b.route("platform/creditDisclosure", req -> {
            JsonObject p = platform(s, args(req, "platform/creditDisclosure")[0]);
            JsonObject d = pick(p, "id", "name", "icon", "start_time", "registered_capital", "total_investment",
                    "month_net_income", "total_turnover", "total_unrepay_amount", "total_borrower", "borrow_amount");
            for (String k : new String[]{"avg_repay_period", "avg_interest_rate", "ivestment_amount_per_person", "development_rate"}) {
                d.addProperty(k, num(p, k));
            }
            return Store.data("platform", d);
        });
        b.route("platform/bankscore", req -> Store.data("platform", bankScore(platform(s, args(req, "platform/bankscore")[0]))));
        // a platform's products, a page of `size`
        b.route("platform/product", req -> {
            String[] a = args(req, "platform/product");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject r : s.rows("products", r -> Store.str(r, "plat_id").equals(a[0]))) {
                JsonObject f = pick(r, "id", "name", "interestRate", "purchaseAmount", "minProfit", "maxProfit",
                        "days", "startMoney", "disbank");
                f.addProperty("type", "0".equals(Store.str(r, "ptype")) ? "p2p" : "bank");
                f.addProperty("limitTime", Store.str(r, "limit_day"));
                list.add(f);
            }
            return Store.data("platform", Store.page(list, Integer.parseInt(a[1]), Integer.parseInt(a[2])));
        });
        b.route("attention/platform", req -> {
            String[] a = args(req, "attention/platform");
            String uid = user(s, a[0]);
            platform(s, a[1]);
            if (!followed(s, uid, "platform", a[1])) {
                s.add("follows", row(uid, "platform", a[1]));
            }
            return "ok";
        });
        b.route("attention/platform/cancel", req -> {
            String[] a = args(req, "attention/platform/cancel");
            String uid = user(s, a[0]);
            if (!s.remove("follows", r -> isRow(r, uid, "platform", a[1]))) {
                throw new Backend.Fail(1, "尚未关注该平台");
            }
            return "ok";
        });
        // side-by-side metrics of 2..5 platforms of one kind (P2P or bank)
        b.route("platform/comparePlatform", req -> {
            JsonArray ids = JsonParser.parseString(req.form.get("para")).getAsJsonArray();
            if (ids.size() < 2 || ids.size() > 5) {
                throw new Backend.Fail(1, "请选择2至5个平台对比");
            }
            List<JsonObject> ps = new ArrayList<>();
            Set<String> types = new LinkedHashSet<>();
            for (JsonElement id : ids) {
                JsonObject p = platform(s, id.getAsString());
                ps.add(p);
                types.add(Store.str(p, "type"));
            }
            if (types.size() > 1 || types.contains("3")) {
                return Store.data("info", "mixed");
            }
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject p : ps) {
                if (types.contains("1")) {
                    JsonObject r = bankScore(p);
                    r.addProperty("name", Store.str(p, "name"));
                    r.addProperty("product_count", s.rows("products", x -> Store.str(x, "plat_id").equals(Store.str(p, "id"))).size());
                    rows.add(r);
                } else {
                    rows.add(pick(p, "name", "development_rate", "total_turnover", "total_unrepay_amount", "avg_interest_rate",
                            "total_investment", "total_borrower", "avg_repay_period", "borrow_amount", "month_net_income",
                            "ivestment_amount_per_person"));
                }
            }
            return Store.data(types.contains("1") ? "bank" : "p2p", rows);
        });
        // the other platforms tied to this one's company: a common shareholder, or one holding the other
        b.route("platform/relatePlat", req -> {
            JsonObject p = platform(s, args(req, "platform/relatePlat")[0]);
            Set<String> near = new LinkedHashSet<>();
            String company = Store.str(p, "company_id");
            for (JsonObject h : s.rows("shareholdings", r -> Store.str(r, "companyId").equals(company))) {
                near.add(Store.str(h, "holderId"));
                for (JsonObject o : s.rows("shareholdings", r -> Store.str(r, "holderId").equals(Store.str(h, "holderId")))) {
                    near.add(Store.str(o, "companyId"));
                }
            }
            for (JsonObject o : s.rows("shareholdings", r -> Store.str(r, "holderId").equals(company))) {
                near.add(Store.str(o, "companyId"));
            }
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject o : s.rows("platforms", r -> near.contains(Store.str(r, "company_id")) && !r.equals(p))) {
                JsonObject c = pick(o, "id", "name", "icon");
                c.addProperty("state", (int) num(o, "stateCode"));
                c.addProperty("type", Integer.parseInt(Store.str(o, "type")));
                c.addProperty("company", Store.str(o, "company_id"));
                list.add(c);
            }
            return Store.data("platform", list);
        });
        b.route("company/stockholder", req -> Store.data("record", holders(s, args(req, "company/stockholder")[0])));
        b.route("company/stockholder/list", req -> {
            String[] a = args(req, "company/stockholder/list");
            return Store.data("record", Store.page(holders(s, a[2]), Integer.parseInt(a[0]), Integer.parseInt(a[1])));
        });
        b.route("company/businessman/list", req -> {
            String[] a = args(req, "company/businessman/list");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject post : s.rows("posts", r -> Store.str(r, "companyId").equals(a[2]))) {
                JsonObject person = s.find("persons", "certificate", Store.str(post, "personId"));
                JsonObject o = new JsonObject();
                o.addProperty("name", Store.str(person, "name"));
                o.addProperty("imgDir", Store.str(person, "img_dir"));
                o.addProperty("post", Store.str(post, "post"));
                o.addProperty("des", Store.str(person, "des"));
                list.add(o);
            }
            return Store.data("record", Store.page(list, Integer.parseInt(a[0]), Integer.parseInt(a[1])));
        });
        b.route("company/registeredCapitalChange", req -> array(company(s, args(req, "company/registeredCapitalChange")[0]), "changeLogs"));
        b.route("company/companyFinancing", req -> array(company(s, args(req, "company/companyFinancing")[0]), "financing"));
        b.route("company/detail1", req -> {
            JsonObject c = company(s, args(req, "company/detail1")[0]);
            JsonObject d = pick(c, "id", "company_name", "artificial_person", "registered_capital", "opening_date", "address",
                    "registered_address", "registration_authority", "business_licence", "description", "city_name", "province_name");
            d.addProperty("type", companyType(Store.str(c, "name")));
            return Store.data("record", d);
        });
        b.route("company/association/list", req -> {
            String company = args(req, "company/association/list")[0];
            JsonObject p = s.find("platforms", "company_id", company);
            return Store.data("record", p == null ? new JsonArray() : array(p, "associations"));
        });
        b.route("platform/trustFund", req -> {
            JsonObject p = platform(s, args(req, "platform/trustFund")[0]);
            JsonArray out = new JsonArray();
            if (!Store.str(p, "custodian_institution").isEmpty()) {
                out.add(pick(p, "custodian_institution", "trust_funds", "trust_funds_date"));
            }
            return out;
        });
        b.route("platform/tagsEntity", req -> {
            JsonArray out = new JsonArray();
            for (JsonElement t : array(platform(s, args(req, "platform/tagsEntity")[0]), "countryBack")) {
                JsonObject o = new JsonObject();
                o.addProperty("tag_rel_entity", t.getAsString());
                out.add(o);
            }
            return out;
        });
        // news of a platform ({id}/{page}/{size}), newest first, else other news with isRelated false
        b.route("platform/news", req -> {
            String[] a = args(req, "platform/news");
            Map<String, Object> data = new HashMap<>();
            List<JsonObject> list = newsOf(s, a[0]);
            data.put("isRelated", !list.isEmpty());
            if (list.isEmpty()) {
                list = s.rows("news", r -> r.getAsJsonArray("platIds").size() == 0);
            }
            list.sort((x, y) -> Store.str(y, "createDate").compareTo(Store.str(x, "createDate")));
            data.put("news", Store.page(list, Integer.parseInt(a[1]), Integer.parseInt(a[2])));
            return data;
        });
        // counts of a platform's news by polarity
        b.route("news/platApproval", req -> {
            Map<String, Integer> counts = new LinkedHashMap<>();
            for (JsonObject n : newsOf(s, args(req, "news/platApproval")[0])) {
                counts.merge(Store.str(n, "polarity"), 1, Integer::sum);
            }
            JsonArray out = new JsonArray();
            counts.forEach((k, v) -> {
                JsonObject o = new JsonObject();
                o.addProperty("polarity_type", k);
                o.addProperty("polarity_qty", v);
                out.add(o);
            });
            return out;
        });
        b.route("exposure/list", req -> {
            String[] a = args(req, "exposure/list");
            List<JsonObject> list = s.rows("exposures", r -> Store.str(r, "platId").equals(a[0]));
            list.sort((x, y) -> Store.str(y, "createdDate").compareTo(Store.str(x, "createdDate")));
            return Store.data("exposure", Store.page(list, Integer.parseInt(a[1]), Integer.parseInt(a[2])));
        });
    }

    /** The path segments after the route's own path. */
    private static String[] args(Backend.Req req, String route) {
        String rest = req.path.substring(Math.min(req.path.length(), route.length() + 1));
        return rest.isEmpty() ? new String[0] : rest.split("/");
    }

    private static JsonObject pick(JsonObject from, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) {
            o.addProperty(k, Store.str(from, k));
        }
        return o;
    }

    private static JsonArray array(JsonObject o, String key) {
        return o.has(key) ? o.getAsJsonArray(key) : new JsonArray();
    }

    private static double num(JsonObject o, String key) {
        try {
            return Double.parseDouble(Store.str(o, key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static JsonObject platform(Store s, String id) {
        JsonObject p = s.find("platforms", "id", id);
        if (p == null) {
            throw new Backend.Fail(1, "平台不存在");
        }
        return p;
    }

    private static JsonObject company(Store s, String id) {
        JsonObject c = s.find("companies", "id", id);
        if (c == null) {
            throw new Backend.Fail(1, "公司不存在");
        }
        return c;
    }

    private static String user(Store s, String uid) {
        if (s.find("users", "uid", uid) == null) {
            throw new Backend.Fail(1, "用户不存在，请重新登录");
        }
        return uid;
    }

    private static String companyType(String name) {
        return name.endsWith("股份有限公司") ? "股份有限公司" : name.endsWith("合伙企业") ? "有限合伙企业" : "有限责任公司";
    }

    private static JsonObject row(String uid, String kind, String id) {
        JsonObject r = new JsonObject();
        r.addProperty("uid", uid);
        r.addProperty("kind", kind);
        r.addProperty("id", id);
        r.addProperty("time", RoutesUser.now());
        return r;
    }

    private static boolean isRow(JsonObject r, String uid, String kind, String id) {
        return Store.str(r, "uid").equals(uid) && Store.str(r, "kind").equals(kind) && Store.str(r, "id").equals(id);
    }

    private static boolean followed(Store s, String uid, String kind, String id) {
        return !s.rows("follows", r -> isRow(r, uid, kind, id)).isEmpty();
    }

    /** A bank's capability scores: the seed's percentages as points of each part's weight (32, 24, 18, 12, 14). */
    private static JsonObject bankScore(JsonObject p) {
        JsonObject o = pick(p, "jztRank", "opening_date", "start_date", "end_date");
        String[] parts = {"release_score", "profit_score", "risk_score", "product_rich_score", "info_disclosure_score"};
        int[] weights = {32, 24, 18, 12, 14};
        for (int i = 0; i < parts.length; i++) {
            o.addProperty(parts[i], Math.round(num(p, parts[i]) * weights[i]) / 100.0);
        }
        o.addProperty("evaluate_score", num(p, "evaluate_score"));
        o.addProperty("total_score", num(p, "total_score"));
        o.addProperty("registered_capital", (int) num(p, "registered_capital"));
        return o;
    }

    /** Executives of a company: {name, post}. */
    private static List<String[]> posts(Store s, String company) {
        List<String[]> out = new ArrayList<>();
        for (JsonObject post : s.rows("posts", r -> Store.str(r, "companyId").equals(company))) {
            JsonObject person = s.find("persons", "certificate", Store.str(post, "personId"));
            out.add(new String[]{person == null ? "" : Store.str(person, "name"), Store.str(post, "post")});
        }
        return out;
    }

    /** Shareholders of a company, largest share first: name, type, position, occupiesCompared. */
    private static List<JsonObject> holders(Store s, String company) {
        List<JsonObject> hs = s.rows("shareholdings", r -> Store.str(r, "companyId").equals(company));
        hs.sort((x, y) -> Double.compare(num(y, "ratio"), num(x, "ratio")));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject h : hs) {
            boolean person = "person".equals(Store.str(h, "holderKind"));
            JsonObject who = person ? s.find("persons", "certificate", Store.str(h, "holderId")) : s.find("companies", "id", Store.str(h, "holderId"));
            JsonObject o = new JsonObject();
            o.addProperty("name", who == null ? "" : Store.str(who, "name"));
            o.addProperty("type", person ? "自然人股东" : "企业法人");
            String position = "";
            for (JsonObject post : s.rows("posts", r -> Store.str(r, "companyId").equals(company)
                    && Store.str(r, "personId").equals(Store.str(h, "holderId")))) {
                position = Store.str(post, "post");
            }
            o.addProperty("position", position);
            o.addProperty("occupiesCompared", Store.str(h, "occupiesCompared"));
            out.add(o);
        }
        return out;
    }

    private static List<JsonObject> newsOf(Store s, String platformId) {
        return s.rows("news", r -> r.getAsJsonArray("platIds").contains(new com.google.gson.JsonPrimitive(platformId)));
    }

    /** Whether a platform passes the search's province, rate and option filters (options OR within a group, AND across). */
    private static boolean filter(Store s, JsonObject p, Backend.Req req) {
        String province = req.get("province");
        if (!province.isEmpty()) {
            int i = Integer.parseInt(province) - 1;
            if (i < 0 || i >= PROVINCES.length || !Store.str(p, "province").startsWith(PROVINCES[i])) {
                return false;
            }
        }
        double rate = num(p, "avg_interest_rate");
        if (!req.get("minProfit").isEmpty() && (rate == 0 || rate < Double.parseDouble(req.get("minProfit")))) {
            return false;
        }
        if (!req.get("maxProfit").isEmpty() && (rate == 0 || rate > Double.parseDouble(req.get("maxProfit")))) {
            return false;
        }
        Map<Character, List<Integer>> groups = new LinkedHashMap<>();
        for (String id : req.get("filter").split(",")) {
            if (id.length() == 2) {
                groups.computeIfAbsent(id.charAt(0), k -> new ArrayList<>()).add(Integer.parseInt(id.substring(1), 16));
            }
        }
        String type = Store.str(p, "type");
        JsonObject loan = s.find("loans", "platId", Store.str(p, "id"));
        for (Map.Entry<Character, List<Integer>> g : groups.entrySet()) {
            char k = g.getKey();
            if ("23456".indexOf(k) >= 0 && !"0".equals(type) || k == '7' && !"1".equals(type)
                    || "89ABC".indexOf(k) >= 0 && (!"3".equals(type) || loan == null)) {
                return false;
            }
            boolean any = false;
            for (int opt : g.getValue()) {
                any |= option(p, loan, k, opt);
            }
            if (!any) {
                return false;
            }
        }
        return true;
    }

    /** Whether a platform (and its cash loan) has option opt (1-based) of group k. */
    private static boolean option(JsonObject p, JsonObject loan, char k, int opt) {
        switch (k) {
            case '1': {
                double capital = num(p, "registered_capital");
                double[] bounds = {0, 1000, 3000, 10000, 100000, 1000000, Double.MAX_VALUE};
                return capital >= bounds[opt - 1] && capital < bounds[opt];
            }
            case '3': {
                if (Store.str(p, "start_time").isEmpty()) {
                    return false;
                }
                Calendar start = Calendar.getInstance();
                start.setTime(java.sql.Date.valueOf(Store.str(p, "start_time")));
                double years = (System.currentTimeMillis() - start.getTimeInMillis()) / (365.25 * 86400000L);
                double[] bounds = {0, 1, 3, 5, 10, Double.MAX_VALUE};
                return years >= bounds[opt - 1] && years < bounds[opt];
            }
            case '4':
                switch (opt) {
                    case 1:
                        return !Store.str(p, "custodian_institution").isEmpty();
                    case 2:
                        return Store.str(p, "tag_name").contains("ICP");
                    case 3:
                        return array(p, "associations").size() > 0;
                    case 4:
                        return Store.str(p, "tag_name").contains("征信");
                    default:
                        return !"正常".equals(Store.str(p, "state"));
                }
            case '8': {
                double[] bounds = {100, 5000, 20000, 50000, 100000, Double.MAX_VALUE};
                double max = num(loan, "maxAmount");
                return max >= bounds[opt - 1] && max < bounds[opt];
            }
            case 'B': {
                String time = Store.str(loan, "loanTime");
                int days = time.contains("天") ? Integer.parseInt(time.replaceAll("\\D", "")) : 0;
                return opt == 1 ? days == 0 : opt == 2 ? days >= 1 && days <= 3 : days > 3;
            }
            case 'C': {
                double max = num(loan, "maxTerms");
                return opt == 1 ? max <= 30 : opt == 2 ? max > 30 && max <= 180 : max > 180;
            }
            default: {
                String label = LABELS.get(k)[opt - 1];
                String value = Store.str(k == '9' ? loan : p, k == '2' ? "businessType" : k == '5' ? "background"
                        : k == '6' ? "riskMode" : k == '7' ? "bankType" : k == '9' ? "identity" : "qualification");
                return !value.isEmpty() && (value.contains(label) || label.contains(value))
                        || k == 'A' && Store.str(loan, "materials").contains(label);
            }
        }
    }
}
