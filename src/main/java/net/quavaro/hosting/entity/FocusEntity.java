/*
 * A mutable row object that extends Tentity and adds twenty-two string fields, each with a plain
 * getter and setter. Setters store values as given, with no parsing or validation. Number-like
 * values such as days, price, dmoney and dprice must be parsed by callers, and null or non-numeric
 * text is not caught here.
 */
package net.quavaro.hosting.entity;

/**
 * One room of the centralized apartment list (focusController/findFocusRoomList.action); the id is the room id.
 */
public class FocusEntity extends Tentity {

    private String days;
    private String houseid;
    private String addr;
    private String store;
    private String buliding;
    private String man;
    /**
     * hostingTime and hostingDeadline are strings with no checked date format, so ordering them or
     * doing date arithmetic needs parsing first.
     */
    private String hostingTime;
    private String hostingDeadline;
    private String price;
    /**
     * dmoney and dprice sit beside price as separate values. None is derived from another here, so
     * changing price does not update them.
     */
    private String dmoney;
    private String dprice;
    private String earnestId;
    /**
     * tag, homestate and sublease are free strings; no set of allowed values is enforced.
     */
    private String tag;
    private String img;
    /**
     * roomid is a field of its own alongside the inherited id. Nothing here copies one into the
     * other or keeps them equal, so setting one leaves the other unchanged.
     */
    private String roomid;
    private String tid;
    private String pAdrr;
    private String area;
    private String homestate;
    private String room;
    private String grouping;
    private String sublease;

    public String getDays() {
        return days;
    }

    public void setDays(String days) {
        this.days = days;
    }

    public String getHouseid() {
        return houseid;
    }

    public void setHouseid(String houseid) {
        this.houseid = houseid;
    }

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public String getStore() {
        return store;
    }

    public void setStore(String store) {
        this.store = store;
    }

    public String getBuliding() {
        return buliding;
    }

    public void setBuliding(String buliding) {
        this.buliding = buliding;
    }

    public String getMan() {
        return man;
    }

    public void setMan(String man) {
        this.man = man;
    }

    public String getHostingTime() {
        return hostingTime;
    }

    public void setHostingTime(String hostingTime) {
        this.hostingTime = hostingTime;
    }

    public String getHostingDeadline() {
        return hostingDeadline;
    }

    public void setHostingDeadline(String hostingDeadline) {
        this.hostingDeadline = hostingDeadline;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getDmoney() {
        return dmoney;
    }

    public void setDmoney(String dmoney) {
        this.dmoney = dmoney;
    }

    public String getDprice() {
        return dprice;
    }

    public void setDprice(String dprice) {
        this.dprice = dprice;
    }

    public String getEarnestId() {
        return earnestId;
    }

    public void setEarnestId(String earnestId) {
        this.earnestId = earnestId;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getRoomid() {
        return roomid;
    }

    public void setRoomid(String roomid) {
        this.roomid = roomid;
    }

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    /**
     * The accessors keep the field's lowercase p (getpAdrr, setpAdrr), so code that looks the
     * property up by method name must use exactly that spelling.
     */
    public String getpAdrr() {
        return pAdrr;
    }

    public void setpAdrr(String pAdrr) {
        this.pAdrr = pAdrr;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getHomestate() {
        return homestate;
    }

    public void setHomestate(String homestate) {
        this.homestate = homestate;
    }

    public String getRoom() {
        return room;
    }

    public void setRoom(String room) {
        this.room = room;
    }

    public String getGrouping() {
        return grouping;
    }

    public void setGrouping(String grouping) {
        this.grouping = grouping;
    }

    public String getSublease() {
        return sublease;
    }

    public void setSublease(String sublease) {
        this.sublease = sublease;
    }
}
