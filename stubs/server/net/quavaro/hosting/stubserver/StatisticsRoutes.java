// Stand-in backend (not the real server): reports and statistics — expiring contracts with follow-ups, vacancies,
// rent records, performance totals and the report lists. Every count and total is computed from the stored records.
package net.quavaro.hosting.stubserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Predicate;

public class StatisticsRoutes {
    static final int ROWS = 5;
    static final long DAY = 24L * 3600 * 1000;

    public static void register(StubServer s) {
        Store db = s.store;

        // 到期合同列表：房东、租客（包租/合租）、集中式租客
        s.on("AppOtherReportController/landlordExpirationTable.action", r -> contracts(db, r, "host", false));
        s.on("AppOtherReportController/tenantsExpirationTable.action", r -> contracts(db, r, "renter", false));
        s.on("AppFocusTenantEndController/tenantsEndList", r -> contracts(db, r, "renter", true));

        // 到期合同详情
        s.on("AppFocusTenantEndController/tenantsEndInfo", r -> {
            Map<String, Object> c = contract(db, r, "tenantsEnd");
            if (c == null) return StubServer.refuse("合同不存在");
            Map<String, Object> res = pick(c, "grouping", "store", "propertyAdrr", "roomNumber", "registerName", "phone",
                    "houseArea", "houseDoor", "limit_year", "limit_month", "limit_day", "financeWay", "salesmanName", "name");
            res.put("rents_money", c.get("rent"));
            res.put("deposit_money", c.get("deposit"));
            res.put("payment_methods", c.get("payment"));
            res.put("lease_starttime", day(Store.s(c, "startTime")));
            res.put("lease_endtime", day(Store.s(c, "endTime")));
            res.put("followUpInof", followUps(db, c));
            return StubServer.ok("result", res);
        });
        s.on("AppOtherReportController/tenantsExpirationDetail.action", r -> {
            Map<String, Object> c = contract(db, r, r.p("type"));
            if (c == null) return StubServer.refuse("合同不存在");
            Map<String, Object> t = pick(c, "registerName", "phone", "remark2", "financeWay", "salesmanName", "name");
            t.put("rentsMoney", c.get("rent"));
            t.put("depositMoney", c.get("deposit"));
            t.put("paymentMethods", c.get("payment"));
            t.put("leaseStarttime", c.get("startTime"));
            t.put("leaseEndtime", c.get("endTime"));
            return StubServer.ok("housing", pick(c, "grouping", "store", "propertyAdrr", "houseNumber", "houseArea", "houseDoor"),
                    "tenants", t, "result", followUps(db, c));
        });
        Route housingDetail = r -> {
            Map<String, Object> c = contract(db, r, r.p("type1"));
            if (c == null) return StubServer.refuse("合同不存在");
            Map<String, Object> h = pick(c, "grouping", "store", "propertyAdrr", "houseNumber", "houseArea", "houseDoor",
                    "remark2", "vacancyTime", "fitmentDate", "phone", "salesmanName");
            h.put("joePrice", c.get("rent"));
            h.put("stewardid", c.get("steward"));
            h.put("houseName", c.get("name"));
            h.put("hostingCreatetime", c.get("startTime"));
            h.put("hostingEndtime", c.get("endTime"));
            h.put("housingPhone", c.get("phone"));
            h.put("hostingDepositMoney", c.get("deposit"));
            h.put("depositMoney", c.get("deposit"));
            h.put("paymentMethod", c.get("payment"));
            h.put("remark3", c.get("financeWay"));
            h.put("hostingSalesmanName", c.get("salesmanName"));
            h.put("registerName", c.get("registerName"));
            return StubServer.ok("housing", h, "result", followUps(db, c));
        };
        s.on("AppOtherReportController/tenantsExpirationTenantsDetail.action", housingDetail);
        s.on("AppOtherReportController/landlordExpirationDetail.action", housingDetail);
        s.on("AppOtherReportController/landlordExpirationTenantsDetail.action", housingDetail);

        // 添加跟进备注，最新一条也记在合同上（列表显示）
        s.on("AppOtherReportController/addRemark.action", r -> {
            Map<String, Object> c = contract(db, r, r.p("type"));
            String memo = r.p("memoContent").trim();
            Map<String, Object> no = StubServer.refuse(c == null ? "合同不存在" : "请填写跟进内容");
            no.put("status", "1");
            if (c == null || memo.isEmpty() || !Store.s(c, "companyid").equals(r.p("companyId"))) return no;
            Map<String, Object> f = new LinkedHashMap<>();
            f.put("contractid", c.get("id"));
            f.put("companyid", r.p("companyId"));
            f.put("type", r.p("type"));
            f.put("memoContent", memo);
            f.put("registerTime", r.p("registerTime"));
            f.put("registerName", r.p("name"));
            f.put("registerId", r.p("userId"));
            f.put("tag", r.p("saleType"));
            db.insert("stat_followups", f);
            c.put("memoContent", memo);
            return StubServer.ok("status", "0");
        });

        // 空置明细
        s.on("appVacancyHouseController/finAppVacancyMsg", r -> {
            int d = r.i("vacancyday", -1);
            int[] bounds = {0, 8, 16, 21, 31, 51, Integer.MAX_VALUE};
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> v : vacancies(db, r.p("companyid"))) {
                boolean focus = "focus".equals(v.get("saleType"));
                long days = vacantDays(v);
                int b = 0;
                while (b < 6 && bounds[b + 1] <= d) b++;
                // the centralized page lists all centralized vacancies, whatever type the row that opened it had
                if (focus != "focus".equals(r.p("pageType")) || !focus && !match(v, "saleType", r.p("saleType"))
                        || !match(v, "storeid", r.p("store")) || !match(v, "area", r.p("area"))
                        || d >= 0 && (days < bounds[b] || days >= bounds[b + 1])) continue;
                Map<String, Object> row = pick(v, "id", "store", "propertyAdrr", "houseNumber", "roomNumber", "houseDoor", "price", "saleType");
                row.put("vacancyday", "" + days);
                rows.add(row);
            }
            return StubServer.ok("maxPage", rows.isEmpty() ? 0 : Store.pages(rows.size(), ROWS),
                    "result", Store.page(rows, r.i("currentPage", 1), ROWS));
        });

