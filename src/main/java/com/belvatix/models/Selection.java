/*
 * Parcelable list choice carrying an id, a name, a zone id and two sub-category markers. The
 * markers are kept as strings and are not parsed here. Both parcel methods handle the five strings
 * in the same order: id, name, has_inner_sub_category, has_sub_category, zone_id. Each side must
 * change together with the other.
 */
package com.belvatix.models;

import android.os.Parcel;
import android.os.Parcelable;

public class Selection implements Parcelable {

    public String id;
    public String name;
    public String has_inner_sub_category;
    public String has_sub_category;
    public String zone_id;

    /**
     * Reads in writeToParcel's order, and each string comes back null if it was written as null.
     */
    protected Selection(Parcel in) {
        id = in.readString();
        name = in.readString();
        has_inner_sub_category = in.readString();
        has_sub_category = in.readString();
        zone_id = in.readString();
    }

    public static final Creator<Selection> CREATOR = new Creator<Selection>() {
        @Override
        public Selection createFromParcel(Parcel in) {
            return new Selection(in);
        }

        @Override
        public Selection[] newArray(int size) {
            return new Selection[size];
        }
    };

    /**
     * No-argument constructor for building a choice field by field.
     */
    public Selection(){

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(has_inner_sub_category);
        dest.writeString(has_sub_category);
        dest.writeString(zone_id);
    }
}
