/*
 * Holds one row of the repair and cleaning task list. Its fields have no setters, so they are
 * filled reflectively, for example by a JSON reader, and after that they are only read through the
 * getters.
 */
package net.quavaro.hosting.entity;

/**
 * 维修、保洁任务列表的一行 (Config.WEIXIN_FIND_MAINTAIN_NEW). isGet is the status text, such as "未领取".
 */
public class RepairEntity {
    private String id;
    private String clientName;
    private String houseArea;
    private String maintaiinContent;
    private String maintaiinTime;
    private String maintainMan;
    private String checkState;
    private String isGet;
    /**
     * The only numeric field. A row whose data lacks it reads as 0, while a missing string field
     * stays null, because no field here has an initial value.
     */
    private int isDone;
    private String evaluate5;
    private String progresstime;
    private String progress;

    public String getId() {
        return id;
    }

    public String getClientName() {
        return clientName;
    }

    public String getHouseArea() {
        return houseArea;
    }

    public String getMaintaiinContent() {
        return maintaiinContent;
    }

    public String getMaintaiinTime() {
        return maintaiinTime;
    }

    public String getMaintainMan() {
        return maintainMan;
    }

    public String getCheckState() {
        return checkState;
    }

    public String getIsGet() {
        return isGet;
    }

    public int getIsDone() {
        return isDone;
    }

    public String getEvaluate5() {
        return evaluate5;
    }

    public String getProgresstime() {
        return progresstime;
    }

    public String getProgress() {
        return progress;
    }
}
