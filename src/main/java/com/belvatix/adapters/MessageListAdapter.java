/*
 * Feeds a RecyclerView with one row per User in a conversation list. Each bind reads the unread
 * count from the local database, then shows the name, the last message and a relative time, and
 * loads a profile picture or a gender-based default. Tapping the row opens a chat screen for that
 * User. Tapping the picture opens a full-screen image view, with a shared-element transition on
 * Lollipop and later. The context passed in must be an Activity, because both click paths cast it
 * to start transitions.
 */
package com.belvatix.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.util.Pair;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.belvatix.R;
import com.belvatix.acitivities.ChatWindowActivity;
import com.belvatix.acitivities.ImageFullScreenActivity;
import com.belvatix.localdb.DBManager;
import com.belvatix.models.User;
import com.belvatix.util.Util;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class MessageListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<User> users;
    Context context;
    boolean dataChanged = false;
    DBManager dbManager;
    boolean enabled = true;
    /**
     * Captured once in the constructor and never refreshed, so every relative time is measured
     * against the moment the adapter was built, not the moment a row is bound.
     */
    Calendar calendar;
    String[] postOptions;

    public MessageListAdapter(List<User> users, Context context) {
        // The database is opened once here and reused by every onBindViewHolder call to read
        // unread counts.
        dbManager = new DBManager(context);
        dbManager.open();
        this.users = users;
        this.context = context;
        Resources res = context.getResources();
        postOptions = res.getStringArray(R.array.array_post);
        calendar = Calendar.getInstance();
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Both view types returned by getItemViewType inflate this same row layout.
        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.row_message_list, viewGroup, false);
        return new RecyclerMessageViewHolder(itemView,context);
    }

    public void setOverlay(View view, int value) {
        // The value is multiplied into the alpha byte of black: 128 gives 0x80000000, a
        // half-transparent black, and 0 gives fully transparent.
        view.setBackgroundColor(0x1000000 * value);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.NO_GRAVITY;

        view.setLayoutParams(params);
        view.invalidate();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final RecyclerMessageViewHolder viewHolder = (RecyclerMessageViewHolder) holder;
        final User user = users.get(position);
        // The count is read from the local database on every bind. Zero hides the badge, and any
        // other number is shown as text.
        int unreadMessages = dbManager.getMessageCount(user.id);
        if (unreadMessages != 0) {
            viewHolder.rl_counter.setVisibility(View.VISIBLE);
            viewHolder.txt_counter.setText(unreadMessages + "");
        } else
            viewHolder.rl_counter.setVisibility(View.GONE);

        // Only Users with a non-null, non-empty id get their text, image and click handlers set in
        // this bind.
        if (user.id != null && !user.id.equals("")) {
            // The first row hides the holder's view. INVISIBLE rather than GONE keeps its space in
            // the layout.
            if (position == 0)
                viewHolder.view.setVisibility(View.INVISIBLE);
            else
                viewHolder.view.setVisibility(View.VISIBLE);

            // The current time is formatted and then reparsed with the same sdf2 pattern as the
            // message time, so both dates have the same precision before they are compared.
            String str_date = Util.sdf2.format(calendar.getTime());
            viewHolder.txt_name.setText(Util.capitalFirstLatter(user.first_name) + " " + Util.capitalFirstLatter(user.last_name));
            try {
                // If either parse fails, the stack trace is printed and the date text is not
                // updated in this bind.
                Date date1 = Util.sdf2.parse(Util.utcToLocalTime2(user.message_time));
                Date date2 = Util.sdf2.parse(str_date);
                viewHolder.txt_date.setText(Util.diffBetweenTwoDates(date1, date2));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            viewHolder.txt_message.setText(user.message);
            // A non-empty URL is loaded with a half-size thumbnail first and then crossfaded.
            // Without a URL, a null gender or "Male" gives ic_man, and any other gender gives
            // ic_woman.
            if (!user.profile_image.toString().equals(""))
                Glide.with(context).load(user.profile_image.toString()).thumbnail(0.5f).crossFade().into(viewHolder.profileImage);
            else {
                if (user.gender == null || user.gender.equals("Male"))
                    viewHolder.profileImage.setImageResource(R.drawable.ic_man);
                else
                    viewHolder.profileImage.setImageResource(R.drawable.ic_woman);
            }

            viewHolder.main_ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, ChatWindowActivity.class);
                    intent.putExtra("user", user);
                    // A User whose blocker_id equals its own id is not opened, and a toast is
                    // shown instead. blocker_id must be non-null for this check.
                    if (!user.blocker_id.equals(user.id)) {
                        context.startActivity(intent);
                    } else
                        Toast.makeText(context, "You are blocked", Toast.LENGTH_SHORT).show();

                    ((Activity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                }
            });

            viewHolder.profileImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                   Intent intent = new Intent(context, ImageFullScreenActivity.class);
                    intent.putExtra("img_url", user.profile_image);
                    intent.putExtra("user_name", Util.capitalFirstLatter(user.first_name + " " + user.last_name));
                    intent.putExtra("blurOrClear", true);
                    intent.putExtra("type", "pp");

                    // Gender defaults to "Male" when absent, which matches the default picture
                    // chosen during bind.
                    if (user.gender != null)
                        intent.putExtra("gender", user.gender);
                    else
                        intent.putExtra("gender", "Male");

                    // From Lollipop on, the picture gets a transition name, but the shared element
                    // handed to the transition is img2 with its own transition name.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        viewHolder.profileImage.setTransitionName(context.getString(R.string.open));
                        Pair imagePair = Pair.create(viewHolder.img2, viewHolder.img2.getTransitionName());
                        ActivityOptionsCompat options = ActivityOptionsCompat
                                .makeSceneTransitionAnimation((Activity) context, imagePair);
                        context.startActivity(intent, options.toBundle());

                    } else {
                        context.startActivity(intent);
                    }

                }
            });
        }


    }


    @Override
    public int getItemViewType(int position) {
        // Position 0 gets type 2, and every other position gets type 1.
        return isFirstItem(position) ? 2 : 1;
    }

    @Override
    public int getItemCount() {
        return this.users.size();
    }

    private boolean isFirstItem(int position) {
        if (position == 0)
            return true;
        else
            return false;
    }


    /**
     * Rebinds every row, then clears dataChanged.
     */
    public void notifyDataChanged() {
        notifyDataSetChanged();
        dataChanged = false;
    }


}
