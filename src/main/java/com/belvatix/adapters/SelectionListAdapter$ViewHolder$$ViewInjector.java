/*
 * Binds the item label and check image of a selection-list row to SelectionListAdapter.ViewHolder,
 * looking each up by id and casting it; reset clears both fields to null.
 */
package com.belvatix.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belvatix.R;

/**
 * Code for default view injector for ButterKnife library
 * generated source. Do not modify.
 *
 */
@SuppressWarnings("unchecked")
public class SelectionListAdapter$ViewHolder$$ViewInjector<T extends com.belvatix.adapters.SelectionListAdapter.ViewHolder> implements ButterKnife.Injector<T> {

  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_item, "field 'txt_item'");
    target.txt_item = (TextView) finder.castView(view, R.id.txt_item, "field 'txt_item'");
    // The check field is an ImageView whose background the adapter swaps to show the checked
    // state.
    view = finder.findRequiredView(source, R.id.check, "field 'check'");
    target.check = (ImageView) finder.castView(view, R.id.check, "field 'check'");
  }

  @Override public void reset(T target) {
    target.txt_item = null;
    target.check = null;
  }
}
