/*
 * Exposes the views of fragment_tracker as final fields and offers static factories that either
 * inflate that layout or attach to a view that is already inflated. Every inflate overload ends in
 * inflateInternal with R.layout.fragment_tracker, and every bind overload ends in the base bind
 * with the same layout id, so that id is what ties a concrete binding to this type. The
 * constructor only stores the views a subclass hands it. Since nothing here is bindable, nothing
 * is observed.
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
 * Base type for fragment_tracker (the road-map (tracker) screen): one field per view with an id, no variables.
 */
public abstract class FragmentTrackerBinding extends ViewDataBinding {
  /**
   * Each field is set once in the constructor and never reassigned, so it refers to the same view
   * for the whole life of the binding.
   */
  @NonNull
  public final TextView buttonReset;

  @NonNull
  public final ImageView imgBackBtn;

  @NonNull
  public final RecyclerView trackerRecyclerView;

  @NonNull
  public final TextView txtTracker;

  protected FragmentTrackerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView buttonReset, ImageView imgBackBtn, RecyclerView trackerRecyclerView,
      TextView txtTracker) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonReset = buttonReset;
    this.imgBackBtn = imgBackBtn;
    this.trackerRecyclerView = trackerRecyclerView;
    this.txtTracker = txtTracker;
  }

  @NonNull
  public static FragmentTrackerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component, so callers that never set one get the same result as calling
    // the four-argument form with it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentTrackerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout parameters, and when attachToRoot is true it is also the parent the
    // inflated layout is added to, following LayoutInflater's rules.
    return ViewDataBinding.<FragmentTrackerBinding>inflateInternal(inflater, R.layout.fragment_tracker, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTrackerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentTrackerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and false, so the result is detached and its root carries no parent layout
    // parameters until it is added somewhere.
    return ViewDataBinding.<FragmentTrackerBinding>inflateInternal(inflater, R.layout.fragment_tracker, null, false, component);
  }

  public static FragmentTrackerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTrackerBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the base bind which concrete binding to build for view, and the cast
    // narrows its result to this type.
    return (FragmentTrackerBinding)bind(component, view, R.layout.fragment_tracker);
  }
}
