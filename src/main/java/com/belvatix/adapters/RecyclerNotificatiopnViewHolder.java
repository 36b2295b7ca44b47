/*
 * Holds a notification row's message and date texts and its profile image, looked up once in the
 * constructor.
 */
package com.belvatix.adapters;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.belvatix.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class RecyclerNotificatiopnViewHolder extends RecyclerView.ViewHolder {
    TextView messageText, dateText;
    CircleImageView profileImage;
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public RecyclerNotificatiopnViewHolder(View v, Context context) {
        super(v);
        messageText = (TextView) v.findViewById(R.id.txt_message);
        dateText = (TextView) v.findViewById(R.id.txt_date);
        // img_pp must be a CircleImageView in the layout, or the cast fails.
        profileImage = (CircleImageView) v.findViewById(R.id.img_pp);
    }
}
