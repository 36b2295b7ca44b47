/*
 * Parcelable user profile holding identity, contact, department, location, request, promotion and
 * online-status fields, so that one user can travel between Android components. writeToParcel and
 * the Parcel constructor list the parcelled fields in one shared order, with three int fields
 * mixed in among the strings. Parcel values carry no names, so that order is the only link between
 * the two sides. general_promotional_image and general_promotional_url are never written, so a
 * copy rebuilt from a parcel has them null.
 */
package com.belvatix.models;

import android.os.Parcel;
import android.os.Parcelable;

public class User implements Parcelable{

    public String id;
    public String full_name;
    public String gender;
    public String dob;
    public String mobile_num;
    public String email;
    public String office_land_line_num;
    public String department;
    public String dept_id;
    public String sub_dept_id;
    public String post_id;
    public String card_image;
    /**
     * An int in the parcel, read with readInt at its own slot. Reading it with readString would
     * shift everything after it.
     */
    public int approval_id;
    public String dept_name;
    public String sub_dept_name;
    public String inner_sub_dept_name;
    public String post;
    public String current_country;
    public String current_state;
    public String state_name;
    public String current_district;
    public String current_dist_id;
    public String current_latitude;
    public String current_longitude;
    public String wtt_state_name;
    public String wtt_dist_name;
    public String wtt_district;
    public String wtt_latitude;
    public String wtt_longitude;
    public String latitude;
    public String longitude;
    public String unique_id;
    public String designation;
    public String date_of_reg;
    public String status;
    public String is_verified;
    public String is_request_accepted;
    /**
     * An int in the parcel, like approval_id and type.
     */
    public int is_shown_to_user;
    public String profile_image;
    public String is_dp;
    public String request_id;
    public String password;
    public String blocker_id;

    public String connectionCount;
    public String requestCount;
    public String is_card;

    public String message;
    public String message_time;

    public String promotional_image;
    public String promotional_text;
    public String promotional_link;

    public String promotional_url;

    /**
     * An int, read and written with readInt and writeInt between sub_dept_name and
     * connectionCount.
     */
    public int type;

    public String last_seen_status;
    public String online_status;
    public String railway_category;

    public String sub_division;

    /**
     * These two fields are not in the parcel, so they are lost when a User is rebuilt from one.
     */
    public String general_promotional_image;
    public String general_promotional_url;

    public String first_name;
    public String last_name;
    public String district_name;

    /**
     * No-argument constructor for building a user field by field.
     */
    public User(){

    }

    /**
     * Reads values in exactly the order writeToParcel writes them. To add a field, append it at
     * the same point on both sides, for example after sub_division, so that the earlier slots stay
     * aligned.
     */
    protected User(Parcel in) {
        id = in.readString();
        full_name = in.readString();
        gender = in.readString();
        dob = in.readString();
        mobile_num = in.readString();
        email = in.readString();
        office_land_line_num = in.readString();
        department = in.readString();
        post = in.readString();
        current_district = in.readString();
        current_state = in.readString();
        current_country = in.readString();
        wtt_district = in.readString();
        date_of_reg = in.readString();
        is_verified = in.readString();
        password= in.readString();
        latitude = in.readString();
        current_latitude = in.readString();
        current_longitude = in.readString();
        wtt_latitude = in.readString();
        wtt_longitude = in.readString();
        longitude = in.readString();
        // First of the three readInt calls. Each one pairs with a writeInt at the same position in
        // writeToParcel.
        is_shown_to_user = in.readInt();
        status = in.readString();
        dept_id = in.readString();
        sub_dept_id = in.readString();
        post_id = in.readString();
        designation = in.readString();
        card_image = in.readString();
        current_dist_id = in.readString();
        approval_id = in.readInt();
        request_id= in.readString();
        is_request_accepted = in.readString();
        profile_image = in.readString();
        first_name = in.readString();
        last_name = in.readString();
        district_name = in.readString();
        dept_name= in.readString();
        sub_dept_name= in.readString();
        // The third int slot, matching writeInt(type) on the write side.
        type= in.readInt();

        connectionCount= in.readString();
        requestCount= in.readString();
        inner_sub_dept_name= in.readString();

        message= in.readString();
        message_time= in.readString();

        wtt_dist_name= in.readString();
        unique_id= in.readString();
        blocker_id= in.readString();

        promotional_image= in.readString();
        promotional_text= in.readString();
        promotional_link= in.readString();

        wtt_state_name= in.readString();
        state_name= in.readString();
        railway_category= in.readString();
        promotional_url= in.readString();
        is_card= in.readString();
        is_dp= in.readString();

        // Last values read, which must stay in step with the final three writes.
        last_seen_status= in.readString();
        online_status= in.readString();
        sub_division= in.readString();


    }

    /**
     * Rebuilds a User through the protected Parcel constructor, and sizes arrays for parceled
     * lists.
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



    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields in the order the Parcel constructor reads them. Any reordering here must
     * be made there too.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(full_name);
        dest.writeString(gender);
        dest.writeString(dob);
        dest.writeString(mobile_num);
        dest.writeString(email);
        dest.writeString(office_land_line_num);
        dest.writeString(department);
        dest.writeString(post);
        dest.writeString(current_district);
        dest.writeString(current_state);
        dest.writeString(current_country);
        dest.writeString(wtt_district);
        dest.writeString(date_of_reg);
        dest.writeString(is_verified);
        dest.writeString(password);
        dest.writeString(latitude);
        dest.writeString(current_latitude);
        dest.writeString(current_longitude);
        dest.writeString(wtt_latitude);
        dest.writeString(wtt_longitude);
        dest.writeString(longitude);
        // The int-typed fields use writeInt, matching readInt at the same slot in the constructor.
        dest.writeInt(is_shown_to_user);
        dest.writeString(status);
        dest.writeString(dept_id);
        dest.writeString(sub_dept_id);
        dest.writeString(post_id);
        dest.writeString(designation);
        dest.writeString(card_image);
        dest.writeString(current_dist_id);
        dest.writeInt(approval_id);
        dest.writeString(request_id);
        dest.writeString(is_request_accepted);
        dest.writeString(profile_image);
        dest.writeString(first_name);
        dest.writeString(last_name);
        dest.writeString(district_name);
        dest.writeString(dept_name);
        dest.writeString(sub_dept_name);
        dest.writeInt(type);

        dest.writeString(connectionCount);
        dest.writeString(requestCount);
        dest.writeString(inner_sub_dept_name);

        dest.writeString(message);
        dest.writeString(message_time);

        dest.writeString(wtt_dist_name);
        dest.writeString(unique_id);
        dest.writeString(blocker_id);

        dest.writeString(promotional_image);
        dest.writeString(promotional_text);
        dest.writeString(promotional_link);

        dest.writeString(wtt_state_name);
        dest.writeString(state_name);
        dest.writeString(railway_category);
        dest.writeString(promotional_url);
        dest.writeString(is_card);
        dest.writeString(is_dp);

        // The final values written, which sub_division ends and the constructor reads last.
        dest.writeString(last_seen_status);
        dest.writeString(online_status);
        dest.writeString(sub_division);
    }
}
