/*
 * Holds one rent-out record, or a group bar of the statistics list. It can pass between screens as
 * a Parcelable. Every field is a String that starts as "", so a record built by the no-argument
 * constructor or the group constructor returns "" rather than null for anything not set. The
 * Parcel constructor and writeToParcel must list the same 30 fields in the same order, because a
 * Parcel carries values by position and not by name. CREATOR is how Android rebuilds the object on
 * the receiving side.
 */
package net.quavaro.hosting.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 一条出房（租客签约）记录。id 为 "-1" 的是列表里的分组栏，只有 store 是分组名。
 * contract、delivery 为 "0" 表示有电子合同、交割单。
 */
public class StatisticsRentEntity implements Parcelable {

    /**
     * The "" defaults survive a reflective JSON reader that uses the no-argument constructor and
     * skips absent keys. A key present with a null value can still set a field to null.
     */
    private String id = "";
    private String houseCode = "";
    private String store = "";
    private String group = "";
    private String joePrice = "";
    private String propertyAdrr = "";
    private String houseNumber = "";
    private String roomNumber = "";
    private String name = "";
    private String phone = "";
    private String limitYear = "";
    private String paymethod = "";
    private String rentsMoney = "";
    private String dmoney = "";
    private String tenantsContractNature = "";
    private String type1 = "";
    private String tenantsSalesmanName = "";
    private String financeMechanism = "";
    private String agencyFee = "";
    private String contract = "";
    private String delivery = "";
    private String days = "";
    private String leaseStarttime = "";
    private String leaseEndtime = "";
    private String signingTime = "";
    private String tenantsId = "";
    private String housingId = "";
    private String deliveryid = "";
    private String contractid = "";
    private String contract_type = "";

    /**
     * Leaves all 30 fields at "". This is the path a JSON reader takes before it sets the keys it
     * finds.
     */
    public StatisticsRentEntity() {
    }

    /** 分组栏 */
    public StatisticsRentEntity(String groupName) {
        // For example, new StatisticsRentEntity("东区") gives id "-1" and store "东区", with the other
        // 28 fields left at "". A list adapter can therefore tell a bar from a record by the id
        // alone.
        id = "-1";
        store = groupName;
    }

    /**
     * Reads the strings back in exactly the order writeToParcel wrote them. If a field is added,
     * removed or moved in only one of the two methods, every later field gets its neighbour's
     * value, with no error raised.
     */
    protected StatisticsRentEntity(Parcel in) {
        id = in.readString();
        houseCode = in.readString();
        store = in.readString();
        group = in.readString();
        joePrice = in.readString();
        propertyAdrr = in.readString();
        houseNumber = in.readString();
        roomNumber = in.readString();
        name = in.readString();
        phone = in.readString();
        limitYear = in.readString();
        paymethod = in.readString();
        rentsMoney = in.readString();
        dmoney = in.readString();
        tenantsContractNature = in.readString();
        type1 = in.readString();
        tenantsSalesmanName = in.readString();
        financeMechanism = in.readString();
        agencyFee = in.readString();
        contract = in.readString();
        delivery = in.readString();
        days = in.readString();
        leaseStarttime = in.readString();
        leaseEndtime = in.readString();
        signingTime = in.readString();
        tenantsId = in.readString();
        housingId = in.readString();
        deliveryid = in.readString();
        contractid = in.readString();
        contract_type = in.readString();
    }

    /**
     * Android looks up this public static field by the name CREATOR to unparcel the class. Without
     * it, reading the object from an Intent or a Bundle fails at run time.
     */
    public static final Creator<StatisticsRentEntity> CREATOR = new Creator<StatisticsRentEntity>() {
        @Override
        public StatisticsRentEntity createFromParcel(Parcel in) {
            return new StatisticsRentEntity(in);
        }

        @Override
        public StatisticsRentEntity[] newArray(int size) {
            // Only allocates the array. Android fills it by calling createFromParcel for each
            // element.
            return new StatisticsRentEntity[size];
        }
    };

    @Override
    public int describeContents() {
        // 0, because no field is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(houseCode);
        dest.writeString(store);
        dest.writeString(group);
        dest.writeString(joePrice);
        dest.writeString(propertyAdrr);
        dest.writeString(houseNumber);
        dest.writeString(roomNumber);
        dest.writeString(name);
        dest.writeString(phone);
        dest.writeString(limitYear);
        dest.writeString(paymethod);
        dest.writeString(rentsMoney);
        dest.writeString(dmoney);
        dest.writeString(tenantsContractNature);
        dest.writeString(type1);
        dest.writeString(tenantsSalesmanName);
        dest.writeString(financeMechanism);
        dest.writeString(agencyFee);
        dest.writeString(contract);
        dest.writeString(delivery);
        dest.writeString(days);
        dest.writeString(leaseStarttime);
        dest.writeString(leaseEndtime);
        dest.writeString(signingTime);
        dest.writeString(tenantsId);
        dest.writeString(housingId);
        dest.writeString(deliveryid);
        dest.writeString(contractid);
        dest.writeString(contract_type);
    }

    /**
     * Check for "-1" here before showing the other fields. A group bar carries nothing but store.
     */
    public String getId() {
        return id;
    }

    public String getHouseCode() {
        return houseCode;
    }

    public String getStore() {
        return store;
    }

    public String getGroup() {
        return group;
    }

    public String getJoePrice() {
        return joePrice;
    }

    public String getPropertyAdrr() {
        return propertyAdrr;
    }

    public String getHouseNumber() {
        return houseNumber;
    }

    public String getRoomNumber() {
        return roomNumber;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getLimitYear() {
        return limitYear;
    }

    public String getPaymethod() {
        return paymethod;
    }

    public String getRentsMoney() {
        return rentsMoney;
    }

    public String getDmoney() {
        return dmoney;
    }

    public String getTenantsContractNature() {
        return tenantsContractNature;
    }

    public String getType1() {
        return type1;
    }

    public String getTenantsSalesmanName() {
        return tenantsSalesmanName;
    }

    public String getFinanceMechanism() {
        return financeMechanism;
    }

    public String getAgencyFee() {
        return agencyFee;
    }

    public String getContract() {
        return contract;
    }

    public String getDelivery() {
        return delivery;
    }

    public String getDays() {
        return days;
    }

    public String getLeaseStarttime() {
        return leaseStarttime;
    }

    public String getLeaseEndtime() {
        return leaseEndtime;
    }

    public String getSigningTime() {
        return signingTime;
    }

    public String getTenantsId() {
        return tenantsId;
    }

    public String getHousingId() {
        return housingId;
    }

    public String getDeliveryid() {
        return deliveryid;
    }

    public String getContractid() {
        return contractid;
    }

    public String getContract_type() {
        return contract_type;
    }
}
