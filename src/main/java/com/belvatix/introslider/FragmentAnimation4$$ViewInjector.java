/*
 * Fills the title field of a FragmentAnimation4 from a view tree, failing with the field
 * description if R.id.title is missing, and sets it back to null in reset.
 */
package com.belvatix.introslider;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belvatix.R;

public class FragmentAnimation4$$ViewInjector<T extends com.belvatix.introslider.FragmentAnimation4> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
  }

  @Override public void reset(T target) {
    target.title = null;
  }
}
