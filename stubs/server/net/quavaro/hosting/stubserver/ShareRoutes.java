// Stand-in backend (not the real server): shared-rent houses, rooms and tenants, their checkouts and CA
// contracts, and the smart locks and meters that shared and centralized rooms both use.
package net.quavaro.hosting.stubserver;

import java.util.LinkedHashMap;
import java.util.Map;

public class ShareRoutes {

    public static void register(StubServer s) {
        Store db = s.store;

        // Config.LOCK_DINGDING_GETLIST / LOCK_GUOJIA_GETLIST / LOCK_YUNYOU_GETLIST: the lock of a house or room and its passwords
        for (String brand : new String[]{"Dingding", "Guojia", "Yunyou"}) {
            final String type = brand.toLowerCase();
            s.on("app" + brand + "Controller/findSmartlockRoom.action", r -> {
                Map<String, Object> lock = null;
                for (Map<String, Object> l : db.filter("smartlocks", x -> Store.s(x, "housingid").equals(r.p("housingid"))
                        && Store.s(x, "companyid").equals(r.p("companyid")) && Store.s(x, "locktype").equals(type))) {
                    lock = l;
                }
                if (lock == null) return StubServer.refuse("该房间还没有添加智能锁");
                return StubServer.ok("house", lock);
            });
        }

        // Config.GET_SMART_ELECTRICTMETER_TYPE (a room's meter) and SHARE_SMARTMETER_TYPE (a house's meter)
        s.on("appElectricityController/getElectricityType.action", r -> meterType(meter(db, r.p("companyid"), r.p("houseid"), r.p("roomid"))));
        s.on("appElectricityController/judgeElec.action", r -> meterType(meter(db, r.p("companyid"), r.p("houseid"), "")));

        // Config.GET_SMART_ELECTRICTMETER_RECORD: the meter's reading
        s.on("appElectricityController/getElectricity.action", r -> {
            Map<String, Object> m = meter(db, r.p("companyid"), r.p("houseid"), r.p("roomid"));
            if (m == null) return status("1", "该房间没有安装智能电表");
            Map<String, Object> reply = status("0", "");
            for (String f : new String[]{"meterno", "degree", "surplus", "state", "updatetime"}) reply.put(f, Store.s(m, f));
            return reply;
        });
        // CA e-contracts (contractCAController, contractCAForRoomerControllerNew): the table "cacontracts"
        s.on("contractCAController/findContractList.action", r -> {
            java.util.List<Map<String, Object>> rows = db.filter("cacontracts", c -> Store.s(c, "companyid").equals(r.p("companyid"))
                    && (r.p("houseid").isEmpty() || Store.s(c, "houseid").equals(r.p("houseid")))
                    && (r.p("roomid").isEmpty() || Store.s(c, "roomid").equals(r.p("roomid")))
                    && (r.p("tenantsid").isEmpty() || Store.s(c, "tenantsid").equals(r.p("tenantsid"))));
            int total = rows.size();
            Map<String, Object> reply = StubServer.ok("isuploadpapers", "1", "maxPage", total == 0 ? 0 : Store.pages(total, 10),
                    "result", Store.page(rows, r.i("currentPage", 1), 10));
            return reply;
        });
        s.on("contractCAController/deleteContract.action", r -> {
            int n = 0;
            for (String id : r.p("contractid").split(",")) {
                if (!id.isEmpty() && db.delete("cacontracts", id.split("Ж")[0])) n++;
            }
            return n == 0 ? status("1", "没有可删除的合同") : status("0", "删除成功");
        });
        s.on("contractCAController/uploadPapers.action", r -> {
            Map<String, Object> c = contract(db, r);
            if (c == null) return status("1", "合同不存在");
            if (r.files.isEmpty()) return status("1", "请选择证件照片");
            c.put("isupload", "1");
            return status("0", "上传成功");
        });
        s.on("contractCAController/auditContract.action", r -> {
            Map<String, Object> c = contract(db, r);
            if (c == null) return status("1", "合同不存在");
            if (!Store.s(c, "isupload").equals("1")) return status("1", "请先上传附件！");
            boolean pass = r.p("isaudit").equals("1");
            c.put("isaudit", pass ? "1" : "2");
            c.put("auditor", r.p("username"));
            Map<String, Object> reply = status("0", pass ? "审核通过" : "审核不通过");
            reply.put("contractId", pass ? Store.s(c, "id") : null);
            return reply;
        });
        s.on("contractCAController/addSignContract.action", r -> {
            Map<String, Object> c = contract(db, r);
            if (c == null) return status("1", "合同不存在");
            if (!Store.s(c, "isaudit").equals("1")) return status("1", "合同还未审核通过");
            c.put("issigncompany", "1");
            return status("0", "公司盖章成功");
        });
        s.on("contractCAController/getContractView.action", r -> {
            Map<String, Object> c = contract(db, r);
            if (c == null) return status("1", "合同不存在");
            Map<String, Object> reply = status("0", "");
            reply.put("url", "http://127.0.0.1:" + s.port() + "/contractCAController/phoneShowHtml.action?contractid=" + Store.s(c, "id"));
            reply.put("email", Store.s(c, "email"));
            reply.put("issend", Store.s(c, "issend").equals("1") ? 1 : 0);
            reply.put("signstatus", Store.s(c, "signstatus"));
            return reply;
        });
        s.on("contractCAController/phoneShowHtml.action", r -> {
            Map<String, Object> c = contract(db, r);
            return c == null ? status("1", "合同不存在") : StubServer.ok("contract", c);
        });
        s.on("contractCAForRoomerControllerNew/sendContractToTenants.action", r -> {
            Map<String, Object> c = db.find("cacontracts", "id", r.p("contactid"));
            if (c == null || !Store.s(c, "companyid").equals(r.p("companyid"))) return status("1", "合同不存在");
            Map<String, Object> reply = status("0", "");
            reply.put("url", link(s, "sign", c));
            reply.put("attachment_url", link(s, "attachment", c));
            return reply;
        });
        s.on("contractCAForRoomerControllerNew/getDownLoadUrl.action", r -> {
            Map<String, Object> c = db.find("cacontracts", "id", r.p("contractid"));
            if (c == null) return status("1", "合同不存在");
            if (!Store.s(c, "issign").equals("1")) return status("1", "合同还未完成");
            Map<String, Object> reply = status("0", "");
            reply.put("email", Store.s(c, "email"));
            reply.put("attachment_url", link(s, "attachment", c));
            reply.put("contract_url", link(s, "download", c));
            return reply;
        });
        s.on("contractCAForRoomerControllerNew/sendMsg.action", r -> {
            Map<String, Object> c = contract(db, r);
            Map<String, Object> t = db.find("tenants", "id", r.p("tenantsid"));
            if (c == null || t == null) return status("1", "合同或租客不存在");
            return sent(db, c, "sms", Store.s(t, "phone"), r, "短信已发送");
        });
        s.on("contractCAForRoomerControllerNew/sendMail.action", r -> {
            Map<String, Object> c = contract(db, r);
            if (c == null) return status("1", "合同不存在");
            if (!r.p("adress").contains("@")) return status("1", "邮箱地址不正确");
            c.put("email", r.p("adress"));
            return sent(db, c, "mail", r.p("adress"), r, "邮件已发送");
        });
        s.on("contractCAController/endContract.action", r -> {
            Map<String, Object> c = contract(db, r);
            if (c == null) return status("1", "合同不存在");
            if (!Store.s(c, "signstatus").equals("2")) return status("1", "租客还未签名");
            c.put("issign", "1");
            return status("0", "合同已完成");
        });
    }

