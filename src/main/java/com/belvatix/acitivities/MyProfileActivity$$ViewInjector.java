/*
 * Binds the profile screen's layout views to the activity's package-visible fields, and later
 * clears them. inject finds each id under the given source through the Butter Knife Finder and
 * casts the result to the field's declared type. reset sets the same fields back to null, so the
 * activity no longer holds the views. The activity calls ButterKnife.inject(this) in onCreate
 * right after setContentView. That order matters because every lookup needs the inflated layout.
 */
package com.belvatix.acitivities;

import android.view.View;

import butterknife.ButterKnife;

import com.belvatix.R;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class MyProfileActivity$$ViewInjector<T extends com.belvatix.acitivities.MyProfileActivity> implements ButterKnife.Injector<T> {
  /**
   * Every binding goes through findRequiredView, so a layout without any one of these ids makes
   * this call fail instead of leaving that field null. The quoted field description is only used
   * in that failure message. The bindings do not depend on each other, so their order is free.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // A single scratch reference is reused for each lookup before its result is cast and stored.
    View view;
    view = finder.findRequiredView(source, R.id.ll_inner_sub_dept, "field 'll_inner_sub_dept'");
    // castView converts the found view to the field's declared type, here a LinearLayout. If the
    // id belongs to a view of another type, the cast fails with a message naming the field.
    target.ll_inner_sub_dept = finder.castView(view, R.id.ll_inner_sub_dept, "field 'll_inner_sub_dept'");
    view = finder.findRequiredView(source, R.id.ll_sub_dept, "field 'll_sub_dept'");
    target.ll_sub_dept = finder.castView(view, R.id.ll_sub_dept, "field 'll_sub_dept'");
    view = finder.findRequiredView(source, R.id.ll_landline, "field 'll_landline'");
    target.ll_landline = finder.castView(view, R.id.ll_landline, "field 'll_landline'");
    view = finder.findRequiredView(source, R.id.txt_name, "field 'txt_name'");
    // The TextView fields below follow the same find-then-cast pattern. Their values are filled in
    // later by the activity's onResume.
    target.txt_name = finder.castView(view, R.id.txt_name, "field 'txt_name'");
    view = finder.findRequiredView(source, R.id.txt_emp_code, "field 'txt_emp_code'");
    target.txt_emp_code = finder.castView(view, R.id.txt_emp_code, "field 'txt_emp_code'");
    view = finder.findRequiredView(source, R.id.txt_dob, "field 'txt_dob'");
    target.txt_dob = finder.castView(view, R.id.txt_dob, "field 'txt_dob'");
    view = finder.findRequiredView(source, R.id.txt_mob, "field 'txt_mob'");
    target.txt_mob = finder.castView(view, R.id.txt_mob, "field 'txt_mob'");
    view = finder.findRequiredView(source, R.id.txt_email, "field 'txt_email'");
    target.txt_email = finder.castView(view, R.id.txt_email, "field 'txt_email'");
    view = finder.findRequiredView(source, R.id.txt_state, "field 'txt_state'");
    target.txt_state = finder.castView(view, R.id.txt_state, "field 'txt_state'");
    view = finder.findRequiredView(source, R.id.txt_dept, "field 'txt_dept'");
    target.txt_dept = finder.castView(view, R.id.txt_dept, "field 'txt_dept'");
    view = finder.findRequiredView(source, R.id.txt_sub_dept, "field 'txt_sub_dept'");
    target.txt_sub_dept = finder.castView(view, R.id.txt_sub_dept, "field 'txt_sub_dept'");
    view = finder.findRequiredView(source, R.id.txt_post, "field 'txt_post'");
    target.txt_post = finder.castView(view, R.id.txt_post, "field 'txt_post'");
    view = finder.findRequiredView(source, R.id.txt_designation, "field 'txt_designation'");
    target.txt_designation = finder.castView(view, R.id.txt_designation, "field 'txt_designation'");
    view = finder.findRequiredView(source, R.id.txt_cur_district, "field 'txt_cur_district'");
    target.txt_cur_district = finder.castView(view, R.id.txt_cur_district, "field 'txt_cur_district'");
    view = finder.findRequiredView(source, R.id.txt_inner_sub_dept, "field 'txt_inner_sub_dept'");
    target.txt_inner_sub_dept = finder.castView(view, R.id.txt_inner_sub_dept, "field 'txt_inner_sub_dept'");
    view = finder.findRequiredView(source, R.id.txt_wtt_district, "field 'txt_wtt_district'");
    target.txt_wtt_district = finder.castView(view, R.id.txt_wtt_district, "field 'txt_wtt_district'");
    view = finder.findRequiredView(source, R.id.txt_landline, "field 'txt_landline'");
    target.txt_landline = finder.castView(view, R.id.txt_landline, "field 'txt_landline'");
    view = finder.findRequiredView(source, R.id.img_edit_personal, "field 'img_edit_personal'");
    target.img_edit_personal = finder.castView(view, R.id.img_edit_personal, "field 'img_edit_personal'");
    view = finder.findRequiredView(source, R.id.img_edit_professional, "field 'img_edit_professional'");
    target.img_edit_professional = finder.castView(view, R.id.img_edit_professional, "field 'img_edit_professional'");
    view = finder.findRequiredView(source, R.id.iv_profile_pic, "field 'iv_profile_pic'");
    // The target field is a CircleImageView, and the cast type is inferred from the field.
    target.iv_profile_pic = finder.castView(view, R.id.iv_profile_pic, "field 'iv_profile_pic'");
    view = finder.findRequiredView(source, R.id.iv_card, "field 'iv_card'");
    target.iv_card = finder.castView(view, R.id.iv_card, "field 'iv_card'");
    view = finder.findRequiredView(source, R.id.view_inner, "field 'view_inner'");
    // The three divider fields are declared as plain View, so the found view is stored directly
    // with no cast.
    target.view_inner = view;
    view = finder.findRequiredView(source, R.id.view_landline, "field 'view_landline'");
    target.view_landline = view;
    view = finder.findRequiredView(source, R.id.view_ll_sub_dept, "field 'view_ll_sub_dept'");
    target.view_ll_sub_dept = view;
  }

  /**
   * Nulls the same set of fields that inject assigns. A field added to inject but not here would
   * keep pointing at the old view after reset.
   */
  @Override public void reset(T target) {
    target.ll_inner_sub_dept = null;
    target.ll_sub_dept = null;
    target.ll_landline = null;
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
    target.txt_cur_district = null;
    target.txt_inner_sub_dept = null;
    target.txt_wtt_district = null;
    target.txt_landline = null;
    target.img_edit_personal = null;
    target.img_edit_professional = null;
    target.iv_profile_pic = null;
    target.iv_card = null;
    target.view_inner = null;
    target.view_landline = null;
    target.view_ll_sub_dept = null;
  }
}
