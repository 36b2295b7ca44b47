/*
 * Parcelable request record linking a sender id and a receiver id, with an acceptance marker and
 * the sender's details nested as a fromUserData. The four strings are written and read in one
 * order, and the nested object follows them through writeValue and readValue.
 */
package com.belvatix.models;

import android.os.Parcel;
import android.os.Parcelable;

public class data implements Parcelable {

    public String request_id;
    public String to_user_id;
    public String from_user_id;
    public String is_request_accepted;
    public fromUserData fromUserData;

    /**
     * Reads the strings in write order before the nested object.
     */
    protected data(Parcel in) {
        request_id = in.readString();
        to_user_id = in.readString();
        from_user_id = in.readString();
        is_request_accepted = in.readString();
        // readValue needs fromUserData's class loader to rebuild the nested object. A null written
        // by writeValue reads back as null.
        fromUserData = (com.belvatix.models.fromUserData) in.readValue(com.belvatix.models.fromUserData.class.getClassLoader());
    }

    public static final Creator<data> CREATOR = new Creator<data>() {
        @Override
        public data createFromParcel(Parcel in) {
            return new data(in);
        }

        @Override
        public data[] newArray(int size) {
            return new data[size];
        }
    };

    /**
     * No-argument constructor for building a record field by field.
     */
    public data(){}

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(request_id);
        dest.writeString(to_user_id);
        dest.writeString(from_user_id);
        dest.writeString(is_request_accepted);
        // writeValue tags the value with its type, which readValue uses. It must stay last to
        // match the constructor.
        dest.writeValue(fromUserData);
    }
}
