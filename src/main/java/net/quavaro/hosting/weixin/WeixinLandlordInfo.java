/*
 * Gson model of the landlord-opinion list: a result list whose records carry the property, the
 * author, the time, the content and the reply with who gave it.
 */
package net.quavaro.hosting.weixin;

import java.util.List;

/**
 * 房东意见列表 (Config.FINDLANDLORDLIST). creaetime is in milliseconds as text.
 */
public class WeixinLandlordInfo {
    /**
     * Null when the JSON has no result key.
     */
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    /**
     * Gson fills these by matching field names to JSON keys, so the spelling creaetime must stay
     * as it is.
     */
    public static class ResultBean {
        private String id;
        private String store_name;
        private String propertyadrr;
        private String housenumber;
        private String name;
        private String creaetime;
        private String content;
        private String result;
        private String resultMan;

        public String getId() {
            return id;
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
    }
}
