/*
 * Declares the binding for the outgoing document row. It exposes three views as public fields and
 * holds three bindable inputs (highlight flag, show-date flag, ChatDO) in protected fields that
 * the getters return. Abstract setters leave it to a concrete subclass to record changes and
 * rebind. Every static inflate and bind factory resolves R.layout.item_outgoing_document through
 * ViewDataBinding, using the default component unless one is passed.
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

public abstract class ItemOutgoingDocumentBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivOutgoingDocumentType;

  @NonNull
  public final TextView tvOutgoingDocumentName;

  @NonNull
  public final TextView tvOutgoingDocumentTime;

  /**
   * Written only by the subclass setters; the getter returns it as stored, null included.
   */
  @Bindable
  protected Boolean mIsHighlightedMsg;

  @Bindable
  protected Boolean mShouldShowDate;

  @Bindable
  protected ChatDO mVm;

  /**
   * The subclass passes the views it found in the inflated layout, and they are stored as given.
   */
  protected ItemOutgoingDocumentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivOutgoingDocumentType, TextView tvOutgoingDocumentName,
      TextView tvOutgoingDocumentTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivOutgoingDocumentType = ivOutgoingDocumentType;
    this.tvOutgoingDocumentName = tvOutgoingDocumentName;
    this.tvOutgoingDocumentTime = tvOutgoingDocumentTime;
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

  public abstract void setVm(@Nullable ChatDO vm);

  @Nullable
  public ChatDO getVm() {
    return mVm;
  }

  /**
   * Uses the default component; the deprecated overload below does the inflation.
   */
  @NonNull
  public static ItemOutgoingDocumentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemOutgoingDocumentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemOutgoingDocumentBinding>inflateInternal(inflater, R.layout.item_outgoing_document, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the root view itself.
   */
  @NonNull
  public static ItemOutgoingDocumentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemOutgoingDocumentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemOutgoingDocumentBinding>inflateInternal(inflater, R.layout.item_outgoing_document, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new one.
   */
  public static ItemOutgoingDocumentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemOutgoingDocumentBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemOutgoingDocumentBinding)bind(component, view, R.layout.item_outgoing_document);
  }
}
