/*
 * Gives callers direct references to nine views of a request title row: two LinearLayouts, a
 * CheckBox, a nested RecyclerView and five TextViews. Their content, visibility and listeners are
 * all set from code. The constructor is protected and stores each view once in a final field, so
 * instances come only from a subclass through inflate or bind. All those factory methods resolve
 * to item_subject_title_of_replies, and the shorter forms supply DataBindingUtil's default
 * component.
 */
package com.live.poundituser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.live.poundituser.R;

/**
 * Base type for item_subject_title_of_replies (a request title row in the replies list): one field per view with an id, no variables.
 */
public abstract class ItemSubjectTitleOfRepliesBinding extends ViewDataBinding {
  /**
   * A plain container; its visibility and click handling belong to the caller.
   */
  @NonNull
  public final LinearLayout closeRequestLayout;

  /**
   * A plain container, handled by the caller like closeRequestLayout.
   */
  @NonNull
  public final LinearLayout deleteRequestLayout;

  /**
   * The checked state and its listener are left to the caller.
   */
  @NonNull
  public final CheckBox imgAddProposalTitle;

  /**
   * Nested list; the caller sets its adapter and layout manager.
   */
  @NonNull
  public final RecyclerView savedProposalRecyclerView;

  @NonNull
  public final TextView tvDeleteEndRequest;

  @NonNull
  public final TextView txtEndRequest;

  @NonNull
  public final TextView txtExpired;

  @NonNull
  public final TextView txtProposalTitle;

  @NonNull
  public final TextView txtUserPreview;

  /**
   * The views come in alphabetical field order. A subclass must keep this order, because the five
   * TextView arguments share one type and swapping two of them would still compile.
   */
  protected ItemSubjectTitleOfRepliesBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout closeRequestLayout, LinearLayout deleteRequestLayout,
      CheckBox imgAddProposalTitle, RecyclerView savedProposalRecyclerView,
      TextView tvDeleteEndRequest, TextView txtEndRequest, TextView txtExpired,
      TextView txtProposalTitle, TextView txtUserPreview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeRequestLayout = closeRequestLayout;
    this.deleteRequestLayout = deleteRequestLayout;
    this.imgAddProposalTitle = imgAddProposalTitle;
    this.savedProposalRecyclerView = savedProposalRecyclerView;
    this.tvDeleteEndRequest = tvDeleteEndRequest;
    this.txtEndRequest = txtEndRequest;
    this.txtExpired = txtExpired;
    this.txtProposalTitle = txtProposalTitle;
    this.txtUserPreview = txtUserPreview;
  }

  @NonNull
  public static ItemSubjectTitleOfRepliesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSubjectTitleOfRepliesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The deprecated form takes an explicit component instead of DataBindingUtil's default.
    return ViewDataBinding.<ItemSubjectTitleOfRepliesBinding>inflateInternal(inflater, R.layout.item_subject_title_of_replies, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSubjectTitleOfRepliesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSubjectTitleOfRepliesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated with no parent and not attached, so the root's layout params are not generated from
    // a parent.
    return ViewDataBinding.<ItemSubjectTitleOfRepliesBinding>inflateInternal(inflater, R.layout.item_subject_title_of_replies, null, false, component);
  }

  public static ItemSubjectTitleOfRepliesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSubjectTitleOfRepliesBinding bind(@NonNull View view, @Nullable Object component) {
    // The view should be the root of item_subject_title_of_replies, because the result is cast to
    // this type.
    return (ItemSubjectTitleOfRepliesBinding)bind(component, view, R.layout.item_subject_title_of_replies);
  }
}
