/*
 * Wraps a single detail record in result, which is an object rather than a list. The record holds
 * contact, lease-date, payment and money values as strings, plus a nested list of follow-up
 * entries. No class here has a setter, so the object is read-only once built. An absent result or
 * an absent followUpInof comes back as null, so both need a check before use.
 */
package net.quavaro.hosting.datareport.bean;

import java.util.List;

/**
 * 集中式到期合同（租客）详情，跟进记录在 result.followUpInof。
 */
public class Bean_DerailFocus {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private String grouping;
        private String store;
        private String registerName;
        private String phone;
        private String houseArea;
        private String houseDoor;
        private String payment_methods;
        private String financeWay;
        private String salesmanName;
        private String name;
        /**
         * Lease and money fields here use snake_case names (lease_starttime, rents_money,
         * deposit_money), while Bean_DetailCotenant.TenantsBean uses camelCase names for its lease
         * and money fields. Code that handles both detail types reads them through different
         * getters.
         */
        private String lease_starttime;
        private String lease_endtime;
        private String propertyAdrr;
        private String roomNumber;
        private String limit_year;
        private String limit_month;
        private String limit_day;
        private String rents_money;
        private String deposit_money;
        /**
         * This is null when the record carries no follow-up list. FollowUpInofBean has the same
         * eight fields as the follow-up rows of Bean_DetailCotenant and
         * Bean_ExpirationOfContractDetail, but they are separate types and cannot be assigned to
         * one another.
         */
        private List<FollowUpInofBean> followUpInof;

        public String getGrouping() {
            return grouping;
        }

        public String getStore() {
            return store;
        }

        public String getRegisterName() {
            return registerName;
        }

        public String getPhone() {
            return phone;
        }

        public String getHouseArea() {
            return houseArea;
        }

        public String getHouseDoor() {
            return houseDoor;
        }

        public String getPayment_methods() {
            return payment_methods;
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

        public String getLease_starttime() {
            return lease_starttime;
        }

        public String getLease_endtime() {
            return lease_endtime;
        }

        public String getPropertyAdrr() {
            return propertyAdrr;
        }

        public String getRoomNumber() {
            return roomNumber;
        }

        public String getLimit_year() {
            return limit_year;
        }

        public String getLimit_month() {
            return limit_month;
        }

        public String getLimit_day() {
            return limit_day;
        }

        public String getRents_money() {
            return rents_money;
        }

        public String getDeposit_money() {
            return deposit_money;
        }

        public List<FollowUpInofBean> getFollowUpInof() {
            return followUpInof;
        }

        /**
         * One follow-up entry with getters only. Unlike
         * Bean_ExpirationOfContractDetail.ResultBean, it cannot be filled or edited in code.
         */
        public static class FollowUpInofBean {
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
}
