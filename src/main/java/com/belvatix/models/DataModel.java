package com.belvatix.models;

/**
 * One navigation drawer entry: an icon resource and a name.
 */
public class DataModel {

    public int icon;
    public String name;

    public DataModel(int icon, String name) {
        this.icon = icon;
        this.name = name;
    }
}
