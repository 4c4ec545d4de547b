// Stand-in backend (not the real server): shared-rent houses, rooms and tenants, their checkouts and CA
// contracts, and the smart locks and meters that shared and centralized rooms both use.
package net.quavaro.hosting.stubserver;

import java.util.LinkedHashMap;
import java.util.Map;

public class ShareRoutes {

    public static void register(StubServer s) {
        Store db = s.store;

        // Config.LOCK_DINGDING_GETLIST / LOCK_GUOJIA_GETLIST / LOCK_YUNYOU_GETLIST: the lock (table "smartlocks", by brand) of a
        // house or room and its passwords
        for (String brand : new String[]{"Dingding", "Guojia", "Yunyou"}) {
            final String type = brand.toLowerCase();
            if (s.route("app" + brand + "Controller/findSmartlockRoom.action") != null) continue;
            s.on("app" + brand + "Controller/findSmartlockRoom.action", r -> {
                Map<String, Object> lock = null;
                for (Map<String, Object> l : db.filter("smartlocks", x -> Store.s(x, "housingid").equals(r.p("housingid"))
                        && Store.s(x, "companyid").equals(r.p("companyid")) && Store.s(x, "leasetype").equals(r.p("leasetype"))
                        && Store.s(x, "brand").equals(type))) {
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
        final Route report = s.route("contractCAController/getContractView.action");
        s.on("contractCAController/getContractView.action", r -> {
            Map<String, Object> c = contract(db, r);
            if (c == null) return report != null ? report.handle(r) : status("1", "合同不存在");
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
            Map<String, Object> t = WholeRoutes.anyTenant(db, r.p("tenantsid"));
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
        houses(s, db);
        checkouts(s, db);
    }

    private static final String[] HOUSE_FIELDS = {"houseCode", "houseDoor", "store", "grouping", "decorateType", "propertynum",
            "houseName", "houseArea", "propertyAdrr", "houseNumber", "buildingArea", "water", "electricity", "gas", "houseConfig",
            "remark2", "joePrice", "depositMoney", "addAppoint", "idCard", "phone", "hostingCreatetime", "hostingEndtime",
            "hostinglimitdate", "signingTime", "vacancyTime", "hostingContractType", "paymentMethod", "fitmentDate",
            "paragraphName", "registerName", "salesmanName", "bankNumber", "bankType", "houseNote", "checkbeforeid", "checkstatusbefore"};
    private static final String[] TENANT_FIELDS = {"id", "name", "phone", "tenantsIdcard", "depositMoney", "houseId", "workUnits",
            "tenantElectricity", "tenantWater", "tenantGas", "tenantslimitdate", "leaseStarttime", "leaseEndtime", "signingTime",
            "tenantsContractNature", "salesmanName", "paymentMethods", "tenantNote", "assistName", "other1", "licenceFee",
            "licenceFeeMoney", "advancemoney", "cleanMoney", "contentFee", "contentTypeFee", "advanceFee", "cleanFee",
            "financeMechanism", "financeWay", "checkbeforeid", "checkstatusbefore"};
    private static final String[] ROOM_FIELDS = {"toilet", "balcony", "air", "orientation", "insideSpace", "housertype", "roomConfig", "roomNumber"};

    private static Map<String, Object> pick(Map<String, Object> from, String... fields) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (String f : fields) m.put(f, Store.s(from, f));
        return m;
    }

    private static Map<String, Object> house(Store db, String id) {
        Map<String, Object> h = db.find("houses", "id", id);
        return h != null && Store.s(h, "saletype").equals("cotenant") ? h : null;
    }

    /** The tenant living in the room now (shared-rent tenants not checked out), or null. */
    static Map<String, Object> tenantOf(Store db, String roomid) {
        for (Map<String, Object> t : db.all("tenants")) {
            if (Store.s(t, "saletype").equals("cotenant") && Store.s(t, "roomId").equals(roomid) && !Store.s(t, "out").equals("1")) return t;
        }
        return null;
    }

    private static java.util.List<Object> list(Map<String, Object> r, String key) {
        Object v = r == null ? null : r.get(key);
        return v instanceof java.util.List ? (java.util.List<Object>) v : new java.util.ArrayList<>();
    }

    /** Registers a path for this area's requests (shared: true) and hands the others to the route registered before. */
    private static void mine(StubServer s, String path, java.util.function.Predicate<Req> shared, Route route) {
        final Route before = s.route(path);
        s.on(path, r -> shared.test(r) ? route.handle(r) : before != null ? before.handle(r) : StubServer.refuse("no such path: " + path));
    }

    private static void houses(StubServer s, Store db) {
        // The home menu's list of shared-rent houses.
        s.on("cotenantController/housingList.action", r -> {
            java.util.List<Map<String, Object>> out = new java.util.ArrayList<>();
            for (Map<String, Object> h : db.filter("houses", x -> Store.s(x, "saletype").equals("cotenant") && Store.s(x, "companyid").equals(r.p("companyid")))) {
                Map<String, Object> row = pick(h, "id", "houseCode", "propertyAdrr", "houseDoor", "store");
                java.util.List<Map<String, Object>> rooms = db.filter("rooms", x -> Store.s(x, "houseId").equals(Store.s(h, "id")));
                row.put("roomCount", "" + rooms.size());
                row.put("rentedCount", "" + rooms.stream().filter(x -> tenantOf(db, Store.s(x, "id")) != null).count());
                out.add(row);
            }
            return StubServer.ok("result", out);
        });

        // The house detail: landlord data, rooms with their tenants, totals, photos, lock and meter switches.
        s.on("AppCotenantController/getdetails.action", r -> {
            Map<String, Object> h = house(db, r.p("housingId"));
            if (h == null) return StubServer.refuse("房源不存在");
            double rents = 0, deposits = 0;
            java.util.List<Map<String, Object>> rows = new java.util.ArrayList<>();
            for (Map<String, Object> room : db.filter("rooms", x -> Store.s(x, "houseId").equals(Store.s(h, "id")))) {
                Map<String, Object> t = tenantOf(db, Store.s(room, "id"));
                Map<String, Object> row = pick(room, "id", "roomNumber", "insideSpace", "toilet", "housertype", "pricingMoney", "days", "earnestId");
                row.put("tenantsid", t == null ? "" : Store.s(t, "id"));
                row.put("name", t == null ? "" : Store.s(t, "name"));
                if (t != null) {
                    row.putAll(pick(t, "age", "sex", "rentsMoney", "leaseStarttime", "leaseEndtime", "tenantslimitdate"));
                    rents += WholeRoutes.num(Store.s(t, "rentsMoney"));
                    deposits += WholeRoutes.num(Store.s(t, "depositMoney"));
                }
                rows.add(row);
            }
            Map<String, Object> sum = new LinkedHashMap<>();
            sum.put("sumrentsMoney", WholeRoutes.money(rents));
            sum.put("sumdepositMoney", WholeRoutes.money(deposits));
            sum.put("sum1", WholeRoutes.money(rents - WholeRoutes.num(Store.s(h, "joePrice"))));
            Map<String, Object> housing = pick(h, HOUSE_FIELDS);
            housing.put("phone", Store.s(h, "housingPhone")); // the landlord form keeps the phone there
            return StubServer.ok("smartLock", Store.s(h, "smartLock"), "electricity", Store.s(h, "smartMeter"), "lockType", Store.s(h, "lockType"),
                    "imgurl", list(h, "imgurl"), "ischeckbefore", Store.s(h, "checkbeforeid").isEmpty() ? "false" : "true",
                    "SumJson", sum, "housing", housing, "tenants", rows);
        });

        // A room and its tenant; resultType "1" when the room is not there.
        s.on("AppCotenantController/getRoomDetails.action", r -> {
            Map<String, Object> room = db.find("rooms", "id", r.p("roomid"));
            Map<String, Object> h = room == null ? null : house(db, Store.s(room, "houseId"));
            Map<String, Object> reply = StubServer.ok("stewardname", Store.s(h, "registerName"), "stewardPhone", Store.s(h, "stewardPhone"),
                    "hostingSalesmanname", Store.s(h, "salesmanName"), "hostingSalesmanphone", Store.s(h, "salesmanPhone"), "resultType", h == null ? "1" : "0");
            if (h == null) return reply;
            Map<String, Object> t = r.p("tenantsid").isEmpty() ? tenantOf(db, Store.s(room, "id")) : db.find("tenants", "id", r.p("tenantsid"));
            Map<String, Object> tenant = pick(t, TENANT_FIELDS);
            tenant.put("houseId", Store.s(h, "id"));
            tenant.put("rentsMoneyShow", Store.s(t, "rentsMoney"));
            Map<String, Object> contract = new LinkedHashMap<>();
            contract.put("sigintype", Store.s(t, "sigintype").isEmpty() ? "normal" : Store.s(t, "sigintype"));
            contract.put("isupload_img", "1");
            Map<String, Object> roomOut = pick(room, ROOM_FIELDS);
            roomOut.put("pricingmoney", Store.s(room, "pricingMoney"));
            java.util.List<Object> ind = new java.util.ArrayList<>();
            for (Map<String, Object> x : db.filter("individuality", x -> Store.s(x, "companyid").equals(r.p("companyid"))
                    && Store.s(x, "leasetype").equals("cotenant") && !Store.s(x, "columnEn").isEmpty())) ind.add(pick(x, "columnEn", "hidden"));
            reply.putAll(StubServer.ok("ischeck2before", Store.s(t, "checkbeforeid").isEmpty() ? "false" : "true",
                    "installsize", models(db, r.p("companyid"), "cotenant").size(),
                    "contract", contract, "imgurl", list(room, "imgurl"), "store", Store.s(h, "storeid"), "tenants", tenant, "room", roomOut,
                    "housing", pick(h, "houseArea", "propertyAdrr", "houseNumber", "houseDoor"), "individuality", ind));
            return reply;
        });

        // The landlord form in shared mode: the same page, settings, code and save as the whole-rent one, for a shared house.
        for (String[] p : new String[][]{{"getupdate", "hostingController/getupdate.action"}, {"getAddCotenantSet", "hostingController/getAddHousingSet.action"},
                {"storechangecode", "hostingController/storechangecode.action"}, {"updatecotenant", "hostingController/updatehosting.action"}}) {
            final Route whole = s.route(p[1]);
            s.on("AppCotenantController/" + p[0] + ".action", r -> {
                if (!r.p("housingid").isEmpty() && house(db, r.p("housingid")) == null || !r.p("id").isEmpty() && house(db, r.p("id")) == null) {
                    return StubServer.refuse("房源不存在");
                }
                return whole == null ? StubServer.refuse("no such path: " + p[1]) : whole.handle(r);
            });
        }
        // The tenant form for a shared room's tenant: the same page and save as the whole-rent tenant form.
        for (String[] p : new String[][]{{"getUpdateTenantsPage", "AppTenantsController/getUpdateTenantsPage.action", "tenantsid"},
                {"updateTenants", "AppTenantsController/updateTenants.action", "tenantsId"}}) {
            final Route whole = s.route(p[1]);
            s.on("AppCotenantTenantsController/" + p[0] + ".action", r -> {
                Map<String, Object> t = db.find("tenants", "id", r.p(p[2]));
                if (t == null || !Store.s(t, "saletype").equals("cotenant")) return StubServer.refuse("租客不存在");
                return whole == null ? StubServer.refuse("no such path: " + p[1]) : whole.handle(r);
            });
        }

        // Photos of a house (saletype "cotenant") or of a tenant's papers (saletype "room"): the table "photos".
        mine(s, "hostingController/findmoreImg.action", r -> r.p("saletype").equals("cotenant") || r.p("saletype").equals("room"), r -> {
            java.util.List<Object> out = new java.util.ArrayList<>();
            for (Map<String, Object> p : db.filter("photos", x -> Store.s(x, "fkid").equals(r.p("fkid")) && Store.s(x, "saletype").equals(r.p("saletype")))) {
                out.add(pick(p, "url"));
            }
            return StubServer.ok("result", out);
        });

        // The house's meters of one kind, for the meter lists.
        s.on("appPeak/findPeakList.action", r -> StubServer.ok("result", meters(db, r, "peak")));
        s.on("appElectricityController/getElectricityList.action", r -> StubServer.ok("result", meters(db, r, "dingding")));

        // Delivery orders: status 0 when the tenant has one already, 1 when not.
        mine(s, "appDeliverOrderController/judgeDeliver.action", r -> !r.p("roomid").isEmpty(), r -> {
            boolean has = !db.filter("deliveryorders", x -> Store.s(x, "tenantsid").equals(r.p("tenantsid"))).isEmpty();
            Map<String, Object> reply = StubServer.ok();
            reply.put("status", has ? 0 : 1);
            return reply;
        });

        // Contracts of a tenant (every lease type): the house and the tenant must pass their checks, no contract may be
        // under review, then a template of the lease type is picked.
        s.on("AppHousingCheckController/housingCheck.action", r -> {
            Map<String, Object> h = db.find("houses", "id", r.p("houseid"));
            Map<String, Object> t = db.find("tenants", "id", r.p("fkid"));
            if (h == null) return status("1", "房源不存在");
            if (Store.s(h, "checkstatusbefore").equals("0")) return status("1", "房源正在审核中，不能签约");
            String ts = Store.s(t, "checkstatusbefore");
            return ts.equals("0") || ts.equals("2") ? status("1", "租客未通过租前审核") : status("0", "");
        });
        for (String p : new String[]{"contractCAController/checkContract.action", "AppContractManageController/checkContract.action"}) {
            s.on(p, r -> {
                boolean reviewing = !db.filter("cacontracts", c -> Store.s(c, "tenantsid").equals(r.p("tenantsid"))
                        && !Store.s(c, "contracttype").equals("delivery") && !Store.s(c, "isaudit").equals("1")).isEmpty();
                return StubServer.ok("msg", reviewing ? "该租客还有合同未审核" : "true");
            });
        }
        s.on("AppContractManageController/findAllModel.action", r -> {
            java.util.List<Object> out = new java.util.ArrayList<>();
            for (Map<String, Object> m : models(db, r.p("companyid"), r.p("saleType"))) out.add(pick(m, "id", "name"));
            return StubServer.ok("model", out);
        });
        s.on("AppContractManageController/createContract.action", r -> {
            Map<String, Object> c = newContract(db, r, r.p("tenantsid"), "normal", "1");
            if (c == null) return status("1", "请选择合同模板");
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("contractid", Store.s(c, "id"));
            result.put("fkId", r.p("tenantsid"));
            result.put("phoneModel", r.p("phoneModel"));
            result.put("imgFile", "");
            result.put("checkTag", "0");
            result.put("signature", "");
            Map<String, Object> reply = StubServer.ok("result", result);
            reply.put("status", 0);
            return reply;
        });
        s.on("contractCAController/createContractNew.action", r -> {
            Map<String, Object> c = newContract(db, r, r.p("tenantsid"), "ca", r.p("face"));
            if (c == null) return status("1", "请选择合同模板");
            Map<String, Object> reply = StubServer.ok("contractid", Store.s(c, "id"), "isuploadpapers", "1");
            reply.put("status", 0);
            return reply;
        });
    }

    /** The company's tenant contract templates of a lease type (housing, cotenant, focus). */
    private static java.util.List<Map<String, Object>> models(Store db, String companyid, String saleType) {
        return db.filter("contractmodels", x -> Store.s(x, "companyid").equals(companyid) && Store.s(x, "type").equals("roomer")
                && Store.s(x, "saleType").equals(saleType));
    }

    /** A contract of the tenant from template phoneModel, added to "cacontracts"; null without a template. */
    private static Map<String, Object> newContract(Store db, Req r, String tenantsid, String signtype, String face) {
        Map<String, Object> m = db.find("contractmodels", "id", r.p("phoneModel"));
        Map<String, Object> t = db.find("tenants", "id", tenantsid);
        if (m == null || t == null) return null;
        Map<String, Object> c = new LinkedHashMap<>();
        c.put("companyid", r.p("companyid"));
        c.put("houseid", Store.s(t, "houseId").isEmpty() ? Store.s(t, "housingid") : Store.s(t, "houseId"));
        c.put("roomid", Store.s(t, "roomId").isEmpty() ? Store.s(t, "roomid") : Store.s(t, "roomId"));
        c.put("tenantsid", tenantsid);
        c.put("leasetype", r.p("leasetype").isEmpty() ? r.p("saleType") : r.p("leasetype"));
        c.put("contracttype", "contract");
        c.put("signtype", signtype);
        c.put("model", Store.s(m, "id"));
        c.put("secendparty", Store.s(t, "name"));
        for (String f : new String[]{"isaudit", "issend", "issigncompany", "issign", "isupload", "signstatus"}) c.put(f, "0");
        c.put("face", face);
        c.put("email", "");
        c.put("addid", r.p("userid"));
        return db.insert("cacontracts", c);
    }

    private static java.util.List<Object> meters(Store db, Req r, String type) {
        java.util.List<Object> out = new java.util.ArrayList<>();
        for (Map<String, Object> m : db.filter("smartmeters", x -> Store.s(x, "houseid").equals(r.p("houseid"))
                && Store.s(x, "companyid").equals(r.p("companyid")) && Store.s(x, "locktype").equals(type))) {
            Map<String, Object> row = pick(m, "meterno", "degree", "surplus", "updatetime");
            Map<String, Object> room = db.find("rooms", "id", Store.s(m, "roomid"));
            row.put("roomNumber", room == null ? "公区" : Store.s(room, "roomNumber"));
            out.add(row);
        }
        return out;
    }

    private static void checkouts(StubServer s, Store db) {
        // Before a checkout: debts, the company's checkout kind, and a pending checkout of the room.
        mine(s, "AppChekcOutController/isdebt.action", r -> r.p("saletype").equals("cotenant"), r -> {
            Map<String, Object> t = tenantOf(db, r.p("id"));
            return StubServer.ok("msg", t != null && WholeRoutes.num(Store.s(t, "debt")) > 0 ? "1" : "0");
        });
        mine(s, "AppChekcOutController/getCheckType.action", r -> r.p("type").equals("cotenant"), r -> {
            Map<String, Object> set = db.find("renewal_settings", "companyid", r.p("companyid"));
            return StubServer.ok("msg", Store.s(set, "oldcheckout").equals("1") ? "1" : "0");
        });
        mine(s, "AppChekcOutController/getIsCheckOut.action", r -> r.p("type").equals("cotenant"), r -> {
            Map<String, Object> t = tenantOf(db, r.p("roomid"));
            return StubServer.ok("msg", t != null && openCheckout(db, Store.s(t, "id")) != null ? "0" : "1");
        });
        // The new-checkout form starts from the tenant's lease and meter readings.
        mine(s, "AppChekcOutController/getCheckCs.action", r -> r.p("type").equals("cotenant"), r -> {
            Map<String, Object> t = db.find("tenants", "id", r.p("tenantsid"));
            if (t == null || !Store.s(t, "saletype").equals("cotenant")) return StubServer.refuse("租客不存在");
            return StubServer.ok("result", pick(t, "name", "depositMoney", "rentsMoney", "leaseStarttime", "leaseEndtime", "tenantWater", "tenantElectricity", "tenantGas"));
        });
        s.on("AppChekcOutController/cotenantsaveNewCheckOut.action", r -> {
            Map<String, Object> t = db.find("tenants", "id", r.p("tenantsId"));
            if (t == null || !Store.s(t, "saletype").equals("cotenant")) return status("1", "租客不存在");
            if (openCheckout(db, Store.s(t, "id")) != null) return status("1", "您还有一条退房申请未处理");
            Map<String, Object> c = new LinkedHashMap<>();
            c.put("companyid", r.p("companyid"));
            c.put("leasetype", "cotenant");
            c.put("tenantsId", Store.s(t, "id"));
            c.put("housingid", Store.s(t, "houseId"));
            c.put("roomid", Store.s(t, "roomId"));
            c.put("tenantsName", Store.s(t, "name"));
            c.put("depositMoney", Store.s(t, "depositMoney"));
            c.put("rentsMoney", Store.s(t, "rentsMoney"));
            c.put("leaseStarttime", Store.s(t, "leaseStarttime"));
            c.put("leaseEndtime", Store.s(t, "leaseEndtime"));
            c.put("checkoutType", "1");
            c.put("checkuserid", Store.s(db.find("renewal_settings", "companyid", r.p("companyid")), "checkuserid"));
            c.put("registerId", r.p("userid"));
            String no = putCheckout(c, r);
            if (no != null) return status("1", no);
            db.insert("checkouts", c);
            return status("0", "");
        });
        s.on("AppChekcOutController/cotenantCheckoutUpdate.action", r -> {
            Map<String, Object> c = db.find("checkouts", "id", r.p("id"));
            if (c == null || !Store.s(c, "leasetype").equals("cotenant")) return status("1", "退房记录不存在");
            if (Store.s(c, "approve").equals("0")) return status("1", "该退房已审核通过，不能修改");
            String no = putCheckout(c, r);
            return no != null ? status("1", no) : status("0", "");
        });
        // 审核: the reviewer or admin, once; a rejection needs an opinion. A pass checks the tenant out.
        s.on("AppChekcOutController/cotenantapprovecheckouthold.action", r -> {
            Map<String, Object> c = db.find("checkouts", "id", r.p("id"));
            Map<String, Object> u = db.find("users", "userid", r.p("userid"));
            if (c == null || u == null || !Store.s(c, "leasetype").equals("cotenant")) return status("1", "退房记录不存在");
            if (!Store.s(c, "checkuserid").equals(r.p("userid")) && !Store.s(u, "loginname").equals("admin")) return status("1", "您不是审核人");
            if (Store.s(c, "approve").equals("0")) return status("1", "该退房已审核通过");
            if (r.p("approve").equals("1") && r.p("approvalOpinion").trim().isEmpty()) return status("1", "请填写审核意见");
            if (!r.p("approve").equals("0") && !r.p("approve").equals("1")) return status("1", "审核结果不正确");
            c.put("approve", r.p("approve"));
            c.put("approvalopinion", r.p("approvalOpinion"));
            if (r.p("approve").equals("0")) {
                Map<String, Object> t = db.find("tenants", "id", Store.s(c, "tenantsId"));
                if (t != null) t.put("out", "1");
            }
            return status("0", "");
        });
    }

    private static final String[] REFUNDS = {"backDepositMoney", "backRentsMoney", "backAdvanceMoney", "backOther"};
    private static final String[] DEDUCTIONS = {"watermoney", "electricitymoney", "gasmoney", "managementmoney", "wastemoney",
            "compensation", "cleanmoney", "defaultmoney", "deductionsother"};

    /** The tenant's checkout not yet passed, or null. */
    private static Map<String, Object> openCheckout(Store db, String tenantsId) {
        for (Map<String, Object> c : db.filter("checkouts", x -> Store.s(x, "tenantsId").equals(tenantsId) && Store.s(x, "leasetype").equals("cotenant"))) {
            if (!Store.s(c, "approve").equals("0")) return c;
        }
        return null;
    }

    /** Puts the posted checkout into the record, with the sums worked out here; an error message, or null. */
    private static String putCheckout(Map<String, Object> c, Req r) {
        if (WholeRoutes.date(r.p("checkOutTime")) == null || r.p("checkOutType").isEmpty()) return "请选择退房时间和退房性质";
        double back = 0, take = 0;
        for (String f : REFUNDS) {
            back += WholeRoutes.num(r.p(f));
            c.put(f, WholeRoutes.money(WholeRoutes.num(r.p(f))));
        }
        for (String f : DEDUCTIONS) {
            take += WholeRoutes.num(r.p(f));
            c.put(f, WholeRoutes.money(WholeRoutes.num(r.p(f))));
        }
        double exceed = Math.round(WholeRoutes.num(r.p("exceedday")) * WholeRoutes.num(Store.s(c, "rentsMoney")) / 30 * 100) / 100.0;
        take += exceed;
        for (String f : new String[]{"checkOutType", "defaultget", "water", "electricity", "gas", "exceedday", "whyCheck"}) c.put(f, r.p(f).trim());
        c.put("checkOutTime", WholeRoutes.day(r.p("checkOutTime")));
        c.put("exceedmoney", WholeRoutes.money(exceed));
        c.put("backmoney", WholeRoutes.money(back));
        c.put("othermoney", WholeRoutes.money(take));
        c.put("truebackmoney", WholeRoutes.money(back - take));
        c.put("approve", "2");
        c.put("approvalopinion", "");
        return null;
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
