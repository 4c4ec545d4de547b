/*
 * Gson model of the complaint list: a result list whose records carry the room, the tenant, the
 * time, the complaint text, its handling state and the reply, all as strings.
 */
package net.quavaro.hosting.weixin;

import java.util.List;

/**
 * 租客投诉列表 (Config.FINDCOMPLAINTLIST). createtime is in milliseconds as text.
 */
public class WeixinComplaintListInfo {
    /**
     * Null when the JSON has no result key; the complaint detail screen calls isEmpty on it
     * directly.
     */
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    /**
     * Field names must match the JSON keys exactly, because Gson maps by name; a renamed field is
     * left null.
     */
    public static class ResultBean {
        private String id;
        private String roomNumber;
        private String store_name;
        private String propertyadrr;
        private String housenumber;
        private String name;
        /**
         * Weixin_Complaint_Detail_Activity passes this to Long.parseLong, so it must be plain
         * digits.
         */
        private String createtime;
        private String opinion;
        private String ishandle;
        private String result;
        private String iscomplete;

        public String getId() {
            return id;
        }

        public String getRoomNumber() {
            return roomNumber;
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

        public String getCreatetime() {
            return createtime;
        }

        public String getOpinion() {
            return opinion;
        }

        public String getIshandle() {
            return ishandle;
        }

        public String getResult() {
            return result;
        }

        public String getIscomplete() {
            return iscomplete;
        }
    }
}
