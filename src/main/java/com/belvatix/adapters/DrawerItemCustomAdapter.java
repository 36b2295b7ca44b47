/*
 * Fills navigation drawer rows from a DataModel array, with each row showing the model's icon
 * resource and name. getView inflates a fresh row on every call without reusing convertView, and
 * it casts the context to Activity to get its layout inflater, so the adapter needs an Activity
 * context.
 */
package com.belvatix.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvatix.R;
import com.belvatix.models.DataModel;

public class DrawerItemCustomAdapter extends ArrayAdapter<DataModel> {

    Context context;
    int layoutResId;
    DataModel dataModels[] = null;

    public DrawerItemCustomAdapter(Context context, int layoutResourceId, DataModel[] data) {
        super(context, layoutResourceId, data);
        this.layoutResId = layoutResourceId;
        this.context = context;
        this.dataModels = data;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View listItem = convertView;
        LayoutInflater inflater = ((Activity) context).getLayoutInflater();
        // Passing parent with attachToRoot false gives the row layout params from the parent while
        // leaving the list to attach the row itself.
        listItem = inflater.inflate(layoutResId, parent, false);

        ImageView imageViewIcon = (ImageView) listItem.findViewById(R.id.imageViewIcon);
        TextView textViewName = (TextView) listItem.findViewById(R.id.textViewName);

        // The position indexes the same array that was handed to super, so the row and the adapter
        // count stay in step.
        DataModel folder = dataModels[position];


        imageViewIcon.setImageResource(folder.icon);
        textViewName.setText(folder.name);

        return listItem;
    }
}
