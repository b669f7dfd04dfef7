/*
 * Abstract base binding for the outgoing dialog message layout. It exposes no view fields and
 * holds four bindable variables: the message model plus Boolean switches for language,
 * highlighting and date display. A subclass supplies the setters; the getters return the last
 * stored value or null. The inflate and bind methods tie an instance to item_outgoing_dialog, with
 * the short forms supplying the default binding component.
 */
package com.live.poundituser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.live.poundituser.R;
import com.live.poundituser.activity.chat.model.ChatDO;

public abstract class ItemOutgoingDialogBinding extends ViewDataBinding {
  /**
   * Null until set; no default is given here, so any reader must handle null.
   */
  @Bindable
  protected Boolean mIsEng;

  @Bindable
  protected Boolean mIsHighlightedMsg;

  @Bindable
  protected Boolean mShouldShowDate;

  @Bindable
  protected ChatDO mVm;

  /**
   * No view references are passed or stored, so callers reach the views only through the root.
   */
  protected ItemOutgoingDialogBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Only declared here; the storing and rebind logic lives in the implementing subclass.
   */
  public abstract void setIsEng(@Nullable Boolean isEng);

  public abstract void setIsHighlightedMsg(@Nullable Boolean isHighlightedMsg);

  public abstract void setShouldShowDate(@Nullable Boolean shouldShowDate);

  public abstract void setVm(@Nullable ChatDO vm);

  @Nullable
  public ChatDO getVm() {
    return mVm;
  }

  @Nullable
  public Boolean getIsHighlightedMsg() {
    return mIsHighlightedMsg;
  }

  @Nullable
  public Boolean getShouldShowDate() {
    return mShouldShowDate;
  }

  @Nullable
  public Boolean getIsEng() {
    return mIsEng;
  }

  @NonNull
  public static ItemOutgoingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemOutgoingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemOutgoingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates item_outgoing_dialog and returns its binding; with attachToRoot false, root still
    // supplies layout parameters but the view is not added to it.
    return ViewDataBinding.<ItemOutgoingDialogBinding>inflateInternal(inflater, R.layout.item_outgoing_dialog, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemOutgoingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root view is neither attached nor given container layout parameters.
    return ViewDataBinding.<ItemOutgoingDialogBinding>inflateInternal(inflater, R.layout.item_outgoing_dialog, null, false, component);
  }

  public static ItemOutgoingDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemOutgoingDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from item_outgoing_dialog.
    return (ItemOutgoingDialogBinding)bind(component, view, R.layout.item_outgoing_dialog);
  }
}
