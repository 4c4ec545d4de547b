package net.quavaro.hosting.home.bean;

import java.util.List;

/**
 * Reply of getApplyUser: the fixed approvers of a template for a store, {"userjson": [...]}.
 */
public class ApprovedPeopleBean {

    private List<UserjsonBean> userjson;

    public List<UserjsonBean> getUserjson() {
        return userjson;
    }

    public static class UserjsonBean {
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
