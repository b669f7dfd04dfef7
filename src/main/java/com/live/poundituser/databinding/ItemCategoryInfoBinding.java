/*
 * Declares the typed view fields of the item_category_info layout and the static factories that
 * either inflate that layout or wrap a view already inflated from it. Every factory ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.item_category_info. The
 * overloads without a component argument fall back to DataBindingUtil.getDefaultComponent(). A
 * concrete subclass supplies the views through the protected constructor.
 */
package com.live.poundituser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.live.poundituser.R;

public abstract class ItemCategoryInfoBinding extends ViewDataBinding {
  @androidx.annotation.NonNull
  public final ImageView imgCategory;

  @androidx.annotation.NonNull
  public final LinearLayout linearLayoutCompany;

  @androidx.annotation.NonNull
  public final TextView txtCategoryInfo;

  @androidx.annotation.NonNull
  public final TextView txtCategoryName;

  /**
   * The views arrive already found and cast, and _localFieldCount is the number of observed fields
   * the base class tracks.
   */
  protected ItemCategoryInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgCategory, LinearLayout linearLayoutCompany, TextView txtCategoryInfo,
      TextView txtCategoryName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgCategory = imgCategory;
    this.linearLayoutCompany = linearLayoutCompany;
    this.txtCategoryInfo = txtCategoryInfo;
    this.txtCategoryName = txtCategoryName;
  }

  @androidx.annotation.NonNull
  public static ItemCategoryInfoBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @androidx.annotation.NonNull
  public static ItemCategoryInfoBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot,
      @androidx.annotation.Nullable Object component) {
    // When attachToRoot is false, root supplies only layout parameters and the caller adds the
    // view to a parent itself.
    return ViewDataBinding.<ItemCategoryInfoBinding>inflateInternal(inflater, R.layout.item_category_info, root, attachToRoot, component);
  }

  @androidx.annotation.NonNull
  public static ItemCategoryInfoBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @androidx.annotation.NonNull
  public static ItemCategoryInfoBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable Object component) {
    // Inflates with no parent and without attaching, so the root view gets no layout parameters
    // from a parent here.
    return ViewDataBinding.<ItemCategoryInfoBinding>inflateInternal(inflater, R.layout.item_category_info, null, false, component);
  }

  public static ItemCategoryInfoBinding bind(@androidx.annotation.NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCategoryInfoBinding bind(@androidx.annotation.NonNull View view,
      @androidx.annotation.Nullable Object component) {
    // The cast relies on the view having been inflated from item_category_info.
    return (ItemCategoryInfoBinding)bind(component, view, R.layout.item_category_info);
  }
}
