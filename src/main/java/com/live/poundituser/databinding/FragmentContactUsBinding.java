/*
 * Exposes the fourteen views of fragment_contact_us that carry ids as public final fields. Callers
 * read form input and switch sections through these fields rather than by looking views up.
 * Overloads without a component supply DataBindingUtil.getDefaultComponent() and forward to the
 * deprecated ones, which pass R.layout.fragment_contact_us to the ViewDataBinding helpers. The
 * subclass fills every field exactly once through the constructor.
 */
package com.live.poundituser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.live.poundituser.R;

/**
 * Base type for fragment_contact_us (the contact form): one field per view with an id, no variables.
 */
public abstract class FragmentContactUsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final TextView contactMessage;

  @NonNull
  public final EditText edtEmailAddress;

  /**
   * Field names are camel-cased from the ids, so edt_full_name becomes edtFullName and back_btn
   * becomes backBtn. The id table in the subclass keeps the raw ids.
   */
  @NonNull
  public final EditText edtFullName;

  @NonNull
  public final EditText edtMessage;

  @NonNull
  public final EditText edtTitle;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final LinearLayout layoutMoreInfo;

  @NonNull
  public final LinearLayout layoutThankYou;

  /**
   * Only the container and the txtSend label inside the send area are held here. This binding
   * attaches no click handling to either.
   */
  @NonNull
  public final LinearLayout saveBtnLayout;

  @NonNull
  public final TextView txtForMoreInfo;

  @NonNull
  public final TextView txtSend;

  @NonNull
  public final TextView txtThankYou;

  @NonNull
  public final TextView txtTitle;

  /**
   * Parameters come in field-name order rather than slot order, so each argument must be matched
   * to its view by id. The four EditText parameters share a type, so swapping two of them would
   * compile and bind the wrong input.
   */
  protected FragmentContactUsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backBtn, TextView contactMessage, EditText edtEmailAddress, EditText edtFullName,
      EditText edtMessage, EditText edtTitle, LinearLayout infoLayout, LinearLayout layoutMoreInfo,
      LinearLayout layoutThankYou, LinearLayout saveBtnLayout, TextView txtForMoreInfo,
      TextView txtSend, TextView txtThankYou, TextView txtTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backBtn = backBtn;
    this.contactMessage = contactMessage;
    this.edtEmailAddress = edtEmailAddress;
    this.edtFullName = edtFullName;
    this.edtMessage = edtMessage;
    this.edtTitle = edtTitle;
    this.infoLayout = infoLayout;
    this.layoutMoreInfo = layoutMoreInfo;
    this.layoutThankYou = layoutThankYou;
    this.saveBtnLayout = saveBtnLayout;
    this.txtForMoreInfo = txtForMoreInfo;
    this.txtSend = txtSend;
    this.txtThankYou = txtThankYou;
    this.txtTitle = txtTitle;
  }

  @NonNull
  public static FragmentContactUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component stands in when the caller has none of its own.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentContactUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id chooses the layout to inflate, and the type argument makes the result come
    // back as this class.
    return ViewDataBinding.<FragmentContactUsBinding>inflateInternal(inflater, R.layout.fragment_contact_us, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentContactUsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentContactUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // There is no parent, so the root is returned detached and without parent-supplied layout
    // parameters.
    return ViewDataBinding.<FragmentContactUsBinding>inflateInternal(inflater, R.layout.fragment_contact_us, null, false, component);
  }

  public static FragmentContactUsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentContactUsBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a root that already exists. The layout id tells the helper which binding to build, and
    // the cast relies on it being this type.
    return (FragmentContactUsBinding)bind(component, view, R.layout.fragment_contact_us);
  }
}
