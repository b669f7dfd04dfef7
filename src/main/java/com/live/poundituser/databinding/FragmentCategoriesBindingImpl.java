/*
 * Builds the fragment_categories binding by walking the inflated tree once. sViewsWithIds maps
 * each view id to a slot, mapBindings fills a 14-slot array, and the constructor hands those slots
 * to the base class as typed fields. After that the only state is mDirtyFlags, guarded by this
 * object's lock. invalidateAll sets it and requests a rebind; executeBindings clears it. With no
 * variables or observed fields, a rebind never changes a view.
 */
package com.live.poundituser.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.live.poundituser.R;

/**
 * Binds fragment_categories (the categories tab). It declares no variables; the views with ids are only exposed,
 * so a rebind has nothing to write.
 */
public class FragmentCategoriesBindingImpl extends FragmentCategoriesBinding  {

    /**
     * There are no included layouts, so mapping needs only the id table.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Every view with an id is found by that id. Slot 0 is the root, so 13 ids plus the root
        // give the size of 14 below.
        sViewsWithIds = new android.util.SparseIntArray();
        // The constructor reads these exact slot numbers. Renumbering an entry here needs the
        // matching index change there, or the field gets the wrong view.
        sViewsWithIds.put(R.id.AdPostLayout, 1);
        sViewsWithIds.put(R.id.ivAdvertisment, 2);
        sViewsWithIds.put(R.id.cancel, 3);
        sViewsWithIds.put(R.id.txtCategory, 4);
        sViewsWithIds.put(R.id.txtRoadMap, 5);
        sViewsWithIds.put(R.id.repliesLayout, 6);
        sViewsWithIds.put(R.id.txtReplies, 7);
        sViewsWithIds.put(R.id.cardView, 8);
        sViewsWithIds.put(R.id.repliesNum, 9);
        sViewsWithIds.put(R.id.progressLayout, 10);
        sViewsWithIds.put(R.id.imageVip, 11);
        sViewsWithIds.put(R.id.txtPremium, 12);
        sViewsWithIds.put(R.id.recyclerViewCategory, 13);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;

    // status bit flags
    private long mDirtyFlags = -1;
    public FragmentCategoriesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 14 must be one more than the largest slot in sViewsWithIds (13); a smaller array
        // leaves no slot for the last view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentCategoriesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's field order, so the indexes jump around. For
        // example, cancel is the second argument but slot 3, and recyclerViewCategory is the
        // seventh but slot 13. A cast throws ClassCastException if the view with that id has
        // another type.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (androidx.cardview.widget.CardView) bindings[8]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            );
        // The root NestedScrollView has no id, so it is reached only through slot 0.
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        // Clears the tag that mapping read from the root. setRootTag then stores this binding on
        // the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag and stands for the whole layout, since nothing finer is
                // tracked.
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
        // Always false: no observable fields are registered (the local field count is 0), so no
        // field change can ask for a rebind.
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing under one lock means an invalidateAll racing with this pass either
        // is consumed now or leaves its bit for the next pass. Once zeroed, hasPendingBindings
        // reports false.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
