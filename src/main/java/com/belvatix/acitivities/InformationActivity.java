/*
 * Displays an information message with an optional image and a link that opens in
 * PromotionalWebviewActivity. onCreate reads the message, link and image URL from the intent
 * extras and loads the image only when a URL is given. It wires the link text and the submit
 * button to the same action: start the web view activity with the link under "str_url" and slide
 * it in.
 */
package com.belvatix.acitivities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.belvatix.R;
import com.belvatix.util.Util;

public class InformationActivity extends AppCompatActivity {
    @InjectView(R.id.txt_information_message)
    TextView txt_information_message;

    @InjectView(R.id.txt_information_link)
    TextView txt_information_link;

    @InjectView(R.id.img_information_profile)
    ImageView img_information_profile;

    @InjectView(R.id.btn_submit)
    Button btn_submit;

    /**
     * These start empty for the no-extras case; when extras exist, any missing key becomes null
     * instead.
     */
    private String informationMessage = "", informationLink = "", informationImage = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_information);
        ButterKnife.inject(this);
        Util.toolBarSetup(this, "Information");

        Bundle b = getIntent().getExtras();
        if (b != null) {
            informationMessage = b.getString("information_message");
            informationLink = b.getString("information_link");
            informationImage = b.getString("information_image");
        }

        // If extras exist but lack "information_image", getString returns null, which skips the
        // load like "".
        if (informationImage != null && !informationImage.equals("")) {
            Glide.with(this)
                    .load(informationImage)
                    .placeholder(R.drawable.no_card_variety)
                    .into(img_information_profile);
        }

        txt_information_message.setText(informationMessage);
        // LinkMovementMethod makes clickable spans inside the text respond to taps. The click
        // listener below also opens the link for a tap anywhere on the view.
        txt_information_link.setMovementMethod(LinkMovementMethod.getInstance());

        txt_information_link.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(InformationActivity.this, PromotionalWebviewActivity.class);
                // Passed on unchanged, so a null or empty link reaches the web view as is.
                intent.putExtra("str_url", informationLink);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
            }
        });

        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(InformationActivity.this, PromotionalWebviewActivity.class);
                // Same action as the link tap, so the button and the link lead to one destination.
                intent.putExtra("str_url", informationLink);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        // Plays the reverse slide when leaving, mirroring the slide used on entry.
        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
    }
}
