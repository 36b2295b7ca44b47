/*
 * Backs a ListView of User rows for a connections screen, showing name, online status, department
 * and designation, and opening a user-details screen when a row is tapped. getView reuses rows
 * through a ViewHolder stored as the view's tag, and ButterKnife fills that holder's fields. The
 * type string given to the constructor is passed unchanged to every details screen this adapter
 * opens.
 */
package com.belvatix.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.belvatix.R;
import com.belvatix.acitivities.UserDetailsActivity;
import com.belvatix.models.User;
import com.belvatix.util.Util;

import java.util.List;

public class MyConnectionListAdapter extends BaseAdapter {

	/**
	 * Static, so every instance shares it, and each new constructor call replaces it.
	 */
	private static LayoutInflater inflater = null;
	private final static String TAG = MyConnectionListAdapter.class.getSimpleName();
	Context context;
	List<User> users;
	String type;

	public MyConnectionListAdapter(Activity activity, List<User> users,String type) {
		context = activity;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.users = users;
		this.type = type;
	}

	@Override
	public int getCount() {
		return users.size();
	}

	@Override
	public Object getItem(int position) {
		return users.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row position serves as its id.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A new row is inflated and given a holder only when no recycled view is offered.
		// Otherwise the holder is taken back from the view's tag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.row_request_list, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {

			holder = (ViewHolder) convertView.getTag();
		}
		// Only Users with a non-null id are bound and made clickable.
		if (users.get(position).id != null) {
			
			holder.txt_name.setText(Util.capitalFirstLatter(users.get(position).first_name)+" "+Util.capitalFirstLatter(users.get(position).last_name));
			if(users.get(position).status!=null)
			{
				// Status "true" shows the green icon and "false" the red one, each with a toast on
				// tap. A null status clears the icon, and any other string leaves the icon as it
				// was.
				if(users.get(position).status.equalsIgnoreCase("true")){	
					
					holder.img_status.setImageResource(R.drawable.img_status_green);
					holder.img_status.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							Toast.makeText(context, "Online", Toast.LENGTH_SHORT).show();
						}
					});
				}
				else if(users.get(position).status.equalsIgnoreCase("false")){
					holder.img_status.setImageResource(R.drawable.img_status_red);
					holder.img_status.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							Toast.makeText(context, "Ofline", Toast.LENGTH_SHORT).show();
						}
					});
				}
			}
			else
				holder.img_status.setImageResource(0);
			// Without a URL, Glide.clear cancels any load still running for this recycled view, so
			// that load cannot later replace the default ic_man image.
			if (!users.get(position).profile_image.toString().equals(""))
				Glide.with(context).load(users.get(position).profile_image.toString()).into(holder.img_pp);
			else {
				Glide.clear(holder.img_pp);
				holder.img_pp.setImageResource(R.drawable.ic_man);
			}

			try {

				// The inner sub-department name is used when present; otherwise the sub-department
				// name is shown. Designation is written only when non-empty, and only the second
				// branch capitalizes it.
				if(users.get(position).inner_sub_dept_name!=null && !users.get(position).inner_sub_dept_name.equals("")){
					holder.txt_dept.setText(users.get(position).inner_sub_dept_name);
					if(!users.get(position).designation.equals(""))
						holder.txt_sub_dept.setText(users.get(position).designation);
				}
				else {
					holder.txt_dept.setText(users.get(position).sub_dept_name);
					if(!users.get(position).designation.equals(""))
						holder.txt_sub_dept.setText(Util.capitalFirstLatter(users.get(position).designation));
				}
			}
			catch (Exception e) {
				// A null designation makes equals throw. The exception is printed here, and the
				// designation text is left unset.
				e.printStackTrace();
			}

			convertView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					Intent intent = new Intent(context,
							UserDetailsActivity.class);
					intent.putExtra("type", type);
					// position is captured when the listener is built, so the User sent is the one
					// in that slot when the row is tapped.
					intent.putExtra("user", users.get(position));
					context.startActivity(intent);
					((Activity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);

				}
			});

		}

		return convertView;
	}

	/**
	 * Holds the five row views. The fields are package-visible so the injector class can assign
	 * them.
	 */
	public class ViewHolder {

		@InjectView(R.id.txt_name)	 TextView txt_name;
		@InjectView(R.id.txt_dept) TextView txt_dept;
		@InjectView(R.id.txt_sub_dept) TextView txt_sub_dept;
		@InjectView(R.id.img_pp) ImageView img_pp;
		@InjectView(R.id.img_status) ImageView img_status;

		public ViewHolder(View view) {
			ButterKnife.inject(this, view);
		}
	}


}
