/*
 * Binds ImageFullScreenActivity's image, overlay logo and notice text fields to their layout ids
 * on inject. A lookup fails with the field name if its id is missing or holds the wrong view type.
 * reset clears all three fields.
 */
package com.belvatix.acitivities;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belvatix.R;

public class ImageFullScreenActivity$$ViewInjector<T extends ImageFullScreenActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    target.img = finder.castView(finder.findRequiredView(source, R.id.img, "field 'img'"), R.id.img, "field 'img'");
    target.img_logo_trans = finder.castView(finder.findRequiredView(source, R.id.img_logo_trans, "field 'img_logo_trans'"), R.id.img_logo_trans, "field 'img_logo_trans'");
    target.txt_unclear_txt = finder.castView(finder.findRequiredView(source, R.id.txt_unclear_txt, "field 'txt_unclear_txt'"), R.id.txt_unclear_txt, "field 'txt_unclear_txt'");
  }

  @Override public void reset(T target) {
    target.img = null;
    target.img_logo_trans = null;
    target.txt_unclear_txt = null;
  }
}
