/*
 * Declares typed handles to the seven views of the non-swipe reply proposal card in layout
 * item_of_replies_proposal_without_swipe, plus static factories to inflate or bind it. Compared
 * with ItemOfRepliesProposalBinding, it has no delete button or delete container. It declares no
 * bindable variables, so views are filled through the public fields. The overloads without a
 * component pass DataBindingUtil's default component to the deprecated overloads, which delegate
 * to ViewDataBinding with this layout's resource id.
 */
package com.live.poundituser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.live.poundituser.R;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ItemOfRepliesProposalWithoutSwipeBinding extends ViewDataBinding {
  @NonNull
  public final CircleImageView companyProfileImage;

  @NonNull
  public final TextView companyTitleTxt;

  @NonNull
  public final TextView createddateText;

  @NonNull
  public final RelativeLayout proposalCardView;

  @NonNull
  public final TextView proposalCostTxt;

  @NonNull
  public final TextView shortBriefTxt;

  @NonNull
  public final TextView timeEstimationTxt;

  /**
   * Parameters follow the field names alphabetically, and a subclass must pass its located views
   * in exactly this order.
   */
  protected ItemOfRepliesProposalWithoutSwipeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CircleImageView companyProfileImage, TextView companyTitleTxt,
      TextView createddateText, RelativeLayout proposalCardView, TextView proposalCostTxt,
      TextView shortBriefTxt, TextView timeEstimationTxt) {
    super(_bindingComponent, _root, _localFieldCount);
    // Each view is stored once in a final field, so the handles cannot be re-pointed later.
    this.companyProfileImage = companyProfileImage;
    this.companyTitleTxt = companyTitleTxt;
    this.createddateText = createddateText;
    this.proposalCardView = proposalCardView;
    this.proposalCostTxt = proposalCostTxt;
    this.shortBriefTxt = shortBriefTxt;
    this.timeEstimationTxt = timeEstimationTxt;
  }

  @NonNull
  public static ItemOfRepliesProposalWithoutSwipeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null; when it is given, it supplies layout params even if attachToParent is
    // false.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemOfRepliesProposalWithoutSwipeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ItemOfRepliesProposalWithoutSwipeBinding>inflateInternal(inflater, R.layout.item_of_replies_proposal_without_swipe, parent, attachToParent, component);
  }

  @NonNull
  public static ItemOfRepliesProposalWithoutSwipeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemOfRepliesProposalWithoutSwipeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root has no container layout params until it is added.
    return ViewDataBinding.<ItemOfRepliesProposalWithoutSwipeBinding>inflateInternal(inflater, R.layout.item_of_replies_proposal_without_swipe, null, false, component);
  }

  public static ItemOfRepliesProposalWithoutSwipeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemOfRepliesProposalWithoutSwipeBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Attaches to a view already inflated from item_of_replies_proposal_without_swipe rather than
    // inflating a new one.
    return (ItemOfRepliesProposalWithoutSwipeBinding)bind(component, view, R.layout.item_of_replies_proposal_without_swipe);
  }
}
