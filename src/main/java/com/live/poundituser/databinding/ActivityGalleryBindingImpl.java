/*
 * Connects the activity_gallery views to a GalleryEventHandler. The constructor maps the views
 * into a four-slot array, passes them to the base fields and calls invalidateAll, so the first
 * executeBindings attaches one shared listener to ivBack. Setting the handler only stores it and
 * sets bit 0x1, which triggers a rebind that changes no view. A click goes through mCallback1 into
 * _internalCallbackOnClick, which reads the handler at that moment, so a handler set later still
 * receives clicks. mDirtyFlags is only read or written under synchronized(this).
 */
package com.live.poundituser.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.live.poundituser.R;

/**
 * Binds activity_gallery. Its only binding is the back button's click, which goes to the gallery
 * event handler through _internalCallbackOnClick.
 */
public class ActivityGalleryBindingImpl extends ActivityGalleryBinding implements com.live.poundituser.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root and slot 1 the tagged back button; the pager and the dots are found
        // by id at 2 and 3.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.view_pager, 2);
        sViewsWithIds.put(R.id.tabDots, 3);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // click callbacks
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public ActivityGalleryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 4 is one slot for the root, one for the tagged button and one for each of the two
        // ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityGalleryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the order the base constructor takes its views, not in slot order. A
        // slot holding a different view type throws ClassCastException here.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (com.google.android.material.tabs.TabLayout) bindings[3]
            , (com.live.poundituser.customviews.HackyViewPager) bindings[2]
            );
        // Clears the tag that located the button once the button has been mapped.
        this.ivBack.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root so that later lookups from that view find it.
        setRootTag(root);
        // listeners
        mCallback1 = new com.live.poundituser.generated.callback.OnClickListener(this, 1);
        // Sets the full-refresh bit 0x2 so that the first executeBindings attaches the listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because the 0x2 pass covers everything and a pending
                // 0x1 bit adds nothing to it.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until executeBindings clears the flags, and true again after
            // each setter call.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only id 5 belongs to this layout; any other id returns false and the value is dropped.
        boolean variableSet = true;
        // 5: mGalleryEventHandler
        if (5 == variableId) {
            setMGalleryEventHandler((com.live.poundituser.activity.gallery.presenter.GalleryEventHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * No view depends on the handler itself; the click reads the field when it fires.
     */
    @Override
    public void setMGalleryEventHandler(@Nullable com.live.poundituser.activity.gallery.presenter.GalleryEventHandler MGalleryEventHandler) {
        this.mMGalleryEventHandler = MGalleryEventHandler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that property 5 changed, before the rebind is requested.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a setter that runs after this point sets a
            // fresh bit and causes another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.live.poundituser.activity.gallery.presenter.GalleryEventHandler mGalleryEventHandler = mMGalleryEventHandler;
        // The listener is attached once, on a full refresh.
        if ((dirtyFlags & 0x2L) != 0) {

            // The same listener object is reused. It calls _internalCallbackOnClick with source id
            // 1 and the clicked view.
            this.ivBack.setOnClickListener(mCallback1);
        }
    }
    // Listener Stub Implementations
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // mGalleryEventHandler
        com.live.poundituser.activity.gallery.presenter.GalleryEventHandler mGalleryEventHandler = mMGalleryEventHandler;
        // mGalleryEventHandler != null
        boolean mGalleryEventHandlerJavaLangObjectNull = false;



        // A click that arrives before any handler is set, or after it is set to null, is ignored.
        mGalleryEventHandlerJavaLangObjectNull = (mGalleryEventHandler) != (null);
        if (mGalleryEventHandlerJavaLangObjectNull) {



            mGalleryEventHandler.onBackClicked(callbackArg_0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): mGalleryEventHandler
        flag 1 (0x2L): null
    flag mapping end*/
}
