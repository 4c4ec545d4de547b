package net.quavaro.hosting.http.common;

/**
 * What CommonClient.getChangeInfoPermission asks the server about: may userid change record id?
 */
public class Bean_GetChangePermission {

    String userid;
    /** 房源或租客 id */
    String id;
    /** housing / cotenant / focus */
    String saletype;
    /** housing / tenants */
    String type;
    /** 修改操作的权限路径，例如 /housingController/updateHousingAndTenants.action */
    String roleUrl;
    /** "true" / "false" */
    String ischeck;
    /** "" / "0" / "1" / "2" */
    String checkstatus;

    public Bean_GetChangePermission(String userid, String id, String saletype, String type, String roleUrl, String ischeck, String checkstatus) {
        this.userid = userid;
        this.id = id;
        this.saletype = saletype;
        this.type = type;
        this.roleUrl = roleUrl;
        this.ischeck = ischeck;
        this.checkstatus = checkstatus;
    }
}
