/*
 * Feeds a list of users to a ListView, one row per user, showing the capitalised full name, the
 * department or inner sub-department, the designation and the profile picture. Rows are recycled:
 * getView inflates a row and its ViewHolder only when no old row is offered, then stores the
 * holder as the row's tag for later reuse. Tapping a row opens UserDetailsActivity for that user
 * with a slide animation.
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

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.belvatix.R;
import com.belvatix.acitivities.UserDetailsActivity;
import com.belvatix.models.User;
import com.belvatix.util.Util;

import java.util.List;

public class RequestListAdapter extends BaseAdapter {

	private static final String TAG = RequestListAdapter.class.getSimpleName();
	Context context;
	List<User> users;
	/**
	 * Static, so it is shared by all instances and replaced by each constructor call.
	 */
	private static LayoutInflater inflater=null;

	public RequestListAdapter(Activity context, List<User> users) {
		this.context = context;
		inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.users = users;
	}

	public int getCount() {
		return users.size();
	}

	public Object getItem(int position) {
		return users.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public class ViewHolder {
		@InjectView(R.id.txt_name) TextView txt_name;
		@InjectView(R.id.txt_dept) TextView txt_dept;
		@InjectView(R.id.txt_sub_dept) TextView txt_sub_dept;
		@InjectView(R.id.img_pp) ImageView img_pp;

		public ViewHolder(View v) {
			ButterKnife.inject(this, v);
		}
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A recycled row already carries its holder in its tag, so the view lookups happen once
		// per row view rather than once per bind.
		if (convertView == null){
			convertView = inflater.inflate(R.layout.row_request_list, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder)convertView.getTag();
		}
		
		// Any exception while binding is printed and swallowed, so fields not yet set keep
		// whatever the row last showed.
		try {
			holder.txt_name.setText(Util.capitalFirstLatter(users.get(position).first_name)
					+" "+ Util.capitalFirstLatter(users.get(position).last_name));
			// An empty image string clears the row's picture back to the layout's default, so a
			// recycled row does not show the previous user's picture.
			if(!users.get(position).profile_image.toString().equals("")){
				Glide.with(context)
				.load(users.get(position).profile_image.toString())
				.into(holder.img_pp);
			}else{
				Glide.clear(holder.img_pp);
				holder.img_pp.setImageResource(R.drawable.ic_man);
			}
			
			// The inner sub-department is used when it is non-null and non-empty; otherwise
			// sub_dept_name is shown. The designation goes in the second line either way.
			if(users.get(position).inner_sub_dept_name != null && !users.get(position).inner_sub_dept_name.equals("")){
				holder.txt_dept.setText(users.get(position).inner_sub_dept_name);
				holder.txt_sub_dept.setText(Util.capitalFirstLatter(users.get(position).designation));
			}else{
				holder.txt_dept.setText(users.get(position).sub_dept_name);
				holder.txt_sub_dept.setText(Util.capitalFirstLatter(users.get(position).designation));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// A new listener is attached on every bind, replacing the old one, so a recycled row opens
		// the user at its current position.
		convertView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(context, UserDetailsActivity.class);
				intent.putExtra("type", "2");
				intent.putExtra("user", users.get(position));
				context.startActivity(intent);
				((Activity)context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
			}
		});
		return convertView;
	}
}
