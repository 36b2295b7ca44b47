/*
 * ButterKnife injector for SelectEmployementTypeActivity. inject resolves the five RelativeLayout
 * fields from the source by id, and reset sets them back to null.
 */
package com.belvatix.acitivities;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.belvatix.R;

public class SelectEmployementTypeActivity$$ViewInjector<T extends com.belvatix.acitivities.SelectEmployementTypeActivity>
  implements ButterKnife.Injector<T>
{
  @Override
  public void inject(ButterKnife.Finder finder, T target, Object source)
  {
    // findRequiredView throws with the quoted field name if the id is missing, and castView checks
    // that the view is a RelativeLayout. A layout change therefore fails here, not later as a null
    // field.
    target.rl_main = ((RelativeLayout)finder.castView((View)finder.findRequiredView(source, R.id.rl_main, "field 'rl_main'"), R.id.rl_main, "field 'rl_main'"));
    target.rl_central = ((RelativeLayout)finder.castView(
      (View)finder.findRequiredView(source, R.id.rl_central, "field 'rl_central'"), R.id.rl_central, "field 'rl_central'"));
    target.rl_railways = ((RelativeLayout)finder.castView(
      (View)finder.findRequiredView(source, R.id.rl_railways, "field 'rl_railways'"), R.id.rl_railways, "field 'rl_railways'"));
    target.rl_state = ((RelativeLayout)finder.castView(
      (View)finder.findRequiredView(source, R.id.rl_state, "field 'rl_state'"), R.id.rl_state, "field 'rl_state'"));
    target.rl_bank = ((RelativeLayout)finder.castView(
      (View)finder.findRequiredView(source, R.id.rl_bank, "field 'rl_bank'"), R.id.rl_bank, "field 'rl_bank'"));
  }

  @Override
  public void reset(T target)
  {
    // Dropping the references lets the views be collected once the activity no longer holds them.
    target.rl_main = null;
    target.rl_central = null;
    target.rl_railways = null;
    target.rl_state = null;
    target.rl_bank = null;
  }
}
