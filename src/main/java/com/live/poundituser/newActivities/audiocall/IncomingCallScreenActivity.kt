/*
 * Runs the incoming-call screen for an audio or video call. It reads the session id, token, call
 * type, caller id and project id from the launching intent, then fills in the caller's name and
 * picture from a single user-detail fetch through ChatVM. Answer and decline both stop the
 * ringtone and report the choice through callActionApi. When the server responds, the call service
 * is stopped; an answer then opens CallScreenActivity with the same session data, and a decline
 * closes this screen. A 45-second timer and two broadcast receivers can also close the screen, and
 * window flags let it appear over the lock screen and wake the device.
 */
package com.live.poundituser.newActivities.audiocall

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.lifecycle.ViewModelProviders
import com.bumptech.glide.Glide
import com.live.poundituser.R
import com.live.poundituser.Utils.AppSession
import com.live.poundituser.Utils.BaseActivity
import com.live.poundituser.activity.chat.model.ChatVM
import com.live.poundituser.activity.chat.model.FirebaseUserDetail
import com.live.poundituser.activity.chat.utils.DataResponse
import com.live.poundituser.activity.chat.utils.DataSource
import com.live.poundituser.customviews.roundcornerimageview.RoundRectCornerImageView
import com.live.poundituser.service.CallService
import com.live.poundituser.webservice.WebServiceRequest
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class IncomingCallScreenActivity : BaseActivity() {

    private var timer: CountDownTimer? = null

    private var mCallId: String? = null
    private var mAction: String? = null

    lateinit var chatVM: ChatVM

    /**
     * Caller's user id from the "target_user_id" extra. It must be a numeric string, because
     * callActionApi converts it with toInt before sending it.
     */
    private var vender_id: String? = ""

    /**
     * Overwritten from the "session_id" and "session_token" extras in onCreate whenever extras are
     * present, then passed unchanged to the server and to CallScreenActivity.
     */
    private var SESSION_ID = "YOUR_OPENTOK_SESSION_ID"
    private var TOKEN =
            "YOUR_OPENTOK_TOKEN"

    /**
     * Taken from the "project_id" extra and parsed to an Int when forwarded to CallScreenActivity
     * as "chat_id".
     */
    private var chat_id: String? = null

    /**
     * whether the call is an audio call or a video call
     */
    private var isAudio = false

    /**
     * Shared by both buttons, which differ only in the accept flag: answer passes true and decline
     * passes false. The ringtone is stopped before the network request, so it does not keep
     * ringing while the reply is pending.
     */
    private val mClickListener: View.OnClickListener = object : View.OnClickListener {
        override fun onClick(view: View) {
            when (view.id) {
                R.id.answerButton -> { AudioPlayer.getInstance(this@IncomingCallScreenActivity).stopRingtone()
                    callActionApi(this@IncomingCallScreenActivity, SESSION_ID,TOKEN,isAudio,true,vender_id, chat_id)}
                R.id.declineButton -> {  AudioPlayer.getInstance(this@IncomingCallScreenActivity).stopRingtone()
                    callActionApi(this@IncomingCallScreenActivity, SESSION_ID,TOKEN,isAudio,false,vender_id, chat_id) }
            }
        }
    }



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_incoming_call)

        chatVM = ViewModelProviders.of(this).get<ChatVM>(ChatVM::class.java)



        findViewById<LinearLayoutCompat>(R.id.answerButton).setOnClickListener(mClickListener)
        findViewById<LinearLayoutCompat>(R.id.declineButton).setOnClickListener(mClickListener)



        val intent = intent
        mAction = ""

        // The session_id, session_token, AudioCall and project_id extras are asserted with !!, so
        // a missing one throws here. target_user_id may be read as null, but the vender_id!! below
        // then throws.
        if (intent!=null&& intent.getExtras()!=null) {

            val extras=intent.getExtras()

            SESSION_ID=extras?.getString("session_id")!!

            TOKEN=extras?.getString("session_token")!!

            isAudio=extras?.getBoolean("AudioCall")!!

            vender_id=extras?.getString("target_user_id")

            chat_id=extras?.getString("project_id")!!

            // The result can arrive after the timer or a broadcast has already finished the
            // activity, so the isDestroyed check keeps Glide and the views from being touched on a
            // destroyed screen.
            chatVM.setUserDetailSingleTimeFetch(vender_id!!, object : DataResponse.Listener<FirebaseUserDetail?> {
                override fun onResponse(dataSource: DataSource<FirebaseUserDetail?>) {
                    if (dataSource.isSuccess) {
                        if (!isDestroyed) {
                            Glide.with(this@IncomingCallScreenActivity).load(dataSource.data?.profilePic).into(findViewById<RoundRectCornerImageView>(
                                R.id.ivAvatar))
                            findViewById<TextView>(R.id.remoteUser).text = dataSource.data?.userName


                            if (isAudio) {
                                findViewById<TextView>(R.id.callState).text = resources.getString(R.string.incomingaudiocall)
                            } else {
                                findViewById<TextView>(R.id.callState).text = resources.getString(R.string.incomingvideocall)
                            }

                        }
                    }
                }
            })


            // Sets the call-type label right away so it shows before the user fetch returns; the
            // fetch callback writes the same text again.
            if (isAudio) {
                findViewById<TextView>(R.id.callState).text = getResources().getString(R.string.incomingaudiocall)
            } else {
                findViewById<TextView>(R.id.callState).text = getResources().getString(R.string.incomingvideocall)
            }
        }

        // Started even when no extras were supplied, so the screen always closes itself after 45
        // seconds if nothing else ends it.
        startCountDownTimerForNotAnswered()

        mReceiver = EndCallBroadcastReceiver(object : EndCallBroadcastReceiver.Callback {
            override fun onEndCall() {
                finish()
            }
        })
        mReceiverNotAnswerd=CallNotAnsweredBroadcastReceiver(object : CallNotAnsweredBroadcastReceiver.Callback{
            override fun onEndCall() {
                finish()
            }

        })

        // Either custom action finishes the screen. Both receivers are assigned above before
        // registration, which onDestroy relies on when it unregisters the lateinit fields.
        val mfilter = IntentFilter("android.intent.CLOSE_ACTIVITY")
        val mfilterNotAnswered = IntentFilter("android.intent.CALL_NOT_ANSWERED")
        registerReceiver(mReceiver, mfilter)
        registerReceiver(mReceiverNotAnswerd, mfilterNotAnswered)
    }



    override fun onDestroy() {

        unregisterReceiver(mReceiver)
        unregisterReceiver(mReceiverNotAnswerd)
        super.onDestroy()
    }

    private fun startCountDownTimerForNotAnswered() {
        // Runs for 45000 ms with 1000 ms ticks, but onTick does nothing. Only onFinish matters: it
        // stops the ringtone and closes the screen.
        timer = object : CountDownTimer(45000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
            }

            override fun onFinish() {
                AudioPlayer.getInstance(this@IncomingCallScreenActivity).stopRingtone()
                finish()
            }
        }.start()
    }

    /**
     * The flags are added once the window is attached, so the call screen shows on a locked
     * device, turns the screen on and keeps it on.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val window = window
        window.addFlags(
            WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or
                    WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD or
                    WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON or
                    WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
        )
    }

    private lateinit var mReceiver: BroadcastReceiver // broad cast for closing this activity

    lateinit  var  mReceiverNotAnswerd: BroadcastReceiver; // broad cast for closing this activity when second users not picking up.

    /**
     * The shake animation on the answer icon runs only while the screen is in the foreground;
     * onPause clears it.
     */
    override fun onResume() {
        super.onResume()
        val shake: Animation
        shake = AnimationUtils.loadAnimation(this, R.anim.shake)
        findViewById<AppCompatImageView>(R.id.ivAnswere).startAnimation(shake) // starts the ringing mode signal
    }

    override fun onPause() {
        super.onPause()
        findViewById<AppCompatImageView>(R.id.ivAnswere).clearAnimation()
    }

    private fun callActionApi(
        context: Context,
        session_id: String,
        token: String,
        isAudioCall: Boolean,
        isAccept: Boolean,
        vender_id: String?,
        project_id: String?
    ) {
        // Sends action code 2 for accept and 1 for decline, along with the session id, token and
        // numeric caller id. Auth token and language come from AppSession.
        WebServiceRequest.getInstance().getCallActionRequest(
            AppSession.getInstance(this).authToken,
            "application/json",
            AppSession.getInstance(this).language,
            session_id,
            token,
            if (isAccept) 2 else 1,
            vender_id?.toInt()!!,
            object : Callback<CallActionResponse> {
                // Retrofit calls onResponse for any HTTP reply, including error statuses, so the
                // ringtone and CallService are stopped whatever the server returned.
                override fun onResponse(call: Call<CallActionResponse>, response: Response<CallActionResponse>) {
                    AudioPlayer.getInstance(applicationContext).stopRingtone()
                    stopService(
                        Intent(
                            this@IncomingCallScreenActivity,
                            CallService::class.java
                        )
                    )

                    // On accept, the call screen receives the same session_id and token the server
                    // was given. chat_id is parsed to an Int, so a missing or non-numeric project
                    // id throws at this point.
                    if (isAccept) {

                        val intent = Intent(context, CallScreenActivity::class.java)
                            .putExtra("isAudio", isAudioCall)
                            .putExtra("receiver_id", vender_id)
                            .putExtra("chat_id", Integer.parseInt(project_id!!))
                            .putExtra("session_id", session_id)
                            .putExtra("session_token", token)
                            .putExtra("isChatScreen", false)

                        startActivity(intent)
                    } else {
                        finish()
                    }

                }

                // On a network failure the toast is the only reaction; the screen stays open until
                // the timer or a broadcast closes it.
                override fun onFailure(call: Call<CallActionResponse>, t: Throwable) {
                    Toast.makeText(applicationContext, t.localizedMessage ?: t.toString(), Toast.LENGTH_SHORT).show()
                }
            })
    }

    companion object {
        val TAG: String = IncomingCallScreenActivity::class.java.simpleName
        const val EXTRA_ID = "id"
        const val ACTION_ANSWER = "answer"
        const val ACTION_IGNORE = "ignore"

        @JvmField
        var MESSAGE_ID = 14
    }
}
