/*
 * Abstract base binding for the outgoing audio message layout. It exposes six identified views as
 * public final fields and holds three bindable variables: the message model and two Boolean
 * switches for highlighting and date display. The subclass supplies the setters, which store these
 * fields and request a rebind; the getters here return whatever was last set, possibly null. The
 * static inflate and bind methods create or attach an instance for item_outgoing_audio, with the
 * short forms passing the default binding component to the longer ones.
 */
package com.live.poundituser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.github.abdularis.buttonprogress.DownloadButtonProgress;
import com.live.poundituser.R;
import com.live.poundituser.activity.chat.model.ChatDO;

public abstract class ItemOutgoingAudioBinding extends ViewDataBinding {
  @NonNull
  public final DownloadButtonProgress btnOutgoingDownloadAudio;

  @NonNull
  public final AppCompatImageView ivOutgoingPlayPause;

  @NonNull
  public final RelativeLayout rlOutgoingPlayAudio;

  @NonNull
  public final SeekBar sbOutgoingAudio;

  @NonNull
  public final TextView tvOutgoingAudioLength;

  @NonNull
  public final TextView tvOutgoingAudioTime;

  /**
   * Null until setIsHighlightedMsg is called; the implementation unboxes it with safeUnbox, so
   * null acts as false.
   */
  @Bindable
  protected Boolean mIsHighlightedMsg;

  @Bindable
  protected Boolean mShouldShowDate;

  /**
   * Message model; the implementation also hands it to the included date layout.
   */
  @Bindable
  protected ChatDO mVm;

  /**
   * Views arrive already resolved from the subclass's bindings array; this constructor only stores
   * them in parameter order.
   */
  protected ItemOutgoingAudioBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DownloadButtonProgress btnOutgoingDownloadAudio, AppCompatImageView ivOutgoingPlayPause,
      RelativeLayout rlOutgoingPlayAudio, SeekBar sbOutgoingAudio, TextView tvOutgoingAudioLength,
      TextView tvOutgoingAudioTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnOutgoingDownloadAudio = btnOutgoingDownloadAudio;
    this.ivOutgoingPlayPause = ivOutgoingPlayPause;
    this.rlOutgoingPlayAudio = rlOutgoingPlayAudio;
    this.sbOutgoingAudio = sbOutgoingAudio;
    this.tvOutgoingAudioLength = tvOutgoingAudioLength;
    this.tvOutgoingAudioTime = tvOutgoingAudioTime;
  }

  /**
   * Declared abstract so the implementation can mark its own dirty bit and schedule a rebind when
   * the value changes.
   */
  public abstract void setIsHighlightedMsg(@Nullable Boolean isHighlightedMsg);

  public abstract void setShouldShowDate(@Nullable Boolean shouldShowDate);

  public abstract void setVm(@Nullable ChatDO vm);

  @Nullable
  public ChatDO getVm() {
    return mVm;
  }

  @Nullable
  public Boolean getIsHighlightedMsg() {
    return mIsHighlightedMsg;
  }

  @Nullable
  public Boolean getShouldShowDate() {
    return mShouldShowDate;
  }

  @NonNull
  public static ItemOutgoingAudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemOutgoingAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemOutgoingAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout and returns its binding; with attachToRoot false, root still supplies
    // layout parameters but the view is not added to it.
    return ViewDataBinding.<ItemOutgoingAudioBinding>inflateInternal(inflater, R.layout.item_outgoing_audio, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemOutgoingAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root view is neither attached nor given layout parameters from a
    // container.
    return ViewDataBinding.<ItemOutgoingAudioBinding>inflateInternal(inflater, R.layout.item_outgoing_audio, null, false, component);
  }

  public static ItemOutgoingAudioBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemOutgoingAudioBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that is already inflated; the cast assumes it came from item_outgoing_audio.
    return (ItemOutgoingAudioBinding)bind(component, view, R.layout.item_outgoing_audio);
  }
}
