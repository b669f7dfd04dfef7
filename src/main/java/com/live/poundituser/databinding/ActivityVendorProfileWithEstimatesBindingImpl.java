/*
 * Connects activity_vendor_profile_with_estimates to a VendorProfileEstimateEventHandler. The
 * constructor maps twelve slots, passes them to the base view fields and marks a full refresh, and
 * on that refresh executeBindings attaches one shared listener to tvStartChat. Setting the handler
 * stores it under variable id 7 and sets bit 0x1, which rebinds without touching any view. A click
 * goes through mCallback1 into _internalCallbackOnClick, which reads the handler at click time and
 * calls onStartChatClicked only when it is non-null. Every read and write of mDirtyFlags happens
 * under synchronized(this).
 */
package com.live.poundituser.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.live.poundituser.R;

/**
 * Binds activity_vendor_profile_with_estimates. Its only binding is the start-chat button's click,
 * which goes to the estimates event handler; every other view is only exposed.
 */
public class ActivityVendorProfileWithEstimatesBindingImpl extends ActivityVendorProfileWithEstimatesBinding implements com.live.poundituser.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root (clMainContainer) and slot 1 the tagged start-chat button. The views
        // found by id take slots 2 to 11, so the count below is 12.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.commonLayout, 2);
        sViewsWithIds.put(R.id.cardViewEstimation, 3);
        sViewsWithIds.put(R.id.tvEstimates, 4);
        sViewsWithIds.put(R.id.tvCreatedDate, 5);
        sViewsWithIds.put(R.id.tvEstimateCost, 6);
        sViewsWithIds.put(R.id.tvDurationValue, 7);
        sViewsWithIds.put(R.id.cardViewQuestions, 8);
        sViewsWithIds.put(R.id.rvVendorQuestionAnswerList, 9);
        sViewsWithIds.put(R.id.tvWorkSamples, 10);
        sViewsWithIds.put(R.id.rvWorkSamplesList, 11);
    }
    // views
    // click callbacks
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public ActivityVendorProfileWithEstimatesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityVendorProfileWithEstimatesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order: slot 0 goes
        // third as the ConstraintLayout and slot 1 eleventh as the Button. The TextViews at slots
        // 4 to 7 and 10 share a type, so a misplaced slot among them throws nothing and binds the
        // wrong text view. The two CardViews and the two RecyclerViews carry the same risk.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[3]
            , (androidx.cardview.widget.CardView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.view.View) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.Button) bindings[1]
            , (android.widget.TextView) bindings[10]
            );
        // clMainContainer is the root itself, so its tag is cleared here along with the button's
        // tag.
        this.clMainContainer.setTag(null);
        this.tvStartChat.setTag(null);
        // Stores this binding on the root so that later lookups from that view return it.
        setRootTag(root);
        // listeners
        mCallback1 = new com.live.poundituser.generated.callback.OnClickListener(this, 1);
        // Sets the full-refresh bit 0x2, so the first executeBindings attaches the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because the 0x2 pass does all the work a pending 0x1
                // bit would ask for.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                // True from construction until executeBindings clears the flags, and again after
                // each call to the handler setter.
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only id 7 belongs to this layout; any other id returns false and the value is not
        // stored.
        boolean variableSet = true;
        // 7: mVendorProfileEstimatesEventHandler
        if (7 == variableId) {
            setMVendorProfileEstimatesEventHandler((com.live.poundituser.newActivities.vendorprofileestimatesdetail.presenter.VendorProfileEstimateEventHandler) variable);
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
    public void setMVendorProfileEstimatesEventHandler(@Nullable com.live.poundituser.newActivities.vendorprofileestimatesdetail.presenter.VendorProfileEstimateEventHandler MVendorProfileEstimatesEventHandler) {
        // The field is written before the flag is set, so the rebind and any click that follows
        // see the new handler.
        this.mMVendorProfileEstimatesEventHandler = MVendorProfileEstimatesEventHandler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding that property 7 changed, before the rebind is
        // scheduled.
        notifyPropertyChanged(7);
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
            dirtyFlags = mDirtyFlags;
            // Copying and clearing under the lock means a setter that runs after this point sets a
            // fresh bit and causes another pass instead of being lost.
            mDirtyFlags = 0;
        }
        com.live.poundituser.newActivities.vendorprofileestimatesdetail.presenter.VendorProfileEstimateEventHandler mVendorProfileEstimatesEventHandler = mMVendorProfileEstimatesEventHandler;
        // The listener is attached once, on a full refresh.
        if ((dirtyFlags & 0x2L) != 0) {

            // One listener object is reused. It calls _internalCallbackOnClick with source id 1
            // and the clicked view.
            this.tvStartChat.setOnClickListener(mCallback1);
        }
    }
    // Listener Stub Implementations
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // mVendorProfileEstimatesEventHandler
        com.live.poundituser.newActivities.vendorprofileestimatesdetail.presenter.VendorProfileEstimateEventHandler mVendorProfileEstimatesEventHandler = mMVendorProfileEstimatesEventHandler;
        // mVendorProfileEstimatesEventHandler != null
        boolean mVendorProfileEstimatesEventHandlerJavaLangObjectNull = false;



        // A click that comes before any handler is set, or after it is set to null, does nothing.
        mVendorProfileEstimatesEventHandlerJavaLangObjectNull = (mVendorProfileEstimatesEventHandler) != (null);
        if (mVendorProfileEstimatesEventHandlerJavaLangObjectNull) {



            // The clicked view is passed straight through to the handler.
            mVendorProfileEstimatesEventHandler.onStartChatClicked(callbackArg_0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): mVendorProfileEstimatesEventHandler
        flag 1 (0x2L): null
    flag mapping end*/
}
