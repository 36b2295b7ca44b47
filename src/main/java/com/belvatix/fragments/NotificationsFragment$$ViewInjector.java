/*
 * Binds the notifications fragment's view fields to views in its inflated layout, and clears them
 * again. inject finds each of the eight ids in the source view and casts it to the type of the
 * matching field. reset sets the same fields back to null so the fragment stops holding those
 * views.
 */
package com.belvatix.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.belvatix.R;

// Generated code from Butter Knife. Do not modify!
public class NotificationsFragment$$ViewInjector<T extends com.belvatix.fragments.NotificationsFragment> implements ButterKnife.Injector<T> {
  @Override
  public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from the layout, using the quoted field
    // description in its message, so a layout without any of these ids fails here rather than
    // later with a null field.
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mrecyclerView'");
    target.mrecyclerView = finder.castView(view, R.id.recyclerView, "field 'mrecyclerView'");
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
    view = finder.findRequiredView(source, R.id.rl_block_layout, "field 'rl_block_layout'");
    target.rl_block_layout = finder.castView(view, R.id.rl_block_layout, "field 'rl_block_layout'");
    view = finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
  }

  @Override
  public void reset(T target) {
    // Nulls exactly the fields that inject assigned, in the same order.
    target.mrecyclerView = null;
    target.pgb = null;
    target.pgb_firstlaunce = null;
    target.txt_empty = null;
    target.ll_empty = null;
    target.img_empty = null;
    target.rl_block_layout = null;
    target.swipeRefreshLayout = null;
  }
}
