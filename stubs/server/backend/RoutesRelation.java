package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The stand-in's routes for relationships and persons. They read one graph built from the seed
 * tables: companies (with their legal person), platforms (run by a company), persons, shareholdings
 * (a person or a company holding shares of a company) and posts (a person's post in a company).
 */
final class RoutesRelation {
    /** Longest holding chain searched between two companies, in steps. */
    private static final int MAX_CHAIN = 4;

    private RoutesRelation() {
    }

    static void register(Backend b) {
        Store s = b.store;
        // the first count hot keywords of one kind (relation, person, platform, product…)
        b.route("search/hotkeyword", req -> {
            JsonArray record = new JsonArray();
            for (JsonObject r : s.rows("hotKeywords", r -> Store.str(r, "type").equals(req.get("type")))) {
                JsonArray words = r.getAsJsonArray("words");
                for (int i = 0; i < Math.min(words.size(), req.getInt("count", 10)); i++) {
                    record.add(words.get(i));
                }
            }
            return data("record", record);
        });
        // entities for a relationship slot: one row per platform (or per company without one)
        b.route("search/addRelation/key", req -> {
            String kw = req.get("keywords").trim();
            if (kw.length() < 2) {
                throw new Backend.Fail(1, "请至少输入两个关键字");
            }
            Graph g = new Graph(s);
            JsonArray record = new JsonArray();
            for (JsonObject c : s.rows("companies", r -> true)) {
                String cid = Store.str(c, "id");
                List<JsonObject> plats = g.platforms(cid);
                if (plats.isEmpty()) {
                    plats.add(null);
                }
                for (JsonObject p : plats) {
                    JsonObject row = new JsonObject();
                    boolean match = Store.str(c, "name").contains(kw) || g.name(legal(c)).contains(kw);
                    if (p != null) {
                        match |= Store.str(p, "name").contains(kw) || Store.str(p, "name_before").contains(kw);
                        row.addProperty("platformName", Store.str(p, "name"));
                        row.addProperty("platformNameBefore", Store.str(p, "name_before"));
                        row.addProperty("platformType", Store.str(p, "type"));
                        row.addProperty("platformId", Store.str(p, "id"));
                        row.addProperty("platformIcon", Store.str(p, "icon"));
                    }
                    for (JsonObject post : g.posts(cid)) {
                        if (g.name(Store.str(post, "personId")).contains(kw) && !row.has("businessmanName")) {
                            row.addProperty("businessmanName", g.name(Store.str(post, "personId")));
                            row.addProperty("businessmanCertifiCate", Store.str(post, "personId"));
                            match = true;
                        }
                    }
                    for (JsonObject h : g.holders(cid, "person")) {
                        if (g.name(holder(h)).contains(kw) && !row.has("stockholderName")) {
                            row.addProperty("stockholderName", g.name(holder(h)));
                            row.addProperty("stockholderCertificate", holder(h));
                            match = true;
                        }
                    }
                    if (match) {
                        row.addProperty("companyId", cid);
                        row.addProperty("companyName", Store.str(c, "name"));
                        row.addProperty("artificialPerson", g.name(legal(c)));
                        row.addProperty("artificialPersonCode", legal(c));
                        record.add(row);
                    }
                }
            }
            return data("record", record);
        });
        // how each pair of the picked items is related: pairs (0,1), (0,2), (1,2) in that order
        b.route("relationshipsearch/relationship1", req -> {
            Graph g = new Graph(s);
            List<String> ids = picks(g, req);
            if (ids.size() < 2) {
                throw new Backend.Fail(1, "请输入需要查询的对象");
            }
            JsonArray relation = new JsonArray();
            for (int[] pair : new int[][]{{0, 1}, {0, 2}, {1, 2}}) {
                if (pair[1] < ids.size()) {
                    relation.add(g.relation(ids.get(pair[0]), ids.get(pair[1])));
                }
            }
            return data("relation", relation);
        });
        // one company's shareholders and the persons around it, each with the companies it holds
        b.route("relationshipsearch/companyRel", req -> {
            Graph g = new Graph(s);
            List<String> ids = picks(g, req);
            if (ids.isEmpty()) {
                throw new Backend.Fail(1, "请输入需要查询的对象");
            }
            JsonObject result = new JsonObject();
            result.addProperty("relationship", "0");
            g.side(result, "1", ids.get(0));
            JsonArray relation = new JsonArray();
            relation.add(result);
            return data("relation", relation);
        });
        // persons by name (exact with id "1"), optionally of one province ("北京" is 北京市)
        b.route("search/boss/list1", req -> {
            String kw = req.get("keyword").trim();
            boolean exact = "1".equals(req.get("id"));
            String province = req.get("province");
            Graph g = new Graph(s);
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject p : s.rows("persons", r -> exact ? Store.str(r, "name").equals(kw) : Store.str(r, "name").contains(kw))) {
                String cert = Store.str(p, "certificate");
                Set<String> companies = g.companiesOf(cert);
                if (companies.isEmpty() || !Store.str(p, "province").startsWith(province)) {
                    continue;
                }
                String first = companies.iterator().next();
                JsonObject row = new JsonObject();
                row.addProperty("name", Store.str(p, "name"));
                row.addProperty("certificate", cert);
                row.addProperty("companyName", Store.str(g.company(first), "name"));
                List<JsonObject> posts = s.rows("posts", r -> Store.str(r, "personId").equals(cert) && Store.str(r, "companyId").equals(first));
                row.addProperty("post", posts.isEmpty() ? String.join("、", g.roles(cert, first)) : Store.str(posts.get(0), "post"));
                found.add(row);
            }
            JsonArray bossList = new JsonArray();
            Store.page(found, req.getInt("businessmanStartRow", 0), req.getInt("businessmanPageSize", 20)).forEach(bossList::add);
            JsonObject data = new JsonObject();
            data.addProperty("countByProvince", found.size());
            data.add("bossList", bossList);
            return data;
        });
        // one person's companies as legal person, as shareholder and as executive
        b.route("search/boss/detail", req -> {
            Graph g = new Graph(s);
            JsonObject person = s.find("persons", "certificate", req.get("keyword"));
            if (person == null) {
                throw new Backend.Fail(1, "未找到该人员");
            }
            String cert = Store.str(person, "certificate");
            JsonArray company = new JsonArray();
            JsonArray stockholder = new JsonArray();
            JsonArray businessman = new JsonArray();
            for (JsonObject c : s.rows("companies", r -> legal(r).equals(cert))) {
                company.add(g.detailRow(c));
            }
            for (JsonObject h : s.rows("shareholdings", r -> holder(r).equals(cert) && "person".equals(Store.str(r, "holderKind")))) {
                JsonObject row = g.detailRow(g.company(Store.str(h, "companyId")));
                row.addProperty("subscribed_capital", Store.str(h, "subscribed_capital"));
                row.addProperty("occupies_compared", Store.str(h, "occupiesCompared"));
                row.addProperty("stockholder", Store.str(person, "name"));
                stockholder.add(row);
            }
            for (JsonObject post : s.rows("posts", r -> Store.str(r, "personId").equals(cert) && !"法人".equals(Store.str(r, "post")))) {
                JsonObject row = g.detailRow(g.company(Store.str(post, "companyId")));
                row.addProperty("post", Store.str(post, "post"));
                row.addProperty("businessman", Store.str(person, "name"));
                businessman.add(row);
            }
            JsonObject data = new JsonObject();
            data.addProperty("des", Store.str(person, "des"));
            data.add("company", company);
            data.add("stockholder", stockholder);
            data.add("businessman", businessman);
            return data;
        });
    }

    private static JsonObject data(String key, JsonElement value) {
        JsonObject data = new JsonObject();
        data.add(key, value);
        return data;
    }

    /** The company of each picked item (the app sends one for platforms, companies and persons alike). */
    private static List<String> picks(Graph g, Backend.Req req) {
        String para = req.form.get("para");
        List<String> ids = new ArrayList<>();
        if (para == null || para.isEmpty()) {
            return ids;
        }
        for (JsonElement e : JsonParser.parseString(para).getAsJsonArray()) {
            String cid = Store.str(e.getAsJsonObject(), "companyId");
            if (g.company(cid) == null) {
                throw new Backend.Fail(1, "未找到" + Store.str(e.getAsJsonObject(), "name") + "的企业信息");
            }
            ids.add(cid);
        }
        return ids;
    }

    private static String legal(JsonObject company) {
        return Store.str(company, "artificialPersonCode");
    }

    /** The certificate of a holding person, or the id of a holding company. */
    private static String holder(JsonObject holding) {
        return Store.str(holding, "holderId");
    }

    /** The seed's companies, persons, shareholdings and posts, looked up by id. */
    private static final class Graph {
        private final Store s;
        private final Map<String, JsonObject> companies = new LinkedHashMap<>();
        private final Map<String, JsonObject> persons = new LinkedHashMap<>();

        Graph(Store s) {
            this.s = s;
            for (JsonObject c : s.rows("companies", r -> true)) {
                companies.put(Store.str(c, "id"), c);
            }
            for (JsonObject p : s.rows("persons", r -> true)) {
                persons.put(Store.str(p, "certificate"), p);
            }
        }

        JsonObject company(String id) {
            return companies.get(id);
        }

        String name(String certificate) {
            JsonObject p = persons.get(certificate);
            return p == null ? "" : Store.str(p, "name");
        }

        List<JsonObject> platforms(String companyId) {
            return s.rows("platforms", r -> Store.str(r, "company_id").equals(companyId));
        }

        /** The executives' posts in a company (the legal person is the company's own field). */
        List<JsonObject> posts(String companyId) {
            return s.rows("posts", r -> Store.str(r, "companyId").equals(companyId) && !"法人".equals(Store.str(r, "post")));
        }

        /** Holdings in a company by holders of one kind ("person" or "company"). */
        List<JsonObject> holders(String companyId, String kind) {
            return s.rows("shareholdings", r -> Store.str(r, "companyId").equals(companyId) && Store.str(r, "holderKind").equals(kind));
        }

        /** What a person is in a company: 法人, 高管, 股东, in that order. */
        List<String> roles(String certificate, String companyId) {
            List<String> roles = new ArrayList<>();
            if (legal(company(companyId)).equals(certificate)) {
                roles.add("法人");
            }
            if (posts(companyId).stream().anyMatch(p -> Store.str(p, "personId").equals(certificate))) {
                roles.add("高管");
            }
            if (holders(companyId, "person").stream().anyMatch(h -> holder(h).equals(certificate))) {
                roles.add("股东");
            }
            return roles;
        }

        /** The persons holding any role in a company. */
        Set<String> people(String companyId) {
            Set<String> out = new LinkedHashSet<>();
            String legal = legal(company(companyId));
            if (!legal.isEmpty()) {
                out.add(legal);
            }
            posts(companyId).forEach(p -> out.add(Store.str(p, "personId")));
            holders(companyId, "person").forEach(h -> out.add(holder(h)));
            return out;
        }

        /** The companies where a person holds any role. */
        Set<String> companiesOf(String certificate) {
            Set<String> out = new LinkedHashSet<>();
            for (String cid : companies.keySet()) {
                if (!roles(certificate, cid).isEmpty()) {
                    out.add(cid);
                }
            }
            return out;
        }

        /** One pair's result: shared persons, holding chains, and each side's holders. */
        JsonObject relation(String a, String b) {
            JsonObject result = new JsonObject();
            JsonArray list = new JsonArray();
            Set<String> shared = people(a);
            shared.retainAll(people(b));
            for (String cert : shared) {
                JsonArray group = new JsonArray();
                group.add(listBean(cert, a));
                group.add(listBean(cert, b));
                list.add(group);
            }
            JsonArray chains = new JsonArray();
            chain(a, b, new ArrayList<>(Collections.singletonList(a)), chains);
            result.addProperty("relationship", list.size() > 0 || chains.size() > 0 ? "1" : "0");
            result.add("list", list);
            if (chains.size() > 0) {
                JsonObject layer = new JsonObject();
                layer.addProperty("name", Store.str(company(a), "name"));
                layer.add("layer", chains);
                result.add("layer", layer);
            }
            side(result, "1", a);
            side(result, "2", b);
            return result;
        }

        /** A shared person seen from one company, under the field of their first role there. */
        private JsonObject listBean(String certificate, String companyId) {
            JsonObject bean = new JsonObject();
            String role = roles(certificate, companyId).get(0);
            bean.addProperty("法人".equals(role) ? "artificialPerson" : "高管".equals(role) ? "businessman" : "stockholder", name(certificate));
            bean.addProperty("certificate", certificate);
            bean.addProperty("companyName", Store.str(company(companyId), "name"));
            List<JsonObject> plats = platforms(companyId);
            if (!plats.isEmpty()) {
                bean.addProperty("platformId", Store.str(plats.get(0), "id"));
                bean.addProperty("platformName", Store.str(plats.get(0), "name"));
                bean.addProperty("icon", Store.str(plats.get(0), "icon"));
            }
            return bean;
        }

        /**
         * Adds to out the next steps of every holding chain from the path's last company to the
         * target: a step to a company that holds the current one is type "1" (被控股), to one it
         * holds type "0" (控股). Intermediate companies have hasnext "1"; the steps that reach the
         * target come first, as the graph links a step without hasnext to the target. Returns
         * whether any chain was found.
         */
        private boolean chain(String from, String target, List<String> path, JsonArray out) {
            if (path.size() > MAX_CHAIN) {
                return false;
            }
            List<JsonObject> deeperSteps = new ArrayList<>();
            boolean found = false;
            for (JsonObject h : s.rows("shareholdings", r -> Store.str(r, "holderKind").equals("company")
                    && (Store.str(r, "companyId").equals(from) || holder(r).equals(from)))) {
                boolean up = Store.str(h, "companyId").equals(from);
                String next = up ? holder(h) : Store.str(h, "companyId");
                if (path.contains(next) || company(next) == null) {
                    continue;
                }
                JsonObject step = new JsonObject();
                step.addProperty("name", Store.str(company(next), "name"));
                step.addProperty("type", up ? "1" : "0");
                if (next.equals(target)) {
                    step.addProperty("hasnext", "0");
                    out.add(step);
                    found = true;
                } else {
                    JsonArray deeper = new JsonArray();
                    path.add(next);
                    if (chain(next, target, path, deeper)) {
                        step.addProperty("hasnext", "1");
                        step.add("layer", deeper);
                        deeperSteps.add(step);
                        found = true;
                    }
                    path.remove(path.size() - 1);
                }
            }
            deeperSteps.forEach(out::add);
            return found;
        }

        /** One side's company holders (stoListN) and persons (personListN) with what each holds elsewhere. */
        void side(JsonObject result, String n, String companyId) {
            JsonArray sto = new JsonArray();
            for (JsonObject h : holders(companyId, "company")) {
                JsonObject row = new JsonObject();
                row.addProperty("name", Store.str(company(holder(h)), "name"));
                row.addProperty("companyId", holder(h));
                row.add("stoList", holdings(holder(h), companyId));
                sto.add(row);
            }
            JsonArray people = new JsonArray();
            for (String cert : people(companyId)) {
                List<String> roles = roles(cert, companyId);
                roles.remove("法人");
                if (!roles.isEmpty()) {
                    JsonObject row = new JsonObject();
                    row.addProperty("name", name(cert));
                    row.addProperty("certificate", cert);
                    row.addProperty("type", String.join("、", roles));
                    row.add("stoList", holdings(cert, companyId));
                    people.add(row);
                }
            }
            result.add("stoList" + n, sto);
            result.add("personList" + n, people);
        }

        /** The companies a holder has shares in, other than one. */
        private JsonArray holdings(String holder, String except) {
            JsonArray out = new JsonArray();
            for (JsonObject h : s.rows("shareholdings", r -> holder(r).equals(holder) && !Store.str(r, "companyId").equals(except))) {
                String cid = Store.str(h, "companyId");
                List<JsonObject> plats = platforms(cid);
                JsonObject row = new JsonObject();
                row.addProperty("company_id", cid);
                row.addProperty("company_name", Store.str(company(cid), "name"));
                row.addProperty("plat_id", plats.isEmpty() ? "" : Store.str(plats.get(0), "id"));
                out.add(row);
            }
            return out;
        }

        /** A company row of the person detail: the company, its first platform and legal person. */
        JsonObject detailRow(JsonObject c) {
            String cid = Store.str(c, "id");
            List<JsonObject> plats = platforms(cid);
            JsonObject p = plats.isEmpty() ? new JsonObject() : plats.get(0);
            JsonObject row = new JsonObject();
            row.addProperty("companyid", cid);
            row.addProperty("companyname", Store.str(c, "name"));
            row.addProperty("artificial_person", name(legal(c)));
            row.addProperty("registered_capital", Store.str(c, "registered_capital"));
            row.addProperty("opening_date", Store.str(c, "opening_date"));
            row.addProperty("platid", Store.str(p, "id"));
            row.addProperty("platname", Store.str(p, "name"));
            row.addProperty("icon", Store.str(p, "icon"));
            row.addProperty("type", Store.str(p, "type"));
            row.addProperty("state", Store.str(p, "state"));
            return row;
        }
    }
}
