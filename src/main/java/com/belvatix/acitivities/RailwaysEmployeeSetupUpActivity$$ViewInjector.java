/*
 * Binds the views of RailwaysEmployeeSetupUpActivity's layout to the activity's fields and wires
 * four click handlers, following ButterKnife's Injector contract. inject looks up each id through
 * the Finder in source, casts the view to the field's widget type and stores it on target. Four of
 * the views also get a DebouncingOnClickListener that forwards the click to a method on target.
 * reset nulls every field that inject sets, so the two methods must stay in step: a field added to
 * one belongs in the other. The target's fields and handler methods are assigned and called
 * directly, so they must be reachable from this package.
 */
package com.belvatix.acitivities;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belvatix.R;

/**
 * Generic over T so the same binder also works when the target is a subclass of the activity.
 */
public class RailwaysEmployeeSetupUpActivity$$ViewInjector<T extends RailwaysEmployeeSetupUpActivity> implements ButterKnife.Injector<T> {
  @Override
  public void inject(ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. findRequiredView throws with the description string
    // when the id is absent from source, so a layout missing any of these ids stops injection
    // there, and the fields after it stay unset.
    View view;
    view = (View) finder.findRequiredView(source, R.id.ll_state, "field 'll_state'");
    // castView fails with the same description if the widget class differs; for example, turning
    // ll_state into a FrameLayout in the XML fails here rather than at first use.
    target.ll_state = (LinearLayout) finder.castView(view, R.id.ll_state, "field 'll_state'");
    view = (View) finder.findRequiredView(source, R.id.ll_dept, "field 'll_dept'");
    target.ll_dept = (LinearLayout) finder.castView(view, R.id.ll_dept, "field 'll_dept'");
    view = (View) finder.findRequiredView(source, R.id.ll_current_dist, "field 'll_current_dist'");
    target.ll_current_dist = (LinearLayout) finder.castView(view, R.id.ll_current_dist, "field 'll_current_dist'");
    view = (View) finder.findRequiredView(source, R.id.ll_wtt_dist, "field 'll_wtt_dist'");
    target.ll_wtt_dist = (LinearLayout) finder.castView(view, R.id.ll_wtt_dist, "field 'll_wtt_dist'");
    view = (View) finder.findRequiredView(source, R.id.ll_post, "field 'll_post'");
    target.ll_post = (LinearLayout) finder.castView(view, R.id.ll_post, "field 'll_post'");
    view = (View) finder.findRequiredView(source, R.id.ll_chk, "field 'll_chk'");
    target.ll_chk = (LinearLayout) finder.castView(view, R.id.ll_chk, "field 'll_chk'");
    view = (View) finder.findRequiredView(source, R.id.pgb, "field 'pgb'");
    target.pgb = (ProgressBar) finder.castView(view, R.id.pgb, "field 'pgb'");
    view = (View) finder.findRequiredView(source, R.id.edt_selected_curr_state, "field 'edt_selected_state'");
    // Field edt_selected_state receives the view whose id is edt_selected_curr_state; the
    // description names the field, so an error message points to the field, not the id.
    target.edt_selected_state = (EditText) finder.castView(view, R.id.edt_selected_curr_state, "field 'edt_selected_state'");
    view = (View) finder.findRequiredView(source, R.id.edt_selected_current_dist, "field 'edt_selected_current_dist'");
    target.edt_selected_current_dist = (EditText) finder.castView(view, R.id.edt_selected_current_dist, "field 'edt_selected_current_dist'");
    view = (View) finder.findRequiredView(source, R.id.edt_selected_dept, "field 'edt_selected_dept'");
    target.edt_selected_dept = (EditText) finder.castView(view, R.id.edt_selected_dept, "field 'edt_selected_dept'");
    view = (View) finder.findRequiredView(source, R.id.edt_designation, "field 'edt_designation'");
    target.edt_designation = (EditText) finder.castView(view, R.id.edt_designation, "field 'edt_designation'");
    // Three state/district pairs, opt1 to opt3, are bound the same way; wrapper layouts for opt2
    // and opt3 are bound at the end, and opt1 has none here.
    view = (View) finder.findRequiredView(source, R.id.edt_selected_wtt_state_opt1, "field 'edt_selected_wtt_state_opt1'");
    target.edt_selected_wtt_state_opt1 = (EditText) finder.castView(view, R.id.edt_selected_wtt_state_opt1, "field 'edt_selected_wtt_state_opt1'");
    view = (View) finder.findRequiredView(source, R.id.edt_selected_wtt_dist_opt1, "field 'edt_selected_wtt_dist_opt1'");
    target.edt_selected_wtt_dist_opt1 = (EditText) finder.castView(view, R.id.edt_selected_wtt_dist_opt1, "field 'edt_selected_wtt_dist_opt1'");
    view = (View) finder.findRequiredView(source, R.id.edt_selected_wtt_state_opt2, "field 'edt_selected_wtt_state_opt2'");
    target.edt_selected_wtt_state_opt2 = (EditText) finder.castView(view, R.id.edt_selected_wtt_state_opt2, "field 'edt_selected_wtt_state_opt2'");
    view = (View) finder.findRequiredView(source, R.id.edt_selected_wtt_dist_opt2, "field 'edt_selected_wtt_dist_opt2'");
    target.edt_selected_wtt_dist_opt2 = (EditText) finder.castView(view, R.id.edt_selected_wtt_dist_opt2, "field 'edt_selected_wtt_dist_opt2'");
    view = (View) finder.findRequiredView(source, R.id.edt_selected_wtt_state_opt3, "field 'edt_selected_wtt_state_opt3'");
    target.edt_selected_wtt_state_opt3 = (EditText) finder.castView(view, R.id.edt_selected_wtt_state_opt3, "field 'edt_selected_wtt_state_opt3'");
    view = (View) finder.findRequiredView(source, R.id.edt_selected_wtt_dist_opt3, "field 'edt_selected_wtt_dist_opt3'");
    target.edt_selected_wtt_dist_opt3 = (EditText) finder.castView(view, R.id.edt_selected_wtt_dist_opt3, "field 'edt_selected_wtt_dist_opt3'");
    // This description names both the field and the handler, so a missing id also reports that
    // UploadCardFromTxt could not be wired.
    view = (View) finder.findRequiredView(source, R.id.txt_upload, "field 'txt_upload' and method 'UploadCardFromTxt'");
    target.txt_upload = (TextView) finder.castView(view, R.id.txt_upload, "field 'txt_upload'");
    // The listener goes on the view just found, the same object now stored in txt_upload. The
    // debouncing listener collapses rapid repeated taps, so a quick double tap reaches the handler
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // target is final so that the anonymous listener can capture it; the handler receives the
        // clicked view.
        target.UploadCardFromTxt(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.txt_cau_1, "field 'txt_cau_1'");
    target.txt_cau_1 = (TextView) finder.castView(view, R.id.txt_cau_1, "field 'txt_cau_1'");
    view = (View) finder.findRequiredView(source, R.id.txt_cau_2, "field 'txt_cau_2'");
    target.txt_cau_2 = (TextView) finder.castView(view, R.id.txt_cau_2, "field 'txt_cau_2'");
    // Same pattern as txt_upload: field plus click handler OpenBrowserTerms.
    view = (View) finder.findRequiredView(source, R.id.txt_terms, "field 'txt_terms' and method 'OpenBrowserTerms'");
    target.txt_terms = (TextView) finder.castView(view, R.id.txt_terms, "field 'txt_terms'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OpenBrowserTerms(v);
      }
    });
    // btn_done is bound without a listener in this binder, unlike btn_card_error below.
    view = (View) finder.findRequiredView(source, R.id.btn_done, "field 'btn_done'");
    target.btn_done = (Button) finder.castView(view, R.id.btn_done, "field 'btn_done'");
    view = (View) finder.findRequiredView(source, R.id.edt_selected_posts, "field 'edt_selected_posts'");
    target.edt_selected_posts = (EditText) finder.castView(view, R.id.edt_selected_posts, "field 'edt_selected_posts'");
    view = (View) finder.findRequiredView(source, R.id.edt_selected_category, "field 'edt_selected_category'");
    target.edt_selected_category = (EditText) finder.castView(view, R.id.edt_selected_category, "field 'edt_selected_category'");
    // iv_card and btn_card_error route to two separate handlers, UploadCard and UploadCard2.
    view = (View) finder.findRequiredView(source, R.id.iv_card, "field 'iv_card' and method 'UploadCard'");
    target.iv_card = (ImageView) finder.castView(view, R.id.iv_card, "field 'iv_card'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.UploadCard(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.chk_terms, "field 'chk_terms'");
    target.chk_terms = (CheckBox) finder.castView(view, R.id.chk_terms, "field 'chk_terms'");
    view = (View) finder.findRequiredView(source, R.id.btn_card_error, "field 'btn_card_error' and method 'UploadCard2'");
    target.btn_card_error = (Button) finder.castView(view, R.id.btn_card_error, "field 'btn_card_error'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.UploadCard2(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.wtt_location_info_opt2, "field 'wtt_location_info_opt2'");
    target.wtt_location_info_opt2 = (LinearLayout) finder.castView(view, R.id.wtt_location_info_opt2, "field 'wtt_location_info_opt2'");
    view = (View) finder.findRequiredView(source, R.id.wtt_location_info_opt3, "field 'wtt_location_info_opt3'");
    target.wtt_location_info_opt3 = (LinearLayout) finder.castView(view, R.id.wtt_location_info_opt3, "field 'wtt_location_info_opt3'");
  }

  @Override
  public void reset(T target) {
    target.ll_state = null;
    target.ll_dept = null;
    target.ll_current_dist = null;
    target.ll_wtt_dist = null;
    target.ll_post = null;
    target.ll_chk = null;
    target.pgb = null;
    target.edt_selected_state = null;
    target.edt_selected_current_dist = null;
    target.edt_selected_dept = null;
    target.edt_designation = null;
    target.edt_selected_wtt_state_opt1 = null;
    target.edt_selected_wtt_dist_opt1 = null;
    target.edt_selected_wtt_state_opt2 = null;
    target.edt_selected_wtt_dist_opt2 = null;
    target.edt_selected_wtt_state_opt3 = null;
    target.edt_selected_wtt_dist_opt3 = null;
    target.txt_upload = null;
    target.txt_cau_1 = null;
    target.txt_cau_2 = null;
    target.txt_terms = null;
    target.btn_done = null;
    target.edt_selected_posts = null;
    target.edt_selected_category = null;
    target.iv_card = null;
    target.chk_terms = null;
    target.btn_card_error = null;
    target.wtt_location_info_opt2 = null;
    target.wtt_location_info_opt3 = null;
  }
}
