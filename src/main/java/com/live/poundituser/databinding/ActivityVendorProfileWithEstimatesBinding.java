/*
 * Declares the typed view holder for the vendor profile with estimates layout. It keeps final
 * references to twelve of the layout's views and one bindable event handler. The handler's setter
 * is abstract, left to a concrete subclass. Instances come from the static inflate methods, which
 * build the layout, or from bind, which wraps an already inflated view. Each route ends in the
 * library's inflateInternal or bind call with the same layout resource.
 */
package com.live.poundituser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.live.poundituser.R;
import com.live.poundituser.newActivities.vendorprofileestimatesdetail.presenter.VendorProfileEstimateEventHandler;

public abstract class ActivityVendorProfileWithEstimatesBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardViewEstimation;

  @NonNull
  public final CardView cardViewQuestions;

  @NonNull
  public final ConstraintLayout clMainContainer;

  @NonNull
  public final View commonLayout;

  @NonNull
  public final RecyclerView rvVendorQuestionAnswerList;

  @NonNull
  public final RecyclerView rvWorkSamplesList;

  @NonNull
  public final TextView tvCreatedDate;

  @NonNull
  public final TextView tvDurationValue;

  @NonNull
  public final TextView tvEstimateCost;

  @NonNull
  public final TextView tvEstimates;

  /**
   * Although its name has a tv prefix, this field is a Button, so Button methods are available
   * without a cast.
   */
  @NonNull
  public final Button tvStartChat;

  @NonNull
  public final TextView tvWorkSamples;

  /**
   * The getter returns this field as it is, which is null until a handler is set.
   */
  @Bindable
  protected VendorProfileEstimateEventHandler mMVendorProfileEstimatesEventHandler;

  /**
   * View arguments are stored in the order given, so a subclass must pass them in this parameter
   * order, or fields end up pointing at the wrong views.
   */
  protected ActivityVendorProfileWithEstimatesBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CardView cardViewEstimation, CardView cardViewQuestions,
      ConstraintLayout clMainContainer, View commonLayout, RecyclerView rvVendorQuestionAnswerList,
      RecyclerView rvWorkSamplesList, TextView tvCreatedDate, TextView tvDurationValue,
      TextView tvEstimateCost, TextView tvEstimates, Button tvStartChat, TextView tvWorkSamples) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardViewEstimation = cardViewEstimation;
    this.cardViewQuestions = cardViewQuestions;
    this.clMainContainer = clMainContainer;
    this.commonLayout = commonLayout;
    this.rvVendorQuestionAnswerList = rvVendorQuestionAnswerList;
    this.rvWorkSamplesList = rvWorkSamplesList;
    this.tvCreatedDate = tvCreatedDate;
    this.tvDurationValue = tvDurationValue;
    this.tvEstimateCost = tvEstimateCost;
    this.tvEstimates = tvEstimates;
    this.tvStartChat = tvStartChat;
    this.tvWorkSamples = tvWorkSamples;
  }

  /**
   * Left abstract, so how a change is recorded and the views refreshed is up to the concrete
   * subclass.
   */
  public abstract void setMVendorProfileEstimatesEventHandler(
      @Nullable VendorProfileEstimateEventHandler mVendorProfileEstimatesEventHandler);

  @Nullable
  public VendorProfileEstimateEventHandler getMVendorProfileEstimatesEventHandler() {
    return mMVendorProfileEstimatesEventHandler;
  }

  @NonNull
  public static ActivityVendorProfileWithEstimatesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the application-wide default binding component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityVendorProfileWithEstimatesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root; otherwise root only supplies
    // layout parameters.
    return ViewDataBinding.<ActivityVendorProfileWithEstimatesBinding>inflateInternal(inflater, R.layout.activity_vendor_profile_with_estimates, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityVendorProfileWithEstimatesBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityVendorProfileWithEstimatesBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes no parent and no attachment, so the caller must add getRoot() to a view hierarchy
    // itself.
    return ViewDataBinding.<ActivityVendorProfileWithEstimatesBinding>inflateInternal(inflater, R.layout.activity_vendor_profile_with_estimates, null, false, component);
  }

  public static ActivityVendorProfileWithEstimatesBinding bind(@NonNull View view) {
    // Wraps a view that was already inflated from this layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityVendorProfileWithEstimatesBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only if view was inflated from the vendor profile with estimates layout.
    return (ActivityVendorProfileWithEstimatesBinding)bind(component, view, R.layout.activity_vendor_profile_with_estimates);
  }
}
