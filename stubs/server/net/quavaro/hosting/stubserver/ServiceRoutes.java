// Stand-in backend (not the real server): repair and cleaning tasks, reservations and the tenants' WeChat messages.
package net.quavaro.hosting.stubserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Predicate;

public class ServiceRoutes {
    private static final String[] DETAIL_FIELDS = {"id", "maintaiinContent", "headPhoto", "expectedTime", "address",
            "clientName", "clientTelphone", "registerName", "maintaiinTime", "maintainMan", "maintaintype",
            "liabilityAttribution", "isGet", "isVisit", "isDone", "maintainTypeStatus", "url1", "url2", "url3", "url4",
            "visit", "endList", "completeList"};

    public static void register(StubServer s) {
        Store db = s.store;

        // Config.REPAIR_RENTREPAIR_GETINFO: the staff a repair or cleaning can be given to.
        s.on("maintainController/saveMaintainPage", r -> {
            List<Map<String, Object>> workers = new ArrayList<>();
            for (Map<String, Object> m : db.filter("maintainmen", x -> Store.s(x, "companyid").equals(r.p("companyid")))) {
                workers.add(pick(m, "userid", "realname"));
            }
            return StubServer.ok("workers", workers);
        });

        s.on("maintainController/saveMaintain", r -> saveTask(db, r, "", "maintaintype", "maintaiinContent", "expectedTime", "maintainManId"));
        s.on("maintainController/saveMaintainClear", r -> saveTask(db, r, "clean", "maintaintype", "maintaiinContent", "maintainManId"));

        // Config.REPAIR_RENTREPAIR_GETMESSAGE: the notice for the worker of a new task.
        s.on("maintainController/sendMessagePage", r -> {
            Map<String, Object> m = task(db, r);
            if (m == null) return StubServer.refuse("该任务不存在");
            Map<String, Object> worker = db.find("maintainmen", "userid", Store.s(m, "maintainManId"));
            return StubServer.ok("phone", Store.s(worker, "phone"), "message", "【" + (Store.s(m, "eventtype").isEmpty() ? "维修" : "保洁")
                    + "通知】" + Store.s(m, "address") + "：" + Store.s(m, "maintaiinContent") + "，登记人" + Store.s(m, "registerName"));
        });

        // Config.REPAIR_RENTREPAIR_SENDMESSAGE: records the message as sent.
        s.on("maintainController/send_msg", r -> {
            if (task(db, r) == null) return status(1, "该任务不存在");
            if (r.p("phone").isEmpty() || r.p("message").isEmpty()) return status(1, "缺少手机号或短信内容");
            Map<String, Object> sms = new LinkedHashMap<>();
            for (String f : new String[]{"id", "phone", "message"}) sms.put(f.equals("id") ? "maintainId" : f, r.p(f));
            sms.put("time", "" + System.currentTimeMillis());
            db.insert("messages", sms);
            return status(0, "");
        });

        // Config.WEIXIN_FIND_MAINTAIN_NEW: one page of the repair ("" eventtype) or cleaning tasks, filtered by ExViewFind's fields.
        s.on("appMaintainWeixin/findMaintain_new.action", r -> {
            boolean clean = !r.p("eventtype").isEmpty();
            List<Map<String, Object>> found = db.filter("maintains", m -> Store.s(m, "companyid").equals(r.p("companyid"))
                    && Store.s(m, "eventtype").isEmpty() != clean
                    && matches(r.p("store"), Store.s(m, "store"))
                    && matches(r.p("maintaintype"), Store.s(m, "maintaintype"))
                    && matches(r.p("maintainState"), Store.s(m, "maintainState"))
                    && matches(r.p("getStatus"), Store.s(m, "isGet").equals("1") ? "not_get" : "is_get")
                    && matches(r.p("visitStatus"), Store.s(m, "isVisit").equals("1") ? "not_visit" : "is_visit"));
            int rows = r.i("rows", 20);
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> m : Store.page(found, r.i("page", 1), rows)) {
                Map<String, Object> row = pick(m, "id", "clientName", "maintaiinContent", "maintainMan", "checkState", "isDone", "evaluate5");
                row.put("houseArea", m.get("address"));
                row.put("maintaiinTime", time(Store.s(m, "maintaiinTime")));
                row.put("isGet", Store.s(m, "isGet").equals("1") ? "未领取" : "已领取");
                List<?> progress = (List<?>) m.get("endList");
                Map<?, ?> last = progress == null || progress.isEmpty() ? null : (Map<?, ?>) progress.get(progress.size() - 1);
                row.put("progresstime", last == null ? "" : time(String.valueOf(last.get("time"))));
                row.put("progress", last == null ? "" : last.get("content"));
                out.add(row);
            }
            return StubServer.ok("result", out, "maxPage", Store.pages(found.size(), rows));
        });

