/*
 * Exposes the views of fragment_categories that carry ids as public final fields, so callers reach
 * them without looking them up. It offers the same inflate and bind entry points as the other
 * layout bindings. Overloads without a component supply DataBindingUtil.getDefaultComponent() and
 * forward to the deprecated ones, which pass R.layout.fragment_categories to the ViewDataBinding
 * helpers. The subclass sets the fields once, through the constructor, from its mapped view array,
 * and being final they never change afterwards.
 */
package com.live.poundituser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.live.poundituser.R;

/**
 * Base type for fragment_categories (the categories tab): one field per view with an id, no variables.
 */
public abstract class FragmentCategoriesBinding extends ViewDataBinding {
  /**
   * Field names follow the view ids as they stand, so AdPostLayout keeps its leading capital.
   */
  @NonNull
  public final RelativeLayout AdPostLayout;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView imageVip;

  @NonNull
  public final ImageView ivAdvertisment;

  @NonNull
  public final LinearLayout progressLayout;

  /**
   * Only the view is held here. Nothing in this binding sets an adapter or a layout manager on it.
   */
  @NonNull
  public final RecyclerView recyclerViewCategory;

  @NonNull
  public final LinearLayout repliesLayout;

  @NonNull
  public final TextView repliesNum;

  @NonNull
  public final TextView txtCategory;

  @NonNull
  public final TextView txtPremium;

  @NonNull
  public final TextView txtReplies;

  @NonNull
  public final TextView txtRoadMap;

  /**
   * Parameters come in field-name order, not slot order, so the subclass must pick each view's
   * slot by id. Swapping two arguments of the same type would still compile and quietly point a
   * field at the wrong view.
   */
  protected FragmentCategoriesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout AdPostLayout, TextView cancel, CardView cardView, ImageView imageVip,
      ImageView ivAdvertisment, LinearLayout progressLayout, RecyclerView recyclerViewCategory,
      LinearLayout repliesLayout, TextView repliesNum, TextView txtCategory, TextView txtPremium,
      TextView txtReplies, TextView txtRoadMap) {
    super(_bindingComponent, _root, _localFieldCount);
    this.AdPostLayout = AdPostLayout;
    this.cancel = cancel;
    this.cardView = cardView;
    this.imageVip = imageVip;
    this.ivAdvertisment = ivAdvertisment;
    this.progressLayout = progressLayout;
    this.recyclerViewCategory = recyclerViewCategory;
    this.repliesLayout = repliesLayout;
    this.repliesNum = repliesNum;
    this.txtCategory = txtCategory;
    this.txtPremium = txtPremium;
    this.txtReplies = txtReplies;
    this.txtRoadMap = txtRoadMap;
  }

  @NonNull
  public static FragmentCategoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is used so that callers with no component of their own need not pass
    // one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCategoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The type argument makes the shared helper's result come back as this class. The layout id
    // selects the layout to inflate.
    return ViewDataBinding.<FragmentCategoriesBinding>inflateInternal(inflater, R.layout.fragment_categories, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCategoriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCategoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root's layout parameters from the parent are not applied
    // until the caller attaches it somewhere.
    return ViewDataBinding.<FragmentCategoriesBinding>inflateInternal(inflater, R.layout.fragment_categories, null, false, component);
  }

  public static FragmentCategoriesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCategoriesBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a root inflated elsewhere. The layout id tells the helper which binding to build, and
    // the cast relies on it being this type.
    return (FragmentCategoriesBinding)bind(component, view, R.layout.fragment_categories);
  }
}
