/*
 * Runs one side of an OpenTok audio or video call. It reads the call options from the launching
 * intent and asks for camera and mic permissions. It then connects a Session, either with the
 * intent's credentials or, when launched from chat, with credentials fetched from the token API.
 * Once connected it publishes the local stream; for chat calls it also tells the server about the
 * outgoing call and starts a 45-second no-answer countdown. The first remote stream is subscribed
 * and starts a one-second duration ticker. Three broadcast receivers react to end, answered and
 * not-answered signals. Each ending reports a status to the call-action API, whose reply closes
 * the screen.
 */
package com.live.poundituser.newActivities.audiocall

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter
import android.media.AudioManager
import android.opengl.GLSurfaceView
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProviders

import com.bumptech.glide.Glide
import com.live.poundituser.R
import com.live.poundituser.Utils.AppSession
import com.live.poundituser.Utils.BaseActivity
import com.live.poundituser.activity.chat.constants.FBConstant
import com.live.poundituser.activity.chat.model.ChatHeadDO
import com.live.poundituser.activity.chat.model.ChatVM
import com.live.poundituser.activity.chat.model.FirebaseUserDetail
import com.live.poundituser.activity.chat.utils.DataResponse
import com.live.poundituser.activity.chat.utils.DataSource
import com.live.poundituser.customviews.roundcornerimageview.RoundRectCornerImageView
import com.live.poundituser.newActivities.videoCallStream.VonageToken
import com.live.poundituser.webservice.WebServiceRequest
import com.opentok.android.BaseVideoRenderer
import com.opentok.android.OpentokError
import com.opentok.android.Publisher
import com.opentok.android.PublisherKit
import com.opentok.android.Session
import com.opentok.android.Stream
import com.opentok.android.Subscriber

import java.util.Locale
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.TimeUnit

import org.json.JSONException

import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.EasyPermissions

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Serves as its own session listener, publisher listener and drag handler for the local preview
 * container, so OpenTok callbacks and touch events all land on this instance.
 */
class CallScreenActivity : BaseActivity(), Session.SessionListener, PublisherKit.PublisherListener, View.OnTouchListener {
    /**
     * Publisher callbacks are left empty; only the session callbacks below drive the call flow.
     */
    override fun onError(publisherKit: PublisherKit?, opentokError: OpentokError?) {}

    override fun onStreamCreated(p0: PublisherKit?, p1: Stream?) {}

    override fun onStreamDestroyed(p0: PublisherKit?, p1: Stream?) {}

    /**
     * Elapsed milliseconds since the first remote stream was subscribed, written once a second by
     * startTimer on the UI thread. As an Int it holds about 24.8 days (2,147,483,647 ms) before
     * wrapping.
     */
    var callTime = MutableLiveData(0)

    private val LOG_TAG = CallScreenActivity::class.java.simpleName
    /**
     * No-answer countdown. It is created only after outGoingCallApi gets a response, so every use
     * first checks isInitialized.
     */
    private lateinit var timer: CountDownTimer
    /**
     * Duration ticker, null until a remote stream is subscribed. Hangup and no-answer paths use
     * null to mean the other side never connected, which picks status 4 plus a missed-call card
     * over status 3. callActionApi resets it to null after posting the hung-up card, so that card
     * is posted at most once.
     */
    private var time: Timer? = null
    /**
     * Wall-clock time when the remote stream was subscribed; the ticker subtracts it from the
     * current time.
     */
    private var startTime: Long? = null

    /**
     * Offset between the dragged view's position and the finger's raw screen position, captured on
     * ACTION_DOWN so the view follows the finger without jumping.
     */
    private var publisherX: Float? = null
    private var publisherY: Float? = null

    /**
     * Picks the audio or video control bar and earpiece versus speaker routing.
     */
    private var isAudio: Boolean = false
    private var chat_id: Int? = null
    /**
     * Chat calls fetch fresh credentials, notify the server of the outgoing call and post call
     * cards into the chat.
     */
    private var isChatScreen: Boolean = false
    lateinit var chatVM: ChatVM

    lateinit var mReceiver: BroadcastReceiver
    lateinit var mReceiverAnswered: BroadcastReceiver
    lateinit var mReceiverNotAnswerd: BroadcastReceiver

