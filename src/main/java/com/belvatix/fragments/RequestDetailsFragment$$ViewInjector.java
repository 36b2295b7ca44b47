/*
 * Binds the request-details fragment's fourteen views into its fields and wires three of them to
 * its click methods. inject finds each id in source, casts the view to the field type and stores
 * it. For the card image, the card-request button and the send button, it also sets a listener
 * that calls viewCardFullScreen, send_card_req or send_req on the fragment. reset nulls the same
 * fourteen fields but leaves the listeners on the old views.
 */
package com.belvatix.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belvatix.R;

public class RequestDetailsFragment$$ViewInjector<T extends RequestDetailsFragment> implements ButterKnife.Injector<T> {
  /**
   * Each lookup fails with an error quoting its description when the id is absent, so the layout
   * must contain every id listed here.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names both the field and the click method, so a missing iv_card is reported
    // against both.
    view = finder.findRequiredView(source, R.id.iv_card, "field 'iv_card' and method 'viewCardFullScreen'");
    target.iv_card = finder.castView(view, R.id.iv_card, "field 'iv_card'");
    // DebouncingOnClickListener drops clicks that follow an accepted one in quick succession, so a
    // fast double tap opens the full-screen view once. target is final so that the listener can
    // capture it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView
      ) {
        target.viewCardFullScreen();
      }
    });
    view = finder.findRequiredView(source, R.id.txt_name, "field 'txt_name'");
    target.txt_name = finder.castView(view, R.id.txt_name, "field 'txt_name'");
    view = finder.findRequiredView(source, R.id.txt_dept, "field 'txt_dept'");
    target.txt_dept = finder.castView(view, R.id.txt_dept, "field 'txt_dept'");
    view = finder.findRequiredView(source, R.id.txt_sub_dept, "field 'txt_sub_dept'");
    target.txt_sub_dept = finder.castView(view, R.id.txt_sub_dept, "field 'txt_sub_dept'");
    view = finder.findRequiredView(source, R.id.txt_post, "field 'txt_post'");
    target.txt_post = finder.castView(view, R.id.txt_post, "field 'txt_post'");
    view = finder.findRequiredView(source, R.id.txt_desigation, "field 'txt_desigation'");
    target.txt_desigation = finder.castView(view, R.id.txt_desigation, "field 'txt_desigation'");
    view = finder.findRequiredView(source, R.id.txt_district, "field 'txt_district'");
    target.txt_district = finder.castView(view, R.id.txt_district, "field 'txt_district'");
    view = finder.findRequiredView(source, R.id.txt_message, "field 'txt_message'");
    target.txt_message = finder.castView(view, R.id.txt_message, "field 'txt_message'");
    view = finder.findRequiredView(source, R.id.txt_email, "field 'txt_email'");
    target.txt_email = finder.castView(view, R.id.txt_email, "field 'txt_email'");
    view = finder.findRequiredView(source, R.id.txt_mobile, "field 'txt_mobile'");
    target.txt_mobile = finder.castView(view, R.id.txt_mobile, "field 'txt_mobile'");
    view = finder.findRequiredView(source, R.id.ll_message, "field 'll_message'");
    target.ll_message = finder.castView(view, R.id.ll_message, "field 'll_message'");
    view = finder.findRequiredView(source, R.id.btn_card_error, "field 'btn_card_error' and method 'send_card_req'");
    target.btn_card_error = finder.castView(view, R.id.btn_card_error, "field 'btn_card_error'");
    // Debouncing is applied here as well, so a double tap sends one card request rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView
      ) {
        target.send_card_req();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_send_req, "field 'btn_send_req' and method 'send_req'");
    target.btn_send_req = finder.castView(view, R.id.btn_send_req, "field 'btn_send_req'");
    // A debounced tap calls send_req, which sends or accepts depending on the fragment's request
    // type.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView
      ) {
        target.send_req();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_main_layout, "field 'll_main_layout'");
    target.ll_main_layout = finder.castView(view, R.id.ll_main_layout, "field 'll_main_layout'");
  }

  /**
   * Sets the fourteen fields bound above to null; the click listeners that inject installed are
   * not removed.
   */
  @Override public void reset(T target) {
    target.iv_card = null;
    target.txt_name = null;
    target.txt_dept = null;
    target.txt_sub_dept = null;
    target.txt_post = null;
    target.txt_desigation = null;
    target.txt_district = null;
    target.txt_message = null;
    target.txt_email = null;
    target.txt_mobile = null;
    target.ll_message = null;
    target.btn_card_error = null;
    target.btn_send_req = null;
    target.ll_main_layout = null;
  }
}
