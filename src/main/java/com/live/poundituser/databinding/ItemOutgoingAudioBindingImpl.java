/*
 * Concrete binding for the outgoing audio bubble. It places the item_date layout as a nested
 * binding and tracks its three variables with dirty bits 0x1, 0x2 and 0x4, plus 0x8 meaning
 * everything. Each setter ORs its bit and requests a rebind; executeBindings then snapshots and
 * clears the flags and updates only the views whose masks match. Highlighting picks the bubble
 * background, the model supplies the time text and the read-status icon, and the model and date
 * switch are forwarded into the nested date binding, which is executed at the end of the same
 * pass.
 */
package com.live.poundituser.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.github.abdularis.buttonprogress.DownloadButtonProgress;
import com.live.poundituser.R;
import com.live.poundituser.activity.chat.model.ChatDO;

public class ItemOutgoingAudioBindingImpl extends ItemOutgoingAudioBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Ten slots in total; the item_date include under root slot 0 takes slot 4 of the bindings
    // array.
    sIncludes = new ViewDataBinding.IncludedLayouts(10);
    sIncludes.setIncludes(0, 
    new String[] {"item_date"},
    new int[] {4},
    new int[] {R.layout.item_date});
    // Ids fill slots 5 to 9; slots 1 to 3 are views carrying binding expressions, which
    // mapBindings finds by their tags instead of ids.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.btnOutgoingDownloadAudio, 5);
    sViewsWithIds.put(R.id.rlOutgoingPlayAudio, 6);
    sViewsWithIds.put(R.id.ivOutgoingPlayPause, 7);
    sViewsWithIds.put(R.id.sbOutgoingAudio, 8);
    sViewsWithIds.put(R.id.tvOutgoingAudioLength, 9);
  }

  // views
  @Nullable
  private final ItemDateBinding mboundView0;

  @NonNull
  private final LinearLayoutCompat mboundView01;

  @NonNull
  private final LinearLayoutCompat mboundView2;

  @NonNull
  private final AppCompatImageView mboundView3;

  public ItemOutgoingAudioBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private ItemOutgoingAudioBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (DownloadButtonProgress) bindings[5]
        , (AppCompatImageView) bindings[7]
        , (RelativeLayout) bindings[6]
        , (SeekBar) bindings[8]
        , (TextView) bindings[9]
        , (TextView) bindings[1]
        );
    this.mboundView0 = (ItemDateBinding) bindings[4] ;
    // Registers the include as a child so the framework treats it as part of this binding.
    setContainedBinding(this.mboundView0);
    this.mboundView01 = (LinearLayoutCompat) bindings[0] ;
    this.mboundView01.setTag(null);
    this.mboundView2 = (LinearLayoutCompat) bindings[2] ;
    this.mboundView2.setTag(null);
    this.mboundView3 = (AppCompatImageView) bindings[3] ;
    this.mboundView3.setTag(null);
    this.tvOutgoingAudioTime.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit 0x8 is in every mask used in executeBindings (0x9, 0xa, 0xc), so one pass refreshes
      // every view.
      mDirtyFlags = 0x8L;
    }
    // The include has its own flags, so it must be invalidated separately to redraw fully.
    mboundView0.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in the nested binding counts as pending here too.
    if (mboundView0.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Numbers are the variable ids this layout uses: 6 for isHighlightedMsg, 8 for shouldShowDate,
    // 3 for vm. Any other id is reported as not set.
    if (6 == variableId) {
      setIsHighlightedMsg((Boolean) variable);
    } else if (8 == variableId) {
      setShouldShowDate((Boolean) variable);
    } else if (3 == variableId) {
      setVm((ChatDO) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setIsHighlightedMsg(@Nullable Boolean IsHighlightedMsg) {
    this.mIsHighlightedMsg = IsHighlightedMsg;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(6);
    super.requestRebind();
  }

  public void setShouldShowDate(@Nullable Boolean ShouldShowDate) {
    this.mShouldShowDate = ShouldShowDate;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(8);
    super.requestRebind();
  }

  public void setVm(@Nullable ChatDO Vm) {
    this.mVm = Vm;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(3);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Forwarded so the nested date binding follows the same lifecycle.
    mboundView0.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    Boolean isHighlightedMsg = mIsHighlightedMsg;
    java.lang.String vmFormattedTime = null;
    java.lang.Boolean shouldShowDate = mShouldShowDate;
    int vmReadStatus = 0;
    android.graphics.drawable.Drawable mboundView2Mboundview2DrawableAndroidDrawableBgHighlightOutgoingMsgMboundView2DrawableAndroidDrawableBgTxtOutgoing = null;
    android.graphics.drawable.Drawable mboundView3MboundView3AndroidDrawableDeliveredPeach14dpMboundView3AndroidDrawableSeenPeach14dp = null;
    ChatDO vm = mVm;
    boolean isHighlightedMsgBoolean = false;
    boolean vmReadStatusInt0 = false;

    // Mask 0x9 is the highlight bit or the all bit; safeUnbox turns a null Boolean into false, so
    // null gets bg_txt_outgoing.
    if ((dirtyFlags & 0x9L) != 0) {



        // read isHighlightedMsg.booleanValue()
        isHighlightedMsgBoolean = androidx.databinding.ViewDataBinding.safeUnbox(isHighlightedMsg);
      if((dirtyFlags & 0x9L) != 0) {
        if(isHighlightedMsgBoolean) {
            // Bits 0x20 and 0x10 record which branch was taken; nothing later in this method reads
            // them.
            dirtyFlags |= 0x20L;
        }
        else {
            dirtyFlags |= 0x10L;
        }
      }
        // read isHighlightedMsg.booleanValue() ? @drawable/bg_highlight_outgoing_msg : @drawable/bg_txt_outgoing
        mboundView2Mboundview2DrawableAndroidDrawableBgHighlightOutgoingMsgMboundView2DrawableAndroidDrawableBgTxtOutgoing = isHighlightedMsgBoolean ? getDrawableFromResource(mboundView2, R.drawable.bg_highlight_outgoing_msg) : getDrawableFromResource(mboundView2, R.drawable.bg_txt_outgoing);
    }
    if ((dirtyFlags & 0xcL) != 0) {



        // With a null model the time text stays null and the status stays 0, so the delivered icon
        // is shown. For example, status 0 gives ic_delivered_peach_14dp and status 1 gives
        // ic_seen_peach_14dp.
        if (vm != null) {
            // read vm.formattedTime()
            vmFormattedTime = vm.formattedTime();
            // read vm.getReadStatus()
            vmReadStatus = vm.getReadStatus();
        }

        // read vm.getReadStatus() == 0
        vmReadStatusInt0 = (vmReadStatus) == (0);
      if((dirtyFlags & 0xcL) != 0) {
        if(vmReadStatusInt0) {
            dirtyFlags |= 0x80L;
        }
        else {
            dirtyFlags |= 0x40L;
        }
      }
        // read vm.getReadStatus() == 0 ? @drawable/ic_delivered_peach_14dp : @drawable/ic_seen_peach_14dp
        mboundView3MboundView3AndroidDrawableDeliveredPeach14dpMboundView3AndroidDrawableSeenPeach14dp = vmReadStatusInt0 ? getDrawableFromResource(mboundView3, R.drawable.ic_delivered_peach_14dp) : getDrawableFromResource(mboundView3, R.drawable.ic_seen_peach_14dp);
    }
    if ((dirtyFlags & 0xcL) != 0) {

      // Only a vm change (bit 0x4) or a full refresh passes the model to the date header.
      this.mboundView0.setVm(vm);
      this.mboundView3.setImageDrawable(mboundView3MboundView3AndroidDrawableDeliveredPeach14dpMboundView3AndroidDrawableSeenPeach14dp);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvOutgoingAudioTime, vmFormattedTime);
    }
    if ((dirtyFlags & 0xaL) != 0) {

      this.mboundView0.setShouldShowDate(shouldShowDate);
    }
    if ((dirtyFlags & 0x9L) != 0) {

      ViewBindingAdapter.setBackground(this.mboundView2, mboundView2Mboundview2DrawableAndroidDrawableBgHighlightOutgoingMsgMboundView2DrawableAndroidDrawableBgTxtOutgoing);
    }
    // Runs the include's pending bindings in this same pass, so the header updates together with
    // the bubble.
    executeBindingsOn(mboundView0);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
