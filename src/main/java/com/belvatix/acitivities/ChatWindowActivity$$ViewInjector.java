/*
 * Generated Butter Knife injector: inject finds the required view with id pgb in the source, casts
 * it, and assigns it to target.pgb, while reset sets that field back to null.
 */
package com.belvatix.acitivities;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.belvatix.R;

public class ChatWindowActivity$$ViewInjector<T extends ChatWindowActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pgb, "field 'pgb'");
    target.pgb = finder.castView(view, R.id.pgb, "field 'pgb'");
  }

  @Override public void reset(T target) {
    target.pgb = null;
  }
}
