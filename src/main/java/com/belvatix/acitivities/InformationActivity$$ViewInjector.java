/*
 * Connects InformationActivity's message text, link text, profile image and submit button fields
 * to their ids. Each lookup requires the view to exist and to be castable to the field's type;
 * otherwise it fails with the quoted field name. reset sets all four fields back to null, so using
 * them afterwards would need another inject.
 */
package com.belvatix.acitivities;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belvatix.R;

public class InformationActivity$$ViewInjector<T extends InformationActivity> implements ButterKnife.Injector<T> {
  /**
   * Reached through ButterKnife.inject(this) in InformationActivity.onCreate, once the layout has
   * been set.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    target.txt_information_message = finder.castView(finder.findRequiredView(source, R.id.txt_information_message, "field 'txt_information_message'"), R.id.txt_information_message, "field 'txt_information_message'");
    target.txt_information_link = finder.castView(finder.findRequiredView(source, R.id.txt_information_link, "field 'txt_information_link'"), R.id.txt_information_link, "field 'txt_information_link'");
    target.img_information_profile = finder.castView(finder.findRequiredView(source, R.id.img_information_profile, "field 'img_information_profile'"), R.id.img_information_profile, "field 'img_information_profile'");
    target.btn_submit = finder.castView(finder.findRequiredView(source, R.id.btn_submit, "field 'btn_submit'"), R.id.btn_submit, "field 'btn_submit'");
  }

  @Override public void reset(T target) {
    target.txt_information_message = null;
    target.txt_information_link = null;
    target.img_information_profile = null;
    target.btn_submit = null;
  }
}
