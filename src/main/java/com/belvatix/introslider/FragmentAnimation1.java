/*
 * Shows the first intro page: a logo that zooms after half a second and a line of text that stays
 * hidden until two seconds in. onCreateView binds the two views and then runs viewShow, which
 * schedules both steps on main-thread handlers, so viewShow needs the views bound before it is
 * called.
 */
package com.belvatix.introslider;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvatix.R;

public class FragmentAnimation1 extends Fragment {
    TextView txtText;
    ImageView imageLogo;
    Animation zoomOutAnimation;
    private boolean animationStarted = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_fragment_animation1,
                container, false);
        imageLogo = (ImageView) rootView.findViewById(R.id.image_logo);
        txtText = (TextView) rootView.findViewById(R.id.txt_text);
        imageLogo.clearAnimation();
        if(!animationStarted){
            viewShow();
        }
        return rootView;
    }

    public void viewShow() {
        //load zoom out animation
        zoomOutAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.zoom_out_anim);
        // GONE, not INVISIBLE, so the text takes no layout space until the two-second step shows
        // it.
        txtText.setVisibility(View.GONE);
        //clear animations
        imageLogo.clearAnimation();
        // Each delay counts from this call, not from the previous step, so the text appears 1.5 s
        // after the zoom begins.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                imageLogo.startAnimation(zoomOutAnimation);
            }
        }, 500);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                txtText.setVisibility(View.VISIBLE);
            }
        }, 2000);

    }
}
