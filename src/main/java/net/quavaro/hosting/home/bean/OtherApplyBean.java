/*
 * Gson-filled reply listing stores, each with its name, its id and its receivers in userjson;
 * isSuccess treats status 0 as success.
 */
package net.quavaro.hosting.home.bean;

import java.util.List;

/**
 * Reply of getApplyRuleNoRole: each store of a city with the receivers of a template.
 */
public class OtherApplyBean {

    private int status;
    private String msg;
    /**
     * Null when the reply lacks this key, even if isSuccess is true.
     */
    private List<ApplyRuleBean> applyRule;

    public boolean isSuccess() {
        return status == 0;
    }

    public String getMsg() {
        return msg;
    }

    public List<ApplyRuleBean> getApplyRule() {
        return applyRule;
    }

    public static class ApplyRuleBean {
        private String storename;
        private String storeid;
        /**
         * Receivers of this store for the template; null when the reply gives none, so readers
         * must check it before looping.
         */
        private List<UserBean> userjson;

        public String getStorename() {
            return storename;
        }

        public String getStoreid() {
            return storeid;
        }

        public List<UserBean> getUserjson() {
            return userjson;
        }

        /**
         * The store picker shows a store by its name.
         */
        @Override
        public String toString() {
            return storename;
        }

        public static class UserBean {
            private String userid;
            private String username;
            private String headUrl;

            public String getUserid() {
                return userid;
            }

            public String getUsername() {
                return username;
            }

            public String getHeadUrl() {
                return headUrl;
            }
        }
    }
}
