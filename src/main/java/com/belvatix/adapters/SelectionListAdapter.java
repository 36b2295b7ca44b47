/*
 * Shows a searchable list of MultiSelection items, each with a tappable check mark, and keeps the
 * ids and names of the checked ones. The constructor copies the full item list and gathers the
 * already-checked items; getView draws each row and toggles an item when its check image is
 * tapped, writing the current ids and names to shared preferences after each toggle. filter
 * narrows the shown list in place from the full copy and redraws.
 */
package com.belvatix.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.belvatix.R;
import com.belvatix.models.MultiSelection;
import com.belvatix.util.Util;

import java.util.ArrayList;
import java.util.Locale;

public class SelectionListAdapter extends BaseAdapter {

	private static final String TAG = SelectionListAdapter.class.getSimpleName();
	Context context;
	/**
	 * This is the caller's list itself, not a copy: filter clears and refills it, so the caller
	 * sees the filtered contents.
	 */
	ArrayList<MultiSelection> items;
	/**
	 * Every item as passed in, kept so that filter can rebuild items after narrowing.
	 */
	ArrayList<MultiSelection> allItems;
	ArrayList<String> selectedIds;
	ArrayList<String> selectedNames;
	/**
	 * When this equals "search", selections are saved under the _search preference keys; any other
	 * value, including null, uses the plain keys.
	 */
	String source;
	private static LayoutInflater inflater = null;

	public SelectionListAdapter(Activity context, ArrayList<MultiSelection> items, 
			String source) {
		this.context = context;
		inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.items = items;
		this.allItems = new ArrayList<MultiSelection>();
		this.allItems.addAll(items);
		this.selectedIds = new ArrayList<String>();
		this.selectedNames = new ArrayList<String>();
		for (MultiSelection s : items) {
			if (s.isChecked) {
				// Ids are trimmed before storing, so later contains and remove calls must compare
				// trimmed ids too.
				selectedIds.add(s.id.trim());
				selectedNames.add(s.name);
			}
		}
		
		this.source = source;
	}

	public int getCount() {
		return items.size();
	}

	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	public class ViewHolder {
		@InjectView(R.id.txt_item) TextView txt_item;
		@InjectView(R.id.check) ImageView check;

		public ViewHolder(View v) {
			ButterKnife.inject(this, v);
		}
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		if (convertView == null){
			convertView = inflater.inflate(R.layout.selection_list_row, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder)convertView.getTag();
		}

		holder.txt_item.setText(items.get(position).name);
		
		final MultiSelection selection = items.get(position);
		
		// Checked items are collected in the constructor, and again here if not yet listed, so items
		// never scrolled into view are kept too.
		if(selection.isChecked){
			holder.check.setBackgroundResource(R.drawable.chacked);
			
			if(!selectedIds.contains(selection.id.trim())){
				selectedIds.add(selection.id.trim());
			}
			
			if(!selectedNames.contains(selection.name.trim())){
				selectedNames.add(selection.name);
			}
			
		}else{
			holder.check.setBackgroundResource(R.drawable.unchacked);
		}
		
		// Tapping flips isChecked on the MultiSelection object itself, so the state survives row
		// recycling and filtering.
		holder.check.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				if(selection.isChecked){
					holder.check.setBackgroundResource(R.drawable.unchacked);
					// ArrayList.remove(Object) drops only the first equal entry.
					selectedIds.remove(selection.id.trim());
					selectedNames.remove(selection.name);
					if(source != null && source.equals("search")){
						// The list is stored in its toString form: with ids "3" and "7" selected,
						// "[3, 7]" is written under wtt_ids_search.
						Util.WriteSharePrefrence(context,"wtt_ids_search", selectedIds.toString());
						Util.WriteSharePrefrence(context,"wtt_names_search", selectedNames.toString());
					}else{
						Util.WriteSharePrefrence(context,"wtt_ids", selectedIds.toString());
						Util.WriteSharePrefrence(context,"wtt_names", selectedNames.toString());
					}
					
					selection.isChecked = false;
				}else{
					holder.check.setBackgroundResource(R.drawable.chacked);
					selectedIds.add(selection.id.trim());
					selectedNames.add(selection.name);
					if(source != null && source.equals("search")){
						Util.WriteSharePrefrence(context,"wtt_ids_search", selectedIds.toString());
						Util.WriteSharePrefrence(context,"wtt_names_search", selectedNames.toString());
					}else{
						Util.WriteSharePrefrence(context,"wtt_ids", selectedIds.toString());
						Util.WriteSharePrefrence(context,"wtt_names", selectedNames.toString());
					}
					
					selection.isChecked = true;
				}
			}
		});

		return convertView;
	}

	public void filter(String strSearch) {
		// Matching is a case-insensitive substring test in the default locale: "ab" keeps an item
		// named "Lab". An empty query restores every item.
		strSearch = strSearch.toLowerCase(Locale.getDefault());
		items.clear();		
		if (strSearch.length() == 0) {
			items.addAll(allItems);
		} else {
			for (MultiSelection s : allItems) {
				if (s.name.toLowerCase(Locale.getDefault()).contains(strSearch)) {
					items.add(s);
				}
			}
		}
		// Needed so the ListView asks for getCount again and redraws after items changed.
		notifyDataSetChanged();
	}
}
