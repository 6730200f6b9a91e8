/*
 * Feeds poster image URLs to a RecyclerView. Each page is a FrameLayout holding a 200×320 dp
 * ImageView as child 0 and a white code TextView as child 1. onCreateViewHolder builds them in
 * code and onBindViewHolder finds them again by child index, so the two must keep that order.
 * Glide loads the URL for the position, and every page shows the same invite code.
 */
package com.pridefen.shoppingguide.page.personal.invite.adapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.pridefen.shoppingguide.util.common.DimenUtil;

import java.util.List;

public class InviteAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<String> data;
    private String inviteCode;

    public InviteAdapter(List<String> data) {
        this.data = data;
    }

    public String getItem(int position) {
        // Throws for a position outside the list, and throws a NullPointerException while the list
        // is null.
        return data.get(position);
    }

    public void setNewData(List<String> data) {
        this.data = data;
        // Rebinds every page; passing null leaves the adapter with zero items.
        notifyDataSetChanged();
    }

    public void setInviteInfo(String downloadAddress, String inviteCode) {
        // Pages already bound keep their old code until rebound, because this does not notify the
        // adapter.
        this.inviteCode = inviteCode;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        FrameLayout page = new FrameLayout(parent.getContext());
        page.addView(new ImageView(parent.getContext()), DimenUtil.dp2px(200), DimenUtil.dp2px(320));
        TextView code = new TextView(parent.getContext());
        code.setBackgroundColor(Color.WHITE);
        page.addView(code, -2, -2);
        // An empty anonymous subclass, because RecyclerView.ViewHolder is abstract.
        return new RecyclerView.ViewHolder(page) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewGroup page = (ViewGroup) holder.itemView;
        Glide.with(page.getContext()).load(getItem(position)).into((ImageView) page.getChildAt(0));
        ((TextView) page.getChildAt(1)).setText(inviteCode);
    }

    @Override
    public int getItemCount() {
        // A null list, before any data is given, counts as empty.
        return data == null ? 0 : data.size();
    }
}
