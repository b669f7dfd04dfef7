/*
 * Exposes the ten views of fragment_edit_profile that carry ids as public final fields, so callers
 * can read and fill the profile form directly. The inflate and bind overloads without a component
 * add DataBindingUtil.getDefaultComponent() and defer to the deprecated forms, which pass
 * R.layout.fragment_edit_profile to the ViewDataBinding helpers. The subclass supplies every field
 * once through the constructor.
 */
package com.live.poundituser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.live.poundituser.R;

/**
 * Base type for fragment_edit_profile (the edit-profile form): one field per view with an id, no variables.
 */
public abstract class FragmentEditProfileBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout dobLayout;

  @NonNull
  public final EditText edtEmail;

  @NonNull
  public final EditText edtFirstName;

  @NonNull
  public final EditText edtLastName;

  @NonNull
  public final EditText edtPhoneNumber;

  @NonNull
  public final LinearLayout saveBtnLayout;

  /**
   * The date of birth is shown in a TextView, not an EditText, inside dobLayout.
   */
  @NonNull
  public final TextView txtDob;

  /**
   * Despite its prefix this field is a Spinner, so callers use the Spinner API on it, not TextView
   * methods.
   */
  @NonNull
  public final Spinner txtGender;

  @NonNull
  public final TextView txtSave;

  @NonNull
  public final TextView txtSelectGender;

  /**
   * Parameters come in field-name order, not slot order. The four EditText parameters share a
   * type, so swapping two of them would compile but mix up the inputs.
   */
  protected FragmentEditProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout dobLayout, EditText edtEmail, EditText edtFirstName, EditText edtLastName,
      EditText edtPhoneNumber, LinearLayout saveBtnLayout, TextView txtDob, Spinner txtGender,
      TextView txtSave, TextView txtSelectGender) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dobLayout = dobLayout;
    this.edtEmail = edtEmail;
    this.edtFirstName = edtFirstName;
    this.edtLastName = edtLastName;
    this.edtPhoneNumber = edtPhoneNumber;
    this.saveBtnLayout = saveBtnLayout;
    this.txtDob = txtDob;
    this.txtGender = txtGender;
    this.txtSave = txtSave;
    this.txtSelectGender = txtSelectGender;
  }

  @NonNull
  public static FragmentEditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component so callers without one can inflate.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentEditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id chooses the layout to inflate, and the type argument returns the result as
    // this class.
    return ViewDataBinding.<FragmentEditProfileBinding>inflateInternal(inflater, R.layout.fragment_edit_profile, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentEditProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentEditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // There is no parent, so the root comes back detached until the caller adds it.
    return ViewDataBinding.<FragmentEditProfileBinding>inflateInternal(inflater, R.layout.fragment_edit_profile, null, false, component);
  }

  public static FragmentEditProfileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentEditProfileBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing root. The layout id tells the helper which binding to build, and the cast
    // relies on it being this type.
    return (FragmentEditProfileBinding)bind(component, view, R.layout.fragment_edit_profile);
  }
}
