/*
 * Exposes the three views of fragment_question_single_choice that carry ids: two text views and a
 * RecyclerView for the choices. The inflate and bind overloads without a component add
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated forms, which pass
 * R.layout.fragment_question_single_choice to the ViewDataBinding helpers. The subclass fills the
 * fields once.
 */
package com.live.poundituser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.live.poundituser.R;

/**
 * Base type for fragment_question_single_choice (a single-choice question): one field per view with an id, no variables.
 */
public abstract class FragmentQuestionSingleChoiceBinding extends ViewDataBinding {
  /**
   * Nothing in this binding sets an adapter or a layout manager on this list.
   */
  @NonNull
  public final RecyclerView recyclerViewRadioButton;

  /**
   * txtQues and txtQuestion are separate views, with ids txt_ques and txt_question, and are easy
   * to confuse.
   */
  @NonNull
  public final TextView txtQues;

  @NonNull
  public final TextView txtQuestion;

  /**
   * Both TextView parameters share a type, so passing them in swapped order would compile and mix
   * up the two labels.
   */
  protected FragmentQuestionSingleChoiceBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerViewRadioButton, TextView txtQues,
      TextView txtQuestion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerViewRadioButton = recyclerViewRadioButton;
    this.txtQues = txtQues;
    this.txtQuestion = txtQuestion;
  }

  @NonNull
  public static FragmentQuestionSingleChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component when the caller gives none.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentQuestionSingleChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentQuestionSingleChoiceBinding>inflateInternal(inflater, R.layout.fragment_question_single_choice, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentQuestionSingleChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentQuestionSingleChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root is returned detached.
    return ViewDataBinding.<FragmentQuestionSingleChoiceBinding>inflateInternal(inflater, R.layout.fragment_question_single_choice, null, false, component);
  }

  public static FragmentQuestionSingleChoiceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentQuestionSingleChoiceBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing root. The layout id tells the helper which binding to build, and the cast
    // relies on it being this type.
    return (FragmentQuestionSingleChoiceBinding)bind(component, view, R.layout.fragment_question_single_choice);
  }
}
