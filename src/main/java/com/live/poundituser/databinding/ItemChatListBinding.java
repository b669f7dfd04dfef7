/*
 * Declares the typed views of the chat-list row, including a SwipeRevealLayout container with
 * delete and foreground panels, and holds the bindable ChatHeadDO model the row displays. Callers
 * inflate or bind through the static factories, then pass a model to setVm; the concrete subclass
 * stores it and schedules a rebind, and getVm reads the stored value back. Factories without a
 * component argument use DataBindingUtil.getDefaultComponent().
 */
package com.live.poundituser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.chauthai.swipereveallayout.SwipeRevealLayout;
import com.live.poundituser.R;
import com.live.poundituser.activity.chat.model.ChatHeadDO;
import com.live.poundituser.customviews.circularimageview.CircularImageView;

public abstract class ItemChatListBinding extends ViewDataBinding {
  @androidx.annotation.NonNull
  public final LinearLayoutCompat foregroundContainer;

  @androidx.annotation.NonNull
  public final CircularImageView ivAvatar;

  @androidx.annotation.NonNull
  public final AppCompatImageView ivImageType;

  @androidx.annotation.NonNull
  public final LinearLayoutCompat llDeleteChatContainer;

  @androidx.annotation.NonNull
  public final LinearLayoutCompat llNewMessage;

  @androidx.annotation.NonNull
  public final SwipeRevealLayout swipeContainer;

  @androidx.annotation.NonNull
  public final TextView tvChatTitle;

  @androidx.annotation.NonNull
  public final TextView tvLastMsgTimeStamp;

  @androidx.annotation.NonNull
  public final TextView tvMsg;

  @androidx.annotation.NonNull
  public final TextView tvUnReadCount;

  @Bindable
  protected ChatHeadDO mVm;

  /**
   * Ten views arrive already resolved, and this parameter order fixes the order in which a
   * subclass must pass them.
   */
  protected ItemChatListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayoutCompat foregroundContainer, CircularImageView ivAvatar,
      AppCompatImageView ivImageType, LinearLayoutCompat llDeleteChatContainer,
      LinearLayoutCompat llNewMessage, SwipeRevealLayout swipeContainer, TextView tvChatTitle,
      TextView tvLastMsgTimeStamp, TextView tvMsg, TextView tvUnReadCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.foregroundContainer = foregroundContainer;
    this.ivAvatar = ivAvatar;
    this.ivImageType = ivImageType;
    this.llDeleteChatContainer = llDeleteChatContainer;
    this.llNewMessage = llNewMessage;
    this.swipeContainer = swipeContainer;
    this.tvChatTitle = tvChatTitle;
    this.tvLastMsgTimeStamp = tvLastMsgTimeStamp;
    this.tvMsg = tvMsg;
    this.tvUnReadCount = tvUnReadCount;
  }

  /**
   * Implementations store the model, mark it dirty and request a rebind, and null is accepted.
   */
  public abstract void setVm(@Nullable ChatHeadDO vm);

  @Nullable
  public ChatHeadDO getVm() {
    // Returns the last value given to setVm, or null if none was given.
    return mVm;
  }

  @androidx.annotation.NonNull
  public static ItemChatListBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @androidx.annotation.NonNull
  public static ItemChatListBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot,
      @androidx.annotation.Nullable Object component) {
    // Inflates item_chat_list with an optional parent; the parent gets the view only when
    // attachToRoot is true.
    return ViewDataBinding.<ItemChatListBinding>inflateInternal(inflater, R.layout.item_chat_list, root, attachToRoot, component);
  }

  @androidx.annotation.NonNull
  public static ItemChatListBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @androidx.annotation.NonNull
  public static ItemChatListBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable Object component) {
    // Inflates with no parent and without attaching, leaving placement in a list to the caller.
    return ViewDataBinding.<ItemChatListBinding>inflateInternal(inflater, R.layout.item_chat_list, null, false, component);
  }

  public static ItemChatListBinding bind(@androidx.annotation.NonNull View view) {
    // Wraps a view already inflated from item_chat_list, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemChatListBinding bind(@androidx.annotation.NonNull View view,
      @androidx.annotation.Nullable Object component) {
    // The cast holds only for views inflated from item_chat_list.
    return (ItemChatListBinding)bind(component, view, R.layout.item_chat_list);
  }
}