        // 空置统计：按业务类型汇总
        s.on("AppFocusReportController/findVacantPerformance.action", r -> {
            List<Map<String, Object>> json = new ArrayList<>();
            String[][] kinds = {{"housing", "整租"}, {"cotenant", "合租"}, {"focus", "集中式"}};
            for (String[] k : kinds) {
                int count = 0;
                long sum = 0, max = 0;
                for (Map<String, Object> v : vacancies(db, r.p("companyid"))) {
                    if (!k[0].equals(v.get("saleType"))) continue;
                    long days = vacantDays(v);
                    count++;
                    sum += days;
                    max = Math.max(max, days);
                }
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("saleType", k[0]);
                row.put("name", k[1]);
                row.put("count", "" + count);
                row.put("avgDays", "" + (count == 0 ? 0 : sum / count));
                row.put("maxDays", "" + max);
                json.add(row);
            }
            return StubServer.ok("json", json);
        });

        // 出房记录（新签和续签），新签在前
        s.on("ReportAllController/rent_all_page.action", r -> {
            List<Map<String, Object>> rows = db.filter("stat_rents", x -> mine(x, r) && leasetype(x, r.p("leasetype")));
            rows.sort((a, b) -> Long.compare(ms(b, "signingTime"), ms(a, "signingTime")));
            return StubServer.ok("result", rows);
        });

        // 报表菜单里的列表：每行名称、说明、金额，另有合计
        s.on("ReportAllController/host_all_page.action", r -> report(db, r, r.p("leasetype"), "stat_hostings", x -> "new".equals(x.get("kind")), "joePrice"));
        s.on("ReportAllController/hostingcontinuepage.action", r -> report(db, r, r.p("leasetype"), "stat_hostings", x -> "renew".equals(x.get("kind")), "joePrice"));
        s.on("ReportAllController/expendreportpage.action", r -> report(db, r, r.p("leasetype"), "stat_hostings", x -> true, "joePrice"));
        s.on("ReportAllController/tenantscontinuepage.action", r -> report(db, r, r.p("leasetype"), "stat_rents", x -> "renew".equals(x.get("kind")), "rentsMoney"));
        s.on("ReportAllController/incomereportpage.action", r -> report(db, r, r.p("leasetype"), "stat_rents", x -> true, "rentsMoney"));
        s.on("housingDebtController/findDebtMenu.action", r -> report(db, r, r.p("leasetype"), "stat_rents", x -> Double.parseDouble("0" + Store.s(x, "debt")) > 0, "debt"));

