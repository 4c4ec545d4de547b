/*
 * Holds one staff member picked for a role on a form. The same object can go into an Intent as a
 * Parcelable and into saved state as a Serializable. All five fields are Strings and start as
 * null. The Parcel constructor and writeToParcel must keep one shared field order: id, realname,
 * apartment, rolename, url.
 */
package net.quavaro.hosting.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * A staff member picked as checker, salesman or approver: id, name, department, role and head
 * photo url. Travels in intents (Parcelable) and in saved state (Serializable).
 */
public class TaskManEntity implements Parcelable, Serializable {

    private String id;
    private String realname;
    /** 部门 */
    private String apartment;
    /** 角色 */
    private String rolename;
    /** 头像 */
    private String url;

    /**
     * Creates an empty entry for a picker or a JSON reader to fill through the setters. Every
     * field stays null until it is set.
     */
    public TaskManEntity() {
    }

    /**
     * Reads the fields back by position. This order must match writeToParcel, or values shift into
     * the wrong fields without any error.
     */
    protected TaskManEntity(Parcel in) {
        id = in.readString();
        realname = in.readString();
        apartment = in.readString();
        rolename = in.readString();
        url = in.readString();
    }

    /**
     * Android finds this by the field name CREATOR when it rebuilds the object from a Parcel.
     */
    public static final Creator<TaskManEntity> CREATOR = new Creator<TaskManEntity>() {
        @Override
        public TaskManEntity createFromParcel(Parcel in) {
            return new TaskManEntity(in);
        }

        @Override
        public TaskManEntity[] newArray(int size) {
            return new TaskManEntity[size];
        }
    };

    @Override
    public int describeContents() {
        // 0, because only strings are parcelled and no field is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(realname);
        dest.writeString(apartment);
        dest.writeString(rolename);
        dest.writeString(url);
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    /**
     * Department and role can be set here, but the class offers no getter for them. They are read
     * back only through the parcel or the serialized form.
     */
    public void setApartment(String apartment) {
        this.apartment = apartment;
    }

    public void setRolename(String rolename) {
        this.rolename = rolename;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
