/*
 * Copies views out of an inflated layout into the view fields of MyProfileRailwaysActivity, and
 * later clears them again. inject looks up each id in the given source through ButterKnife's
 * Finder, casts the view to the field's declared type and assigns it. reset sets the same fields
 * back to null. The activity calls ButterKnife.inject(this) right after setContentView, and that
 * call reaches this class, so the layout must already hold every id listed here.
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
 * Works on the activity and any subclass of it through T. It can write the fields directly because
 * they are package-private and this class is in the same package.
 */
public class MyProfileRailwaysActivity$$ViewInjector<T extends com.belvatix.acitivities.MyProfileRailwaysActivity> implements ButterKnife.Injector<T> {
    /**
     * Each binding is a required lookup followed by a cast, and the shared local view only carries
     * the result between the two calls. If the layout lacks any one of the 25 ids, the injection
     * stops with an exception whose message uses the quoted field description. Fields bound before
     * that point stay set.
     */
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.txt_name, "field 'txt_name'");
        // castView returns the view as the field's type inferred from the assignment, here
        // TextView. A view of another class under this id makes the cast fail instead of storing a
        // wrong type.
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
        view = finder.findRequiredView(source, R.id.txt_post, "field 'txt_post'");
        target.txt_post = finder.castView(view, R.id.txt_post, "field 'txt_post'");
        view = finder.findRequiredView(source, R.id.txt_designation, "field 'txt_designation'");
        target.txt_designation = finder.castView(view, R.id.txt_designation, "field 'txt_designation'");
        view = finder.findRequiredView(source, R.id.txt_inner_sub_dept, "field 'txt_inner_sub_dept'");
        target.txt_inner_sub_dept = finder.castView(view, R.id.txt_inner_sub_dept, "field 'txt_inner_sub_dept'");
        // These six EditText ids are bound as state/district pairs for options 1, 2 and 3.
        // onResume fills them by index from the two stored comma-separated lists.
        view = finder.findRequiredView(source, R.id.edt_selected_wtt_state_opt1, "field 'edt_selected_wtt_state_opt1'");
        target.edt_selected_wtt_state_opt1 = finder.castView(view, R.id.edt_selected_wtt_state_opt1, "field 'edt_selected_wtt_state_opt1'");
        view = finder.findRequiredView(source, R.id.edt_selected_wtt_dist_opt1, "field 'edt_selected_wtt_dist_opt1'");
        target.edt_selected_wtt_dist_opt1 = finder.castView(view, R.id.edt_selected_wtt_dist_opt1, "field 'edt_selected_wtt_dist_opt1'");
        view = finder.findRequiredView(source, R.id.edt_selected_wtt_state_opt2, "field 'edt_selected_wtt_state_opt2'");
        target.edt_selected_wtt_state_opt2 = finder.castView(view, R.id.edt_selected_wtt_state_opt2, "field 'edt_selected_wtt_state_opt2'");
        view = finder.findRequiredView(source, R.id.edt_selected_wtt_dist_opt2, "field 'edt_selected_wtt_dist_opt2'");
        target.edt_selected_wtt_dist_opt2 = finder.castView(view, R.id.edt_selected_wtt_dist_opt2, "field 'edt_selected_wtt_dist_opt2'");
        view = finder.findRequiredView(source, R.id.edt_selected_wtt_state_opt3, "field 'edt_selected_wtt_state_opt3'");
        target.edt_selected_wtt_state_opt3 = finder.castView(view, R.id.edt_selected_wtt_state_opt3, "field 'edt_selected_wtt_state_opt3'");
        view = finder.findRequiredView(source, R.id.edt_selected_wtt_dist_opt3, "field 'edt_selected_wtt_dist_opt3'");
        target.edt_selected_wtt_dist_opt3 = finder.castView(view, R.id.edt_selected_wtt_dist_opt3, "field 'edt_selected_wtt_dist_opt3'");
        // Only the option 2 and option 3 rows are bound as containers, since onResume hides or
        // shows only those rows. Option 1 has no container field.
        view = finder.findRequiredView(source, R.id.wtt_location_info_opt2, "field 'wtt_location_info_opt2'");
        target.wtt_location_info_opt2 = finder.castView(view, R.id.wtt_location_info_opt2, "field 'wtt_location_info_opt2'");
        view = finder.findRequiredView(source, R.id.wtt_location_info_opt3, "field 'wtt_location_info_opt3'");
        target.wtt_location_info_opt3 = finder.castView(view, R.id.wtt_location_info_opt3, "field 'wtt_location_info_opt3'");
        view = finder.findRequiredView(source, R.id.txt_category, "field 'txt_category'");
        target.txt_category = finder.castView(view, R.id.txt_category, "field 'txt_category'");
        view = finder.findRequiredView(source, R.id.img_edit_personal, "field 'img_edit_personal'");
        target.img_edit_personal = finder.castView(view, R.id.img_edit_personal, "field 'img_edit_personal'");
        view = finder.findRequiredView(source, R.id.img_edit_professional, "field 'img_edit_professional'");
        target.img_edit_professional = finder.castView(view, R.id.img_edit_professional, "field 'img_edit_professional'");
        // The view with this id must be a CircleImageView or a subclass of it, because the cast
        // targets that type.
        view = finder.findRequiredView(source, R.id.iv_profile_pic, "field 'iv_profile_pic'");
        target.iv_profile_pic = finder.castView(view, R.id.iv_profile_pic, "field 'iv_profile_pic'");
        view = finder.findRequiredView(source, R.id.iv_card, "field 'iv_card'");
        target.iv_card = finder.castView(view, R.id.iv_card, "field 'iv_card'");
        // Fields typed as plain View need no cast, so the found view is assigned as it is.
        view = finder.findRequiredView(source, R.id.view_inner, "field 'view_inner'");
        target.view_inner = view;
        view = finder.findRequiredView(source, R.id.view_ll_sub_dept, "field 'view_ll_sub_dept'");
        target.view_ll_sub_dept = view;
    }

    /**
     * Nulls each of the 25 fields that inject sets, so the target no longer holds references to
     * the views. Reading one of these fields after this call yields null, and calling a method on
     * it throws NullPointerException.
     */
    @Override public void reset(T target) {
        target.txt_name = null;
        target.txt_emp_code = null;
        target.txt_dob = null;
        target.txt_mob = null;
        target.txt_email = null;
        target.txt_state = null;
        target.txt_dept = null;
        target.txt_post = null;
        target.txt_designation = null;
        target.txt_inner_sub_dept = null;
        target.edt_selected_wtt_state_opt1 = null;
        target.edt_selected_wtt_dist_opt1 = null;
        target.edt_selected_wtt_state_opt2 = null;
        target.edt_selected_wtt_dist_opt2 = null;
        target.edt_selected_wtt_state_opt3 = null;
        target.edt_selected_wtt_dist_opt3 = null;
        target.wtt_location_info_opt2 = null;
        target.wtt_location_info_opt3 = null;
        target.txt_category = null;
        target.img_edit_personal = null;
        target.img_edit_professional = null;
        target.iv_profile_pic = null;
        target.iv_card = null;
        target.view_inner = null;
        target.view_ll_sub_dept = null;
    }
}
