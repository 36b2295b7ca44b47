package com.belvatix.util;

import android.content.Intent;
import android.graphics.drawable.Drawable;

/**
 * One app that can crop a picture: its name, icon and the intent that starts it.
 */
public class CropingOption {
    public CharSequence title;
    public Drawable icon;
    public Intent appIntent;
}
