/*
 * Binds the splash layout's required logo view to the activity's ic_logo field when inject runs,
 * and reset clears that field again.
 */
package com.belvatix.acitivities;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.belvatix.R;

public class SplashActivity$$ViewInjector<T extends SplashActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ic_logo, "field 'ic_logo'");
    target.ic_logo = (ImageView) finder.castView(view, R.id.ic_logo, "field 'ic_logo'");
  }

  @Override public void reset(T target) {
    target.ic_logo = null;
  }
}
