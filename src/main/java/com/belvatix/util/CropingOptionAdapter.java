/*
 * The adapter builds the rows of a crop-app chooser. A row layout is inflated only when the list
 * has no recycled view to hand over. Each row's icon and title are then filled from the
 * CropingOption at that position. The same list object goes both to ArrayAdapter and to the
 * options field.
 */
package com.belvatix.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvatix.R;

import java.util.ArrayList;

/**
 * Rows of crop apps, each with its icon and name.
 */
public class CropingOptionAdapter extends ArrayAdapter<CropingOption> {

    private ArrayList<CropingOption> options;
    private LayoutInflater inflater;

    public CropingOptionAdapter(Context context, ArrayList<CropingOption> options) {
        super(context, R.layout.croping_option_row, options);
        this.options = options;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is a recycled row and is reused as is. attachToRoot is false because the
        // list adds the row itself.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.croping_option_row, parent, false);
        }
        // The row reads from the list it was given, the same object ArrayAdapter holds.
        CropingOption option = options.get(position);
        ((ImageView) convertView.findViewById(R.id.iv_croping_icon)).setImageDrawable(option.icon);
        ((TextView) convertView.findViewById(R.id.txt_croping_title)).setText(option.title);
        return convertView;
    }
}
