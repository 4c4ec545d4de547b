/*
 * Gson-filled reply with a raw status, a message and a list of house numbers, each with an address
 * id, a name and a housing type.
 */
package net.quavaro.hosting.home.bean;

import java.util.List;

/**
 * Reply of Config.GETHOUSENUMBER: the house numbers of one property.
 */
public class MenpaiListBean {
    /**
     * Kept as a raw number; callers decide which value counts as success.
     */
    private int status;
    private String msg;
    private List<HouseNumbersBean> houseNumbers;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public List<HouseNumbersBean> getHouseNumbers() {
        return houseNumbers;
    }

    public static class HouseNumbersBean {
        private String addrId;
        private String addrName;
        private String housingtype;

        public String getAddrId() {
            return addrId;
        }

        public String getAddrName() {
            return addrName;
        }

        public String getHousingtype() {
            return housingtype;
        }
    }
}
