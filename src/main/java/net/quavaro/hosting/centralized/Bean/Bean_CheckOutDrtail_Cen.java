/*
 * Holds a centralized checkout record as parsed from a JSON reply. The top level carries the
 * status code and the message and nests the record in result. Every field of the record is a
 * string read back through its getter. Neither class has setters or constructors, so the values
 * come only from parsing, and nothing here converts, checks or computes them.
 */
package net.quavaro.hosting.centralized.Bean;

/**
 * A centralized checkout record (AppChekcOutController/getCheckOut, type focus), read with Gson.
 * code "1" means the record could not be read and msg says why.
 */
public class Bean_CheckOutDrtail_Cen {

    /**
     * An absent key leaves a field null, so compare with the constant first, as in
     * "1".equals(getCode()).
     */
    private String code;
    private String msg;
    /**
     * Null when the reply carries no result object; check it before reading any record field.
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
     * checkOutType is the shown kind of checkout; checkoutType "1" means the record is to be
     * reviewed, and approve is "0" passed, "1" refused, "2" not yet reviewed.
     */
    public static class ResultBean {
        private String tenantsName;
        /**
         * Money amounts are kept as the strings the server sent. Any sum must parse them first and
         * must handle an empty or absent value before parsing.
         */
        private String depositMoney;
        /**
         * Lease start, lease end and checkout time are kept as received; no date conversion
         * happens in this class.
         */
        private String leaseStarttime;
        private String leaseEndtime;
        private String checkOutTime;
        private String checkOutType;
        private String whyCheck;
        private String water;
        private String electricity;
        private String gas;
        private String contentfeetime;
        private String watermoney;
        private String electricitymoney;
        private String gasmoney;
        private String managementmoney;
        private String wastemoney;
        private String compensation;
        private String cleanmoney;
        private String violateprofitmoney;
        private String exceedmoney;
        private String othermoney;
        /**
         * backmoney and truebackmoney are separate keys from the server; neither is derived from
         * the other here.
         */
        private String backmoney;
        private String truebackmoney;
        private String checkoutremark;
        /**
         * checkoutType differs from checkOutType only in the case of one letter, so each maps to
         * its own JSON key. Mixing up their getters reads the wrong value.
         */
        private String checkoutType;
        private String checkuserid;
        private String approvalopinion;
        /**
         * The codes "0", "1" and "2" described above are compared as text, not as numbers.
         */
        private String approve;
        private String registerId;
        /**
         * The four image fields hold whatever string the server sends for each picture; nothing
         * here splits or loads them.
         */
        private String conditionImg;
        private String gasImg;
        private String waterImg;
        private String electricityImg;
        /**
         * checkouts1 to checkouts8 map one to one to keys of the same names and are read only
         * through their getters.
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

        /**
         * Returns the field with the capital O, the shown kind of checkout.
         */
        public String getCheckOutType() {
            return checkOutType;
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

        public String getContentfeetime() {
            return contentfeetime;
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

        public String getViolateprofitmoney() {
            return violateprofitmoney;
        }

        public String getExceedmoney() {
            return exceedmoney;
        }

        public String getOthermoney() {
            return othermoney;
        }

        public String getBackmoney() {
            return backmoney;
        }

        public String getTruebackmoney() {
            return truebackmoney;
        }

        public String getCheckoutremark() {
            return checkoutremark;
        }

        /**
         * Returns the field with the lowercase t, the review flag, not checkOutType.
         */
        public String getCheckoutType() {
            return checkoutType;
        }

        public String getCheckuserid() {
            return checkuserid;
        }

        public String getApprovalopinion() {
            return approvalopinion;
        }

        public String getApprove() {
            return approve;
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