        // Config.REPAIR_DETAILS: one task of the company.
        s.on("maintainController/maintainDetails_new.action", r -> {
            Map<String, Object> m = task(db, r);
            if (m == null) return StubServer.refuse("该任务不存在");
            Map<String, Object> out = StubServer.ok();
            out.putAll(pick(m, DETAIL_FIELDS));
            return out;
        });

        // Repair_Detail_Fragment's receive: status 0 received, 1 refused.
        s.on("maintainController/maintainReceive", r -> {
            Map<String, Object> m = task(db, r);
            if (m == null || !Store.s(m, "isGet").equals("1")) return status(1, m == null ? "该任务不存在" : "该任务已被领取");
            m.put("isGet", "0");
            m.put("maintainManId", r.p("userid"));
            m.put("maintainMan", name(db, r.p("userid")));
            return status(0, "");
        });

        // Config.ADD_WEIXIU_PROGRESS: a progress entry; isDone "1" hands the task in with its fees.
        s.on("maintainController/saveEnd_new.action", r -> {
            Map<String, Object> m = task(db, r);
            if (m == null) return status(1, "该任务不存在");
            if (Store.s(m, "isDone").equals("1")) return status(1, "已交差了，不能再添加进展");
            if (r.p("content").trim().isEmpty()) return status(1, "请填写进展内容");
            Map<String, Object> entry = new LinkedHashMap<>();
            entry.put("content", r.p("content").trim());
            entry.put("name", name(db, r.p("userid")));
            entry.put("time", "" + System.currentTimeMillis());
            @SuppressWarnings("unchecked")
            List<Object> progress = (List<Object>) m.computeIfAbsent("endList", k -> new ArrayList<>());
            progress.add(entry);
            if (r.p("isDone").equals("1")) {
                Map<String, Object> complete = new LinkedHashMap<>();
                complete.put("id", db.newId());
                complete.put("feeTenant", money(r.p("feeTenant")));
                complete.put("feeParts", money(r.p("feeParts")));
                for (String f : new String[]{"imgMemo1", "imgMemo2", "imgMemo3"}) complete.put(f, "");
                m.put("completeList", complete);
                m.put("isDone", 1);
            }
            return status(0, "");
        });

        // RePair_Return_Visit_Activity: the return visit of a task whose visit is pending.
        s.on("maintainController/saveVisit", r -> {
            Map<String, Object> m = task(db, r);
            if (m == null) return status(1, "该任务不存在");
            if (!Store.s(m, "isVisit").equals("1")) return status(1, "该任务已回访");
            if (r.p("visitresult").isEmpty()) return status(1, "请选择回访结果");
            Map<String, Object> visit = new LinkedHashMap<>();
            visit.put("visitname", name(db, r.p("userid")));
            visit.put("visitresult", r.p("visitresult") + (r.p("remark").isEmpty() ? "" : "，" + r.p("remark")));
            visit.put("visittime", "" + System.currentTimeMillis());
            m.put("visit", visit);
            m.put("isVisit", "0");
            return status(0, "");
        });

        s.on("appComplain/findComplainList_new.action", r -> list(db, "complaints", r, x -> true));
        s.on("appLandlord/findLandlordList_new.action", r -> list(db, "landlordopinions", r, x -> true));
        s.on("appTuifang/findTuifangList_new.action", r -> list(db, "tuifangs", r, x -> matches(r.p("status"), Store.s(x, "status"))));
        s.on("appReserve/findReserveList.action", r -> list(db, "reserves", r, x -> true));

