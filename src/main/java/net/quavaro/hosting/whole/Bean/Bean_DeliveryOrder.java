/*
 * Holds the reply for one delivery order. The goods are grouped by category into Goods lists, and
 * the picture lists are lists of Strings. Result and Goods expose public fields with no getters,
 * and any list or String not filled stays null.
 */
package net.quavaro.hosting.whole.Bean;

import java.util.List;

/**
 * 交付单详情 (appDeliverOrderController/deliveryOrderDetail.action). status "0" waits for the
 * check, "1" passed, "2" refused.
 */
public class Bean_DeliveryOrder {
    private String code;
    private String msg;
    private Result result;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public Result getResult() {
        return result;
    }

    /**
     * status is a String, so compare it with equals against "0", "1" or "2", as listed in the
     * class comment.
     */
    public static class Result {
        public String tenantsname;
        public String createtime;
        public List<Goods> electricappliance;
        public List<Goods> furniture;
        public List<Goods> lamps;
        public List<Goods> other;
        public List<Goods> infrastructure;
        public String infrastructureRemark;
        public String clean;
        public String remark;
        public String companypic;
        public String signpic;
        public List<String> holdpics;
        public List<String> roompics;
        public String status;
    }

    /**
     * num is text, so a count must be parsed before any arithmetic.
     */
    public static class Goods {
        public String name;
        public String num;
        public String remark;
    }
}
