/*
 * Shows a fixed four rows of the item_null layout with no data bound, as a placeholder list. The
 * view holder finds the cover, title and detail views, but onBindViewHolder leaves them as
 * inflated.
 */
package com.rentenex.zebra.home.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.rentenex.zebra.R;

public class NullAdapter extends RecyclerView.Adapter<NullAdapter.NullAdapterVH> {
    @Override
    public NullAdapterVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_null, parent, false);
        return new NullAdapterVH(view);
    }

    @Override
    public int getItemCount() {
        // The count does not depend on any data; changing it changes how many placeholder rows
        // appear.
        return 4;
    }

    @Override
    public void onBindViewHolder(NullAdapterVH holder, int position) {

    }

    public class NullAdapterVH extends RecyclerView.ViewHolder {
        ImageView coverImg;
        TextView title;
        TextView detail;

        public NullAdapterVH(View itemView) {
            super(itemView);
            coverImg = (ImageView) itemView.findViewById(R.id.cover_img);
            title = (TextView) itemView.findViewById(R.id.title_tv);
            detail = (TextView) itemView.findViewById(R.id.detail_tv);
        }
    }
}