        // Config.TUIFANG: the checkout message to the tenant of a request.
        s.on("appTuifang/send_msg.action", r -> {
            Map<String, Object> t = db.find("tuifangs", "id", r.p("id"));
            if (t == null || !Store.s(t, "companyid").equals(r.p("companyid"))) return status(1, "该申请不存在");
            t.put("msgtime", "" + System.currentTimeMillis());
            return status(0, "");
        });
    }

    /** Stores a task from the form when the required fields are there; status 0 saved, 1 refused. */
    private static Map<String, Object> saveTask(Store db, Req r, String eventtype, String... required) {
        for (String f : required) if (r.p(f).trim().isEmpty()) return status(1, "请填写完整信息");
        if (db.find("maintainmen", "userid", r.p("maintainManId")) == null) return status(1, "请选择维修人");
        Map<String, Object> m = new LinkedHashMap<>(r.params);
        for (String f : new String[]{"timeStamp", "nonceStr", "user_id", "sign", "app"}) m.remove(f);
        // the house (whole, shared or centralized) and the room of the task give its address and store
        Map<String, Object> house = db.find("houses", "id", r.p("housingId"));
        if (house == null) house = db.find("cen_houses", "id", r.p("housingId"));
        Map<String, Object> room = r.p("roomid").isEmpty() ? null : db.find("rooms", "id", r.p("roomid"));
        if (room == null && !r.p("roomid").isEmpty()) room = db.find("cen_rooms", "id", r.p("roomid"));
        m.put("eventtype", eventtype);
        m.put("address", house != null ? Store.s(house, "propertyAdrr") + WholeRoutes.first(house, "houseNumber", "building")
                + Store.s(room, "roomNumber") : r.p("housingId"));
        m.put("store", Store.s(house, "storeid"));
        m.put("maintainState", "page");
        m.put("maintainMan", name(db, r.p("maintainManId")));
        m.put("registerName", name(db, r.p("userid")));
        m.put("maintaiinTime", "" + System.currentTimeMillis());
        m.put("isGet", "1");
        m.put("isVisit", "1");
        m.put("isDone", 0);
        m.put("checkState", "未审核");
        m.put("evaluate5", "");
        m.put("endList", new ArrayList<>());
        for (int i = 1; i <= 4; i++) {
            Req.Part f = r.file("file" + i);
            m.put("url" + i, f == null ? "" : "upload/" + f.filename);
        }
        db.insert("maintains", m);
        Map<String, Object> out = status(0, "");
        out.put("id", m.get("id"));
        return out;
    }

    /** A page of the company's records in table (one record when an id is posted) as {"result":[...]}. */
    private static Map<String, Object> list(Store db, String table, Req r, Predicate<Map<String, Object>> p) {
        List<Map<String, Object>> found = db.filter(table, x -> Store.s(x, "companyid").equals(r.p("companyid"))
                && matches(r.p("id"), Store.s(x, "id")) && p.test(x));
        int rows = r.i("rows", 20);
        return StubServer.ok("result", Store.page(found, r.i("page", 1), rows), "maxPage", Store.pages(found.size(), rows));
    }

    private static Map<String, Object> task(Store db, Req r) {
        Map<String, Object> m = db.find("maintains", "id", r.p("id"));
        return m != null && Store.s(m, "companyid").equals(r.p("companyid")) ? m : null;
    }

    /** An empty filter matches every value. */
    private static boolean matches(String filter, String value) {
        return filter.isEmpty() || filter.equals(value);
    }

    private static Map<String, Object> status(int status, String msg) {
        Map<String, Object> out = status == 0 ? StubServer.ok() : StubServer.refuse(msg);
        out.put("status", status);
        return out;
    }

    private static String name(Store db, String userid) {
        Map<String, Object> u = db.find("users", "userid", userid);
        if (u == null) u = db.find("maintainmen", "userid", userid);
        return Store.s(u, "realname");
    }

    private static String money(String v) {
        return v.trim().isEmpty() ? "0" : v.trim();
    }

    private static String time(String ms) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(Long.parseLong(ms)));
        } catch (NumberFormatException e) {
            return "";
        }
    }

    private static Map<String, Object> pick(Map<String, Object> m, String... fields) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (String f : fields) out.put(f, m.get(f));
        return out;
    }
}
