/*
 * Binds the seven view fields of a BlockedUserFragment to views in its inflated layout, and clears
 * them again. inject looks up each id in the source through the ButterKnife finder, which fails
 * with the quoted field description when a required view is absent, and then casts the view to the
 * field's declared type. reset nulls those same fields, so the fragment keeps no references to
 * views once its layout is gone.
 */
package com.belvatix.fragments;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belvatix.R;

public class BlockedUserFragment$$ViewInjector<T extends com.belvatix.fragments.BlockedUserFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pgb, "field 'pgb'");
    target.pgb = finder.castView(view, R.id.pgb, "field 'pgb'");
    view = finder.findRequiredView(source, R.id.txt_empty, "field 'txt_empty'");
    target.txt_empty = finder.castView(view, R.id.txt_empty, "field 'txt_empty'");
    view = finder.findRequiredView(source, R.id.ll_empty, "field 'll_empty'");
    target.ll_empty = finder.castView(view, R.id.ll_empty, "field 'll_empty'");
    view = finder.findRequiredView(source, R.id.img_empty, "field 'img_empty'");
    target.img_empty = finder.castView(view, R.id.img_empty, "field 'img_empty'");
    // The layout id recyclerView fills the field mrecyclerView, and the description strings name
    // the field rather than the id.
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mrecyclerView'");
    target.mrecyclerView = finder.castView(view, R.id.recyclerView, "field 'mrecyclerView'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
  }

  /**
   * Must null every field that inject sets, so adding a bound view means editing both methods.
   */
  @Override public void reset(T target) {
    target.pgb = null;
    target.txt_empty = null;
    target.ll_empty = null;
    target.img_empty = null;
    target.mrecyclerView = null;
    target.toolbar = null;
    target.swipeRefreshLayout = null;
  }
}
