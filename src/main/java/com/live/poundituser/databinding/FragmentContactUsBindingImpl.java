/*
 * Builds the fragment_contact_us binding from one walk of the inflated tree. sViewsWithIds gives
 * each id a slot, mapBindings fills a 15-slot array with slot 0 as the root, and the constructor
 * passes the slots to the base class as typed fields. The only mutable state afterwards is
 * mDirtyFlags, read and written under this object's lock. invalidateAll sets bit 0 and schedules a
 * rebind, and executeBindings clears it without touching any view.
 */
package com.live.poundituser.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.live.poundituser.R;

/**
 * Binds fragment_contact_us (the contact form). It declares no variables; the views with ids are only exposed,
 * so a rebind has nothing to write.
 */
public class FragmentContactUsBindingImpl extends FragmentContactUsBinding  {

    /**
     * No layout is included, so the id table alone drives mapping.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Every view with an id is found by that id. Slot 0 is the root, so 14 ids plus the root
        // give the size of 15 below.
        sViewsWithIds = new android.util.SparseIntArray();
        // Keys are the raw ids, such as back_btn, while the base fields use camel case. The
        // constructor depends on these slot numbers, so changing one means changing its index
        // there too.
        sViewsWithIds.put(R.id.back_btn, 1);
        sViewsWithIds.put(R.id.txtTitle, 2);
        sViewsWithIds.put(R.id.infoLayout, 3);
        sViewsWithIds.put(R.id.edt_full_name, 4);
        sViewsWithIds.put(R.id.edt_email_address, 5);
        sViewsWithIds.put(R.id.edt_title, 6);
        sViewsWithIds.put(R.id.edt_message, 7);
        sViewsWithIds.put(R.id.save_btn_layout, 8);
        sViewsWithIds.put(R.id.txtSend, 9);
        sViewsWithIds.put(R.id.layout_thank_you, 10);
        sViewsWithIds.put(R.id.txt_thank_you, 11);
        sViewsWithIds.put(R.id.contactMessage, 12);
        sViewsWithIds.put(R.id.layoutMoreInfo, 13);
        sViewsWithIds.put(R.id.txtForMoreInfo, 14);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;

    // status bit flags
    private long mDirtyFlags = -1;
    public FragmentContactUsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is the largest slot in sViewsWithIds (14) plus one for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentContactUsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's field order, so the indexes jump. For example,
        // contactMessage is the second argument but slot 12, and edtEmailAddress is the third but
        // slot 5. Each cast throws ClassCastException if the view with that id has another type.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[12]
            , (android.widget.EditText) bindings[5]
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[7]
            , (android.widget.EditText) bindings[6]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[2]
            );
        // The root ScrollView has no id and is reached only through slot 0.
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // Drops the tag that mapping read from the root. setRootTag then records this binding on
        // the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the single flag. It replaces the initial -1 so that exactly one pending
                // pass is recorded.
                mDirtyFlags = 0x1L;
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

    /**
     * The layout declares no variables, so any id is accepted and ignored.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false because no observable fields are registered (the count passed up is 0).
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Swapping the flags to 0 under the lock keeps a concurrent invalidateAll from being lost.
        // For example, flags of 0x1 before the swap make hasPendingBindings true, and 0 after it
        // make it false.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
