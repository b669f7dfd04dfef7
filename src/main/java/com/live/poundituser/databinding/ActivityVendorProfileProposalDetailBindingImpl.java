/*
 * Implements the proposal detail binding. It maps the layout's views into a 24-slot array, stores
 * them, and keeps a bitmask of dirty inputs that decides what executeBindings refreshes. Setting
 * the handler or the labels records a bit and requests a rebind. The rebind pass copies label
 * strings into eleven views and, after a full invalidation, attaches two click callbacks. Those
 * callbacks call _internalCallbackOnClick with a source id, which forwards the click to the
 * current handler if one is set.
 */
package com.live.poundituser.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.live.poundituser.R;

/**
 * Implementing Listener lets one method serve the clicks from both callback objects, which are
 * told apart by the id each was built with.
 */
public class ActivityVendorProfileProposalDetailBindingImpl extends ActivityVendorProfileProposalDetailBinding implements com.live.poundituser.generated.callback.OnClickListener.Listener {

    /**
     * Null because no included layout needs its own binding here.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no binding expression are found by id and stored at the array
        // index given here, 13 to 23. Indices 0 to 12 hold the views found through their binding
        // tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.commonLayout, 13);
        sViewsWithIds.put(R.id.cardViewAboutProposal, 14);
        sViewsWithIds.put(R.id.tvProjectname, 15);
        sViewsWithIds.put(R.id.tvCreatedDate, 16);
        sViewsWithIds.put(R.id.tvScopeOfWorkInfo, 17);
        sViewsWithIds.put(R.id.tvEstimateCost, 18);
        sViewsWithIds.put(R.id.tvDurationValue, 19);
        sViewsWithIds.put(R.id.rvMilestonesList, 20);
        sViewsWithIds.put(R.id.tvContractInfo, 21);
        sViewsWithIds.put(R.id.cbAcceptContract, 22);
        sViewsWithIds.put(R.id.clApproveServiceContract, 23);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    /**
     * mboundView0, mboundView1 and mboundView3 to mboundView5 have no id in the layout, so they
     * are kept privately here rather than as public fields of the parent class.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    // click callbacks
    @Nullable
    private final android.view.View.OnClickListener mCallback13;
    @Nullable
    private final android.view.View.OnClickListener mCallback12;

    public ActivityVendorProfileProposalDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks for 24 binding slots, one more than the highest index, 23, used in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private ActivityVendorProfileProposalDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are tracked. Each cast index must match the view's slot
        // from mapBindings, or the cast fails during construction.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[11]
            , (android.widget.Button) bindings[12]
            , (androidx.cardview.widget.CardView) bindings[14]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[22]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[23]
            , (android.view.View) bindings[13]
            , (androidx.recyclerview.widget.RecyclerView) bindings[20]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[10]
            );
        // Clearing the tags removes the binding markers that mapBindings used to find these views,
        // which frees each tag for other use.
        this.btnApproveProposal.setTag(null);
        this.btnRefuseProposal.setTag(null);
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.tvApprove.setTag(null);
        this.tvAskingForMaterial.setTag(null);
        this.tvContract.setTag(null);
        this.tvMilestones.setTag(null);
        this.tvScopeOfWork.setTag(null);
        this.tvServiceContract.setTag(null);
        // Stores this binding on the root view, so a later bind or lookup on the same view returns
        // this instance.
        setRootTag(root);
        // listeners
        mCallback13 = new com.live.poundituser.generated.callback.OnClickListener(this, 2);
        // The ids differ from the field suffixes: mCallback13 carries source id 2 and mCallback12
        // carries source id 1, and the switch in _internalCallbackOnClick uses these ids.
        mCallback12 = new com.live.poundituser.generated.callback.OnClickListener(this, 1);
        // Requests the first rebind with flag 0x4 set, so that pass sets every text and attaches
        // the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs the flag. 0x4 alone triggers both the text branch (mask
                // 0x6) and the listener branch (mask 0x4), and a dropped 0x1 bit selects no branch
                // at all.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A nonzero value means a rebind was requested that executeBindings has not yet
            // consumed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for an id this layout does not declare. The two accepted ids, 7 and 1,
        // match the ids each setter passes to notifyPropertyChanged.
        boolean variableSet = true;
        if (7 == variableId) {
            // The cast throws ClassCastException if variable has another type, while null passes
            // through as a cleared handler.
            setMVendorProfileEstimatesEventHandler((com.live.poundituser.newActivities.vendorprofileproposaldetail.presenter.VendorProfileProposalDetailEventHandler) variable);
        }
        else if (1 == variableId) {
            setMLabels((com.live.poundituser.model.GetLabelListResponse.DataBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setMVendorProfileEstimatesEventHandler(@Nullable com.live.poundituser.newActivities.vendorprofileproposaldetail.presenter.VendorProfileProposalDetailEventHandler MVendorProfileEstimatesEventHandler) {
        // The field is written before the flag is set, so the pass started by requestRebind reads
        // the new handler. Flag 0x1 selects no branch in executeBindings because the click
        // callbacks read this field at click time.
        this.mMVendorProfileEstimatesEventHandler = MVendorProfileEstimatesEventHandler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    public void setMLabels(@Nullable com.live.poundituser.model.GetLabelListResponse.DataBean MLabels) {
        // Example: with nothing else pending, the flags become 0x2. Since 0x2 & 0x6 is nonzero,
        // every label text is rewritten; since 0x2 & 0x4 is zero, the listeners are left as they
        // are.
        this.mMLabels = MLabels;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so no field change ever causes a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing the flags in one locked step means a setter that runs during this
        // pass sets fresh bits for another pass rather than losing them.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.live.poundituser.newActivities.vendorprofileproposaldetail.presenter.VendorProfileProposalDetailEventHandler mMVendorProfileEstimatesEventHandler = this.mMVendorProfileEstimatesEventHandler;
        com.live.poundituser.model.GetLabelListResponse.DataBean mLabels = mMLabels;
        java.lang.String mLabelsBudget = null;
        java.lang.String mLabelsApproveProposal = null;
        java.lang.String mLabelsServiceContract = null;
        java.lang.String mLabelsServiceproviderisaskingformaterialfromyou = null;
        java.lang.String mLabelsScopeofWork = null;
        java.lang.String mLabelsApprove = null;
        java.lang.String mLabelsPriceUnit = null;
        java.lang.String mLabelsContract = null;
        java.lang.String mLabelsRefuseProposal = null;
        java.lang.String mLabelsTimeline = null;
        java.lang.String mLabelsMilestones = null;

        // Labels are read only when the bundle changed (0x2) or a full invalidation is pending
        // (0x4). A null bundle leaves all eleven strings null.
        if ((dirtyFlags & 0x6L) != 0) {

                if (mLabels != null) {
                    // read mLabels.budget
                    mLabelsBudget = mLabels.getBudget();
                    // read mLabels.approveProposal
                    mLabelsApproveProposal = mLabels.getApproveProposal();
                    // read mLabels.serviceContract
                    mLabelsServiceContract = mLabels.getServiceContract();
                    // read mLabels.serviceproviderisaskingformaterialfromyou
                    mLabelsServiceproviderisaskingformaterialfromyou = mLabels.getServiceproviderisaskingformaterialfromyou();
                    // read mLabels.scopeofWork
                    mLabelsScopeofWork = mLabels.getScopeofWork();
                    // read mLabels.approve
                    mLabelsApprove = mLabels.getApprove();
                    // read mLabels.priceUnit
                    mLabelsPriceUnit = mLabels.getPriceUnit();
                    // read mLabels.contract
                    mLabelsContract = mLabels.getContract();
                    // read mLabels.refuseProposal
                    mLabelsRefuseProposal = mLabels.getRefuseProposal();
                    // read mLabels.timeline
                    mLabelsTimeline = mLabels.getTimeline();
                    // read mLabels.milestones
                    mLabelsMilestones = mLabels.getMilestones();
                }
        }
        // Each view receives its string even when that string is null, so clearing the bundle
        // passes null to every label view.
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnApproveProposal, mLabelsApproveProposal);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnRefuseProposal, mLabelsRefuseProposal);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, mLabelsBudget);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, mLabelsPriceUnit);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, mLabelsTimeline);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvApprove, mLabelsApprove);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAskingForMaterial, mLabelsServiceproviderisaskingformaterialfromyou);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvContract, mLabelsContract);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvMilestones, mLabelsMilestones);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvScopeOfWork, mLabelsScopeofWork);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvServiceContract, mLabelsServiceContract);
        }
        // Listeners are attached only on a full invalidation. The callback objects are created
        // once in the constructor and never replaced, so later passes have nothing new to attach.
        if ((dirtyFlags & 0x4L) != 0) {

            this.btnRefuseProposal.setOnClickListener(mCallback13);
            this.tvServiceContract.setOnClickListener(mCallback12);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id given to each callback when it was built: 1 for the tvServiceContract
        // view and 2 for the refuse button.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // mMVendorProfileEstimatesEventHandler
                com.live.poundituser.newActivities.vendorprofileproposaldetail.presenter.VendorProfileProposalDetailEventHandler mMVendorProfileEstimatesEventHandler = this.mMVendorProfileEstimatesEventHandler;
                // mMVendorProfileEstimatesEventHandler != null
                boolean mMVendorProfileEstimatesEventHandlerJavaLangObjectNull = false;

                mMVendorProfileEstimatesEventHandlerJavaLangObjectNull = (mMVendorProfileEstimatesEventHandler) != (null);
                // With no handler set, the click does nothing.
                if (mMVendorProfileEstimatesEventHandlerJavaLangObjectNull) {

                    mMVendorProfileEstimatesEventHandler.onServiceContractClicked(callbackArg_0);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // mMVendorProfileEstimatesEventHandler
                com.live.poundituser.newActivities.vendorprofileproposaldetail.presenter.VendorProfileProposalDetailEventHandler mMVendorProfileEstimatesEventHandler = this.mMVendorProfileEstimatesEventHandler;
                // mMVendorProfileEstimatesEventHandler != null
                boolean mMVendorProfileEstimatesEventHandlerJavaLangObjectNull = false;

                mMVendorProfileEstimatesEventHandlerJavaLangObjectNull = (mMVendorProfileEstimatesEventHandler) != (null);
                if (mMVendorProfileEstimatesEventHandlerJavaLangObjectNull) {

                    mMVendorProfileEstimatesEventHandler.onRefuseProposalClicked(callbackArg_0);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): mMVendorProfileEstimatesEventHandler
        flag 1 (0x2L): mLabels
        flag 2 (0x4L): null
    flag mapping end*/
}
