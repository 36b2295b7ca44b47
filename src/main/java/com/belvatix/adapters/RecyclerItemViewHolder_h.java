/*
 * Looks up the name and department texts and the card container of one row, which
 * RecyclerAdapter_h fills on each bind.
 */
package com.belvatix.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.belvatix.R;

public class RecyclerItemViewHolder_h extends RecyclerView.ViewHolder {
    public TextView txt_name, txt_dept, txt_sub_dept;
    View nameView;
    public CardView linearLayout;

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public RecyclerItemViewHolder_h(View v, Context context) {
        super(v);
        txt_name = (TextView) v.findViewById(R.id.txt_name);
        txt_dept = (TextView) v.findViewById(R.id.txt_dept);
        txt_sub_dept = (TextView) v.findViewById(R.id.txt_sub_dept);
        // ll_layout must be a CardView in recycler_item_h, or the cast fails; RecyclerAdapter_h
        // replaces its background on each bind.
        linearLayout = (CardView) v.findViewById(R.id.ll_layout);
        nameView = v.findViewById(R.id.txt_name);

        // Only the two department texts get this typeface; txt_name keeps the layout's font.
        Typeface typeFace = Typeface.createFromAsset(context.getAssets(), "fonts/Lohit-Gujarati.ttf");
        txt_dept.setTypeface(typeFace);
        txt_sub_dept.setTypeface(typeFace);
    }
 }
