/*
 * Binds the seven annotated views of SettingsFragment to their layout ids, and clears them again.
 * Through ButterKnife.Finder, inject looks up each view in source and casts it to the field type,
 * and a missing or wrongly typed view stops the binding. The like view, login button and login
 * layout are not bound here because the fragment finds them itself.
 */
package com.belvatix.fragments;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belvatix.R;

public class SettingsFragment$$ViewInjector<T extends com.belvatix.fragments.SettingsFragment> implements ButterKnife.Injector<T> {
  /**
   * The string passed with each lookup names the field, so a binding error points to the view that
   * failed.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_logout, "field 'rl_logout'");
    target.rl_logout = (RelativeLayout) finder.castView(view, R.id.rl_logout, "field 'rl_logout'");
    view = finder.findRequiredView(source, R.id.swt_noti_email, "field 'swt_noti_email'");
    target.swt_noti_email = (Switch) finder.castView(view, R.id.swt_noti_email, "field 'swt_noti_email'");
    view = finder.findRequiredView(source, R.id.txt_ver, "field 'txt_ver'");
    target.txt_ver = (TextView) finder.castView(view, R.id.txt_ver, "field 'txt_ver'");
    view = finder.findRequiredView(source, R.id.rl_about_us, "field 'rl_about_us'");
    target.rl_about_us = (RelativeLayout) finder.castView(view, R.id.rl_about_us, "field 'rl_about_us'");
    view = finder.findRequiredView(source, R.id.rl_facebook, "field 'rl_facebook'");
    target.rl_facebook = (RelativeLayout) finder.castView(view, R.id.rl_facebook, "field 'rl_facebook'");
    view = finder.findRequiredView(source, R.id.rl_twitter, "field 'rl_twitter'");
    target.rl_twitter = (RelativeLayout) finder.castView(view, R.id.rl_twitter, "field 'rl_twitter'");
    view = finder.findRequiredView(source, R.id.swt_noti_appearinsearch, "field 'swt_noti_appearinsearch'");
    target.swt_noti_appearinsearch = (Switch) finder.castView(view, R.id.swt_noti_appearinsearch, "field 'swt_noti_appearinsearch'");
  }

  /**
   * Setting every bound field back to null drops the fragment's references to views from a
   * destroyed layout.
   */
  @Override public void reset(T target) {
    target.rl_logout = null;
    target.swt_noti_email = null;
    target.txt_ver = null;
    target.rl_about_us = null;
    target.rl_facebook = null;
    target.rl_twitter = null;
    target.swt_noti_appearinsearch = null;
  }
}
