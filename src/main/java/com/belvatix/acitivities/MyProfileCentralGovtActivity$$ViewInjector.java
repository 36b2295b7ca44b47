/*
 * Binds each view field of MyProfileCentralGovtActivity to its layout widget, and later releases
 * those fields. inject looks up every id through the ButterKnife finder in the given source, casts
 * the view to the field's declared type and stores it on the target. reset sets the same fields
 * back to null. inject can only succeed once the target's layout is present, because every lookup
 * is required. reset undoes it field for field.
 */
package com.belvatix.acitivities;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belvatix.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Typed on the activity class or any subclass, so one binder serves every T that inherits the
 * annotated fields. It keeps no state of its own, so one instance can bind any number of targets.
 */
public class MyProfileCentralGovtActivity$$ViewInjector<T extends com.belvatix.acitivities.MyProfileCentralGovtActivity> implements ButterKnife.Injector<T> {
  /**
   * Each line first runs findRequiredView, which fails with an error carrying the field
   * description when the id is absent from source. It then runs castView, which fails with the
   * same description when the found view is not of the field's class. A layout missing any of
   * these ids, or holding a TextView where an EditText is expected, stops binding at the first bad
   * entry, and the fields after it stay unset.
   */
  @Override
  public void inject(ButterKnife.Finder finder, final T target, Object source) {
    target.ll_inner_sub_dept = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_inner_sub_dept, "field 'll_inner_sub_dept'"), R.id.ll_inner_sub_dept, "field 'll_inner_sub_dept'");
    target.ll_sub_dept = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_sub_dept, "field 'll_sub_dept'"), R.id.ll_sub_dept, "field 'll_sub_dept'");
    target.wtt_location_info_opt2 = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.wtt_location_info_opt2, "field 'wtt_location_info_opt2'"), R.id.wtt_location_info_opt2, "field 'wtt_location_info_opt2'");
    target.wtt_location_info_opt3 = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.wtt_location_info_opt3, "field 'wtt_location_info_opt3'"), R.id.wtt_location_info_opt3, "field 'wtt_location_info_opt3'");
    target.txt_name = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txt_name, "field 'txt_name'"), R.id.txt_name, "field 'txt_name'");
    target.txt_emp_code = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txt_emp_code, "field 'txt_emp_code'"), R.id.txt_emp_code, "field 'txt_emp_code'");
    target.txt_dob = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txt_dob, "field 'txt_dob'"), R.id.txt_dob, "field 'txt_dob'");
    target.txt_mob = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txt_mob, "field 'txt_mob'"), R.id.txt_mob, "field 'txt_mob'");
    target.txt_email = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txt_email, "field 'txt_email'"), R.id.txt_email, "field 'txt_email'");
    target.txt_state = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txt_state, "field 'txt_state'"), R.id.txt_state, "field 'txt_state'");
    target.txt_dept = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txt_dept, "field 'txt_dept'"), R.id.txt_dept, "field 'txt_dept'");
    target.txt_sub_dept = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txt_sub_dept, "field 'txt_sub_dept'"), R.id.txt_sub_dept, "field 'txt_sub_dept'");
    target.txt_post = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txt_post, "field 'txt_post'"), R.id.txt_post, "field 'txt_post'");
    target.txt_designation = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txt_designation, "field 'txt_designation'"), R.id.txt_designation, "field 'txt_designation'");
    target.txt_inner_sub_dept = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txt_inner_sub_dept, "field 'txt_inner_sub_dept'"), R.id.txt_inner_sub_dept, "field 'txt_inner_sub_dept'");
    target.txt_cur_sub_division = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txt_cur_sub_division, "field 'txt_cur_sub_division'"), R.id.txt_cur_sub_division, "field 'txt_cur_sub_division'");
    target.txt_dept_lable = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txt_dept_lable, "field 'txt_dept_lable'"), R.id.txt_dept_lable, "field 'txt_dept_lable'");
    // The six EditText fields come in state and district pairs for options 1 to 3. The activity
    // fills them from two comma-separated preference lists, and the option 2 and 3 rows above are
    // shown or hidden to match.
    target.edt_selected_wtt_state_opt1 = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.edt_selected_wtt_state_opt1, "field 'edt_selected_wtt_state_opt1'"), R.id.edt_selected_wtt_state_opt1, "field 'edt_selected_wtt_state_opt1'");
    target.edt_selected_wtt_dist_opt1 = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.edt_selected_wtt_dist_opt1, "field 'edt_selected_wtt_dist_opt1'"), R.id.edt_selected_wtt_dist_opt1, "field 'edt_selected_wtt_dist_opt1'");
    target.edt_selected_wtt_state_opt2 = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.edt_selected_wtt_state_opt2, "field 'edt_selected_wtt_state_opt2'"), R.id.edt_selected_wtt_state_opt2, "field 'edt_selected_wtt_state_opt2'");
    target.edt_selected_wtt_dist_opt2 = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.edt_selected_wtt_dist_opt2, "field 'edt_selected_wtt_dist_opt2'"), R.id.edt_selected_wtt_dist_opt2, "field 'edt_selected_wtt_dist_opt2'");
    target.edt_selected_wtt_state_opt3 = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.edt_selected_wtt_state_opt3, "field 'edt_selected_wtt_state_opt3'"), R.id.edt_selected_wtt_state_opt3, "field 'edt_selected_wtt_state_opt3'");
    target.edt_selected_wtt_dist_opt3 = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.edt_selected_wtt_dist_opt3, "field 'edt_selected_wtt_dist_opt3'"), R.id.edt_selected_wtt_dist_opt3, "field 'edt_selected_wtt_dist_opt3'");
    target.img_edit_personal = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.img_edit_personal, "field 'img_edit_personal'"), R.id.img_edit_personal, "field 'img_edit_personal'");
    target.img_edit_professional = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.img_edit_professional, "field 'img_edit_professional'"), R.id.img_edit_professional, "field 'img_edit_professional'");
    // The view with this id must be a CircleImageView or a subclass of it, or castView fails. The
    // activity also loads a remote picture into it and uses it as a shared transition element.
    target.iv_profile_pic = (CircleImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_profile_pic, "field 'iv_profile_pic'"), R.id.iv_profile_pic, "field 'iv_profile_pic'");
    target.iv_card = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_card, "field 'iv_card'"), R.id.iv_card, "field 'iv_card'");
    // These two fields are declared as plain View, so the found view is stored without the
    // castView step. Any view type with the id is accepted, and only its presence is checked.
    target.view_inner = (View) finder.findRequiredView(source, R.id.view_inner, "field 'view_inner'");
    target.view_ll_sub_dept = (View) finder.findRequiredView(source, R.id.view_ll_sub_dept, "field 'view_ll_sub_dept'");
  }

  /**
   * Clears exactly the 29 fields that inject sets, in the same grouping. After this the target
   * holds no reference to the views of the layout, and any use of a field before another inject
   * sees null.
   */
  @Override
  public void reset(T target) {
    target.ll_inner_sub_dept = null;
    target.ll_sub_dept = null;
    target.wtt_location_info_opt2 = null;
    target.wtt_location_info_opt3 = null;
    target.txt_name = null;
    target.txt_emp_code = null;
    target.txt_dob = null;
    target.txt_mob = null;
    target.txt_email = null;
    target.txt_state = null;
    target.txt_dept = null;
    target.txt_sub_dept = null;
    target.txt_post = null;
    target.txt_designation = null;
    target.txt_inner_sub_dept = null;
    target.txt_cur_sub_division = null;
    target.txt_dept_lable = null;
    target.edt_selected_wtt_state_opt1 = null;
    target.edt_selected_wtt_dist_opt1 = null;
    target.edt_selected_wtt_state_opt2 = null;
    target.edt_selected_wtt_dist_opt2 = null;
    target.edt_selected_wtt_state_opt3 = null;
    target.edt_selected_wtt_dist_opt3 = null;
    target.img_edit_personal = null;
    target.img_edit_professional = null;
    target.iv_profile_pic = null;
    target.iv_card = null;
    target.view_inner = null;
    target.view_ll_sub_dept = null;
  }
}
