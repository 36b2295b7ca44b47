/*
 * Binds the five annotated views of a FragmentAnimation3 (name, department, request image, title
 * and profile picture) from a view tree, and nulls them in reset so the fragment drops its
 * references to a discarded view.
 */
package com.belvatix.introslider;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belvatix.R;

public class FragmentAnimation3$$ViewInjector<T extends com.belvatix.introslider.FragmentAnimation3> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with its field description if the id is missing, so the layout must
    // contain all five ids.
    view = finder.findRequiredView(source, R.id.txt_full_name, "field 'txt_full_name'");
    target.txt_full_name = finder.castView(view, R.id.txt_full_name, "field 'txt_full_name'");
    view = finder.findRequiredView(source, R.id.txt_dept, "field 'txt_dept'");
    target.txt_dept = finder.castView(view, R.id.txt_dept, "field 'txt_dept'");
    view = finder.findRequiredView(source, R.id.img_req, "field 'img_req'");
    target.img_req = finder.castView(view, R.id.img_req, "field 'img_req'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.iv_profile_pic, "field 'iv_profile_pic'");
    target.iv_profile_pic = finder.castView(view, R.id.iv_profile_pic, "field 'iv_profile_pic'");
  }

  /**
   * Sets back to null the same five fields that inject filled.
   */
  @Override public void reset(T target) {
    target.txt_full_name = null;
    target.txt_dept = null;
    target.img_req = null;
    target.title = null;
    target.iv_profile_pic = null;
  }
}