        // 今日业绩明细
        String[][] today = {
                {"AppHostingReportTotalControllerNew/findFinanceList.action", "stat_rents", "new", "share"},
                {"AppHostingReportTotalControllerNew/todaycollectdetails.action", "stat_hostings", "new", "share"},
                {"AppHostingReportTotalControllerNew/todayFixedincomedetails.action", "stat_earnests", "", "share"},
                {"AppHostingReportTotalControllerNew/todayRenewdetails.action", "stat_rents", "renew", "share"},
                {"AppFocusReportTotalController/todayNewtenantsdetails.action", "stat_rents", "new", "focus"},
                {"AppFocusReportTotalController/todayNewEarnestdetails.action", "stat_earnests", "", "focus"},
                {"AppFocusReportTotalController/todayNewContinuedetails.action", "stat_rents", "renew", "focus"}};
        for (String[] t : today) {
            s.on(t[0], r -> {
                long from = dayStart(0);
                Predicate<Map<String, Object>> p = x -> (t[2].isEmpty() || t[2].equals(x.get("kind"))) && ms(x, "signingTime") >= from;
                return report(db, r, t[3], t[1], p, "stat_hostings".equals(t[1]) ? "joePrice" : "stat_earnests".equals(t[1]) ? "money" : "rentsMoney");
            });
        }

        // 业绩统计：按签约时间，或 changequery 为 ctime 时按录入时间
        s.on("AppHostingReportTotalControllerNew/findperformanceTotal.action", r -> performance(db, r, false));
        s.on("AppFocusReportTotalControllerNew/findperformanceTotal.action", r -> performance(db, r, true));

