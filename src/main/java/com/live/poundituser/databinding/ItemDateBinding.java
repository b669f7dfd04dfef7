/*
 * Declares the date-header row of item_date: one TextView plus two bindable inputs, a ChatDO model
 * and a nullable Boolean that says whether the date should be shown. Subclasses implement both
 * setters, while the getters return the stored values. The static factories inflate or bind
 * R.layout.item_date and fall back to DataBindingUtil.getDefaultComponent() when no component is
 * given.
 */
package com.live.poundituser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.live.poundituser.R;
import com.live.poundituser.activity.chat.model.ChatDO;

public abstract class ItemDateBinding extends ViewDataBinding {
  @androidx.annotation.NonNull
  public final TextView tvDate;

  @Bindable
  protected ChatDO mVm;

  /**
   * It is a boxed Boolean, so besides true and false it can be null before a value is set.
   */
  @Bindable
  protected Boolean mShouldShowDate;

  /**
   * Only the date TextView is exposed as a field.
   */
  protected ItemDateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvDate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvDate = tvDate;
  }

  /**
   * Implementations are expected to store the model and schedule a rebind.
   */
  public abstract void setVm(@Nullable ChatDO vm);

  @Nullable
  public ChatDO getVm() {
    return mVm;
  }

  /**
   * Null is allowed, so implementations must handle an unset flag.
   */
  public abstract void setShouldShowDate(@Nullable Boolean shouldShowDate);

  @Nullable
  public Boolean getShouldShowDate() {
    // Returns the last value passed to setShouldShowDate, or null.
    return mShouldShowDate;
  }

  @androidx.annotation.NonNull
  public static ItemDateBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @androidx.annotation.NonNull
  public static ItemDateBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot,
      @androidx.annotation.Nullable Object component) {
    // The parent receives the view only when attachToRoot is true.
    return ViewDataBinding.<ItemDateBinding>inflateInternal(inflater, R.layout.item_date, root, attachToRoot, component);
  }

  @androidx.annotation.NonNull
  public static ItemDateBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @androidx.annotation.NonNull
  public static ItemDateBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable Object component) {
    // Inflates without a parent, leaving placement to the caller.
    return ViewDataBinding.<ItemDateBinding>inflateInternal(inflater, R.layout.item_date, null, false, component);
  }

  public static ItemDateBinding bind(@androidx.annotation.NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDateBinding bind(@androidx.annotation.NonNull View view,
      @androidx.annotation.Nullable Object component) {
    // The cast holds only for views inflated from item_date.
    return (ItemDateBinding)bind(component, view, R.layout.item_date);
  }
}
