/*
 * Holds a contract detail in three independent parts: housing for the property, tenants for the
 * lease and payment values, and result for the follow-up entries. All nested classes keep strings
 * and expose only getters, so the object is read-only after it is built. Any of the three parts
 * may be null when absent, and the follow-up list can be null rather than empty.
 */
package net.quavaro.hosting.datareport.bean;

import java.util.List;

/**
 * 合租到期合同（租客）详情：房源、租客和跟进记录。
 */
public class Bean_DetailCotenant {
    /**
     * housing and tenants are read independently, and either can be null while the other is set,
     * so each getter's result needs its own check.
     */
    private HousingBean housing;
    private TenantsBean tenants;
    private List<ResultBean> result;

    public HousingBean getHousing() {
        return housing;
    }

    public TenantsBean getTenants() {
        return tenants;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public static class HousingBean {
        private String grouping;
        private String store;
        private String propertyAdrr;
        private String houseNumber;
        private String houseArea;
        private String houseDoor;

        public String getGrouping() {
            return grouping;
        }

        public String getStore() {
            return store;
        }

        public String getPropertyAdrr() {
            return propertyAdrr;
        }

        public String getHouseNumber() {
            return houseNumber;
        }

        public String getHouseArea() {
            return houseArea;
        }

        public String getHouseDoor() {
            return houseDoor;
        }
    }

    public static class TenantsBean {
        private String registerName;
        private String phone;
        private String remark2;
        /**
         * The lease fields of TenantsBean use camelCase (paymentMethods, leaseStarttime,
         * leaseEndtime, rentsMoney, depositMoney). Bean_DerailFocus.ResultBean names the same kind
         * of data payment_methods, lease_starttime, rents_money and deposit_money.
         */
        private String paymentMethods;
        private String financeWay;
        private String salesmanName;
        private String name;
        private String leaseStarttime;
        private String leaseEndtime;
        private String rentsMoney;
        private String depositMoney;

        public String getRegisterName() {
            return registerName;
        }

        public String getPhone() {
            return phone;
        }

        public String getRemark2() {
            return remark2;
        }

        public String getPaymentMethods() {
            return paymentMethods;
        }

        public String getFinanceWay() {
            return financeWay;
        }

        public String getSalesmanName() {
            return salesmanName;
        }

        public String getName() {
            return name;
        }

        public String getLeaseStarttime() {
            return leaseStarttime;
        }

        public String getLeaseEndtime() {
            return leaseEndtime;
        }

        public String getRentsMoney() {
            return rentsMoney;
        }

        public String getDepositMoney() {
            return depositMoney;
        }
    }

    /**
     * These are the same eight follow-up fields as Bean_DerailFocus's FollowUpInofBean, held here
     * at the top level in result instead of inside a record object. This class has no setters.
     */
    public static class ResultBean {
        private String id;
        private String type;
        private String memoContent;
        private String companyid;
        private String registerTime;
        private String registerName;
        private String registerId;
        private String tag;

        public String getId() {
            return id;
        }

        public String getType() {
            return type;
        }

        public String getMemoContent() {
            return memoContent;
        }

        public String getCompanyid() {
            return companyid;
        }

        public String getRegisterTime() {
            return registerTime;
        }

        public String getRegisterName() {
            return registerName;
        }

        public String getRegisterId() {
            return registerId;
        }

        public String getTag() {
            return tag;
        }
    }
}
