/*
 * Read-only holder for the transfer page. It carries the deposit, rent and term values and the
 * person's details, plus a list of Room targets in result. Every scalar is a String with a getter
 * and no setter, and result stays null if the reply leaves it out.
 */
package net.quavaro.hosting.whole.Bean;

import java.util.List;

/**
 * 诚意金转定金页面数据 (AppEarnestController/earbestChangeppage.action); rooms are the houses or rooms
 * the deposit may move to (AppEarnestController/getHousingRoom.action).
 */
public class Bean_Deposite_Transfor {
    private String earnestTime;
    private String earnestMoney;
    private String rentsMoney;
    private String depositMoney;
    /**
     * payMethod is a raw String and is not mapped to any choice in this class.
     */
    private String payMethod;
    /**
     * The lease term is split into three separate Strings for years, months and days. Nothing here
     * joins them into one length.
     */
    private String limitYear;
    private String limitMonth;
    private String limitDay;
    private String starttime;
    private String validTime;
    private String salesmanName;
    private String name;
    private String phone;
    private String idcard;
    private String address;
    private String fkId;
    /**
     * Named result but holds the target list. getResult returns this same list object, so changes
     * made by a reader are seen by every other reader.
     */
    private List<Room> result;

    public String getEarnestTime() {
        return earnestTime;
    }

    public String getEarnestMoney() {
        return earnestMoney;
    }

    public String getRentsMoney() {
        return rentsMoney;
    }

    public String getDepositMoney() {
        return depositMoney;
    }

    public String getPayMethod() {
        return payMethod;
    }

    public String getLimitYear() {
        return limitYear;
    }

    public String getLimitMonth() {
        return limitMonth;
    }

    public String getLimitDay() {
        return limitDay;
    }

    public String getStarttime() {
        return starttime;
    }

    public String getValidTime() {
        return validTime;
    }

    public String getSalesmanName() {
        return salesmanName;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getIdcard() {
        return idcard;
    }

    public String getAddress() {
        return address;
    }

    public String getFkId() {
        return fkId;
    }

    public List<Room> getResult() {
        return result;
    }

    /**
     * One choice in the target list: id is the value to send back, and name is the text to show.
     */
    public static class Room {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
