package com.belvatix.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.belvatix.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Static helpers shared by the screens: prefs, network check, toolbar, fonts, dates and images.
 */
public class Util {

    /**
     * Prefs file of the push token. Logout clears only Constant.SHRED_PR.SHARE_PREF, so the token
     * stays.
     */
    static final String SHARE_PREF_FCM = "mutual_transfer_fcm_pref";

    /**
     * The server's time format; its times are UTC.
     */
    private static final String SERVER_FORMAT = "yyyy-MM-dd HH:mm:ss";

    /**
     * Local time, in the form ChatWindowActivity reads back from locatToUTC.
     */
    public static SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.US);

    /**
     * Local time, the form utcToLocalTime2 gives, to compare with now.
     */
    public static SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);

    /**
     * Returns "" when the key was never written.
     */
    public static String ReadSharePrefrence(Context context, String key) {
        SharedPreferences preferences = context.getSharedPreferences(Constant.SHRED_PR.SHARE_PREF, Context.MODE_PRIVATE);
        return preferences.getString(key, "");
    }

    public static void WriteSharePrefrence(Context context, String key, String value) {
        SharedPreferences preferences = context.getSharedPreferences(Constant.SHRED_PR.SHARE_PREF, Context.MODE_PRIVATE);
        preferences.edit().putString(key, value).apply();
    }

    /**
     * Reads the push token store written by MyFirebaseInstanceIDService; "" when none is kept yet.
     */
    public static String ReadSharePrefrenceFCM(Context context, String key) {
        SharedPreferences preferences = context.getSharedPreferences(SHARE_PREF_FCM, Context.MODE_PRIVATE);
        return preferences.getString(key, "");
    }

    /**
     * Upper-cases only the first letter of the whole string; null gives "".
     */
    public static String capitalFirstLatter(String text) {
        if (text == null || text.length() == 0) {
            return "";
        }
        return text.substring(0, 1).toUpperCase() + text.substring(1);
    }

    /**
     * Reads a response body to a UTF-8 string.
     */
    public static String getString(InputStream inputStream) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int read;
        while ((read = inputStream.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
        inputStream.close();
        return out.toString("UTF-8");
    }

    public static boolean isOnline(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm == null ? null : cm.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * Sets the layout's R.id.toolbar as action bar with the title in white and a white back arrow
     * that closes the screen.
     */
    public static void toolBarSetup(final AppCompatActivity activity, String title) {
        Toolbar toolbar = (Toolbar) activity.findViewById(R.id.toolbar);
        activity.setSupportActionBar(toolbar);
        ActionBar actionBar = activity.getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        toolbar.setTitleTextColor(activity.getResources().getColor(android.R.color.white));
        // Set through the action bar, so the activity label does not replace it after onCreate.
        actionBar.setTitle(title);

        final Drawable upArrow = activity.getResources().getDrawable(R.drawable.ic_right_arrow);
        upArrow.setColorFilter(activity.getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
        actionBar.setHomeAsUpIndicator(upArrow);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
    }

    /**
     * Local "yyyy/MM/dd HH:mm:ss" (sdf) to the same form in UTC; an unreadable time is returned
     * as given.
     */
    public static String locatToUTC(String localTime) {
        try {
            Date date = sdf.parse(localTime);
            SimpleDateFormat utc = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.US);
            utc.setTimeZone(TimeZone.getTimeZone("UTC"));
            return utc.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
            return localTime;
        }
    }

    private static Date parseUTC(String utcTime) throws ParseException {
        SimpleDateFormat utc = new SimpleDateFormat(SERVER_FORMAT, Locale.US);
        utc.setTimeZone(TimeZone.getTimeZone("UTC"));
        return utc.parse(utcTime);
    }

    /**
     * Server UTC time to a local display text, e.g. "05 Mar 2018 04:30 PM"; an unreadable time is
     * returned as given.
     */
    public static String utcToLocalTime1(String utcTime) {
        try {
            return new SimpleDateFormat("dd MMM yyyy hh:mm a", Locale.US).format(parseUTC(utcTime));
        } catch (Exception e) {
            return utcTime;
        }
    }

    /**
     * Server UTC time to local time in sdf2's form.
     */
    public static String utcToLocalTime2(String utcTime) throws ParseException {
        return sdf2.format(parseUTC(utcTime));
    }

    /**
     * Server UTC time to the local time of day of a chat bubble, e.g. "04:30 PM"; an unreadable
     * time is returned as given.
     */
    public static String utcToLocalNewTime(String utcTime) {
        try {
            return new SimpleDateFormat("hh:mm a", Locale.US).format(parseUTC(utcTime));
        } catch (Exception e) {
            return utcTime;
        }
    }

    /**
     * How long before now the first date is, e.g. "Just now", "5 min ago", "3 hours ago",
     * "2 days ago".
     */
    public static String diffBetweenTwoDates(Date then, Date now) {
        long minutes = (now.getTime() - then.getTime()) / 60000;
        if (minutes < 1) {
            return "Just now";
        } else if (minutes < 60) {
            return minutes + " min ago";
        } else if (minutes < 60 * 24) {
            long hours = minutes / 60;
            return hours + (hours == 1 ? " hour ago" : " hours ago");
        } else {
            long days = minutes / (60 * 24);
            return days + (days == 1 ? " day ago" : " days ago");
        }
    }

    /**
     * Today as "yyyy-MM-dd".
     */
    public static String getCurrentDate() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    }

    /**
     * A stored "yyyy-MM-dd" (or unpadded "yyyy-M-d") date of birth as "dd-MM-yyyy"; anything else
     * is returned as given.
     */
    public static String changeDOBFormate(String dob) {
        try {
            Date date = new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(dob);
            return new SimpleDateFormat("dd-MM-yyyy", Locale.US).format(date);
        } catch (Exception e) {
            return dob;
        }
    }

    public static boolean checkPermission(String permission, Activity activity) {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static void setMediumFace(Context context, TextView textView) {
        textView.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Medium.ttf"));
    }

    public static void setRegularFace(Context context, TextView textView) {
        textView.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Regular.ttf"));
    }

    public static void hideSoftKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Decodes with a power-of-two sample size so neither side drops below 512 px, e.g. 3000x2000
     * halves once to 1500x1000, then stops because 750 < 512 would fail, so scale is 2; null when
     * the file cannot be read.
     */
    public static Bitmap decodeFile(File file) {
        int REQUIRED_SIZE = 512;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            FileInputStream inputStream = new FileInputStream(file);
            BitmapFactory.decodeStream(inputStream, null, options);
            inputStream.close();

            int width_tmp = options.outWidth, height_tmp = options.outHeight;
            int scale = 1;
            while (width_tmp / 2 >= REQUIRED_SIZE && height_tmp / 2 >= REQUIRED_SIZE) {
                width_tmp /= 2;
                height_tmp /= 2;
                scale *= 2;
            }
            BitmapFactory.Options options2 = new BitmapFactory.Options();
            options2.inSampleSize = scale;
            FileInputStream in = new FileInputStream(file);
            Bitmap bitmap = BitmapFactory.decodeStream(in, null, options2);
            in.close();
            return bitmap;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
