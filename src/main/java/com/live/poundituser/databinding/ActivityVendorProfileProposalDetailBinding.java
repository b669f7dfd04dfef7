/*
 * Declares the typed view holder for the proposal detail layout. It keeps final references to
 * nineteen of the layout's views and two bindable variables, an event handler and a label bundle.
 * The setters for those variables are abstract, so a concrete subclass records each change and
 * refreshes the views. Callers get an instance from the static inflate methods, which build the
 * layout, or from the bind methods, which wrap a view already inflated from it. Every route ends
 * in the library's inflateInternal or bind call with the same layout resource.
 */
package com.live.poundituser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.live.poundituser.R;
import com.live.poundituser.model.GetLabelListResponse;
import com.live.poundituser.newActivities.vendorprofileproposaldetail.presenter.VendorProfileProposalDetailEventHandler;

/**
 * Abstract so a concrete subclass can supply the rebinding logic, while the public final fields
 * give callers direct, cast-free access to each identified view.
 */
public abstract class ActivityVendorProfileProposalDetailBinding extends ViewDataBinding {
  @NonNull
  public final Button btnApproveProposal;

  @NonNull
  public final Button btnRefuseProposal;

  @NonNull
  public final CardView cardViewAboutProposal;

  @NonNull
  public final AppCompatCheckBox cbAcceptContract;

  @NonNull
  public final ConstraintLayout clApproveServiceContract;

  /**
   * Held as a plain View, so a caller must cast it before using any method of a more specific
   * type.
   */
  @NonNull
  public final View commonLayout;

  @NonNull
  public final RecyclerView rvMilestonesList;

  @NonNull
  public final TextView tvApprove;

  @NonNull
  public final TextView tvAskingForMaterial;

  @NonNull
  public final TextView tvContract;

  @NonNull
  public final TextView tvContractInfo;

  @NonNull
  public final TextView tvCreatedDate;

  @NonNull
  public final TextView tvDurationValue;

  @NonNull
  public final TextView tvEstimateCost;

  @NonNull
  public final TextView tvMilestones;

  @NonNull
  public final TextView tvProjectname;

  @NonNull
  public final TextView tvScopeOfWork;

  @NonNull
  public final TextView tvScopeOfWorkInfo;

  @NonNull
  public final TextView tvServiceContract;

  /**
   * The getter returns this field as it is, which is null until a handler is set.
   */
  @Bindable
  protected VendorProfileProposalDetailEventHandler mMVendorProfileEstimatesEventHandler;

  /**
   * Source of every label string the layout shows; while it is null, a rebind passes null to each
   * label view.
   */
  @Bindable
  protected GetLabelListResponse.DataBean mMLabels;

  /**
   * _localFieldCount is the number of observable fields the base class tracks. Each view argument
   * is stored as given, so a subclass must pass the views in exactly this parameter order.
   */
  protected ActivityVendorProfileProposalDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnApproveProposal, Button btnRefuseProposal,
      CardView cardViewAboutProposal, AppCompatCheckBox cbAcceptContract,
      ConstraintLayout clApproveServiceContract, View commonLayout, RecyclerView rvMilestonesList,
      TextView tvApprove, TextView tvAskingForMaterial, TextView tvContract, TextView tvContractInfo,
      TextView tvCreatedDate, TextView tvDurationValue, TextView tvEstimateCost,
      TextView tvMilestones, TextView tvProjectname, TextView tvScopeOfWork,
      TextView tvScopeOfWorkInfo, TextView tvServiceContract) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnApproveProposal = btnApproveProposal;
    this.btnRefuseProposal = btnRefuseProposal;
    this.cardViewAboutProposal = cardViewAboutProposal;
    this.cbAcceptContract = cbAcceptContract;
    this.clApproveServiceContract = clApproveServiceContract;
    this.commonLayout = commonLayout;
    this.rvMilestonesList = rvMilestonesList;
    this.tvApprove = tvApprove;
    this.tvAskingForMaterial = tvAskingForMaterial;
    this.tvContract = tvContract;
    this.tvContractInfo = tvContractInfo;
    this.tvCreatedDate = tvCreatedDate;
    this.tvDurationValue = tvDurationValue;
    this.tvEstimateCost = tvEstimateCost;
    this.tvMilestones = tvMilestones;
    this.tvProjectname = tvProjectname;
    this.tvScopeOfWork = tvScopeOfWork;
    this.tvScopeOfWorkInfo = tvScopeOfWorkInfo;
    this.tvServiceContract = tvServiceContract;
  }

  /**
   * In the implementation shown, this stores the handler, sets a dirty bit, notifies listeners of
   * the property change and requests a rebind.
   */
  public abstract void setMVendorProfileEstimatesEventHandler(
      @Nullable VendorProfileProposalDetailEventHandler mVendorProfileEstimatesEventHandler);

  @Nullable
  public VendorProfileProposalDetailEventHandler getMVendorProfileEstimatesEventHandler() {
    return mMVendorProfileEstimatesEventHandler;
  }

  public abstract void setMLabels(@Nullable GetLabelListResponse.DataBean mLabels);

  @Nullable
  public GetLabelListResponse.DataBean getMLabels() {
    return mMLabels;
  }

  @NonNull
  public static ActivityVendorProfileProposalDetailBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the application-wide default binding component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityVendorProfileProposalDetailBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // inflateInternal inflates the layout resource and returns its binding. With attachToRoot true
    // the view is added to root; otherwise root only supplies layout parameters.
    return ViewDataBinding.<ActivityVendorProfileProposalDetailBinding>inflateInternal(inflater, R.layout.activity_vendor_profile_proposal_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityVendorProfileProposalDetailBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityVendorProfileProposalDetailBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes no parent and no attachment, so the caller must place getRoot() into a view hierarchy
    // itself.
    return ViewDataBinding.<ActivityVendorProfileProposalDetailBinding>inflateInternal(inflater, R.layout.activity_vendor_profile_proposal_detail, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from this layout instead of inflating a new one.
   */
  public static ActivityVendorProfileProposalDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityVendorProfileProposalDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind returns a general binding, so this cast holds only if view came from the
    // proposal detail layout.
    return (ActivityVendorProfileProposalDetailBinding)bind(component, view, R.layout.activity_vendor_profile_proposal_detail);
  }
}
