/*
 * Wires item_call_card to its included item_date row. mapBindings fills five slots: the three
 * views with ids go to the base constructor, slot 4 becomes a child ItemDateBinding registered
 * with setContainedBinding, and slot 0 is the root LinearLayoutCompat. Setting vm or
 * shouldShowDate stores the value, ORs in its bit, notifies listeners and requests a rebind.
 * executeBindings then forwards only the changed values to the child and runs the child's bindings
 * in the same pass. invalidateAll, hasPendingBindings and setLifecycleOwner also reach into the
 * child, so the card and its date row act as one unit.
 */
package com.live.poundituser.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.live.poundituser.R;

/**
 * Binds item_call_card. It only feeds vm and shouldShowDate to the included date row; the card,
 * its icon and its text are exposed and written by the view holder.
 */
public class ItemCallCardBindingImpl extends ItemCallCardBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are five slots: root 0, the card, icon and text found by id at 1 to 3, and the
        // included date row at 4.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"item_date"},
            new int[] {4},
            new int[] {R.layout.item_date});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cardContainer, 1);
        sViewsWithIds.put(R.id.ivIcon, 2);
        sViewsWithIds.put(R.id.tvMessage, 3);
    }
    // views
    @Nullable
    private final com.live.poundituser.databinding.ItemDateBinding mboundView0;
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView01;

    public ItemCallCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 5 must match the IncludedLayouts size; slot 4 is filled from the include, not
        // from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemCallCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means no observable is watched, which is why onFieldChange can return
        // false.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        // Slot 4 holds the included row's binding object rather than a view, hence the cast to
        // ItemDateBinding.
        this.mboundView0 = (com.live.poundituser.databinding.ItemDateBinding) bindings[4];
        // Registers the child so that it is rebound together with this binding.
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        this.mboundView01.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-refresh bit, part of both masks below (0x5, 0x6).
                mDirtyFlags = 0x4L;
        }
        // The child keeps its own flags, so it is invalidated as well; otherwise a full refresh
        // here would leave the date row's bindings untouched.
        mboundView0.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A change pending only in the child still counts, so a caller waiting for a settled state
        // also waits for the date row.
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any id other than 3 or 8 returns false, so the caller can tell the value was not taken.
        // A value of the wrong type for 3 or 8 fails its cast.
        boolean variableSet = true;
        // 3: vm, 8: shouldShowDate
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
        this.mVm = Vm;
        synchronized(this) {
            // ORing keeps other pending bits. For example, flags 0x2 become 0x3 and both values
            // are forwarded on the next pass.
            mDirtyFlags |= 0x1L;
        }
        // Notifies under id 3, the same id setVariable maps to vm.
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
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The child gets the same owner, so lifecycle-aware bindings in the date row follow this
        // card.
        mboundView0.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and then zeroing under the lock means a setter that runs during the pass
            // sets a bit that survives into the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.live.poundituser.activity.chat.model.ChatDO vm = mVm;
        java.lang.Boolean shouldShowDate = mShouldShowDate;

        // 0x5 is vm (0x1) or a full refresh (0x4). After only setShouldShowDate the flags are 0x2,
        // and 0x2 & 0x5 is 0, so vm is not re-sent.
        if ((dirtyFlags & 0x5L) != 0) {

            this.mboundView0.setVm(vm);
        }
        // 0x6 is shouldShowDate (0x2) or a full refresh. After only setVm, 0x1 & 0x6 is 0 and the
        // child's flag is left alone.
        if ((dirtyFlags & 0x6L) != 0) {

            this.mboundView0.setShouldShowDate(shouldShowDate);
        }
        // Runs after the child's variables are set, so the date row binds the values forwarded in
        // this pass.
        executeBindingsOn(mboundView0);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm
        flag 1 (0x2L): shouldShowDate
        flag 2 (0x4L): null
    flag mapping end*/
}
