/*
 * Looks up the child views of one request row once, when the holder is created, so RecyclerAdapter
 * can fill them on every bind without searching again. It also loads typefaces from the app's
 * assets and applies them to the name and department texts. The casts need recycler_item to hold
 * these ids with these view types, and txt_name, txt_dept and txt_sub_dept must exist because
 * their typefaces are set here.
 */
package com.belvatix.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvatix.R;

public class RecyclerItemViewHolder extends RecyclerView.ViewHolder {
    public TextView txt_name, txt_dept, txt_sub_dept;
    /**
     * Refers to the same view as txt_name, kept as a plain View.
     */
    View nameView;
    public RelativeLayout linearLayout;
    ImageView cardImage;
    ImageView lockIcon;
    public  RelativeLayout rl_blur_text;
    ImageView statusIcon;
    LinearLayout profileLayout;
    Button signUpButton;
    Button acceptButton;
    Button rejectButton;
    ImageView logoImage;

    Button shareButton;
    public TextView txt_random;
    LinearLayout acceptRejectLayout;
    LinearLayout randomLayout, normalLayout;

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public RecyclerItemViewHolder(View v, Context context) {
        super(v);
        rl_blur_text = (RelativeLayout) v.findViewById(R.id.rl_blur_text);
        txt_name = (TextView) v.findViewById(R.id.txt_name);
        txt_dept = (TextView) v.findViewById(R.id.txt_dept);
        txt_sub_dept = (TextView) v.findViewById(R.id.txt_sub_dept);
        linearLayout = (RelativeLayout) v.findViewById(R.id.ll_layout);
        cardImage = (ImageView) v.findViewById(R.id.iv_card_pic);
        nameView = v.findViewById(R.id.txt_name);
        lockIcon = (ImageView) v.findViewById(R.id.img_lock);
        statusIcon = (ImageView) v.findViewById(R.id.img_status);
        profileLayout = (LinearLayout) v.findViewById(R.id.ll_view_profile);
        signUpButton = (Button) v.findViewById(R.id.btn_sign_up);
        acceptButton = (Button) v.findViewById(R.id.btn_accept);
        rejectButton = (Button) v.findViewById(R.id.btn_reject);
        // The Lohit typeface set here on txt_dept and txt_sub_dept is replaced by the Roboto ones
        // at the end of the constructor, since the last setTypeface call wins.
        Typeface typeFace = Typeface.createFromAsset(context.getAssets(), "fonts/Lohit-Gujarati.ttf");
        txt_dept.setTypeface(typeFace);
        txt_sub_dept.setTypeface(typeFace);
        logoImage = (ImageView) v.findViewById(R.id.img_logo_trans);

        //views for share
        shareButton= (Button) itemView.findViewById(R.id.btn_random_share);
        // itemView is the view handed to super, so these lookups search the same tree as v.
        txt_random = (TextView) itemView.findViewById(R.id.txt_random);
        acceptRejectLayout = (LinearLayout) itemView.findViewById(R.id.acceptRejectLayout);
        randomLayout = (LinearLayout) itemView.findViewById(R.id.ranom_add_recycler);
        normalLayout = (LinearLayout) itemView.findViewById(R.id.normal_main_recyclerview);


        // Each holder creation reads these font files from assets again; all three are applied
        // below.
        Typeface mediumFont1 = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Medium.ttf");
        Typeface lightFont1 = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Light.ttf");
        Typeface regularFont1 = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Regular.ttf");

        txt_name.setTypeface(mediumFont1);
        txt_dept.setTypeface(regularFont1);
        txt_sub_dept.setTypeface(lightFont1);
    }
}
