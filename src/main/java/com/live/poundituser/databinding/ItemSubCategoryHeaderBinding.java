/*
 * Gives callers direct references to a sub-category header row: a category name text, a CheckBox
 * and a nested RecyclerView. Their content and listeners are set from code. A subclass passes the
 * views it found to the constructor, which stores them once in final fields. The inflate and bind
 * variants all resolve to item_sub_category_header, and the shorter forms supply DataBindingUtil's
 * default component.
 */
package com.live.poundituser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.live.poundituser.R;

/**
 * Base type for item_sub_category_header (a sub-category header row in the replies list): one field per view with an id, no variables.
 */
public abstract class ItemSubCategoryHeaderBinding extends ViewDataBinding {
  /**
   * The checked state and its listener are left to the caller; nothing here reads or writes them.
   */
  @NonNull
  public final CheckBox addCategoryImg;

  /**
   * Nested list; the caller sets its adapter and layout manager.
   */
  @NonNull
  public final RecyclerView subjectTitleRecyclerView;

  @NonNull
  public final TextView txtSavedProposalCategoryName;

  /**
   * The argument order is fixed: CheckBox, RecyclerView, then TextView, each matched to the field
   * of the same type.
   */
  protected ItemSubCategoryHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox addCategoryImg, RecyclerView subjectTitleRecyclerView,
      TextView txtSavedProposalCategoryName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addCategoryImg = addCategoryImg;
    this.subjectTitleRecyclerView = subjectTitleRecyclerView;
    this.txtSavedProposalCategoryName = txtSavedProposalCategoryName;
  }

  @NonNull
  public static ItemSubCategoryHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSubCategoryHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The deprecated form takes an explicit component instead of DataBindingUtil's default.
    return ViewDataBinding.<ItemSubCategoryHeaderBinding>inflateInternal(inflater, R.layout.item_sub_category_header, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSubCategoryHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSubCategoryHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated with no parent and not attached, so the caller adds the view to a container.
    return ViewDataBinding.<ItemSubCategoryHeaderBinding>inflateInternal(inflater, R.layout.item_sub_category_header, null, false, component);
  }

  public static ItemSubCategoryHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSubCategoryHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // The view should be the root of item_sub_category_header, because the result is cast to this
    // type.
    return (ItemSubCategoryHeaderBinding)bind(component, view, R.layout.item_sub_category_header);
  }
}
