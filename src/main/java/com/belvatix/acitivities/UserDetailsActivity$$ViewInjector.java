/*
 * Binds each widget in UserDetailsActivity's layout to the matching field. inject looks up every
 * id in the source with finder, casts the view to the field's type and stores it on the target.
 * reset sets each of those same 29 fields back to null. Because both methods list the fields by
 * hand, a view added to one must also be added to the other.
 */
package com.belvatix.acitivities;

import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belvatix.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * The type parameter accepts UserDetailsActivity or any subclass of it, so the same binder fills
 * the inherited fields of a subclass.
 */
public class UserDetailsActivity$$ViewInjector<T extends com.belvatix.acitivities.UserDetailsActivity> implements ButterKnife.Injector<T> {
  /**
   * Fields are set one after another. If an id is absent from the source, findRequiredView throws.
   * The fields set before it keep their views and the later ones stay unset. The quoted "field
   * '…'" text names the field in that error.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView finds the view, and castView then checks it against the field's declared
    // type, such as ProgressBar for pgb.
    view = finder.findRequiredView(source, R.id.pgb, "field 'pgb'");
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
    view = finder.findRequiredView(source, R.id.txt_sub_dept, "field 'txt_sub_dept'");
    target.txt_sub_dept = finder.castView(view, R.id.txt_sub_dept, "field 'txt_sub_dept'");
    view = finder.findRequiredView(source, R.id.txt_post, "field 'txt_post'");
    target.txt_post = finder.castView(view, R.id.txt_post, "field 'txt_post'");
    view = finder.findRequiredView(source, R.id.txt_designation, "field 'txt_designation'");
    target.txt_designation = finder.castView(view, R.id.txt_designation, "field 'txt_designation'");
    view = finder.findRequiredView(source, R.id.txt_cur_district, "field 'txt_cur_district'");
    target.txt_cur_district = finder.castView(view, R.id.txt_cur_district, "field 'txt_cur_district'");
    view = finder.findRequiredView(source, R.id.txt_wtt_district, "field 'txt_wtt_district'");
    target.txt_wtt_district = finder.castView(view, R.id.txt_wtt_district, "field 'txt_wtt_district'");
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
    view = finder.findRequiredView(source, R.id.img_req, "field 'img_req'");
    target.img_req = finder.castView(view, R.id.img_req, "field 'img_req'");
    view = finder.findRequiredView(source, R.id.txt_block, "field 'txt_block'");
    target.txt_block = finder.castView(view, R.id.txt_block, "field 'txt_block'");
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
    // view_inner and view_ll_sub_dept are declared as plain View, so the found view is stored
    // without a cast.
    view = finder.findRequiredView(source, R.id.view_inner, "field 'view_inner'");
    target.view_inner = view;
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.ll_sub_dept, "field 'll_sub_dept'");
    target.ll_sub_dept = finder.castView(view, R.id.ll_sub_dept, "field 'll_sub_dept'");
    view = finder.findRequiredView(source, R.id.view_ll_sub_dept, "field 'view_ll_sub_dept'");
    target.view_ll_sub_dept = view;
  }

  /**
   * Sets to null every field that inject assigned, so the target no longer refers to the views it
   * was bound to.
   */
  @Override public void reset(T target) {
    target.pgb = null;
    target.toolbarECardImage = null;
    target.img_lock = null;
    target.img_logo_transp = null;
    target.ll_inner_sub_dept = null;
    target.txt_dept = null;
    target.txt_sub_dept = null;
    target.txt_post = null;
    target.txt_designation = null;
    target.txt_cur_district = null;
    target.txt_wtt_district = null;
    target.txt_inner_sub_dept = null;
    target.txt_email = null;
    target.txt_mob = null;
    target.btn_send_req = null;
    target.btn_reject = null;
    target.btn_accept = null;
    target.img_block = null;
    target.img_req = null;
    target.txt_block = null;
    target.fab = null;
    target.iv_profile_pic = null;
    target.txt_full_name = null;
    target.txt_last_seen_status = null;
    target.cv_block = null;
    target.view_inner = null;
    target.scrollView = null;
    target.ll_sub_dept = null;
    target.view_ll_sub_dept = null;
  }
}
