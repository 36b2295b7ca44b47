/*
 * Binds the login text and register button of a MainActivity from its view tree, failing with the
 * field description when either id is missing, and nulls both in reset so the activity drops its
 * view references.
 */
package com.belvatix.introslider;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belvatix.R;

public class MainActivity$$ViewInjector<T extends com.belvatix.introslider.MainActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_login, "field 'txt_login'");
    target.txt_login = finder.castView(view, R.id.txt_login, "field 'txt_login'");
    view = finder.findRequiredView(source, R.id.btn_register, "field 'btn_register'");
    target.btn_register = finder.castView(view, R.id.btn_register, "field 'btn_register'");
  }

  @Override public void reset(T target) {
    target.txt_login = null;
    target.btn_register = null;
  }
}
