/*
 * Binds the views of DailyActivityFragment's layout to its fields and later clears them. inject
 * looks up each id under source through the finder, which fails when a required view is absent,
 * then casts the view to the field's type. reset nulls the same nine fields, so the fragment stops
 * holding views once its view is torn down.
 */
package com.belvatix.fragments;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belvatix.R;

public class DailyActivityFragment$$ViewInjector<T extends com.belvatix.fragments.DailyActivityFragment> implements ButterKnife.Injector<T> {

  /**
   * The description string passed with each id names the target field, and the finder puts it in
   * the error it raises when the view is missing or has the wrong type.
   */
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pgb, "field 'pgb'");
    target.pgb = finder.castView(view, R.id.pgb, "field 'pgb'");
    view = finder.findRequiredView(source, R.id.pgb_firstlaunce, "field 'pgb_firstlaunce'");
    target.pgb_firstlaunce = finder.castView(view, R.id.pgb_firstlaunce, "field 'pgb_firstlaunce'");
    view = finder.findRequiredView(source, R.id.txt_empty, "field 'txt_empty'");
    target.txt_empty = finder.castView(view, R.id.txt_empty, "field 'txt_empty'");
    view = finder.findRequiredView(source, R.id.ll_empty, "field 'll_empty'");
    target.ll_empty = finder.castView(view, R.id.ll_empty, "field 'll_empty'");
    view = finder.findRequiredView(source, R.id.img_empty, "field 'img_empty'");
    target.img_empty = finder.castView(view, R.id.img_empty, "field 'img_empty'");
    // Here the layout id is recyclerView but the field is mrecyclerView, so the description names
    // the field rather than the id.
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mrecyclerView'");
    target.mrecyclerView = finder.castView(view, R.id.recyclerView, "field 'mrecyclerView'");
    view = finder.findRequiredView(source, R.id.rl_block_layout, "field 'rl_block_layout'");
    target.rl_block_layout = finder.castView(view, R.id.rl_block_layout, "field 'rl_block_layout'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
  }

  /**
   * Clears every field that inject sets. It has to list the same fields, or a removed view stays
   * referenced after the view is destroyed.
   */
  @Override public void reset(T target) {
    target.pgb = null;
    target.pgb_firstlaunce = null;
    target.txt_empty = null;
    target.ll_empty = null;
    target.img_empty = null;
    target.mrecyclerView = null;
    target.rl_block_layout = null;
    target.toolbar = null;
    target.swipeRefreshLayout = null;
  }
}
