/*
 * Approver record read from JSON and passed between screens as a Parcelable; the no-argument
 * constructor and the setters build it directly, and the Parcel constructor rebuilds it.
 */
package net.quavaro.hosting.home.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A template approver as getApplyMenu gives it: {userid, username, headUrl}.
 */
public class UserJson implements Parcelable {

    private String userid;
    private String username;
    private String headUrl;

    public UserJson() {
    }

    /**
     * Reads in the same order writeToParcel writes, userid then username then headUrl; changing
     * one order without the other mixes the fields up.
     */
    protected UserJson(Parcel in) {
        userid = in.readString();
        username = in.readString();
        headUrl = in.readString();
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are set.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userid);
        dest.writeString(username);
        dest.writeString(headUrl);
    }

    /**
     * Android looks up this static CREATOR to rebuild parcelled objects and arrays of them.
     */
    public static final Creator<UserJson> CREATOR = new Creator<UserJson>() {
        @Override
        public UserJson createFromParcel(Parcel in) {
            return new UserJson(in);
        }

        @Override
        public UserJson[] newArray(int size) {
            return new UserJson[size];
        }
    };
}
