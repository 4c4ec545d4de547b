// Stand-in backend (not the real server): sign-in, version check, home menus and counts, picture notice, change permission.
package net.quavaro.hosting.stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CoreRoutes {
    private static final String[] USER_FIELDS = {"userid", "companyid", "realname", "loginname", "phone", "workstoreid", "store"};

    public static void register(StubServer s) {
        Store db = s.store;

        s.on("appLogin/login.action", r -> {
            Map<String, Object> u = db.find("users", "loginname", r.p("loginname"));
            if (u == null || !Store.s(u, "password").equals(r.p("password"))) return StubServer.refuse("用户名或密码错误");
            Map<String, Object> user = new LinkedHashMap<>();
            for (String f : USER_FIELDS) user.put(f, Store.s(u, f));
            Map<String, Object> role = db.find("roles", "id", Store.s(u, "roleid"));
            return StubServer.ok("user", user, "auth", role == null ? new ArrayList<>() : role.get("auth"),
                    "dict", db.all("dict"), "grouping", db.all("grouping"));
        });

        s.on("appLogin/logingetAppVersion", r -> {
            String v = Store.s(settings(db), "version");
            return StubServer.ok("version", v.isEmpty() ? "1" : v);
        });

        // The new version's package, which VersionChecker downloads under the apk_url setting: built here for the
        // store's version (a few bytes naming it) and kept in the store.
        s.on("apk/hosting.apk", r -> {
            String v = Store.s(settings(db), "version");
            Map<String, Object> apk = db.find("apks", "version", v);
            if (apk == null) {
                apk = new LinkedHashMap<>();
                apk.put("version", v);
                apk.put("data", ("hosting.apk version " + v).getBytes(java.nio.charset.StandardCharsets.UTF_8));
                db.insert("apks", apk);
            }
            return new StubServer.Raw("application/octet-stream", (byte[]) apk.get("data"));
        });

        s.on("appUpdateMsgController/findSystemNotice.action", r -> StubServer.ok("system", settings(db).get("system")));

        s.on("commonController/mainNew.action", r -> {
            List<Map<String, Object>> menu = new ArrayList<>();
            for (Map<String, Object> m : db.filter("menus", x -> Store.s(x, "companyid").equals(r.p("companyid")))) {
                Map<String, Object> item = new LinkedHashMap<>();
                for (String f : new String[]{"id", "title", "icon"}) item.put(f, Store.s(m, f));
                menu.add(item);
            }
            return StubServer.ok("menu", menu);
        });

        s.on("commonController/mainGetCount.action", r -> {
            String uid = r.p("userid"), cid = r.p("companyid");
            int tasks = db.filter("applications", a -> Store.s(a, "companyid").equals(cid)
                    && ApprovalRoutes.pendingFor(a, uid)).size();
            int unread = db.filter("journals", j -> Store.s(j, "companyid").equals(cid) && !Store.s(j, "userid").equals(uid)
                    && !((List<?>) j.getOrDefault("readers", new ArrayList<>())).contains(uid)).size();
            return StubServer.ok("tasknum", "" + tasks, "dialogNum", "" + unread);
        });

        // Config.MAINACTIVITY_ADVERTISING: the company's latest picture notice (pic, download); none, no pic
        s.on("appNoticeController/getPhotoNotice.action", r -> {
            List<Map<String, Object>> notices = db.filter("photonotices", n -> Store.s(n, "companyid").equals(r.p("companyid")));
            if (notices.isEmpty()) return StubServer.ok();
            Map<String, Object> n = notices.get(notices.size() - 1);
            return StubServer.ok("pic", Store.s(n, "pic"), "download", Store.s(n, "download"));
        });

        // Config.CHANGEINFO_GETPERMISSON (CommonClient.getChangeInfoPermission): may this user change this house or tenant?
        s.on("AppHousingCheckController/checkIsNotUpdate.action", r -> {
            Map<String, Object> u = db.find("users", "userid", r.p("userid"));
            Map<String, Object> rec = db.find(r.p("type").equals("tenants") ? "tenants" : "houses", "id", r.p("id"));
            String refused = u == null ? "获取用户信息失败，请重新登录"
                    : rec == null || !Store.s(rec, "companyid").equals(Store.s(u, "companyid")) ? "该信息不存在"
                    : Store.s(rec, "changelock").equals("1") ? "该信息已锁定，不能修改"
                    : r.p("ischeck").equals("true") && r.p("checkstatus").equals("0") ? "该信息正在审核中，不能修改"
                    : null;
            if (refused == null) return StubServer.ok("result", "true");
            Map<String, Object> no = StubServer.refuse(refused);
            no.put("result", "false");
            return no;
        });
    }

    private static Map<String, Object> settings(Store db) {
        List<Map<String, Object>> rows = db.all("settings");
        return rows.isEmpty() ? new LinkedHashMap<>() : rows.get(0);
    }
}
