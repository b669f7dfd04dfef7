/*
 * Implements the chat window binding: it locates the layout's views, copies the message text from
 * vm.chatDO into etMsg and back again, and routes nine clicks to the ChatWindowEventHandler. State
 * changes go through the mDirtyFlags bitmask: the setters and invalidateAll set bits and request a
 * rebind, and executeBindings later takes and clears the bits under the same lock and updates only
 * what those bits cover. Each click listener carries a numeric source id and calls back into
 * _internalCallbackOnClick, which reads the current handler at click time. Neither ChatVM nor
 * ChatDO is observed, so a change made inside them reaches the screen only after setVm or
 * invalidateAll.
 */
package com.live.poundituser.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.live.poundituser.R;
import com.live.poundituser.activity.chat.model.ChatDO;
import com.live.poundituser.activity.chat.model.ChatVM;

/**
 * Implements the callback listener interface so all nine click listeners built in the constructor
 * dispatch back to this one object, told apart only by their source id.
 */
public class ActivityChatWindowBindingImpl extends ActivityChatWindowBinding implements com.live.poundituser.generated.callback.OnClickListener.Listener {

    /**
     * Null because this layout has no included layouts to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots of the bindings array for views found by id rather than by binding
     * tag; filled once in the static block.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Root of the layout, kept privately because the only work done with it is clearing its tag.
     */
    @NonNull
    private final RelativeLayout rootLayout;
    /**
     * ivBack, ivCloseSearch and ivAttach are needed only for click listeners, so they are private
     * here instead of public fields on the base type.
     */
    @NonNull
    private final AppCompatImageView ivBack;
    @NonNull
    private final AppCompatImageView ivCloseSearch;
    @NonNull
    private final AppCompatImageView ivAttach;
    /**
     * Each listener below is created once in the constructor and attached to its view only when
     * executeBindings sees the invalidate-all bit.
     */
    @Nullable
    private final View.OnClickListener cancelClickListener;
    @Nullable
    private final View.OnClickListener sendClickListener;
    @Nullable
    private final View.OnClickListener closeSearchClickListener;
    @Nullable
    private final View.OnClickListener searchClickListener;
    @Nullable
    private final View.OnClickListener messageDownClickListener;
    @Nullable
    private final View.OnClickListener messageUpClickListener;
    @Nullable
    private final View.OnClickListener attachClickListener;
    @Nullable
    private final View.OnClickListener menuClickListener;
    @Nullable
    private final View.OnClickListener backClickListener;
    // Writes the edited message text back into vm.chatDO
    private InverseBindingListener etMsgInverseListener = new InverseBindingListener() {
        // Runs when etMsg's text changes, through the TextWatcher that executeBindings attaches.
        @Override
        public void onChange() {
            // Reads the text currently on screen before touching the model, so the value written
            // is exactly what the user sees.
            String textString = TextViewBindingAdapter.getTextString(etMsg);
            // Copies the field into a local so a concurrent setVm cannot swap the model between
            // the null check and the write.
            ChatVM vm = mVm;
            // vm != null
            boolean vmJavaLangObjectNull = false;
            ChatDO vmChatDO = null;

            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {

                vmChatDO = vm.getChatDO();

                boolean vmChatJavaLangObjectNull = false;

                vmChatJavaLangObjectNull = (vmChatDO) != (null);
                // When vm or its ChatDO is null the edit is dropped; nothing is kept to be applied
                // later.
                if (vmChatJavaLangObjectNull) {

                    // Writing into the model does not set any dirty bit, so this edit is not
                    // pushed back onto etMsg by another pass.
                    vmChatDO.setMessage(((String) (textString)));
                }
            }
        }
    };
    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces it with only the
     * invalidate-all bit.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;

