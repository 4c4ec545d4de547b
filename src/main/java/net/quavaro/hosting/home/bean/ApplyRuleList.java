package net.quavaro.hosting.home.bean;

import java.util.List;

import net.quavaro.hosting.workdialog.bean.User;

/**
 * Reply of getApplyRule: each store of a city with the approvers of a template, by role.
 */
public class ApplyRuleList {

    private int status;
    private String msg;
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
        private List<RolesBean> roles;
        /**
         * Whether the row shows its approvers; kept on the screen only.
         */
        private transient boolean showExpend;

        /**
         * The entry of the same store in rules, or this one when rules has none.
         */
        public ApplyRuleBean findIn(List<ApplyRuleBean> rules) {
            for (ApplyRuleBean bean : rules) {
                if (String.valueOf(bean.getStoreid()).equals(String.valueOf(storeid))) {
                    return bean;
                }
            }
            return this;
        }

        public String getStorename() {
            return storename;
        }

        public String getStoreid() {
            return storeid;
        }

        public List<RolesBean> getRoles() {
            return roles;
        }

        public boolean isShowExpend() {
            return showExpend;
        }

        public void setShowExpend(boolean showExpend) {
            this.showExpend = showExpend;
        }

        /**
         * The store picker shows a store by its name.
         */
        @Override
        public String toString() {
            return storename;
        }

        public static class RolesBean {
            private String rolename;
            private List<User> user;

            public String getRolename() {
                return rolename;
            }

            public List<User> getUser() {
                return user;
            }
        }
    }
}
