/*
 * Binds the views of a MessagesFragment layout to its fields, and clears them again, as a
 * ButterKnife injector. inject looks up each view by resource id in the source, fails with the
 * quoted field text when one is missing, and casts it to the field's declared type. reset sets the
 * same nine fields to null.
 */
package com.belvatix.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.belvatix.R;

public class MessagesFragment$$ViewInjector<T extends com.belvatix.fragments.MessagesFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is not in the source, so every id here must exist in the
    // inflated layout; the quoted string names the field in that error.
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
    // The field name differs from the id here: the recyclerView id is stored in mrecyclerView.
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
   * Drops the view references so the target holds no views once its layout is gone; it covers the
   * same nine fields that inject sets.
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
