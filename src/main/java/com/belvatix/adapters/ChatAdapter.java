/*
 * Adapts a list of ChatMessage objects to chat bubbles in a list view. getView reuses or inflates
 * the chatbubble layout, sets the message text with clickable links, and shows the time as stored
 * for local messages or converted from UTC otherwise. Own messages sit on the right with a
 * delivery-state icon, and the rest sit on the left with no icon. The list passed to the
 * constructor is kept and changed in place by add and addREceiver, and neither calls
 * notifyDataSetChanged.
 */
package com.belvatix.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.util.Linkify;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvatix.R;
import com.belvatix.util.ChatMessage;
import com.belvatix.util.Util;

import java.util.ArrayList;

public class ChatAdapter extends BaseAdapter {

    /**
     * The static inflater is shared by every instance, and each constructor call replaces it.
     */
    private static LayoutInflater inflater = null;
    ArrayList messages;

    @Override
    public int getCount() {
        return messages.size();
    }

    public ChatAdapter(Activity activity, ArrayList messages) {
        this.messages = messages;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Returns the position itself, not the message at that position.
     */
    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast requires the list to hold only ChatMessage objects.
        ChatMessage chatMessage = (ChatMessage) messages.get(position);
        // A recycled row keeps its earlier background, gravity and icon visibility, so both
        // branches below set all three again.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.chatbubble, null);
        }
        TextView tv = (TextView) convertView.findViewById(R.id.message_text);
        ImageView img_msg_delvr = (ImageView) convertView.findViewById(R.id.img_msg_delvr);
        tv.setText(chatMessage.body);
        Linkify.addLinks(tv, Linkify.ALL);
        TextView tv_time = (TextView) convertView.findViewById(R.id.message_time);
        //convert to local time zone
        if(chatMessage.isLocal)
        tv_time.setText(chatMessage.Time);
        else
        tv_time.setText(Util.utcToLocalNewTime(chatMessage.Time));
        LinearLayout pnl_main = (LinearLayout) convertView.findViewById(R.id.bubble_layout);
        LinearLayout pnl_parent = (LinearLayout) convertView.findViewById(R.id.bubble_layout_parent);

        if (chatMessage.isMine) {
            pnl_main.setBackgroundResource(R.drawable.bubble2);
            pnl_parent.setGravity(Gravity.RIGHT);
            img_msg_delvr.setVisibility(View.VISIBLE);
            // For own messages, status "0" shows the sent icon, "1" shows delivered, and any other
            // value shows read. Once is_from_recvr is set, the read icon is shown whatever the
            // status.
            if(!chatMessage.is_from_recvr) {
                if (chatMessage.message_status.equals("0"))
                    img_msg_delvr.setImageResource(R.drawable.ic_ico_msg_sent);
                else if (chatMessage.message_status.equals("1"))
                    img_msg_delvr.setImageResource(R.drawable.ic_ico_msg_delvr);
                else
                    img_msg_delvr.setImageResource(R.drawable.ic_ico_msg_read);
            }
            else{

                img_msg_delvr.setImageResource(R.drawable.ic_ico_msg_read);
            }
        } else {
            pnl_main.setBackgroundResource(R.drawable.bubble1);
            pnl_parent.setGravity(Gravity.LEFT);
            img_msg_delvr.setVisibility(View.GONE);
        }

        tv.setTextColor(Color.BLACK);
        return convertView;
    }

    public void add(ChatMessage message) {
        messages.add(message);
    }
    /**
     * Flags every message already in the list as is_from_recvr, then appends the new one
     * unflagged. For example, three stored messages all gain the flag and the list grows to four.
     * Each set writes back the same object it read.
     */
    public void addREceiver(ChatMessage message) {
        for(int i=0;i<messages.size();i++){
            ChatMessage chatMessage = (ChatMessage)messages.get(i);
            chatMessage.is_from_recvr = true;

            messages.set(i,chatMessage);

        }
        messages.add(message);

    }
}
