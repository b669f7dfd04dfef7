/*
 * Binds a ChatHeadDO to the chat-list row, where the last-message timestamp is the only view the
 * model drives, filled from formattedTime(). Two dirty bits track state: setVm sets 0x1 and
 * invalidateAll sets 0x2, and executeBindings rewrites the text when either is set. Every other
 * view is only located and exposed as a field.
 */
package com.live.poundituser.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.live.poundituser.R;

public class ItemChatListBindingImpl extends ItemChatListBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The ids fill slots 2 to 9; slots 0 and 1, the SwipeRevealLayout root and the timestamp
        // TextView, are not in this table, and mapBindings places them there itself.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.llDeleteChatContainer, 2);
        sViewsWithIds.put(R.id.foregroundContainer, 3);
        sViewsWithIds.put(R.id.ivAvatar, 4);
        sViewsWithIds.put(R.id.tvChatTitle, 5);
        sViewsWithIds.put(R.id.ivImageType, 6);
        sViewsWithIds.put(R.id.tvMsg, 7);
        sViewsWithIds.put(R.id.llNewMessage, 8);
        sViewsWithIds.put(R.id.tvUnReadCount, 9);
    }

    // status bit flags
    private long mDirtyFlags = -1;
    public ItemChatListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the slot count: eight ids plus slots 0 and 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ItemChatListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[3]
            , (com.live.poundituser.customviews.circularimageview.CircularImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[2]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[8]
            , (com.chauthai.swipereveallayout.SwipeRevealLayout) bindings[0]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            );
        // Both views found outside the id table had lookup tags, which are cleared once mapping is
        // done.
        this.swipeContainer.setTag(null);
        this.tvLastMsgTimeStamp.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-invalidate bit, kept apart from the model's 0x1, so a first pass
                // runs even before any model is set.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 3 is accepted; it goes to setVm and the method returns true. Any other
        // id leaves the binding unchanged and returns false, and a value of the wrong type fails
        // at the cast.
        if (3 == variableId) {
            setVm((com.live.poundituser.activity.chat.model.ChatHeadDO) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.live.poundituser.activity.chat.model.ChatHeadDO Vm) {
        // The model is stored before bit 0x1 is raised, so the next pass reads the new value;
        // listeners are told through property id 3, the same id setVariable accepts.
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // For example, after the constructor dirtyFlags is 0x2, and 0x2 & 0x3 is 2, so the text is
        // written; with vm still null the time stays null and the TextView is set to null. After
        // setVm(chat), the flags hold 0x1 and the text becomes chat.formattedTime().
        java.lang.String javaLangStringVmFormattedTime = null;
        com.live.poundituser.activity.chat.model.ChatHeadDO vm = mVm;

        if ((dirtyFlags & 0x3L) != 0) {
                if (vm != null) {
                    javaLangStringVmFormattedTime = vm.formattedTime();
                }
        }
        // The same mask guards both the read and the write, so a pass with no bit set leaves the
        // TextView unchanged.
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLastMsgTimeStamp, javaLangStringVmFormattedTime);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    /* flag mapping
        flag 0 (0x1L): vm
        flag 1 (0x2L): null
    flag mapping end*/
}
