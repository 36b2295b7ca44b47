/*
 * Plays the fourth intro page as a chat that fills in one message at a time. onCreateView binds
 * five message texts, five row layouts and five face images, sets the face pictures and calls
 * animationDecleration. That method hides everything past the first message and then reveals rows
 * two to five, one every two seconds. Each reveal is posted from the previous one through a chain
 * of main-thread handlers, and all rows share one bounce animation driven by MyBounceInterpolator.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.belvatix.R;
import com.belvatix.util.Util;

import de.hdodenhof.circleimageview.CircleImageView;

public class FragmentAnimation4 extends Fragment implements Animation.AnimationListener {

    LinearLayout firstLayout;
    TextView textText1,textText2,textText3,textText4,textText5;
    LinearLayout secondLayout, thirdLayout, fourthLayout,fifthLayout;
    CircleImageView femaleFace1, maleFace1,maleFace2,femaleFace2,maleFace3;

    private boolean flagA = false;
    private boolean flagB = false;
    private boolean flagC = false;

    @InjectView(R.id.title)
    TextView title;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_fragment_animation4,
                container, false);

        // Fills title for the setMediumFace call below; the other views are looked up by hand.
        ButterKnife.inject(this, rootView);
        textText1 = (TextView)rootView.findViewById(R.id.txt_text_1);
        textText2 = (TextView)rootView.findViewById(R.id.txt_text_2);
        textText3 = (TextView)rootView.findViewById(R.id.txt_text_3);
        textText4 = (TextView)rootView.findViewById(R.id.txt_text_4);
        textText5 = (TextView)rootView.findViewById(R.id.txt_text_5);

        firstLayout = (LinearLayout)rootView.findViewById(R.id.ll_first);
        secondLayout = (LinearLayout) rootView.findViewById(R.id.ll_secound);
        thirdLayout = (LinearLayout) rootView.findViewById(R.id.ll_third);
        fourthLayout = (LinearLayout) rootView.findViewById(R.id.ll_forth);
        fifthLayout = (LinearLayout) rootView.findViewById(R.id.ll_fifth);

        femaleFace1 = (CircleImageView)rootView.findViewById(R.id.female_face_1);
        maleFace1 = (CircleImageView)rootView.findViewById(R.id.male_face_1);
        maleFace2 = (CircleImageView)rootView.findViewById(R.id.male_face_2);
        femaleFace2 = (CircleImageView)rootView.findViewById(R.id.female_face_2);
        maleFace3 = (CircleImageView)rootView.findViewById(R.id.male_face_3);

        // Faces alternate woman and man images; only femaleFace1 stays visible before the reveals
        // start.
        femaleFace1.setImageResource(R.drawable.ic_woman);
        maleFace1.setImageResource(R.drawable.ic_man);
        maleFace2.setImageResource(R.drawable.ic_man);
        femaleFace2.setImageResource(R.drawable.ic_woman);
        maleFace3.setImageResource(R.drawable.ic_man);

        // Needs every view above already bound, since it hides them now and shows them later.
        animationDecleration();

        Util.setMediumFace(getActivity(), title);

        return rootView;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    public void animationDecleration() {

        // INVISIBLE keeps each hidden row's space in the layout, so rows already shown do not move
        // as later ones appear. The first message, its row and femaleFace1 are left visible.
        textText2.setVisibility(View.INVISIBLE);
        textText3.setVisibility(View.INVISIBLE);
        textText4.setVisibility(View.INVISIBLE);
        textText5.setVisibility(View.INVISIBLE);
        secondLayout.setVisibility(View.INVISIBLE);
        thirdLayout.setVisibility(View.INVISIBLE);
        fourthLayout.setVisibility(View.INVISIBLE);
        fifthLayout.setVisibility(View.INVISIBLE);
        maleFace1.setVisibility(View.INVISIBLE);
        maleFace2.setVisibility(View.INVISIBLE);
        femaleFace2.setVisibility(View.INVISIBLE);
        maleFace3.setVisibility(View.INVISIBLE);

        //bounce animation
        final Animation bounceAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.bounce);
        // Decay 0.2 makes the swing die out fast: at v = 1 the curve gives 1 − e^−5·cos 20 ≈ 1 −
        // 0.0067·0.408 ≈ 0.997.
        MyBounceInterpolator interpolator = new MyBounceInterpolator(0.2, 20);
        bounceAnimation.setInterpolator(interpolator);

        // Each step posts the next from inside its own run, so a step starts only after the one
        // before has run and the delays add up: rows two to five appear at about 2, 4, 6 and 8
        // seconds. All four handlers are made on the calling thread, so every step runs on the
        // main thread.
        Handler first = new Handler();
        Handler second = new Handler();
        Handler third = new Handler();
        Handler fourth = new Handler();
        first.postDelayed(new Runnable() {

            @Override
            public void run() {
                //message display
                maleFace1.setVisibility(View.VISIBLE);
                textText2.setVisibility(View.VISIBLE);
                textText2.startAnimation(bounceAnimation);
                secondLayout.setVisibility(View.VISIBLE);
                secondLayout.startAnimation(bounceAnimation);
                second.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        //message display
                        textText2.clearAnimation();
                        secondLayout.clearAnimation();
                        maleFace2.setVisibility(View.VISIBLE);
                        textText3.setVisibility(View.VISIBLE);
                        textText3.startAnimation(bounceAnimation);
                        thirdLayout.setVisibility(View.VISIBLE);
                        thirdLayout.startAnimation(bounceAnimation);
                        third.postDelayed(new Runnable() {

                            @Override
                            public void run() {
                                //message display
                                textText3.clearAnimation();
                                thirdLayout.clearAnimation();
                                femaleFace2.setVisibility(View.VISIBLE);
                                textText4.setVisibility(View.VISIBLE);
                                textText4.startAnimation(bounceAnimation);
                                fourthLayout.setVisibility(View.VISIBLE);
                                fourthLayout.startAnimation(bounceAnimation);
                                fourth.postDelayed(new Runnable() {

                                    @Override
                                    public void run() {
                                        //message display
                                        textText4.clearAnimation();
                                        fourthLayout.clearAnimation();
                                        // The last step; the fifth row keeps its animation
                                        // attached.
                                        maleFace3.setVisibility(View.VISIBLE);
                                        textText5.setVisibility(View.VISIBLE);
                                        textText5.startAnimation(bounceAnimation);
                                        fifthLayout.setVisibility(View.VISIBLE);
                                        fifthLayout.startAnimation(bounceAnimation);
                                    }
                                }, 2000);
                            }
                        }, 2000);

                    }
                }, 2000);
            }
        }, 2000);
    }

    /**
     * Uses the same curve as the third page's interpolator, 1 −
     * e^(−v/mAmplitude)·cos(mFrequency·v), starting at 0 and settling on 1 with a shrinking swing.
     * mAmplitude acts as the decay time, not as a height, so smaller values settle faster; the
     * constructor replaces the defaults 1 and 10.
     */
    public class MyBounceInterpolator implements Interpolator {
        private double mAmplitude = 1;
        private double mFrequency = 10;

        MyBounceInterpolator(double amplitude, double frequency) {
            mAmplitude = amplitude;
            mFrequency = frequency;
        }

        @Override
        public float getInterpolation(float v) {
            return (float) (-1 * Math.pow(Math.E, -v/ mAmplitude) *
                    Math.cos(mFrequency * v) + 1);
        }
    }
}
