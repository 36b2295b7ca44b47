/*
 * Binds eight widgets from an EmployeeCodeSearchFragment layout into the fragment's
 * package-visible fields, and clears them again. inject looks up each view by id in the given
 * source through the ButterKnife finder, which throws when a required id is absent, then casts it
 * to the field's declared type. reset sets the same fields back to null, so the fragment stops
 * holding those views. The fragment calls ButterKnife.inject right after inflating its layout, so
 * the fields can be used only after that call.
 */
package com.belvatix.fragments;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belvatix.R;

public class EmployeeCodeSearchFragment$$ViewInjector<T extends EmployeeCodeSearchFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pgb, "field 'pgb'");
    target.pgb = finder.castView(view, R.id.pgb, "field 'pgb'");
    view = finder.findRequiredView(source, R.id.txt_empty, "field 'txt_empty'");
    target.txt_empty = finder.castView(view, R.id.txt_empty, "field 'txt_empty'");
    view = finder.findRequiredView(source, R.id.ll_empty, "field 'll_empty'");
    target.ll_empty = finder.castView(view, R.id.ll_empty, "field 'll_empty'");
    view = finder.findRequiredView(source, R.id.img_empty, "field 'img_empty'");
    target.img_empty = finder.castView(view, R.id.img_empty, "field 'img_empty'");
    // The layout id recyclerView feeds the field mrecyclerView; the quoted text names the field
    // and appears only in the finder's error message.
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mrecyclerView'");
    target.mrecyclerView = finder.castView(view, R.id.recyclerView, "field 'mrecyclerView'");
    view = finder.findRequiredView(source, R.id.edt_emp_code_search, "field 'edt_emp_code_search'");
    target.edt_emp_code_search = finder.castView(view, R.id.edt_emp_code_search, "field 'edt_emp_code_search'");
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'btn_submit'");
    target.btn_submit = finder.castView(view, R.id.btn_submit, "field 'btn_submit'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
  }

  /**
   * Nulls exactly the eight fields that inject fills, in the same set, so no view reference is
   * left behind.
   */
  @Override public void reset(T target) {
    target.pgb = null;
    target.txt_empty = null;
    target.ll_empty = null;
    target.img_empty = null;
    target.mrecyclerView = null;
    target.edt_emp_code_search = null;
    target.btn_submit = null;
    target.toolbar = null;
  }
}
