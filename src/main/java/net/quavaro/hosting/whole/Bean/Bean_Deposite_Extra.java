/*
 * Read-only holder for the make-up deposit page. Every field is a String with a getter and stays
 * null if the reply omits it, so amounts and times must be parsed by the caller.
 */
package net.quavaro.hosting.whole.Bean;

/**
 * 补交定金页面数据 (AppEarnestController/backdowndepositpage.action).
 */
public class Bean_Deposite_Extra {
    private String earnestTime;
    private String salesmanName;
    private String name;
    private String phone;
    private String earnestMoney;
    private String validTime;

    public String getEarnestTime() {
        return earnestTime;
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

    public String getEarnestMoney() {
        return earnestMoney;
    }

    public String getValidTime() {
        return validTime;
    }
}
