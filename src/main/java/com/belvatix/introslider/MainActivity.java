/*
 * Hosts the intro slider and the ways out to login. onCreate binds the views, puts four pages into
 * a ViewPager with dot tabs, and schedules a java.util.Timer whose task posts a page step onto the
 * main thread after the two-second delay and every two seconds after that. A page listener
 * recolours the login text and sets userScrolled on a drag, which the step checks before it moves
 * the pager. onDestroy stops the timer and the logging task.
 */
package com.belvatix.introslider;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.RequiresApi;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.belvatix.R;
import com.belvatix.acitivities.LoginActivity;
import com.belvatix.util.Util;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Intro slider host: four pages that auto-advance every two seconds until the user drags a page.
 */
public class MainActivity extends FragmentActivity {

    ViewPager pager;
    Timer slideTimer;
    /**
     * Next page index for the timer step; each time the step moves the pager, it reads this value
     * and then increments it.
     */
    int currentPage = 0;

    /**
     * Written by the page listener and read by the timer step, both on the main thread.
     */
    boolean userScrolled;

    /** Handler that repeatedly runs handlerTask */
    Handler handler = new Handler();
    /**
     * The slide timer below starts after delay and repeats every period (ms).
     */
    final long delay = 2000;
    final long period = 2000;
    final int pageCount = 4;

    @InjectView(R.id.txt_login)
    TextView txt_login;

    @InjectView(R.id.btn_register)
    Button btn_register;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_intro);

        ButterKnife.inject(this);

        pager = (ViewPager) findViewById(R.id.pager);
        TabLayout tabLayout = (TabLayout) findViewById(R.id.tabDots);
        // true makes the tab layout re-read its tabs when the adapter's contents change, keeping
        // one dot per page.
        tabLayout.setupWithViewPager(pager, true);
        ViewPagerAdapter adapter;
        FragmentManager fm = getSupportFragmentManager();
        adapter = new ViewPagerAdapter(
                fm);
        pager.setAdapter(adapter);

        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            /** When swaping the pages of the ViewPage */
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onPageSelected(int position) {

                // Page 0 gets the theme colour for the login text; every other page gets white.
                if(position == 0){
                    txt_login.setTextColor(getResources().getColor(R.color.new_theme));
                }
                else{
                    txt_login.setTextColor(getResources().getColor(R.color.white));
                }
            }

            /** While the pages are scrolled */
            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }
            /** When the scroll state changes: only a drag is the user's, the timer's moves are not */
            @Override
            public void onPageScrollStateChanged(int arg0) {
                if (arg0 == ViewPager.SCROLL_STATE_DRAGGING) {
                    userScrolled = true;
                }
            }
        });

        final Handler timerHandler = new Handler();
        // Runs on the main thread, where the ViewPager must be changed, because the timer task
        // only posts it.
        final Runnable myRunnable = new Runnable() {

            /** Logic to make page changes */
            @Override
            public void run() {
                if (currentPage == 3) {
                    currentPage = 0;
                }
                if (!userScrolled)
                {
                    // Post-increment: the index held now is shown and the next one is stored, so 0
                    // is shown and currentPage becomes 1.
                    pager.setCurrentItem(currentPage++, true);
                }
            }
        };


        // The Timer runs its task on its own background thread, so that task never touches the
        // pager itself.
        slideTimer = new Timer();
        slideTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                timerHandler.post(myRunnable);
            }
        }, delay, period);

        btn_register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MainActivity.this, LoginActivity.class);
                // NEW_TASK with CLEAR_TASK clears the current task, so this screen is not left
                // behind the login screen; the login link below starts login without flags,
                // keeping this screen on the back stack.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.putExtra("type", false);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
            }
        });

        Util.setMediumFace(this, txt_login);

        txt_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MainActivity.this, LoginActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
            }
        });

        //handler starts
        timerHandler.post(handlerTask);
    }

    @Override
    public void onBackPressed() {
        finish();
        // Ends the whole process after finishing, not just this activity.
        System.exit(0);
    }

    @Override
    protected void onDestroy() {
        // Stops the slide timer and the handler task, which would otherwise keep running and hold
        // this screen after it is closed.
        slideTimer.cancel();
        handler.removeCallbacks(handlerTask);
        super.onDestroy();
    }

    /**
     * Keeps one fragment per page index; FragmentPagerAdapter calls getItem only when the
     * FragmentManager holds no fragment for that position yet.
     */
    public class ViewPagerAdapter extends FragmentPagerAdapter {

        public ViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return pageCount;
        }

        @RequiresApi(api = Build.VERSION_CODES.M)
        @Override
        public Fragment getItem(int position) {
            // Stays null for any position outside 0 to 3, which a getCount of 4 keeps the pager
            // from asking for.
            Fragment fragment = null;
            switch (position) {
                case 0 :
                    fragment = new FragmentAnimation1();
                    break;
                case 1 :
                    fragment = new FragmentAnimation2();
                    break;
                case 2 :

                    fragment = new FragmentAnimation3();
                    break;
                case 3 :
                    fragment = new FragmentAnimation4();
                    break;

            }
            return fragment;
        }

    }

    /**
     * Logs and then reposts itself on handler every six seconds until onDestroy removes it; its
     * first run is posted through timerHandler at the end of onCreate.
     */
    private Runnable handlerTask = new Runnable() {
        @Override
        public void run() {
            Log.d("Handlers", "Called on main thread");
            handler.postDelayed(handlerTask, 6000);
        }
    };

}
