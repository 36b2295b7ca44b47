/*
 * Declares an activity that has no layout or behaviour of its own.
 */
package com.belvatix.acitivities;

import android.support.v7.app.AppCompatActivity;

public class DashboardActivity extends AppCompatActivity {
}
