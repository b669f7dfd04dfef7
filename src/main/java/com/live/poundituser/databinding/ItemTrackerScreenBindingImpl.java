/*
 * Builds the tracker step binding from an inflated row: mapBindings fills a 12-slot array using
 * the id table below. Eleven slots go to the base class fields, and slot 0, the root LinearLayout,
 * is kept here. A single dirty bit, set by invalidateAll and cleared by executeBindings, is the
 * only state. No variable or observable feeds the views, so a rebind changes nothing on screen.
 */
package com.live.poundituser.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.live.poundituser.R;

/**
 * Binds item_tracker_screen (one road-map step). It declares no variables; the views with ids are only exposed,
 * so a rebind has nothing to write.
 */
public class ItemTrackerScreenBindingImpl extends ItemTrackerScreenBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Every view with an id is found by that id. Slot 0 is the root, so 11 ids plus the root
        // give the size of 12 below.
        sViewsWithIds = new android.util.SparseIntArray();
        // Each number picks the array index the view lands in. The constructor's casts expect
        // slots 1, 7, 8 and 10 to be LinearLayouts and all other slots to be TextViews, so
        // changing a view's type in the layout means changing its cast too.
        sViewsWithIds.put(R.id.trackerStatusLayout, 1);
        sViewsWithIds.put(R.id.txt_category_name_left, 2);
        sViewsWithIds.put(R.id.top_line, 3);
        sViewsWithIds.put(R.id.tracker_circle, 4);
        sViewsWithIds.put(R.id.bottom_line, 5);
        sViewsWithIds.put(R.id.txt_category_name_right, 6);
        sViewsWithIds.put(R.id.selected_tracker_category_layout, 7);
        sViewsWithIds.put(R.id.layout_selected_category_name_left, 8);
        sViewsWithIds.put(R.id.txt_selected_category_name_left, 9);
        sViewsWithIds.put(R.id.layout_selected_category_name_right, 10);
        sViewsWithIds.put(R.id.txt_selected_category_name_right, 11);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    // status bit flags
    private long mDirtyFlags = -1;
    public ItemTrackerScreenBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ItemTrackerScreenBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base parameter order: bottomLine takes slot 5, which the table
        // gives to bottom_line, and trackerStatusLayout takes slot 1. A wrong index still compiles
        // when the types agree, but it wires the wrong view.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[11]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets the single flag and asks the library to schedule executeBindings. The constructor calls
     * this, so a new binding reports pending work until its first pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * The layout declares no variables, so any id is accepted and ignored.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    /**
     * The flags are copied and zeroed inside the lock, so a concurrent invalidateAll either lands
     * before the copy or leaves the bit set for the next pass.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
