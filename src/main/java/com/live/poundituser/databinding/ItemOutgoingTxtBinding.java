/*
 * Holds the three views of an outgoing text message row and the three values bound into it. The
 * subclass supplies the setters, which store a value and schedule a rebind, while the getters here
 * only return the stored field. Every static inflate and bind method reaches the same layout
 * resource. The shorter inflate forms pass DataBindingUtil's default component to the longer
 * deprecated forms, and bind does the same for a view that is already inflated.
 */
package com.live.poundituser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.live.poundituser.R;
import com.live.poundituser.activity.chat.model.ChatDO;

/**
 * Base type for item_outgoing_txt: the message text, its time and the read-status icon, with the
 * vm, highlight and show-date variables.
 */
public abstract class ItemOutgoingTxtBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivOutgoingTxtStatus;

  @NonNull
  public final TextView tvOutgoingTxt;

  @NonNull
  public final TextView tvOutgoingTxtTime;

  /**
   * Null until setVm is called, and it is read again on every rebind.
   */
  @Bindable
  protected ChatDO mVm;

  /**
   * safeUnbox reads null as false when the background is picked, so a row with no value set shows
   * the plain background.
   */
  @Bindable
  protected Boolean mIsHighlightedMsg;

  /**
   * Passed on unchanged, null included, to the included date row.
   */
  @Bindable
  protected Boolean mShouldShowDate;

  /**
   * _localFieldCount is how many observable fields the binding watches; the subclass passes 0.
   */
  protected ItemOutgoingTxtBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivOutgoingTxtStatus, TextView tvOutgoingTxt, TextView tvOutgoingTxtTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivOutgoingTxtStatus = ivOutgoingTxtStatus;
    this.tvOutgoingTxt = tvOutgoingTxt;
    this.tvOutgoingTxtTime = tvOutgoingTxtTime;
  }

  public abstract void setVm(@Nullable ChatDO vm);

  @Nullable
  public ChatDO getVm() {
    return mVm;
  }

  public abstract void setIsHighlightedMsg(@Nullable Boolean isHighlightedMsg);

  @Nullable
  public Boolean getIsHighlightedMsg() {
    return mIsHighlightedMsg;
  }

  public abstract void setShouldShowDate(@Nullable Boolean shouldShowDate);

  @Nullable
  public Boolean getShouldShowDate() {
    return mShouldShowDate;
  }

  @NonNull
  public static ItemOutgoingTxtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemOutgoingTxtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemOutgoingTxtBinding>inflateInternal(inflater, R.layout.item_outgoing_txt, root, attachToRoot, component);
  }

  @NonNull
  public static ItemOutgoingTxtBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemOutgoingTxtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root's layout params are not generated against a parent and the
    // view is not attached.
    return ViewDataBinding.<ItemOutgoingTxtBinding>inflateInternal(inflater, R.layout.item_outgoing_txt, null, false, component);
  }

  public static ItemOutgoingTxtBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemOutgoingTxtBinding bind(@NonNull View view, @Nullable Object component) {
    // The view should be the root of an item_outgoing_txt layout, because the result is cast to
    // this type.
    return (ItemOutgoingTxtBinding)bind(component, view, R.layout.item_outgoing_txt);
  }
}
