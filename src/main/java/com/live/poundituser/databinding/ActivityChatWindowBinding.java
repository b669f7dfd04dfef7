/*
 * Exposes the views of the chat window layout as public final fields and holds the two bindable
 * variables, a ChatVM and a ChatWindowEventHandler, that the layout is bound to. The setters are
 * abstract, so a concrete subclass decides how a new value marks state dirty and triggers
 * rebinding, while the getters here just return the stored fields. Callers obtain an instance
 * through one of the static inflate or bind factories, which all resolve to the
 * activity_chat_window layout, and then assign the two variables.
 */
package com.live.poundituser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.eyalbira.loadingdots.LoadingDots;
import com.github.chrisbanes.photoview.PhotoView;
import com.google.android.material.appbar.AppBarLayout;
import com.live.poundituser.R;
import com.live.poundituser.activity.chat.model.ChatVM;
import com.live.poundituser.activity.chat.presenter.ChatWindowEventHandler;
import com.live.poundituser.activity.chat.recordview.RecordButton;
import com.live.poundituser.activity.chat.recordview.RecordView;

/**
 * Every view field is assigned once in the constructor and never reassigned, so the references
 * stay valid for the life of the binding even when the bound variables change.
 */
public abstract class ActivityChatWindowBinding extends ViewDataBinding {

    @NonNull
    public final AppBarLayout appbar;
    @NonNull
    public final AppCompatEditText etMsg;
    @NonNull
    public final AppCompatEditText etSearch;
    @NonNull
    public final PhotoView ivImagePreview;
    @NonNull
    public final AppCompatImageView ivMenuDots;
    @NonNull
    public final AppCompatImageView ivMoveDownMsg;
    @NonNull
    public final AppCompatImageView ivMoveUpMsg;
    @NonNull
    public final AppCompatImageView ivSearchOption;
    @NonNull
    public final AppCompatImageView ivSendMessage;
    @NonNull
    public final LinearLayoutCompat llBottomBar;
    @NonNull
    public final LinearLayoutCompat llChatFooterInput;
    @NonNull
    public final LinearLayoutCompat llChatFooterSearchResult;
    @NonNull
    public final LinearLayoutCompat llChatSearchHeader;
    @NonNull
    public final LinearLayoutCompat llChatTitleHeader;
    @NonNull
    public final LinearLayoutCompat llInput;
    @NonNull
    public final RecordButton recordButton;
    @NonNull
    public final RecordView recordView;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final RelativeLayout rlChatContainer;
    @NonNull
    public final RelativeLayout rlImagePreviewContainer;
    @NonNull
    public final TextView tvBlockMsg;
    @NonNull
    public final TextView tvCancel;
    @NonNull
    public final TextView tvChatTitle;
    @NonNull
    public final TextView tvNoResultFound;
    @NonNull
    public final TextView tvSearchResult;
    @NonNull
    public final TextView tvSearchResultCount;
    @NonNull
    public final TextView tvSend;
    @NonNull
    public final LoadingDots typingDots;
    /**
     * Written only through the subclass's setVm; null until the first call, and null again if null
     * is passed.
     */
    @Bindable
    protected ChatVM mVm;
    /**
     * Same life cycle as mVm, but filled by setMChatWindowEventHandler.
     */
    @Bindable
    protected ChatWindowEventHandler mMChatWindowEventHandler;

