/*
 * Times one hold with a Chronometer that it creates and adds to itself, driven by RecordButton
 * through startRecording and stopRecording. mIsRecording pairs the two calls: a second start while
 * running, or a stop while idle, returns at once, so the listener gets one onStart and one outcome
 * per hold. Time comes from elapsedRealtime, so changes to the wall clock do not affect it.
 */
package com.live.poundituser.activity.chat.recordview

import android.content.Context
import android.os.SystemClock
import android.util.AttributeSet
import android.view.Gravity
import android.widget.Chronometer
import android.widget.LinearLayout

/**
 * Shows the elapsed time of a voice note while its RecordButton is held, and reports the outcome
 * to the OnRecordListener. While idle it shows nothing.
 */
class RecordView : LinearLayout {

    /**
     * onFinish gets the recorded time in milliseconds. A hold shorter than one second ends in
     * onLessThanSecond instead.
     */
    interface OnRecordListener {
        fun onStart()
        fun onCancel()
        fun onFinish(recordTime: Long)
        fun onLessThanSecond()
    }

    private val mChronometer: Chronometer = Chronometer(context)
    private var mOnRecordListener: OnRecordListener? = null
    private var mStartTime = 0L
    private var mIsRecording = false

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    init {
        gravity = Gravity.CENTER_VERTICAL
        mChronometer.visibility = GONE
        addView(mChronometer, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
    }

    fun setOnRecordListener(listener: OnRecordListener?) {
        mOnRecordListener = listener
    }

    internal fun startRecording() {
        if (mIsRecording) return
        mIsRecording = true
        mStartTime = SystemClock.elapsedRealtime()
        // Sharing the start timestamp with the chronometer base keeps the displayed time in step
        // with the duration later computed from mStartTime.
        mChronometer.base = mStartTime
        mChronometer.visibility = VISIBLE
        mChronometer.start()
        mOnRecordListener?.onStart()
    }

    internal fun stopRecording(isCancelled: Boolean) {
        if (!mIsRecording) return
        mIsRecording = false
        mChronometer.stop()
        mChronometer.visibility = GONE
        val recordTime = SystemClock.elapsedRealtime() - mStartTime
        // Cancel wins whatever the length; otherwise a 999 ms hold gives onLessThanSecond and a
        // 1000 ms hold gives onFinish(1000).
        when {
            isCancelled -> mOnRecordListener?.onCancel()
            recordTime < 1000 -> mOnRecordListener?.onLessThanSecond()
            else -> mOnRecordListener?.onFinish(recordTime)
        }
    }
}
