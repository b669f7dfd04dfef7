/*
 * Declares the typed view handle for the incoming document row: three public view fields, bindable
 * highlight, show-date and vm values, and static inflate and bind entry points for
 * item_incoming_document. The setters are abstract, and the implementing class turns each
 * assignment into a scheduled rebind. The getters only return the last stored value.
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

public abstract class ItemIncomingDocumentBinding extends ViewDataBinding {

    /**
     * The implementing setters write these fields; the getters and the rebind pass read them back.
     */
    @Bindable
    protected Boolean mIsHighlightedMsg;

    @Bindable
    protected Boolean mShouldShowDate;

    @Bindable
    protected ChatDO mVm;

    @NonNull
    public final AppCompatImageView ivIncomingDocumentType;

    @NonNull
    public final TextView tvIncomingDocumentName;

    @NonNull
    public final TextView tvIncomingDocumentTime;

    /**
     * The three views come from binding slots that the subclass resolves before calling this
     * constructor.
     */
    protected ItemIncomingDocumentBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView ivIncomingDocumentType, TextView tvIncomingDocumentName, TextView tvIncomingDocumentTime) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivIncomingDocumentType = ivIncomingDocumentType;
        this.tvIncomingDocumentName = tvIncomingDocumentName;
        this.tvIncomingDocumentTime = tvIncomingDocumentTime;
    }

    /**
     * Implementations store the value, mark a dirty bit and schedule a rebind rather than updating
     * views at once.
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
    public static ItemIncomingDocumentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component and delegates to the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemIncomingDocumentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates item_incoming_document and returns the binding for its root; with attachToRoot
        // false, root only supplies layout parameters.
        return ViewDataBinding.<ItemIncomingDocumentBinding>inflateInternal(inflater, R.layout.item_incoming_document, root, attachToRoot, component);
    }

    @NonNull
    public static ItemIncomingDocumentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemIncomingDocumentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent group is passed, so the view is inflated unattached.
        return ViewDataBinding.<ItemIncomingDocumentBinding>inflateInternal(inflater, R.layout.item_incoming_document, null, false, component);
    }

    @Deprecated
    public static ItemIncomingDocumentBinding bind(@NonNull View v, @Nullable Object component) {
        // Binds a view that is already inflated, checked against the item_incoming_document layout
        // id.
        return (ItemIncomingDocumentBinding)bind(component, v, R.layout.item_incoming_document);
    }

    public static ItemIncomingDocumentBinding bind(@NonNull View v) {
        return bind(v, DataBindingUtil.getDefaultComponent());
    }
}