        // 电子合同预览（CA 合同）和合同页
        s.on("contractCAController/getContractView.action", r -> {
            Map<String, Object> c = db.find("stat_rents", "contractid", r.p("contractid"));
            if (c == null || !Store.s(c, "companyid").equals(r.p("companyid")) || !"ca".equals(c.get("contract_type"))) {
                Map<String, Object> no = StubServer.refuse("没有找到该电子合同");
                no.put("status", "1");
                return no;
            }
            return StubServer.ok("status", "0", "url", "http://127.0.0.1:" + s.port()
                    + "/AppHostingReportControllerNew/findContract.action?contractid=" + r.p("contractid"));
        });
        s.on("AppHostingReportControllerNew/findContract.action", r -> {
            Map<String, Object> c = db.find("stat_rents", "contractid", r.p("contractid"));
            return c == null ? StubServer.refuse("没有找到该电子合同") : StubServer.ok("contract", pick(c, "contractid", "store",
                    "propertyAdrr", "houseNumber", "roomNumber", "name", "phone", "rentsMoney", "dmoney", "paymethod", "limitYear"));
        });
    }

    static boolean mine(Map<String, Object> x, Req r) {
        return Store.s(x, "companyid").equals(r.p("companyid"));
    }

    /** "focus" 只要集中式，其他（"share" 或不传）只要分散式 */
    static boolean leasetype(Map<String, Object> x, String leasetype) {
        return "focus".equals(leasetype) == "focus".equals(x.get("leasetype"));
    }

    static Map<String, Object> report(Store db, Req r, String leasetype, String table, Predicate<Map<String, Object>> p, String money) {
        double total = 0;
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> x : db.filter(table, x -> mine(x, r) && leasetype(x, leasetype) && p.test(x))) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("title", Store.s(x, "store") + "  " + Store.s(x, "propertyAdrr") + Store.s(x, "houseNumber")
                    + (Store.s(x, "roomNumber").isEmpty() ? "" : "-" + Store.s(x, "roomNumber")));
            row.put("detail", Store.s(x, "name") + "  " + day(Store.s(x, "signingTime")));
            row.put("money", Store.s(x, money));
            total += Double.parseDouble("0" + Store.s(x, money));
            rows.add(row);
        }
        return StubServer.ok("total", total == (long) total ? "" + (long) total : "" + total, "result", rows);
    }

    static Map<String, Object> performance(Store db, Req r, boolean focus) {
        String field = "ctime".equals(r.p("changequery")) ? "ctime" : "signingTime";
        String lt = focus ? "focus" : "share";
        Predicate<Map<String, Object>> newRent = x -> "new".equals(x.get("kind")), renew = x -> "renew".equals(x.get("kind"));
        long today = dayStart(0), month = monthStart(0), now = Long.MAX_VALUE;
        Map<String, Object> m = StubServer.ok("query", r.p("changequery"), "queryid", r.p("changequeryid"));
        m.put("today1", "" + count(db, r, "stat_rents", lt, newRent, field, today, now));
        m.put("month1", "" + count(db, r, "stat_rents", lt, newRent, field, month, now));
        String[] t2 = focus ? new String[]{"stat_rents", "renew"} : new String[]{"stat_hostings", "new"};
        m.put("today2", "" + count(db, r, t2[0], lt, x -> t2[1].equals(x.get("kind")), field, today, now));
        m.put("month2", "" + count(db, r, t2[0], lt, x -> t2[1].equals(x.get("kind")), field, month, now));
        m.put("today3", "" + count(db, r, "stat_earnests", lt, x -> true, field, today, now));
        m.put("month3", "" + count(db, r, "stat_earnests", lt, x -> true, field, month, now));
        if (!focus) {
            m.put("today4", "" + count(db, r, "stat_rents", lt, renew, field, today, now));
            m.put("month4", "" + count(db, r, "stat_rents", lt, renew, field, month, now));
        }
        String[][] six = {{"tenantsSix", "stat_rents", "new"}, {"tenantsContinuSix", "stat_rents", "renew"},
                {"HousingSix", "stat_hostings", "new"}, {"HousingContinueSix", "stat_hostings", "renew"}};
        for (String[] k : six) {
            List<String> l = new ArrayList<>();
            for (int i = 0; i < 6; i++) {
                l.add("" + count(db, r, k[1], lt, x -> k[2].equals(x.get("kind")), field, monthStart(-i), monthStart(1 - i)));
            }
            m.put(k[0], l);
        }
        List<Map<String, Object>> out = new ArrayList<>(), in = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            Map<String, Object> o = new LinkedHashMap<>(), h = new LinkedHashMap<>();
            o.put("count", "" + count(db, r, "stat_rents", lt, newRent, field, dayStart(-i), dayStart(1 - i)));
            h.put("tallytime", new SimpleDateFormat("MM-dd", Locale.CHINA).format(dayStart(-i)));
            h.put("count", "" + count(db, r, focus ? "stat_earnests" : "stat_hostings", lt, focus ? x -> true : newRent, field, dayStart(-i), dayStart(1 - i)));
            out.add(o);
            in.add(h);
        }
        m.put("outofroomlist", out);
        m.put("housinglist", in);
        return m;
    }

    static int count(Store db, Req r, String table, String leasetype, Predicate<Map<String, Object>> p, String field, long from, long to) {
        return db.filter(table, x -> mine(x, r) && leasetype(x, leasetype) && p.test(x)
                && ms(x, field) >= from && ms(x, field) < to).size();
    }

    static long ms(Map<String, Object> x, String field) {
        String v = Store.s(x, field);
        return v.isEmpty() ? 0 : Long.parseLong(v);
    }

    /** 今天起第 offset 天的零点 */
    static long dayStart(int offset) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        c.add(Calendar.DAY_OF_MONTH, offset);
        return c.getTimeInMillis();
    }

    /** 本月起第 offset 个月的一号零点 */
    static long monthStart(int offset) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(dayStart(0));
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.add(Calendar.MONTH, offset);
        return c.getTimeInMillis();
    }

    /** One page of expiring contracts: not yet ended on the given day (all when no day), soonest first. */
    static Map<String, Object> contracts(Store db, Req r, String side, boolean focus) {
        String time = "host".equals(side) ? r.p("hostingEndtime") : r.p("leaseEndtime");
        long from = time.isEmpty() ? 0 : parseDay(time);
        List<Map<String, Object>> found = db.filter("stat_contracts", c -> side.equals(c.get("side"))
                && Store.s(c, "companyid").equals(r.p("companyid")) && match(c, "storeid", r.p("store"))
                && (focus ? "focus".equals(c.get("type1")) : match(c, "type1", r.p("type1")))
                && Long.parseLong(Store.s(c, "endTime")) >= from);
        found.sort((a, b) -> Long.compare(Long.parseLong(Store.s(a, "endTime")), Long.parseLong(Store.s(b, "endTime"))));
        double deposit = 0;
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> c : found) {
            deposit += Double.parseDouble(Store.s(c, "deposit"));
            Map<String, Object> row = pick(c, "store", "grouping", "propertyAdrr", "houseNumber", "roomNumber", "newContractYear",
                    "memoContent", "phone", "name", "housingId", "type1", "tenantsId", "roomId", "limit_year", "limit_month", "limit_day");
            row.put("building", c.get("houseNumber"));
            row.put("joePrice", c.get("rent"));
            row.put("rentsMoney", c.get("rent"));
            row.put("rents_money", c.get("rent"));
            row.put("deposit_money", c.get("deposit"));
            row.put("hostingSalesMan", c.get("salesmanName"));
            row.put("tenants_salesman_name", c.get("salesmanName"));
            row.put("hostingEndtime", c.get("endTime"));
            row.put("leaseEndtime", c.get("endTime"));
            row.put("lease_endtime", day(Store.s(c, "endTime")));
            row.put("housingPhone", c.get("phone"));
            row.put("houseName", c.get("name"));
            rows.add(row);
        }
        int pages = found.isEmpty() ? 0 : Store.pages(found.size(), ROWS);
        List<Map<String, Object>> page = Store.page(rows, r.i("currentPage", 1), ROWS);
        String money = deposit == (long) deposit ? "" + (long) deposit : "" + deposit;
        return focus ? StubServer.ok("totalCount", found.size(), "maxpage", pages, "depositMoney", money, "result", page)
                : StubServer.ok("maxCount", found.size(), "maxPage", pages, "depositMoney", money, "result", page);
    }

    /** The contract of that side ("hostingEnd" landlord, "tenantsEnd" tenant) with the posted housingId and tenantsId. */
    static Map<String, Object> contract(Store db, Req r, String type) {
        String side = "hostingEnd".equals(type) ? "host" : "tenantsEnd".equals(type) ? "renter" : "";
        List<Map<String, Object>> l = db.filter("stat_contracts", c -> side.equals(c.get("side"))
                && Store.s(c, "housingId").equals(r.p("housingId")) && Store.s(c, "tenantsId").equals(r.p("tenantsId")));
        return l.isEmpty() ? null : l.get(0);
    }

    static List<Map<String, Object>> followUps(Store db, Map<String, Object> c) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> f : db.filter("stat_followups", f -> Store.s(f, "contractid").equals(Store.s(c, "id")))) {
            out.add(pick(f, "id", "type", "memoContent", "companyid", "registerTime", "registerName", "registerId", "tag"));
        }
        return out;
    }

    static List<Map<String, Object>> vacancies(Store db, String companyid) {
        return db.filter("stat_vacancies", v -> Store.s(v, "companyid").equals(companyid));
    }

    static long vacantDays(Map<String, Object> v) {
        return Math.max(0, (System.currentTimeMillis() - Long.parseLong(Store.s(v, "vacantSince"))) / DAY);
    }

    /** An empty filter value matches every record. */
    static boolean match(Map<String, Object> rec, String field, String value) {
        return value.isEmpty() || Store.s(rec, field).equals(value);
    }

    static Map<String, Object> pick(Map<String, Object> rec, String... fields) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (String f : fields) m.put(f, Store.s(rec, f));
        return m;
    }

    /** "yyyy-M-d" (padded or not) as the millisecond of that day's start; 0 when it is no date. */
    static long parseDay(String text) {
        try {
            return new SimpleDateFormat("yyyy-M-d", Locale.CHINA).parse(text).getTime();
        } catch (java.text.ParseException e) {
            return 0;
        }
    }

    static String day(String millis) {
        return millis.isEmpty() ? "" : new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(Long.parseLong(millis));
    }
}
