/*
 * Lets the user turn notification categories on and off and keeps each choice in two places. The
 * all, project and app switches store 1 or 0 in appSession and send all three current states to
 * the server in one request. The message switch instead stores a boolean in appSession and updates
 * the chat user through ChatVM. On creation the three server-backed switches are filled from
 * appSession and their listeners are attached; a ChatVM observer on the current user's detail
 * later sets the message switch.
 */
package com.live.poundituser.newActivities

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.lifecycle.ViewModelProviders
import com.live.poundituser.R
import com.live.poundituser.Utils.BaseActivity
import com.live.poundituser.activity.chat.model.ChatVM
import com.live.poundituser.activity.chat.model.FirebaseCurrentUsers
import com.live.poundituser.activity.chat.model.FirebaseUserDetail
import com.live.poundituser.activity.chat.utils.DataResponse
import com.live.poundituser.activity.chat.utils.DataSource
import com.live.poundituser.responsebody.ResponseBasic
import com.live.poundituser.webservice.ApiClient
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class NotificationSettingActivity : BaseActivity(), View.OnClickListener {
    lateinit var chatVM: ChatVM
    var mFirebaseUserDetail = FirebaseUserDetail()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_notification_setting)

        chatVM = ViewModelProviders.of(this).get(ChatVM::class.java)

        viewInitialization()
    }

    private fun viewInitialization() {
        findViewById<TextView>(R.id.txtTitle).text = getString(R.string.notification_setting)
        findViewById<ImageView>(R.id.ivBackIcon).setOnClickListener(this)
        // Switches are set before their listeners are attached, so filling them from the session
        // sends no requests. A null or any value other than 1 leaves a switch off. The message
        // switch is not set here and keeps its layout state until the observer delivers the user
        // detail.
        findViewById<SwitchCompat>(R.id.swAllAppUpdate).isChecked =
            appSession.allAppNotification != null && appSession.allAppNotification == 1
        findViewById<SwitchCompat>(R.id.swProjectUpdates).isChecked =
            appSession.projectUpdates != null && appSession.projectUpdates == 1
        findViewById<SwitchCompat>(R.id.swAppUpdate).isChecked =
            appSession.appUpdates != null && appSession.appUpdates == 1

        findViewById<SwitchCompat>(R.id.swAllAppUpdate).setOnCheckedChangeListener(object :
            CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                // Each assignment that changes a switch fires that switch's own listener. So
                // turning All off while project, message and app are on gives three more server or
                // chat updates besides the one below, while switches already in the new state fire
                // nothing.
                findViewById<SwitchCompat>(R.id.swProjectUpdates).isChecked = isChecked
                findViewById<SwitchCompat>(R.id.swMessageUpdate).isChecked = isChecked
                findViewById<SwitchCompat>(R.id.swAppUpdate).isChecked = isChecked

                if (isChecked)
                    appSession.allAppNotification = 1
                else
                    appSession.allAppNotification = 0
                updateNotificationSettingAPIImpl()
            }
        })

        findViewById<SwitchCompat>(R.id.swProjectUpdates).setOnCheckedChangeListener(object :
            CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                if (isChecked)
                    appSession.projectUpdates = 1
                else
                    appSession.projectUpdates = 0
                updateNotificationSettingAPIImpl()
            }
        })

        findViewById<SwitchCompat>(R.id.swMessageUpdate).setOnCheckedChangeListener(object :
            CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                // Unlike the other switches, this one keeps a boolean rather than 1 or 0 and is
                // not part of the server request.
                appSession.chatMessageNotification = isChecked
                updateFirebaseUser()
            }
        })

        findViewById<SwitchCompat>(R.id.swAppUpdate).setOnCheckedChangeListener(object :
            CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                if (isChecked)
                    appSession.appUpdates = 1
                else
                    appSession.appUpdates = 0
                updateNotificationSettingAPIImpl()
            }
        })

        // The user id must be set before the observer starts, since ChatVM is given this detail
        // object.
        mFirebaseUserDetail.userId = appSession.userId.toString()
        setUserDetailObserver()
    }

    private fun updateNotificationSettingAPIImpl() {
        val apiInterface = ApiClient.getAPIInterface()

        val authToken = appSession.authToken
        val language = appSession.language

        // The request is built from the switches' current states, not from appSession, so each
        // call sends all three values even when only one changed.
        val allNotification =
            if (findViewById<SwitchCompat>(R.id.swAllAppUpdate).isChecked) 1 else 0
        val projectNotification =
            if (findViewById<SwitchCompat>(R.id.swProjectUpdates).isChecked) 1 else 0
        val appNotification = if (findViewById<SwitchCompat>(R.id.swAppUpdate).isChecked) 1 else 0

        apiInterface.notificationSetting(
            authToken,
            language = language,
            allNotification = allNotification,
            projectNotification = projectNotification,
            appNotification = appNotification
        ).enqueue(object : Callback<ResponseBasic> {
            // Both outcomes only log, so a failed request leaves the switch and appSession at
            // their new values.
            override fun onResponse(
                call: Call<ResponseBasic>, response: Response<ResponseBasic>
            ) {
                Log.e("TAG", "Here")
            }

            override fun onFailure(call: Call<ResponseBasic>, t: Throwable) {
                Log.e("TAG", "Here")
            }

        })
    }

    private fun updateFirebaseUser() {
        chatVM.updateFirebaseUser(object : DataResponse.Listener<FirebaseCurrentUsers> {
            override fun onResponse(dataSource: DataSource<FirebaseCurrentUsers>) {
                Log.e("TAG", "Here")
            }

        })
    }

    private fun setUserDetailObserver() {
        chatVM.setUserDetailObserver(
            mFirebaseUserDetail,
            object : DataResponse.Listener<FirebaseUserDetail> {
                override fun onResponse(dataSource: DataSource<FirebaseUserDetail>) {
                    if (dataSource.isSuccess) {
                        // The received detail replaces the local one and drives the message
                        // switch. If its value differs from the switch's state, the switch's
                        // listener runs and writes the value back to appSession and the chat user.
                        mFirebaseUserDetail = dataSource.data!!
                        findViewById<SwitchCompat>(R.id.swMessageUpdate).isChecked =
                            mFirebaseUserDetail.messageNotification
                    }
                }
            })
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ivBackIcon -> {
                onBackPressed()
            }
        }
    }

    /**
     * The slide animation is applied after the parent handles back, then finish closes the screen;
     * the back icon click routes here too.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(
            R.anim.left_to_right,
            R.anim.right_to_left
        )
        finish()
    }
}
