// Stand-in for the OpenTok SDK: the local publisher; its view is a plain black View and no audio or video is captured.
package com.opentok.android;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

public class PublisherKit {

    public interface PublisherListener {
        void onStreamCreated(PublisherKit publisher, Stream stream);

        void onStreamDestroyed(PublisherKit publisher, Stream stream);

        void onError(PublisherKit publisher, OpentokError error);
    }

    private final View view;
    private final BaseVideoRenderer renderer = new BaseVideoRenderer();
    private PublisherListener listener;
    private boolean publishAudio = true;

    PublisherKit(Context context) {
        view = new View(context);
        view.setBackgroundColor(Color.BLACK);
    }

    public void setPublisherListener(PublisherListener listener) {
        this.listener = listener;
    }

    public boolean getPublishAudio() {
        return publishAudio;
    }

    public void setPublishAudio(boolean publishAudio) {
        this.publishAudio = publishAudio;
    }

    public BaseVideoRenderer getRenderer() {
        return renderer;
    }

    public View getView() {
        return view;
    }

    /**
     * Empty here; OpenTok releases the publisher's capture resources.
     */
    public void destroy() {
    }

    void streamCreated(Stream stream) {
        if (listener != null) {
            listener.onStreamCreated(this, stream);
        }
    }
}
