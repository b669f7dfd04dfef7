/*
 * Binds an outgoing chat dialog row. The highlight flag picks the card background, and the
 * ChatDO's readStatus picks a delivered or seen icon. Its dateOnlyFormat() fills the time text,
 * and isEng picks either titleDialog/descriptionDialog or the ...Ar getters for the two text
 * views. The ChatDO and the show-date flag are also forwarded to an included item_date binding.
 * Each setter ORs a bit into mDirtyFlags (0x1 highlight, 0x2 show-date, 0x4 vm, 0x8 isEng) and
 * requests a rebind. executeBindings then snapshots and clears those bits and rewrites only the
 * views whose inputs changed; the 0x10 bit from invalidateAll forces all of them.
 */
package com.live.poundituser.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.live.poundituser.R;

public class ItemOutgoingDialogBindingImpl extends ItemOutgoingDialogBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Seven slots in the array from mapBindings: the root (slot 0) holds one include of
        // item_date, whose binding lands in slot 6, which the constructor casts to
        // ItemDateBinding.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, 
            new String[] {"item_date"},
            new int[] {6},
            new int[] {R.layout.item_date});
        // No view is looked up by id; every bound view is reached through its slot in the array.
        sViewsWithIds = null;
    }
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView01;
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView5;
    @Nullable
    private final com.live.poundituser.databinding.ItemDateBinding mboundView0;

    public ItemOutgoingDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and returns the 7-slot array that the private
        // constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemOutgoingDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are tracked, which is why
        // onFieldChange returns false.
        super(bindingComponent, root, 0
            );
        this.mboundView01 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        // Clears the tag used to locate this view in the layout; the same is done for each bound
        // view below.
        this.mboundView01.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (androidx.appcompat.widget.AppCompatImageView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView0 = (com.live.poundituser.databinding.ItemDateBinding) bindings[6];
        // Registers the included date binding as a child of this one.
        setContainedBinding(this.mboundView0);
        // Ties this binding to the root view so it can be found from that view later.
        setRootTag(root);
        // Schedules the first bind with every input marked as changed.
        invalidateAll();
    }

    /**
     * Every mask tested in executeBindings (0x11, 0x12, 0x14, 0x1c) contains 0x10, so the next
     * pass recomputes all views. The include is invalidated too, so both refresh together.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        mboundView0.invalidateAll();
        requestRebind();
    }

    /**
     * Pending work exists if this binding has unapplied flags or the included date binding still
     * has its own.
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
     * Routes a variable id to its typed setter: 6 highlight, 8 show-date, 3 vm, 4 isEng. Any other
     * id changes nothing and returns false. A value of the wrong type for a known id throws
     * ClassCastException at the cast.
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
        else if (4 == variableId) {
            setIsEng((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Each setter stores the value, ORs its own bit under the lock, notifies listeners of that
     * property and requests a rebind. Several setter calls made before the pass runs merge into
     * one pass because the bits accumulate.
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
    @Override
    public void setIsEng(@Nullable Boolean IsEng) {
        this.mIsEng = IsEng;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    /**
     * Forwards the same owner to the included date binding.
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
        // Flags are copied and cleared under the lock first, so a setter called during this pass
        // sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean isHighlightedMsg = mIsHighlightedMsg;
        android.graphics.drawable.Drawable txtIncomingDialogBgJavaLangObjectNull = null;
        java.lang.Boolean shouldShowDate = mShouldShowDate;
        com.live.poundituser.activity.chat.model.ChatDO vm = mVm;
        int vmReadStatus = 0;
        boolean vmReadStatusEqualTo0 = false;
        java.lang.Boolean isEng = mIsEng;
        java.lang.String txtIncomingDialogTvTimeVmDateOnlyFormat = null;
        boolean isHighlightedMsgViewVISIBLEViewGONE = false;
        android.graphics.drawable.Drawable txtIncomingDialogBgVmIsEngBooleanTrueJavaLangObjectNullJavaLangObjectNullTxtIncomingDialogBgJavaLangObjectNull = null;
        java.lang.String vmTitleDialog = null;
        boolean vmIsEngBooleanTrue = false;
        java.lang.String vmTitleDialogAr = null;
        java.lang.String vmDescriptionDialog = null;
        java.lang.String vmDescriptionDialogAr = null;
        java.lang.String isEngVmTitleDialogVmTitleDialogAr = null;
        java.lang.String isEngVmDescriptionDialogVmDescriptionDialogAr = null;

        // 0x11 means the highlight changed or a full refresh; a null flag unboxes to false and
        // gives the plain card background.
        if ((dirtyFlags & 0x11L) != 0) {

                // read isHighlightedMsg
                isHighlightedMsg = mIsHighlightedMsg;
            // read safeUnbox(isHighlightedMsg)
            isHighlightedMsgViewVISIBLEViewGONE = androidx.databinding.ViewDataBinding.safeUnbox(isHighlightedMsg);
            if((dirtyFlags & 0x11L) != 0) {
                if(isHighlightedMsgViewVISIBLEViewGONE) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }


            // read safeUnbox(isHighlightedMsg) ? @drawable/bg_highlight_chat_dialog_card : @drawable/bg_chat_dialog_card
            txtIncomingDialogBgJavaLangObjectNull = ((isHighlightedMsgViewVISIBLEViewGONE) ? (getDrawableFromResource(mboundView1, R.drawable.bg_highlight_chat_dialog_card)) : (getDrawableFromResource(mboundView1, R.drawable.bg_chat_dialog_card)));
        }
        // 0x14 means vm changed or a full refresh. With vm null, readStatus stays 0 and the time
        // text is null, so the delivered icon shows and the time is cleared.
        if ((dirtyFlags & 0x14L) != 0) {

            if (vm != null) {
                // read vm.readStatus
                vmReadStatus = vm.getReadStatus();
                // read vm.dateOnlyFormat()
                txtIncomingDialogTvTimeVmDateOnlyFormat = vm.dateOnlyFormat();
            }
            // read vm.readStatus == 0
            vmReadStatusEqualTo0 = vmReadStatus == 0;
            if((dirtyFlags & 0x14L) != 0) {
                // Only readStatus 0 picks the delivered icon; any other value picks the seen icon.
                if(vmReadStatusEqualTo0) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }


            // read vm.readStatus == 0 ? @drawable/ic_delivered_peach_14dp : @drawable/ic_seen_peach_14dp
            txtIncomingDialogBgVmIsEngBooleanTrueJavaLangObjectNullJavaLangObjectNullTxtIncomingDialogBgJavaLangObjectNull = ((vmReadStatusEqualTo0) ? (getDrawableFromResource(mboundView5, R.drawable.ic_delivered_peach_14dp)) : (getDrawableFromResource(mboundView5, R.drawable.ic_seen_peach_14dp)));
        }
        // 0x1c covers vm, isEng or a full refresh, since the title and description depend on both.
        if ((dirtyFlags & 0x1cL) != 0) {

                // read isEng
                isEng = mIsEng;
            // read safeUnbox(isEng)
            vmIsEngBooleanTrue = androidx.databinding.ViewDataBinding.safeUnbox(isEng);
            if((dirtyFlags & 0x1cL) != 0) {
                // The branch sets the bits naming the fields to read: true gives 0x40|0x100
                // (titleDialog, descriptionDialog), false or null gives 0x20|0x80 (the Ar
                // getters). For example, after setIsEng(null), safeUnbox yields false, so only
                // getTitleDialogAr and getDescriptionDialogAr are called.
                if(vmIsEngBooleanTrue) {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
            }
        }
        // 0x1e0 is the union of the four language bits, so this block runs whenever a language
        // branch was chosen above and fetches only that language's strings.
        if ((dirtyFlags & 0x1e0L) != 0) {

            if ((dirtyFlags & 0x80L) != 0 && vm != null) {
                // read vm.descriptionDialogAr
                vmDescriptionDialogAr = vm.getDescriptionDialogAr();
            }
            if ((dirtyFlags & 0x40L) != 0 && vm != null) {
                // read vm.titleDialog
                vmTitleDialog = vm.getTitleDialog();
            }
            if ((dirtyFlags & 0x100L) != 0 && vm != null) {
                // read vm.descriptionDialog
                vmDescriptionDialog = vm.getDescriptionDialog();
            }
            if ((dirtyFlags & 0x20L) != 0 && vm != null) {
                // read vm.titleDialogAr
                vmTitleDialogAr = vm.getTitleDialogAr();
            }
        }
        // Picks the pair for the chosen language; the other pair stays null and is never shown.
        if ((dirtyFlags & 0x1cL) != 0) {

            // read isEng ? vm.descriptionDialog : vm.descriptionDialogAr
            isEngVmDescriptionDialogVmDescriptionDialogAr = ((vmIsEngBooleanTrue) ? (vmDescriptionDialog) : (vmDescriptionDialogAr));
            // read isEng ? vm.titleDialog : vm.titleDialogAr
            isEngVmTitleDialogVmTitleDialogAr = ((vmIsEngBooleanTrue) ? (vmTitleDialog) : (vmTitleDialogAr));
        }

        // The vm goes to the included date binding as well as to the time text and status icon.
        if ((dirtyFlags & 0x14L) != 0) {

            this.mboundView0.setVm(vm);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, txtIncomingDialogTvTimeVmDateOnlyFormat);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView5, txtIncomingDialogBgVmIsEngBooleanTrueJavaLangObjectNullJavaLangObjectNullTxtIncomingDialogBgJavaLangObjectNull);
        }
        if ((dirtyFlags & 0x12L) != 0) {

            this.mboundView0.setShouldShowDate(shouldShowDate);
        }
        if ((dirtyFlags & 0x11L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView1, txtIncomingDialogBgJavaLangObjectNull);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, isEngVmTitleDialogVmTitleDialogAr);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, isEngVmDescriptionDialogVmDescriptionDialogAr);
        }
        // Runs the included binding's pending work after its inputs were set above, so the date
        // header updates in this same pass.
        executeBindingsOn(mboundView0);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
