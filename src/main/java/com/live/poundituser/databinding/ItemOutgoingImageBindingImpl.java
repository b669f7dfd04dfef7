/*
 * Wires item_outgoing_image. One mapBindings pass fills five slots: the two images and the time
 * text go to the base constructor, and the included item_date row is kept as a child binding. The
 * vm and shouldShowDate setters record a dirty bit and request a rebind. executeBindings then
 * sends the changed values on to the child, derives the time text from vm and runs the child's
 * bindings in the same pass. invalidateAll, hasPendingBindings and setLifecycleOwner reach into
 * the child too, so the row and its date part refresh together.
 */
package com.live.poundituser.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

/**
 * Binds item_outgoing_image. It pushes vm and shouldShowDate into the included date row and shows
 * vm's formatted time in tvOutgoingAudioTime. The two image views are only exposed, never written
 * here.
 */
public class ItemOutgoingImageBindingImpl extends ItemOutgoingImageBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are five slots: root at 0, time text at 1, included date row at 2, and the
        // two image views at 3 and 4. mapBindings below must be given the same count.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(5);
        // The root (slot 0) includes item_date into slot 2, which the constructor later reads back
        // as an ItemDateBinding.
        sIncludes.setIncludes(0, 
            new String[] {"item_date"},
            new int[] {2},
            new int[] {com.live.poundituser.R.layout.item_date});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.live.poundituser.R.id.ivOutgoingImage, 3);
        sViewsWithIds.put(com.live.poundituser.R.id.ivOutgoingImageGif, 4);
    }
    // views
    @Nullable
    private final com.live.poundituser.databinding.ItemDateBinding mboundView0;
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView01;

    public ItemOutgoingImageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and returns the views and the child binding in one array,
        // which the private constructor unpacks by slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemOutgoingImageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0, so no observable fields are watched, and onFieldChange can
        // always return false.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (android.widget.TextView) bindings[1]
            );
        // Slot 2 holds the included row's binding object, not a view, hence the cast to
        // ItemDateBinding.
        this.mboundView0 = (com.live.poundituser.databinding.ItemDateBinding) bindings[2];
        // Registering the included row ties it to this binding's lifecycle and rebind cycle.
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        // Clears the tags on the root and on the time text, the one view this class writes.
        // setRootTag then stores this binding on root.
        this.mboundView01.setTag(null);
        this.tvOutgoingAudioTime.setTag(null);
        setRootTag(root);
        // Forces a first pass with the full-refresh bit, so the time text and the child are set
        // even if no variable is ever assigned. With vm still null, the time text is set to null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 has no variable behind it. On its own it still passes both the 0x5 and 0x6
                // checks, so every bound view is refreshed.
                mDirtyFlags = 0x4L;
        }
        // The included row keeps its own flags and must be invalidated separately.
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
        // Pending work in the included row counts as pending here too.
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only ids 3 and 8 are accepted. Any other id returns false so the caller knows nothing
        // was applied.
        boolean variableSet = true;
        // 3: vm, 8: shouldShowDate
        if (3 == variableId) {
            // A value that is not a ChatDO fails this cast before anything is stored.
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
            // ORing keeps bits already pending. For example, 0x2 becomes 0x3, so both vm and
            // shouldShowDate are forwarded on the next pass.
            mDirtyFlags |= 0x1L;
        }
        // Notifies under id 3, the same id setVariable maps to vm.
        notifyPropertyChanged(3);
        // Requests rather than runs a pass, so several setters in a row can share one
        // executeBindings.
        super.requestRebind();
    }
    @Override
    public void setShouldShowDate(@Nullable java.lang.Boolean ShouldShowDate) {
        // The Boolean is stored as given, and a null is forwarded to the child unchanged.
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
        // row's owner.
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
            // Flags are copied and cleared under the lock, so a setter that runs during this pass
            // marks a fresh change instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Local copies keep the values fixed for the rest of the pass, even if a setter stores a
        // new one meanwhile.
        com.live.poundituser.activity.chat.model.ChatDO vm = mVm;
        java.lang.Boolean shouldShowDate = mShouldShowDate;
        java.lang.String vmFormattedTime = null;

        // 0x5 means vm changed (0x1) or a full refresh (0x4). A null vm leaves the time text null.
        if ((dirtyFlags & 0x5L) != 0) {



                if (vm != null) {
                    // read vm.formattedTime()
                    vmFormattedTime = vm.formattedTime();
                }
        }
        // With flags 0x1 from setVm alone, 0x1 & 0x5 is nonzero, so vm and its time are written.
        // 0x1 & 0x6 is 0, so shouldShowDate is not re-sent.
        if ((dirtyFlags & 0x5L) != 0) {

            this.mboundView0.setVm(vm);
            // Written whenever vm or a full refresh is flagged, including null when vm is null,
            // which clears any earlier time.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvOutgoingAudioTime, vmFormattedTime);
        }
        // 0x6 means shouldShowDate changed (0x2) or a full refresh.
        if ((dirtyFlags & 0x6L) != 0) {

            this.mboundView0.setShouldShowDate(shouldShowDate);
        }
        // This runs after the row's variables are set above, so the row binds with the new values.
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
