/*
 * Wraps a row view for RecyclerView without looking up any child views.
 */
package com.belvatix.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class RecyclerHeaderViewHolder extends RecyclerView.ViewHolder {

    public RecyclerHeaderViewHolder(View v) {
        super(v);
    }
}
