/*
 * Feeds a RecyclerView with Notification rows, each showing the message text, a time and a profile
 * picture. The time is first set as local clock time, then replaced by a relative difference from
 * the moment the adapter was built. If parsing fails, the local clock time stays. Pictures come
 * from the notification's URL or, when there is none, from a gender-based placeholder.
 */
package com.belvatix.adapters;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.belvatix.R;
import com.belvatix.models.Notification;
import com.belvatix.util.Util;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class NotificationListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	Context context;
	boolean dataChanged = false;
	/**
	 * Taken at construction and reused, so every row is compared against the same instant.
	 */
	Calendar calendar;

	private List<Notification> notifications;

	public NotificationListAdapter(List<Notification> notifications, Activity context) {
		this.context = context;
		this.notifications = notifications;
		calendar = Calendar.getInstance();
	}

	@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
		// Both item view types inflate this one layout.
		View itemView = LayoutInflater.from(viewGroup.getContext())
				.inflate(R.layout.row_notification_list, viewGroup, false);

		return new RecyclerNotificatiopnViewHolder(itemView,context);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
		final RecyclerNotificatiopnViewHolder viewHolder = (RecyclerNotificatiopnViewHolder) holder;
		final Notification notification = notifications.get(position);
		viewHolder.messageText.setText(notification.message);
		// This absolute local time stays visible only if the parse below fails.
		viewHolder.dateText.setText(Util.utcToLocalTime1(notification.updated_time));

		String str_date = Util.sdf2.format(calendar.getTime());
		try {
			Date date1 = Util.sdf2.parse(Util.utcToLocalTime2(notification.updated_time));
			Date date2 = Util.sdf2.parse(str_date);
			viewHolder.dateText.setText(Util.diffBetweenTwoDates(date1, date2));
		} catch (ParseException e) {
			e.printStackTrace();
		}

		// A URL is loaded with a half-size thumbnail first, then crossfaded in.
		if (!notification.profile_image.toString().equals(""))
			Glide.with(context).
					load(notification.profile_image.toString()).thumbnail(0.5f).crossFade().into(viewHolder.profileImage);
		else {
			// "Male" and a null gender use the ic_man placeholder, and "Female" uses ic_woman,
			// each through a Glide request on this view. Any other gender leaves the image view as
			// it was.
			if (notification.gender != null && notification.gender.equals("Male")) {
				Glide.with(context).load((byte[]) null)
						.placeholder(R.drawable.ic_man)
						.into(viewHolder.profileImage);
			} else if (notification.gender != null && notification.gender.equals("Female")) {
				Glide.with(context).load((byte[]) null)
						.placeholder(R.drawable.ic_woman)
						.into(viewHolder.profileImage);

			} else if (notification.gender == null) {
				Glide.with(context).load((byte[]) null)
						.placeholder(R.drawable.ic_man)
						.into(viewHolder.profileImage);
			}
		}


	}



	@Override
	public int getItemViewType(int position) {
		// Position 0 gets type 2, and every other position gets type 1.
		return isFirstItem(position) ? 2 : 1;
	}

	@Override
	public int getItemCount() {
		return this.notifications.size();
	}

	private boolean isFirstItem(int position) {
		if (position == 0)
			return true;
		else
			return false;
	}

	/**
	 * Rebinds all rows, then clears dataChanged.
	 */
	public void notifyDataChanged() {
		notifyDataSetChanged();
		dataChanged = false;
	}

}
