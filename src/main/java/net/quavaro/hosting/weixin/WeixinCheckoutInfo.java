/*
 * Gson model of a list response: a result list of records, each made of text fields. Gson fills
 * the fields from JSON keys of the same names, and the class has getters only.
 */
package net.quavaro.hosting.weixin;

import java.util.List;

/**
 * 退房、转租申请列表 (Config.FINDTUIFANGLIST). status "4" is a checkout, "5" a sublet.
 */
public class WeixinCheckoutInfo {
    /**
     * Null when the JSON has no result key; the detail screen calls isEmpty on it directly.
     */
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    /**
     * Gson matches fields to JSON keys by name, odd spellings included, so a renamed field stays
     * null without any error.
     */
    public static class ResultBean {
        private String id;
        private String saleType;
        private String roomNum;
        private String store_name;
        private String propertyadrr;
        private String housenumber;
        private String name;
        /**
         * The checkout detail screen runs this through Long.parseLong, so it must hold plain
         * digits.
         */
        private String creaetime;
        private String content;
        private String result;
        private String resultMan;
        private String checkname;
        private String status;

        public String getId() {
            return id;
        }

        public String getSaleType() {
            return saleType;
        }

        public String getRoomNum() {
            return roomNum;
        }

        public String getStore_name() {
            return store_name;
        }

        public String getPropertyadrr() {
            return propertyadrr;
        }

        public String getHousenumber() {
            return housenumber;
        }

        public String getName() {
            return name;
        }

        public String getCreaetime() {
            return creaetime;
        }

        public String getContent() {
            return content;
        }

        public String getResult() {
            return result;
        }

        public String getResultMan() {
            return resultMan;
        }

        public String getCheckname() {
            return checkname;
        }

        public String getStatus() {
            return status;
        }
    }
}
