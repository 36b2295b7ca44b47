/*
 * Binds the search screen's views into a SearchFragment and wires its done button. inject looks up
 * each required view by id in source, casts it to the field's widget type and stores it on the
 * target, and routes done-button clicks to target.search(). reset clears the same thirteen fields,
 * so inject must run before the fields are used and reset once the views are gone.
 */
package com.belvatix.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belvatix.R;

/**
 * Generic over T so one injector serves SearchFragment or any subclass; it assigns the target's
 * package-visible fields directly, which is only possible from the same package.
 */
public class SearchFragment$$ViewInjector<T extends com.belvatix.fragments.SearchFragment> implements ButterKnife.Injector<T> {
  /**
   * source is the container ButterKnife was given and finder knows how to search it; the single
   * view local is reused for every lookup.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this description when the id is absent from the inflated layout,
    // so every bound view must exist there.
    view = finder.findRequiredView(source, R.id.btn_done, "field 'btn_done' and method 'search'");
    target.btn_done = (Button) finder.castView(view, R.id.btn_done, "field 'btn_done'");
    // The listener is set on the found view rather than through the cast field; the debouncing
    // base drops a second click in the same frame, so one tap starts one search.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          // target is final so the anonymous listener can reach it; each accepted click calls
          // straight into the fragment.
          target.search();
        }
      });
    // The remaining views are bound only as fields, with no listeners; castView reports the field
    // name if the view's actual type does not match.
    view = finder.findRequiredView(source, R.id.ll_state, "field 'll_state'");
    target.ll_state = (LinearLayout) finder.castView(view, R.id.ll_state, "field 'll_state'");
    view = finder.findRequiredView(source, R.id.ll_dept, "field 'll_dept'");
    target.ll_dept = (LinearLayout) finder.castView(view, R.id.ll_dept, "field 'll_dept'");
    view = finder.findRequiredView(source, R.id.ll_sub_dept, "field 'll_sub_dept'");
    target.ll_sub_dept = (LinearLayout) finder.castView(view, R.id.ll_sub_dept, "field 'll_sub_dept'");
    view = finder.findRequiredView(source, R.id.ll_inner_sub_dept, "field 'll_inner_sub_dept'");
    target.ll_inner_sub_dept = (LinearLayout) finder.castView(view, R.id.ll_inner_sub_dept, "field 'll_inner_sub_dept'");
    view = finder.findRequiredView(source, R.id.ll_wtt_dist, "field 'll_wtt_dist'");
    target.ll_wtt_dist = (LinearLayout) finder.castView(view, R.id.ll_wtt_dist, "field 'll_wtt_dist'");
    view = finder.findRequiredView(source, R.id.txt_selected_state, "field 'txt_selected_state'");
    target.txt_selected_state = (TextView) finder.castView(view, R.id.txt_selected_state, "field 'txt_selected_state'");
    view = finder.findRequiredView(source, R.id.txt_title_dist, "field 'txt_title_dist'");
    target.txt_title_dist = (TextView) finder.castView(view, R.id.txt_title_dist, "field 'txt_title_dist'");
    view = finder.findRequiredView(source, R.id.edt_selected_wtt_dist, "field 'edt_selected_wtt_dist'");
    target.edt_selected_wtt_dist = (EditText) finder.castView(view, R.id.edt_selected_wtt_dist, "field 'edt_selected_wtt_dist'");
    view = finder.findRequiredView(source, R.id.edt_selected_sub_dept, "field 'edt_selected_sub_dept'");
    target.edt_selected_sub_dept = (EditText) finder.castView(view, R.id.edt_selected_sub_dept, "field 'edt_selected_sub_dept'");
    view = finder.findRequiredView(source, R.id.edt_selected_dept, "field 'edt_selected_dept'");
    target.edt_selected_dept = (EditText) finder.castView(view, R.id.edt_selected_dept, "field 'edt_selected_dept'");
    view = finder.findRequiredView(source, R.id.edt_selected_inner_sub_dept, "field 'edt_selected_inner_sub_dept'");
    target.edt_selected_inner_sub_dept = (EditText) finder.castView(view, R.id.edt_selected_inner_sub_dept, "field 'edt_selected_inner_sub_dept'");
    view = finder.findRequiredView(source, R.id.edt_selected_posts, "field 'edt_selected_posts'");
    target.edt_selected_posts = (EditText) finder.castView(view, R.id.edt_selected_posts, "field 'edt_selected_posts'");
  }

  /**
   * Drops every reference set by inject so the fragment no longer holds the old view tree; the
   * click listener stays attached to the button view itself.
   */
  @Override public void reset(T target) {
    target.btn_done = null;
    target.ll_state = null;
    target.ll_dept = null;
    target.ll_sub_dept = null;
    target.ll_inner_sub_dept = null;
    target.ll_wtt_dist = null;
    target.txt_selected_state = null;
    target.txt_title_dist = null;
    target.edt_selected_wtt_dist = null;
    target.edt_selected_sub_dept = null;
    target.edt_selected_dept = null;
    target.edt_selected_inner_sub_dept = null;
    target.edt_selected_posts = null;
  }
}
