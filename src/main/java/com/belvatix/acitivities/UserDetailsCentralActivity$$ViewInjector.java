/*
 * Binds the screen's widgets to the fields of UserDetailsCentralActivity, using the Butter Knife
 * Finder API. inject looks up each view by its resource id in the given source and stores it in
 * the matching field on the target, and reset sets every one of those fields back to null. inject
 * has to run after the activity's layout is in place, because each lookup fails if its id is
 * missing. The field list in reset mirrors the one in inject, so a field added to one method also
 * has to be added to the other.
 */
package com.belvatix.acitivities;

import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belvatix.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * The type parameter accepts UserDetailsCentralActivity or any subclass of it, so one injector can
 * fill the annotated fields that the subclass inherits. The class keeps no state of its own; every
 * value it handles arrives as a method argument.
 */
public class UserDetailsCentralActivity$$ViewInjector<T extends UserDetailsCentralActivity> implements ButterKnife.Injector<T> {
  /**
   * source is the object that holds the views and target is the activity whose fields are filled;
   * for an activity both are normally the same instance. The lookups run in a fixed order and stop
   * at the first view that fails, so any fields after that point stay unset.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when no view with this id exists, rather than returning null. The
    // quoted string only names the field in that error message, so if the id is renamed in the
    // layout the failure points at this field.
    view = finder.findRequiredView(source, R.id.pgb, "field 'pgb'");
    // castView turns the plain View into the declared field type (here ProgressBar) and throws a
    // descriptive error if the layout puts a different widget type under this id.
    target.pgb = finder.castView(view, R.id.pgb, "field 'pgb'");
    view = finder.findRequiredView(source, R.id.toolbarECardImage, "field 'toolbarECardImage'");
    target.toolbarECardImage = finder.castView(view, R.id.toolbarECardImage, "field 'toolbarECardImage'");
    view = finder.findRequiredView(source, R.id.img_lock, "field 'img_lock'");
    target.img_lock = finder.castView(view, R.id.img_lock, "field 'img_lock'");
    view = finder.findRequiredView(source, R.id.img_logo_transp, "field 'img_logo_transp'");
    target.img_logo_transp = finder.castView(view, R.id.img_logo_transp, "field 'img_logo_transp'");
    view = finder.findRequiredView(source, R.id.ll_inner_sub_dept, "field 'll_inner_sub_dept'");
    target.ll_inner_sub_dept = finder.castView(view, R.id.ll_inner_sub_dept, "field 'll_inner_sub_dept'");
    view = finder.findRequiredView(source, R.id.txt_dept, "field 'txt_dept'");
    target.txt_dept = finder.castView(view, R.id.txt_dept, "field 'txt_dept'");
    view = finder.findRequiredView(source, R.id.txt_dept_title, "field 'txt_dept_title'");
    target.txt_dept_title = finder.castView(view, R.id.txt_dept_title, "field 'txt_dept_title'");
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
    view = finder.findRequiredView(source, R.id.txt_email, "field 'txt_email'");
    target.txt_email = finder.castView(view, R.id.txt_email, "field 'txt_email'");
    view = finder.findRequiredView(source, R.id.txt_mob, "field 'txt_mob'");
    target.txt_mob = finder.castView(view, R.id.txt_mob, "field 'txt_mob'");
    view = finder.findRequiredView(source, R.id.btn_send_req, "field 'btn_send_req'");
    target.btn_send_req = finder.castView(view, R.id.btn_send_req, "field 'btn_send_req'");
    view = finder.findRequiredView(source, R.id.btn_reject, "field 'btn_reject'");
    target.btn_reject = finder.castView(view, R.id.btn_reject, "field 'btn_reject'");
    view = finder.findRequiredView(source, R.id.btn_accept, "field 'btn_accept'");
    target.btn_accept = finder.castView(view, R.id.btn_accept, "field 'btn_accept'");
    view = finder.findRequiredView(source, R.id.img_block, "field 'img_block'");
    target.img_block = finder.castView(view, R.id.img_block, "field 'img_block'");
    view = finder.findRequiredView(source, R.id.txt_block, "field 'txt_block'");
    target.txt_block = finder.castView(view, R.id.txt_block, "field 'txt_block'");
    view = finder.findRequiredView(source, R.id.img_req, "field 'img_req'");
    target.img_req = finder.castView(view, R.id.img_req, "field 'img_req'");
    view = finder.findRequiredView(source, R.id.fab, "field 'fab'");
    target.fab = finder.castView(view, R.id.fab, "field 'fab'");
    view = finder.findRequiredView(source, R.id.iv_profile_pic, "field 'iv_profile_pic'");
    target.iv_profile_pic = finder.castView(view, R.id.iv_profile_pic, "field 'iv_profile_pic'");
    view = finder.findRequiredView(source, R.id.txt_full_name, "field 'txt_full_name'");
    target.txt_full_name = finder.castView(view, R.id.txt_full_name, "field 'txt_full_name'");
    view = finder.findRequiredView(source, R.id.txt_last_seen_status, "field 'txt_last_seen_status'");
    target.txt_last_seen_status = finder.castView(view, R.id.txt_last_seen_status, "field 'txt_last_seen_status'");
    view = finder.findRequiredView(source, R.id.cv_block, "field 'cv_block'");
    target.cv_block = finder.castView(view, R.id.cv_block, "field 'cv_block'");
    // view_inner, v_cat and view_ll_sub_dept are the only fields declared as plain View, so they
    // are assigned directly with no castView step. Any widget type under these ids is accepted.
    view = finder.findRequiredView(source, R.id.view_inner, "field 'view_inner'");
    target.view_inner = view;
    view = finder.findRequiredView(source, R.id.v_cat, "field 'v_cat'");
    target.v_cat = view;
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
    view = finder.findRequiredView(source, R.id.txt_category, "field 'txt_category'");
    target.txt_category = finder.castView(view, R.id.txt_category, "field 'txt_category'");
    view = finder.findRequiredView(source, R.id.txt_current_state_lbl, "field 'txt_current_state_lbl'");
    target.txt_current_state_lbl = finder.castView(view, R.id.txt_current_state_lbl, "field 'txt_current_state_lbl'");
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.ll_sub_dept, "field 'll_sub_dept'");
    target.ll_sub_dept = finder.castView(view, R.id.ll_sub_dept, "field 'll_sub_dept'");
    view = finder.findRequiredView(source, R.id.wtt_location_info_opt2, "field 'wtt_location_info_opt2'");
    target.wtt_location_info_opt2 = finder.castView(view, R.id.wtt_location_info_opt2, "field 'wtt_location_info_opt2'");
    view = finder.findRequiredView(source, R.id.wtt_location_info_opt3, "field 'wtt_location_info_opt3'");
    target.wtt_location_info_opt3 = finder.castView(view, R.id.wtt_location_info_opt3, "field 'wtt_location_info_opt3'");
    view = finder.findRequiredView(source, R.id.ll_cat, "field 'll_cat'");
    target.ll_cat = finder.castView(view, R.id.ll_cat, "field 'll_cat'");
    view = finder.findRequiredView(source, R.id.view_ll_sub_dept, "field 'view_ll_sub_dept'");
    // This is the last required lookup. When inject returns normally, every bound field on the
    // target refers to a view in the current layout.
    target.view_ll_sub_dept = view;
  }

  /**
   * Drops the references that inject stored, so the target no longer holds views that belong to a
   * layout it has finished with. Nothing is unbound on the views themselves; only the fields
   * change.
   */
  @Override public void reset(T target) {
    // Fields are cleared in the same order they were filled. Any code that reads them after reset
    // will see null.
    target.pgb = null;
    target.toolbarECardImage = null;
    target.img_lock = null;
    target.img_logo_transp = null;
    target.ll_inner_sub_dept = null;
    target.txt_dept = null;
    target.txt_dept_title = null;
    target.txt_sub_dept = null;
    target.txt_post = null;
    target.txt_designation = null;
    target.txt_cur_district = null;
    target.txt_inner_sub_dept = null;
    target.txt_email = null;
    target.txt_mob = null;
    target.btn_send_req = null;
    target.btn_reject = null;
    target.btn_accept = null;
    target.img_block = null;
    target.txt_block = null;
    target.img_req = null;
    target.fab = null;
    target.iv_profile_pic = null;
    target.txt_full_name = null;
    target.txt_last_seen_status = null;
    target.cv_block = null;
    target.view_inner = null;
    target.v_cat = null;
    target.edt_selected_wtt_state_opt1 = null;
    target.edt_selected_wtt_dist_opt1 = null;
    target.edt_selected_wtt_state_opt2 = null;
    target.edt_selected_wtt_dist_opt2 = null;
    target.edt_selected_wtt_state_opt3 = null;
    target.edt_selected_wtt_dist_opt3 = null;
    target.txt_category = null;
    target.txt_current_state_lbl = null;
    target.scrollView = null;
    target.ll_sub_dept = null;
    target.wtt_location_info_opt2 = null;
    target.wtt_location_info_opt3 = null;
    target.ll_cat = null;
    target.view_ll_sub_dept = null;
  }
}
