/*
 * Connects DailyMatchActivity's seven view fields to the views in its layout, and clears them
 * again. ButterKnife.inject on the activity runs inject. For each field, inject looks the view up
 * by id with findRequiredView and then casts it to the field's type with castView. The quoted
 * field text is what ButterKnife reports when a view is missing or has the wrong type. reset sets
 * the same seven fields back to null.
 */
package com.belvatix.acitivities;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belvatix.R;

public class DailyMatchActivity$$ViewInjector<T extends com.belvatix.acitivities.DailyMatchActivity> implements ButterKnife.Injector<T> {
  /**
   * Every lookup is required, so a layout lacking any one of these ids fails the whole injection
   * rather than leaving that field null.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pgb, "field 'pgb'");
    target.pgb = (ProgressBar) finder.castView(view, R.id.pgb, "field 'pgb'");
    view = finder.findRequiredView(source, R.id.pgb_firstlaunce, "field 'pgb_firstlaunce'");
    target.pgb_firstlaunce = (ProgressBar) finder.castView(view, R.id.pgb_firstlaunce, "field 'pgb_firstlaunce'");
    view = finder.findRequiredView(source, R.id.txt_empty, "field 'txt_empty'");
    target.txt_empty = (TextView) finder.castView(view, R.id.txt_empty, "field 'txt_empty'");
    view = finder.findRequiredView(source, R.id.ll_empty, "field 'll_empty'");
    target.ll_empty = (LinearLayout) finder.castView(view, R.id.ll_empty, "field 'll_empty'");
    view = finder.findRequiredView(source, R.id.img_empty, "field 'img_empty'");
    target.img_empty = (ImageView) finder.castView(view, R.id.img_empty, "field 'img_empty'");
    // The id and the field name differ here: the view with id recyclerView is stored in
    // mrecyclerView.
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mrecyclerView'");
    target.mrecyclerView = (RecyclerView) finder.castView(view, R.id.recyclerView, "field 'mrecyclerView'");
    view = finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = (SwipeRefreshLayout) finder.castView(view, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
  }

  /**
   * Only the fields are cleared; no view is touched, so listeners already attached to those views
   * stay in place.
   */
  @Override public void reset(T target) {
    target.pgb = null;
    target.pgb_firstlaunce = null;
    target.txt_empty = null;
    target.ll_empty = null;
    target.img_empty = null;
    target.mrecyclerView = null;
    target.swipeRefreshLayout = null;
  }
}
