/*
 * Binds an outgoing document row. The highlight flag picks the bubble background, and the ChatDO's
 * readStatus picks a delivered or seen icon. Its formattedTime() fills the time text, and the
 * ChatDO and show-date flag are forwarded to an included item_date binding. Setters OR a bit into
 * mDirtyFlags (0x1 highlight, 0x2 show-date, 0x4 vm) and request a rebind. executeBindings
 * snapshots and clears the flags, then updates only views whose inputs changed, with 0x8 from
 * invalidateAll forcing all of them. The type icon and name views are only located and exposed
 * through the base class; nothing here writes them.
 */
package com.live.poundituser.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.live.poundituser.R;

public class ItemOutgoingDocumentBindingImpl extends ItemOutgoingDocumentBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Seven slots: slot 0 is the root, which includes item_date at slot 4; slots 1 to 3 are
        // tagged bound views.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, 
            new String[] {"item_date"},
            new int[] {4},
            new int[] {R.layout.item_date});
        // The two views that have ids but no binding expression go to slots 5 and 6.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ivOutgoingDocumentType, 5);
        sViewsWithIds.put(R.id.tvOutgoingDocumentName, 6);
    }
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView01;
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView2;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView3;
    @Nullable
    private final com.live.poundituser.databinding.ItemDateBinding mboundView0;

    public ItemOutgoingDocumentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemOutgoingDocumentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 5, 6 and 1 become the base class's public type icon, name and time views.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView01 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        this.mboundView01.setTag(null);
        this.mboundView2 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (androidx.appcompat.widget.AppCompatImageView) bindings[3];
        this.mboundView3.setTag(null);
        // The time view is bound, so its tag is cleared like those of the private bound views.
        this.tvOutgoingDocumentTime.setTag(null);
        this.mboundView0 = (com.live.poundituser.databinding.ItemDateBinding) bindings[4];
        setContainedBinding(this.mboundView0);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Every mask tested in executeBindings (0x9, 0xa, 0xc) contains 0x8, so the next
                // pass rewrites every view; the include is invalidated as well.
                mDirtyFlags = 0x8L;
        }
        mboundView0.invalidateAll();
        requestRebind();
    }

    /**
     * Pending if this binding or the included date binding has unapplied changes.
     */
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

    /**
     * Id 6 maps to the highlight flag, 8 to show-date and 3 to vm; any other id returns false,
     * since this row has no language flag.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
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

    /**
     * Stores the value, sets bit 0x1 under the lock, notifies and requests a rebind; calls made
     * before the pass runs are merged into it.
     */
    @Override
    public void setIsHighlightedMsg(@Nullable Boolean IsHighlightedMsg) {
        this.mIsHighlightedMsg = IsHighlightedMsg;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public void setShouldShowDate(@Nullable Boolean ShouldShowDate) {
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

    /**
     * The included date binding gets the same owner.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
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
        // Flags are swapped to zero under the lock before any view is touched, so changes that
        // arrive mid-pass schedule another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean shouldShowDate = mShouldShowDate;
        java.lang.Boolean isHighlightedMsg = mIsHighlightedMsg;
        android.graphics.drawable.Drawable mboundView2IsHighlightedMsgViewVISIBLEViewGONEJavaLangObjectNullBgHighlightOutgoingMsgJavaLangObjectNullTxtOutgoingmboundView2 = null;
        com.live.poundituser.activity.chat.model.ChatDO vm = mVm;
        int vmReadStatus = 0;
        boolean vmReadStatusEqualTo0 = false;
        java.lang.String vmFormattedTimeTvOutgoingTimeSetText = null;
        boolean isHighlightedMsgViewVISIBLEViewGONE = false;
        android.graphics.drawable.Drawable mboundView3DescendantFocusabilityDescendantFocusabilityBlocksDescendantsMboundView3ReadStatusEqualTo0MipmapIvDurationBadgeMipmapIvHosting2JavaLangObjectNullMboundView3MipmapIvHost2JavaLangObjectNull = null;

        // 0x9 means the highlight changed or a full refresh; a null flag unboxes to false and
        // selects bg_txt_outgoing.
        if ((dirtyFlags & 0x9L) != 0) {

                // read isHighlightedMsg
                isHighlightedMsg = mIsHighlightedMsg;
            // read safeUnbox(isHighlightedMsg)
            isHighlightedMsgViewVISIBLEViewGONE = androidx.databinding.ViewDataBinding.safeUnbox(isHighlightedMsg);
            if((dirtyFlags & 0x9L) != 0) {
                if(isHighlightedMsgViewVISIBLEViewGONE) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


            // read isHighlightedMsg ? @drawable/bg_highlight_outgoing_msg : @drawable/bg_txt_outgoing
            mboundView2IsHighlightedMsgViewVISIBLEViewGONEJavaLangObjectNullBgHighlightOutgoingMsgJavaLangObjectNullTxtOutgoingmboundView2 = ((isHighlightedMsgViewVISIBLEViewGONE) ? (getDrawableFromResource(mboundView2, R.drawable.bg_highlight_outgoing_msg)) : (getDrawableFromResource(mboundView2, R.drawable.bg_txt_outgoing)));
        }
        // 0xc means vm changed or a full refresh. A null vm leaves readStatus 0 and the time null,
        // giving the delivered icon and empty time text.
        if ((dirtyFlags & 0xcL) != 0) {

                vm = mVm;
            if (vm != null) {
                // read vm.formattedTime()
                vmFormattedTimeTvOutgoingTimeSetText = vm.formattedTime();
                // read vm.readStatus
                vmReadStatus = vm.getReadStatus();
            }
            // read vm.readStatus == 0
            vmReadStatusEqualTo0 = vmReadStatus == 0;
            if((dirtyFlags & 0xcL) != 0) {
                // readStatus 0 gives the delivered icon; any other value gives the seen icon.
                if(vmReadStatusEqualTo0) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }


            // read vm.readStatus == 0 ? @drawable/ic_delivered_peach_14dp : @drawable/ic_seen_peach_14dp
            mboundView3DescendantFocusabilityDescendantFocusabilityBlocksDescendantsMboundView3ReadStatusEqualTo0MipmapIvDurationBadgeMipmapIvHosting2JavaLangObjectNullMboundView3MipmapIvHost2JavaLangObjectNull = ((vmReadStatusEqualTo0) ? (getDrawableFromResource(mboundView3, R.drawable.ic_delivered_peach_14dp)) : (getDrawableFromResource(mboundView3, R.drawable.ic_seen_peach_14dp)));
        }

        // For example, setVm(chat) sets only 0x4, which matches 0xc here but not 0x9. The icon,
        // the time and the include's vm update, while the background is left alone.
        if ((dirtyFlags & 0xcL) != 0) {

            this.mboundView0.setVm(vm);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView3, mboundView3DescendantFocusabilityDescendantFocusabilityBlocksDescendantsMboundView3ReadStatusEqualTo0MipmapIvDurationBadgeMipmapIvHosting2JavaLangObjectNullMboundView3MipmapIvHost2JavaLangObjectNull);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvOutgoingDocumentTime, vmFormattedTimeTvOutgoingTimeSetText);
        }
        // 0xa means show-date changed or a full refresh; the flag is forwarded as stored, null
        // included.
        if ((dirtyFlags & 0xaL) != 0) {

            this.mboundView0.setShouldShowDate(shouldShowDate);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView2, mboundView2IsHighlightedMsgViewVISIBLEViewGONEJavaLangObjectNullBgHighlightOutgoingMsgJavaLangObjectNullTxtOutgoingmboundView2);
        }
        // Runs the include's pending work after its inputs were set above.
        executeBindingsOn(mboundView0);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
