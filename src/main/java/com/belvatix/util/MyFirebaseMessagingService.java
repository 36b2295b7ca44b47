/*
 * Turns incoming push messages into in-app broadcasts, local records, stored settings and system
 * notifications. The JSON under the "data" key is parsed once per message and dispatched on its
 * "type" field. Chat messages are acknowledged to the server, stored in the local database, and
 * then broadcast, shown as a notification, or both, depending on which activity is in front. A few
 * control types act inline: a delivery report, promotional settings, a logout wipe and a rating
 * reset. Every other type goes to ProfileImageTask, which downloads images in the background and
 * then builds a custom two-layout notification; all notify calls here use id 0, so each new
 * notification replaces the previous one.
 */
package com.belvatix.util;

import android.app.ActivityManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.support.v4.app.NotificationCompat;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.belvatix.R;
import com.belvatix.acitivities.ChatWindowActivity;
import com.belvatix.acitivities.DailyMatchActivity;
import com.belvatix.acitivities.InformationActivity;
import com.belvatix.acitivities.MainActivity;
import com.belvatix.acitivities.MyConnectionsListActivity;
import com.belvatix.acitivities.NotificationListActivity;
import com.belvatix.acitivities.RequestListActivity;
import com.belvatix.localdb.DBManager;
import com.belvatix.models.User;
import com.belvatix.rest.RestClient;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.ExecutionException;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * Action of the in-app broadcast sent for USER_MESSAGE pushes; receivers must register for
     * this exact string to get chat updates.
     */
    public static final String BROADCAST_ACTION = "com.mutualtransfer.util.FCM";
    /**
     * Rebuilt at the start of every message, so extras from an earlier push never leak into the
     * next broadcast.
     */
    Intent intent;
    /**
     * Holds the most recently parsed message; ProfileImageTask keeps its own reference instead of
     * reading this field.
     */
    JSONObject payload;
    /**
     * Receipt time in the device's default time zone, formatted as "yyyy-MM-dd HH:mm:ss" with a
     * 24-hour clock; sendAlertDelivered sends it to the server.
     */
    String timestamp;

    /**
     * Opened anew for each message; only the USER_MESSAGE branch writes to it and closes it.
     */
    private DBManager dbManager;

    public String str_title;
    /**
     * Set by each buildNotification branch just before it is used as the notification's content
     * title.
     */
    public String str_fullname;

    /**
     * Firebase calls this on a worker thread, not the main thread, which is why the blocking Glide
     * get() in showNotification can run from here.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        // setPackage limits the broadcast to receivers inside this app.
        intent = new Intent(BROADCAST_ACTION).setPackage(getPackageName());
        timestamp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());

        dbManager = new DBManager(this);
        dbManager.open();

        try {
            // The server sends the whole message as a JSON string under the "data" key; if that
            // key is missing, toString throws and the catch at the end drops the message.
            payload = new JSONObject(remoteMessage.getData().get("data").toString());
            Log.v("", "Push notification: " + payload);
            // opt returns null for a missing "type", so toString throws here and the message is
            // dropped through the catch below.
            if (payload.opt("type").toString().equals("USER_MESSAGE")) {
                // These extra names are the contract with the broadcast receivers that show the
                // message in an open chat.
                intent.putExtra("message", payload.get("message").toString());
                intent.putExtra("time", payload.get("message_time").toString());
                intent.putExtra("user_id", payload.get("id").toString());
                // Reads the class name of the top activity of the most recent task; the three-way
                // choice below depends on it.
                ActivityManager activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
                ActivityManager.RunningTaskInfo foregroundTaskInfo = activityManager.getRunningTasks(1).get(0);
                String foregroundTaskActivityName = foregroundTaskInfo.topActivity.getClassName();

                // The delivery acknowledgement is asynchronous and its result is ignored, so the
                // steps below never wait for it or depend on it.
                sendMessageDelivery(payload.get("id").toString(), payload.get("message_id").toString());

                // Records the sender id locally before deciding how to show the message, so the
                // entry exists even when only a broadcast is sent.
                dbManager.insert(payload.getString("id").toString());
                dbManager.close();

                // With the chat window in front, the broadcast alone updates the screen and no
                // notification is shown; MainActivity gets both, and any other screen gets only
                // the notification.
                if(foregroundTaskActivityName.equals(ChatWindowActivity.class.getName())){
                    sendBroadcast(intent);
                }else if(foregroundTaskActivityName.equals(MainActivity.class.getName())){
                    sendBroadcast(intent);
                    showNotification(payload);
                }else{
                    showNotification(payload);
                }

            } else if (payload.opt("type").toString().equals("ALERT_DELIVERED")) {
                // Reports to the server that the alert arrived, using the timestamp taken above.
                sendAlertDelivered();
            } else if (payload.opt("type") != null && payload.opt("type").toString().equals("PROMOTIONAL_ALERT")) {
                // Each getString throws if its key is missing; preferences already written before
                // that point stay written, so a payload without "message" still stores the image
                // and the link.
                Util.WriteSharePrefrence(this, "promotional_image", payload.getString("general_promotional_image"));
                Util.WriteSharePrefrence(this, "promotional_link", payload.getString("general_promotional_url"));
                Util.WriteSharePrefrence(this, "promotional_message", payload.getString("message"));
            } else if (payload.opt("type").toString().equals("ALERT_SHARE")) {
            } else if (payload.opt("type").toString().equals("ALERT_ACCOMPLISHED")) {
            } else if (payload.getString("type").toString().equals("ALERT_LOGOUT")) {
                // Logout wipes the app's state in this order: shared preferences, then the local
                // database, then any notifications on screen.
                SharedPreferences settings = getSharedPreferences(Constant.SHRED_PR.SHARE_PREF, Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = settings.edit();
                editor.clear();
                // commit writes synchronously, so the preferences are empty before the database is
                // deleted.
                editor.commit();
                DBManager db = new DBManager(MyFirebaseMessagingService.this);
                db.deleteDatabase(MyFirebaseMessagingService.this);
                NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                // cancelAll removes the notifications this app has posted.
                notificationManager.cancelAll();
            } else if (payload.getString("type").toString().equals("ALERT_APPARATE_RESET")) {
                // Passing false to setOptOut means the rating prompt is not opted out, so it can
                // be shown again.
                RateThisApp.setOptOut(this, false);
            } else {
                // All unlisted types, including unknown ones, go to the async task;
                // buildNotification posts a notification only for the five types it checks.
                sendImageNotification(payload);
            }
        } catch (Exception e) {
            // Any exception, whether from a missing key, bad JSON or a system call, ends handling
            // for this message; steps already done are not rolled back.
            e.printStackTrace();
        }

    }

    /**
     * Runs downloadImages on an AsyncTask background thread and then passes its result to
     * buildNotification through onPostExecute.
     */
    private void sendImageNotification(JSONObject payload) {
        new ProfileImageTask(payload).execute(new String[0]);
    }

    /**
     * Builds a plain notification whose tap target depends on the type; only the USER_MESSAGE
     * branch above calls it here.
     */
    private void showNotification(JSONObject payload) {

        try {

            Intent notificationIntent;

            // opt returns the raw value, and equals matches only when that value is the string
            // "USER_MESSAGE".
            if (payload.opt("type") != null && payload.opt("type").equals("USER_MESSAGE")) {

                // All of these fields are required: getString throws on any missing key, and then
                // no notification is posted at all.
                User user = new User();
                user.first_name = payload.getString("first_name");
                user.last_name = payload.getString("last_name");
                user.dept_name = payload.getString("dept_name");
                user.sub_dept_name = payload.getString("sub_dept_name");
                user.inner_sub_dept_name = payload.getString("inner_sub_dept_name");
                user.district_name = payload.getString("district_name");
                user.state_name = payload.getString("state_name");
                user.wtt_state_name = payload.getString("wtt_state_name");
                user.wtt_dist_name = payload.getString("wtt_dist_name");
                user.last_seen_status = payload.getString("last_seen_status");
                user.online_status = payload.getString("online_status");
                user.profile_image = payload.getString("profile_image");
                user.id = payload.getString("id");
                user.card_image = payload.getString("card_image");
                user.post_id = payload.getString("post_id");
                user.designation = payload.getString("designation");
                user.gender = payload.getString("gender");
                user.email = payload.getString("email");
                user.mobile_num = payload.getString("mobile_num");

                notificationIntent = new Intent(this, ChatWindowActivity.class);
                // putExtra only accepts an object of this kind if User is Serializable or
                // Parcelable; ChatWindowActivity reads it back under the key "user".
                notificationIntent.putExtra("user", user);
                notificationIntent.putExtra("uname", payload.getString("first_name"));

            } else if (payload.opt("type") != null && payload.opt("type").toString().equals("SEND_USER_PROFILE_REQUEST")) {
                notificationIntent = new Intent(this, RequestListActivity.class);
            } else {
                notificationIntent = new Intent(this, NotificationListActivity.class);
            }

            // CLEAR_TOP brings an existing instance of the target activity forward and finishes
            // the activities above it, instead of stacking a copy.
            notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // The request code is the low 32 bits of the current time in milliseconds, so each
            // notification gets its own PendingIntent and does not overwrite the extras of an
            // earlier one. FLAG_ONE_SHOT lets the intent fire only once, and newer Android
            // versions require FLAG_IMMUTABLE.
            PendingIntent intent = PendingIntent.getActivity(this, (int) System.currentTimeMillis(), notificationIntent,
                    PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);

            // Stays null when there is no profile image, and the notification is then posted
            // without a large icon.
            Bitmap circleBitmap = null;

            // getString throws if the key is absent, which skips the notification, while an empty
            // string only skips the image.
            if (!payload.getString("profile_image").equals("")) {

                Bitmap icon = null;
                try {
                    // get() blocks until Glide has loaded the image at 100 by 100 pixels, which is
                    // allowed because this runs off the main thread.
                    icon = Glide.with(this).load(payload.optString("profile_image").toString()).asBitmap().into(100, 100).get();
                    // Crop the profile picture to a circle
                    circleBitmap = Bitmap.createBitmap(icon.getWidth(), icon.getHeight(), Bitmap.Config.ARGB_8888);
                    // The clamped shader paints the source pixels inside a circle centred on the
                    // bitmap, with a radius of half its width, and leaves the corners transparent;
                    // a 100 by 100 icon gives centre (50, 50) and radius 50.
                    BitmapShader shader = new BitmapShader(icon, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
                    Paint paint = new Paint();
                    paint.setShader(shader);
                    paint.setAntiAlias(true);

                    Canvas c = new Canvas(circleBitmap);
                    c.drawCircle(icon.getWidth() / 2, icon.getHeight() / 2, icon.getWidth() / 2,
                            paint);
                } catch (Exception e) {
                    // Fall back to the uncropped picture if it was loaded
                    if (icon != null) {
                        circleBitmap = icon;
                    }
                    e.printStackTrace();
                }

            }

            // Uses the device's default notification sound.
            Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            NotificationCompat.Builder builder = new NotificationCompat.Builder(this)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setContentTitle(Util.capitalFirstLatter(payload.opt("first_name").toString()))
                    .setContentText(payload.opt("message").toString())
                    .setAutoCancel(true)
                    .setSound(soundUri)
                    .setLargeIcon(circleBitmap)
                    .setContentIntent(intent);
            NotificationManager manager =
                    (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            // Id 0 is shared with the image notifications, so this one replaces whatever
            // notification this service showed last.
            manager.notify(0, builder.build());

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Sends the stored user id, the receipt timestamp and the literal "1" to the server, then
     * shows the server's reply message as a toast.
     */
    private void sendAlertDelivered() {
        RestClient.getMutualTransfer().get_alert_deliverd(Util.ReadSharePrefrence(this, "id"), timestamp, "1", new Callback() {
            @Override
            public void success(Object o, Response response) {
                // The callback is a raw type, so the body object arrives as Object and is cast to
                // Response so its stream can be read.
                handleAlertResponse((Response) o, response);
            }

            public void handleAlertResponse(Response result, Response response) {
                try {
                    // Reads the whole body stream into a string and parses it; a missing "status"
                    // or "message" key is caught and nothing is shown.
                    JSONObject object = new JSONObject(Util.getString(result.getBody().in()));
                    // Both outcomes show the same "message" text, so status only chooses between
                    // two identical toasts.
                    if (object.getString("status").equals("1")) {
                        Toast.makeText(MyFirebaseMessagingService.this, object.getString("message"), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(MyFirebaseMessagingService.this, object.getString("message"), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // A failed request is only logged; the alert is not retried.
                Log.d("Error", "=== Errorr" + error);
            }
        });
    }

    /**
     * Tells the server the message reached this device; both callbacks are empty, so nothing
     * changes locally whether the call succeeds or fails.
     */
    private void sendMessageDelivery(String user_id, String message_id) {
        RestClient.getMutualTransfer().message_delivery(user_id, message_id, new Callback() {
            @Override
            public void success(Object o, Response response) {
                handleMessageResponse((Response) o, response);
            }

            public void handleMessageResponse(Response result, Response response) {
            }

            @Override
            public void failure(RetrofitError error) {
            }
        });
    }

    /**
     * The fields below carry images from the background phase to buildNotification on the main
     * thread, so they must be set before onPostExecute runs.
     */
    class ProfileImageTask extends AsyncTask {
        JSONObject payload;
        /**
         * The user image at 100 by 100 pixels, used as the notification's large icon; it stays
         * null when "user_image" is empty or missing.
         */
        Bitmap largeIcon = null;
        /**
         * Ends up as the circle-cropped copy of the directly downloaded user image.
         */
        private Bitmap profileBitmap = null;
        /**
         * Becomes true only after the crop has finished, so buildNotification never sets a profile
         * image that is missing or half built.
         */
        private Boolean hasProfileBitmap = false;

        public ProfileImageTask(JSONObject payload) {
            this.payload = payload;

        }

        @Override
        protected Object doInBackground(Object[] params) {
            // The cast holds because sendImageNotification executes the task with a String array,
            // even though it is empty and unused.
            return downloadImages((String[]) params);
        }

        @Override
        protected void onPostExecute(Object o) {
            // Receives the card bitmap, which is null when there was no card image or its download
            // failed.
            buildNotification((Bitmap) o);
        }

        /**
         * Returns the card image, or null; the first exception skips every step after it, so a
         * failed profile download also leaves the card unloaded.
         */
        protected Bitmap downloadImages(String... params) {
            System.out.println("doInBackground");

            Bitmap bmCard = null;

            try {
                // The task reads its own payload, the one passed in at creation, so a message that
                // arrives before this task runs does not change what it shows.
                if (!payload.optString("user_image").equals("")) {
                    // Blocks on Glide until the image is loaded; an ExecutionException here is
                    // caught below.
                    largeIcon = Glide.with(MyFirebaseMessagingService.this).load(payload.optString("user_image").toString()).asBitmap().into(100, 100).get();
                }
                if (!payload.optString("user_image").equals("")) {
                    // This Glide result is overwritten a few lines down by the directly downloaded
                    // copy, so the crop works on the downloaded image at its decoded size.
                    profileBitmap = Glide.with(MyFirebaseMessagingService.this).load(payload.optString("user_image").toString()).asBitmap().into(100, 100).get();
                    URL url = new URL(payload.getString("user_image"));
                    HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                    connection.setDoInput(true);
                    connection.connect();
                    InputStream input = connection.getInputStream();
                    // decodeStream returns null for data it cannot decode; the next getWidth call
                    // then throws, the catch absorbs it, and hasProfileBitmap stays false.
                    Bitmap myBitmap = BitmapFactory.decodeStream(input);
                    profileBitmap = myBitmap;
                    // Crop the profile picture to a circle
                    Bitmap circleBitmap = Bitmap.createBitmap(profileBitmap.getWidth(), profileBitmap.getHeight(), Bitmap.Config.ARGB_8888);
                    BitmapShader shader = new BitmapShader(profileBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
                    Paint paint = new Paint();
                    paint.setShader(shader);
                    paint.setAntiAlias(true);

                    Canvas c = new Canvas(circleBitmap);
                    // Same circle crop as in showNotification, applied to the full-size download:
                    // a 200 by 200 image gives centre (100, 100) and radius 100.
                    c.drawCircle(profileBitmap.getWidth() / 2, profileBitmap.getHeight() / 2, profileBitmap.getWidth() / 2,
                            paint);

                    profileBitmap = circleBitmap;
                    hasProfileBitmap = true;
                }
                // A missing or empty "card_image" leaves bmCard null, and the expanded layout then
                // gets no card picture.
                if (payload.optString("card_image") != null && !payload.optString("card_image").equals("")) {
                    URL url = new URL(payload.getString("card_image"));
                    HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                    connection.setDoInput(true);
                    connection.connect();
                    InputStream input = connection.getInputStream();
                    Bitmap myBitmap = BitmapFactory.decodeStream(input);
                    bmCard = myBitmap;
                }
            } catch (ExecutionException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return bmCard;
        }

        /**
         * Runs on the main thread once downloadImages has finished. It fills both custom layouts
         * and picks the tap target for five types: USER_MATCH, ALERT_ACCEPT, ALERT_REJECT,
         * SEND_USER_PROFILE_REQUEST and ALERT_SUPPORT. Any other type posts nothing.
         */
        protected void buildNotification(Bitmap object) {

            System.out.println("bitmap" + object);

            try {
                RemoteViews expandView = new RemoteViews(getPackageName(), R.layout.expand_notification);
                RemoteViews collapsedView = new RemoteViews(getPackageName(), R.layout.collapsed_notification);

                // The token can be null if Firebase has not created one yet; it is passed on to
                // each target activity as "device_token".
                String refreshedToken = FirebaseInstanceId.getInstance().getToken();

                // A missing "type" makes toString throw, and the outer catch then posts nothing.
                if (payload.opt("type").toString().equals("USER_MATCH")) {
                    collapsedView.setTextViewText(R.id.txt_fullname_collaps, "Today's Match");
                    collapsedView.setTextViewText(R.id.txt_department_collaps, payload.optString("user_full_name"));
                    // FORMAT_SHOW_TIME shows only the clock time of posting, not the date.
                    collapsedView.setTextViewText(R.id.timestamp, "" + DateUtils.formatDateTime(MyFirebaseMessagingService.this, System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME));
                    expandView.setImageViewBitmap(R.id.img_cardimage, object);
                    str_title = "Your today's match";
                    Intent intent = new Intent(MyFirebaseMessagingService.this, DailyMatchActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    expandView.setTextViewText(R.id.txt_fullname, "Today's Match");
                    // A missing "user_full_name" throws here, after the views are partly filled,
                    // so no notification is posted.
                    expandView.setTextViewText(R.id.txt_department, payload.getString("user_full_name"));
                    expandView.setTextViewText(R.id.txt_designation, Util.capitalFirstLatter(payload.getString("department")));
                    collapsedView.setTextViewText(R.id.txt_department_collaps, payload.getString("user_full_name"));
                    // The profile picture is set only when the crop finished; otherwise both
                    // layouts keep whatever their XML defines.
                    if (hasProfileBitmap) {
                        collapsedView.setImageViewBitmap(R.id.img_profile_collaps, profileBitmap);
                        expandView.setImageViewBitmap(R.id.img_profile, profileBitmap);
                    }
                    // DailyMatchActivity gets the match's id from this extra.
                    intent.putExtra("id", payload.getString("id"));
                    str_fullname = payload.getString("user_full_name");

                    intent.putExtra("device_token", refreshedToken);
                    // The request code is 0 and shared by all branches here. FLAG_UPDATE_CURRENT puts
                    // this message's extras into a pending intent still left from an earlier one, and
                    // FLAG_ONE_SHOT lets each intent fire only once.
                    PendingIntent pendingIntent = PendingIntent.getActivity(MyFirebaseMessagingService.this, 0, intent,
                            PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);


                    Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                    NotificationCompat.Builder builder = new NotificationCompat.Builder(MyFirebaseMessagingService.this)
                            .setSmallIcon(R.mipmap.ic_launcher)
                            .setContentTitle(str_fullname)
                            .setAutoCancel(true)
                            .setContentIntent(pendingIntent)
                            .setSound(soundUri)
                            .setLargeIcon(largeIcon)
                            .setCustomContentView(collapsedView)
                            .setCustomBigContentView(expandView);
                    NotificationManager manager =
                            (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                    // Id 0 again, so a match notification replaces any earlier notification from
                    // this service.
                    manager.notify(0, builder.build());

                } else if (payload.opt("type").toString().equals("ALERT_ACCEPT")) {
                    // The expanded and collapsed views show the same name and message, and both
                    // get the posting time.
                    expandView.setTextViewText(R.id.txt_fullname, Util.capitalFirstLatter(payload.getString("user_full_name")));
                    expandView.setTextViewText(R.id.txt_department, payload.getString("message"));
                    expandView.setTextViewText(R.id.txt_designation, "");
                    expandView.setTextViewText(R.id.timestamp, "" + DateUtils.formatDateTime(MyFirebaseMessagingService.this, System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME));
                    collapsedView.setTextViewText(R.id.txt_fullname_collaps, Util.capitalFirstLatter(payload.getString("user_full_name")));
                    collapsedView.setTextViewText(R.id.txt_department_collaps, payload.optString("message"));
                    collapsedView.setTextViewText(R.id.timestamp, "" + DateUtils.formatDateTime(MyFirebaseMessagingService.this, System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME));
                    expandView.setImageViewBitmap(R.id.img_cardimage, object);
                    if (hasProfileBitmap) {
                        collapsedView.setImageViewBitmap(R.id.img_profile_collaps, profileBitmap);
                        expandView.setImageViewBitmap(R.id.img_profile, profileBitmap);
                    }
                    str_title = "Your request has been accepted";
                    // Tapping an accepted-request notification opens the connections list.
                    Intent intent = new Intent(MyFirebaseMessagingService.this, MyConnectionsListActivity.class);
                    collapsedView.setTextViewText(R.id.txt_department_collaps, payload.getString("message"));
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    str_fullname = payload.getString("user_full_name");

                    intent.putExtra("device_token", refreshedToken);
                    PendingIntent pendingIntent = PendingIntent.getActivity(MyFirebaseMessagingService.this, 0, intent,
                            PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);


                    Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                    NotificationCompat.Builder builder = new NotificationCompat.Builder(MyFirebaseMessagingService.this)
                            .setSmallIcon(R.mipmap.ic_launcher)
                            .setContentTitle(str_fullname)
                            .setAutoCancel(true)
                            .setContentIntent(pendingIntent)
                            .setSound(soundUri)
                            .setLargeIcon(largeIcon)
                            .setCustomContentView(collapsedView)
                            .setCustomBigContentView(expandView);
                    NotificationManager manager =
                            (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                    manager.notify(0, builder.build());

                } else if (payload.opt("type").toString().equals("ALERT_REJECT")) {
                    expandView.setTextViewText(R.id.txt_fullname, Util.capitalFirstLatter(payload.getString("user_full_name")));
                    expandView.setTextViewText(R.id.txt_department, payload.getString("message"));
                    expandView.setTextViewText(R.id.txt_designation, "");
                    expandView.setTextViewText(R.id.timestamp, "" + DateUtils.formatDateTime(MyFirebaseMessagingService.this, System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME));
                    collapsedView.setTextViewText(R.id.txt_fullname_collaps, Util.capitalFirstLatter(payload.getString("user_full_name")));
                    collapsedView.setTextViewText(R.id.txt_department_collaps, payload.optString("message"));
                    collapsedView.setTextViewText(R.id.timestamp, "" + DateUtils.formatDateTime(MyFirebaseMessagingService.this, System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME));
                    expandView.setImageViewBitmap(R.id.img_cardimage, object);
                    // The rejected-request layout hides the view-profile control.
                    expandView.setViewVisibility(R.id.vieProfile, View.GONE);
                    if (hasProfileBitmap) {
                        collapsedView.setImageViewBitmap(R.id.img_profile_collaps, profileBitmap);
                        expandView.setImageViewBitmap(R.id.img_profile, profileBitmap);
                    }
                    str_title = "You request has been rejected";
                    // Tapping a rejected-request notification opens MainActivity with no extra
                    // besides the token.
                    Intent intent = new Intent(MyFirebaseMessagingService.this, MainActivity.class);
                    collapsedView.setTextViewText(R.id.txt_department_collaps, payload.getString("message"));
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    str_fullname = payload.getString("user_full_name");

                    intent.putExtra("device_token", refreshedToken);
                    PendingIntent pendingIntent = PendingIntent.getActivity(MyFirebaseMessagingService.this, 0, intent,
                            PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);


                    Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                    NotificationCompat.Builder builder = new NotificationCompat.Builder(MyFirebaseMessagingService.this)
                            .setSmallIcon(R.mipmap.ic_launcher)
                            .setContentTitle(str_fullname)
                            .setAutoCancel(true)
                            .setContentIntent(pendingIntent)
                            .setSound(soundUri)
                            .setLargeIcon(largeIcon)
                            .setCustomContentView(collapsedView)
                            .setCustomBigContentView(expandView);
                    NotificationManager manager =
                            (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                    manager.notify(0, builder.build());

                } else if (payload.opt("type").toString().equals("SEND_USER_PROFILE_REQUEST")) {
                    expandView.setTextViewText(R.id.txt_fullname, payload.getString("user_full_name"));
                    expandView.setTextViewText(R.id.txt_department, payload.getString("message"));
                    expandView.setTextViewText(R.id.txt_designation, "");
                    collapsedView.setTextViewText(R.id.txt_fullname_collaps, payload.getString("user_full_name"));
                    collapsedView.setTextViewText(R.id.txt_department_collaps, payload.getString("message"));
                    collapsedView.setTextViewText(R.id.timestamp, "" + DateUtils.formatDateTime(MyFirebaseMessagingService.this, System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME));
                    expandView.setImageViewBitmap(R.id.img_cardimage, object);
                    // Only the incoming-request layout shows the accept and reject controls, and
                    // it hides the view-profile control.
                    expandView.setViewVisibility(R.id.acceptRejectLayout, View.VISIBLE);
                    expandView.setViewVisibility(R.id.vieProfile, View.GONE);
                    if (hasProfileBitmap) {
                        collapsedView.setImageViewBitmap(R.id.img_profile_collaps, profileBitmap);
                        expandView.setImageViewBitmap(R.id.img_profile, profileBitmap);
                    }
                    str_title = "Incoming request";
                    // Tapping opens the request list, the same target showNotification uses for
                    // this type.
                    Intent intent = new Intent(MyFirebaseMessagingService.this, RequestListActivity.class);
                    str_fullname = payload.getString("user_full_name");
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                    intent.putExtra("device_token", refreshedToken);
                    PendingIntent pendingIntent = PendingIntent.getActivity(MyFirebaseMessagingService.this, 0, intent,
                            PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

                    Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                    NotificationCompat.Builder builder = new NotificationCompat.Builder(MyFirebaseMessagingService.this)
                            .setSmallIcon(R.mipmap.ic_launcher)
                            .setContentTitle(str_fullname)
                            .setAutoCancel(true)
                            .setContentIntent(pendingIntent)
                            .setSound(soundUri)
                            .setLargeIcon(largeIcon)
                            .setCustomContentView(collapsedView)
                            .setCustomBigContentView(expandView);
                    NotificationManager manager =
                            (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                    manager.notify(0, builder.build());

                } else if (payload.opt("type").toString().equals("ALERT_SUPPORT")) {
                    // The support branch uses a fixed sender name instead of a user's name and
                    // sets no timestamp.
                    expandView.setTextViewText(R.id.txt_fullname, "M-Trans");
                    collapsedView.setTextViewText(R.id.txt_fullname_collaps, "M-Trans");
                    expandView.setTextViewText(R.id.txt_department, payload.getString("message"));
                    collapsedView.setTextViewText(R.id.txt_department_collaps, payload.getString("message"));
                    expandView.setImageViewBitmap(R.id.img_cardimage, object);
                    expandView.setTextViewText(R.id.txt_designation, "");
                    if (hasProfileBitmap) {
                        collapsedView.setImageViewBitmap(R.id.img_profile_collaps, profileBitmap);
                        expandView.setImageViewBitmap(R.id.img_profile, profileBitmap);
                    }
                    Intent intent = new Intent(MyFirebaseMessagingService.this, InformationActivity.class);
                    collapsedView.setTextViewText(R.id.txt_department_collaps, payload.getString("message"));

                    // "card_image" and "link" are required here: if either is missing, getString
                    // throws and the support notification is not posted.
                    intent.putExtra("information_message", payload.getString("message"));
                    intent.putExtra("information_image", payload.getString("card_image"));
                    intent.putExtra("information_link", payload.getString("link"));
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                    str_fullname = "M-Trans";

                    intent.putExtra("device_token", refreshedToken);
                    PendingIntent pendingIntent = PendingIntent.getActivity(MyFirebaseMessagingService.this, 0, intent,
                            PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);


                    Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                    NotificationCompat.Builder builder = new NotificationCompat.Builder(MyFirebaseMessagingService.this)
                            .setSmallIcon(R.mipmap.ic_launcher)
                            .setContentTitle(str_fullname)
                            .setAutoCancel(true)
                            .setContentIntent(pendingIntent)
                            .setSound(soundUri)
                            .setLargeIcon(largeIcon)
                            .setCustomContentView(collapsedView)
                            .setCustomBigContentView(expandView);
                    NotificationManager manager =
                            (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                    manager.notify(0, builder.build());

                }
            } catch (Exception e) {
                // Any failure while building leaves the screen unchanged, because notify is the
                // last step of each branch.
                e.printStackTrace();
            }
        }
    }
}
