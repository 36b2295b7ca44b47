/*
 * Opens the URL passed in the str_url extra inside a WebView with JavaScript enabled. A missing or
 * empty URL hides the WebView and shows the empty layout instead.
 */
package com.belvatix.acitivities;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.belvatix.R;
import com.belvatix.util.Util;

public class PromotionalWebviewActivity extends AppCompatActivity {

    @InjectView(R.id.ll_empty)
    LinearLayout ll_empty;
    public String webUrl;
    public ProgressDialog progressbar;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_promotional_webview);
        ButterKnife.inject(this);

        Util.toolBarSetup(PromotionalWebviewActivity.this,"Promotional View");

        Bundle extras = getIntent().getExtras();
        if (extras == null) {
            webUrl = null;
        } else {
            // getString returns null for a missing key, which leads to the empty-state branch
            // below.
            webUrl = extras.getString("str_url");
        }

        final WebView webView = (WebView) findViewById(R.id.webView);


        webView.getSettings().setJavaScriptEnabled(true);
        // Setting a WebViewClient keeps link navigation inside this WebView instead of handing it
        // to another app.
        webView.setWebViewClient(new WebViewClient());
        if (webUrl == null || webUrl.equals("") || webUrl.length() == 0 || webUrl.equals(null)) {
            webView.setVisibility(View.GONE);
            ll_empty.setVisibility(View.VISIBLE);
        } else {
            webView.setVisibility(View.VISIBLE);
            ll_empty.setVisibility(View.GONE);
            webView.loadUrl(webUrl);
        }


    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        // Plays the left-to-right exit animation after the activity is finished.
        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
    }
}
