/*
 * Binds the views of the profile form to the activity's fields and connects the profile picture's
 * click to UploadProfilePic. inject runs when the activity calls ButterKnife.inject after setting
 * its layout, and reset clears the same nine fields.
 */
package com.belvatix.acitivities;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioGroup;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belvatix.R;

public class MyProfilePersonalActivity$$ViewInjector<T extends MyProfilePersonalActivity> implements ButterKnife.Injector<T> {
  /**
   * Each view is looked up by id in source and then cast to the field's type. The quoted text
   * names the field (and for the picture, also the method) in the error raised when a required id
   * is absent from the layout, so every id here must exist in it.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edt_first_name, "field 'edt_first_name'");
    target.edt_first_name = finder.castView(view, R.id.edt_first_name, "field 'edt_first_name'");
    view = finder.findRequiredView(source, R.id.edt_last_name, "field 'edt_last_name'");
    target.edt_last_name = finder.castView(view, R.id.edt_last_name, "field 'edt_last_name'");
    view = finder.findRequiredView(source, R.id.edt_dob, "field 'edt_dob'");
    target.edt_dob = finder.castView(view, R.id.edt_dob, "field 'edt_dob'");
    view = finder.findRequiredView(source, R.id.edt_mob, "field 'edt_mob'");
    target.edt_mob = finder.castView(view, R.id.edt_mob, "field 'edt_mob'");
    view = finder.findRequiredView(source, R.id.edt_email, "field 'edt_email'");
    target.edt_email = finder.castView(view, R.id.edt_email, "field 'edt_email'");
    view = finder.findRequiredView(source, R.id.btn_personal_signup, "field 'btn_personal_signup'");
    target.btn_personal_signup = finder.castView(view, R.id.btn_personal_signup, "field 'btn_personal_signup'");
    view = finder.findRequiredView(source, R.id.radioSexGroup, "field 'radioSexGroup'");
    target.radioSexGroup = finder.castView(view, R.id.radioSexGroup, "field 'radioSexGroup'");
    view = finder.findRequiredView(source, R.id.pgb, "field 'pgb'");
    target.pgb = finder.castView(view, R.id.pgb, "field 'pgb'");
    view = finder.findRequiredView(source, R.id.iv_profile_pic, "field 'iv_profile_pic' and method 'UploadProfilePic'");
    target.iv_profile_pic = finder.castView(view, R.id.iv_profile_pic, "field 'iv_profile_pic'");
    // Only the picture view gets a listener. Its debouncing filters out rapid repeat taps, so one
    // tap gives one UploadProfilePic call, which starts the permission and image-source flow.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.UploadProfilePic(clickedView);
        }
      });
  }

  /**
   * Nulls every bound field so the activity drops its view references; the click listener set in
   * inject stays attached to the picture view.
   */
  @Override public void reset(T target) {
    target.edt_first_name = null;
    target.edt_last_name = null;
    target.edt_dob = null;
    target.edt_mob = null;
    target.edt_email = null;
    target.btn_personal_signup = null;
    target.radioSexGroup = null;
    target.pgb = null;
    target.iv_profile_pic = null;
  }
}
