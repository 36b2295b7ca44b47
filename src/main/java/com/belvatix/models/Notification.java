/*
 * Parcelable notification with sender and receiver names, gender, message, time, image and an int
 * type. writeToParcel puts type third, between receiver_name and message, and the Parcel
 * constructor reads it in that same slot. Reordering only one side would shift every later string
 * into the wrong field.
 */
package com.belvatix.models;

import android.os.Parcel;
import android.os.Parcelable;

public class Notification implements Parcelable {

    public String sender_name;
    public String receiver_name;
    public String gender;
    public String message;
    public String updated_time;
    public String profile_image;
    public int type;


    public Notification(){

    }

    /**
     * The read order must match writeToParcel exactly: two strings, the int, then four strings.
     */
    protected Notification(Parcel in) {
        sender_name = in.readString();
        receiver_name = in.readString();
        type= in.readInt();
        message = in.readString();
        gender = in.readString();
        updated_time = in.readString();
        profile_image = in.readString();
    }




    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order sets the order in which the constructor above reads.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(sender_name);
        dest.writeString(receiver_name);
        dest.writeInt(type);
        dest.writeString(message);
        dest.writeString(gender);
        dest.writeString(updated_time);
        dest.writeString(profile_image);

    }


    public static final Creator<Notification> CREATOR = new Creator<Notification>() {
        @Override
        public Notification createFromParcel(Parcel in) {
            return new Notification(in);
        }

        @Override
        public Notification[] newArray(int size) {
            return new Notification[size];
        }
    };
}
