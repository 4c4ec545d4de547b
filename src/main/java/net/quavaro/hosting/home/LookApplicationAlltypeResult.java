/*
 * Holds the application types a list can be filtered by; each entry pairs a display name with its
 * value.
 */
package net.quavaro.hosting.home;

import java.util.List;

import net.quavaro.hosting.popup.ActionBean;

/**
 * Reply of getApplicationList: the application types (templates) to filter by.
 */
public class LookApplicationAlltypeResult {
    public List<ApplicationListBean> applicationList;

    public static class ApplicationListBean extends ActionBean {
        public String dicval;
        public String dicname;

        public ApplicationListBean(String dicname, String dicval) {
            this.dicname = dicname;
            this.dicval = dicval;
        }

        /**
         * The label shown for an entry is its dicname; dicval is only carried along as the value.
         */
        @Override
        public String getShow() {
            return dicname;
        }
    }
}
