package com.belvatix.models;

import java.util.ArrayList;

/**
 * Pairs a row type constant with a list of users, so that a list adapter can choose a row layout
 * for each entry. The five type constants have distinct values from 0 to 4.
 */
public class RecycleModel {

    public static final int HEADER_TYPE = 1;
    public static final int QUICK_VIEW_TYPE = 3;
    public static final int ITEM_TYPE = 0;
    public static final int PROGRESS_VIEW = 4;
    public static  final int ITEM_PROMOTION = 2;

    /**
     * Expected to be one of the constants above.
     */
    public int type;
    public ArrayList<User> users;

    public  RecycleModel(int type, ArrayList<User> users){
        this.type= type;
        this.users= users;
    }
}
