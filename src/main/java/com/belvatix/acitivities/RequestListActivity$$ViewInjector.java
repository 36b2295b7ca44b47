/*
 * Binds the eight views of RequestListActivity's layout to its package-visible fields and clears
 * them again. inject looks up each id in the source, which ButterKnife.inject(this) passes as the
 * activity itself, and casts the view to the field's type; reset sets the same eight fields back
 * to null.
 */
package com.belvatix.acitivities;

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

public class RequestListActivity$$ViewInjector<T extends RequestListActivity>
        implements ButterKnife.Injector<T> {
    /**
     * Each lookup uses findRequiredView, so a missing id fails with the quoted field description,
     * and castView reports a view of the wrong type with the same description; the order of the
     * pairs does not matter since each one writes a different field.
     */
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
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
        // The layout id is recyclerView, but the field it fills is named mrecyclerView.
        view = finder.findRequiredView(source, R.id.recyclerView, "field 'mrecyclerView'");
        target.mrecyclerView = (RecyclerView) finder.castView(view, R.id.recyclerView, "field 'mrecyclerView'");
        view = finder.findRequiredView(source, R.id.rl_block_layout, "field 'rl_block_layout'");
        target.rl_block_layout = (RelativeLayout) finder.castView(view, R.id.rl_block_layout, "field 'rl_block_layout'");
        view = finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
        target.swipeRefreshLayout = (SwipeRefreshLayout) finder.castView(view, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
    }

    /**
     * Clears exactly the fields that inject set, so the activity's view fields stay null until
     * inject runs again.
     */
    @Override public void reset(T target) {
        target.pgb = null;
        target.pgb_firstlaunce = null;
        target.txt_empty = null;
        target.ll_empty = null;
        target.img_empty = null;
        target.mrecyclerView = null;
        target.rl_block_layout = null;
        target.swipeRefreshLayout = null;
    }
}
