/*
 * Exposes six views of fragment_vendors as final fields: the back and category images, the title,
 * category-name and no-data texts, and the company-name list. Static factories either inflate the
 * layout or attach to a view that already exists. All inflate overloads reach inflateInternal with
 * R.layout.fragment_vendors, and both bind overloads pass that id to the base bind. No variables
 * exist, so callers read and write these views directly.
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
 * Base type for fragment_vendors (the vendor list of a category): one field per view with an id, no variables.
 */
public abstract class FragmentVendorsBinding extends ViewDataBinding {
  /**
   * All six fields are final and are set only in the constructor, in the order of its parameters,
   * which is alphabetical by field name.
   */
  @NonNull
  public final ImageView backBtnImg;

  @NonNull
  public final ImageView categoryImage;

  @NonNull
  public final RecyclerView recyclerViewCompanyName;

  @NonNull
  public final TextView txtCategoryName;

  @NonNull
  public final TextView txtNoDataFound;

  @NonNull
  public final TextView txtTitle;

  protected FragmentVendorsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backBtnImg, ImageView categoryImage, RecyclerView recyclerViewCompanyName,
      TextView txtCategoryName, TextView txtNoDataFound, TextView txtTitle) {
    // The local field count is passed through unchanged, because the concrete subclass decides it.
    super(_bindingComponent, _root, _localFieldCount);
    this.backBtnImg = backBtnImg;
    this.categoryImage = categoryImage;
    this.recyclerViewCompanyName = recyclerViewCompanyName;
    this.txtCategoryName = txtCategoryName;
    this.txtNoDataFound = txtNoDataFound;
    this.txtTitle = txtTitle;
  }

  @NonNull
  public static FragmentVendorsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component, so this behaves like the four-argument form called with it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentVendorsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated layout is added to root; otherwise root only supplies
    // layout parameters, as with LayoutInflater.
    return ViewDataBinding.<FragmentVendorsBinding>inflateInternal(inflater, R.layout.fragment_vendors, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentVendorsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentVendorsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and false, so the returned root is detached and has no parent layout
    // parameters.
    return ViewDataBinding.<FragmentVendorsBinding>inflateInternal(inflater, R.layout.fragment_vendors, null, false, component);
  }

  public static FragmentVendorsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentVendorsBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the concrete binding for view, and the cast narrows the result to this
    // type.
    return (FragmentVendorsBinding)bind(component, view, R.layout.fragment_vendors);
  }
}
