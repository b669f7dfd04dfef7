/*
 * Builds the fragment_question_single_choice binding from one walk of the inflated tree.
 * sViewsWithIds gives three ids their slots, mapBindings fills a 4-slot array with the root in
 * slot 0, and the constructor casts the slots into the base-class fields. mDirtyFlags, guarded by
 * this object's lock, is the only state left. invalidateAll sets bit 0 and requests a rebind, and
 * executeBindings clears it without touching the views.
 */
package com.live.poundituser.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.live.poundituser.R;

/**
 * Binds fragment_question_single_choice (a single-choice question). It declares no variables; the views with ids are only exposed,
 * so a rebind has nothing to write.
 */
public class FragmentQuestionSingleChoiceBindingImpl extends FragmentQuestionSingleChoiceBinding  {

    /**
     * No layout is included, so the id table alone drives mapping.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Every view with an id is found by that id. Slot 0 is the root, so 3 ids plus the root
        // give the size of 4 below.
        sViewsWithIds = new android.util.SparseIntArray();
        // The constructor indexes the mapped array by these numbers. A change here must be matched
        // there, or txtQues and txtQuestion may trade views.
        sViewsWithIds.put(R.id.txt_question, 1);
        sViewsWithIds.put(R.id.txt_ques, 2);
        sViewsWithIds.put(R.id.recycler_view_radio_button, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    // status bit flags
    private long mDirtyFlags = -1;
    public FragmentQuestionSingleChoiceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the largest slot (3) plus one for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentQuestionSingleChoiceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow field-name order, so the order runs backwards: recyclerViewRadioButton
        // is slot 3, txtQues slot 2 and txtQuestion slot 1. A view of another type at one of these
        // ids makes its cast throw ClassCastException.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag mapping used on the root LinearLayout, then setRootTag stores this
        // binding on it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the single flag and stands for the whole layout.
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
        // Always false because the local field count is 0.
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing under one lock means an invalidateAll during this pass either is
        // consumed here or stays set for the next one. hasPendingBindings then reads false.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
