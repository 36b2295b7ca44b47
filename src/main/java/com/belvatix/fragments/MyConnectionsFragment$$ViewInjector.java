/*
 * Binds the views of MyConnectionsFragment to its fields and unbinds them. inject looks up each
 * view by id in source through ButterKnife's Finder, casts it to the field's type and stores it on
 * the target. reset sets the same nine fields back to null, so the fragment keeps no references to
 * those views after unbinding.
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

public class MyConnectionsFragment$$ViewInjector<T extends MyConnectionsFragment> implements ButterKnife.Injector<T> {
    /**
     * Every lookup is required. The quoted description names the field in the error ButterKnife
     * raises when the id is absent or the view has another type. A layout that drops one of these
     * ids therefore fails here, not later with a null field.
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
        // The id recyclerView maps to the field mrecyclerView, so the description names the field
        // rather than the id.
        view = finder.findRequiredView(source, R.id.recyclerView, "field 'mrecyclerView'");
        target.mrecyclerView = (RecyclerView) finder.castView(view, R.id.recyclerView, "field 'mrecyclerView'");
        view = finder.findRequiredView(source, R.id.rl_block_layout, "field 'rl_block_layout'");
        target.rl_block_layout = (RelativeLayout) finder.castView(view, R.id.rl_block_layout, "field 'rl_block_layout'");
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
        target.swipeRefreshLayout = (SwipeRefreshLayout) finder.castView(view, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
    }

    /**
     * Clears only the fields that inject set. The fragment's adView is looked up separately and is
     * not cleared here.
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
