/*
 * Gson-filled reply with a raw status, a message and the rooms of a house, each an id and a
 * number; the rooms arrive under houseNumbers, so that field name must stay as it is to match the
 * JSON.
 */
package net.quavaro.hosting.home.bean;

import java.util.List;

/**
 * Reply of Config.GETROOMNUMBER: the rooms of one house (under the key houseNumbers).
 */
public class RoomListBean {
    private int status;
    private String msg;
    private List<RoomNUmberBean> houseNumbers;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public List<RoomNUmberBean> getHouseNumbers() {
        return houseNumbers;
    }

    public static class RoomNUmberBean {
        private String roomId;
        private String roomNumer;

        public String getRoomId() {
            return roomId;
        }

        public String getRoomNumer() {
            return roomNumer;
        }
    }
}