    /** The contract named by the request's contractid, in the request's company. */
    private static Map<String, Object> contract(Store db, Req r) {
        Map<String, Object> c = db.find("cacontracts", "id", r.p("contractid"));
        return c != null && (r.p("companyid").isEmpty() || Store.s(c, "companyid").equals(r.p("companyid"))) ? c : null;
    }

    private static String link(StubServer s, String kind, Map<String, Object> c) {
        return "http://127.0.0.1:" + s.port() + "/contractCAForRoomerControllerNew/" + kind + ".action?contractid=" + Store.s(c, "id");
    }

    /** Keeps what was sent to the tenant (table "casends"); a sign link sent marks the contract sent. */
    private static Map<String, Object> sent(Store db, Map<String, Object> c, String channel, String to, Req r, String msg) {
        Map<String, Object> rec = new LinkedHashMap<>();
        rec.put("contractid", Store.s(c, "id"));
        rec.put("channel", channel);
        rec.put("to", to);
        rec.put("type", r.p("type"));
        rec.put("url", r.p("url"));
        db.insert("casends", rec);
        if (r.p("type").equals("sign")) c.put("issend", "1");
        return status("0", msg);
    }

    /** The meter of that room (roomid "": of the house itself), or null. */
    static Map<String, Object> meter(Store db, String companyid, String houseid, String roomid) {
        for (Map<String, Object> m : db.all("smartmeters")) {
            if (Store.s(m, "companyid").equals(companyid) && Store.s(m, "houseid").equals(houseid) && Store.s(m, "roomid").equals(roomid)) {
                return m;
            }
        }
        return null;
    }

    private static Map<String, Object> meterType(Map<String, Object> m) {
        if (m == null) return status("1", "该房间没有安装智能电表");
        Map<String, Object> reply = status("0", "");
        reply.put("locktype", Store.s(m, "locktype"));
        return reply;
    }

    /** {"code":"0000"|"9999","status":status,"msg":msg}: the beans of this area test status. */
    static Map<String, Object> status(String status, String msg) {
        Map<String, Object> m = status.equals("0") ? StubServer.ok() : StubServer.refuse(msg);
        m.put("status", status);
        m.put("msg", msg);
        return m;
    }
}
