/*
 * Shows the remote file named by the "urlcontact" intent extra and picks a viewer from its
 * extension. Documents load in a web view, video and audio files play on a looping VideoView, and
 * anything else loads as an image through Glide into a PhotoView. The extension checks ignore
 * case, and the first match wins. Playback position is saved in onPause and restored in onResume,
 * but only while the video view is visible.
 */
package com.live.poundituser.newActivities

import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.WebView

import androidx.appcompat.app.AppCompatActivity

import com.bumptech.glide.Glide
import com.devbrackets.android.exomedia.ui.widget.VideoView
import com.github.chrisbanes.photoview.PhotoView
import com.live.poundituser.R

class WebViewActivity : AppCompatActivity() {


    /**
     * Playback position saved at the last pause; it stays 0 until a video has been paused once.
     */
    var mLastPosition: Long = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web_view)
        if (intent.extras != null) {
            val urlToOpen = intent.getStringExtra("urlcontact")

            if (urlToOpen!!.endsWith(".pdf", true) || urlToOpen?.endsWith(
                    ".doc",
                    true
                ) == true || urlToOpen?.endsWith(".docx", true) == true
            ) {
                // With ignoreCase true, a link ending in ".PDF" also lands here and is passed as
                // the url query parameter of the Google Docs viewer instead of being loaded
                // directly.
                val ourUrl = "https://docs.google.com/gview?embedded=true&url=$urlToOpen"
                findViewById<WebView>(R.id.webview).loadUrl(ourUrl)
            } else {

                // The web view is hidden so that the video or photo view, made visible below,
                // takes its place.
                findViewById<WebView>(R.id.webview).visibility = View.GONE

                if (urlToOpen?.endsWith(".mp4", true) == true || urlToOpen?.endsWith(
                        ".mkv",
                        true
                    ) == true || urlToOpen?.endsWith(".flv", true) == true || urlToOpen?.endsWith(
                        ".m4a",
                        true
                    ) == true || urlToOpen?.endsWith(".3gp", true) == true
                ) {
                    findViewById<VideoView>(R.id.videoView).setVideoURI(Uri.parse(urlToOpen))
                    findViewById<VideoView>(R.id.videoView).visibility = View.VISIBLE

                    // Playback waits until the source is prepared, and the completion listener
                    // below restarts the clip, so it plays in a loop.
                    findViewById<VideoView>(R.id.videoView)?.setOnPreparedListener {
                        findViewById<VideoView>(R.id.videoView)?.start()
                    }

                    findViewById<VideoView>(R.id.videoView)?.setOnCompletionListener {
                        findViewById<VideoView>(R.id.videoView)?.restart()
                    }
                } else {
                    findViewById<PhotoView>(R.id.ivPhotoView).visibility = View.VISIBLE

                    Glide.with(this)
                        .load(urlToOpen)
                        .into(findViewById(R.id.ivPhotoView))

                }
            }

        }

    }

    override fun onPause() {
        super.onPause()
        // Only the video branch in onCreate makes this view visible, so document and image screens
        // skip the save.
        if (findViewById<VideoView>(R.id.videoView)?.visibility == View.VISIBLE) {

            mLastPosition =
                findViewById<VideoView>(R.id.videoView)?.currentPosition?.toLong() ?: 0
            findViewById<VideoView>(R.id.videoView).pause()
        }
    }

    override fun onResume() {
        super.onResume()
        if (findViewById<VideoView>(R.id.videoView)?.visibility == View.VISIBLE) {
            // Seeks to the position saved in onPause before starting, so playback resumes where it
            // stopped.
            findViewById<VideoView>(R.id.videoView)?.setPositionOffset(mLastPosition)

            findViewById<VideoView>(R.id.videoView).start()
        }
    }

}
