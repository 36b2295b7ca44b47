/*
 * Binds the four views of a request-list row to the matching fields of
 * RequestListAdapter.ViewHolder by looking each one up by resource id in the source view and
 * casting it to TextView or ImageView; reset sets those fields back to null.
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
public class RequestListAdapter$ViewHolder$$ViewInjector<T extends com.belvatix.adapters.RequestListAdapter.ViewHolder> implements ButterKnife.Injector<T> {

  /**
   * Each lookup passes a field description as its third argument, so a missing view or a wrong
   * widget type is reported against that field and not only against an id.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_name, "field 'txt_name'");
    target.txt_name = (TextView) finder.castView(view, R.id.txt_name, "field 'txt_name'");
    view = finder.findRequiredView(source, R.id.txt_dept, "field 'txt_dept'");
    target.txt_dept = (TextView) finder.castView(view, R.id.txt_dept, "field 'txt_dept'");
    view = finder.findRequiredView(source, R.id.txt_sub_dept, "field 'txt_sub_dept'");
    target.txt_sub_dept = (TextView) finder.castView(view, R.id.txt_sub_dept, "field 'txt_sub_dept'");
    view = finder.findRequiredView(source, R.id.img_pp, "field 'img_pp'");
    target.img_pp = (ImageView) finder.castView(view, R.id.img_pp, "field 'img_pp'");
  }

  @Override public void reset(T target) {
    target.txt_name = null;
    target.txt_dept = null;
    target.txt_sub_dept = null;
    target.img_pp = null;
  }
}
