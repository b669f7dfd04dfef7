// Stand-in for ExoMedia 4.x: told when the video has played to the end.
package com.devbrackets.android.exomedia.listener;

public interface OnCompletionListener {
    void onCompletion();
}
