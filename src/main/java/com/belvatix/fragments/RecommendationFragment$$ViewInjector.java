/*
 * Binds the eight view fields of a RecommendationFragment to views looked up by id, and clears
 * them again. inject finds each required view in the source through the ButterKnife Finder, then
 * casts it to the type of the matching field. reset sets the same fields back to null, so the
 * fragment stops holding those views. inject has to run before any of these fields are read.
 */
package com.belvatix.fragments;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belvatix.R;

public class RecommendationFragment$$ViewInjector<T extends RecommendationFragment> implements ButterKnife.Injector<T> {
  /**
   * Each field takes two Finder calls. findRequiredView throws, naming the quoted field, when the
   * id is absent from source. castView converts the View to the field's declared type. The lookups
   * do not depend on each other, so their order does not matter.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pgb, "field 'pgb'");
    target.pgb = finder.castView(view, R.id.pgb, "field 'pgb'");
    view = finder.findRequiredView(source, R.id.pgb_firstlaunce, "field 'pgb_firstlaunce'");
    target.pgb_firstlaunce = finder.castView(view, R.id.pgb_firstlaunce, "field 'pgb_firstlaunce'");
    // The id recyclerView fills the field mrecyclerView, and the description string names the
    // field, not the id.
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mrecyclerView'");
    target.mrecyclerView = finder.castView(view, R.id.recyclerView, "field 'mrecyclerView'");
    view = finder.findRequiredView(source, R.id.txt_empty, "field 'txt_empty'");
    target.txt_empty = finder.castView(view, R.id.txt_empty, "field 'txt_empty'");
    view = finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.ll_empty, "field 'll_empty'");
    target.ll_empty = finder.castView(view, R.id.ll_empty, "field 'll_empty'");
    view = finder.findRequiredView(source, R.id.img_empty, "field 'img_empty'");
    target.img_empty = finder.castView(view, R.id.img_empty, "field 'img_empty'");
    view = finder.findRequiredView(source, R.id.rl_block_layout, "field 'rl_block_layout'");
    target.rl_block_layout = finder.castView(view, R.id.rl_block_layout, "field 'rl_block_layout'");
  }

  /**
   * Nulls exactly the fields that inject assigned, leaving the fragment's other state untouched.
   */
  @Override public void reset(T target) {
    target.pgb = null;
    target.pgb_firstlaunce = null;
    target.mrecyclerView = null;
    target.txt_empty = null;
    target.swipeRefreshLayout = null;
    target.ll_empty = null;
    target.img_empty = null;
    target.rl_block_layout = null;
  }
}
