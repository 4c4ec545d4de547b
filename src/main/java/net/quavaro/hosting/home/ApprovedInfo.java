package net.quavaro.hosting.home;

/**
 * One item of a reimbursement as the application's detail gives it.
 */
public class ApprovedInfo {
    public String totalmoney;
    public String pageCount;
    public String fkid;
    public String remarks;
    public String createtime;
    public String goodsname;
    public String id;
    public String companyid;
    public String price;
    public String goodsnum;
    public String ordert;
    public String currentPage;
    public String cause;
}
