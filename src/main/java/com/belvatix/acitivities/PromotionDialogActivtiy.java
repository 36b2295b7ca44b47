/*
 * Shows a promotional image in a dialog-style activity. The image address and its target link come
 * from the promotion_image and promotion_image_uri intent extras, and Glide loads the image.
 * Tapping the image clears the stored promotional_image, promotional_link and promotional_message
 * preferences and opens PromotionalWebviewActivity with the link as str_url. Tapping delete clears
 * the same three preferences and closes the activity.
 */
package com.belvatix.acitivities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatDelegate;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.belvatix.R;
import com.belvatix.util.Util;

public class PromotionDialogActivtiy extends Activity {

    /**
     * Target link read from the extras. A null value makes image taps do nothing.
     */
    public String str_imgae_uri;
    public String str_image;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_promotion_dialog_activtiy);
        ImageView iv_delete_image = (ImageView) findViewById(R.id.img_delete_row);
        ImageView iv_promotional_image = (ImageView) findViewById(R.id.img_promotion_main);
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        // get data from promotional page
        Bundle extras = getIntent().getExtras();
        // Without extras nothing is loaded and no image listener is set. Only the delete button
        // works.
        if (extras != null) {
            str_imgae_uri = extras.getString("promotion_image_uri");
            str_image = extras.getString("promotion_image");
            Glide.with(PromotionDialogActivtiy.this).load(str_image).
                    into(iv_promotional_image);
            iv_promotional_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (str_imgae_uri != null) {
                        // Clears the same three preferences as the delete button before leaving.
                        Util.WriteSharePrefrence(PromotionDialogActivtiy.this, "promotional_image", "");
                        Util.WriteSharePrefrence(PromotionDialogActivtiy.this, "promotional_link", "");
                        Util.WriteSharePrefrence(PromotionDialogActivtiy.this, "promotional_message", "");
                        Intent intent = new Intent(PromotionDialogActivtiy.this, PromotionalWebviewActivity.class);
                        intent.putExtra("str_url", str_imgae_uri);
                        startActivity(intent);
                        overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                        // Finishing removes this activity, so pressing back from the web view
                        // skips it.
                        finish();
                    }
                }
            });
        }
        iv_delete_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Util.WriteSharePrefrence(PromotionDialogActivtiy.this, "promotional_image", "");
                Util.WriteSharePrefrence(PromotionDialogActivtiy.this, "promotional_link", "");
                Util.WriteSharePrefrence(PromotionDialogActivtiy.this, "promotional_message", "");
                finish();
            }
        });
    }
}
