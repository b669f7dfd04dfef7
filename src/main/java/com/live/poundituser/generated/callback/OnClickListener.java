/*
 * Adapts Android's View.OnClickListener so that each click is passed, with a fixed integer source
 * id, to one shared Listener. Several instances can share that listener and be told apart by id;
 * an instance built with id 3 reports 3 on every click.
 */
package com.live.poundituser.generated.callback;

public final class OnClickListener implements android.view.View.OnClickListener {
    final Listener mListener;
    final int mSourceId;
    public OnClickListener(Listener listener, int sourceId)  {
        this.mListener = listener;
        this.mSourceId = sourceId;
    }
    @Override
    public void onClick(android.view.View view) {
        this.mListener._internalCallbackOnClick(this.mSourceId , view);
    }
    public interface Listener {
        void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0);
    }
}
