package com.belvatix.acitivities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

import com.belvatix.R;

public class AboutUsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout shown here comes from the notifications fragment resource. Any view lookups
        // must match ids in that layout.
        setContentView(R.layout.fragment_notifications);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        boolean bResult = true;

        int id = item.getItemId();

        // If id == android.R.id.home, the user has pressed the up button on the action bar.
        if(id == android.R.id.home){
            // Up is treated the same as the back key. The transition override must follow it, so
            // it applies to the finish that back triggers.
            this.onBackPressed();
            // Override pending transition to create a custom animation.
            overridePendingTransition(R.anim.left_to_right,R.anim.right_to_left);
        }
        else {
            // Any item other than Up goes to the superclass, and its result is returned unchanged.
            bResult = super.onOptionsItemSelected(item);
        }

        return bResult;
    }

}
