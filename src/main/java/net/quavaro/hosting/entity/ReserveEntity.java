/*
 * Holds one row of the reserved-house list. Every field is text with a getter only, so a
 * reflective JSON reader fills the values and callers only read them; fields the data lacks stay
 * null.
 */
package net.quavaro.hosting.entity;

/**
 * 预定房源列表的一行. time is in milliseconds as text.
 */
public class ReserveEntity {
    private String houses;
    private String building;
    private String cell;
    private String housenumber;
    private String stroe;
    private String housetype;
    private String buildingarea;
    /**
     * Milliseconds kept as a string. A caller must parse it to a number before formatting it as a
     * date, and must handle null or non-numeric text itself.
     */
    private String time;
    private String price;
    private String properttype;
    private String noise;
    private String trusteeshiptype;
    private String url;
    private String status;

    public String getHouses() {
        return houses;
    }

    public String getBuilding() {
        return building;
    }

    public String getCell() {
        return cell;
    }

    public String getHousenumber() {
        return housenumber;
    }

    public String getStroe() {
        return stroe;
    }

    public String getHousetype() {
        return housetype;
    }

    public String getBuildingarea() {
        return buildingarea;
    }

    public String getTime() {
        return time;
    }

    public String getPrice() {
        return price;
    }

    public String getProperttype() {
        return properttype;
    }

    public String getNoise() {
        return noise;
    }

    public String getTrusteeshiptype() {
        return trusteeshiptype;
    }

    public String getUrl() {
        return url;
    }

    public String getStatus() {
        return status;
    }
}
