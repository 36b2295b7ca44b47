/*
 * Binds four text views and a request button of a user-list row to UserListAdapter.ViewHolder,
 * looking each one up by resource id in the source view and casting it to TextView or Button.
 * reset nulls all five fields so the holder stops referring to the row's views.
 */
package com.belvatix.adapters;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belvatix.R;

/**
 * Code for default view injector for ButterKnife library
 * generated source. Do not modify.
 *
 */
@SuppressWarnings("unchecked")
public class UserListAdapter$ViewHolder$$ViewInjector<T extends com.belvatix.adapters.UserListAdapter.ViewHolder> implements ButterKnife.Injector<T> {

  /**
   * inject runs from the ViewHolder constructor through ButterKnife.inject; each lookup passes a
   * field description that is reported when the id is absent or the view has another type.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_name, "field 'txt_name'");
    target.txt_name = (TextView) finder.castView(view, R.id.txt_name, "field 'txt_name'");
    view = finder.findRequiredView(source, R.id.txt_cur_district, "field 'txt_cur_district'");
    target.txt_cur_district = (TextView) finder.castView(view, R.id.txt_cur_district, "field 'txt_cur_district'");
    view = finder.findRequiredView(source, R.id.txt_emp_id, "field 'txt_emp_id'");
    target.txt_emp_id = (TextView) finder.castView(view, R.id.txt_emp_id, "field 'txt_emp_id'");
    view = finder.findRequiredView(source, R.id.txt_ll_num, "field 'txt_ll_num'");
    target.txt_ll_num = (TextView) finder.castView(view, R.id.txt_ll_num, "field 'txt_ll_num'");
    view = finder.findRequiredView(source, R.id.btn_req, "field 'btn_req'");
    target.btn_req = (Button) finder.castView(view, R.id.btn_req, "field 'btn_req'");
  }

  @Override public void reset(T target) {
    target.txt_name = null;
    target.txt_cur_district = null;
    target.txt_emp_id = null;
    target.txt_ll_num = null;
    target.btn_req = null;
  }
}
