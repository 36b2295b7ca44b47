/*
 * Shows the rate-this-app layout with a toolbar that Util.toolBarSetup sets up under the title
 * "Rate This App", and does nothing else.
 */
package com.belvatix.acitivities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.belvatix.R;
import com.belvatix.util.Util;

public class RateThisAppActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rate_this_app);
        Util.toolBarSetup(this,"Rate This App");
    }
}
