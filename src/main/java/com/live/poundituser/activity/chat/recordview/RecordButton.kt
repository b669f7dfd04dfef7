/*
 * Turns touches on the button into RecordView calls: pressing starts a recording, lifting finishes
 * it and a cancelled gesture discards it. Until setRecordView links a view, touches fall through
 * to the default ImageView handling.
 */
package com.live.poundituser.activity.chat.recordview

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatImageView
import com.live.poundituser.R

/**
 * Microphone button: recording runs while it is held down, ends on release and is dropped when
 * the gesture is cancelled. The linked RecordView shows the time and reports the result.
 */
class RecordButton : AppCompatImageView {

    private var mRecordView: RecordView? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    init {
        // Runs after the super constructor has read the XML attributes, so an image set in layout
        // is kept and the peach microphone is only a fallback.
        if (drawable == null) setImageResource(R.drawable.ic_mic_peach_24)
    }

    fun setRecordView(recordView: RecordView) {
        mRecordView = recordView
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val recordView = mRecordView ?: return super.onTouchEvent(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> recordView.startRecording()
            MotionEvent.ACTION_UP -> recordView.stopRecording(false)
            MotionEvent.ACTION_CANCEL -> recordView.stopRecording(true)
        }
        // Returning true for every action keeps the gesture routed here, so the UP or CANCEL that
        // follows a DOWN arrives; MOVE and other actions are ignored.
        return true
    }
}
