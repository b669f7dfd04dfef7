/*
 * Declares the views of one tracker step row as public final fields. It also offers the static
 * inflate and bind entry points, which produce a binding for R.layout.item_tracker_screen. Every
 * path ends in ViewDataBinding.inflateInternal or bind with that layout id, and the library then
 * builds the concrete subclass. The object comes back already holding all eleven views, which are
 * @NonNull because the subclass fills each one from the layout by id.
 */
package com.live.poundituser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.live.poundituser.R;

/**
 * Base type for item_tracker_screen (one road-map step): one field per view with an id, no variables.
 */
public abstract class ItemTrackerScreenBinding extends ViewDataBinding {
  @NonNull
  public final TextView bottomLine;

  @NonNull
  public final LinearLayout layoutSelectedCategoryNameLeft;

  @NonNull
  public final LinearLayout layoutSelectedCategoryNameRight;

  @NonNull
  public final LinearLayout selectedTrackerCategoryLayout;

  @NonNull
  public final TextView topLine;

  @NonNull
  public final TextView trackerCircle;

  @NonNull
  public final LinearLayout trackerStatusLayout;

  @NonNull
  public final TextView txtCategoryNameLeft;

  @NonNull
  public final TextView txtCategoryNameRight;

  @NonNull
  public final TextView txtSelectedCategoryNameLeft;

  @NonNull
  public final TextView txtSelectedCategoryNameRight;

  /**
   * _localFieldCount tells the base class how many observable fields to track;
   * ItemTrackerScreenBindingImpl passes 0. Views arrive in alphabetical field order, and a
   * subclass must match it argument by argument. Several arguments share a type, so a swap would
   * still compile but would wire the wrong view.
   */
  protected ItemTrackerScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView bottomLine, LinearLayout layoutSelectedCategoryNameLeft,
      LinearLayout layoutSelectedCategoryNameRight, LinearLayout selectedTrackerCategoryLayout,
      TextView topLine, TextView trackerCircle, LinearLayout trackerStatusLayout,
      TextView txtCategoryNameLeft, TextView txtCategoryNameRight,
      TextView txtSelectedCategoryNameLeft, TextView txtSelectedCategoryNameRight) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomLine = bottomLine;
    this.layoutSelectedCategoryNameLeft = layoutSelectedCategoryNameLeft;
    this.layoutSelectedCategoryNameRight = layoutSelectedCategoryNameRight;
    this.selectedTrackerCategoryLayout = selectedTrackerCategoryLayout;
    this.topLine = topLine;
    this.trackerCircle = trackerCircle;
    this.trackerStatusLayout = trackerStatusLayout;
    this.txtCategoryNameLeft = txtCategoryNameLeft;
    this.txtCategoryNameRight = txtCategoryNameRight;
    this.txtSelectedCategoryNameLeft = txtSelectedCategoryNameLeft;
    this.txtSelectedCategoryNameRight = txtSelectedCategoryNameRight;
  }

  /**
   * Inflates under root with the default DataBindingComponent. With attachToRoot false, root only
   * supplies layout params, and the caller is left to attach the row.
   */
  @NonNull
  public static ItemTrackerScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is typed Object here and passed on unchecked; the non-deprecated overloads
   * supply DataBindingUtil's default instead.
   */
  @Deprecated
  @NonNull
  public static ItemTrackerScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemTrackerScreenBinding>inflateInternal(inflater, R.layout.item_tracker_screen, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent. The row gets no layout params from a parent, so its root-level
   * layout_ attributes have no effect until it is added to a container.
   */
  @NonNull
  public static ItemTrackerScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemTrackerScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemTrackerScreenBinding>inflateInternal(inflater, R.layout.item_tracker_screen, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from item_tracker_screen, using the default component,
   * instead of inflating a new one.
   */
  public static ItemTrackerScreenBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemTrackerScreenBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemTrackerScreenBinding)bind(component, view, R.layout.item_tracker_screen);
  }
}
