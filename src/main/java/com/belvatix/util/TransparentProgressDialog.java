/*
 * The dialog's only content is an ImageView that holds the given drawable. show opens the dialog
 * and starts an endless linear turn of the image. dismiss stops that turn before the dialog
 * closes. Touches outside the dialog never close it, whatever the flag.
 */
package com.belvatix.util;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

/**
 * A busy indicator: the given drawable turning on a see-through dialog. The flag says whether
 * Back may close it.
 */
public class TransparentProgressDialog extends Dialog {

    private ImageView imageView;

    public TransparentProgressDialog(Context context, int resourceIdOfImage, boolean cancelable) {
        super(context);
        // requestWindowFeature must come before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The transparent window background leaves only the turning image visible.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setCancelable(cancelable);
        setCanceledOnTouchOutside(false);
        imageView = new ImageView(context);
        imageView.setImageResource(resourceIdOfImage);
        setContentView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void show() {
        // Each show makes a new animation, so showing again starts the turn from 0°.
        super.show();
        // A pivot of 0.5 relative to self turns the image about its own centre; one turn takes
        // 1000 ms.
        RotateAnimation rotate = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setInterpolator(new LinearInterpolator());
        rotate.setRepeatCount(Animation.INFINITE);
        rotate.setDuration(1000);
        imageView.startAnimation(rotate);
    }

    @Override
    public void dismiss() {
        // This stops the endless rotation started in show.
        imageView.clearAnimation();
        super.dismiss();
    }
}
