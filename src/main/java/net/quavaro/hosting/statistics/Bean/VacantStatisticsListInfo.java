/*
 * Plain fields filled from the reply; the count and day values stay strings and are shown as
 * received.
 */
package net.quavaro.hosting.statistics.Bean;

/**
 * 一种业务类型（saleType：housing、cotenant、focus）的空置数和空置天数。
 */
public class VacantStatisticsListInfo {
    public String saleType;
    public String name;
    public String count;
    public String avgDays;
    public String maxDays;
}
