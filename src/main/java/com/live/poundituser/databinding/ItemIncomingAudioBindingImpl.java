/*
 * Binds the incoming-audio row by mapping the inflated tree into nine slots and embedding an
 * item_date binding as a child. It pushes the ChatDO, the date flag and the highlight flag into
 * views. Each setter sets one bit in mDirtyFlags and requests a rebind, and executeBindings reads
 * and clears the bits under the lock and updates only the affected views. It then forwards vm and
 * shouldShowDate to the child and runs the child's pending pass. invalidateAll, hasPendingBindings
 * and setLifecycleOwner also reach the child, keeping both bindings in step.
 */
package com.live.poundituser.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.live.poundituser.R;

public class ItemIncomingAudioBindingImpl extends ItemIncomingAudioBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        // The root in slot 0 includes item_date, whose binding lands in slot 3. The id table fills
        // slots 4 to 8, and slots 1 and 2 hold the inner layout and the time text.
        sIncludes.setIncludes(0, new String[] {"item_date"}, new int[] {3}, new int[] {R.layout.item_date});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.btnIncomingDownloadAudio, 4);
        sViewsWithIds.put(R.id.rlIncomingPlayAudio, 5);
        sViewsWithIds.put(R.id.ivIncomingPlayPause, 6);
        sViewsWithIds.put(R.id.sbIncomingAudio, 7);
        sViewsWithIds.put(R.id.tvIncomingAudioLength, 8);
    }
    @Nullable
    private final com.live.poundituser.databinding.ItemDateBinding mboundView0;
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView01;
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView1;

    public ItemIncomingAudioBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ItemIncomingAudioBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order must match the parent constructor's parameter order: 4 download button, 6
        // play/pause, 5 container, 7 seek bar, 8 length and 2 time.
        super(bindingComponent, root, 0
            , (com.github.abdularis.buttonprogress.DownloadButtonProgress) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.SeekBar) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (com.live.poundituser.databinding.ItemDateBinding) bindings[3];
        // Makes this binding the container of the included date binding, which the later child
        // calls rely on.
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        this.mboundView01.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[1];
        this.mboundView1.setTag(null);
        this.tvIncomingAudioTime.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the all-dirty bit and falls inside every mask below (0x9, 0xc and 0xa),
                // so a full pass follows. The child keeps its own flags, so it is invalidated
                // separately.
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
        // The row still owes work if only the child is dirty, so pending child updates also count.
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 6, 8 and 3 map to the three setters, and any other id returns false.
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
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsHighlightedMsg(@Nullable java.lang.Boolean IsHighlightedMsg) {
        this.mIsHighlightedMsg = IsHighlightedMsg;
        synchronized(this) {
            // Bits are 0x1 for highlight, 0x2 for the date flag, 0x4 for vm and 0x8 for all, so
            // setting highlight and vm together leaves 0x5.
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
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included date row uses the same lifecycle owner as this row.
        mboundView0.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and then zeroing under the lock lets a setter that runs mid-pass set fresh bits
        // for another pass instead of having them wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean isHighlightedMsg = mIsHighlightedMsg;
        java.lang.Boolean shouldShowDate = mShouldShowDate;
        com.live.poundituser.activity.chat.model.ChatDO vm = mVm;
        boolean isHighlightedMsgBoxingSafeUnboxIsHighlightedMsg = false;
        android.graphics.drawable.Drawable mboundView1AndroidDrawableBgHighlightIncomingMsgMboundView1AndroidDrawableBgTxtIncoming = null;
        java.lang.String vmFormattedTime = null;

        // A null isHighlightedMsg unboxes to false, so the row falls back to bg_txt_incoming,
        // while true picks bg_highlight_incoming_msg for mboundView1.
        if ((dirtyFlags & 0x9L) != 0) {



                    // read androidx.databinding.ViewDataBinding.safeUnbox(isHighlightedMsg)
                    isHighlightedMsgBoxingSafeUnboxIsHighlightedMsg = androidx.databinding.ViewDataBinding.safeUnbox(isHighlightedMsg);
                if((dirtyFlags & 0x9L) != 0) {
                    if(isHighlightedMsgBoxingSafeUnboxIsHighlightedMsg) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(isHighlightedMsg) ? @drawable/bg_highlight_incoming_msg : @drawable/bg_txt_incoming
                    mboundView1AndroidDrawableBgHighlightIncomingMsgMboundView1AndroidDrawableBgTxtIncoming = ((isHighlightedMsgBoxingSafeUnboxIsHighlightedMsg) ? (getDrawableFromResource(mboundView1, R.drawable.bg_highlight_incoming_msg)) : (getDrawableFromResource(mboundView1, R.drawable.bg_txt_incoming)));
        }
        if ((dirtyFlags & 0xcL) != 0) {



                    // A null vm leaves the time text null, which clears tvIncomingAudioTime.
                    if (vm != null) {
                        // read vm.formattedTime()
                        vmFormattedTime = vm.formattedTime();
                    }
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // The same ChatDO goes to the child date row, which marks its own bit and formats the
            // date itself.
            this.mboundView0.setVm(vm);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvIncomingAudioTime, vmFormattedTime);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            // Passed through as is, so a null reaches the child, which then hides its date.
            this.mboundView0.setShouldShowDate(shouldShowDate);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView1, mboundView1AndroidDrawableBgHighlightIncomingMsgMboundView1AndroidDrawableBgTxtIncoming);
        }
        // Runs the child's pending pass inside this one, so the date row is current when this pass
        // returns.
        executeBindingsOn(mboundView0);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
