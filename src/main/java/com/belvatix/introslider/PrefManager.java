/*
 * Stores two first-launch flags in the private preferences file mtrans-welcome. The constructor
 * makes one Editor, and both setters reuse it and write through commit, which saves synchronously.
 * Both getters return true while their key is unset, so a fresh install reads as a first launch.
 */
package com.belvatix.introslider;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefManager {
    SharedPreferences preferences;
    SharedPreferences.Editor editor;
    Context context;
    int mode = Context.MODE_PRIVATE;

    public PrefManager(Context context) {
        this.context = context;
        preferences = this.context.getSharedPreferences("mtrans-welcome",
                mode);
        editor = preferences.edit();
    }

    public void setFirstTimeLaunch(boolean isFirstTime) {
        editor.putBoolean("IsFirstTimeLaunch", isFirstTime);
        editor.commit();
    }

    public boolean isFirstTimeLaunch() {
        return preferences.getBoolean("IsFirstTimeLaunch", true);
    }

    public void setFirstTimeMainLaunch(boolean isFirstTime){
        editor.putBoolean("IsFirstTimeMainLaunch", isFirstTime);
        editor.commit();
    }

    public boolean isFirstTimemainLaunch(){
        return  preferences.getBoolean("IsFirstTimeMainLaunch", true);
    }
}
