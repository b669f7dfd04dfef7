/*
 * Gives callers direct references to a question summary row: the number, question and answer
 * texts, an image view, a RecyclerView for images and a WebView. All content is set from code, not
 * through bound variables. A subclass passes the views it found to the constructor, which stores
 * them once in final fields. The inflate and bind variants all resolve to item_question_summary,
 * and the shorter forms supply DataBindingUtil's default component.
 */
package com.live.poundituser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.live.poundituser.R;

/**
 * Base type for item_question_summary (one answered question in the summary list): one field per view with an id, no variables.
 */
public abstract class ItemQuestionSummaryBinding extends ViewDataBinding {
  /**
   * Only the reference is held; the adapter and the layout manager are left to the caller.
   */
  @NonNull
  public final RecyclerView imgRecyclerView;

  @NonNull
  public final ImageView imgUploadPicture;

  @NonNull
  public final TextView txtAnswer;

  @NonNull
  public final TextView txtNumber;

  @NonNull
  public final TextView txtQuestion;

  /**
   * Only the reference is held; settings and loaded content are up to the caller.
   */
  @NonNull
  public final WebView webView;

  /**
   * _localFieldCount goes straight to ViewDataBinding, and the subclass passes 0 because nothing
   * is observed.
   */
  protected ItemQuestionSummaryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView imgRecyclerView, ImageView imgUploadPicture, TextView txtAnswer,
      TextView txtNumber, TextView txtQuestion, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgRecyclerView = imgRecyclerView;
    this.imgUploadPicture = imgUploadPicture;
    this.txtAnswer = txtAnswer;
    this.txtNumber = txtNumber;
    this.txtQuestion = txtQuestion;
    this.webView = webView;
  }

  @NonNull
  public static ItemQuestionSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemQuestionSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the new row is added to root or only measured against it.
    return ViewDataBinding.<ItemQuestionSummaryBinding>inflateInternal(inflater, R.layout.item_question_summary, root, attachToRoot, component);
  }

  @NonNull
  public static ItemQuestionSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemQuestionSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated with no parent, so the root's layout params are not generated from a parent.
    return ViewDataBinding.<ItemQuestionSummaryBinding>inflateInternal(inflater, R.layout.item_question_summary, null, false, component);
  }

  public static ItemQuestionSummaryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemQuestionSummaryBinding bind(@NonNull View view, @Nullable Object component) {
    // The view should be the root of item_question_summary, because the result is cast to this
    // type.
    return (ItemQuestionSummaryBinding)bind(component, view, R.layout.item_question_summary);
  }
}
