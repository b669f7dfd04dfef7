/*
 * Builds the fragment_edit_profile binding in one pass over the inflated tree. sViewsWithIds gives
 * each of the ten ids a slot, mapBindings fills an 11-slot array with the root in slot 0, and the
 * constructor casts each slot into its base-class field. mDirtyFlags is the only state left,
 * guarded by this object's lock. invalidateAll marks bit 0 and schedules a rebind, and
 * executeBindings clears it with no view updates.
 */
package com.live.poundituser.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.live.poundituser.R;

/**
 * Binds fragment_edit_profile (the edit-profile form). It declares no variables; the views with ids are only exposed,
 * so a rebind has nothing to write.
 */
public class FragmentEditProfileBindingImpl extends FragmentEditProfileBinding  {

    /**
     * No included layouts, so mapping needs only the id table.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Every view with an id is found by that id. Slot 0 is the root, so 10 ids plus the root
        // give the size of 11 below.
        sViewsWithIds = new android.util.SparseIntArray();
        // The constructor indexes the mapped array by these slot numbers, so any change here must
        // be mirrored there.
        sViewsWithIds.put(R.id.edtFirstName, 1);
        sViewsWithIds.put(R.id.edtLastName, 2);
        sViewsWithIds.put(R.id.edtEmail, 3);
        sViewsWithIds.put(R.id.edtPhoneNumber, 4);
        sViewsWithIds.put(R.id.dobLayout, 5);
        sViewsWithIds.put(R.id.txtDob, 6);
        sViewsWithIds.put(R.id.txt_select_gender, 7);
        sViewsWithIds.put(R.id.txtGender, 8);
        sViewsWithIds.put(R.id.saveBtnLayout, 9);
        sViewsWithIds.put(R.id.txtSave, 10);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;

    // status bit flags
    private long mDirtyFlags = -1;
    public FragmentEditProfileBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the largest slot (10) plus one for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentEditProfileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow field-name order, so the slots are not sequential. For example,
        // dobLayout is the first argument but slot 5, and txtGender, slot 8, is cast to Spinner. A
        // view of another type at that id makes the cast throw ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[1]
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[4]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (android.widget.Spinner) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[7]
            );
        // The root ScrollView has no id, so only slot 0 reaches it.
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // Clears the tag mapping used on the root, then setRootTag stores this binding on it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag, and it replaces the initial -1 with one pending pass.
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
        // Always false because the local field count is 0, so no field is ever observed.
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Zeroing the flags in the same locked step that reads them keeps a racing invalidateAll
        // from being lost. Afterwards hasPendingBindings turns false until the next invalidateAll.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
