/*
 * Declares typed handles to the nine views of a reply proposal card in layout
 * item_of_replies_proposal, including a delete button and a delete container, plus static
 * factories to inflate or bind that layout. It defines no bindable variables, so callers fill
 * these views directly through the public fields. The overloads without a component pass
 * DataBindingUtil's default component to the deprecated overloads, which delegate to
 * ViewDataBinding with this layout's resource id.
 */
package com.live.poundituser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.live.poundituser.R;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ItemOfRepliesProposalBinding extends ViewDataBinding {
  /**
   * Every view field is final and assigned once in the constructor, so a binding instance always
   * refers to the same views.
   */
  @NonNull
  public final ImageButton btnDelete;

  @NonNull
  public final CircleImageView companyProfileImage;

  @NonNull
  public final TextView companyTitleTxt;

  @NonNull
  public final TextView createddateText;

  /**
   * proposalCardView and proposalCardViewDelete are distinct containers of the same type, so the
   * subclass must not swap them when passing views.
   */
  @NonNull
  public final RelativeLayout proposalCardView;

  @NonNull
  public final RelativeLayout proposalCardViewDelete;

  @NonNull
  public final TextView proposalCostTxt;

  @NonNull
  public final TextView shortBriefTxt;

  @NonNull
  public final TextView timeEstimationTxt;

  /**
   * Parameters follow the field names alphabetically, not the layout order, and the subclass must
   * pass views in exactly this order.
   */
  protected ItemOfRepliesProposalBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton btnDelete, CircleImageView companyProfileImage, TextView companyTitleTxt,
      TextView createddateText, RelativeLayout proposalCardView,
      RelativeLayout proposalCardViewDelete, TextView proposalCostTxt, TextView shortBriefTxt,
      TextView timeEstimationTxt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDelete = btnDelete;
    this.companyProfileImage = companyProfileImage;
    this.companyTitleTxt = companyTitleTxt;
    this.createddateText = createddateText;
    this.proposalCardView = proposalCardView;
    this.proposalCardViewDelete = proposalCardViewDelete;
    this.proposalCostTxt = proposalCostTxt;
    this.shortBriefTxt = shortBriefTxt;
    this.timeEstimationTxt = timeEstimationTxt;
  }

  @NonNull
  public static ItemOfRepliesProposalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemOfRepliesProposalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ItemOfRepliesProposalBinding>inflateInternal(inflater, R.layout.item_of_replies_proposal, parent, attachToParent, component);
  }

  @NonNull
  public static ItemOfRepliesProposalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemOfRepliesProposalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root has no container layout params until it is added.
    return ViewDataBinding.<ItemOfRepliesProposalBinding>inflateInternal(inflater, R.layout.item_of_replies_proposal, null, false, component);
  }

  public static ItemOfRepliesProposalBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemOfRepliesProposalBinding bind(@NonNull View view, @Nullable Object component) {
    // Attaches to a view already inflated from item_of_replies_proposal instead of inflating a new
    // one.
    return (ItemOfRepliesProposalBinding)bind(component, view, R.layout.item_of_replies_proposal);
  }
}
