// Stand-in for the carousel library's pager, optionally endless.
package com.leochuan;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/**
 * Lays out one page per item in a horizontal row around a scroll offset, clamped to the ends
 * unless endless, where positions wrap. Each scroll scraps every child and lays them out again.
 * Page spacing is the last measured page's width plus itemSpace. Pages shrink toward minScale over
 * one interval from centre. The listener gets every scroll-state change and, on idle, any newly
 * centred position.
 */
public class ViewPagerLayoutManager extends RecyclerView.LayoutManager {

    public interface OnPageChangeListener {

        /** Settled on the page at this adapter position. */
        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }

    private final int itemSpace;
    protected float minScale = 1;
    private int interval;
    private int offset; // page i is centred at offset i * interval
    private int centre;
    private int settledPosition;
    private boolean infinite;
    private boolean centerOnTop;
    private OnPageChangeListener listener;

    public ViewPagerLayoutManager(int itemSpace) {
        this.itemSpace = itemSpace;
    }

    /** Endless: the page after the last is the first. */
    public void setInfinite(boolean infinite) {
        this.infinite = infinite;
    }

    /** The centred page is drawn in front. */
    public void setCenterOnTop(boolean centerOnTop) {
        this.centerOnTop = centerOnTop;
    }

    public void setOnPageChangeListener(OnPageChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(-2, -2);
    }

    @Override
    public boolean canScrollHorizontally() {
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        scrollHorizontallyBy(0, recycler, state);
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int count = getItemCount();
        dx = count == 0 ? 0 : infinite ? dx : Math.max(0, Math.min((count - 1) * interval, offset + dx)) - offset;
        offset += dx;
        centre = interval == 0 ? 0 : Math.round((float) offset / interval);
        Set<Integer> placed = new HashSet<>();
        // The first page laid out sets the interval.
        for (int d = 0; count > 0 && (d == 0 || d <= getWidth() / 2 / interval + 1); d++) {
            for (int page : new int[]{centre - d, centre + d}) {
                int position = infinite ? Math.floorMod(page, count) : page;
                if (position < 0 || position >= count || !placed.add(position)) {
                    continue;
                }
                View view = recycler.getViewForPosition(position);
                addView(view);
                measureChildWithMargins(view, 0, 0);
                int width = getDecoratedMeasuredWidth(view);
                int height = getDecoratedMeasuredHeight(view);
                interval = width + itemSpace;
                int distance = page * interval - offset;
                int left = (getWidth() - width) / 2 + distance;
                int top = (getHeight() - height) / 2;
                layoutDecoratedWithMargins(view, left, top, left + width, top + height);
                float scale = 1 - Math.min(1, Math.abs(distance) / (float) interval) * (1 - minScale);
                view.setScaleX(scale);
                view.setScaleY(scale);
                view.setTranslationZ(centerOnTop ? -Math.abs(distance) : 0);
            }
        }
        for (RecyclerView.ViewHolder holder : new ArrayList<>(recycler.getScrapList())) {
            recycler.recycleView(holder.itemView);
        }
        return dx;
    }

    @Override
    public void onScrollStateChanged(int state) {
        listener.onPageScrollStateChanged(state);
        int position = getItemCount() == 0 ? 0 : Math.floorMod(centre, getItemCount());
        if (state == RecyclerView.SCROLL_STATE_IDLE && position != settledPosition) {
            settledPosition = position;
            listener.onPageSelected(position);
        }
    }
}
