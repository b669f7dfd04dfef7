/*
 * Base binding for activity_thank_you that exposes its back image, post image and three text views
 * as final fields, each assigned once by the constructor. inflate creates the layout through
 * inflateInternal and bind wraps a view that is already inflated. The overloads without a
 * component use DataBindingUtil.getDefaultComponent().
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

import com.live.poundituser.R;

/**
 * Base type for activity_thank_you (the thank-you screen shown after a request is sent): one field per view with an id, no variables.
 */
public abstract class ActivityThankYouBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgBackBtn;

  @NonNull
  public final ImageView postImage;

  @NonNull
  public final TextView thankYouMessage;

  @NonNull
  public final TextView txtThankYou;

  @NonNull
  public final TextView txtViewReplies;

  protected ActivityThankYouBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgBackBtn, ImageView postImage, TextView thankYouMessage, TextView txtThankYou,
      TextView txtViewReplies) {
    // _localFieldCount is the count of observable fields the subclass tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.imgBackBtn = imgBackBtn;
    this.postImage = postImage;
    this.thankYouMessage = thankYouMessage;
    this.txtThankYou = txtThankYou;
    this.txtViewReplies = txtViewReplies;
  }

  @NonNull
  public static ActivityThankYouBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root is used only for layout params and the inflated view is not
    // added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityThankYouBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityThankYouBinding>inflateInternal(inflater, R.layout.activity_thank_you, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityThankYouBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add the returned root
    // itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityThankYouBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityThankYouBinding>inflateInternal(inflater, R.layout.activity_thank_you, null, false, component);
  }

  public static ActivityThankYouBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityThankYouBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated activity_thank_you; the result is cast to this
    // type.
    return (ActivityThankYouBinding)bind(component, view, R.layout.activity_thank_you);
  }
}
