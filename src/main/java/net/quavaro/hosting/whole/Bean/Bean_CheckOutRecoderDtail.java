/*
 * Carries a check-out record reply: a code and msg envelope around one ResultBean. The ResultBean
 * holds the tenant, the lease span, check-out details, money items, approval data and picture
 * fields. Every value is a String with a getter and no setter, so readers must parse amounts and
 * dates themselves and expect null for any field never filled. Callers should test code before
 * trusting result.
 */
package net.quavaro.hosting.whole.Bean;

/**
 * 退房记录详情 (AppChekcOutController/getCheckOut): code "1" is a failure with msg.
 */
public class Bean_CheckOutRecoderDtail {
    /**
     * Kept as text, so compare it with equals against "1", not as a number.
     */
    private String code;
    private String msg;
    /**
     * Check code before reading this, since the class comment marks "1" as a failure that carries
     * only msg.
     */
    private ResultBean result;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public ResultBean getResult() {
        return result;
    }

    /**
     * One check-out record. This class does no calculation, formatting or cross-field check; every
     * field is handed back exactly as stored.
     */
    public static class ResultBean {
        private String tenantsName;
        private String tenantsDepositMoney;
        /**
         * The lease start and end times and checkOutTime are plain Strings with no set format
         * here, so any date comparison needs parsing by the caller.
         */
        private String leaseStarttime;
        private String leaseEndtime;
        private String checkOutTime;
        /**
         * checkOutType and checkoutType are two separate fields whose names differ only in the
         * case of one letter. Each getter returns its own field, so use the one that matches the
         * reply key.
         */
        private String checkOutType;
        private String checkoutType;
        private String whyCheck;
        private String compensationContent;
        /**
         * The amounts from here to endbackmoney are all Strings. Nothing in this class adds them
         * up or derives endbackmoney from them, so a total shown elsewhere must be worked out by
         * the caller from parsed values.
         */
        private String backdepositmoney;
        private String surplusrent;
        private String licencefeemoney;
        /**
         * The four before* amounts are separate values from the matching watermoney,
         * electricitymoney and gasmoney fields below. They are not combined here.
         */
        private String beforewatermoney;
        private String beforeelectricitymoney;
        private String beforegasmoney;
        private String beforecontentmoney;
        private String backmoney;
        private String watermoney;
        private String electricitymoney;
        private String gasmoney;
        private String managementmoney;
        private String energymoney;
        private String breakcontractmonye;
        private String wastemoney;
        private String cleanmoney;
        private String maintainmoney;
        private String elsemoney;
        private String exceedmoney;
        private String debtMoney;
        private String othermoney;
        private String endbackmoney;
        /**
         * checkuserid, approve and approvalopinion are returned as given. Their allowed values are
         * not checked in this class.
         */
        private String checkuserid;
        private String approve;
        private String approvalopinion;
        private String registerId;
        /**
         * Each picture field holds a single String, not a list, so any splitting into several
         * pictures happens in the reading code.
         */
        private String conditionImg;
        private String gasImg;
        private String waterImg;
        private String electricityImg;
        /**
         * checkouts1 to checkouts8 are eight separate fields rather than a list. Reading them all
         * needs eight getter calls, and their order is set only by the number in each name.
         */
        private String checkouts1;
        private String checkouts2;
        private String checkouts3;
        private String checkouts4;
        private String checkouts5;
        private String checkouts6;
        private String checkouts7;
        private String checkouts8;

        public String getTenantsName() {
            return tenantsName;
        }

        public String getTenantsDepositMoney() {
            return tenantsDepositMoney;
        }

        public String getLeaseStarttime() {
            return leaseStarttime;
        }

        public String getLeaseEndtime() {
            return leaseEndtime;
        }

        public String getCheckOutTime() {
            return checkOutTime;
        }

        public String getCheckOutType() {
            return checkOutType;
        }

        public String getCheckoutType() {
            return checkoutType;
        }

        public String getWhyCheck() {
            return whyCheck;
        }

        public String getCompensationContent() {
            return compensationContent;
        }

        public String getBackdepositmoney() {
            return backdepositmoney;
        }

        public String getSurplusrent() {
            return surplusrent;
        }

        public String getLicencefeemoney() {
            return licencefeemoney;
        }

        public String getBeforewatermoney() {
            return beforewatermoney;
        }

        public String getBeforeelectricitymoney() {
            return beforeelectricitymoney;
        }

        public String getBeforegasmoney() {
            return beforegasmoney;
        }

        public String getBeforecontentmoney() {
            return beforecontentmoney;
        }

        public String getBackmoney() {
            return backmoney;
        }

        public String getWatermoney() {
            return watermoney;
        }

        public String getElectricitymoney() {
            return electricitymoney;
        }

        public String getGasmoney() {
            return gasmoney;
        }

        public String getManagementmoney() {
            return managementmoney;
        }

        public String getEnergymoney() {
            return energymoney;
        }

        public String getBreakcontractmonye() {
            return breakcontractmonye;
        }

        public String getWastemoney() {
            return wastemoney;
        }

        public String getCleanmoney() {
            return cleanmoney;
        }

        public String getMaintainmoney() {
            return maintainmoney;
        }

        public String getElsemoney() {
            return elsemoney;
        }

        public String getExceedmoney() {
            return exceedmoney;
        }

        public String getDebtMoney() {
            return debtMoney;
        }

        public String getOthermoney() {
            return othermoney;
        }

        public String getEndbackmoney() {
            return endbackmoney;
        }

        public String getCheckuserid() {
            return checkuserid;
        }

        public String getApprove() {
            return approve;
        }

        public String getApprovalopinion() {
            return approvalopinion;
        }

        public String getRegisterId() {
            return registerId;
        }

        public String getConditionImg() {
            return conditionImg;
        }

        public String getGasImg() {
            return gasImg;
        }

        public String getWaterImg() {
            return waterImg;
        }

        public String getElectricityImg() {
            return electricityImg;
        }

        public String getCheckouts1() {
            return checkouts1;
        }

        public String getCheckouts2() {
            return checkouts2;
        }

        public String getCheckouts3() {
            return checkouts3;
        }

        public String getCheckouts4() {
            return checkouts4;
        }

        public String getCheckouts5() {
            return checkouts5;
        }

        public String getCheckouts6() {
            return checkouts6;
        }

        public String getCheckouts7() {
            return checkouts7;
        }

        public String getCheckouts8() {
            return checkouts8;
        }
    }
}
