/*
 * Fills the title field of a FragmentAnimation2 from a view tree and clears it again in reset;
 * findRequiredView fails with the given field description when R.id.title is absent.
 */
package com.belvatix.introslider;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belvatix.R;

public class FragmentAnimation2$$ViewInjector<T extends com.belvatix.introslider.FragmentAnimation2> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
  }

  @Override public void reset(T target) {
    target.title = null;
  }
}
