/*
 * Holds one page of an expiring-contract list: paging counts, a depositMoney string, and the rows
 * in result, each a ResultBean made of string fields. Only setMemoContent writes a value; every
 * other field is read through its getter alone. An unset int reads as 0, and an unset String or
 * list reads as null. A caller must therefore null-check result before iterating and must not
 * treat a 0 count as proof that the list is empty.
 */
package net.quavaro.hosting.datareport.bean;

import java.util.List;

/**
 * 到期合同列表。集中式的结果用 totalCount / maxpage，其余用 maxCount / maxPage。
 */
public class BeanExpirationOfContract {
    /**
     * Whichever count and page pair the source leaves unset stays 0, so reading the wrong pair
     * looks like an empty result rather than an error.
     */
    private int totalCount;
    private int maxCount;
    private int maxpage;
    /**
     * maxpage and maxPage are two distinct fields whose names differ only in the case of one
     * letter, so getMaxpage and getMaxPage can return different values for the same object.
     */
    private int maxPage;
    private String depositMoney;
    private List<ResultBean> result;

    public int getTotalCount() {
        return totalCount;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public int getMaxpage() {
        return maxpage;
    }

    public int getMaxPage() {
        return maxPage;
    }

    public String getDepositMoney() {
        return depositMoney;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {
        private String grouping;
        private String roomNumber;
        private String joePrice;
        private String newContractYear;
        private String hostingSalesMan;
        private String hostingEndtime;
        private String housingPhone;
        private String houseName;
        private String memoContent;
        private String phone;
        private String name;
        /**
         * Row data comes in two spellings, such as lease_endtime and leaseEndtime or rents_money
         * and rentsMoney. Each spelling is its own field, and the one a row does not carry reads
         * as null.
         */
        private String lease_endtime;
        private String tenants_salesman_name;
        private String leaseEndtime;
        private String housingId;
        private String type1;
        private String tenantsId;
        private String roomId;
        private String store;
        private String propertyAdrr;
        private String building;
        private String houseNumber;
        private String deposit_money;
        /**
         * The limit is split into three strings, limit_year, limit_month and limit_day, and
         * nothing here combines or parses them.
         */
        private String limit_year;
        private String limit_month;
        private String limit_day;
        private String rents_money;
        private String rentsMoney;

        public String getGrouping() {
            return grouping;
        }

        public String getRoomNumber() {
            return roomNumber;
        }

        public String getJoePrice() {
            return joePrice;
        }

        public String getNewContractYear() {
            return newContractYear;
        }

        public String getHostingSalesMan() {
            return hostingSalesMan;
        }

        public String getHostingEndtime() {
            return hostingEndtime;
        }

        public String getHousingPhone() {
            return housingPhone;
        }

        public String getHouseName() {
            return houseName;
        }

        public String getMemoContent() {
            return memoContent;
        }

        public String getPhone() {
            return phone;
        }

        public String getName() {
            return name;
        }

        public String getLease_endtime() {
            return lease_endtime;
        }

        public String getTenants_salesman_name() {
            return tenants_salesman_name;
        }

        public String getLeaseEndtime() {
            return leaseEndtime;
        }

        public String getHousingId() {
            return housingId;
        }

        public String getType1() {
            return type1;
        }

        public String getTenantsId() {
            return tenantsId;
        }

        public String getRoomId() {
            return roomId;
        }

        public String getStore() {
            return store;
        }

        public String getPropertyAdrr() {
            return propertyAdrr;
        }

        public String getBuilding() {
            return building;
        }

        public String getHouseNumber() {
            return houseNumber;
        }

        public String getDeposit_money() {
            return deposit_money;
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

        public String getRentsMoney() {
            return rentsMoney;
        }

        /**
         * This is the only mutator in the file. It replaces a row's memo text in place, so any
         * list that holds this row sees the change.
         */
        public void setMemoContent(String memoContent) {
            this.memoContent = memoContent;
        }
    }
}
