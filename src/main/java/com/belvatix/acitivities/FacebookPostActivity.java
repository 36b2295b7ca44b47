/*
 * Hosts FacebookFragment inside the fragment container of this layout.
 */
package com.belvatix.acitivities;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;

import com.belvatix.R;
import com.belvatix.fragments.FacebookFragment;

public class FacebookPostActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_facebook_post);

        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment fragment = fragmentManager.findFragmentById(R.id.fragment_container);
        // After recreation, the FragmentManager restores the earlier fragment into the container,
        // so a new one is added only on the first creation.
        if (fragment == null) {
            fragment = new FacebookFragment();
            fragmentManager.beginTransaction()
                    .add(R.id.fragment_container, fragment)
                    .commit();
        }
    }
}
