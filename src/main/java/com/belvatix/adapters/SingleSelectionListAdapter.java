package com.belvatix.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belvatix.R;
import com.belvatix.models.Selection;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Single-choice list showing each Selection's name; the screen handles the tap.
 */
public class SingleSelectionListAdapter extends BaseAdapter {

	ArrayList<Selection> items;
	/**
	 * A separate copy of the full list, so filtering can clear and refill the shown list without
	 * losing entries.
	 */
	ArrayList<Selection> allItems;
	private LayoutInflater inflater;

	public SingleSelectionListAdapter(Activity context, ArrayList<Selection> items) {
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.items = items;
		this.allItems = new ArrayList<Selection>();
		this.allItems.addAll(items);
	}

	public int getCount() {
		return items.size();
	}

	public Object getItem(int position) {
		return items.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.single_selection_list_row, parent, false);
		}
		((TextView) convertView.findViewById(R.id.txt_item)).setText(items.get(position).name);
		return convertView;
	}

	/**
	 * Case-insensitive substring match on the name; an empty query restores every item. Changes
	 * the list passed into the constructor, which the screen indexes on a tap.
	 */
	public void filter(String strSearch) {
		strSearch = strSearch.toLowerCase(Locale.getDefault());
		items.clear();
		if (strSearch.length() == 0) {
			items.addAll(allItems);
		} else {
			for (Selection s : allItems) {
				if (s.name.toLowerCase(Locale.getDefault()).contains(strSearch)) {
					items.add(s);
				}
			}
		}
		notifyDataSetChanged();
	}
}
