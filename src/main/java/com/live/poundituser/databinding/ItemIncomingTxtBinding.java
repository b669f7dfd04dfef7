/*
 * Declares the typed view handles and bindable inputs for an incoming text chat row, plus static
 * factories that inflate or attach layout item_incoming_txt. Subclasses implement the three
 * setters, and the getters return the protected fields those setters write. The overloads without
 * a component pass DataBindingUtil's default component to the deprecated overloads, which delegate
 * to ViewDataBinding with this layout's resource id.
 */
package com.live.poundituser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.live.poundituser.R;
import com.live.poundituser.activity.chat.model.ChatDO;

public abstract class ItemIncomingTxtBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvIncomingTxt;

  @NonNull
  public final TextView tvIncomingTxtTime;

  @NonNull
  public final TextView tvSenderUserName;

  @Bindable
  protected ChatDO mVm;

  @Bindable
  protected Boolean mIsHighlightedMsg;

  @Bindable
  protected Boolean mShouldShowDate;

  /**
   * The three views arrive already located by the subclass; _localFieldCount is the number of
   * observable fields that subclass tracks.
   */
  protected ItemIncomingTxtBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvIncomingTxt, TextView tvIncomingTxtTime, TextView tvSenderUserName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvIncomingTxt = tvIncomingTxt;
    this.tvIncomingTxtTime = tvIncomingTxtTime;
    this.tvSenderUserName = tvSenderUserName;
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
  public static ItemIncomingTxtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemIncomingTxtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ItemIncomingTxtBinding>inflateInternal(inflater, R.layout.item_incoming_txt, parent, attachToParent, component);
  }

  @NonNull
  public static ItemIncomingTxtBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemIncomingTxtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root gets no container layout params until it is added
    // somewhere.
    return ViewDataBinding.<ItemIncomingTxtBinding>inflateInternal(inflater, R.layout.item_incoming_txt, null, false, component);
  }

  public static ItemIncomingTxtBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemIncomingTxtBinding bind(@NonNull View view, @Nullable Object component) {
    // Attaches to a view already inflated from item_incoming_txt rather than inflating a new one.
    return (ItemIncomingTxtBinding)bind(component, view, R.layout.item_incoming_txt);
  }
}
