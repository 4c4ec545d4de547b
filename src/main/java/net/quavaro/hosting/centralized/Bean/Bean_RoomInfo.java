package net.quavaro.hosting.centralized.Bean;

/**
 * One room of a house with its tenant, as the meter reading lists take it: the room, its number,
 * the tenant's id and name, the tenant type ("roomer") and the house.
 */
public class Bean_RoomInfo {
    public String roomid;
    public String roomNumber;
    public String tenantsId;
    public String name;
    public String type;
    public String houseId;

    public Bean_RoomInfo(String roomid, String roomNumber, String tenantsId, String name, String type, String houseId) {
        this.roomid = roomid;
        this.roomNumber = roomNumber;
        this.tenantsId = tenantsId;
        this.name = name;
        this.type = type;
        this.houseId = houseId;
    }
}
