/*
 * Displays the fragment_notifications layout, and makes the toolbar home button act as back with a
 * slide transition.
 */
package com.belvatix.acitivities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

import com.belvatix.R;

public class PrivacyPolicyActivity extends AppCompatActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_notifications);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the home item is handled here; every other item goes to the default handling.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            overridePendingTransition(R.anim.slide_out, R.anim.slide_in);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