        // Slots 11 to 31 are found by view id; slots 0 to 10 are the views whose binding tags the
        // constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131297485, 11);
        sViewsWithIds.put(R.id.appbar, 12);
        sViewsWithIds.put(2131297220, 13);
        sViewsWithIds.put(R.id.tvChatTitle, 14);
        sViewsWithIds.put(2131297219, 15);
        sViewsWithIds.put(2131296725, 16);
        sViewsWithIds.put(2131297465, 17);
        sViewsWithIds.put(2131298105, 18);
        sViewsWithIds.put(2131297217, 19);
        sViewsWithIds.put(R.id.llInput, 20);
        sViewsWithIds.put(2131297448, 21);
        sViewsWithIds.put(2131297447, 22);
        sViewsWithIds.put(R.id.tvBlockMsg, 23);
        sViewsWithIds.put(2131297218, 24);
        sViewsWithIds.put(2131297903, 25);
        sViewsWithIds.put(2131297902, 26);
        sViewsWithIds.put(2131297854, 27);
        sViewsWithIds.put(2131297489, 28);
        sViewsWithIds.put(2131297095, 29);
        sViewsWithIds.put(R.id.llBottomBar, 30);
        sViewsWithIds.put(2131297907, 31);
    }

    /**
     * Allocates 32 slots, indices 0 to 31, which covers every index the private constructor reads
     * back.
     */
    public ActivityChatWindowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }
    private ActivityChatWindowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means nothing observable is tracked, which matches onFieldChange
        // always returning false. Each index must agree with the static id map and the tag order;
        // a wrong index yields a ClassCastException or the wrong view in a field.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[12]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[6]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[16]
            , (com.github.chrisbanes.photoview.PhotoView) bindings[29]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[30]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[19]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[24]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[15]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[13]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[20]
            , (com.live.poundituser.activity.chat.recordview.RecordButton) bindings[22]
            , (com.live.poundituser.activity.chat.recordview.RecordView) bindings[21]
            , (androidx.recyclerview.widget.RecyclerView) bindings[17]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[28]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[31]
            , (com.eyalbira.loadingdots.LoadingDots) bindings[18]
            );
        // Clears the tags that identified these views during lookup; together with the root and
        // the three private image views these are exactly slots 0 to 10.
        this.etMsg.setTag(null);
        this.ivMenuDots.setTag(null);
        this.ivMoveDownMsg.setTag(null);
        this.ivMoveUpMsg.setTag(null);
        this.ivSearchOption.setTag(null);
        this.ivSendMessage.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.ivBack = (androidx.appcompat.widget.AppCompatImageView) bindings[1];
        this.ivBack.setTag(null);
        this.ivCloseSearch = (androidx.appcompat.widget.AppCompatImageView) bindings[4];
        this.ivCloseSearch.setTag(null);
        this.ivAttach = (androidx.appcompat.widget.AppCompatImageView) bindings[5];
        this.ivAttach.setTag(null);
        this.tvCancel.setTag(null);
        // Stores this binding on the root view so a later lookup or bind on the same view returns
        // this instance.
        setRootTag(root);
        // listeners
        cancelClickListener = new com.live.poundituser.generated.callback.OnClickListener(this, 9);
        sendClickListener = new com.live.poundituser.generated.callback.OnClickListener(this, 6);
        closeSearchClickListener = new com.live.poundituser.generated.callback.OnClickListener(this, 4);
        searchClickListener = new com.live.poundituser.generated.callback.OnClickListener(this, 2);
        messageDownClickListener = new com.live.poundituser.generated.callback.OnClickListener(this, 8);
        messageUpClickListener = new com.live.poundituser.generated.callback.OnClickListener(this, 7);
        attachClickListener = new com.live.poundituser.generated.callback.OnClickListener(this, 5);
        menuClickListener = new com.live.poundituser.generated.callback.OnClickListener(this, 3);
        backClickListener = new com.live.poundituser.generated.callback.OnClickListener(this, 1);
        // Sets the invalidate-all bit so the first executeBindings both writes the message text
        // and attaches every listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // An assignment rather than an OR: a pending vm or handler bit is overwritten,
                // which loses nothing because 0x4 is included in both masks executeBindings tests.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set, including the handler bit 0x2 that executeBindings never
            // acts on.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The ids match the values the two setters pass to notifyPropertyChanged; any other id
        // returns false so the caller learns the variable does not belong to this layout.
        if (3 == variableId) {
            setVm((com.live.poundituser.activity.chat.model.ChatVM) variable);
        }
        else if (2 == variableId) {
            setMChatWindowEventHandler((com.live.poundituser.activity.chat.presenter.ChatWindowEventHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable com.live.poundituser.activity.chat.model.ChatVM Vm) {
        // The field is written before the lock is taken; only the flag update is synchronized.
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of this binding's own property, then schedules executeBindings
        // instead of running it immediately.
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    public void setMChatWindowEventHandler(@Nullable com.live.poundituser.activity.chat.presenter.ChatWindowEventHandler MChatWindowEventHandler) {
        // Only the reference changes; no view needs rebinding because each click reads this field
        // at the moment it happens.
        this.mMChatWindowEventHandler = MChatWindowEventHandler;
        synchronized(this) {
            // Bit 0x2 is recorded, but no branch in executeBindings tests it.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Takes and clears the flags in one locked step, so a setter that runs during the rest of
        // this pass sets a fresh bit and causes another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Both variables are copied to locals so the whole pass works on one consistent snapshot.
        com.live.poundituser.activity.chat.model.ChatVM vm = mVm;
        java.lang.String vmChatMessage = null;
        com.live.poundituser.activity.chat.presenter.ChatWindowEventHandler mChatWindowEventHandler = mMChatWindowEventHandler;
        com.live.poundituser.activity.chat.model.ChatDO vmChatDO = null;

        // Mask 0x5 covers a vm change (0x1) and invalidate-all (0x4). Example: after only setVm
        // the flags are 0x1; 0x1 & 0x5 = 1, so the text is refreshed, while 0x1 & 0x4 = 0, so the
        // listeners are left as they are.
        if ((dirtyFlags & 0x5L) != 0) {

                if (vm != null) {
                    // read vm.chatDO
                    vmChatDO = vm.getChatDO();
                }

                // If vm or its ChatDO is null, vmChatMessage stays null and etMsg is given null
                // text.
                if (vmChatDO != null) {
                    // read vm.chatDO.message
                    vmChatMessage = vmChatDO.getMessage();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etMsg, vmChatMessage);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Wires only the after-change path to etMsgInverseListener; the three callback
            // arguments are null, so no extra before, during or after callback is installed.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etMsg, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etMsgInverseListener);
            // All listeners are attached only under the invalidate-all bit, which the constructor
            // sets for the first pass.
            this.ivMenuDots.setOnClickListener(menuClickListener);
            this.ivMoveDownMsg.setOnClickListener(messageDownClickListener);
            this.ivMoveUpMsg.setOnClickListener(messageUpClickListener);
            this.ivSearchOption.setOnClickListener(searchClickListener);
            this.ivSendMessage.setOnClickListener(sendClickListener);
            this.ivBack.setOnClickListener(backClickListener);
            this.ivCloseSearch.setOnClickListener(closeSearchClickListener);
            this.ivAttach.setOnClickListener(attachClickListener);
            this.tvCancel.setOnClickListener(cancelClickListener);
        }
    }

    /**
     * Receives the source id given to each listener at construction and forwards the clicked view
     * to the matching handler method; an id outside 1 to 9 matches no case and does nothing.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {

        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                com.live.poundituser.activity.chat.presenter.ChatWindowEventHandler mMChatWindowEventHandler = this.mMChatWindowEventHandler;
                // mMChatWindowEventHandler != null
                boolean mMChatWindowEventHandlerJavaLangObjectNull = false;

                // A null handler turns the click into a no-op; the same check guards every case
                // below.
                mMChatWindowEventHandlerJavaLangObjectNull = (mMChatWindowEventHandler) != (null);
                if (mMChatWindowEventHandlerJavaLangObjectNull) {

                    mMChatWindowEventHandler.onBackClicked(callbackArg_0);
                }
            }
            break;
            case 2: {
                // localize variables for thread safety
                com.live.poundituser.activity.chat.presenter.ChatWindowEventHandler mMChatWindowEventHandler = this.mMChatWindowEventHandler;
                // mMChatWindowEventHandler != null
                boolean mMChatWindowEventHandlerJavaLangObjectNull = false;

                mMChatWindowEventHandlerJavaLangObjectNull = (mMChatWindowEventHandler) != (null);
                if (mMChatWindowEventHandlerJavaLangObjectNull) {

                    // Id 2 belongs to ivSearchOption.
                    mMChatWindowEventHandler.onSearchClicked(callbackArg_0);
                }
            }
            break;
            case 3: {
                // localize variables for thread safety
                com.live.poundituser.activity.chat.presenter.ChatWindowEventHandler mMChatWindowEventHandler = this.mMChatWindowEventHandler;
                // mMChatWindowEventHandler != null
                boolean mMChatWindowEventHandlerJavaLangObjectNull = false;

                mMChatWindowEventHandlerJavaLangObjectNull = (mMChatWindowEventHandler) != (null);
                if (mMChatWindowEventHandlerJavaLangObjectNull) {

                    mMChatWindowEventHandler.onMenuClicked(callbackArg_0);
                }
            }
            break;
            case 4: {
                // localize variables for thread safety
                com.live.poundituser.activity.chat.presenter.ChatWindowEventHandler mMChatWindowEventHandler = this.mMChatWindowEventHandler;
                // mMChatWindowEventHandler != null
                boolean mMChatWindowEventHandlerJavaLangObjectNull = false;

                mMChatWindowEventHandlerJavaLangObjectNull = (mMChatWindowEventHandler) != (null);
                if (mMChatWindowEventHandlerJavaLangObjectNull) {

                    // Id 4 belongs to the private ivCloseSearch view.
                    mMChatWindowEventHandler.onCloseSearchClicked(callbackArg_0);
                }
            }
            break;
            case 5: {
                // localize variables for thread safety
                com.live.poundituser.activity.chat.presenter.ChatWindowEventHandler mMChatWindowEventHandler = this.mMChatWindowEventHandler;
                // mMChatWindowEventHandler != null
                boolean mMChatWindowEventHandlerJavaLangObjectNull = false;

                mMChatWindowEventHandlerJavaLangObjectNull = (mMChatWindowEventHandler) != (null);
                if (mMChatWindowEventHandlerJavaLangObjectNull) {

                    mMChatWindowEventHandler.onAttachClicked(callbackArg_0);
                }
            }
            break;
            case 6: {
                // localize variables for thread safety
                com.live.poundituser.activity.chat.presenter.ChatWindowEventHandler mMChatWindowEventHandler = this.mMChatWindowEventHandler;
                // mMChatWindowEventHandler != null
                boolean mMChatWindowEventHandlerJavaLangObjectNull = false;

                mMChatWindowEventHandlerJavaLangObjectNull = (mMChatWindowEventHandler) != (null);
                if (mMChatWindowEventHandlerJavaLangObjectNull) {

                    // Id 6 belongs to ivSendMessage, and its clicks reach onSendMicClicked.
                    mMChatWindowEventHandler.onSendMicClicked(callbackArg_0);
                }
            }
            break;
            case 7: {
                // localize variables for thread safety
                com.live.poundituser.activity.chat.presenter.ChatWindowEventHandler mMChatWindowEventHandler = this.mMChatWindowEventHandler;
                // mMChatWindowEventHandler != null
                boolean mMChatWindowEventHandlerJavaLangObjectNull = false;

                mMChatWindowEventHandlerJavaLangObjectNull = (mMChatWindowEventHandler) != (null);
                if (mMChatWindowEventHandlerJavaLangObjectNull) {

                    // Id 7 is ivMoveUpMsg and id 8 below is ivMoveDownMsg.
                    mMChatWindowEventHandler.onMessageUpClicked(callbackArg_0);
                }
            }
            break;
            case 8: {
                // localize variables for thread safety
                com.live.poundituser.activity.chat.presenter.ChatWindowEventHandler mMChatWindowEventHandler = this.mMChatWindowEventHandler;
                // mMChatWindowEventHandler != null
                boolean mMChatWindowEventHandlerJavaLangObjectNull = false;

                mMChatWindowEventHandlerJavaLangObjectNull = (mMChatWindowEventHandler) != (null);
                if (mMChatWindowEventHandlerJavaLangObjectNull) {

                    mMChatWindowEventHandler.onMessageDownClicked(callbackArg_0);
                }
            }
            break;
            case 9: {
                // localize variables for thread safety
                com.live.poundituser.activity.chat.presenter.ChatWindowEventHandler mMChatWindowEventHandler = this.mMChatWindowEventHandler;
                // mMChatWindowEventHandler != null
                boolean mMChatWindowEventHandlerJavaLangObjectNull = false;

                mMChatWindowEventHandlerJavaLangObjectNull = (mMChatWindowEventHandler) != (null);
                if (mMChatWindowEventHandlerJavaLangObjectNull) {

                    // Id 9 is tvCancel's listener, the last case handled.
                    mMChatWindowEventHandler.onCancelClicked(callbackArg_0);
                }
            }
            break;
        }
    }

    /**
     * Always false because no observable fields are registered, so changes inside ChatVM or ChatDO
     * never trigger a rebind by themselves.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /* flag mapping
        flag 0 (0x1L): vm
        flag 1 (0x2L): mChatWindowEventHandler
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
