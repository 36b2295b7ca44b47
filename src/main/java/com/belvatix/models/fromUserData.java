/*
 * Parcelable set of a sender's details: name, department and post ids, phone, email, landline,
 * district id and user id, all as strings. GRequest and data each carry one as a nested value. The
 * Parcel constructor reads the nine strings in the same order that writeToParcel writes them.
 * Adding a field means appending it at the same place on both sides, or every later value lands in
 * the wrong field.
 */
package com.belvatix.models;

import android.os.Parcel;
import android.os.Parcelable;

public class fromUserData implements Parcelable {
    public String full_name;
    public String dept_id;
    public String sub_dept_id;
    public String mobile_num;
    public String post_id;
    public String email;
    public String office_landline_num;
    public String current_dist_id;
    public String user_id;


    /**
     * Read order must match writeToParcel exactly.
     */
    protected fromUserData(Parcel in) {
        full_name = in.readString();
        dept_id = in.readString();
        sub_dept_id = in.readString();
        mobile_num = in.readString();
        post_id = in.readString();
        email = in.readString();
        office_landline_num = in.readString();
        current_dist_id = in.readString();
        user_id = in.readString();
    }

    /**
     * Used by readValue in GRequest and data to rebuild the nested sender through the Parcel
     * constructor.
     */
    public static final Creator<fromUserData> CREATOR = new Creator<fromUserData>() {
        @Override
        public fromUserData createFromParcel(Parcel in) {
            return new fromUserData(in);
        }

        @Override
        public fromUserData[] newArray(int size) {
            return new fromUserData[size];
        }
    };

    /**
     * No-argument constructor for building the details field by field.
     */
    public fromUserData() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes in the order the Parcel constructor reads.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(full_name);
        dest.writeString(dept_id);
        dest.writeString(sub_dept_id);
        dest.writeString(mobile_num);
        dest.writeString(post_id);
        dest.writeString(email);
        dest.writeString(office_landline_num);
        dest.writeString(current_dist_id);
        dest.writeString(user_id);
    }
}
