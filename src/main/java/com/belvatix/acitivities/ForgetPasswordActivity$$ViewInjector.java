/*
 * Connects the mobile-number field, reset button and progress bar of ForgetPasswordActivity to
 * their layout views when it is injected. reset nulls the same three fields. Each lookup is
 * required, so a missing or wrongly typed view fails the injection with the quoted field text.
 */
package com.belvatix.acitivities;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.belvatix.R;

public class ForgetPasswordActivity$$ViewInjector<T extends com.belvatix.acitivities.ForgetPasswordActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edt_mobile_number, "field 'edt_mobile_number'");
    target.edt_mobile_number = (EditText) finder.castView(view, R.id.edt_mobile_number, "field 'edt_mobile_number'");
    view = finder.findRequiredView(source, R.id.btn_forget_pwd, "field 'btn_forget_pwd'");
    target.btn_forget_pwd = (Button) finder.castView(view, R.id.btn_forget_pwd, "field 'btn_forget_pwd'");
    view = finder.findRequiredView(source, R.id.pgb, "field 'pgb'");
    target.pgb = (ProgressBar) finder.castView(view, R.id.pgb, "field 'pgb'");
  }

  @Override public void reset(T target) {
    target.edt_mobile_number = null;
    target.btn_forget_pwd = null;
    target.pgb = null;
  }
}
