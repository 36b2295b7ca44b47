package com.belvatix.util;

/**
 * App-wide constants and the few shared flags the dashboard keeps between its screens.
 */
public class Constant {

    /**
     * Base URL of the backend (no trailing slash: CommonService paths start with "/"). A setting: the
     * system property "belvatix.url", by default the backend replacement on this machine.
     */
    public static String URL = System.getProperty("belvatix.url", "http://127.0.0.1:8089");

    /**
     * Folder on external storage where the app keeps its pictures.
     */
    public static String AppNameSuper = "MutualTransfer";

    public static boolean isFirstTimeTotalRecord = true;
    public static boolean isFirstTimeProfilePer = true;
    public static int TOTAL_RECORDS = 0;

    public static class SHRED_PR {
        /**
         * The one SharedPreferences file of Util's prefs; logout clears it.
         */
        public static String SHARE_PREF = "mutual_transfer_pref";
    }
}
