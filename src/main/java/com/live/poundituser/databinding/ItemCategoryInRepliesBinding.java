/*
 * Exposes ten views of item_category_in_replies as final fields, among them a CheckBox, two
 * CardViews, a nested RecyclerView and a plain View, and provides inflate and bind factories keyed
 * on R.layout.item_category_in_replies. There are no bindable variables, so code using it reads
 * and writes these views directly. A subclass supplies the views by calling the protected
 * constructor in parameter order.
 */
package com.live.poundituser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.live.poundituser.R;

/**
 * Base type for item_category_in_replies: one field per view with an id, no variables.
 */
public abstract class ItemCategoryInRepliesBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox addCategoryImg;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final CardView cardViewNumber;

  @NonNull
  public final ImageView categoryImage;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout lijdcj;

  @NonNull
  public final TextView repliesNum;

  /**
   * A list nested inside this row. Nothing in this type sets its adapter or layout manager.
   */
  @NonNull
  public final RecyclerView subjectTitleRecyclerView;

  @NonNull
  public final TextView txtSavedProposalCategoryName;

  @NonNull
  public final TextView txtTotalReplies;

  /**
   * Parameters are alphabetical by field name, and a subclass must pass each view in exactly this
   * order. Two CardViews and three TextViews share types, so a swapped argument would still
   * compile.
   */
  protected ItemCategoryInRepliesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox addCategoryImg, CardView cardView, CardView cardViewNumber, ImageView categoryImage,
      View divider, LinearLayout lijdcj, TextView repliesNum, RecyclerView subjectTitleRecyclerView,
      TextView txtSavedProposalCategoryName, TextView txtTotalReplies) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addCategoryImg = addCategoryImg;
    this.cardView = cardView;
    this.cardViewNumber = cardViewNumber;
    this.categoryImage = categoryImage;
    this.divider = divider;
    this.lijdcj = lijdcj;
    this.repliesNum = repliesNum;
    this.subjectTitleRecyclerView = subjectTitleRecyclerView;
    this.txtSavedProposalCategoryName = txtSavedProposalCategoryName;
    this.txtTotalReplies = txtTotalReplies;
  }

  @NonNull
  public static ItemCategoryInRepliesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component, so this matches the four-argument form called with it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemCategoryInRepliesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemCategoryInRepliesBinding>inflateInternal(inflater, R.layout.item_category_in_replies, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCategoryInRepliesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemCategoryInRepliesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and false, so the returned row is detached until it is added to a list.
    return ViewDataBinding.<ItemCategoryInRepliesBinding>inflateInternal(inflater, R.layout.item_category_in_replies, null, false, component);
  }

  public static ItemCategoryInRepliesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCategoryInRepliesBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the concrete binding for view, and the cast narrows the result to this
    // type.
    return (ItemCategoryInRepliesBinding)bind(component, view, R.layout.item_category_in_replies);
  }
}
