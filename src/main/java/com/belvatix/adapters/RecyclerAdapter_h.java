/*
 * Binds a list of User records into simple rows that show full_name on a rounded-corner
 * background. onCreateViewHolder always builds a RecyclerItemViewHolder_h from recycler_item_h,
 * and onBindViewHolder fills it. Binding the last row calls loadMoreListener once;
 * notifyDataChanged re-arms that call after the list changes.
 */
package com.belvatix.adapters;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.belvatix.R;
import com.belvatix.models.User;

import java.util.List;

public class RecyclerAdapter_h extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context context;
    /**
     * Set when onLoadMore fires and cleared only by notifyDataChanged, so repeated binds of the
     * last row call it once.
     */
    boolean loadTriggered = false;
    boolean canLoadMore = true;
    String[] posts;
    public RecyclerAdapter_h(List<User> user_list, Context context) {
        this.users = user_list;
        this.context = context;
        posts = context.getResources().getStringArray(R.array.array_post);
    }

    private List<User> users;

    interface LoadMoreHeaderListener {
        void onLoadMore();
    }

    /**
     * viewType is not used; position 0 gets the same layout as the rest.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v1;
        v1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_item_h, parent, false);
        return new RecyclerItemViewHolder_h(v1, this.context);
    }

    /**
     * Same alpha shift as in RecyclerAdapter: 0x40 becomes 0x40000000, a quarter-opaque black.
     */
    public void setOverlay(View v, int opacity) {//input range is 0-255
        v.setBackgroundColor(opacity * 0x01000000);

        FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        param.gravity = Gravity.NO_GRAVITY; //must  clear default value
        v.setLayoutParams(param);
        v.invalidate();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {

        final RecyclerItemViewHolder_h holder = (RecyclerItemViewHolder_h) viewHolder;
        final  User user = users.get(position);

        holder.txt_name.setText(user.full_name);

        if (!loadTriggered && position >= getItemCount() - 1 && canLoadMore && loadMoreListener != null) {
            loadTriggered = true;
            loadMoreListener.onLoadMore();
        }
        // Set again on every bind, so each recycled card shows the accepted background.
        holder.linearLayout.setBackground(context.getResources().getDrawable(R.drawable.rectangle_rounded_corner_accepted));

    }
    @Override
    public int getItemViewType(int position) {
        return isFirstItem(position) ? 2 : 1;
    }
    @Override
    public int getItemCount() {
        return users.size();
    }
    /**
     * Null until assigned, in which case no load is triggered.
     */
    RecyclerAdapter_h.LoadMoreHeaderListener loadMoreListener;
    private boolean isFirstItem(int position) {
        return position == 0;
    }
    public void notifyDataChanged() {
        notifyDataSetChanged();
        loadTriggered = false;
    }
}
