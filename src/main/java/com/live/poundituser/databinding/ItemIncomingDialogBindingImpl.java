/*
 * Binds an incoming dialog chat row. The row has a card whose background switches between two
 * drawables by highlight state, a title and a description picked by language, a date text, and an
 * included date header. Each of the four setters stores its value, sets one bit in mDirtyFlags,
 * notifies listeners and requests a rebind. executeBindings later snapshots those bits and
 * recomputes and pushes only the views whose inputs changed. invalidateAll marks every input
 * dirty. The included date binding is invalidated, given the lifecycle owner and executed together
 * with this one.
 */
package com.live.poundituser.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.live.poundituser.R;

public class ItemIncomingDialogBindingImpl extends ItemIncomingDialogBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are six binding slots: indices 0 to 4 hold this layout's tagged views, and index 5
        // holds the included item_date binding, which sits under the root view at index 0.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"item_date"},
            new int[] {5},
            new int[] {com.live.poundituser.R.layout.item_date});
        // No view is located by id alone, so every slot is filled from tags or from the include.
        sViewsWithIds = null;
    }
    @Nullable
    private final ItemDateBinding mboundView0;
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

    public ItemIncomingDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated view tree once and fills the six-slot array that the
        // private constructor then unpacks by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemIncomingDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (ItemDateBinding) bindings[5];
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        // Tags only served to find each view during mapping and are cleared once the view is held
        // in a field; the same holds for the views below.
        this.mboundView01.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        // setRootTag links the root view to this binding so a later bind lookup on that view finds
        // it, and invalidateAll then schedules the first full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the all-dirty bit: every mask tested in executeBindings includes it, so
                // one pass recomputes every view. This assignment replaces the earlier flags
                // rather than adding to them.
                mDirtyFlags = 0x10L;
        }
        mboundView0.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Work is pending when any own bit is set or when the included date binding still has
            // work of its own.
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
        // Routes a value by numeric id to its typed setter: 6 is highlight, 8 is show-date, 3 is
        // vm and 4 is isEng. Any other id returns false, and a value of the wrong type fails the
        // cast.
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

    @Override
    public void setIsHighlightedMsg(@Nullable Boolean IsHighlightedMsg) {
        this.mIsHighlightedMsg = IsHighlightedMsg;
        synchronized(this) {
            // Bit 0x1 marks the highlight input. The lock keeps this read-modify-write consistent
            // with executeBindings, which snapshots and zeroes the same field.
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
            // Bit 0x4 marks vm, which feeds the date text, the header and both language-dependent
            // texts.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setIsEng(@Nullable Boolean isEng) {
        this.mIsEng = isEng;
        synchronized(this) {
            // Bit 0x8 marks isEng, which chooses between getTitleDialog/getDescriptionDialog and
            // their Ar-suffixed counterparts.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(4);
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
        // This binding observes no fields (local field count 0), so no field change ever sets bits
        // here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking the snapshot and zeroing the field under the lock means a setter called
            // during this pass sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean isHighlightedMsg = mIsHighlightedMsg;
        java.lang.Boolean shouldShowDate = mShouldShowDate;
        com.live.poundituser.activity.chat.model.ChatDO vm = mVm;
        java.lang.Boolean isEng = mIsEng;
        java.lang.String vmGetTitleDialog = null;
        android.graphics.drawable.Drawable isHighlighted0MboundView1AndroidDrawableBgHighlightChatDialogCardMboundView1AndroidDrawableBgChatDialogCard = null;
        boolean isHighlightedMsgJavaLangBooleanFalse = false;
        java.lang.String vmDescriptionDialog = null;
        java.lang.String vmGetDescriptionDialogAr = null;
        java.lang.String vmDateOnlyFormat = null;
        java.lang.String isEng0VmDescriptionDialogVmGetDescriptionDialogAr = null;
        boolean isEngJavaLangBooleanFalse = false;
        java.lang.String isEng0VmTitleDialogVmGetTitleDialogAr = null;
        java.lang.String vmGetTitleDialogAr = null;

        // 0x11 is the highlight bit or the all-dirty bit. safeUnbox turns a null Boolean into
        // false, so a null highlight gets the plain bg_chat_dialog_card drawable.
        if ((dirtyFlags & 0x11L) != 0) {



                // read isHighlightedMsg == true
                isHighlightedMsgJavaLangBooleanFalse = androidx.databinding.ViewDataBinding.safeUnbox(isHighlightedMsg);
            if((dirtyFlags & 0x11L) != 0) {
                if(isHighlightedMsgJavaLangBooleanFalse) {
                        // 0x400 and 0x200 record which branch was taken; nothing later in this
                        // method tests them.
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }


                // read isHighlightedMsg == true ? @drawable/bg_highlight_chat_dialog_card : @drawable/bg_chat_dialog_card
                isHighlighted0MboundView1AndroidDrawableBgHighlightChatDialogCardMboundView1AndroidDrawableBgChatDialogCard = isHighlightedMsgJavaLangBooleanFalse ? getDrawableFromResource(mboundView1, R.drawable.bg_highlight_chat_dialog_card) : getDrawableFromResource(mboundView1, R.drawable.bg_chat_dialog_card);
        }

        // 0x14 is the vm bit or the all-dirty bit. A null vm leaves vmDateOnlyFormat null, and
        // that null is then set on mboundView3.
        if ((dirtyFlags & 0x14L) != 0) {



                    if (vm != null) {
                        // read vm.dateOnlyFormat()
                        vmDateOnlyFormat = vm.dateOnlyFormat();
                    }
        }
        // 0x1c is the vm bit, the isEng bit or the all-dirty bit, because both texts depend on
        // both inputs. True sets 0x40 and 0x100 to read the English getters; false or null sets
        // 0x20 and 0x80 to read the Ar getters.
        if ((dirtyFlags & 0x1cL) != 0) {

                // read isEng == true
                isEngJavaLangBooleanFalse = androidx.databinding.ViewDataBinding.safeUnbox(isEng);
            if((dirtyFlags & 0x1cL) != 0) {
                if(isEngJavaLangBooleanFalse) {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
            }
        }
        // 0x1e0 covers the four branch bits, so only the chosen language's getters run. For
        // example, setVm alone with isEng null gives 0x4, then 0x4|0x20|0x80, so only
        // getTitleDialogAr and getDescriptionDialogAr are called.
        if ((dirtyFlags & 0x1e0L) != 0) {

                    if (vm != null) {
                        if ((dirtyFlags & 0x80L) != 0) {
                            // read vm.getDescriptionDialogAr()
                            vmGetDescriptionDialogAr = vm.getDescriptionDialogAr();
                        }
                        if ((dirtyFlags & 0x40L) != 0) {
                            // read vm.getTitleDialog()
                            vmGetTitleDialog = vm.getTitleDialog();
                        }
                        if ((dirtyFlags & 0x100L) != 0) {
                            // read vm.getDescriptionDialog()
                            vmDescriptionDialog = vm.getDescriptionDialog();
                        }
                        if ((dirtyFlags & 0x20L) != 0) {
                            // read vm.getTitleDialogAr()
                            vmGetTitleDialogAr = vm.getTitleDialogAr();
                        }
                    }
        }
        // The other language's strings stay null, but they are never selected, because the same
        // boolean chose which getters to call.
        if ((dirtyFlags & 0x1cL) != 0) {



                // read isEng ? vm.getTitleDialog() : vm.getTitleDialogAr()
                isEng0VmTitleDialogVmGetTitleDialogAr = isEngJavaLangBooleanFalse ? vmGetTitleDialog : vmGetTitleDialogAr;
                // read isEng ? vm.getDescriptionDialog() : vm.getDescriptionDialogAr()
                isEng0VmDescriptionDialogVmGetDescriptionDialogAr = isEngJavaLangBooleanFalse ? vmDescriptionDialog : vmGetDescriptionDialogAr;
        }
        if ((dirtyFlags & 0x14L) != 0) {

                // The header receives vm whenever vm or everything is dirty, matching the date
                // text update.
                this.mboundView0.setVm(vm);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, vmDateOnlyFormat);
        }
        if ((dirtyFlags & 0x12L) != 0) {

                this.mboundView0.setShouldShowDate(shouldShowDate);
        }
        if ((dirtyFlags & 0x11L) != 0) {

                // The drawable chosen above becomes the card background whenever highlight or
                // everything is dirty.
                androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView1, isHighlighted0MboundView1AndroidDrawableBgHighlightChatDialogCardMboundView1AndroidDrawableBgChatDialogCard);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // The title goes to mboundView2 and the description to mboundView4; either is null
            // when vm is null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, isEng0VmTitleDialogVmGetTitleDialogAr);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, isEng0VmDescriptionDialogVmGetDescriptionDialogAr);
        }
        // Runs the header's own pending bindings in the same pass, so the header and the row
        // update together.
        executeBindingsOn(mboundView0);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
