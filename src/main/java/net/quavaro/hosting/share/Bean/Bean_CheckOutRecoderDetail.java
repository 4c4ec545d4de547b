/*
 * Holds one checkout record as read from the reply, with no logic of its own. The outer object
 * carries the code and message and wraps a single ResultBean whose getters return the stored
 * values unchanged. Every field is a String, amounts and dates included, so callers must parse
 * values before adding sums or comparing times. Any value never filled in is null rather than zero
 * or empty.
 */
package net.quavaro.hosting.share.Bean;

/**
 * The reply of CHECKOUTRECODERDETAIL for a shared-room checkout: code "1" is an error (msg says
 * why), else result is the record. checkoutType "1" marks a record with a review; approve is "0"
 * passed, "1" rejected, "2" not yet reviewed.
 */
public class Bean_CheckOutRecoderDetail {
    /**
     * Compared as text. Nothing in this class checks it, so a caller must test it before trusting
     * result.
     */
    private String code;
    private String msg;
    /**
     * A single record, not a list. It stays null until a value is assigned, so read code before
     * result.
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

    /** The checkout: lease, readings, refunds and deductions, review, and photo addresses. */
    public static class ResultBean {
        /**
         * Lease part: the tenant name, the deposit, and the lease start and end, all kept as the
         * text that arrived.
         */
        private String tenantsName;
        private String depositMoney;
        private String leaseStarttime;
        private String leaseEndtime;
        private String checkOutTime;
        /**
         * checkOutType and checkoutType differ only in case; they are two separate fields with
         * separate getters. The review marker is checkoutType, so mixing the two up reads the
         * wrong value.
         */
        private String checkOutType;
        private String checkoutType;
        private String whyCheck;
        /**
         * Meter readings at checkout, kept apart from the charges for the same utilities further
         * down.
         */
        private String water;
        private String electricity;
        private String gas;
        /**
         * Refunds to the tenant, split into deposit, rent, advance and other. backmoney is a field
         * of its own beside them, and nothing here checks that the parts add up to it.
         */
        private String backDepositMoney;
        private String backRentsMoney;
        private String backAdvanceMoney;
        private String backOther;
        private String backmoney;
        /**
         * Deductions, one field per charge. Being text, values such as "12.50" and "3" must be
         * parsed before summing; string concatenation would give "12.503".
         */
        private String watermoney;
        private String electricitymoney;
        private String gasmoney;
        private String managementmoney;
        private String wastemoney;
        private String compensation;
        private String cleanmoney;
        private String deductionsother;
        private String exceedmoney;
        private String othermoney;
        /**
         * The final refund as it arrived; it is not computed here from the refund and deduction
         * fields above.
         */
        private String truebackmoney;
        /**
         * Review part: the reviewer id, the approve code and the reviewer's opinion text.
         */
        private String checkuserid;
        private String approve;
        private String approvalopinion;
        private String registerId;
        /**
         * Photo addresses for the room condition and the three meters. They are strings only, and
         * nothing here loads them.
         */
        private String conditionImg;
        private String gasImg;
        private String waterImg;
        private String electricityImg;
        /**
         * Eight further string slots with one getter each and no rule tying them to each other.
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

        public String getDepositMoney() {
            return depositMoney;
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

        public String getWater() {
            return water;
        }

        public String getElectricity() {
            return electricity;
        }

        public String getGas() {
            return gas;
        }

        public String getBackDepositMoney() {
            return backDepositMoney;
        }

        public String getBackRentsMoney() {
            return backRentsMoney;
        }

        public String getBackAdvanceMoney() {
            return backAdvanceMoney;
        }

        public String getBackOther() {
            return backOther;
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

        public String getWastemoney() {
            return wastemoney;
        }

        public String getCompensation() {
            return compensation;
        }

        public String getCleanmoney() {
            return cleanmoney;
        }

        public String getDeductionsother() {
            return deductionsother;
        }

        public String getExceedmoney() {
            return exceedmoney;
        }

        public String getOthermoney() {
            return othermoney;
        }

        public String getTruebackmoney() {
            return truebackmoney;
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
