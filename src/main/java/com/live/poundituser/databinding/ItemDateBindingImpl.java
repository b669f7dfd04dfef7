/*
 * Binds a chat date row by writing a ChatDO's date-only timestamp string into tvDate and using a
 * nullable Boolean to show or hide tvDate. Each setter records which input changed as one bit in
 * mDirtyFlags and requests a rebind. executeBindings later takes and clears those bits under the
 * lock and updates only the view properties whose input changed. The constructor maps the root
 * into two slots, clears view tags and calls invalidateAll, so the first pass writes both text and
 * visibility even if no setter has run.
 */
package com.live.poundituser.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ItemDateBindingImpl extends ItemDateBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ItemDateBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot count 2 covers the root RelativeLayout at index 0 and tvDate at index 1. There are
        // no included layouts or extra id lookups, so both static tables are null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemDateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are tracked, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvDate.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pass sets both the date text and the visibility.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 is the all-dirty bit and falls inside both masks used in executeBindings
                // (0x5 and 0x6), so assigning it rather than OR-ing is enough to force a full
                // pass.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit, including the initial all-ones value, means a pass is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids other than 3 and 8 return false so the caller can tell the variable does not belong
        // to this layout. A value of the wrong type for a handled id throws ClassCastException at
        // the cast.
        if (3 == variableId) {
            setVm((com.live.poundituser.activity.chat.model.ChatDO) variable);
        }
        else if (8 == variableId) {
            setShouldShowDate((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.live.poundituser.activity.chat.model.ChatDO Vm) {
        // Bit 0x1 marks the ChatDO as changed. For example, setVm followed by setShouldShowDate
        // before a pass leaves 0x3, and the next pass updates both text and visibility once.
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setShouldShowDate(@Nullable java.lang.Boolean ShouldShowDate) {
        this.mShouldShowDate = ShouldShowDate;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and then zeroing under the lock means a setter that runs during this pass sets
        // fresh bits for another pass instead of having them wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.live.poundituser.activity.chat.model.ChatDO vm = mVm;
        java.lang.Boolean shouldShowDate = mShouldShowDate;
        java.lang.String vmDateOnlyFormatFirebaseTimeStamp = null;
        boolean androidDatabindingViewDataBindingSafeUnboxShouldShowDate = false;
        int shouldShowDateViewGONEViewVISIBLE = 0;

        if ((dirtyFlags & 0x5L) != 0) {



                    // With a null vm the text stays null, so tvDate is cleared rather than left
                    // showing an older date.
                    if (vm != null) {
                        // read vm.dateOnlyFormatFirebaseTimeStamp()
                        vmDateOnlyFormatFirebaseTimeStamp = vm.dateOnlyFormatFirebaseTimeStamp();
                    }
        }
        // A null shouldShowDate unboxes to false, so a missing value hides tvDate with GONE, which
        // also removes the space it takes in the layout.
        if ((dirtyFlags & 0x6L) != 0) {



                    // read androidx.databinding.ViewDataBinding.safeUnbox(shouldShowDate)
                    androidDatabindingViewDataBindingSafeUnboxShouldShowDate = androidx.databinding.ViewDataBinding.safeUnbox(shouldShowDate);
                if((dirtyFlags & 0x6L) != 0) {
                    if(androidDatabindingViewDataBindingSafeUnboxShouldShowDate) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(shouldShowDate) ? View.VISIBLE : View.GONE
                    shouldShowDateViewGONEViewVISIBLE = ((androidDatabindingViewDataBindingSafeUnboxShouldShowDate) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDate, vmDateOnlyFormatFirebaseTimeStamp);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            this.tvDate.setVisibility(shouldShowDateViewGONEViewVISIBLE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
