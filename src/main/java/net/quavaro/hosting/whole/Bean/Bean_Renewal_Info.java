/*
 * Read-only holder for the whole-rent renewal page. It carries the current tenancy terms, the date
 * bounds and a list of IndividualityBean rows that control which rows show. It also declares the
 * IndividualityBean and TenantsBean types, which the cotenant and focus renewal holders reuse.
 */
package net.quavaro.hosting.whole.Bean;

import java.util.List;

/**
 * 整租续租页面数据 (AppTenantsContinueController/tenantExtensionPage.action).
 */
public class Bean_Renewal_Info {
    /**
     * An int, unlike the String fields around it, so it reads 0 rather than null when the reply
     * leaves it out.
     */
    private int tenantsTime;
    private String nowtime;
    private String depositMoney;
    private String oldTime;
    private String generationModelSet;
    private String leaseStarttime;
    /**
     * May be null if the reply leaves it out, so check before looping. Each entry names one row
     * through columnCh.
     */
    private List<IndividualityBean> individuality;
    private String tenantsSalesmanId;
    private String tenantsSalesmanName;
    private String rentsMoney;
    private String paymentMethods;
    /**
     * maxDate and minDate are Strings with no format enforced here. Callers must parse them before
     * using them to limit a date choice.
     */
    private String maxDate;
    private String minDate;

    public int getTenantsTime() {
        return tenantsTime;
    }

    public String getNowtime() {
        return nowtime;
    }

    public String getDepositMoney() {
        return depositMoney;
    }

    public String getOldTime() {
        return oldTime;
    }

    public String getGenerationModelSet() {
        return generationModelSet;
    }

    public String getLeaseStarttime() {
        return leaseStarttime;
    }

    public List<IndividualityBean> getIndividuality() {
        return individuality;
    }

    public String getTenantsSalesmanId() {
        return tenantsSalesmanId;
    }

    public String getTenantsSalesmanName() {
        return tenantsSalesmanName;
    }

    public String getRentsMoney() {
        return rentsMoney;
    }

    public String getPaymentMethods() {
        return paymentMethods;
    }

    public String getMaxDate() {
        return maxDate;
    }

    public String getMinDate() {
        return minDate;
    }

    /**
     * 个性化字段: hidden "false" hides the row named columnCh.
     */
    public static class IndividualityBean {
        /**
         * Compared as text, so only the exact string "false" hides the row. Null or any other
         * value does not.
         */
        private String hidden;
        private String columnCh;

        public String getHidden() {
            return hidden;
        }

        public String getColumnCh() {
            return columnCh;
        }
    }

    /**
     * 合租/集中式租客 (cotenantTenants, focusTenants).
     */
    public static class TenantsBean {
        /**
         * One tenancy's renewable terms, shared as the nested tenant object by the cotenant and
         * focus renewal holders.
         */
        private String remark2;
        private String depositMoney;
        /**
         * The suffix in leaseEndtime1 is part of the field name, and getLeaseEndtime1 returns it
         * as stored.
         */
        private String leaseEndtime1;
        private String leaseStarttime;
        private String salesmanId;
        private String salesmanName;
        private String rentsMoney;
        private String paymentMethods;

        public String getRemark2() {
            return remark2;
        }

        public String getDepositMoney() {
            return depositMoney;
        }

        public String getLeaseEndtime1() {
            return leaseEndtime1;
        }

        public String getLeaseStarttime() {
            return leaseStarttime;
        }

        public String getSalesmanId() {
            return salesmanId;
        }

        public String getSalesmanName() {
            return salesmanName;
        }

        public String getRentsMoney() {
            return rentsMoney;
        }

        public String getPaymentMethods() {
            return paymentMethods;
        }
    }
}
