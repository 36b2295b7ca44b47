/*
 * Runs the third intro page, where a CONNECT button and a request image bounce and the button
 * turns to CONNECTED with a new colour after one second. onCreateView binds the views, styles the
 * text and starts the first bounce; setUserVisibleHint replays the bounce whenever it is told the
 * page is visible while the fragment is resumed. Both paths build the animation the same way, with
 * MyBounceInterpolator driving one Animation shared by button and image, and a click on the button
 * replays it.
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
import android.view.animation.Interpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.belvatix.R;
import com.belvatix.util.Util;

public class FragmentAnimation3 extends Fragment implements Animation.AnimationListener{
    Button connectButton;
    /**
     * connectedFlag, notVisibleFlag and hintReceived record what setUserVisibleHint last saw;
     * hintReceived marks that a visible hint has arrived at least once.
     */
    private boolean connectedFlag = false;
    private boolean notVisibleFlag = false;
    private boolean hintReceived = false;

    @InjectView(R.id.txt_full_name)
    TextView txt_full_name;

    @InjectView(R.id.txt_dept)
    TextView txt_dept;

    @InjectView(R.id.img_req)
    ImageView img_req;

    @InjectView(R.id.title)
    TextView title;

    @InjectView(R.id.iv_profile_pic)
    ImageView iv_profile_pic;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_fragment_animation3,
                container, false);

        ButterKnife.inject(this, rootView);

        connectButton = (Button) rootView
                .findViewById(R.id.button);
        Util.setMediumFace(getActivity(), txt_full_name);
        Util.setRegularFace(getActivity(), txt_dept);
        connectButton.setText("CONNECT");
        final Animation bounceAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.btn_connected_bounce);
        // Passes 2 as the decay time and 30 as the oscillation rate; see getInterpolation for the
        // resulting curve.
        MyBounceInterpolator interpolator = new MyBounceInterpolator(2, 30);
        bounceAnimation.setInterpolator(interpolator);
        connectButton.startAnimation(bounceAnimation);
        // Attaches the animation the button has just started, so the image bounces on the same
        // timing without its own startAnimation call.
        img_req.setAnimation(bounceAnimation);

        try {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    connectButton.setText("CONNECTED");
                    // The button's own resources, so a page detached within the second does not
                    // throw here.
                    connectButton.setTextColor(connectButton.getResources().getColor(R.color.progress_color));
                }
            }, 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // startAnimation restarts the shared animation from its beginning on each click.
        connectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //button connect click
                //start animation
                connectButton.startAnimation(bounceAnimation);
            }
        });

        Util.setMediumFace(getActivity(), title);

        iv_profile_pic.setImageResource(R.drawable.ic_man);

        return rootView;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        connectButton.clearAnimation();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    /**
     * The pager can call this before onCreateView, while connectButton is still null; the
     * isResumed check keeps the view work to a page whose views exist.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        //for currently visible Tab Fragment.
        if (isVisibleToUser && isResumed()) {
            connectedFlag = true;
            notVisibleFlag = false;
            hintReceived = true;
            connectButton.setText("CONNECT");
            // A fresh Animation each time, built like the one in onCreateView, and this time
            // started on the image as well as the button.
            final Animation bounceAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.btn_connected_bounce);
            MyBounceInterpolator interpolator = new MyBounceInterpolator(2, 30);
            bounceAnimation.setInterpolator(interpolator);
            connectButton.startAnimation(bounceAnimation);
            img_req.startAnimation(bounceAnimation);
            // After one second the text is set to CONNECT again and the colour to progress_color.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    connectButton.setText("CONNECT");
                    connectButton.setTextColor(connectButton.getResources().getColor(R.color.progress_color));
                }
            }, 1000);

            connectButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //button connect click
                    //start animation
                    connectButton.startAnimation(bounceAnimation);
                }
            });
            return;
        }
        //visible but not yet resumed
        else if (isVisibleToUser) {
            connectedFlag = false;
            notVisibleFlag = true;
            hintReceived = true;

        } else if (!isVisibleToUser && hintReceived) {
            // Reached on a hidden hint only after some visible hint has set hintReceived; both
            // state flags are cleared.
            notVisibleFlag = false;
            connectedFlag = false;
        }

    }

    /**
     * Maps animation progress v to 1 − e^(−v/decay)·cos(frequency·v): 0 at v = 0, then an
     * oscillation about 1 whose swing shrinks over time. With decay 2 and frequency 30, v = 1
     * gives 1 − 0.607·0.154 ≈ 0.906. The constructor's amplitude argument is stored as decay.
     */
    public class MyBounceInterpolator implements Interpolator {
        private double decay = 2;
        private double frequency = 30;

        MyBounceInterpolator(double amplitude, double frequency) {
            this.decay = amplitude;
            this.frequency = frequency;
        }

        @Override
        public float getInterpolation(float v) {
            return (float) (-1 * Math.pow(Math.E, -v / decay) * Math.cos(frequency * v) + 1);
        }
    }
}
