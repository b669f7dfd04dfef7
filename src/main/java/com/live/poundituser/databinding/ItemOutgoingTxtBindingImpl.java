/*
 * Pushes three bound values into an outgoing text row. A ChatDO supplies the message text, the
 * formatted time and the read status, one Boolean picks one of two message backgrounds, and a
 * second Boolean goes to the included date row. Each setter stores its value, ORs a bit into
 * mDirtyFlags under the object lock and requests a rebind. executeBindings later takes and clears
 * the flags in one locked step, then recomputes and writes only the views whose bits are set. The
 * included date binding is invalidated, given the lifecycle owner and executed along with this
 * one, so the two rows stay in step.
 */
package com.live.poundituser.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.live.poundituser.R;

/**
 * Binds item_outgoing_txt. It sets the message text and its background by highlight, the time, the
 * read-status icon, and feeds vm and shouldShowDate to the included date row.
 */
public class ItemOutgoingTxtBindingImpl extends ItemOutgoingTxtBinding {

    /**
     * Describes the one included layout, item_date, which sits under the root.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are five slots: root 0, message text 1, time text 2, status icon 3, included date
        // row 4.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"item_date"},
            new int[] {4},
            new int[] {R.layout.item_date});
        // Null because no view is collected by id alone; slots 1 to 4 are filled from the layout's
        // binding tags and the include.
        sViewsWithIds = null;
    }
    // views
    @Nullable
    private final com.live.poundituser.databinding.ItemDateBinding mboundView0;
    /**
     * The root LinearLayoutCompat in slot 0. mboundView0 is the included date binding, not the
     * root view.
     */
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView01;

