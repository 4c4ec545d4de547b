// Stand-in backend (not the real server): approvals — templates, applications and their review, approver rules.
package net.quavaro.hosting.stubserver;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ApprovalRoutes {
    private static final String C = "appApplyControllerNewAnd/";
    private static final int ROWS = 10;

    public static void register(StubServer s) {
        Store db = s.store;

        // ---- templates ----
        s.on(C + "getApplyMenu.action", r -> {
            List<Map<String, Object>> menus = new ArrayList<>();
            for (Map<String, Object> m : db.filter("applyMenus", x -> Store.s(x, "companyid").equals(r.p("companyid")))) {
                menus.add(pick(m, "id", "text"));
            }
            List<Map<String, Object>> templates = new ArrayList<>();
            for (Map<String, Object> t : templates(db, r.p("companyid"))) {
                templates.add(pick(t, "id", "text", "parentid", "imgurl", "applymantype", "useridone", "userjson"));
            }
            return StubServer.ok("applyFirstmenus", menus, "applyTemplates", templates);
        });

        s.on(C + "getApplicationList.action", r -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> t : templates(db, r.p("companyid"))) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("dicval", Store.s(t, "id"));
                m.put("dicname", Store.s(t, "text"));
                list.add(m);
            }
            return StubServer.ok("applicationList", list);
        });

        s.on(C + "delApplyMenu.action", r -> {
            Map<String, Object> t = db.find("applyTemplates", "id", r.p("id"));
            if (t == null) return no("该模板不存在");
            if (db.filter("applyTemplates", x -> Store.s(x, "parentid").equals(Store.s(t, "parentid"))).size() < 2) {
                return no("至少保留一个模板");
            }
            db.delete("applyTemplates", r.p("id"));
            return done("删除成功");
        });

        s.on(C + "addApplyMenu.action", r -> saveTemplate(s, db, r, null));
        s.on(C + "updateApplyMenu.action", r -> {
            Map<String, Object> t = db.find("applyTemplates", "id", r.p("id"));
            return t == null ? no("该模板不存在") : saveTemplate(s, db, r, t);
        });

        s.on(C + "getApplyUser.action", r -> {
            Map<String, Object> t = db.find("applyTemplates", "id", r.p("applyMenuid"));
            Object users = t != null && "1".equals(Store.s(t, "applymantype")) ? t.get("userjson") : new ArrayList<>();
            return withStatus(StubServer.ok("userjson", users));
        });

        s.on(C + "getAllUser", r -> withStatus(StubServer.ok("users", staff(db, r.p("companyid")))));

        // ---- applications ----
        s.on(C + "findApplyNew.action", r -> {
            String uid = r.p("userid"), hand = r.p("hand");
            String menu = !r.p("applymenuid").isEmpty() ? r.p("applymenuid") : r.p("type");
            List<Map<String, Object>> found = new ArrayList<>();
            for (Map<String, Object> a : db.filter("applications", x -> Store.s(x, "companyid").equals(r.p("companyid")))) {
                if (hand.equals("1") && !Store.s(a, "appliyuserid").equals(uid)) continue;
                if (hand.equals("2")) {
                    if (!approvers(a).contains(uid)) continue;
                    if (r.p("status").equals("1") && !pendingFor(a, uid)) continue;
                    if (r.p("status").equals("2") && !decidedBy(a, uid)) continue;
                }
                if (!menu.isEmpty() && !Store.s(a, "applymenuid").equals(menu)) continue;
                if (!r.p("createtime").isEmpty() && !month(Store.s(a, "createtime")).equals(r.p("createtime"))) continue;
                if (!r.p("name").isEmpty() && !Store.s(a, "loginname").contains(r.p("name"))) continue;
                Map<String, Object> row = pick(a, "id", "type", "menuname", "applytype", "appliyuserid", "loginname", "createtime");
                row.put("state", state(a));
                found.add(row);
            }
            found.sort((x, y) -> Long.compare(num(Store.s(y, "createtime")), num(Store.s(x, "createtime"))));
            return StubServer.ok("result", Store.page(found, r.i("currentPage", 1), ROWS), "MaxPage", Store.pages(found.size(), ROWS));
        });

        s.on(C + "editorExamine.action", r -> {
            Map<String, Object> a = db.find("applications", "id", r.p("id"));
            if (a == null) throw new IllegalArgumentException("该申请不存在");
            Map<String, Object> apply = new LinkedHashMap<>();
            for (String f : new String[]{"loginname", "starttime", "endtime", "expectday", "timetype", "starttype", "endtype", "money", "cause",
                    "firsttime", "usernameone", "firststatus", "lasttime", "usernametwo", "laststatus", "createtime", "appliyuserid", "applyid",
                    "firstremark", "lastremark", "id", "useridone", "useridtwo", "roleidone", "roleidtwo", "companyid"}) {
                apply.put(f, Store.s(a, f));
            }
            apply.put("type", Store.s(a, "kind"));
            if (a.get("applyuserjson") != null) apply.put("applyuserjson", a.get("applyuserjson"));
            if ("reimbursement".equals(Store.s(a, "type"))) apply.put("proaddr", Store.s(a, "proaddr"));
            Map<String, Object> u = db.find("staff", "userid", Store.s(a, "appliyuserid"));
            Map<String, Object> out = StubServer.ok("menuname", Store.s(a, "menuname"), "headPhoto", Store.s(u, "headUrl"), "apply", apply);
            out.put("signin", Store.s(a, "signin"));
            out.put("otherApplyPhoto", a.getOrDefault("otherApplyPhoto", new ArrayList<>()));
            out.put("goods", a.getOrDefault("goods", new ArrayList<>()));
            for (String p : new String[]{"signinPhoto", "oldGoodsPhoto", "newGoodsPhoto", "noteGoodsPhoto"}) {
                for (int i = 1; i <= 4; i++) out.put(p + i, Store.s(a, p + i));
            }
            out.put("Reimbursement1", Store.s(a, "Reimbursement1"));
            out.put("Reimbursement2", Store.s(a, "Reimbursement2"));
            return out;
        });

        // the two-stage form: each stage's status, remark and time as the screen sends them back
        s.on(C + "addExmaine.action", r -> {
            Map<String, Object> a = db.find("applications", "id", r.p("id"));
            if (a == null) return noStr("该申请不存在");
            String uid = r.p("user_id");
            boolean first = !r.p("firstStatus").equals(Store.s(a, "firststatus"));
            boolean last = !r.p("lastStatus").equals(Store.s(a, "laststatus"));
            if ((first && !Store.s(a, "useridone").equals(uid)) || (last && !Store.s(a, "useridtwo").equals(uid))
                    || (last && !("0".equals(first ? r.p("firstStatus") : Store.s(a, "firststatus"))))) {
                return noStr("没有审批权限");
            }
            Map<String, Object> f = new LinkedHashMap<>();
            f.put("firststatus", r.p("firstStatus"));
            f.put("firstremark", r.p("firstRemark"));
            f.put("firsttime", r.p("firstTime"));
            f.put("laststatus", r.p("lastStatus"));
            f.put("lastremark", r.p("lastRemark"));
            f.put("lasttime", r.p("lastTime"));
            db.update("applications", r.p("id"), f);
            return statusStr("0", "审核成功");
        });

        // a multi-approver request: one approver's decision
        s.on(C + "addExmaineNew.action", r -> {
            Map<String, Object> a = db.find("applications", "id", r.p("id"));
            if (a == null) return no("该申请不存在");
            if (!pendingFor(a, r.p("applyUserid"))) return no("不是当前审批人");
            if (!r.p("applyStatus").equals("0") && !r.p("applyStatus").equals("1")) return no("请选择审批结果");
            for (Map<String, Object> e : entries(a)) {
                if (Store.s(e, "userid").equals(r.p("applyUserid"))) {
                    e.put("status", r.p("applyStatus"));
                    e.put("remark", r.p("applyRemark"));
                    e.put("time", "" + System.currentTimeMillis());
                }
            }
            return done("审批成功");
        });

        s.on(C + "delApply.action", r -> {
            Map<String, Object> a = db.find("applications", "id", r.p("id"));
            if (a == null) return no("该申请不存在");
            if (state(a).equals("0")) return no("已通过的审批不能删除");
            db.delete("applications", r.p("id"));
            return done("删除成功");
        });

        // a request from a template: the maintenance-goods purchase, or the plain forms (applytype given)
        s.on(C + "addOtherApply.action", r -> {
            if (r.p("cause").isEmpty() || (r.p("type").equals("1450834255044") && r.p("goodsname").isEmpty())) return noStr("必填信息未完成");
            if (r.p("applyuserjson").isEmpty()) return noStr("请选择审批人");
            Map<String, Object> t = db.find("applyTemplates", "id", r.p("applymenuid"));
            Map<String, Object> a = new LinkedHashMap<>();
            for (String f : new String[]{"companyid", "loginname", "store", "type", "cause", "money", "applymenuid"}) a.put(f, r.p(f));
            a.put("appliyuserid", r.p("userid"));
            a.put("applytype", r.p("applytype").isEmpty() ? "shopping" : r.p("applytype"));
            a.put("menuname", Store.s(t, "text"));
            a.put("createtime", r.p("regtime"));
            String[] names = r.p("goodsname").split(",", -1), nums = r.p("goodsnum").split(",", -1),
                    prices = r.p("price").split(",", -1), totals = r.p("totalmoney").split(",", -1);
            List<Map<String, Object>> goods = new ArrayList<>();
            for (int i = 0; i < names.length && !r.p("goodsname").isEmpty(); i++) {
                Map<String, Object> g = new LinkedHashMap<>();
                g.put("goodsname", names[i]);
                g.put("goodsnum", i < nums.length ? nums[i] : "");
                g.put("price", i < prices.length ? prices[i] : "");
                g.put("totalmoney", i < totals.length ? totals[i] : "");
                goods.add(g);
            }
            a.put("goods", goods);
            List<Map<String, Object>> flow = new ArrayList<>();
            for (String id : r.p("applyuserjson").split(",")) {
                Map<String, Object> e = new LinkedHashMap<>();
                e.put("userid", id);
                e.put("username", Store.s(db.find("staff", "userid", id), "username"));
                e.put("status", "");
                e.put("time", "");
                e.put("remark", "");
                flow.add(e);
            }
            a.put("applyuserjson", flow);
            a.put("id", db.newId());
            a.put("applyid", a.get("id"));
            putPhotos(s, r, a, "oldGoodsPhoto");
            db.insert("applications", a);
            return statusStr("0", "添加成功");
        });

        // sign-in of an application with photos: a leave request's return, a purchase's goods
        s.on(C + "addSignin.action", r -> {
            Map<String, Object> a = db.find("applications", "id", r.p("id"));
            if (a == null) return noStr("该申请不存在");
            if (r.file("file1") == null) return noStr("请上传照片");
            if ("shopping".equals(Store.s(a, "applytype"))) {
                a.put("signin", "yes");
                putPhotos(s, r, a, "newGoodsPhoto");
            } else {
                putPhotos(s, r, a, "signinPhoto");
            }
            return statusStr("0", "签到成功");
        });

        // ---- approver rules per store ----
        s.on(C + "getApplyRule.action", r -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> st : db.filter("ruleStores", x -> Store.s(x, "city").equals(r.p("city")))) {
                Map<String, Object> rule = rule(db, "applyRules", r.p("applymenuid"), Store.s(st, "storeid"));
                Object roles = rule == null ? new ArrayList<>() : rule.get("roles");
                if (!r.p("username").isEmpty() && !String.valueOf(roles).contains(r.p("username"))) continue;
                Map<String, Object> m = pick(st, "storename", "storeid");
                m.put("roles", roles);
                list.add(m);
            }
            return withStatus(StubServer.ok("applyRule", list));
        });

        s.on(C + "getApplyRuleNoRole.action", r -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> st : db.filter("ruleStores", x -> Store.s(x, "city").equals(r.p("city")))) {
                Map<String, Object> rule = rule(db, "applyReceivers", r.p("applymenuid"), Store.s(st, "storeid"));
                Object users = rule == null ? new ArrayList<>() : rule.get("userjson");
                if (!r.p("username").isEmpty() && !String.valueOf(users).contains(r.p("username"))) continue;
                Map<String, Object> m = pick(st, "storename", "storeid");
                m.put("userjson", users);
                list.add(m);
            }
            return withStatus(StubServer.ok("applyRule", list));
        });

        s.on(C + "saveApplyRuleNoRole.action", r -> {
            if (r.p("applymenuid").isEmpty() || r.p("store").isEmpty()) return no("参数错误");
            Map<String, Object> rule = rule(db, "applyReceivers", r.p("applymenuid"), r.p("store"));
            if (rule == null) {
                rule = new LinkedHashMap<>();
                rule.put("applymenuid", r.p("applymenuid"));
                rule.put("storeid", r.p("store"));
                db.insert("applyReceivers", rule);
            }
            rule.put("userjson", users(db, r.p("applyuserjson")));
            return done("保存成功");
        });

        s.on(C + "addtoOtherApply.action", r -> {
            if (r.p("newmenuid").isEmpty()) return no("没有可同步的模板");
            for (Map<String, Object> old : db.filter("applyRules", x -> Store.s(x, "applymenuid").equals(r.p("oldmenuid")))) {
                Map<String, Object> rule = rule(db, "applyRules", r.p("newmenuid"), Store.s(old, "storeid"));
                if (rule == null) {
                    rule = new LinkedHashMap<>();
                    rule.put("applymenuid", r.p("newmenuid"));
                    rule.put("storeid", Store.s(old, "storeid"));
                    db.insert("applyRules", rule);
                }
                rule.put("roles", old.get("roles"));
            }
            return done("同步成功");
        });

        // one store's approvers of a template, by role: the stored roles, else the company's roles unset
        s.on(C + "getRoles.action", r -> {
            Map<String, Object> st = db.find("ruleStores", "storeid", r.p("store"));
            if (st == null) return no("该门店不存在");
            Map<String, Object> rule = rule(db, "applyRules", r.p("applymenuid"), r.p("store"));
            List<Object> roles = new ArrayList<>();
            if (rule != null) roles.addAll(listOf(rule.get("roles")));
            if (roles.isEmpty()) {
                for (Map<String, Object> role : db.all("ruleRoles")) {
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("rolename", Store.s(role, "rolename"));
                    m.put("user", new ArrayList<>());
                    roles.add(m);
                }
            }
            Map<String, Object> m = pick(st, "storename", "storeid");
            m.put("roles", roles);
            List<Object> list = new ArrayList<>();
            list.add(m);
            return withStatus(StubServer.ok("applyRule", list));
        });

        s.on(C + "saveApplyRule.action", r -> {
            if (db.find("ruleStores", "storeid", r.p("store")) == null || r.p("applymenuid").isEmpty()) return no("参数错误");
            List<Object> roles = new ArrayList<>();
            for (com.google.gson.JsonElement e : com.google.gson.JsonParser.parseString(r.p("roles")).getAsJsonArray()) {
                StringBuilder ids = new StringBuilder();
                for (com.google.gson.JsonElement u : e.getAsJsonObject().getAsJsonArray("user")) {
                    ids.append(ids.length() > 0 ? "," : "").append(u.getAsJsonObject().get("userid").getAsString());
                }
                Map<String, Object> role = new LinkedHashMap<>();
                role.put("rolename", e.getAsJsonObject().get("rolename").getAsString());
                role.put("user", ids.length() == 0 ? new ArrayList<>() : users(db, ids.toString()));
                roles.add(role);
            }
            Map<String, Object> rule = rule(db, "applyRules", r.p("applymenuid"), r.p("store"));
            if (rule == null) {
                rule = new LinkedHashMap<>();
                rule.put("applymenuid", r.p("applymenuid"));
                rule.put("storeid", r.p("store"));
                db.insert("applyRules", rule);
            }
            rule.put("roles", roles);
            return done("保存成功");
        });

        // batch replacement: oldusers[i] becomes newusers[i] in every rule of the company
        s.on(C + "updateApplyRule.action", r -> {
            String[] olds = r.p("oldusers").split(","), news = r.p("newusers").split(",");
            if (r.p("oldusers").isEmpty() || olds.length != news.length) return no("请填写要替换的审批人");
            int changed = 0;
            for (Map<String, Object> rule : db.all("applyRules")) {
                for (Object role : (List<?>) rule.getOrDefault("roles", new ArrayList<>())) {
                    List<Object> list = listOf(((Map<?, ?>) role).get("user"));
                    for (int i = 0; i < list.size(); i++) {
                        for (int k = 0; k < olds.length; k++) {
                            if (Store.s((Map<String, ?>) list.get(i), "userid").equals(olds[k])) {
                                list.set(i, users(db, news[k]).get(0));
                                changed++;
                            }
                        }
                    }
                }
            }
            return changed == 0 ? no("没有找到要替换的审批人") : done("修改成功");
        });
    }

    // ---- the status rules the home count and the lists share ----

    /** The approver entries of a multi-approver request (empty for the two-stage form). */
    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> entries(Map<String, Object> a) {
        Object e = a.get("applyuserjson");
        return e instanceof List ? (List<Map<String, Object>>) e : new ArrayList<>();
    }

    /** Is it this user's turn to decide? Approvers decide in order; a refusal ends the request. */
    public static boolean pendingFor(Map<String, Object> a, String uid) {
        List<Map<String, Object>> flow = entries(a);
        if (!flow.isEmpty()) {
            for (Map<String, Object> e : flow) {
                String st = Store.s(e, "status");
                if (st.equals("1")) return false;
                if (st.isEmpty()) return Store.s(e, "userid").equals(uid);
            }
            return false;
        }
        String first = Store.s(a, "firststatus"), last = Store.s(a, "laststatus");
        return first.isEmpty() ? Store.s(a, "useridone").equals(uid)
                : first.equals("0") && last.isEmpty() && Store.s(a, "useridtwo").equals(uid);
    }

    static boolean decidedBy(Map<String, Object> a, String uid) {
        for (Map<String, Object> e : entries(a)) {
            if (Store.s(e, "userid").equals(uid) && !Store.s(e, "status").isEmpty()) return true;
        }
        return (Store.s(a, "useridone").equals(uid) && !Store.s(a, "firststatus").isEmpty())
                || (Store.s(a, "useridtwo").equals(uid) && !Store.s(a, "laststatus").isEmpty());
    }

    static List<String> approvers(Map<String, Object> a) {
        List<String> ids = new ArrayList<>();
        for (Map<String, Object> e : entries(a)) ids.add(Store.s(e, "userid"));
        ids.add(Store.s(a, "useridone"));
        ids.add(Store.s(a, "useridtwo"));
        return ids;
    }

    /** "1" refused, "0" passed, "" in progress — the detail screen's reading. */
    static String state(Map<String, Object> a) {
        List<Map<String, Object>> flow = entries(a);
        if (!flow.isEmpty()) {
            boolean open = false;
            for (Map<String, Object> e : flow) {
                if (Store.s(e, "status").equals("1")) return "1";
                if (Store.s(e, "status").isEmpty()) open = true;
            }
            return open ? "" : "0";
        }
        String first = Store.s(a, "firststatus"), last = Store.s(a, "laststatus");
        return first.equals("1") || last.equals("1") ? "1" : first.equals("0") && last.equals("0") ? "0" : "";
    }

    // ---- helpers ----

    private static Object saveTemplate(StubServer s, Store db, Req r, Map<String, Object> t) {
        if (r.p("text").trim().isEmpty()) return no("请输入模板名称");
        if (t == null && r.file("file1") == null) return no("请选择模板图标");
        if (db.find("applyMenus", "id", r.p("parentid")) == null) return no("该分组不存在");
        Map<String, Object> f = new LinkedHashMap<>();
        f.put("companyid", r.p("companyid"));
        f.put("text", r.p("text").trim());
        f.put("parentid", r.p("parentid"));
        f.put("applymantype", r.p("applymantype"));
        f.put("useridone", r.p("useridone"));
        f.put("userjson", r.p("applyuserjson").isEmpty() ? new ArrayList<>() : users(db, r.p("applyuserjson")));
        if (r.file("file1") != null) f.put("imgurl", url(s, r.file("file1")));
        if (t == null) db.insert("applyTemplates", f);
        else t.putAll(f);
        return done("保存成功");
    }

    private static List<Map<String, Object>> templates(Store db, String companyid) {
        return db.filter("applyTemplates", x -> Store.s(x, "companyid").equals(companyid));
    }

    private static List<Map<String, Object>> staff(Store db, String companyid) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> u : db.filter("staff", x -> Store.s(x, "companyid").equals(companyid))) {
            out.add(pick(u, "userid", "username", "headUrl"));
        }
        return out;
    }

    /** {userid, username, headUrl} of each id of a comma list. */
    private static List<Object> users(Store db, String ids) {
        List<Object> out = new ArrayList<>();
        for (String id : ids.split(",")) {
            Map<String, Object> u = db.find("staff", "userid", id);
            if (u != null) out.add(pick(u, "userid", "username", "headUrl"));
        }
        return out;
    }

    private static Map<String, Object> rule(Store db, String table, String menuid, String storeid) {
        List<Map<String, Object>> l = db.filter(table, x -> Store.s(x, "applymenuid").equals(menuid) && Store.s(x, "storeid").equals(storeid));
        return l.isEmpty() ? null : l.get(0);
    }

    private static void putPhotos(StubServer s, Req r, Map<String, Object> a, String prefix) {
        for (int i = 1; i <= 4; i++) {
            Req.Part p = r.file("file" + i);
            if (p != null) a.put(prefix + i, url(s, p));
        }
    }

    private static String url(StubServer s, Req.Part p) {
        return "http://127.0.0.1:" + s.port() + "/upload/" + System.nanoTime() + "_" + p.filename;
    }

    @SuppressWarnings("unchecked")
    private static List<Object> listOf(Object o) {
        return o instanceof List ? (List<Object>) o : new ArrayList<>();
    }

    private static Map<String, Object> pick(Map<String, Object> m, String... fields) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (String f : fields) out.put(f, m.get(f) == null ? "" : m.get(f));
        return out;
    }

    private static String month(String ms) {
        long t = num(ms);
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(t);
        return String.format("%04d-%02d", c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1);
    }

    private static long num(String s) {
        try {
            return Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The app's beans read "status" as an int, 0 = success. */
    private static Map<String, Object> withStatus(Map<String, Object> m) {
        m.put("status", 0);
        return m;
    }

    private static Map<String, Object> done(String msg) {
        Map<String, Object> m = StubServer.ok("status", 0);
        m.put("msg", msg);
        return m;
    }

    private static Map<String, Object> no(String msg) {
        Map<String, Object> m = StubServer.refuse(msg);
        m.put("status", 1);
        return m;
    }

    /** The org.json screens read "status" as the text "0". */
    private static Map<String, Object> statusStr(String status, String msg) {
        Map<String, Object> m = StubServer.ok("status", status);
        m.put("msg", msg);
        return m;
    }

    private static Map<String, Object> noStr(String msg) {
        Map<String, Object> m = StubServer.refuse(msg);
        m.put("status", "1");
        return m;
    }
}
