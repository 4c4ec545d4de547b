/*
 * Holds the fields of the align-time reply as read-only values. isdefualt is an int that stays 0
 * if the reply never sets it, while every String field stays null until filled.
 */
package net.quavaro.hosting.whole.Bean;

/**
 * 合租对齐时间 (commonController/alignTime.action): isdefualt 1 keeps the form as it is.
 */
public class Bean_AlignTime {
    private int isdefualt;
    private String year;
    private String month;
    private String limitDay;
    private String endtime;
    private String starttime;

    public int getIsdefualt() {
        return isdefualt;
    }

    public String getYear() {
        return year;
    }

    public String getMonth() {
        return month;
    }

    public String getLimitDay() {
        return limitDay;
    }

    public String getEndtime() {
        return endtime;
    }

    public String getStarttime() {
        return starttime;
    }
}