    /**
     * Receives the views already located in the inflated layout, strictly by position; because
     * many parameters share a type (nine TextView-like and six LinearLayoutCompat slots), swapping
     * two arguments would compile and silently bind the wrong views.
     */
    protected ActivityChatWindowBinding(Object _bindingComponent, View _root, int _localFieldCount, AppBarLayout appbar, AppCompatEditText etMsg, AppCompatEditText etSearch, PhotoView ivImagePreview, AppCompatImageView ivMenuDots, AppCompatImageView ivMoveDownMsg, AppCompatImageView ivMoveUpMsg, AppCompatImageView ivSearchOption, AppCompatImageView ivSendMessage, LinearLayoutCompat llBottomBar, LinearLayoutCompat llChatFooterInput, LinearLayoutCompat llChatFooterSearchResult, LinearLayoutCompat llChatSearchHeader, LinearLayoutCompat llChatTitleHeader, LinearLayoutCompat llInput, RecordButton recordButton, RecordView recordView, RecyclerView recyclerView, RelativeLayout rlChatContainer, RelativeLayout rlImagePreviewContainer, TextView tvBlockMsg, TextView tvCancel, TextView tvChatTitle, TextView tvNoResultFound, TextView tvSearchResult, TextView tvSearchResultCount, TextView tvSend, LoadingDots typingDots) {
        // _localFieldCount tells the base class how many observable fields the subclass tracks;
        // the views are stored only after this call returns.
        super(_bindingComponent, _root, _localFieldCount);
        this.appbar = appbar;
        this.etMsg = etMsg;
        this.etSearch = etSearch;
        this.ivImagePreview = ivImagePreview;
        this.ivMenuDots = ivMenuDots;
        this.ivMoveDownMsg = ivMoveDownMsg;
        this.ivMoveUpMsg = ivMoveUpMsg;
        this.ivSearchOption = ivSearchOption;
        this.ivSendMessage = ivSendMessage;
        this.llBottomBar = llBottomBar;
        this.llChatFooterInput = llChatFooterInput;
        this.llChatFooterSearchResult = llChatFooterSearchResult;
        this.llChatSearchHeader = llChatSearchHeader;
        this.llChatTitleHeader = llChatTitleHeader;
        this.llInput = llInput;
        this.recordButton = recordButton;
        this.recordView = recordView;
        this.recyclerView = recyclerView;
        this.rlChatContainer = rlChatContainer;
        this.rlImagePreviewContainer = rlImagePreviewContainer;
        this.tvBlockMsg = tvBlockMsg;
        this.tvCancel = tvCancel;
        this.tvChatTitle = tvChatTitle;
        this.tvNoResultFound = tvNoResultFound;
        this.tvSearchResult = tvSearchResult;
        this.tvSearchResultCount = tvSearchResultCount;
        this.tvSend = tvSend;
        this.typingDots = typingDots;
    }

    /**
     * Abstract so the concrete binding can record the change and schedule a rebind instead of only
     * storing the model.
     */
    public abstract void setVm(@Nullable ChatVM vm);

    /**
     * Returns the last value passed to setVm, or null if none was set yet.
     */
    @Nullable
    public ChatVM getVm() {
        return mVm;
    }

    /**
     * Abstract for the same reason as setVm; this handler is the target of the layout's click
     * events.
     */
    public abstract void setMChatWindowEventHandler(@Nullable ChatWindowEventHandler mChatWindowEventHandler);

    @Nullable
    public ChatWindowEventHandler getMChatWindowEventHandler() {
        return mMChatWindowEventHandler;
    }

    /**
     * Uses the default binding component; with attachToRoot true the inflated layout is added to
     * root, otherwise root only supplies layout parameters.
     */
    @NonNull
    public static ActivityChatWindowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Variant for callers that supply their own binding component; every inflate overload ends
     * here or in the two-argument variant, both with the same layout id.
     */
    @NonNull
    @Deprecated
    public static ActivityChatWindowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityChatWindowBinding>inflateInternal(inflater, R.layout.activity_chat_window, root, attachToRoot, component);
    }

    /**
     * Inflates without a parent, so the returned root view has no layout parameters until it is
     * added somewhere.
     */
    @NonNull
    public static ActivityChatWindowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityChatWindowBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with attachToRoot false is the detached case reached from the
        // single-argument overload.
        return ViewDataBinding.<ActivityChatWindowBinding>inflateInternal(inflater, R.layout.activity_chat_window, null, false, component);
    }

    /**
     * For a view that was already inflated from activity_chat_window, using the default component.
     */
    public static ActivityChatWindowBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityChatWindowBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the base bind returning the binding created for the
        // activity_chat_window layout id.
        return (ActivityChatWindowBinding)bind(component, view, R.layout.activity_chat_window);
    }
}