    public ItemOutgoingTxtBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and fills a 5-slot array indexed as in the static
        // block.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemOutgoingTxtBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the binding markers that mapBindings used to find these views.
        this.ivOutgoingTxtStatus.setTag(null);
        this.mboundView0 = (com.live.poundituser.databinding.ItemDateBinding) bindings[4];
        // Registers the include as a child, so its pending work is tied to this binding.
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        this.mboundView01.setTag(null);
        this.tvOutgoingTxt.setTag(null);
        this.tvOutgoingTxtTime.setTag(null);
        setRootTag(root);
        // Sets the full-refresh bit, so the first executeBindings writes every view and the date
        // row.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-refresh bit, part of every mask below (0x9, 0xc, 0xa).
                mDirtyFlags = 0x8L;
        }
        // The include is invalidated too, so a full refresh also redraws the date row.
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
        // Pending work in the included date row counts as pending for this row.
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any other id returns false, which tells the caller the variable is not in this layout;
        // for example, id 5 sets nothing.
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
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsHighlightedMsg(@Nullable java.lang.Boolean IsHighlightedMsg) {
        this.mIsHighlightedMsg = IsHighlightedMsg;
        synchronized(this) {
            // 0x1 enters only the background branch of executeBindings, through mask 0x9.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public void setShouldShowDate(@Nullable java.lang.Boolean ShouldShowDate) {
        this.mShouldShowDate = ShouldShowDate;
        synchronized(this) {
            // 0x2 reaches only the date row's setShouldShowDate, through mask 0xa; no view of this
            // row depends on it.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Override
    public void setVm(@Nullable com.live.poundituser.activity.chat.model.ChatDO Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // 0x4 rewrites the message, the time, the status icon and the date row's vm, through
            // mask 0xc.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included row gets the same owner, so anything it observes follows the same
        // lifecycle.
        mboundView0.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched, so no field change is ever handled here.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing the flags in one lock means a setter that runs during this pass sets
        // a fresh bit and gets its own rebind, so no change is lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The fields are read into locals once, so the whole pass works from one set of values
        // even if a setter runs meanwhile.
        java.lang.Boolean isHighlightedMsg = mIsHighlightedMsg;
        java.lang.Boolean shouldShowDate = mShouldShowDate;
        com.live.poundituser.activity.chat.model.ChatDO vm = mVm;
        boolean androidxDatabindingViewDataBindingSafeUnboxIsHighlightedMsg = false;
        java.lang.String vmFormattedTime = null;
        java.lang.String vmMessage = null;
        int vmReadStatus = 0;
        boolean vmReadStatusInt0 = false;
        android.graphics.drawable.Drawable isHighlightedMsgTvOutgoingTxtAndroidDrawableBgHighlightOutgoingMsgTvOutgoingTxtAndroidDrawableBgTxtOutgoing = null;
        android.graphics.drawable.Drawable vmReadStatusInt0IvOutgoingTxtStatusAndroidDrawableIcDeliveredPeach14dpIvOutgoingTxtStatusAndroidDrawableIcSeenPeach14dp = null;

        // 0x9 means highlight changed (0x1) or a full refresh (0x8).
        if ((dirtyFlags & 0x9L) != 0) {

                // read androidx.databinding.ViewDataBinding.safeUnbox(isHighlightedMsg)
                androidxDatabindingViewDataBindingSafeUnboxIsHighlightedMsg = androidx.databinding.ViewDataBinding.safeUnbox(isHighlightedMsg);
                if ((dirtyFlags & 0x9L) != 0) {
                    // Example: with isHighlightedMsg null, safeUnbox gives false, bit 0x10 is set
                    // and bg_txt_outgoing is chosen. The 0x10 and 0x20 bits are not read again
                    // later in this pass.
                    if (androidxDatabindingViewDataBindingSafeUnboxIsHighlightedMsg) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }


                // read isHighlightedMsg ? @drawable/bg_highlight_outgoing_msg : @drawable/bg_txt_outgoing
                isHighlightedMsgTvOutgoingTxtAndroidDrawableBgHighlightOutgoingMsgTvOutgoingTxtAndroidDrawableBgTxtOutgoing = ((androidxDatabindingViewDataBindingSafeUnboxIsHighlightedMsg) ? (getDrawableFromResource(tvOutgoingTxt, R.drawable.bg_highlight_outgoing_msg)) : (getDrawableFromResource(tvOutgoingTxt, R.drawable.bg_txt_outgoing)));
        }
        // 0xc means vm changed (0x4) or a full refresh. With a null vm, message and time are null
        // and readStatus stays 0, which shows the delivered icon.
        if ((dirtyFlags & 0xcL) != 0) {



                if (vm != null) {
                    // read vm.formattedTime()
                    vmFormattedTime = vm.formattedTime();
                    // read vm.message
                    vmMessage = vm.getMessage();
                    // read vm.readStatus
                    vmReadStatus = vm.getReadStatus();
                }


                // read vm.readStatus == 0
                vmReadStatusInt0 = (vmReadStatus) == (0);
                if ((dirtyFlags & 0xcL) != 0) {
                    // Example: readStatus 2 compares false, sets 0x40 and picks
                    // ic_seen_peach_14dp. Any value other than 0, negative included, shows the
                    // seen icon.
                    if (vmReadStatusInt0) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }


                // read vm.readStatus == 0 ? @drawable/ic_delivered_peach_14dp : @drawable/ic_seen_peach_14dp
                vmReadStatusInt0IvOutgoingTxtStatusAndroidDrawableIcDeliveredPeach14dpIvOutgoingTxtStatusAndroidDrawableIcSeenPeach14dp = ((vmReadStatusInt0) ? (getDrawableFromResource(ivOutgoingTxtStatus, R.drawable.ic_delivered_peach_14dp)) : (getDrawableFromResource(ivOutgoingTxtStatus, R.drawable.ic_seen_peach_14dp)));
        }
        // batch finished
        if ((dirtyFlags & 0xcL) != 0) {

            // The icon, both texts and the include's vm share mask 0xc, so a new vm rewrites all
            // four even if only one property differs.
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.ivOutgoingTxtStatus, vmReadStatusInt0IvOutgoingTxtStatusAndroidDrawableIcDeliveredPeach14dpIvOutgoingTxtStatusAndroidDrawableIcSeenPeach14dp);
            this.mboundView0.setVm(vm);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvOutgoingTxt, vmMessage);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvOutgoingTxtTime, vmFormattedTime);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            // Example: after setShouldShowDate alone the flags are 0x2, and 0x2 & 0xa is non-zero,
            // so only this call runs.
            this.mboundView0.setShouldShowDate(shouldShowDate);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            // Applied last, but only when bit 0x1 or 0x8 was set, so a vm-only change keeps the
            // current background.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.tvOutgoingTxt, isHighlightedMsgTvOutgoingTxtAndroidDrawableBgHighlightOutgoingMsgTvOutgoingTxtAndroidDrawableBgTxtOutgoing);
        }
        // Runs the include's pending bindings now, after the setters above have marked it, so both
        // rows refresh in the same pass.
        executeBindingsOn(mboundView0);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): isHighlightedMsg
        flag 1 (0x2L): shouldShowDate
        flag 2 (0x4L): vm
        flag 3 (0x8L): null
        flag 4 (0x10L): isHighlightedMsg false -> @drawable/bg_txt_outgoing
        flag 5 (0x20L): isHighlightedMsg true -> @drawable/bg_highlight_outgoing_msg
        flag 6 (0x40L): vm.readStatus == 0 false -> @drawable/ic_seen_peach_14dp
        flag 7 (0x80L): vm.readStatus == 0 true -> @drawable/ic_delivered_peach_14dp
    flag mapping end*/
}
