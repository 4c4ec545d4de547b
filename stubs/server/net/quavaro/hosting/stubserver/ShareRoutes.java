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
