// Stand-in backend (not the real server): whole-rent deposits, renewals (also shared and centralized rooms), checkout
// records and the new-way checkout form, smart locks, follow-ups and delivery orders.
package net.quavaro.hosting.stubserver;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class WholeRoutes {
    private static final Random RANDOM = new Random();
    private static final String[] EARNEST_FIELDS = {"earnestMoney", "rentsMoney", "depositMoney", "payMethod", "limitYear",
            "limitMonth", "limitDay", "name", "phone", "idcard", "remark"};
    private static final String[] EARNEST_DATES = {"earnestTime", "starttime", "validTime", "endtime"};

    public static void register(StubServer s) {
        Store db = s.store;
        deposits(s, db);
        renewals(s, db);
        checkouts(s, db);
        locks(s, db);
        follows(s, db);
        deliveries(s, db);
    }

    // ---- 定金 ----
    private static void deposits(StubServer s, Store db) {
        s.on("AppEarnestController/getEarnest.action", r -> {
            Map<String, Object> e = db.find("earnests", "id", r.p("earnestId"));
            if (e == null) return StubServer.refuse("定金不存在");
            Map<String, Object> out = StubServer.ok();
            for (String f : EARNEST_FIELDS) out.put(f, Store.s(e, f));
            for (String f : EARNEST_DATES) out.put(f, ms(Store.s(e, f)));
            return out;
        });

        // The agreed rent and deposit may not be lower than the price set for the house or room.
        s.on("AppEarnestController/checkpricingSet.action", r -> {
            Map<String, Object> p = null;
            for (Map<String, Object> x : db.filter("pricings", x -> Store.s(x, "fkId").equals(r.p("fkId"))
                    && Store.s(x, "type").equals(r.p("type")) && Store.s(x, "companyid").equals(r.p("companyid")))) p = x;
            if (p != null && num(r.p("rentsMoney")) < num(Store.s(p, "rentsMoney")))
                return StubServer.ok("msg", "false", "data", "约定房租不能低于定价" + Store.s(p, "rentsMoney") + "元");
            if (p != null && num(r.p("depositMoney")) < num(Store.s(p, "depositMoney")))
                return StubServer.ok("msg", "false", "data", "押金不能低于定价押金" + Store.s(p, "depositMoney") + "元");
            return StubServer.ok("msg", "true");
        });

        s.on("AppEarnestController/SaveEarnest.action", r -> saveEarnest(db, r, false));
        s.on("AppEarnestController/updateEarnest.action", r -> saveEarnest(db, r, true));

        s.on("AppEarnestController/backdowndepositpage.action", r -> {
            Map<String, Object> e = db.find("earnests", "id", r.p("earbestid"));
            if (e == null) return StubServer.refuse("定金不存在");
            return StubServer.ok("earnestTime", ms(Store.s(e, "earnestTime")), "salesmanName", Store.s(e, "salesmanName"),
                    "name", Store.s(e, "name"), "phone", Store.s(e, "phone"), "earnestMoney", Store.s(e, "earnestMoney"),
                    "validTime", ms(Store.s(e, "validTime")));
        });

        // 补交定金: adds the amount to the deposit and moves its validity date.
        s.on("AppEarnestController/backdowndeposit.action", r -> {
            Map<String, Object> e = db.find("earnests", "id", r.p("earbestid"));
            LocalDate valid = date(r.p("validTime"));
            if (e == null || valid == null || num(r.p("earnestMoney")) <= 0)
                return status(1, e == null ? "定金不存在" : "补交金额或有效期不正确");
            e.put("earnestMoney", money(num(Store.s(e, "earnestMoney")) + num(r.p("earnestMoney"))));
            e.put("validTime", valid.toString());
            return status(0, "");
        });

        // 诚意金转定金: the page shows the earnest record; the commit makes it a deposit on the chosen house or room.
        s.on("AppEarnestController/earbestChangeppage.action", r -> {
            Map<String, Object> e = db.find("earnests", "id", r.p("earnestId"));
            if (e == null) return StubServer.refuse("定金不存在");
            Map<String, Object> out = StubServer.ok();
            out.putAll(e);
            for (String f : EARNEST_DATES) out.put(f, ms(Store.s(e, f)));
            return out;
        });
        s.on("AppEarnestController/getHousingRoom.action", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> v : db.filter("vacancies", v -> Store.s(v, "companyid").equals(r.p("companyid"))
                    && Store.s(v, "type").equals(r.p("type")) && !Store.s(v, "id").equals(r.p("fkId")))) {
                Map<String, Object> room = new LinkedHashMap<>();
                room.put("id", Store.s(v, "id"));
                room.put("name", Store.s(v, "name"));
                out.add(room);
            }
            return StubServer.ok("result", out);
        });
        s.on("AppEarnestController/earbestChangep.action", r -> {
            Map<String, Object> e = db.find("earnests", "id", r.p("earnestId"));
            if (e == null) return status(1, "定金不存在");
            if (r.p("earnestMoney").isEmpty() || r.p("fkId").isEmpty()) return status(1, "请填写转定金额和房号");
            Map<String, Object> f = new LinkedHashMap<>();
            f.put("earnestMoney", r.p("earnestMoney"));
            f.put("fkId", r.p("fkId"));
            f.put("kind", "deposit");
            db.update("earnests", Store.s(e, "id"), f);
            return status(0, "");
        });
    }

    private static Object saveEarnest(Store db, Req r, boolean update) {
        for (String f : new String[]{"fkId", "earnestMoney", "rentsMoney", "depositMoney", "payMethod", "name", "phone"})
            if (r.p(f).isEmpty()) return status(1, "缺少" + f);
        Map<String, Object> rec = new LinkedHashMap<>();
        for (String f : EARNEST_FIELDS) rec.put(f, r.p(f));
        for (String f : EARNEST_DATES) rec.put(f, day(r.p(f)));
        rec.put("type", r.p("type"));
        rec.put("fkId", r.p("fkId"));
        rec.put("companyid", r.p("companyid"));
        if (update) {
            if (db.update("earnests", r.p("id"), rec) == null) return status(1, "定金不存在");
        } else {
            rec.put("userid", r.p("userid"));
            db.insert("earnests", rec);
            // a whole-rent house shows its new deposit (getdetails: tag "1" with the earnestid)
            Map<String, Object> h = r.p("type").equals("housing") ? db.find("houses", "id", r.p("fkId")) : null;
            if (h != null) {
                h.put("earnestid", rec.get("id"));
                h.put("tag", "1");
            }
        }
        return status(0, "");
    }

    // ---- 续租 ----
    private static void renewals(StubServer s, Store db) {
        s.on("AppTenantsContinueController/tenantExtensionPage.action", r -> {
            Map<String, Object> t = tenant(db, r.p("tenantsid"), r.p("companyid"), "housing");
            if (t == null) return StubServer.refuse("租客不存在");
            Map<String, Object> out = renewalPage(db, t, "nowtime");
            out.put("tenantsTime", (int) num(Store.s(t, "remark2")));
            out.put("depositMoney", Store.s(t, "tenantsDepositMoney"));
            out.put("oldTime", ms(Store.s(t, "leaseEndtime")));
            out.put("leaseStarttime", ms(next(t)));
            out.put("tenantsSalesmanId", Store.s(t, "salesmanId"));
            out.put("tenantsSalesmanName", Store.s(t, "salesmanName"));
            out.put("rentsMoney", Store.s(t, "rentsMoney"));
            out.put("paymentMethods", Store.s(t, "paymentMethods"));
            return out;
        });
        s.on("AppCotenantTenantsContinueController/addTenantsContinuePage.action", r -> roomRenewalPage(db, r, "cotenant", "cotenantTenants", "newtime"));
        s.on("AppFocusTenantsContinueController/focusTenantsContinuePage.action", r -> roomRenewalPage(db, r, "focus", "focusTenants", "nowtime"));

        s.on("AppTenantsContinueController/tenantExtension.action", r -> saveRenewal(db, r, "housing"));
        // 不规则缴费: the tenant's plan as dated amounts, in jsonstr.
        s.on("AppTenantsIrregularController/saveirregular.action", r -> {
            com.google.gson.JsonObject j = com.google.gson.JsonParser.parseString(r.p("jsonstr")).getAsJsonObject();
            Map<String, Object> t = db.find("tenants", "id", j.get("tenantsid").getAsString());
            if (t == null || j.getAsJsonArray("list").size() == 0) return status(1, t == null ? "租客不存在" : "请添加缴费计划");
            List<Map<String, Object>> plan = new ArrayList<>();
            for (com.google.gson.JsonElement e : j.getAsJsonArray("list")) {
                LocalDate d = date(e.getAsJsonObject().get("paytime").getAsString());
                double m = num(e.getAsJsonObject().get("money").getAsString());
                if (d == null || m <= 0) return status(1, "缴费日期或金额不正确");
                Map<String, Object> p = new LinkedHashMap<>();
                p.put("paytime", d.toString());
                p.put("money", money(m));
                plan.add(p);
            }
            t.put("irregularplan", plan);
            return status(0, "");
        });
        s.on("AppCotenantTenantsContinueController/addTenantsContinue.action", r -> saveRenewal(db, r, "cotenant"));
        s.on("AppFocusTenantsContinueController/focusTenantsContinue.action", r -> saveRenewal(db, r, "focus"));
    }

    private static Map<String, Object> tenant(Store db, String id, String companyid, String leasetype) {
        Map<String, Object> t = anyTenant(db, id);
        return t != null && Store.s(t, "companyid").equals(companyid) && leaseType(db, t).equals(leasetype) ? t : null;
    }

    /**
     * A tenant of any lease type by id: whole-rent and shared-rent tenants are kept in "tenants" (the shared ones
     * under saletype "cotenant"), centralized ones in CenRoutes' "cen_tenants".
     */
    static Map<String, Object> anyTenant(Store db, String id) {
        Map<String, Object> t = db.find("tenants", "id", id);
        return t != null ? t : db.find("cen_tenants", "id", id);
    }

    static String leaseType(Store db, Map<String, Object> t) {
        return db.find("cen_tenants", "id", Store.s(t, "id")) == t ? "focus" : first(t, "leasetype", "saletype");
    }

    /** The first of the fields that the record fills ("" when none): the areas name rent and deposit differently. */
    static String first(Map<String, Object> r, String... fields) {
        for (String f : fields) if (!Store.s(r, f).isEmpty()) return Store.s(r, f);
        return "";
    }

    /** Puts the value under the first of the fields that the record holds (else the first field). */
    static void set(Map<String, Object> r, Object value, String... fields) {
        for (String f : fields) {
            if (r.containsKey(f)) {
                r.put(f, value);
                return;
            }
        }
        r.put(fields[0], value);
    }

    /** The day after the lease ends: where the renewal starts. */
    private static String next(Map<String, Object> t) {
        LocalDate end = date(Store.s(t, "leaseEndtime"));
        return end == null ? "" : end.plusDays(1).toString();
    }

    /** The keys every renewal page shares: today, the deposit row setting, the hidden rows and the allowed start range (3 days either side). */
    private static Map<String, Object> renewalPage(Store db, Map<String, Object> t, String nowKey) {
        Map<String, Object> out = StubServer.ok();
        out.put(nowKey, LocalDate.now().toString());
        Map<String, Object> set = db.find("renewal_settings", "companyid", Store.s(t, "companyid"));
        out.put("generationModelSet", Store.s(set, "generationModelSet"));
        List<Map<String, Object>> ind = new ArrayList<>();
        for (Map<String, Object> x : db.filter("individuality", x -> Store.s(x, "companyid").equals(Store.s(t, "companyid"))
                && Store.s(x, "leasetype").equals(leaseType(db, t)))) {
            Map<String, Object> i = new LinkedHashMap<>();
            i.put("columnCh", Store.s(x, "columnCh"));
            i.put("hidden", Store.s(x, "hidden"));
            ind.add(i);
        }
        out.put("individuality", ind);
        LocalDate start = date(next(t));
        out.put("minDate", start == null ? "" : start.minusDays(3).toString());
        out.put("maxDate", start == null ? "" : start.plusDays(3).toString());
        return out;
    }

    private static Object roomRenewalPage(Store db, Req r, String leasetype, String key, String nowKey) {
        Map<String, Object> t = tenant(db, r.p("id"), r.p("companyid"), leasetype);
        if (t == null) return StubServer.refuse("租客不存在");
        Map<String, Object> out = renewalPage(db, t, nowKey);
        Map<String, Object> tt = new LinkedHashMap<>();
        tt.put("remark2", Store.s(t, "remark2").isEmpty() ? "0" : Store.s(t, "remark2"));
        tt.put("depositMoney", first(t, "tenantsDepositMoney", "depositMoney"));
        tt.put("leaseEndtime1", ms(Store.s(t, "leaseEndtime")));
        tt.put("leaseStarttime", ms(next(t)));
        tt.put("salesmanId", Store.s(t, "salesmanId"));
        tt.put("salesmanName", Store.s(t, "salesmanName"));
        tt.put("rentsMoney", first(t, "rentsMoney", "rentsMoneyShow"));
        tt.put("paymentMethods", Store.s(t, "paymentMethods"));
        out.put(key, tt);
        return out;
    }

    /** Stores the renewal and moves the tenant's lease, rent, deposit and pay way to the new terms. */
    private static Object saveRenewal(Store db, Req r, String leasetype) {
        Map<String, Object> t = tenant(db, r.p("tenantsId"), r.p("companyid"), leasetype);
        if (t == null) return status(1, "租客不存在");
        LocalDate start = date(r.p("leaseStarttime1")), end = date(r.p("leaseEndtime1"));
        if (start == null || end == null || !end.isAfter(start)) return status(1, "租赁时间不正确");
        if (r.p("rentsMoney").isEmpty() || r.p("PaymentMethods").isEmpty() || r.p("salesmanId").isEmpty())
            return status(1, "请填写租金、缴费方式和业务员");
        if (num(r.p("tenantsDepositMoney")) < num(first(t, "tenantsDepositMoney", "depositMoney"))) return status(1, "押金低于原有押金");
        Map<String, Object> rec = new LinkedHashMap<>(r.params);
        rec.remove("id");
        rec.put("leasetype", leasetype);
        db.insert("renewals", rec);
        // dates kept as the record keeps them (the shared and centralized ones as milliseconds)
        boolean millis = Store.s(t, "leaseEndtime").matches("\\d{9,}");
        t.put("leaseStarttime", millis ? ms(start.toString()) : start.toString());
        t.put("leaseEndtime", millis ? ms(end.toString()) : end.toString());
        set(t, r.p("rentsMoney"), "rentsMoney", "rentsMoneyShow");
        set(t, r.p("tenantsDepositMoney"), "tenantsDepositMoney", "depositMoney");
        t.put("paymentMethods", r.p("PaymentMethods"));
        t.put("remark2", r.p("remark2"));
        t.put("salesmanId", r.p("salesmanId"));
        t.put("salesmanName", r.p("salesmanName"));
        return status(0, "");
    }

    // ---- 退房 ----
    /** Fee keys of a checkout record, as the form posts them and the record detail reads them. */
    static final String[] CHECKOUT_FIELDS = {"checkOutTime", "checkOutType", "whyCheck", "compensationContent",
            "breakcontractmonye", "backdepositmoney", "surplusrent", "licencefeemoney", "beforewatermoney",
            "beforeelectricitymoney", "beforegasmoney", "beforecontentmoney", "backmoney", "waterlastnum", "waterthisnum",
            "waterprice", "wateroverdue", "watermoney", "eleclastnum", "electhisnum", "elecprice", "elecoverdue",
            "electricitymoney", "gaslastnum", "gasthisnum", "gasprice", "gasoverdue", "gasmoney", "manageprice",
            "manageowemonth", "manageoweday", "managetime", "managementmoney", "energymoney", "wastemoney", "cleanmoney",
            "maintainmoney", "elsemoney", "exceedday", "exceedmoney", "othermoney", "endbackmoney", "defaultget"};
    static final String[] ENERGY_IMGS = {"conditionImg", "gasImg", "waterImg", "electricityImg"};

    private static void checkouts(StubServer s, Store db) {
        s.on("AppChekcOutController/getCheckOut", r -> {
            Map<String, Object> c = db.find("checkouts", "id", r.p("id"));
            if (c == null || !Store.s(c, "leasetype").equals(r.p("type"))) {
                Map<String, Object> no = StubServer.refuse("退房记录不存在");
                no.put("code", "1");
                return no;
            }
            Map<String, Object> res = new LinkedHashMap<>(c);
            for (String f : new String[]{"leaseStarttime", "leaseEndtime", "checkOutTime"}) res.put(f, ms(Store.s(c, f)));
            return StubServer.ok("result", res);
        });

        // 审核: only the reviewer or admin, once, and a rejection needs an opinion.
        s.on("AppChekcOutController/approvecheckouthold.action", r -> {
            Map<String, Object> c = db.find("checkouts", "id", r.p("id"));
            Map<String, Object> u = db.find("users", "userid", r.p("userid"));
            if (c == null || u == null) return strStatus("1", "退房记录不存在");
            if (!Store.s(c, "checkuserid").equals(r.p("userid")) && !Store.s(u, "loginname").equals("admin"))
                return strStatus("1", "您不是审核人");
            if (Store.s(c, "approve").equals("0")) return strStatus("1", "该退房已审核通过");
            if (!r.p("approve").equals("0") && !r.p("approve").equals("1")) return strStatus("1", "审核结果不正确");
            if (r.p("approve").equals("1") && r.p("approvalOpinion").trim().isEmpty()) return strStatus("1", "请填写审核意见");
            c.put("approve", r.p("approve"));
            c.put("approvalopinion", r.p("approvalOpinion"));
            return strStatus("0", "");
        });

        // 新增退房: the page data of the tenant.
        s.on("AppChekcOutController/housingcheckout.action", r -> {
            Map<String, Object> t = tenant(db, r.p("tenantsId"), r.p("companyid"), "housing");
            if (t == null || !Store.s(t, "housingid").equals(r.p("housingId"))) return StubServer.refuse("租客不存在");
            return StubServer.ok("tenantsName", Store.s(t, "name"), "tenantsDepositMoney", Store.s(t, "tenantsDepositMoney"),
                    "rentsMoney", Store.s(t, "rentsMoney"), "leaseStarttime", ms(Store.s(t, "leaseStarttime")),
                    "leaseEndtime", ms(Store.s(t, "leaseEndtime")));
        });
        s.on("AppChekcOutController/saveNewCheckOut.action", r -> {
            Map<String, Object> t = tenant(db, r.p("tenantsId"), r.p("companyid"), "housing");
            if (t == null) return status(1, "租客不存在");
            if (!db.filter("checkouts", c -> Store.s(c, "tenantsId").equals(r.p("tenantsId")) && !Store.s(c, "approve").equals("0")).isEmpty())
                return status(1, "您还有一条退房申请未处理");
            if (date(r.p("checkOutTime")) == null || r.p("checkOutType").isEmpty()) return status(1, "请选择退房时间和退房性质");
            Map<String, Object> c = new LinkedHashMap<>();
            c.put("companyid", r.p("companyid"));
            c.put("leasetype", "housing");
            c.put("tenantsId", r.p("tenantsId"));
            c.put("housingid", Store.s(t, "housingid"));
            c.put("tenantsName", Store.s(t, "name"));
            c.put("tenantsDepositMoney", Store.s(t, "tenantsDepositMoney"));
            c.put("leaseStarttime", Store.s(t, "leaseStarttime"));
            c.put("leaseEndtime", Store.s(t, "leaseEndtime"));
            c.put("rentsMoney", Store.s(t, "rentsMoney"));
            Map<String, Object> set = db.find("renewal_settings", "companyid", r.p("companyid"));
            c.put("checkoutType", "1");
            c.put("checkuserid", Store.s(set, "checkuserid"));
            c.put("approve", "2");
            c.put("registerId", r.p("userid"));
            c.put("debtMoney", Store.s(t, "debt").isEmpty() ? "0" : Store.s(t, "debt"));
            putCheckout(c, r);
            db.insert("checkouts", c);
            return status(0, "");
        });
        s.on("AppChekcOutController/updateCheckoutPage.action", r -> {
            Map<String, Object> c = db.find("checkouts", "id", r.p("id"));
            if (c == null) return StubServer.refuse("退房记录不存在");
            Map<String, Object> out = StubServer.ok();
            out.putAll(c);
            return out;
        });
        s.on("AppChekcOutController/checkoutUpdate.action", r -> {
            Map<String, Object> c = db.find("checkouts", "id", r.p("id"));
            if (c == null) return status(1, "退房记录不存在");
            if (Store.s(c, "approve").equals("0")) return status(1, "该退房已审核通过，不能修改");
            if (date(r.p("checkOutTime")) == null || r.p("checkOutType").isEmpty()) return status(1, "请选择退房时间和退房性质");
            putCheckout(c, r);
            c.put("approve", "2");
            return status(0, "");
        });
    }

    /** The posted fees and the photos: kept urls (energyUrls, statusUrls) first, then the uploaded files in order. */
    private static void putCheckout(Map<String, Object> c, Req r) {
        for (String f : CHECKOUT_FIELDS) c.put(f, r.p(f));
        c.put("checkOutTime", day(r.p("checkOutTime")));
        List<String> energy = urls(r, "energyUrls", "energy"), status = urls(r, "statusUrls", "status");
        for (int i = 0; i < ENERGY_IMGS.length; i++) c.put(ENERGY_IMGS[i], i < energy.size() ? energy.get(i) : "");
        for (int i = 0; i < 8; i++) c.put("checkouts" + (i + 1), i < status.size() ? status.get(i) : "");
    }

    private static List<String> urls(Req r, String kept, String part) {
        List<String> out = new ArrayList<>();
        for (String u : r.p(kept).split(",")) if (!u.trim().isEmpty()) out.add(u.trim());
        for (Req.Part f : r.files) if (f.name.equals(part)) out.add("upload/" + code() + "-" + f.filename);
        return out;
    }

    static Map<String, Object> strStatus(String status, String msg) {
        Map<String, Object> m = status(0, msg);
        m.put("status", status);
        return m;
    }

    // ---- 智能门锁 ----
    private static void locks(StubServer s, Store db) {
        s.on("appGuojiaController/findSmartlockRoom.action", r -> lockList(db, r, "guojia"));
        s.on("appDingdingController/findSmartlockRoom.action", r -> lockList(db, r, "dingding"));

        // A dynamic code is a new one-time password of the lock; guojia locks of locktype "1" send it to the phone.
        s.on("appGuojiaController/getDynamicPwd.action", r -> {
            Map<String, Object> l = lock(db, r.p("companyid"), "lockno", r.p("lockno"), "guojia");
            if (l == null) return StubServer.ok("msg", "门锁不存在");
            if (Store.s(l, "locktype").equals("1") && r.p("phone").isEmpty()) return StubServer.ok("msg", "请先绑定手机号");
            return newCode(l, r.p("phone"));
        });
        s.on("appDingdingController/getDynamicPwd.action", r -> {
            Map<String, Object> l = lock(db, r.p("companyid"), "uuid", r.p("uuid"), "dingding");
            if (l == null || !Store.s(l, "homeid").equals(r.p("homeid"))) return StubServer.ok("msg", "门锁不存在");
            return newCode(l, "");
        });

        // 授权: sets a new door password on the lock (Whole_Smart_Lock_Auth_Activity).
        for (String brand : new String[]{"guojia", "dingding"}) {
            s.on((brand.equals("guojia") ? "appGuojiaController" : "appDingdingController") + "/editorPwdHome.action", r -> {
                Map<String, Object> l = lock(db, r.p("companyid"), "fkid", r.p("fkid"), brand);
                if (l == null) return StubServer.ok("msg", "门锁不存在");
                if (!r.p("pwd").matches("\\d{6}")) return StubServer.ok("msg", "密码须为6位数字");
                if (r.p("name").isEmpty() || r.p("phone").isEmpty()) return StubServer.ok("msg", "请填写被授权人姓名和电话");
                Map<String, Object> p = pwd(l, r.p("name"), r.p("phone"), "2");
                p.put("pwdid", r.p("pwd"));
                p.put("start", day(r.p("start")));
                p.put("end", day(r.p("end")));
                return StubServer.ok("msg", "true");
            });
        }
    }

    private static Map<String, Object> lock(Store db, String companyid, String key, String value, String brand) {
        for (Map<String, Object> l : db.filter("smartlocks", x -> Store.s(x, key).equals(value) && Store.s(x, "companyid").equals(companyid)
                && Store.s(x, "brand").equals(brand))) return l;
        return null;
    }

    private static Object lockList(Store db, Req r, String brand) {
        Map<String, Object> l = null;
        for (Map<String, Object> x : db.filter("smartlocks", x -> Store.s(x, "housingid").equals(r.p("housingid"))
                && Store.s(x, "companyid").equals(r.p("companyid")) && Store.s(x, "leasetype").equals(r.p("leasetype"))
                && Store.s(x, "brand").equals(brand))) l = x;
        if (l == null) return StubServer.refuse("该房源未安装智能门锁");
        Map<String, Object> house = new LinkedHashMap<>(l);
        house.remove("brand");
        return StubServer.ok("house", house);
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> pwd(Map<String, Object> l, String name, String phone, String usertype) {
        List<Object> list = (List<Object>) l.computeIfAbsent("pwdlist", k -> new ArrayList<>());
        Map<String, Object> p = new LinkedHashMap<>();
        p.put("id", "p" + code());
        p.put("lockno", Store.s(l, "lockno"));
        p.put("name", name);
        p.put("phone", phone);
        p.put("usertype", usertype);
        p.put("status", "1");
        p.put("state", "正常");
        list.add(p);
        return p;
    }

    private static Object newCode(Map<String, Object> l, String phone) {
        String code = code();
        Map<String, Object> p = pwd(l, "动态密码", phone, "3");
        p.put("pwdid", code);
        p.put("start", LocalDate.now().toString());
        p.put("end", LocalDate.now().toString());
        return StubServer.ok("msg", "true", "pwd", code);
    }

    // ---- 跟进 ----
    private static void follows(StubServer s, Store db) {
        s.on("AppFollowUpController/followup.action", r -> {
            if (r.p("housingId").isEmpty() || r.p("leasetype").isEmpty()) return status(1, "缺少房源");
            if (r.p("remark").trim().isEmpty() && r.file("audio") == null) return status(1, "请填写跟进内容");
            Map<String, Object> f = new LinkedHashMap<>();
            for (String k : new String[]{"housingId", "roomid", "leasetype", "remark", "followtime", "userid", "companyid"}) f.put(k, r.p(k));
            Req.Part audio = r.file("audio");
            f.put("audio", audio == null ? "" : "upload/" + code() + "-" + audio.filename);
            f.put("pics", urls(r, "", "pic"));
            db.insert("follows", f);
            return status(0, "");
        });
    }

    // ---- 交付单 ----
    private static void deliveries(StubServer s, Store db) {
        s.on("appDeliverOrderController/deliveryOrderDetail.action", r -> {
            Map<String, Object> d = db.find("deliveryorders", "id", r.p("id"));
            if (d == null) return StubServer.refuse("交付单不存在");
            Map<String, Object> res = new LinkedHashMap<>(d);
            res.put("createtime", ms(Store.s(d, "createtime")));
            return StubServer.ok("result", res);
        });
        // 确认通过 / 不通过 (status "1" / "2") of an order waiting for the check ("0").
        s.on("appDeliverOrderController/CheckOrder.action", r -> {
            Map<String, Object> d = db.find("deliveryorders", "id", r.p("id"));
            if (d == null) return status(1, "交付单不存在");
            if (!Store.s(d, "status").equals("0")) return status(1, "该交付单已审核");
            if (!r.p("status").equals("1") && !r.p("status").equals("2")) return status(1, "审核结果不正确");
            d.put("status", r.p("status"));
            return status(0, "");
        });
        s.on("appDeliverOrderController/deleteOrderAndContract.action", r -> db.delete("deliveryorders", r.p("id")) ? status(0, "") : status(1, "交付单不存在"));
        // 签名: the tenant's signature picture.
        s.on("appDeliverOrderController/uplodeImg.action", r -> {
            Map<String, Object> d = db.find("deliveryorders", "id", r.p("id"));
            List<String> u = urls(r, "", "file");
            if (d == null || u.isEmpty()) return status(1, d == null ? "交付单不存在" : "请上传签名");
            d.put("signpic", u.get(0));
            return status(0, "");
        });
        roomPics(s, db, "uploadImgFile.action", "deleteImgFile.action", "roompics");
        roomPics(s, db, "uploadImgHold.action", "deleteImgHold.action", "holdpics");
    }

    /** Adds the posted files to, or removes the posted url from, one picture list of an order. */
    @SuppressWarnings("unchecked")
    private static void roomPics(StubServer s, Store db, String add, String del, String key) {
        s.on("appDeliverOrderController/" + add, r -> {
            Map<String, Object> d = db.find("deliveryorders", "id", r.p("id"));
            List<String> u = urls(r, "", "file");
            if (d == null || u.isEmpty()) return status(1, d == null ? "交付单不存在" : "请选择照片");
            ((List<Object>) d.computeIfAbsent(key, k -> new ArrayList<>())).addAll(u);
            return status(0, "");
        });
        s.on("appDeliverOrderController/" + del, r -> {
            Map<String, Object> d = db.find("deliveryorders", "id", r.p("id"));
            List<Object> list = d == null ? null : (List<Object>) d.get(key);
            if (list == null || !list.remove(r.p("url"))) return status(1, "照片不存在");
            return status(0, "");
        });
    }

    // ---- helpers ----
    static Map<String, Object> status(int status, String msg) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", status == 0 ? "0000" : "9999");
        m.put("status", status);
        m.put("msg", msg);
        return m;
    }

    static double num(String v) {
        try {
            return Double.parseDouble(v.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static String money(double v) {
        return v == Math.rint(v) ? String.valueOf((long) v) : String.valueOf(v);
    }

    /** A date as "yyyy-MM-dd", "y-M-d" or epoch milliseconds; null when it is none of these. */
    static LocalDate date(String v) {
        if (v == null || v.trim().isEmpty()) return null;
        v = v.trim();
        if (v.matches("\\d{9,}")) return Instant.ofEpochMilli(Long.parseLong(v)).atZone(ZoneId.systemDefault()).toLocalDate();
        String[] p = v.split("-");
        try {
            return p.length == 3 ? LocalDate.of(Integer.parseInt(p[0]), Integer.parseInt(p[1]), Integer.parseInt(p[2])) : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** A stored date as the epoch milliseconds (text) of its midnight, as the app's timestamps are; "" when none. */
    static String ms(String v) {
        LocalDate d = date(v);
        return d == null ? "" : String.valueOf(d.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli());
    }

    /** A posted date (any form date() reads) as "yyyy-MM-dd" for the store; "" when none. */
    static String day(String v) {
        LocalDate d = date(v);
        return d == null ? "" : d.toString();
    }

    static String code() {
        return String.format("%06d", RANDOM.nextInt(1000000));
    }
}
