/*
 * Declares the typed view handle for the incoming image row: two image views and a time text as
 * public fields, bindable show-date and vm values, and static inflate and bind entry points for
 * item_incoming_image. The setters are abstract, and the implementing class turns each one into a
 * scheduled rebind. The getters return the last stored value.
 */
package com.live.poundituser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.live.poundituser.R;
import com.live.poundituser.activity.chat.model.ChatDO;

public abstract class ItemIncomingImageBinding extends ViewDataBinding {

    /**
     * The implementing setters write these fields, and the rebind pass reads them.
     */
    @Bindable
    protected Boolean mShouldShowDate;

    @Bindable
    protected ChatDO mVm;

    @NonNull
    public final AppCompatImageView ivIncomingImage;

    @NonNull
    public final AppCompatImageView ivIncomingImageGif;

    @NonNull
    public final TextView tvIncomingAudioTime;

    /**
     * The three views come from slots that the subclass resolves before this call.
     */
    protected ItemIncomingImageBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView ivIncomingImage, AppCompatImageView ivIncomingImageGif, TextView tvIncomingAudioTime) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivIncomingImage = ivIncomingImage;
        this.ivIncomingImageGif = ivIncomingImageGif;
        this.tvIncomingAudioTime = tvIncomingAudioTime;
    }

    /**
     * Implementations store the value, mark a dirty bit and schedule a rebind.
     */
    public abstract void setShouldShowDate(@Nullable Boolean shouldShowDate);

    public abstract void setVm(@Nullable ChatDO vm);

    @Nullable
    public ChatDO getVm() {
        return mVm;
    }

    @Nullable
    public Boolean getShouldShowDate() {
        return mShouldShowDate;
    }

    @NonNull
    public static ItemIncomingImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component and delegates to the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemIncomingImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates item_incoming_image; with attachToRoot false, root only supplies layout
        // parameters.
        return ViewDataBinding.<ItemIncomingImageBinding>inflateInternal(inflater, R.layout.item_incoming_image, root, attachToRoot, component);
    }

    @NonNull
    public static ItemIncomingImageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemIncomingImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent group is passed, so the view is inflated unattached.
        return ViewDataBinding.<ItemIncomingImageBinding>inflateInternal(inflater, R.layout.item_incoming_image, null, false, component);
    }

    @Deprecated
    public static ItemIncomingImageBinding bind(@NonNull View v, @Nullable Object component) {
        // Binds a view that is already inflated, checked against the item_incoming_image layout
        // id, and casts the result.
        return (ItemIncomingImageBinding)bind(component, v, R.layout.item_incoming_image);
    }

    public static ItemIncomingImageBinding bind(@NonNull View v) {
        return bind(v, DataBindingUtil.getDefaultComponent());
    }
}
