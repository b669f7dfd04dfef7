// Stand-in for ExoMedia 4.x VideoView: a FrameLayout around the platform android.widget.VideoView, forwarding the calls the app makes.
package com.devbrackets.android.exomedia.ui.widget;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.devbrackets.android.exomedia.listener.OnCompletionListener;
import com.devbrackets.android.exomedia.listener.OnPreparedListener;

public class VideoView extends FrameLayout {

    private final android.widget.VideoView video;
    private OnPreparedListener preparedListener;
    private OnCompletionListener completionListener;
    private long positionOffset;

    public VideoView(Context context) {
        this(context, null);
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        video = new android.widget.VideoView(context);
        addView(video, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        video.setOnPreparedListener(player -> {
            if (preparedListener != null) {
                preparedListener.onPrepared();
            }
        });
        video.setOnCompletionListener(player -> {
            if (completionListener != null) {
                completionListener.onCompletion();
            }
        });
        // Playback errors are swallowed, as ExoMedia does, instead of showing the platform's error dialog.
        video.setOnErrorListener((player, what, extra) -> true);
    }

    public void setVideoURI(Uri uri) {
        video.setVideoURI(uri);
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        preparedListener = listener;
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
        completionListener = listener;
    }

    public void start() {
        video.start();
    }

    public void pause() {
        video.pause();
    }

    /**
     * Always reports success here, even with no video set, whereas ExoMedia's restart returns
     * false when there is nothing to restart.
     */
    public boolean restart() {
        video.seekTo(0);
        video.start();
        return true;
    }

    public void stopPlayback() {
        video.stopPlayback();
    }

    /** The reported position includes the offset set with setPositionOffset. */
    public long getCurrentPosition() {
        return positionOffset + video.getCurrentPosition();
    }

    public void setPositionOffset(long offset) {
        positionOffset = offset;
    }
}
