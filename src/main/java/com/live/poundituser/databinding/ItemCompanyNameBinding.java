/*
 * Declares the typed views of the item_company_name row, which holds an image, a name, an about
 * text and a tag block, along with the static factories that produce this binding. Inflating
 * factories end in ViewDataBinding.inflateInternal with R.layout.item_company_name, and bind wraps
 * a view already inflated from that layout. Overloads without a component argument use
 * DataBindingUtil.getDefaultComponent(), and a concrete subclass supplies the six views through
 * the protected constructor.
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

public abstract class ItemCompanyNameBinding extends ViewDataBinding {
  @androidx.annotation.NonNull
  public final ImageView imgCompany;

  @androidx.annotation.NonNull
  public final LinearLayout linearLayoutCompany;

  @androidx.annotation.NonNull
  public final LinearLayout lltag;

  @androidx.annotation.NonNull
  public final TextView txtAboutCompany;

  @androidx.annotation.NonNull
  public final TextView txtCompanyName;

  @androidx.annotation.NonNull
  public final TextView txtTag;

  /**
   * Six views arrive already found and cast, in this parameter order, and _localFieldCount is
   * passed straight to the base class.
   */
  protected ItemCompanyNameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgCompany, LinearLayout linearLayoutCompany, LinearLayout lltag,
      TextView txtAboutCompany, TextView txtCompanyName, TextView txtTag) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgCompany = imgCompany;
    this.linearLayoutCompany = linearLayoutCompany;
    this.lltag = lltag;
    this.txtAboutCompany = txtAboutCompany;
    this.txtCompanyName = txtCompanyName;
    this.txtTag = txtTag;
  }

  @androidx.annotation.NonNull
  public static ItemCompanyNameBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @androidx.annotation.NonNull
  public static ItemCompanyNameBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot,
      @androidx.annotation.Nullable Object component) {
    // The parent serves for layout parameters, and it receives the view only when attachToRoot is
    // true.
    return ViewDataBinding.<ItemCompanyNameBinding>inflateInternal(inflater, R.layout.item_company_name, root, attachToRoot, component);
  }

  @androidx.annotation.NonNull
  public static ItemCompanyNameBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @androidx.annotation.NonNull
  public static ItemCompanyNameBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the root view to a
    // container.
    return ViewDataBinding.<ItemCompanyNameBinding>inflateInternal(inflater, R.layout.item_company_name, null, false, component);
  }

  public static ItemCompanyNameBinding bind(@androidx.annotation.NonNull View view) {
    // Wraps a view already inflated elsewhere, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCompanyNameBinding bind(@androidx.annotation.NonNull View view,
      @androidx.annotation.Nullable Object component) {
    // The cast holds only for views inflated from item_company_name.
    return (ItemCompanyNameBinding)bind(component, view, R.layout.item_company_name);
  }
}
