/*
 * Parcelable holder for a user's id, name and head picture URL, so users can pass through Intents
 * and Bundles. writeToParcel and the Parcel constructor must handle the three strings in the same
 * order, or the values land in the wrong fields.
 */
package net.quavaro.hosting.workdialog.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A staff member as the approval replies give it: {userid, username, headUrl}.
 */
public class User implements Parcelable {

    private String userid;
    private String username;
    private String headUrl;

    public User() {
    }

    public User(String userid, String username, String headUrl) {
        this.userid = userid;
        this.username = username;
        this.headUrl = headUrl;
    }

    /**
     * Reads userid, username, headUrl in the same order writeToParcel writes them.
     */
    protected User(Parcel in) {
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

    /**
     * ArrayAdapter shows and filters users by this text.
     */
    @Override
    public String toString() {
        return username;
    }

    @Override
    public int describeContents() {
        // 0 because the parcel holds only strings, with no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userid);
        dest.writeString(username);
        dest.writeString(headUrl);
    }

    /**
     * Parcelable looks up this static CREATOR to rebuild single users and arrays of them.
     */
    public static final Creator<User> CREATOR = new Creator<User>() {
        @Override
        public User createFromParcel(Parcel in) {
            return new User(in);
        }

        @Override
        public User[] newArray(int size) {
            return new User[size];
        }
    };
}
