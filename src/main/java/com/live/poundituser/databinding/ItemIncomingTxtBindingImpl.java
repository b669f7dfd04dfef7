/*
 * Drives an incoming text chat row from three inputs: a ChatDO, a highlight flag and a show-date
 * flag. Each setter stores its value, sets its bit in mDirtyFlags and requests a rebind.
 * executeBindings then snapshots and clears the bits and rewrites only the views whose inputs
 * changed: the message and time text from the ChatDO, and the bubble background from the highlight
 * flag. It also sets the included date binding's vm and show-date inputs and runs that child's
 * bindings last. invalidateAll sets the all bit here and in the child, so the constructor's first
 * pass writes every value.
 */
package com.live.poundituser.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.live.poundituser.R;

public class ItemIncomingTxtBindingImpl extends ItemIncomingTxtBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Five slots: 0 is the root layout, 1 the message text, 2 the time text, 3 the included
        // date binding, and 4 the sender name looked up by id.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"item_date"},
            new int[] {3},
            new int[] {R.layout.item_date});
        sViewsWithIds = new android.util.SparseIntArray();
        // The sender name view is only located here; executeBindings never writes to it.
        sViewsWithIds.put(R.id.tvSenderUserName, 4);
    }
    // views
    @Nullable
    private final com.live.poundituser.databinding.ItemDateBinding mboundView0;
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView01;

    public ItemIncomingTxtBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemIncomingTxtBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (com.live.poundituser.databinding.ItemDateBinding) bindings[3];
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        this.mboundView01.setTag(null);
        // Clears the layout binding tags on the two text views this binding writes.
        this.tvIncomingTxt.setTag(null);
        this.tvIncomingTxtTime.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the all bit; it falls inside each of the masks 0x9, 0xc and 0xa used in
                // executeBindings.
                mDirtyFlags = 0x8L;
        }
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
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 6: isHighlightedMsg, 8: shouldShowDate, 3: vm
        if (6 == variableId) {
            setIsHighlightedMsg((java.lang.Boolean) variable);
        }
        else if (8 == variableId) {
            setShouldShowDate((java.lang.Boolean) variable);
        }
        else if (3 == variableId) {
            setVm((com.live.poundituser.activity.chat.model.ChatDO) variable);
        }
        else {
            // Unknown ids return false, so a caller knows that the variable was not accepted.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsHighlightedMsg(@Nullable java.lang.Boolean IsHighlightedMsg) {
        this.mIsHighlightedMsg = IsHighlightedMsg;
        synchronized(this) {
            // Bit 0x1 marks isHighlightedMsg here, unlike the image row, where 0x1 is vm.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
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
    public void setVm(@Nullable com.live.poundituser.activity.chat.model.ChatDO Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x4 marks vm; together with 0x8 it forms the 0xc mask that gates the text
            // updates.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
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
            dirtyFlags = mDirtyFlags;
            // Snapshot and clear under the lock, so changes made during the pass set new bits
            // instead of being wiped.
            mDirtyFlags = 0;
        }
        java.lang.Boolean isHighlightedMsg = mIsHighlightedMsg;
        java.lang.Boolean shouldShowDate = mShouldShowDate;
        com.live.poundituser.activity.chat.model.ChatDO vm = mVm;
        // safeUnbox turns a null highlight flag into false, so an unset flag picks the normal
        // background.
        boolean androidxDatabindingViewDataBindingSafeUnboxIsHighlightedMsg = false;
        java.lang.String vmFormattedTime = null;
        java.lang.String vmMessage = null;
        android.graphics.drawable.Drawable isHighlightedMsgTvIncomingTxtAndroidDrawableBgHighlightIncomingMsgTvIncomingTxtAndroidDrawableBgTxtIncomingTvIncomingTxtAndroidR_drawable_bg_highlight_incoming_msgTvIncomingTxtAndroidR_drawable_bg_txt_incoming = null;

        // Mask 0x9 means isHighlightedMsg changed or everything is dirty.
        if ((dirtyFlags & 0x9L) != 0) {

                // read androidx.databinding.ViewDataBinding.safeUnbox(isHighlightedMsg)
                androidxDatabindingViewDataBindingSafeUnboxIsHighlightedMsg = androidx.databinding.ViewDataBinding.safeUnbox(isHighlightedMsg);
                // Records the chosen branch in the local copy only: 0x20 for the highlight
                // drawable, 0x10 for the normal one.
                if ((dirtyFlags & 0x9L) != 0) {
                    if (androidxDatabindingViewDataBindingSafeUnboxIsHighlightedMsg) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
                // For example, setIsHighlightedMsg(true) leaves dirtyFlags at 0x1, 0x1 & 0x9 is
                // nonzero, and bg_highlight_incoming_msg is loaded; with null or false,
                // bg_txt_incoming is used.
                if (androidxDatabindingViewDataBindingSafeUnboxIsHighlightedMsg) {
                        // read tvIncomingTxt.getDrawable(com.live.poundituser.R.drawable.bg_highlight_incoming_msg)
                        isHighlightedMsgTvIncomingTxtAndroidDrawableBgHighlightIncomingMsgTvIncomingTxtAndroidDrawableBgTxtIncomingTvIncomingTxtAndroidR_drawable_bg_highlight_incoming_msgTvIncomingTxtAndroidR_drawable_bg_txt_incoming = getDrawableFromResource(tvIncomingTxt, R.drawable.bg_highlight_incoming_msg);
                }
                else {
                        // read tvIncomingTxt.getDrawable(com.live.poundituser.R.drawable.bg_txt_incoming)
                        isHighlightedMsgTvIncomingTxtAndroidDrawableBgHighlightIncomingMsgTvIncomingTxtAndroidDrawableBgTxtIncomingTvIncomingTxtAndroidR_drawable_bg_highlight_incoming_msgTvIncomingTxtAndroidR_drawable_bg_txt_incoming = getDrawableFromResource(tvIncomingTxt, R.drawable.bg_txt_incoming);
                }
        }
        // Mask 0xc is vm or the all bit; a null vm leaves message and time null, so both texts are
        // set to null.
        if ((dirtyFlags & 0xcL) != 0) {



                if (vm != null) {
                    // read vm.formattedTime()
                    vmFormattedTime = vm.formattedTime();
                    // read vm.getMessage()
                    vmMessage = vm.getMessage();
                }
        }
        if ((dirtyFlags & 0xcL) != 0) {

            this.mboundView0.setVm(vm);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvIncomingTxt, vmMessage);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvIncomingTxtTime, vmFormattedTime);
        }
        // Mask 0xa is shouldShowDate or the all bit.
        if ((dirtyFlags & 0xaL) != 0) {

            this.mboundView0.setShouldShowDate(shouldShowDate);
        }
        // Uses the drawable chosen above under the same 0x9 mask, so the variable is always
        // assigned when this runs.
        if ((dirtyFlags & 0x9L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.tvIncomingTxt, isHighlightedMsgTvIncomingTxtAndroidDrawableBgHighlightIncomingMsgTvIncomingTxtAndroidDrawableBgTxtIncomingTvIncomingTxtAndroidR_drawable_bg_highlight_incoming_msgTvIncomingTxtAndroidR_drawable_bg_txt_incoming);
        }
        // Flushes the included date binding after its inputs were set, keeping parent and child in
        // one pass.
        executeBindingsOn(mboundView0);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): isHighlightedMsg
        flag 1 (0x2L): shouldShowDate
        flag 2 (0x4L): vm
        flag 3 (0x8L): null
        flag 4 (0x10L): isHighlightedMsg false -> @drawable/bg_txt_incoming
        flag 5 (0x20L): isHighlightedMsg true -> @drawable/bg_highlight_incoming_msg
    flag mapping end*/
}
