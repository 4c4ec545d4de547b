/*
 * Holds the reply of the template menu: the groups, each an id and a text, and the templates, each
 * tied to the group whose id equals its parentid. The parser does not link the two lists; callers
 * match them by these ids, and either list is null if the reply lacks it.
 */
package net.quavaro.hosting.home.bean;

import java.util.List;

/**
 * Reply of getApplyMenu: the template groups in order and the templates, each naming its group
 * by parentid.
 */
public class ApprovedListBean {

    private List<ApplyFirstmenusBean> applyFirstmenus;
    private List<ApplyTemplatesBean> applyTemplates;

    public List<ApplyFirstmenusBean> getApplyFirstmenus() {
        return applyFirstmenus;
    }

    public List<ApplyTemplatesBean> getApplyTemplates() {
        return applyTemplates;
    }

    public static class ApplyFirstmenusBean {
        private String id;
        private String text;

        public String getId() {
            return id;
        }

        public String getText() {
            return text;
        }
    }

    public static class ApplyTemplatesBean {
        private String id;
        private String text;
        /**
         * Compared with ApplyFirstmenusBean ids using equals, so it must be the very same string,
         * not just the same number written another way.
         */
        private String parentid;
        private String imgurl;
        private String applymantype;
        private String useridone;
        /**
         * The template's fixed approvers (applymantype "1"); Gson fills an ArrayList.
         */
        private List<UserJson> userjson;

        public String getId() {
            return id;
        }

        public String getText() {
            return text;
        }

        public String getParentid() {
            return parentid;
        }

        public String getImgurl() {
            return imgurl;
        }

        public String getApplymantype() {
            return applymantype;
        }

        public String getUseridone() {
            return useridone;
        }

        public List<UserJson> getUserjson() {
            return userjson;
        }
    }
}
