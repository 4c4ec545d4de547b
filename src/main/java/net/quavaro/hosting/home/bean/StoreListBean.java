/*
 * Gson-filled reply with a raw status, a message and the stores under the key citys, each an id
 * and a name; field names must match the JSON keys as spelled.
 */
package net.quavaro.hosting.home.bean;

import java.util.List;

/**
 * Reply of Config.GETSTORE: the stores of one city.
 */
public class StoreListBean {
    private int status;
    private String msg;
    private List<CitysBean> citys;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public List<CitysBean> getCitys() {
        return citys;
    }

    public static class CitysBean {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
