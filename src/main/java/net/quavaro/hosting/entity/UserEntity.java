/*
 * Holds the signed-in user as a value object that is set once in the constructor and read only
 * through getters. Nothing changes its fields after construction.
 */
package net.quavaro.hosting.entity;

/**
 * The signed-in user, as stored by DatabaseUtil.saveLogin.
 */
public class UserEntity {

    private String userid;
    private String companyid;
    private String realname;
    private String loginname;
    private String phone;
    /** 所属门店 id，提交时作为 store */
    private String workstoreid;
    /** 所属门店名称，与字典 store 的 diname 对应 */
    private String store;

    /**
     * Takes seven Strings in a fixed order. Swapping two of them still compiles and silently
     * stores each value in the wrong field, so callers must keep this order.
     */
    public UserEntity(String userid, String companyid, String realname, String loginname, String phone, String workstoreid, String store) {
        this.userid = userid;
        this.companyid = companyid;
        this.realname = realname;
        this.loginname = loginname;
        this.phone = phone;
        this.workstoreid = workstoreid;
        this.store = store;
    }

    public String getUserid() {
        return userid;
    }

    public String getCompanyid() {
        return companyid;
    }

    public String getRealname() {
        return realname;
    }

    public String getLoginname() {
        return loginname;
    }

    public String getPhone() {
        return phone;
    }

    public String getWorkstoreid() {
        return workstoreid;
    }

    public String getStore() {
        return store;
    }
}
