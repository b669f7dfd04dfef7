/*
 * Exposes cardContainer, ivIcon and tvMessage as final fields, plus two bindable values: vm of
 * type ChatDO and shouldShowDate of type Boolean. The setters are abstract, so the concrete
 * binding can store a value, mark it dirty and schedule a rebind in one step, while the getters
 * only return the stored field. The inflate and bind factories all key on R.layout.item_call_card
 * and end in inflateInternal or the base bind.
 */
package com.live.poundituser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.live.poundituser.R;
import com.live.poundituser.activity.chat.model.ChatDO;

/**
 * Base type for item_call_card: the call card, its icon and text, with the vm and show-date
 * variables (the holder writes the card itself).
 */
public abstract class ItemCallCardBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardContainer;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvMessage;

  /**
   * Protected so that the concrete setter can store into it. getVm only reads it and returns null
   * until a value is set.
   */
  @Bindable
  protected ChatDO mVm;

  /**
   * Boxed, so it holds null as well as true or false, and a null is stored and returned as is.
   */
  @Bindable
  protected Boolean mShouldShowDate;

  protected ItemCallCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardContainer, ImageView ivIcon, TextView tvMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardContainer = cardContainer;
    this.ivIcon = ivIcon;
    this.tvMessage = tvMessage;
  }

  /**
   * Left abstract so the subclass pairs the store with its dirty-bit bookkeeping. Writing mVm
   * directly would not schedule a rebind.
   */
  public abstract void setVm(@Nullable ChatDO vm);

  @Nullable
  public ChatDO getVm() {
    return mVm;
  }

  public abstract void setShouldShowDate(@Nullable Boolean shouldShowDate);

  @Nullable
  public Boolean getShouldShowDate() {
    return mShouldShowDate;
  }

  @NonNull
  public static ItemCallCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component, so this matches the four-argument form called with it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemCallCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemCallCardBinding>inflateInternal(inflater, R.layout.item_call_card, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCallCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemCallCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and false, so the returned row is detached until an adapter or caller adds
    // it to a parent.
    return ViewDataBinding.<ItemCallCardBinding>inflateInternal(inflater, R.layout.item_call_card, null, false, component);
  }

  public static ItemCallCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCallCardBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the concrete binding for view, and the cast narrows the result to this
    // type.
    return (ItemCallCardBinding)bind(component, view, R.layout.item_call_card);
  }
}
