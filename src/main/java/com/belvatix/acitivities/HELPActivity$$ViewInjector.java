/*
 * Binds each view field of HELPActivity to the widget with the matching id in the given source,
 * and clears them again on reset. inject looks each id up through the finder, which requires the
 * view to exist, then casts it to the field's declared type. The quoted field name is the label
 * reported if either step fails. reset nulls the same seven fields so the activity no longer holds
 * its views.
 */
package com.belvatix.acitivities;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belvatix.R;

public class HELPActivity$$ViewInjector<T extends HELPActivity> implements ButterKnife.Injector<T> {
  /**
   * Reached through ButterKnife.inject(this) in HELPActivity.onCreate after setContentView, so
   * every id can already be found in the inflated layout.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    target.edt_message = finder.castView(finder.findRequiredView(source, R.id.edt_message, "field 'edt_message'"), R.id.edt_message, "field 'edt_message'");
    target.edt_mob = finder.castView(finder.findRequiredView(source, R.id.edt_mob, "field 'edt_mob'"), R.id.edt_mob, "field 'edt_mob'");
    target.txt_submitted = finder.castView(finder.findRequiredView(source, R.id.txt_submitted, "field 'txt_submitted'"), R.id.txt_submitted, "field 'txt_submitted'");
    target.btn_submit = finder.castView(finder.findRequiredView(source, R.id.btn_submit, "field 'btn_submit'"), R.id.btn_submit, "field 'btn_submit'");
    target.ll_post = finder.castView(finder.findRequiredView(source, R.id.ll_post, "field 'll_post'"), R.id.ll_post, "field 'll_post'");
    target.ll_thumb = finder.castView(finder.findRequiredView(source, R.id.ll_thumb, "field 'll_thumb'"), R.id.ll_thumb, "field 'll_thumb'");
    target.pgb = finder.castView(finder.findRequiredView(source, R.id.pgb, "field 'pgb'"), R.id.pgb, "field 'pgb'");
  }

  @Override public void reset(T target) {
    target.edt_message = null;
    target.edt_mob = null;
    target.txt_submitted = null;
    target.btn_submit = null;
    target.ll_post = null;
    target.ll_thumb = null;
    target.pgb = null;
  }
}
