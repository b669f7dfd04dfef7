/*
 * Declares the binding for the outgoing image row. It exposes two image views and a time text as
 * public fields and keeps two bindable inputs (show-date flag and ChatDO) in protected fields
 * behind getters. Abstract setters are left for a concrete subclass to implement. Every inflate
 * and bind factory resolves R.layout.item_outgoing_image through ViewDataBinding, with the default
 * component unless one is passed.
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

public abstract class ItemOutgoingImageBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivOutgoingImage;

  @NonNull
  public final AppCompatImageView ivOutgoingImageGif;

  @NonNull
  public final TextView tvOutgoingAudioTime;

  /**
   * Set only through the subclass's setShouldShowDate; the getter returns it as stored, null
   * included.
   */
  @Bindable
  protected Boolean mShouldShowDate;

  @Bindable
  protected ChatDO mVm;

  /**
   * The views are supplied by the subclass from the inflated layout and kept for direct access by
   * callers.
   */
  protected ItemOutgoingImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivOutgoingImage, AppCompatImageView ivOutgoingImageGif,
      TextView tvOutgoingAudioTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivOutgoingImage = ivOutgoingImage;
    this.ivOutgoingImageGif = ivOutgoingImageGif;
    this.tvOutgoingAudioTime = tvOutgoingAudioTime;
  }

  public abstract void setShouldShowDate(@Nullable Boolean shouldShowDate);

  @Nullable
  public Boolean getShouldShowDate() {
    return mShouldShowDate;
  }

  public abstract void setVm(@Nullable ChatDO vm);

  @Nullable
  public ChatDO getVm() {
    return mVm;
  }

  /**
   * attachToRoot decides whether the new root view is added to root; the deprecated overload does
   * the inflation.
   */
  @NonNull
  public static ItemOutgoingImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemOutgoingImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemOutgoingImageBinding>inflateInternal(inflater, R.layout.item_outgoing_image, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching.
   */
  @NonNull
  public static ItemOutgoingImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemOutgoingImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemOutgoingImageBinding>inflateInternal(inflater, R.layout.item_outgoing_image, null, false, component);
  }

  /**
   * Binds an existing view of this layout using the default component.
   */
  public static ItemOutgoingImageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemOutgoingImageBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemOutgoingImageBinding)bind(component, view, R.layout.item_outgoing_image);
  }
}
