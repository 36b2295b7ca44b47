package com.belvatix.acitivities;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.belvatix.R;

/**
 * Binds the four views VerifyOTPActivity uses; inject runs from ButterKnife.inject in onCreate.
 */
public class VerifyOTPActivity$$ViewInjector<T extends VerifyOTPActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Each findRequiredView fails with the quoted field name if the layout lacks that id, so a
    // renamed layout view shows up at inject time instead of as a later null.
    view = finder.findRequiredView(source, R.id.edt_otp, "field 'edt_otp'");
    target.edt_otp = (EditText) finder.castView(view, R.id.edt_otp, "field 'edt_otp'");
    view = finder.findRequiredView(source, R.id.btn_otp_verify, "field 'btn_otp_verify'");
    target.btn_otp_verify = (Button) finder.castView(view, R.id.btn_otp_verify, "field 'btn_otp_verify'");
    view = finder.findRequiredView(source, R.id.btn_resend, "field 'btn_resend'");
    target.btn_resend = (Button) finder.castView(view, R.id.btn_resend, "field 'btn_resend'");
    view = finder.findRequiredView(source, R.id.pgb, "field 'pgb'");
    target.pgb = (ProgressBar) finder.castView(view, R.id.pgb, "field 'pgb'");
  }

  /**
   * Clears every bound view so the activity's views are not held after unbinding.
   */
  @Override public void reset(T target) {
    target.edt_otp = null;
    target.btn_otp_verify = null;
    target.btn_resend = null;
    target.pgb = null;
  }
}
