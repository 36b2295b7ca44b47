/*
 * Binds PromotionalWebviewActivity's single ll_empty field through ButterKnife. inject fails if
 * the id is missing, and reset sets the field back to null.
 */
package com.belvatix.acitivities;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.belvatix.R;

public class PromotionalWebviewActivity$$ViewInjector<T extends PromotionalWebviewActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_empty, "field 'll_empty'");
    target.ll_empty = (LinearLayout) finder.castView(view, R.id.ll_empty, "field 'll_empty'");
  }

  @Override public void reset(T target) {
    target.ll_empty = null;
  }
}