    private var mCallerName: TextView? = null
    private var mCallState: TextView? = null
    private var mAudioPlayer: AudioPlayer? = null
    private var mCallDuration: TextView? = null

    private var mSession: Session? = null
    private var mPublisher: Publisher? = null
    private var mSubscriber: Subscriber? = null
    private var mAddedListener: Boolean = false
    private var mRemoteVideoViewAdded: Boolean = false
    private var mLocalVideoViewAdded: Boolean = false
    private var connectionHasUserTimer: Timer? = null


    /**
     * Bundle keys for the two flags kept across recreation.
     */
    val ADDED_LISTENER = "addedListener"
    val VIEWS_TOGGLED = "viewsToggled"

    var mToggleVideoViewPositions = false

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(ADDED_LISTENER, mAddedListener)
        outState.putBoolean(VIEWS_TOGGLED, mToggleVideoViewPositions)
    }

    /**
     * Restores only the two flags; the session, publisher and subscriber are not part of the saved
     * state.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        mAddedListener = savedInstanceState.getBoolean(ADDED_LISTENER)
        mToggleVideoViewPositions = savedInstanceState.getBoolean(VIEWS_TOGGLED)
    }

    /**
     * Click dispatcher. Each toggle reads its current state from the icon it shows, comparing
     * drawable constantState with a freshly loaded resource. For example, if ivMic shows
     * ic_mic_peach_24, a tap switches it to the mic-off icon and stops publishing audio; the next
     * tap reverses both.
     */
    fun onClickImpl(v: View) {
        when (v.id) {
            R.id.ivMic ->
                if (ContextCompat.getDrawable(this, R.drawable.ic_mic_peach_24)?.constantState == findViewById<AppCompatImageView>(R.id.ivMic).drawable.constantState){
                    findViewById<AppCompatImageView>(R.id.ivMic).setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_mic_off_peach_24))
                    mPublisher?.setPublishAudio(false)
                }else {
                    findViewById<AppCompatImageView>(R.id.ivMic).setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_mic_peach_24))
                    mPublisher?.publishAudio = true
                }

            // The same mic toggle for the video control bar, acting on the same publisher.
            R.id.ivVideoMic ->
                if (ContextCompat.getDrawable(this, R.drawable.ic_mic_peach_24)?.constantState == findViewById<AppCompatImageView>(R.id.ivVideoMic).drawable.constantState){
                    findViewById<AppCompatImageView>(R.id.ivVideoMic).setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_mic_off_peach_24))
                    mPublisher?.setPublishAudio(false)
                }else {
                    findViewById<AppCompatImageView>(R.id.ivVideoMic).setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_mic_peach_24))
                    mPublisher?.publishAudio = true
                }

            R.id.ivFlipCamera ->
                if (mPublisher != null) mPublisher?.cycleCamera()

            // A volume-up icon means speakerphone is on now, so a tap routes audio to the earpiece
            // and shows volume-off.
            R.id.ivSpeaker ->
                if (ContextCompat.getDrawable(this, R.drawable.ic_volume_up_peach_24)?.constantState == findViewById<AppCompatImageView>(R.id.ivSpeaker).drawable.constantState) {
                    findViewById<AppCompatImageView>(R.id.ivSpeaker).setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_volume_off_peach24))
                    setLoudSpeakerON(false)
                } else {
                    findViewById<AppCompatImageView>(R.id.ivSpeaker).setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_volume_up_peach_24))
                    setLoudSpeakerON(true)
                }

            // Hangup acts only while a session exists. It destroys the publisher and subscriber,
            // disconnects, and empties both containers before reporting a status. A second tap
            // finds mSession null and does nothing.
            R.id.hangupButton, R.id.ivVideoHangUpButton -> {
                Toast.makeText(this, resources.getString(R.string.callending), Toast.LENGTH_LONG).show()
                if (mSession != null) {
                    mPublisher?.destroy()
                    mSubscriber?.destroy()
                    mSession?.disconnect()
                    mPublisher = null
                    mSubscriber = null
                    mSession = null
                    findViewById<FrameLayout>(R.id.publisher_container).removeAllViews()
                    findViewById<FrameLayout>(R.id.subscriber_container).removeAllViews()

                    // Video hangup in a chat call: if the ticker never started, the call counts as
                    // missed (card plus status 4); otherwise it is status 3. Audio hangup posts
                    // the same missed card but always reports 3. The pressed button is disabled
                    // once it has reported.
                    if (v.id != R.id.hangupButton) {
                        if (isChatScreen) {
                            if (time == null) {
                                pushMissedCallCard()
                                callActionApi(4)
                            } else
                                callActionApi(3)
                        } else
                            callActionApi(3)

                        findViewById<AppCompatImageView>(R.id.ivVideoHangUpButton).isEnabled = false
                    } else {
                        if (isChatScreen && time == null)
                            pushMissedCallCard()
                        findViewById<AppCompatImageView>(R.id.hangupButton).isEnabled = false
                        callActionApi(3)
                    }
                }

            }
        }
    }

    /**
     * Drags the view it is attached to. For example, with the view at x=100 and a finger down at
     * rawX=300, publisherX becomes -200; moving to rawX=350 puts the view at x=150. It returns
     * true for down, move and up so the gesture keeps arriving, and false for other actions.
     */
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        if (event == null)
            return false

        when (event.actionMasked) {
            MotionEvent.ACTION_MOVE -> {
                publisherX?.let { v?.x = (event.rawX + publisherX!!) }
                publisherY?.let { v?.y = (event.rawY + publisherY!!) }
            }
            MotionEvent.ACTION_DOWN -> {
                publisherX = v?.let { it.x - event.rawX }
                publisherY = v?.let { it.y - event.rawY }
            }
            MotionEvent.ACTION_UP -> {
            }
            else -> return false
        }

        return true
    }

    /**
     * Lets the call screen appear over the lock screen, wake the display and keep it on while the
     * activity is shown.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        window.addFlags(
            WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                    or WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                    or WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                    or WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
        )
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_call_screen)
        chatVM = ViewModelProviders.of(this).get(ChatVM::class.java)

        // The selected chat head is stored on the view model, which pushCardToChat receives later.
        if (intent.hasExtra("SELECTED_HEAD")) {
            chatVM.chatHeadDO = intent.getSerializableExtra("SELECTED_HEAD") as ChatHeadDO? ?: ChatHeadDO()
        }

        mAudioPlayer = AudioPlayer(this)
        mCallDuration = findViewById<View>(R.id.callDuration) as TextView
        mCallerName = findViewById<View>(R.id.remoteUser) as TextView
        mCallState = findViewById<View>(R.id.callState) as TextView
        mCallState?.text = labelListResponse.connecting

            // A missing session_id or session_token throws NullPointerException. A missing chat_id
            // reads as 0. receiver_id must be present, because it is dereferenced with !! below
            // and in both API calls.
            if (intent.extras != null) {
                vender_id = intent.extras?.getString("receiver_id")
                SESSION_ID = intent.extras?.getString("session_id") ?: throw NullPointerException()
                TOKEN = intent.extras?.getString("session_token") ?: throw NullPointerException()
                chat_id = intent.extras?.getInt("chat_id")
                isAudio = intent.extras?.getBoolean("isAudio") ?: throw NullPointerException()
                isChatScreen = intent.extras?.getBoolean("isChatScreen") ?: throw NullPointerException()
            }
            // Runs before the receivers are registered and may connect the session right away when
            // permissions are already held.
            requestPermissions()

        findViewById<FrameLayout>(R.id.publisher_container).setOnTouchListener(this)

        // End-call closes the screen directly. Answered cancels the countdown, applies speaker
        // routing for the call type and shows connected. Not-answered cancels the countdown, shows
        // declined and reports status 3, whose response then finishes the activity.
        mReceiver = EndCallBroadcastReceiver(object : EndCallBroadcastReceiver.Callback {
            override fun onEndCall() {
                finish()
            }
        })

        mReceiverAnswered = CallAnswerdBroadcastReceiver(object : CallAnswerdBroadcastReceiver.Callback {
            override fun onCallAnswered() {
                if (::timer.isInitialized) timer.cancel()
                setLoudSpeakerON(!isAudio)
                findViewById<TextView>(R.id.callState).text = resources.getString(R.string.connected)
            }
        })

        mReceiverNotAnswerd = CallNotAnsweredBroadcastReceiver(object : CallNotAnsweredBroadcastReceiver.Callback {
            override fun onEndCall() {
                if (::timer.isInitialized) timer.cancel()
                findViewById<TextView>(R.id.callState).text = resources.getString(R.string.declined)
                callActionApi(3)
            }
        })

        val intentFilter = IntentFilter("android.intent.CLOSE_ACTIVITY")
        val intentFilterAnswered = IntentFilter("android.intent.CALL_ANSWERED")
        val intentFilterNotAnswered = IntentFilter("android.intent.CALL_NOT_ANSWERED")
        // Registered as CallService does (target SDK 29 needs no export flag); the app's own
        // broadcasts reach them. All three are unregistered in onDestroy.
        registerReceiver(mReceiver, intentFilter)
        registerReceiver(mReceiverAnswered, intentFilterAnswered)
        registerReceiver(mReceiverNotAnswerd, intentFilterNotAnswered)

        // Loads the remote user's profile once. Results arriving after the activity is destroyed
        // are ignored, since Glide refuses a destroyed activity. The name is shown in English only
        // when the session language is "en", and in Arabic otherwise.
        chatVM.setUserDetailSingleTimeFetch(vender_id!!, object : DataResponse.Listener<FirebaseUserDetail> {
            override fun onResponse(dataSource: DataSource<FirebaseUserDetail>) {
                if (dataSource.isSuccess && !this@CallScreenActivity.isDestroyed){
                    Glide.with(this@CallScreenActivity).load(dataSource.data?.profilePic).into(findViewById<RoundRectCornerImageView>(R.id.ivAvatar))
                    if (appSession.language.equals("en"))
                        findViewById<TextView>(R.id.remoteUser).text = dataSource.data?.userNameEn
                    else
                        findViewById<TextView>(R.id.remoteUser).text = dataSource.data?.userNameAr
                }
            }
        })

        // Initial control bar and routing for the call type; requestPermissions applies the same
        // settings again once permission is held.
        if (isAudio) {
            findViewById<AppCompatImageView>(R.id.ivSpeaker).setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_volume_off_peach24))
            setLoudSpeakerON(false)
            findViewById<LinearLayoutCompat>(R.id.llAudioCallControllers).visibility = View.VISIBLE
        } else {
            findViewById<AppCompatImageView>(R.id.ivSpeaker).setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_volume_up_peach_24))
            setLoudSpeakerON(true)
            findViewById<RelativeLayout>(R.id.llVideoControllers).visibility = View.VISIBLE
        }
    }

    /**
     * EasyPermissions calls this method again when RC_VIDEO_APP_PERM is granted, so the session
     * connects either immediately or after the user grants access. It re-reads isAudio from the
     * intent rather than the field.
     */
    @AfterPermissionGranted(RC_VIDEO_APP_PERM)
    private fun requestPermissions() {
        val perms = arrayOf(Manifest.permission.INTERNET, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        if (EasyPermissions.hasPermissions(this, *perms)) {

            if (intent.extras?.getBoolean("isAudio") ?: throw NullPointerException()) {
                findViewById<RelativeLayout>(R.id.llVideoControllers).visibility = View.GONE
                findViewById<LinearLayoutCompat>(R.id.llAudioCallControllers).visibility = View.VISIBLE
                setLoudSpeakerON(false)
            }else {
                findViewById<RelativeLayout>(R.id.llVideoControllers).visibility = View.VISIBLE
                findViewById<LinearLayoutCompat>(R.id.llAudioCallControllers).visibility = View.GONE
                setLoudSpeakerON(true)
            }

            // Non-chat calls connect with the credentials from the intent. Chat calls first fetch
            // new ones, and the session is built in that callback.
            if (!isChatScreen) {
                mSession = Session.Builder(this, API_KEY, SESSION_ID).build()
                mSession?.setSessionListener(this)
                mSession?.connect(TOKEN)
            } else
                fetchSessionConnectionData()

        } else
            EasyPermissions.requestPermissions(this, "This app needs access to your camera and mic to make video calls", RC_VIDEO_APP_PERM, *perms)
    }

    /**
     * Forwarding the result lets EasyPermissions invoke the annotated requestPermissions after a
     * grant.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    /**
     * Back is swallowed, so the call ends only through hangup, a receiver or a session event.
     */
    override fun onBackPressed() {}

    /**
     * Overwrites the shared SESSION_ID and TOKEN with the API's values. A missing body or field
     * becomes the text "null" through toString. On network failure only a toast is shown and no
     * session is created.
     */
    private fun fetchSessionConnectionData() {

        WebServiceRequest.getInstance().getVonageToken(appSession!!.language, object : Callback<VonageToken?> {
            override fun onResponse(call: Call<VonageToken?>, response: Response<VonageToken?>) {
                try {
                    val opentok = response.body()?.data
                    SESSION_ID = opentok?.sessionId.toString()
                    TOKEN = opentok?.token.toString()
                    Log.i(LOG_TAG, "API_KEY: $API_KEY")
                    Log.i(LOG_TAG, "SESSION_ID: $SESSION_ID")

                    mSession = Session.Builder(this@CallScreenActivity, API_KEY, SESSION_ID).build()
                    mSession?.setSessionListener(this@CallScreenActivity)
                    mSession?.connect(TOKEN)
                } catch (e: JSONException) {
                    Log.e(LOG_TAG, "Web Service error: " + e.message)
                }
            }

            override fun onFailure(call: Call<VonageToken?>, t: Throwable) { showToast("something went wrong", Toast.LENGTH_SHORT) }
        })
    }

    /**
     * Unregisters all three receivers, stops both timers, releases the OpenTok objects and reports
     * status 3 once more before the superclass teardown.
     */
    override fun onDestroy() {

        unregisterReceiver(mReceiver)
        unregisterReceiver(mReceiverAnswered)
        unregisterReceiver(mReceiverNotAnswerd)

        if (::timer.isInitialized) timer.cancel()
        time?.cancel()
        mPublisher?.destroy()
        mSubscriber?.destroy()
        mSession?.disconnect()

        callActionApi(3)
        super.onDestroy()
    }

    /**
     * Builds the missed-call text in both English and Arabic from localized resources, whatever
     * the current locale. The video wording is the default and the audio wording replaces it. The
     * countdown is cancelled so it cannot report again afterwards.
     */
    private fun pushMissedCallCard() {
        var strInEn = getLocalizedResources(this@CallScreenActivity, "en")?.getString(R.string.missedvideocallat)
        var strInAr = getLocalizedResources(this@CallScreenActivity, "ar")?.getString(R.string.missedvideocallat)

        if (isAudio) {
            strInEn = getLocalizedResources(this@CallScreenActivity, "en")?.getString(R.string.missedaudiocallat)
            strInAr = getLocalizedResources(this@CallScreenActivity, "ar")?.getString(R.string.missedaudiocallat)
        }
        pushCardToChat(chatVM, FBConstant.MessageType.MSG_TYPE_CALL, strInEn!!, "NO_ANSWERE", strInAr!!, "NO_ANSWERE")

        if (::timer.isInitialized) timer.cancel()
    }

    // SessionListener methods
    override fun onStreamDropped(session: Session?, stream: Stream?) {
        // A dropped remote stream closes the screen only if one had been subscribed. Clearing
        // mSubscriber also makes the ticker cancel itself on its next run.
        if (mSubscriber != null) {
            mSubscriber = null
            findViewById<FrameLayout>(R.id.subscriber_container).removeAllViews()
            finish()
        }
    }

    /**
     * Only the first remote stream is subscribed and starts the duration clock; later streams
     * leave the subscriber untouched.
     */
    override fun onStreamReceived(session: Session?, stream: Stream?) {

        if (mSubscriber == null) {
            mSubscriber = Subscriber.Builder(this, stream).build()
            mSession?.subscribe(mSubscriber)
            startTime = System.currentTimeMillis()
            startTimer()
            mSubscriber?.renderer?.setStyle(BaseVideoRenderer.STYLE_VIDEO_SCALE, BaseVideoRenderer.STYLE_VIDEO_FILL)
            findViewById<FrameLayout>(R.id.subscriber_container).addView(mSubscriber?.view)
            connectionHasUserTimer?.cancel()
        }

        // Reapplies routing two seconds later, speaker for video and earpiece for audio, on every
        // stream received.
        Handler().postDelayed({ setLoudSpeakerON(!isAudio) }, 2000)
    }

    /**
     * Publishing starts only after the session connects, because the publisher is built and
     * published here.
     */
    override fun onConnected(session: Session?) {

        mPublisher = Publisher.Builder(this).build()
        mPublisher?.setPublisherListener(this)
        mPublisher?.renderer?.setStyle(BaseVideoRenderer.STYLE_VIDEO_SCALE, BaseVideoRenderer.STYLE_VIDEO_FILL)
        findViewById<FrameLayout>(R.id.publisher_container).addView(mPublisher?.view)

        val publisherView = mPublisher?.view
        // Places the preview's GL surface on top so it draws above the full-size subscriber video.
        if (publisherView is GLSurfaceView)
            publisherView.setZOrderOnTop(true)

        mSession?.publish(mPublisher)

        // Chat calls wait on the server and countdown to show state; other calls show connected at
        // once.
        if (isChatScreen) {
            outGoingCallApi()
        } else {
            findViewById<TextView>(R.id.callState).text = resources.getString(R.string.connected)
        }
        Handler().postDelayed({ setLoudSpeakerON(!isAudio) }, 2000)
    }

    /**
     * true selects MODE_NORMAL with speakerphone on; false selects MODE_IN_CALL with audio on the
     * earpiece.
     */
    private fun setLoudSpeakerON(isLoudSpeaker: Boolean) {
        val audioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager

        if (isLoudSpeaker) {
            audioManager.mode = AudioManager.MODE_NORMAL
            audioManager.isSpeakerphoneOn = true
        } else {
            audioManager.mode = AudioManager.MODE_IN_CALL
            audioManager.isSpeakerphoneOn = false
        }
    }

    override fun onDisconnected(session: Session?) {
        Log.i(LOG_TAG, "DisConnected")
    }

    override fun onError(session: Session?, opentokError: OpentokError?) {
        Log.i(LOG_TAG, "error " + opentokError?.message)
    }

    /**
     * Sends the current session id and token, chat id, receiver id and call type (0 for audio, 1
     * for video). The receiver id is parsed with toInt, which throws NumberFormatException on
     * non-numeric text.
     */
    private fun outGoingCallApi() {

        WebServiceRequest.getInstance().getOutGoingCallRequest(AppSession.getInstance(this).authToken,
            "application/json", AppSession.getInstance(this).language, SESSION_ID, TOKEN,
            chat_id!!, vender_id!!.toInt(), if (isAudio) 0 else 1,

            object : Callback<OutGoingCallResponse?> {

                override fun onResponse(call: Call<OutGoingCallResponse?>, response: Response<OutGoingCallResponse?>) {
                    // A 201 or 200 body shows the server message. The countdown starts after any
                    // response, including error codes; a network failure starts nothing.
                    if ( response.body()?.response_code == 201){
                        findViewById<TextView>(R.id.callState).text = response.body()?.message
                    }
                    else if ( response.body()?.response_code == 200) findViewById<TextView>(R.id.callState).text = response.body()?.message
                    startCountDownTimerForNotAnswered()
                }

                override fun onFailure(call: Call<OutGoingCallResponse?>, t: Throwable) {}
            })
    }

    /**
     * Counts 45000 ms in 1000 ms steps. Only onFinish does work: it shows not answered and
     * reports, choosing between missed (4) and ended (3) by the same rule as video hangup.
     */
    private fun startCountDownTimerForNotAnswered() {
        timer = object : CountDownTimer(45000, 1000) {
            override fun onTick(p0: Long) {}

            override fun onFinish() {
                findViewById<TextView>(R.id.callState).text = resources.getString(R.string.notanswered)

                if (isChatScreen) {
                        if (time == null) {
                            pushMissedCallCard()
                            callActionApi(4)
                        } else
                            callActionApi(3)

                } else
                    callActionApi(3)
            }
        }
        timer.start()
    }

    /**
     * Reports a call status (3 for ended, 4 for missed, as used here). On HTTP 200 with success,
     * for a chat call whose remote side had connected, it posts a "you were in a call" card in
     * both languages with the shown duration. It then finishes after 200 ms regardless; a network
     * failure finishes immediately.
     */
    private fun callActionApi(status: Int) {

        WebServiceRequest.getInstance().getCallActionRequest(AppSession.getInstance(this).authToken,
            "application/json", AppSession.getInstance(this).language, SESSION_ID, TOKEN,
            status, vender_id!!.toInt(),

            object : Callback<CallActionResponse?> {

                override fun onResponse(call: Call<CallActionResponse?>, response: Response<CallActionResponse?>) {
                    if (response.code() == 200) {
                        if (response.body()?.success!!) {
                            if (time != null) {
                                if (isChatScreen) {
                                    val strInEn = if (isAudio) getLocalizedResources(this@CallScreenActivity, "en")?.getString(R.string.youwereinaaudiocall) + " " + findViewById<TextView>(R.id.callDuration).text else getLocalizedResources(this@CallScreenActivity, "en")?.getString(R.string.youwereinavideocall) + " " + findViewById<TextView>(R.id.callDuration).text
                                    val strInAr = if (isAudio) getLocalizedResources(this@CallScreenActivity, "ar")?.getString(R.string.youwereinaaudiocall) + " " + findViewById<TextView>(R.id.callDuration).text else getLocalizedResources(this@CallScreenActivity, "ar")?.getString(R.string.youwereinavideocall) + " " + findViewById<TextView>(R.id.callDuration).text
                                    pushCardToChat(chatVM, FBConstant.MessageType.MSG_TYPE_CALL, strInEn, "HUNG_UP", strInAr, "HUNG_UP")
                                    time = null
                                }
                            }
                        }
                    }

                    Handler().postDelayed({ finish() }, 200)
                }

                override fun onFailure(call: Call<CallActionResponse?>, t: Throwable) { finish() }
            })
    }

    /**
     * Runs every 1000 ms from time zero on a java.util.Timer thread and moves UI work onto the
     * main thread. For example, 125000 ms gives minutes 2 and seconds 125-120=5, shown as "02:05".
     * Minutes are taken within the current hour, so hours are not displayed. The task cancels
     * itself once mSubscriber is null.
     */
    private fun startTimer() {
        time = Timer()
        time?.schedule(object : TimerTask() {
            override fun run() {

                if (mSubscriber != null) {
                    runOnUiThread {
                        if (startTime != null) {
                            callTime.value = (System.currentTimeMillis() - startTime!!).toInt()
                            val min = String.format(Locale.getDefault(), "%02d", TimeUnit.MILLISECONDS.toMinutes(callTime.value!!.toLong()) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(callTime.value!!.toLong())))
                            val secs = String.format(Locale.getDefault(), "%02d", TimeUnit.MILLISECONDS.toSeconds(callTime.value!!.toLong()) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(callTime.value!!.toLong())))
                            findViewById<TextView>(R.id.callDuration).text = "$min:$secs"
                            if (findViewById<TextView>(R.id.callDuration).visibility == View.GONE)
                                findViewById<TextView>(R.id.callDuration).visibility = View.VISIBLE
                        }
                    }
                } else
                    cancel()
            }
        }, 0, 1000)
    }

    /**
     * Shared across instances and mutated at runtime. RC_VIDEO_APP_PERM ties the permission
     * request to the annotated requestPermissions.
     */
    companion object {
        const val RC_VIDEO_APP_PERM = 124

        /**
         * Remote user id from the intent, needed by the profile lookup and both call APIs.
         */
        var vender_id: String? = ""

        // OpenTok credentials; session id and token are replaced from the intent or the token API
        var API_KEY = "YOUR_OPENTOK_API_KEY"
        /**
         * outGoingCallApi and callActionApi both send these values, so each report carries
         * whichever credentials were set last.
         */
        var SESSION_ID = "YOUR_OPENTOK_SESSION_ID"
        var TOKEN = "YOUR_OPENTOK_TOKEN"
    }
}
