/*
 * A mutable holder with a getter or setter per field, where every value is a String stored without
 * parsing or checks. Status codes and times are therefore compared as text by whoever reads them.
 * Fields group by prefix: first and last pairs for ids and remarks, apply-prefixed fields for an
 * approver's user, remark and status, and plain ids such as id, applyid, userid and companyid.
 */
package net.quavaro.hosting.entity;

/**
 * One row of an application's approval flow: the applicant's row, a stage of the two-stage form
 * ("old") or one approver of a multi-approver request ("new"), with what a decision on it sends.
 */
public class CheckDetailEntity {

    private String name;
    /**
     * status and applyStatus are separate fields, and setting one leaves the other unchanged. Code
     * reading a row must know which form filled it.
     */
    private String status;
    private String time;
    private String listtype;
    /**
     * firstid with firstRemark and lastid with lastRemark form two parallel pairs. Each field is
     * set on its own, and nothing here requires both pairs to be filled.
     */
    private String firstid;
    private String lastid;
    private String firstRemark;
    private String lastRemark;
    private String userone;
    private String uertwo;
    private String applyType;
    /**
     * Raw text is stored and returned as is; no parsing of its contents happens in this class.
     */
    private String applyuserjson;
    private String companyid;
    private String regtime;
    private String applyid;
    private String userid;
    /**
     * id, applyid and userid are three distinct identifiers on the same row. Nothing here checks
     * that they are set or that they agree.
     */
    private String id;
    private String applyUserid;
    private String applyRemark;
    private String applyStatus;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getListtype() {
        return listtype;
    }

    public void setListtype(String listtype) {
        this.listtype = listtype;
    }

    public String getFirstid() {
        return firstid;
    }

    public void setFirstid(String firstid) {
        this.firstid = firstid;
    }

    public void setLastid(String lastid) {
        this.lastid = lastid;
    }

    public String getFirstRemark() {
        return firstRemark;
    }

    public void setFirstRemark(String firstRemark) {
        this.firstRemark = firstRemark;
    }

    public String getLastRemark() {
        return lastRemark;
    }

    public void setLastRemark(String lastRemark) {
        this.lastRemark = lastRemark;
    }

    public void setUserone(String userone) {
        this.userone = userone;
    }

    public void setUertwo(String uertwo) {
        this.uertwo = uertwo;
    }

    public void setApplyType(String applyType) {
        this.applyType = applyType;
    }

    public String getApplyuserjson() {
        return applyuserjson;
    }

    public void setApplyuserjson(String applyuserjson) {
        this.applyuserjson = applyuserjson;
    }

    public String getCompanyid() {
        return companyid;
    }

    public void setCompanyid(String companyid) {
        this.companyid = companyid;
    }

    public String getRegtime() {
        return regtime;
    }

    public void setRegtime(String regtime) {
        this.regtime = regtime;
    }

    public String getApplyid() {
        return applyid;
    }

    public void setApplyid(String applyid) {
        this.applyid = applyid;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getApplyUserid() {
        return applyUserid;
    }

    public void setApplyUserid(String applyUserid) {
        this.applyUserid = applyUserid;
    }

    public String getApplyRemark() {
        return applyRemark;
    }

    public void setApplyRemark(String applyRemark) {
        this.applyRemark = applyRemark;
    }

    public String getApplyStatus() {
        return applyStatus;
    }

    public void setApplyStatus(String applyStatus) {
        this.applyStatus = applyStatus;
    }
}
