/*
 * Holds a contract detail as one housing object plus a list of follow-up entries in result.
 * HousingBean exposes getters only, while ResultBean also has a setter for every field, so
 * follow-up rows can be built or edited in code as well as read. Each getter returns its field as
 * stored, and null when unset. Money, dates and times stay strings, and nothing here parses them.
 */
package net.quavaro.hosting.datareport.bean;

import java.util.List;

/**
 * 到期合同详情（房东，及整租租客）：房源信息和跟进记录。
 */
public class Bean_ExpirationOfContractDetail {
    private HousingBean housing;
    private List<ResultBean> result;

    public HousingBean getHousing() {
        return housing;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public static class HousingBean {
        private String grouping;
        /**
         * Several values appear under two names side by side: hostingSalesmanName and
         * salesmanName, housingPhone and phone, and hostingDepositMoney and depositMoney. Each
         * pair is two separate fields, and nothing here keeps them in step or falls back from one
         * to the other.
         */
        private String hostingSalesmanName;
        private String housingPhone;
        private String salesmanName;
        private String phone;
        private String houseArea;
        private String store;
        private String houseDoor;
        private String remark2;
        private String stewardid;
        private String houseName;
        private String registerName;
        private String remark3;
        /**
         * hostingCreatetime and hostingEndtime are plain strings. No date format is checked or
         * enforced here, so any comparison or date arithmetic needs parsing first.
         */
        private String hostingCreatetime;
        private String hostingEndtime;
        private String propertyAdrr;
        private String houseNumber;
        private String hostingDepositMoney;
        private String depositMoney;
        private String joePrice;
        private String vacancyTime;
        private String fitmentDate;
        private String paymentMethod;

        public String getGrouping() {
            return grouping;
        }

        public String getHostingSalesmanName() {
            return hostingSalesmanName;
        }

        public String getHousingPhone() {
            return housingPhone;
        }

        public String getSalesmanName() {
            return salesmanName;
        }

        public String getPhone() {
            return phone;
        }

        public String getHouseArea() {
            return houseArea;
        }

        public String getStore() {
            return store;
        }

        public String getHouseDoor() {
            return houseDoor;
        }

        public String getRemark2() {
            return remark2;
        }

        public String getStewardid() {
            return stewardid;
        }

        public String getHouseName() {
            return houseName;
        }

        public String getRegisterName() {
            return registerName;
        }

        public String getRemark3() {
            return remark3;
        }

        public String getHostingCreatetime() {
            return hostingCreatetime;
        }

        public String getHostingEndtime() {
            return hostingEndtime;
        }

        public String getPropertyAdrr() {
            return propertyAdrr;
        }

        public String getHouseNumber() {
            return houseNumber;
        }

        public String getHostingDepositMoney() {
            return hostingDepositMoney;
        }

        public String getDepositMoney() {
            return depositMoney;
        }

        public String getJoePrice() {
            return joePrice;
        }

        public String getVacancyTime() {
            return vacancyTime;
        }

        public String getFitmentDate() {
            return fitmentDate;
        }

        public String getPaymentMethod() {
            return paymentMethod;
        }
    }

    /** 一条跟进记录 */
    public static class ResultBean {
        /**
         * Because every field has a setter, a row can be filled one field at a time. Fields never
         * set read as null, and calling a setter with null clears a value.
         */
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

        /**
         * Setters assign exactly what they receive, with no trimming, validation or null check, so
         * a blank or null id is stored as is.
         */
        public void setId(String id) {
            this.id = id;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setMemoContent(String memoContent) {
            this.memoContent = memoContent;
        }

        public void setCompanyid(String companyid) {
            this.companyid = companyid;
        }

        public void setRegisterTime(String registerTime) {
            this.registerTime = registerTime;
        }

        public void setRegisterName(String registerName) {
            this.registerName = registerName;
        }

        public void setRegisterId(String registerId) {
            this.registerId = registerId;
        }

        /**
         * tag is stored as given; nothing in this class reads or interprets it.
         */
        public void setTag(String tag) {
            this.tag = tag;
        }
    }
}
