/*
 * Binds the views of MyConnectionListAdapter.ViewHolder with ButterKnife. inject finds each of the
 * five row views by id in the given source, casts it to its field type and assigns it. reset sets
 * the same fields back to null.
 */
package com.belvatix.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belvatix.R;

public class MyConnectionListAdapter$ViewHolder$$ViewInjector<T extends MyConnectionListAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  public void inject(ButterKnife.Finder finder, T target, Object source) {
    // findRequiredView fails with the quoted field description when the id is not in the inflated
    // layout.
    target.txt_name = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txt_name, "field 'txt_name'"), R.id.txt_name, "field 'txt_name'");
    target.txt_dept = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txt_dept, "field 'txt_dept'"), R.id.txt_dept, "field 'txt_dept'");
    target.txt_sub_dept = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txt_sub_dept, "field 'txt_sub_dept'"), R.id.txt_sub_dept, "field 'txt_sub_dept'");
    target.img_pp = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.img_pp, "field 'img_pp'"), R.id.img_pp, "field 'img_pp'");
    target.img_status = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.img_status, "field 'img_status'"), R.id.img_status, "field 'img_status'");
  }

  /**
   * Drops every injected reference so the holder no longer keeps the row views.
   */
  public void reset(T target) {
    target.txt_name = null;
    target.txt_dept = null;
    target.txt_sub_dept = null;
    target.img_pp = null;
    target.img_status = null;
  }
}
