/*
 * Feeds a list of users to a ListView as rows showing the full name, date of birth, mobile number
 * and email, each with a request button. Rows are recycled through a ViewHolder kept in the row's
 * tag, and the button shows a short toast with the user's id.
 */
package com.belvatix.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.belvatix.R;
import com.belvatix.models.User;

import java.util.List;

public class UserListAdapter extends BaseAdapter {

	private static final String TAG = UserListAdapter.class.getSimpleName();
	Context context;
	List<User> users;
	/**
	 * Shared by every instance; each constructor call replaces it.
	 */
	private static LayoutInflater inflater=null;

	public UserListAdapter(Activity context, List<User> users) {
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
		@InjectView(R.id.txt_cur_district) TextView txt_cur_district;
		@InjectView(R.id.txt_emp_id) TextView txt_emp_id;
		@InjectView(R.id.txt_ll_num) TextView txt_ll_num;
		@InjectView(R.id.btn_req) Button btn_req;

		public ViewHolder(View v) {
			ButterKnife.inject(this, v);
		}
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null){
			convertView = inflater.inflate(R.layout.row_userlist, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder)convertView.getTag();
		}

		// The view named txt_cur_district shows dob, txt_emp_id shows mobile_num and txt_ll_num
		// shows email.
		holder.txt_name.setText(users.get(position).full_name);
		holder.txt_cur_district.setText(users.get(position).dob);
		holder.txt_emp_id.setText(users.get(position).mobile_num);
		holder.txt_ll_num.setText(users.get(position).email);
		
		// The listener is replaced on each bind and reads the captured position, so a recycled row
		// toasts the id of the user it now shows.
		holder.btn_req.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				Toast.makeText(context, "clicked: " + users.get(position).id, Toast.LENGTH_SHORT).show();
			}
		});
		
		convertView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
			}
		});
		return convertView;
	}
}
