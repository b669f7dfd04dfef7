// Stand-in for daimajia AndroidSwipeLayout: a RecyclerView adapter whose rows hold a SwipeLayout with the given id.
package com.daimajia.swipe.adapters;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Tracks no open rows here, unlike the library's adapter, which keeps an item manager for them.
 */
public abstract class RecyclerSwipeAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    public abstract int getSwipeLayoutResourceId(int position);
}
