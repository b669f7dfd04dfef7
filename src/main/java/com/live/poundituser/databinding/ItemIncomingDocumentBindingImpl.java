/*
 * Binds an incoming document row: a bubble whose background switches by highlight state, a time
 * text from vm, an included date header, and two views exposed only by id. Each setter marks one
 * bit in mDirtyFlags: 0x1 for highlight, 0x2 for show-date and 0x4 for vm. invalidateAll sets 0x8,
 * which every mask includes. executeBindings snapshots the bits, pushes only the affected views,
 * and then runs the header's bindings in the same pass.
 */
package com.live.poundituser.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.live.poundituser.R;

public class ItemIncomingDocumentBindingImpl extends ItemIncomingDocumentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 3 holds the included item_date binding under root slot 0; slots 0 to 2 are tagged
        // views.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"item_date"},
            new int[] {3},
            new int[] {com.live.poundituser.R.layout.item_date});
        // These two views carry no binding expression, so they are found by id into slots 4 and 5
        // and passed to super as public fields.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ivIncomingDocumentType, 4);
        sViewsWithIds.put(R.id.tvIncomingDocumentName, 5);
    }
    @Nullable
    private final ItemDateBinding mboundView0;
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView01;
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView1;

    public ItemIncomingDocumentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemIncomingDocumentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The super arguments, in order, are the type image from slot 4, the name from slot 5 and
        // the time view from slot 2.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (ItemDateBinding) bindings[3];
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        this.mboundView01.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[1];
        this.mboundView1.setTag(null);
        // Only the time view had a binding tag to clear; the id-mapped views are left untouched.
        this.tvIncomingDocumentTime.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the all-dirty bit and replaces any earlier flags.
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
        // Pending work also counts when it is only in the included header.
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 6, 8 and 3 route to highlight, show-date and vm; any other id returns false.
        if (6 == variableId) {
            setIsHighlightedMsg((Boolean) variable);
        }
        else if (8 == variableId) {
            setShouldShowDate((Boolean) variable);
        }
        else if (3 == variableId) {
            setVm((com.live.poundituser.activity.chat.model.ChatDO) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsHighlightedMsg(@Nullable Boolean IsHighlightedMsg) {
        this.mIsHighlightedMsg = IsHighlightedMsg;
        synchronized(this) {
            // Bit 0x1 marks the highlight input, set under the lock that executeBindings also
            // holds when it snapshots and clears the flags.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public void setShouldShowDate(@Nullable Boolean ShouldShowDate) {
        this.mShouldShowDate = ShouldShowDate;
        synchronized(this) {
            // Bit 0x2 marks show-date; only the included header consumes it.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Override
    public void setVm(@Nullable com.live.poundituser.activity.chat.model.ChatDO Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x4 marks vm, which feeds the time text and the header.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding gets the same owner as this row.
        mboundView0.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no field change sets bits.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot-and-zero step lets setters called mid-pass mark bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean isHighlightedMsg = mIsHighlightedMsg;
        java.lang.Boolean shouldShowDate = mShouldShowDate;
        com.live.poundituser.activity.chat.model.ChatDO vm = mVm;
        android.graphics.drawable.Drawable isHighlighted0MboundView1AndroidDrawableBgHighlightOutgoingMsgMboundView1AndroidDrawableBgTxtIncoming = null;
        boolean isHighlightedMsgJavaLangBooleanFalse = false;
        java.lang.String vmFormattedTime = null;

        // 0x9 is the highlight bit or the all-dirty bit. A null highlight unboxes to false and
        // picks bg_txt_incoming.
        if ((dirtyFlags & 0x9L) != 0) {



                // read isHighlightedMsg == true
                isHighlightedMsgJavaLangBooleanFalse = androidx.databinding.ViewDataBinding.safeUnbox(isHighlightedMsg);
            if((dirtyFlags & 0x9L) != 0) {
                if(isHighlightedMsgJavaLangBooleanFalse) {
                        // 0x20 and 0x10 record the branch taken; nothing later tests them.
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read isHighlightedMsg == true ? @drawable/bg_highlight_outgoing_msg : @drawable/bg_txt_incoming
                isHighlighted0MboundView1AndroidDrawableBgHighlightOutgoingMsgMboundView1AndroidDrawableBgTxtIncoming = isHighlightedMsgJavaLangBooleanFalse ? getDrawableFromResource(mboundView1, R.drawable.bg_highlight_outgoing_msg) : getDrawableFromResource(mboundView1, R.drawable.bg_txt_incoming);
        }

        // 0xc is the vm bit or the all-dirty bit. A null vm leaves vmFormattedTime null, and that
        // null is then set on the time view.
        if ((dirtyFlags & 0xcL) != 0) {



                    if (vm != null) {
                        // read vm.formattedTime()
                        vmFormattedTime = vm.formattedTime();
                    }
        }
        if ((dirtyFlags & 0xcL) != 0) {

                this.mboundView0.setVm(vm);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvIncomingDocumentTime, vmFormattedTime);
        }
        if ((dirtyFlags & 0xaL) != 0) {

                // 0xa is the show-date bit or the all-dirty bit; the value is forwarded unchanged
                // to the header.
                this.mboundView0.setShouldShowDate(shouldShowDate);
        }
        if ((dirtyFlags & 0x9L) != 0) {

                androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView1, isHighlighted0MboundView1AndroidDrawableBgHighlightOutgoingMsgMboundView1AndroidDrawableBgTxtIncoming);
        }
        // Flushes the header's pending bindings in the same pass.
        executeBindingsOn(mboundView0);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
