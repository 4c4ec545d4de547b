/*
 * One page of the vacancy detail reply, with the number of pages and the rows of that page. Gson
 * fills the fields by name.
 */
package net.quavaro.hosting.statistics.Bean;

import java.util.List;

/**
 * 空置明细的一页。maxPage 为 0 表示没有数据。
 */
public class Bean_VacancyDetail {
    private int maxPage;
    private List<ResultBean> result;

    public int getMaxPage() {
        return maxPage;
    }

    /**
     * Stays null when the reply has no result key.
     */
    public List<ResultBean> getResult() {
        return result;
    }

    /** 一套（间）空置房 */
    public static class ResultBean {
        public String id;
        public String store;
        public String propertyAdrr;
        public String houseNumber;
        public String roomNumber;
        public String houseDoor;
        public String price;
        /** 已空置天数 */
        public String vacancyday;
        public String saleType;
    }
}
