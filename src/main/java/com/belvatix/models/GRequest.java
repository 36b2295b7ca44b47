/*
 * Parcelable record of a request: who it went to, a message, an image, its status and date, with
 * the sender's details nested as a fromUserData. The Parcel constructor must read fields in
 * exactly the order writeToParcel writes them. Inserting a field on only one side shifts every
 * value after it.
 */
package com.belvatix.models;

import android.os.Parcel;
import android.os.Parcelable;

public class GRequest implements Parcelable {

    public String approval_id;
    public String to_user_id;
    public String to_user_name;
    public String private_message;
    public String image_url;
    public String status;
    public String created_date;
    public fromUserData fromUserData;

    /**
     * Reads the seven strings in write order, then the nested sender.
     */
    protected GRequest(Parcel in) {
        approval_id = in.readString();
        to_user_id = in.readString();
        to_user_name = in.readString();
        private_message = in.readString();
        image_url = in.readString();
        status = in.readString();
        created_date = in.readString();
        // readValue needs fromUserData's class loader to rebuild the nested object. A null written
        // by writeValue comes back as null.
        fromUserData = (com.belvatix.models.fromUserData) in.readValue(com.belvatix.models.fromUserData.class.getClassLoader());
    }

    public static final Creator<GRequest> CREATOR = new Creator<GRequest>() {
        @Override
        public GRequest createFromParcel(Parcel in) {
            return new GRequest(in);
        }

        @Override
        public GRequest[] newArray(int size) {
            return new GRequest[size];
        }
    };

    /**
     * No-argument constructor for building an instance field by field.
     */
    public GRequest(){}

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(approval_id);
        dest.writeString(to_user_id);
        dest.writeString(to_user_name);
        dest.writeString(private_message);
        dest.writeString(image_url);
        dest.writeString(status);
        dest.writeString(created_date);
        // writeValue stores a type marker before the nested object, which readValue in the
        // constructor relies on. It must remain the last value written.
        dest.writeValue(fromUserData);
    }
}
