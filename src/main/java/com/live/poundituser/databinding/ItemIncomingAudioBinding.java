/*
 * Declares the view handles and the nullable bindable inputs (highlight flag, date flag and
 * ChatDO) for the incoming-audio chat row. It also declares the static factories that inflate or
 * attach R.layout.item_incoming_audio. The setters are abstract: a subclass implements them and
 * fills the six final view fields through the protected constructor. Every factory overload ends
 * in ViewDataBinding.inflateInternal or bind with the same layout id, using
 * DataBindingUtil.getDefaultComponent() when no component is given.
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

public abstract class ItemIncomingAudioBinding extends ViewDataBinding {
  // variables
  @Bindable
  protected Boolean mIsHighlightedMsg;
  
  @Bindable
  protected Boolean mShouldShowDate;
  
  @Bindable
  protected ChatDO mVm;

    // getters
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
  
  /**
   * _localFieldCount goes straight to ViewDataBinding. The view fields are final and set only
   * here, so the arguments must be the views taken from the inflated layout.
   */
  protected ItemIncomingAudioBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DownloadButtonProgress btnIncomingDownloadAudio, AppCompatImageView ivIncomingPlayPause,
      RelativeLayout rlIncomingPlayAudio, SeekBar sbIncomingAudio, TextView tvIncomingAudioLength,
      TextView tvIncomingAudioTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnIncomingDownloadAudio = btnIncomingDownloadAudio;
    this.ivIncomingPlayPause = ivIncomingPlayPause;
    this.rlIncomingPlayAudio = rlIncomingPlayAudio;
    this.sbIncomingAudio = sbIncomingAudio;
    this.tvIncomingAudioLength = tvIncomingAudioLength;
    this.tvIncomingAudioTime = tvIncomingAudioTime;
  }
  
  public abstract void setIsHighlightedMsg(@Nullable Boolean isHighlightedMsg);
  
  public abstract void setShouldShowDate(@Nullable Boolean shouldShowDate);
  
  public abstract void setVm(@Nullable ChatDO vm);
  
  /**
   * Public final view handles let callers reach each row view by name without a lookup.
   */
  @NonNull
  public final DownloadButtonProgress btnIncomingDownloadAudio;

  @NonNull
  public final AppCompatImageView ivIncomingPlayPause;

  @NonNull
  public final RelativeLayout rlIncomingPlayAudio;

  @NonNull
  public final SeekBar sbIncomingAudio;

  @NonNull
  public final TextView tvIncomingAudioLength;

  @NonNull
  public final TextView tvIncomingAudioTime;

  /**
   * attachToRoot behaves as with LayoutInflater: when true, the inflated view is added to root.
   */
  @NonNull
  public static ItemIncomingAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemIncomingAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<ItemIncomingAudioBinding>inflateInternal(inflater, R.layout.item_incoming_audio, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ItemIncomingAudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemIncomingAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Passes a null root and false, so the layout is inflated without parent layout params and is
    // not attached anywhere.
    return ViewDataBinding.<ItemIncomingAudioBinding>inflateInternal(inflater, R.layout.item_incoming_audio, null, false, bindingComponent);
  }

  public static ItemIncomingAudioBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemIncomingAudioBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // Looks up the binding for an already inflated view by the item_incoming_audio layout id and
    // casts it to this type.
    return (ItemIncomingAudioBinding)bind(bindingComponent, view, R.layout.item_incoming_audio);
  }
}
