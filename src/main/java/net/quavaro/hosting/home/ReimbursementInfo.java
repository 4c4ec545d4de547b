package net.quavaro.hosting.home;

/**
 * One expense row of a reimbursement, sent as an element of the form field "json".
 */
public class ReimbursementInfo {
    public String cause;
    public String totalmoney;
    public String goodsname;
    public String remarks;
}
