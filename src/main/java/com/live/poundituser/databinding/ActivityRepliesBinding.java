/*
 * Base binding for activity_replies that holds its back image, replies list and title as final
 * fields, each set once by the constructor. The static inflate methods build the layout through
 * ViewDataBinding.inflateInternal, and the bind methods wrap a view that is already inflated. The
 * overloads without a component pass DataBindingUtil.getDefaultComponent().
 */
package com.live.poundituser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.live.poundituser.R;

/**
 * Base type for activity_replies (the replies screen): one field per view with an id, no variables.
 */
public abstract class ActivityRepliesBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backBtnImg;

  @NonNull
  public final RecyclerView repliesRecyclerView;

  @NonNull
  public final TextView txtTitle;

  protected ActivityRepliesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backBtnImg, RecyclerView repliesRecyclerView, TextView txtTitle) {
    // _localFieldCount is the number of observable fields the subclass tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.backBtnImg = backBtnImg;
    this.repliesRecyclerView = repliesRecyclerView;
    this.txtTitle = txtTitle;
  }

  @NonNull
  public static ActivityRepliesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, the root only supplies layout params and the inflated view is not
    // added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityRepliesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityRepliesBinding>inflateInternal(inflater, R.layout.activity_replies, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRepliesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller has to add the returned root
    // view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityRepliesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityRepliesBinding>inflateInternal(inflater, R.layout.activity_replies, null, false, component);
  }

  public static ActivityRepliesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRepliesBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated activity_replies; the result is cast to this type.
    return (ActivityRepliesBinding)bind(component, view, R.layout.activity_replies);
  }
}
