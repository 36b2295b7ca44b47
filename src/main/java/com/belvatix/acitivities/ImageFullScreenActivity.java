/*
 * Shows one image full screen, loaded either as is or blurred according to the "blurOrClear"
 * extra. onCreate reads the URL, user name, type and gender from the intent extras and builds a
 * notice worded for "him" or "her" by gender. It titles the toolbar with the capitalised user
 * name, then picks the display mode. An empty or missing URL shows a placeholder drawable instead.
 */
package com.belvatix.acitivities;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.belvatix.R;
import com.belvatix.util.Util;

import jp.wasabeef.glide.transformations.BlurTransformation;

public class ImageFullScreenActivity extends AppCompatActivity {
    @InjectView(R.id.img)
    ImageView img;
    @InjectView(R.id.img_logo_trans)
    ImageView img_logo_trans;
    /**
     * These start empty, so that with no extras at all the URL check falls through to the
     * placeholder.
     */
    String imgUrl = "", type = "", gender = "";
    String userName;
    @InjectView(R.id.txt_unclear_txt)
    TextView txt_unclear_txt;
    String unclearMessage = "";
    /**
     * When true, the image is loaded unblurred with the logo overlay; when false, it is blurred.
     * It stays false without extras, and getBoolean also gives false when the key is absent.
     */
    boolean blurOrClear;

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_full_screen);
        ButterKnife.inject(this);

        View imageView = findViewById(R.id.img);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Gives the image the transition name from R.string.open, so a shared-element
            // transition using that name can attach to it.
            imageView.setTransitionName(getString(R.string.open));
        }

        Bundle b = getIntent().getExtras();
        if (b != null) {
            imgUrl = b.getString("img_url");
            userName = b.getString("user_name");
            type = b.getString("type");
            gender = b.getString("gender");
            blurOrClear = b.getBoolean("blurOrClear");
        }

        // Any gender other than "Male", including null, gets the "her" wording.
        if (gender != null && gender.equals("Male")) {
            unclearMessage = "You cannot see this card/order clearly because you are not connected with him. Please send him a connection request to see this image.";
        } else {
            unclearMessage = "You cannot see this card/order clearly because you are not connected with her. Please send her a connection request to see this image.";
        }

        txt_unclear_txt.setText(unclearMessage);
        Util.setRegularFace(this, txt_unclear_txt);
        Util.toolBarSetup(this, Util.capitalFirstLatter(userName));

        // type and gender are compared constant first, so a missing extra (null) counts as a
        // non-"cp" type or a non-"Male" gender instead of throwing.
        if ("cp".equals(type)) {

        } else {
            if ("Male".equals(gender)) {
            }
        }
        try {
            if (imgUrl != null && !imgUrl.equals("")) {
                if (blurOrClear) {
                    // In clear mode, img_logo_trans is shown over the unblurred image.
                    img_logo_trans.setVisibility(View.VISIBLE);
                    Glide.with(ImageFullScreenActivity.this).load(imgUrl)
                            .crossFade()
                            .into(img);
                } else {
                    img_logo_trans.setVisibility(View.GONE);
                    // In blurred mode the notice appears only for type "cp"; other types see the
                    // blurred image with no explanation.
                    if("cp".equals(type))
                        txt_unclear_txt.setVisibility(View.VISIBLE);
                    else
                        txt_unclear_txt.setVisibility(View.GONE);

                    Glide.with(this)
                            .load(imgUrl)
                            .bitmapTransform(new BlurTransformation(this, 25))
                            .into(img);
                }

            } else {
                img.setImageResource(R.drawable.ic_id_card);
            }

        } catch (Exception e) {
            // An exception while setting up the load is printed, and the screen stays as laid out.
            e.printStackTrace();
        }
    }

}
