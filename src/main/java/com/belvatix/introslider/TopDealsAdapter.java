/*
 * Shows one image row per TopDealClass entry, loading each image with Glide from getImg_deal()
 * into the row's image view when the row is bound. The row count is the list's size.
 */
package com.belvatix.introslider;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.belvatix.R;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * One image row per deal.
 */
public class TopDealsAdapter extends RecyclerView.Adapter<TopDealsAdapter.ViewHolder> {

    Context context;
    ArrayList<TopDealClass> topDeals;

    public TopDealsAdapter(Context context, ArrayList<TopDealClass> topDeals) {
        this.context = context;
        // Kept by reference; the caller must call a notify method after changing the list.
        this.topDeals = topDeals;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView img_deal;

        public ViewHolder(View itemView) {
            super(itemView);
            img_deal = (ImageView) itemView.findViewById(R.id.img_deal);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.top_deal_row, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Glide replaces any load still pending on a reused view, so a recycled row does not end
        // up with the previous deal's image.
        Glide.with(context).load(topDeals.get(position).getImg_deal()).into(holder.img_deal);
    }

    @Override
    public int getItemCount() {
        return topDeals.size();
    }
}
