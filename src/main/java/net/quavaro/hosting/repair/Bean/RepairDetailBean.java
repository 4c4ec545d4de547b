/*
 * Read-only holder for one repair or cleaning task as returned by the details call, with getters
 * only. Besides flat text fields it nests three parts: the return-visit record (visit), the list
 * of progress entries (endList) and the hand-in record (completeList). The flags mix types: isGet
 * and isVisit are strings compared with "1", while isDone is an int compared with 1.
 */
package net.quavaro.hosting.repair.Bean;

import java.util.List;

/**
 * 维修、保洁详情 (Config.REPAIR_DETAILS). isGet "1" means not yet received, isVisit "1" means the
 * return visit is pending, isDone 1 means handed in.
 */
public class RepairDetailBean {
    private String id;
    /**
     * maintaiinContent and maintaiinTime keep their spelling because the getters expose them under
     * those names.
     */
    private String maintaiinContent;
    private String headPhoto;
    private String expectedTime;
    private String address;
    private String clientName;
    private String clientTelphone;
    private String registerName;
    private String maintaiinTime;
    private String maintainMan;
    private String maintaintype;
    private String liabilityAttribution;
    /**
     * A string flag where "1" means the task has not been received yet, so compare it as text.
     */
    private String isGet;
    /**
     * A string flag where "1" means the return visit is still pending.
     */
    private String isVisit;
    /**
     * Held as an int, unlike isGet and isVisit. Test it against 1, not "1".
     */
    private int isDone;
    /**
     * This value is what AddRepairProgressActivity.launch passes on and sends back as
     * maintainTypeStatus.
     */
    private String maintainTypeStatus;
    private String url1;
    private String url2;
    private String url3;
    private String url4;
    /**
     * The return-visit record: who visited, the result, and the time as millisecond text.
     */
    private VisitBean visit;
    /**
     * The progress entries are typed as List here, while Repair_Detail_Adapter takes an ArrayList,
     * so a caller must copy or cast the list before handing it over.
     */
    private List<RepairProgressBean> endList;
    /**
     * Despite the name this is a single RepairCompleteBean, not a list. An empty id there means
     * the task has no hand-in record.
     */
    private RepairCompleteBean completeList;

    public String getId() {
        return id;
    }

    public String getMaintaiinContent() {
        return maintaiinContent;
    }

    public String getHeadPhoto() {
        return headPhoto;
    }

    public String getExpectedTime() {
        return expectedTime;
    }

    public String getAddress() {
        return address;
    }

    public String getClientName() {
        return clientName;
    }

    public String getClientTelphone() {
        return clientTelphone;
    }

    public String getRegisterName() {
        return registerName;
    }

    public String getMaintaiinTime() {
        return maintaiinTime;
    }

    public String getMaintainMan() {
        return maintainMan;
    }

    public String getMaintaintype() {
        return maintaintype;
    }

    public String getLiabilityAttribution() {
        return liabilityAttribution;
    }

    public String getIsGet() {
        return isGet;
    }

    public String getIsVisit() {
        return isVisit;
    }

    public int getIsDone() {
        return isDone;
    }

    public String getMaintainTypeStatus() {
        return maintainTypeStatus;
    }

    public String getUrl1() {
        return url1;
    }

    public String getUrl2() {
        return url2;
    }

    public String getUrl3() {
        return url3;
    }

    public String getUrl4() {
        return url4;
    }

    public VisitBean getVisit() {
        return visit;
    }

    /**
     * This may be null when the response omits the list, so check before sizing or iterating it.
     */
    public List<RepairProgressBean> getEndList() {
        return endList;
    }

    public RepairCompleteBean getCompleteList() {
        return completeList;
    }
}
