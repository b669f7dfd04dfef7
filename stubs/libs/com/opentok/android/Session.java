// Stand-in for the OpenTok SDK (its video engine is not served): connect() reports onConnected on the main looper, publish() reports the publisher's stream as created; no remote streams ever arrive and no media flows.
package com.opentok.android;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class Session {

    public interface SessionListener {
        void onConnected(Session session);

        void onDisconnected(Session session);

        void onStreamReceived(Session session, Stream stream);

        void onStreamDropped(Session session, Stream stream);

        void onError(Session session, OpentokError error);
    }

    public static class Builder {
        public Builder(Context context, String apiKey, String sessionId) {
        }

        public Session build() {
            return new Session();
        }
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private SessionListener listener;
    private boolean connecting;
    private boolean connected;

    Session() {
    }

    public void setSessionListener(SessionListener listener) {
        this.listener = listener;
    }

    /**
     * The token, API key and session id are never checked, so connecting always succeeds; OpenTok
     * reports a bad token through onError.
     */
    public void connect(String token) {
        connecting = true;
        mainHandler.post(() -> {
            if (!connecting) {
                return;
            }
            connecting = false;
            connected = true;
            if (listener != null) {
                listener.onConnected(this);
            }
        });
    }

    public void disconnect() {
        boolean wasConnected = connected;
        connecting = false;
        connected = false;
        if (wasConnected) {
            mainHandler.post(() -> {
                if (listener != null) {
                    listener.onDisconnected(this);
                }
            });
        }
    }

    public void publish(PublisherKit publisher) {
        mainHandler.post(() -> {
            if (connected) {
                publisher.streamCreated(new Stream());
            }
        });
    }

    /**
     * Does nothing here; OpenTok starts the subscriber's stream.
     */
    public void subscribe(SubscriberKit subscriber) {
    }
}
