// Stand-in backend (not the real server): reimbursement, contract signing and take-back requests with their
// address cascade, company notices, reminder statistics and work logs.
package net.quavaro.hosting.stubserver;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FormsRoutes {
    private static final String[] BUCKETS = {"0", "1", "4", "8", "11", "16"};

    public static void register(StubServer s) {
        Store db = s.store;

        // address cascade: city -> stores -> properties -> house numbers -> rooms
        s.on("appApplyControllerNewAnd/getStore.action", r -> {
            List<Map<String, Object>> citys = new ArrayList<>();
            for (Map<String, Object> st : db.filter("stores", x -> is(x, "companyid", r.p("companyid")) && is(x, "cityid", r.p("id")))) {
                citys.add(map("id", Store.s(st, "id"), "name", Store.s(st, "name")));
            }
            return ok("citys", citys);
        });
        s.on("appApplyControllerNewAnd/getAddress.action", r -> {
            List<Map<String, Object>> addrs = new ArrayList<>();
            for (Map<String, Object> p : db.filter("properties", x -> is(x, "companyid", r.p("companyid")) && is(x, "storeid", r.p("id")))) {
                addrs.add(map("addrId", Store.s(p, "id"), "addrName", Store.s(p, "name")));
            }
            return ok("addrs", addrs);
        });
        s.on("appApplyControllerNewAnd/getHouseNumber.action", r -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> h : db.filter("housenumbers", x -> is(x, "companyid", r.p("companyid"))
                    && is(x, "propertyid", r.p("propertyAdrr")) && is(x, "storeid", r.p("store")))) {
                list.add(map("addrId", Store.s(h, "id"), "addrName", Store.s(h, "name"), "housingtype", Store.s(h, "housingtype")));
            }
            return ok("houseNumbers", list);
        });
        s.on("appApplyControllerNewAnd/getRoomNumer.action", r -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> room : db.filter("rooms", x -> is(x, "housingid", r.p("housingid")))) {
                list.add(map("roomId", Store.s(room, "id"), "roomNumer", Store.s(room, "name")));
            }
            return ok("houseNumbers", list);
        });

        // requests: each is stored as an application the approver sees
        s.on("appApplyControllerNewAnd/addReimbursement.action", r -> {
            List<Map<String, Object>> items;
            try {
                items = new Gson().fromJson(r.p("json"), new TypeToken<List<Map<String, Object>>>() {}.getType());
            } catch (RuntimeException e) {
                items = null;
            }
            String refused = missing(r, "companyid", "userid", "money", "json");
            if (refused == null && (items == null || items.isEmpty())) refused = "请填写报销明细";
            if (refused == null) {
                double sum = 0;
                for (Map<String, Object> it : items) sum += Double.parseDouble(Store.s(it, "totalmoney"));
                if (Math.abs(sum - Double.parseDouble(r.p("money"))) > 0.001) refused = "报销金额与明细不符";
            }
            if (refused == null && r.p("applyuserjson").isEmpty() && r.p("useridone").isEmpty()) refused = "请选择审批人";
            if (refused != null) return no(refused);
            Map<String, Object> a = apply(db, r, "reimbursement", "报销申请", r.p("applyuserjson"));
            a.put("money", r.p("money"));
            a.put("items", items);
            a.put("store", r.p("store"));
            a.put("housingid", r.p("housingid"));
            a.put("pics", files(r));
            return okString();
        });
        s.on("appApplyControllerNewAnd/addContractSign.action", r -> {
            String refused = missing(r, "companyid", "appliyuserid", "type", "cause", "applyuserjson");
            if (refused != null) return no(refused);
            Map<String, Object> a = apply(db, r, "contractSign", "合同签署申请", r.p("applyuserjson"));
            for (String f : new String[]{"store", "type", "cause", "housingid", "housingtype", "usernameone"}) a.put(f, r.p(f));
            a.put("pics", files(r));
            return ok();
        });
        s.on("appApplyControllerNewAnd/addBreakRoom.action", r -> {
            String refused = missing(r, "companyid", "appliyuserid", "housingid", "applyuserjson");
            if (refused == null && !"housing".equals(r.p("housingtype")) && r.p("roomid").isEmpty()) refused = "请选择房间号";
            if (refused != null) return no(refused);
            Map<String, Object> a = apply(db, r, "breakRoom", "违约收房申请", r.p("applyuserjson"));
            for (String f : new String[]{"store", "cause", "housingid", "housingtype", "roomid"}) a.put(f, r.p(f));
            Map<String, Object> house = db.find("housenumbers", "id", r.p("housingid"));
            Map<String, Object> room = db.find("rooms", "id", r.p("roomid"));
            a.put("address", Store.s(house, "name") + (room == null ? "" : " " + Store.s(room, "name")));
            List<String> pics1 = new ArrayList<>(), pics2 = new ArrayList<>();
            for (Req.Part p : r.files) {
                String url = keep(s, p, a.get("id") + "_" + p.name + "_" + p.filename);
                if (p.name.equals("file")) a.put("audio", url);
                else if (p.name.matches("file[1-4]")) pics1.add(url);
                else pics2.add(url);
            }
            a.put("pics1", pics1);
            a.put("pics2", pics2);
            return ok();
        });
        s.on("appApplyControllerNewAnd/getBreakRoom.action", r -> {
            Map<String, Object> a = db.find("applications", "id", r.p("id"));
            if (a == null || !is(a, "companyid", r.p("companyid")) || !is(a, "applytype", "breakRoom")) return no("该申请不存在");
            Map<String, Object> apply = map("id", a.get("id"), "loginname", Store.s(a, "loginname"), "regtime", Store.s(a, "createtime"),
                    "address", Store.s(a, "address"), "cause", Store.s(a, "cause"), "pics1", a.getOrDefault("pics1", new ArrayList<>()),
                    "pics2", a.getOrDefault("pics2", new ArrayList<>()), "pics3", a.getOrDefault("pics3", new ArrayList<>()),
                    "audio", Store.s(a, "audio"), "issuccess", Store.s(a, "issuccess"), "remark", Store.s(a, "remark"));
            return ok("apply", apply, "records", a.getOrDefault("records", new ArrayList<>()));
        });
        s.on("appApplyControllerNewAnd/updateBreakRoom.action", r -> {
            Map<String, Object> a = db.find("applications", "id", r.p("id"));
            if (a == null || !is(a, "applytype", "breakRoom")) return no("该申请不存在");
            if (!Store.s(a, "issuccess").isEmpty()) return no("该申请已跟进");
            if (r.p("issuccess").isEmpty()) return no("请填写收房是否成功");
            a.put("issuccess", r.p("issuccess"));
            a.put("remark", r.p("remark"));
            a.put("status", "1");
            List<String> pics3 = new ArrayList<>();
            for (Req.Part p : r.files) pics3.add(keep(s, p, a.get("id") + "_" + p.name + "_" + p.filename));
            a.put("pics3", pics3);
            @SuppressWarnings("unchecked")
            List<Object> records = (List<Object>) a.computeIfAbsent("records", k -> new ArrayList<>());
            records.add(map("name", r.p("loginname"), "time", "" + System.currentTimeMillis(),
                    "content", "收房" + r.p("issuccess") + (r.p("remark").isEmpty() ? "" : "：" + r.p("remark"))));
            return ok();
        });

        // company notices
        s.on("commonController/loginnotice.action", r -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> n : db.filter("notices", x -> is(x, "companyid", r.p("companyid")))) {
                list.add(0, map("id", Store.s(n, "id"), "title", Store.s(n, "title"), "createtime", Store.s(n, "createtime")));
            }
            return ok("notice", list);
        });
        s.on("appNoticeController/getAfficheNotice.action", r -> {
            Map<String, Object> n = db.find("notices", "id", r.p("id"));
            return ok("notice", n == null ? null : map("id", n.get("id"), "title", n.get("title"), "content", n.get("content"),
                    "createtime", n.get("createtime")));
        });
        s.on("appCompanyNoticeController/lookCompanyNoticeNew.action", r -> {
            Map<String, Object> n = db.find("notices", "id", r.p("id"));
            if (n == null) return no("该公告不存在");
            Map<String, Object> reply = ok("notice", map("content", n.get("content"), "createtime", n.get("createtime"),
                    "sign", n.get("sign"), "fkcode", n.get("fkcode")));
            if (!Store.s(n, "type").isEmpty()) {
                reply.put("type", n.get("type"));
                reply.put("logid", Store.s(n, "logid"));
                reply.put("where", Store.s(n, "where"));
            }
            return reply;
        });
        s.on("appNoticeController/saveNotice.action", r -> {
            String refused = missing(r, "companyid", "title", "content");
            if (refused != null) return no(refused);
            Map<String, Object> u = db.find("users", "userid", r.p("user_id"));
            if (!"admin".equals(Store.s(u, "loginname")) && !hasAuth(db, u, r.p("roleUrl"))) return no("你没有的权限！");
            Map<String, Object> fields = map("companyid", r.p("companyid"), "title", r.p("title"), "content", r.p("content"),
                    "createtime", r.p("time"), "loginname", r.p("loginname"));
            if (r.p("id").isEmpty()) db.insert("notices", fields);
            else if (db.update("notices", r.p("id"), fields) == null) return no("该公告不存在");
            return ok();
        });

        s.on("appTaskManageController/findTask.action", r -> {
            Map<String, Object> t = db.find("tasks", "id", r.p("id"));
            return t == null ? no("该任务不存在") : ok("task", t);
        });
        // Config.GET_CONTACT (Task_Man_Choose_Activity): the company's staff to pick one from.
        s.on("appTaskManageController/editorTask.action", r -> {
            List<Map<String, Object>> user = new ArrayList<>();
            for (Map<String, Object> u : db.filter("staff", x -> is(x, "companyid", r.p("companyid")))) {
                user.add(map("id", Store.s(u, "userid"), "realname", Store.s(u, "username"), "apartment", Store.s(u, "apartment"),
                        "rolename", Store.s(u, "rolename"), "url", Store.s(u, "headUrl")));
            }
            return ok("user", user);
        });

        // reminder statistics
        s.on("AppHostingRemindController/findRemindTotal.action", r -> {
            Map<String, Object> set = db.find("remindsets", "companyid", r.p("companyid"));
            if (set == null) set = db.insert("remindsets", map("companyid", r.p("companyid"), "remindSetVal", "payDate"));
            if (r.p("remindChange").equals("0") || r.p("remindChange").equals("1")) {
                set.put("remindSetVal", r.p("remindChange").equals("1") ? "startDate" : "payDate");
            }
            String page = r.p("pageType");
            Map<String, Object> reply = ok("remindsetid", Store.s(set, "id"), "remindSetVal", Store.s(set, "remindSetVal"),
                    "income", money(db, r, page, "income", "sumPayMoney"), "debt", money(db, r, page, "debt", "sumdebtMoney"),
                    "checkout", counts(db, r, page, "checkout", "sum"));
            if (page.equals("housing")) {
                reply.put("landlord", money(db, r, page, "landlord", "sumlandlordpayMoney"));
                reply.put("numberjson", counts(db, r, page, "number", "number"));
            }
            return reply;
        });
        s.on("AppHostingRemindController/findRemindList.action", r -> {
            String type = r.p("remindType1");
            String kind = type.equals("debt") ? "debt" : type.equals("checkout") ? (r.p("flag").equals("2") ? "number" : "checkout")
                    : r.p("tag").equals("2") ? "landlord" : "income";
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> m : reminds(db, r, r.p("pageType"), kind)) {
                list.add(map("name", m.get("name"), "address", m.get("address"), "money", m.get("money"), "date", m.get("date")));
            }
            return ok("list", list);
        });

        // work logs
        s.on("appCompanyLogForUserController/findLogMsg.action", r -> {
            Map<String, Object> j = db.find("journals", "id", r.p("logid"));
            if (j == null) return no("该日志不存在");
            @SuppressWarnings("unchecked")
            List<Object> readers = (List<Object>) j.computeIfAbsent("readers", k -> new ArrayList<>());
            if (!readers.contains(r.p("userid"))) readers.add(r.p("userid"));
            Object content = j.containsKey("fields") ? j.get("fields")
                    : List.of(map("title", "标题", "value", Store.s(j, "title")), map("title", "内容", "value", Store.s(j, "content")));
            List<Map<String, Object>> comments = new ArrayList<>(db.filter("journalcomments", c -> is(c, "logid", r.p("logid"))));
            return ok("log", map("id", j.get("id"), "username", j.get("username"), "createtime", j.get("createtime"),
                    "content", content, "images", j.getOrDefault("images", new ArrayList<>())), "comments", comments);
        });
        s.on("appCompanyLogForUserController/updateComment.action", r -> {
            if (db.find("journals", "id", r.p("logid")) == null) return no("该日志不存在");
            if (r.p("content").isEmpty()) return no("请输入内容");
            Map<String, Object> u = db.find("users", "userid", r.p("userid"));
            db.insert("journalcomments", map("logid", r.p("logid"), "userid", r.p("userid"), "username", Store.s(u, "realname"),
                    "content", r.p("content"), "type", r.p("type").equals("reject") ? "reject" : "comment",
                    "createtime", "" + System.currentTimeMillis(), "replys", new ArrayList<>()));
            return ok();
        });
        s.on("appCompanyLogReplyController/addReply.action", r -> {
            Map<String, Object> c = db.find("journalcomments", "id", r.p("commentid"));
            if (c == null) return no("该评论不存在");
            if (r.p("content").isEmpty()) return no("请输入内容");
            Map<String, Object> u = db.find("users", "userid", r.p("userid"));
            @SuppressWarnings("unchecked")
            List<Object> replys = (List<Object>) c.computeIfAbsent("replys", k -> new ArrayList<>());
            replys.add(map("userid", r.p("userid"), "username", Store.s(u, "realname"), "content", r.p("content")));
            return ok();
        });
        s.on("appCompanyLogForUserController/saveUpdateLog.action", r -> {
            Map<String, Object> j = db.find("journals", "id", r.p("logid"));
            if (j == null) return no("该日志不存在");
            if (!is(j, "userid", r.p("userid"))) return no("只能修改自己的日志");
            j.put("fields", new Gson().fromJson(r.p("content"), List.class));
            return ok();
        });
        s.on("appCompanyLogForUserController/deleteMySendLog.action", r -> {
            Map<String, Object> j = db.find("journals", "id", r.p("logid"));
            if (j == null || !is(j, "userid", r.p("userid"))) return no("该日志不存在");
            db.delete("journals", r.p("logid"));
            return ok();
        });
        s.on("appCompanyLogForUserController/deleteMyAcceptLog.action", r -> {
            Map<String, Object> j = db.find("journals", "id", r.p("logid"));
            if (j == null) return no("该日志不存在");
            @SuppressWarnings("unchecked")
            List<Object> hidden = (List<Object>) j.computeIfAbsent("hiddenfor", k -> new ArrayList<>());
            hidden.add(r.p("userid"));
            return ok();
        });
        s.on("appCompanyLogModelInstallController/findNoInstallModel.action", r -> {
            List<Map<String, Object>> models = new ArrayList<>();
            for (Map<String, Object> m : db.filter("logmodels", x -> is(x, "companyid", r.p("companyid")))) {
                if (db.find("loginstalls", "modelid", Store.s(m, "id")) == null) models.add(map("id", m.get("id"), "name", m.get("name")));
            }
            return ok("models", models);
        });
        s.on("appCompanyLogModelInstallController/addInstall.action", r -> {
            String refused = missing(r, "companyid", "modelid", "userids", "term", "starttime", "overtime");
            if (refused == null && !r.p("term").equals("day") && r.p("appointdate").isEmpty()) refused = "请填写提交日";
            if (refused == null && r.p("starttime").compareTo(r.p("overtime")) >= 0) refused = "截止时间须晚于开始时间";
            if (refused == null && db.find("loginstalls", "modelid", r.p("modelid")) != null) refused = "该模板已设置";
            if (refused != null) return no(refused);
            Map<String, Object> rec = new LinkedHashMap<>(r.params);
            db.insert("loginstalls", rec);
            return ok();
        });
    }

    private static boolean is(Map<String, ?> rec, String field, String value) {
        return Store.s(rec, field).equals(value);
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    /** Success with "status":0, which these screens test. */
    private static Map<String, Object> ok(Object... kv) {
        Map<String, Object> m = StubServer.ok(kv);
        m.put("status", 0);
        return m;
    }

    /** Success whose status the screen compares as the string "0". */
    private static Map<String, Object> okString() {
        Map<String, Object> m = StubServer.ok();
        m.put("status", "0");
        return m;
    }

    /** A refusal; status 1 tells the screens it failed. */
    private static Map<String, Object> no(String msg) {
        Map<String, Object> m = StubServer.refuse(msg);
        m.put("status", "1");
        return m;
    }

    private static String missing(Req r, String... names) {
        for (String n : names) if (r.p(n).isEmpty()) return "缺少参数 " + n;
        return null;
    }

    private static boolean hasAuth(Store db, Map<String, Object> user, String path) {
        Map<String, Object> role = db.find("roles", "id", Store.s(user, "roleid"));
        return role != null && role.get("auth") instanceof List && ((List<?>) role.get("auth")).contains(path);
    }

    private static List<String> files(Req r) {
        List<String> list = new ArrayList<>();
        for (Req.Part p : r.files) list.add("upload/" + p.name + "_" + p.filename);
        return list;
    }

    /** Keeps an uploaded file (table "uploads") and serves it at upload/name; its full address, as ApprovalRoutes gives them. */
    private static String keep(StubServer s, Req.Part p, String name) {
        String path = "upload/" + name, type = java.net.URLConnection.guessContentTypeFromName(p.filename);
        s.store.insert("uploads", map("path", path, "type", type == null ? "application/octet-stream" : type, "bytes", p.bytes));
        s.on(path, r -> {
            Map<String, Object> f = s.store.find("uploads", "path", path);
            return new StubServer.Raw(Store.s(f, "type"), (byte[]) f.get("bytes"));
        });
        return "http://127.0.0.1:" + s.port() + "/" + path;
    }

    /**
     * Stores the request as a pending application: approvers, comma-joined, decide in order
     * (applyuserjson); a request of the old form names its two checkers (useridone, useridtwo).
     */
    private static Map<String, Object> apply(Store db, Req r, String applytype, String title, String approvers) {
        Map<String, Object> u = db.find("users", "userid", r.p("user_id"));
        List<Map<String, Object>> flow = new ArrayList<>();
        for (String id : approvers.split(",")) if (!id.isEmpty()) flow.add(map("userid", id, "status", ""));
        Map<String, Object> a = map("companyid", r.p("companyid"), "appliyuserid", r.p("user_id"),
                "loginname", u == null ? r.p("loginname") : Store.s(u, "realname"), "applytype", applytype, "type", applytype,
                "applymenuid", r.p("applymenuid"), "menuname", title, "approver", flow.isEmpty() ? "" : flow.get(0).get("userid"),
                "status", "0", "createtime", "" + System.currentTimeMillis());
        if (r.p("useridone").isEmpty()) {
            a.put("applyuserjson", flow);
        } else {
            a.put("useridone", r.p("useridone"));
            a.put("useridtwo", r.p("useridtwo"));
            a.put("firststatus", "");
            a.put("laststatus", "");
        }
        return db.insert("applications", a);
    }

    private static List<Map<String, Object>> reminds(Store db, Req r, String page, String kind) {
        return db.filter("reminds", m -> is(m, "companyid", r.p("companyid")) && is(m, "pageType", page) && is(m, "kind", kind));
    }

    private static int bucket(Map<String, Object> m) {
        int days = Integer.parseInt(Store.s(m, "days"));
        int b = 0;
        for (int i = 0; i < BUCKETS.length; i++) if (days >= Integer.parseInt(BUCKETS[i])) b = i;
        return b;
    }

    /** Money per day bucket (sumN), each bucket's share in percent (percentN) and the total. */
    private static Map<String, Object> money(Store db, Req r, String page, String kind, String totalKey) {
        double[] sums = new double[BUCKETS.length];
        double total = 0;
        for (Map<String, Object> m : reminds(db, r, page, kind)) {
            double v = Double.parseDouble(Store.s(m, "money"));
            sums[bucket(m)] += v;
            total += v;
        }
        Map<String, Object> out = map(totalKey, fmt(total));
        for (int i = 0; i < BUCKETS.length; i++) {
            out.put("sum" + BUCKETS[i], fmt(sums[i]));
            out.put("percent" + BUCKETS[i], total == 0 ? "0" : fmt(Math.round(sums[i] * 1000 / total) / 10.0));
        }
        return out;
    }

    /** Record counts per day bucket under prefix+N. */
    private static Map<String, Object> counts(Store db, Req r, String page, String kind, String prefix) {
        int[] n = new int[BUCKETS.length];
        for (Map<String, Object> m : reminds(db, r, page, kind)) n[bucket(m)]++;
        Map<String, Object> out = new LinkedHashMap<>();
        for (int i = 0; i < BUCKETS.length; i++) out.put(prefix + BUCKETS[i], "" + n[i]);
        return out;
    }

    private static String fmt(double v) {
        return v == Math.rint(v) ? String.valueOf((long) v) : String.valueOf(v);
    }
}
