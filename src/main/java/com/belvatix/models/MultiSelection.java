/*
 * Parcelable option holding an id, a name and a checked flag, so that selections can pass between
 * Android components. The field order is id, name, flag on both the write side and the read side.
 */
package com.belvatix.models;

import android.os.Parcel;
import android.os.Parcelable;

public class MultiSelection implements Parcelable {

    public String id;
    public String name;
    public boolean isChecked;

    protected MultiSelection(Parcel in) {
        id = in.readString();
        name = in.readString();
        // The flag travels as one byte, 1 for true and 0 for false, and any non-zero byte reads
        // back as true.
        isChecked = in.readByte() != 0;
    }

    public static final Creator<MultiSelection> CREATOR = new Creator<MultiSelection>() {
        @Override
        public MultiSelection createFromParcel(Parcel in) {
            return new MultiSelection(in);
        }

        @Override
        public MultiSelection[] newArray(int size) {
            return new MultiSelection[size];
        }
    };

    /**
     * No-argument constructor for building an option field by field.
     */
    public MultiSelection(){

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeByte((byte) (isChecked ? 1 : 0));
    }
}
