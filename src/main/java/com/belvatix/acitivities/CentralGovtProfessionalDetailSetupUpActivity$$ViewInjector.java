/*
 * Binds the views of a CentralGovtProfessionalDetailSetupUpActivity layout to that activity's
 * fields through ButterKnife's Injector contract. inject looks up each view by its R.id in the
 * given source, casts it to the field's type and stores it on the target. It also attaches click
 * handlers that call four of the target's methods. reset later sets the same 35 fields back to
 * null. So inject must run after the layout exists in source, and reset undoes only the field
 * assignments.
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

public class CentralGovtProfessionalDetailSetupUpActivity$$ViewInjector<T extends CentralGovtProfessionalDetailSetupUpActivity> implements ButterKnife.Injector<T> {

  /**
   * target is final because the four anonymous listeners below capture it. Each call to one of the
   * activity's handler methods reaches the same instance that was passed in here.
   */
  @Override 
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {

    // Each findRequiredView throws if the id is absent from source, with the quoted description in
    // the message. castView throws if the view's class does not match the field's declared type.
    // Either failure stops the binding part-way, so fields set on earlier lines keep their views
    // and later ones stay unset.
    target.txt_lbl1 = finder.castView((View) finder.findRequiredView(source, R.id.txt_lbl1, "field 'txt_lbl1'"), R.id.txt_lbl1, "field 'txt_lbl1'");
    target.ll_state = finder.castView((View) finder.findRequiredView(source, R.id.ll_state, "field 'll_state'"), R.id.ll_state, "field 'll_state'");
    target.ll_dept = finder.castView((View) finder.findRequiredView(source, R.id.ll_dept, "field 'll_dept'"), R.id.ll_dept, "field 'll_dept'");
    target.ll_sub_dept = finder.castView((View) finder.findRequiredView(source, R.id.ll_sub_dept, "field 'll_sub_dept'"), R.id.ll_sub_dept, "field 'll_sub_dept'");
    target.ll_inner_sub_dept = finder.castView((View) finder.findRequiredView(source, R.id.ll_inner_sub_dept, "field 'll_inner_sub_dept'"), R.id.ll_inner_sub_dept, "field 'll_inner_sub_dept'");
    target.ll_current_dist = finder.castView((View) finder.findRequiredView(source, R.id.ll_current_dist, "field 'll_current_dist'"), R.id.ll_current_dist, "field 'll_current_dist'");
    target.ll_wtt_dist = finder.castView((View) finder.findRequiredView(source, R.id.ll_wtt_dist, "field 'll_wtt_dist'"), R.id.ll_wtt_dist, "field 'll_wtt_dist'");
    target.ll_post = finder.castView((View) finder.findRequiredView(source, R.id.ll_post, "field 'll_post'"), R.id.ll_post, "field 'll_post'");
    target.ll_chk = finder.castView((View) finder.findRequiredView(source, R.id.ll_chk, "field 'll_chk'"), R.id.ll_chk, "field 'll_chk'");
    // castView is generic, and its return type is inferred from the field being assigned. So the
    // explicit View cast on the lookup only fixes the argument type, and changing a field's type
    // in the activity changes the cast that is checked at run time.
    target.pgb = finder.castView((View) finder.findRequiredView(source, R.id.pgb, "field 'pgb'"), R.id.pgb, "field 'pgb'");
    target.edt_selected_curr_state = finder.castView((View) finder.findRequiredView(source, R.id.edt_selected_curr_state, "field 'edt_selected_curr_state'"), R.id.edt_selected_curr_state, "field 'edt_selected_curr_state'");
    target.edt_selected_current_dist = finder.castView((View) finder.findRequiredView(source, R.id.edt_selected_current_dist, "field 'edt_selected_current_dist'"), R.id.edt_selected_current_dist, "field 'edt_selected_current_dist'");
    target.edt_selected_wtt_state_opt1 = finder.castView((View) finder.findRequiredView(source, R.id.edt_selected_wtt_state_opt1, "field 'edt_selected_wtt_state_opt1'"), R.id.edt_selected_wtt_state_opt1, "field 'edt_selected_wtt_state_opt1'");
    target.edt_selected_wtt_dist_opt1 = finder.castView((View) finder.findRequiredView(source, R.id.edt_selected_wtt_dist_opt1, "field 'edt_selected_wtt_dist_opt1'"), R.id.edt_selected_wtt_dist_opt1, "field 'edt_selected_wtt_dist_opt1'");
    target.edt_selected_wtt_state_opt2 = finder.castView((View) finder.findRequiredView(source, R.id.edt_selected_wtt_state_opt2, "field 'edt_selected_wtt_state_opt2'"), R.id.edt_selected_wtt_state_opt2, "field 'edt_selected_wtt_state_opt2'");
    target.edt_selected_wtt_dist_opt2 = finder.castView((View) finder.findRequiredView(source, R.id.edt_selected_wtt_dist_opt2, "field 'edt_selected_wtt_dist_opt2'"), R.id.edt_selected_wtt_dist_opt2, "field 'edt_selected_wtt_dist_opt2'");
    target.edt_selected_wtt_state_opt3 = finder.castView((View) finder.findRequiredView(source, R.id.edt_selected_wtt_state_opt3, "field 'edt_selected_wtt_state_opt3'"), R.id.edt_selected_wtt_state_opt3, "field 'edt_selected_wtt_state_opt3'");
    target.edt_selected_wtt_dist_opt3 = finder.castView((View) finder.findRequiredView(source, R.id.edt_selected_wtt_dist_opt3, "field 'edt_selected_wtt_dist_opt3'"), R.id.edt_selected_wtt_dist_opt3, "field 'edt_selected_wtt_dist_opt3'");
    target.edt_selected_sub_dept = finder.castView((View) finder.findRequiredView(source, R.id.edt_selected_sub_dept, "field 'edt_selected_sub_dept'"), R.id.edt_selected_sub_dept, "field 'edt_selected_sub_dept'");
    target.edt_selected_inner_sub_dept = finder.castView((View) finder.findRequiredView(source, R.id.edt_selected_inner_sub_dept, "field 'edt_selected_inner_sub_dept'"), R.id.edt_selected_inner_sub_dept, "field 'edt_selected_inner_sub_dept'");
    target.edt_selected_dept = finder.castView((View) finder.findRequiredView(source, R.id.edt_selected_dept, "field 'edt_selected_dept'"), R.id.edt_selected_dept, "field 'edt_selected_dept'");
    target.edt_designation = finder.castView((View) finder.findRequiredView(source, R.id.edt_designation, "field 'edt_designation'"), R.id.edt_designation, "field 'edt_designation'");
    target.edt_division = finder.castView((View) finder.findRequiredView(source, R.id.edt_division, "field 'edt_division'"), R.id.edt_division, "field 'edt_division'");
    target.edt_land_line_num = finder.castView((View) finder.findRequiredView(source, R.id.edt_land_line_num, "field 'edt_land_line_num'"), R.id.edt_land_line_num, "field 'edt_land_line_num'");
    // This local is reused for each of the four views that need both a field and a click listener.
    // Holding the looked-up view lets the listener go on the same object that was stored in the
    // field, without a second lookup.
    View view;
    // The description names both the field and the method. If the id is missing, the error tells
    // the maintainer which handler also failed to bind.
    view = (View) finder.findRequiredView(source, R.id.txt_upload, "field 'txt_upload' and method 'UploadCardFromTxt'");
    target.txt_upload = finder.castView(view, R.id.txt_upload, "field 'txt_upload'");
    // DebouncingOnClickListener suppresses clicks that arrive in quick succession before it
    // re-enables itself. A fast double tap on this view calls UploadCardFromTxt only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      // The parameter shadows the outer local view. Inside doClick it is the clicked view passed
      // in by Android, so the handler receives the view that was actually tapped.
      @Override public void doClick(android.view.View view) {
        target.UploadCardFromTxt(view);
      }
    });
    target.txt_cau_1 = finder.castView((View) finder.findRequiredView(source, R.id.txt_cau_1, "field 'txt_cau_1'"), R.id.txt_cau_1, "field 'txt_cau_1'");
    target.txt_cau_2 = finder.castView((View) finder.findRequiredView(source, R.id.txt_cau_2, "field 'txt_cau_2'"), R.id.txt_cau_2, "field 'txt_cau_2'");
    // Same pattern as txt_upload: one lookup, then field assignment, then a debounced listener.
    // Here it forwards taps to OpenBrowserTerms on the target.
    view = (View) finder.findRequiredView(source, R.id.txt_terms, "field 'txt_terms' and method 'OpenBrowserTerms'");
    target.txt_terms = finder.castView(view, R.id.txt_terms, "field 'txt_terms'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(android.view.View view) {
        target.OpenBrowserTerms(view);
      }
    });
    target.btn_done = finder.castView((View) finder.findRequiredView(source, R.id.btn_done, "field 'btn_done'"), R.id.btn_done, "field 'btn_done'");
    target.edt_selected_posts = finder.castView((View) finder.findRequiredView(source, R.id.edt_selected_posts, "field 'edt_selected_posts'"), R.id.edt_selected_posts, "field 'edt_selected_posts'");
    // iv_card and btn_card_error, bound below, route to different methods: UploadCard and
    // UploadCard2. Renaming either method in the activity requires changing the matching doClick
    // body here.
    view = (View) finder.findRequiredView(source, R.id.iv_card, "field 'iv_card' and method 'UploadCard'");
    target.iv_card = finder.castView(view, R.id.iv_card, "field 'iv_card'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(android.view.View view) {
        target.UploadCard(view);
      }
    });
    target.chk_terms = finder.castView((View) finder.findRequiredView(source, R.id.chk_terms, "field 'chk_terms'"), R.id.chk_terms, "field 'chk_terms'");
    // btn_card_error is the last of the four views given a listener. Every other field bound in
    // this method only gets a view reference, with no handler attached.
    view = (View) finder.findRequiredView(source, R.id.btn_card_error, "field 'btn_card_error' and method 'UploadCard2'");
    target.btn_card_error = finder.castView(view, R.id.btn_card_error, "field 'btn_card_error'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(android.view.View view) {
        target.UploadCard2(view);
      }
    });
    target.wtt_location_info_opt2 = finder.castView((View) finder.findRequiredView(source, R.id.wtt_location_info_opt2, "field 'wtt_location_info_opt2'"), R.id.wtt_location_info_opt2, "field 'wtt_location_info_opt2'");
    target.wtt_location_info_opt3 = finder.castView((View) finder.findRequiredView(source, R.id.wtt_location_info_opt3, "field 'wtt_location_info_opt3'"), R.id.wtt_location_info_opt3, "field 'wtt_location_info_opt3'");
  }

  /**
   * Clears every field that inject assigned, 35 in all, so the target no longer holds references
   * to its views. Listeners set by inject stay on the view objects themselves, because they are
   * not removed here.
   */
  @Override public void reset(T target) {

    // The order of nulling does not matter, since each line only drops one reference. Any field
    // later added to inject needs a matching null line here, or reset will leave that view
    // reachable from the target.
    target.txt_lbl1 = null;
    target.ll_state = null;
    target.ll_dept = null;
    target.ll_sub_dept = null;
    target.ll_inner_sub_dept = null;
    target.ll_current_dist = null;
    target.ll_wtt_dist = null;
    target.ll_post = null;
    target.ll_chk = null;
    target.pgb = null;
    target.edt_selected_curr_state = null;
    target.edt_selected_current_dist = null;
    target.edt_selected_wtt_state_opt1 = null;
    target.edt_selected_wtt_dist_opt1 = null;
    target.edt_selected_wtt_state_opt2 = null;
    target.edt_selected_wtt_dist_opt2 = null;
    target.edt_selected_wtt_state_opt3 = null;
    target.edt_selected_wtt_dist_opt3 = null;
    target.edt_selected_sub_dept = null;
    target.edt_selected_inner_sub_dept = null;
    target.edt_selected_dept = null;
    target.edt_designation = null;
    target.edt_division = null;
    target.edt_land_line_num = null;
    target.txt_upload = null;
    target.txt_cau_1 = null;
    target.txt_cau_2 = null;
    target.txt_terms = null;
    target.btn_done = null;
    target.edt_selected_posts = null;
    target.iv_card = null;
    target.chk_terms = null;
    target.btn_card_error = null;
    target.wtt_location_info_opt2 = null;
    target.wtt_location_info_opt3 = null;
  }
}
