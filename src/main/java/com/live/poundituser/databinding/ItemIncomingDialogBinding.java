/*
 * Declares four nullable bindable inputs for the incoming dialog row (language flag, highlight
 * flag, date flag and ChatDO) with plain getters that return them as stored. The setters are left
 * abstract for a subclass, and no view fields are declared. The static factories follow one
 * pattern: the overloads without a component pass DataBindingUtil.getDefaultComponent(), and every
 * path uses R.layout.item_incoming_dialog.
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

public abstract class ItemIncomingDialogBinding extends ViewDataBinding {
  // variables
  @Bindable
  protected Boolean mIsEng;
  
  @Bindable
  protected Boolean mIsHighlightedMsg;
  
  @Bindable
  protected Boolean mShouldShowDate;
  
  @Bindable
  protected ChatDO mVm;

    // getters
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
  
  /**
   * Only forwards to ViewDataBinding; the local field count passes through unchanged.
   */
  protected ItemIncomingDialogBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
  
  public abstract void setIsEng(@Nullable Boolean isEng);
  
  public abstract void setIsHighlightedMsg(@Nullable Boolean isHighlightedMsg);
  
  public abstract void setShouldShowDate(@Nullable Boolean shouldShowDate);
  
  public abstract void setVm(@Nullable ChatDO vm);
  
  
  @NonNull
  public static ItemIncomingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemIncomingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // With attachToRoot true, the inflated view is added to root, as with LayoutInflater.
    return ViewDataBinding.<ItemIncomingDialogBinding>inflateInternal(inflater, R.layout.item_incoming_dialog, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ItemIncomingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemIncomingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // A null root and false mean the layout is inflated without parent layout params and stays
    // unattached.
    return ViewDataBinding.<ItemIncomingDialogBinding>inflateInternal(inflater, R.layout.item_incoming_dialog, null, false, bindingComponent);
  }

  public static ItemIncomingDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemIncomingDialogBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // Looks up the binding for an existing view by the item_incoming_dialog layout id and casts it
    // to this type.
    return (ItemIncomingDialogBinding)bind(bindingComponent, view, R.layout.item_incoming_dialog);
  }
}
