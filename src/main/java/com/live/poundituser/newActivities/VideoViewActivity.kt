/*
 * Plays one remote video full-screen, starting it once the player reports it is prepared, with a
 * close icon that ends the activity; opening it clears the session's how-to-use flag.
 */
package com.live.poundituser.newActivities

import android.net.Uri
import android.os.Bundle
import android.view.Window
import android.view.WindowManager
import androidx.appcompat.widget.AppCompatImageView
import com.devbrackets.android.exomedia.ui.widget.VideoView
import com.live.poundituser.R
import com.live.poundituser.Utils.BaseActivity

class VideoViewActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Title removal must be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        setContentView(com.live.poundituser.R.layout.activity_video_view)
        initializeMediaPlayer()

        findViewById<AppCompatImageView>(R.id.ivClose).setOnClickListener {
            finish()
        }



    }


    private fun initializeMediaPlayer() {
        // The listener is attached before the URI is set, so playback starts when preparation
        // completes.
        findViewById<VideoView>(R.id.videoView)?.setOnPreparedListener {
            findViewById<VideoView>(R.id.videoView)?.start()
        }


        findViewById<VideoView>(R.id.videoView)?.setVideoURI(Uri.parse("http://qa.videohost.example/how_to_use.mp4"))

        // The flag is cleared on creation, whether or not the video ever plays.
        appSession.shouldShowHowToUse = false

    }
}
