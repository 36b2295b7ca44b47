/*
 * Holds the views of one message row: name, message, date, a counter badge and its container, a
 * profile image and two plain views. All lookups happen once, in the constructor, and the public
 * fields can be set from outside the package.
 */
package com.belvatix.adapters;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvatix.R;

public class RecyclerMessageViewHolder extends RecyclerView.ViewHolder {
    public TextView txt_name, txt_message, txt_date, txt_counter;
    public RelativeLayout linearLayout;
    ImageView profileImage;
    public View view, img2;
    public LinearLayout main_ll;
    public RelativeLayout rl_counter;

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public RecyclerMessageViewHolder(View v, Context context) {
        super(v);
        txt_name = (TextView) v.findViewById(R.id.txt_name);
        txt_message = (TextView) v.findViewById(R.id.txt_message);
        txt_date = (TextView) v.findViewById(R.id.txt_date);
        main_ll = (LinearLayout) v.findViewById(R.id.main_ll);
        profileImage = (ImageView) v.findViewById(R.id.img_pp);
        // The same img_pp view as profileImage, typed as a plain View.
        img2 = v.findViewById(R.id.img_pp);
        view = v.findViewById(R.id.view);
        rl_counter = (RelativeLayout) v.findViewById(R.id.rl_counter);
        txt_counter = (TextView) v.findViewById(R.id.txt_counter);
    }
}
