/*
 * Gson-filled reply with a raw status, a message and the property addresses of a store, each an id
 * and a name; a missing addrs key leaves the list null.
 */
package net.quavaro.hosting.home.bean;

import java.util.List;

/**
 * Reply of Config.GETADDRESS: the property addresses of one store.
 */
public class WuyeListBean {
    private int status;
    private String msg;
    private List<AddrsBean> addrs;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public List<AddrsBean> getAddrs() {
        return addrs;
    }

    public static class AddrsBean {
        private String addrId;
        private String addrName;

        public String getAddrId() {
            return addrId;
        }

        public String getAddrName() {
            return addrName;
        }
    }
}
