/*
 * Finds the ten views of a row layout under its RelativeLayout root by id and hands them to the
 * superclass as typed fields. It also keeps a dirty-flag word that drives the rebind cycle. The
 * layout has no variables, so setting variables and observing fields change nothing, and
 * executeBindings only clears the flag that invalidateAll set.
 */
package com.live.poundituser.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.live.poundituser.R;

public class ItemCategoryInRepliesBindingImpl extends ItemCategoryInRepliesBinding  {

    /**
     * There are no included layouts, so mapBindings gets null here and looks only at views in this
     * tree.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each view id maps to a slot in the bindings array, and slot 0 is kept for the root; for
        // example, the view with id add_category_img lands in bindings[1] and becomes the CheckBox
        // argument below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.add_category_img, 1);
        sViewsWithIds.put(R.id.txt_saved_proposal_category_name, 2);
        sViewsWithIds.put(R.id.divider, 3);
        sViewsWithIds.put(R.id.lijdcj, 4);
        sViewsWithIds.put(R.id.cardView, 5);
        sViewsWithIds.put(R.id.category_image, 6);
        sViewsWithIds.put(R.id.txtTotalReplies, 7);
        sViewsWithIds.put(R.id.subject_title_recycler_view, 8);
        sViewsWithIds.put(R.id.cardViewNumber, 9);
        sViewsWithIds.put(R.id.replies_num, 10);
    }
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    // status bit flags
    private long mDirtyFlags = -1;
    public ItemCategoryInRepliesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the array size: the root slot plus the ten ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ItemCategoryInRepliesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the superclass parameter order, not slot order, so slot 5 comes
        // second and slot 9 third.
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[1]
            , (androidx.cardview.widget.CardView) bindings[5]
            , (androidx.cardview.widget.CardView) bindings[9]
            , (android.widget.ImageView) bindings[6]
            , (android.view.View) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[7]
            );
        // The root is not in the id table; mapBindings puts it at index 0, and its tag is cleared
        // once the views are found.
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Links this binding to the root view so it can be looked up from that view later.
        setRootTag(root);
        // Starts the first bind pass and replaces the all-bits -1 start value with the single 0x1
        // flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flag is written under the lock, but the rebind request is made outside it.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the initial -1, means a pass is still due.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Stores nothing and reports true for every id, since there is no variable to set.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the flags in one locked step, so a change made during the pass sets a
        // fresh bit; no view is updated afterwards because nothing is bound.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
