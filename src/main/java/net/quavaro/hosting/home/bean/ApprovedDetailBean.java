/*
 * Holds what Gson reads from an application's detail: the template name and the application
 * itself. The application's applyuserjson list carries one entry per approver, with name, id,
 * status, time and remark. Every field is filled only by parsing and read through getters, so each
 * field name must match its JSON key as spelled, including appliyuserid.
 */
package net.quavaro.hosting.home.bean;

import java.util.List;

/**
 * The parts of an application's detail (editorExamine) that are read typed: the template name and
 * the application with its approvers.
 */
public class ApprovedDetailBean {

    private String menuname;
    private ApplyBean apply;

    public String getMenuname() {
        return menuname;
    }

    public ApplyBean getApply() {
        return apply;
    }

    public static class ApplyBean {
        private String loginname;
        private String cause;
        private String companyid;
        private String createtime;
        private String applyid;
        private String appliyuserid;
        private String id;
        /**
         * Null when the reply has no approver list; otherwise the entries keep the reply's order.
         */
        private List<ApplyuserjsonBean> applyuserjson;

        public List<ApplyuserjsonBean> getApplyuserjson() {
            return applyuserjson;
        }

        public String getLoginname() {
            return loginname;
        }

        public String getCause() {
            return cause;
        }

        public String getCompanyid() {
            return companyid;
        }

        public String getCreatetime() {
            return createtime;
        }

        public String getApplyid() {
            return applyid;
        }

        public String getAppliyuserid() {
            return appliyuserid;
        }

        public String getId() {
            return id;
        }

        public static class ApplyuserjsonBean {
            private String username;
            /**
             * Kept as the server's string; this bean gives it no meaning of its own.
             */
            private String status;
            private String time;
            private String userid;
            private String remark;

            public String getUsername() {
                return username;
            }

            public String getStatus() {
                return status;
            }

            public String getTime() {
                return time;
            }

            public String getUserid() {
                return userid;
            }

            public String getRemark() {
                return remark;
            }
        }
    }
}
