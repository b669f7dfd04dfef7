/*
 * Shows the contact hub, with entries for FAQs, live chat through Freshchat, the contact form and
 * a phone call to the admin number. Freshchat is configured and given the user's name and email
 * during viewInitialization, before the live chat entry gets its listener. A tap there therefore
 * opens conversations on an SDK that is already initialised. The call entry opens
 * CallingBottomSheetFragment. Tapping the sheet either dials at once or asks the activity for
 * CALL_PHONE with request code 99, and onRequestPermissionsResult then dials when that request is
 * granted. Both places dial the adminNo value from the label set.
 */
package com.live.poundituser.newActivities

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.andrefrsousa.superbottomsheet.SuperBottomSheetFragment
import com.freshchat.consumer.sdk.Freshchat
import com.freshchat.consumer.sdk.FreshchatConfig
import com.freshchat.consumer.sdk.FreshchatImageLoader
import com.freshchat.consumer.sdk.j.af
import com.live.poundituser.R
import com.live.poundituser.Utils.BaseActivity
import com.live.poundituser.model.GetLabelListResponse
import java.util.Objects

class ContactUsActivity : BaseActivity(), View.OnClickListener {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_contact_us)
        setLabel()
        viewInitialization()
    }

    private fun setLabel() {
        // labelListResponse is read here without a null check, so it must already be loaded when
        // this screen starts.
        findViewById<TextView>(R.id.txtTitle).text = labelListResponse.contactUs
        findViewById<TextView>(R.id.txtfaqs).text = labelListResponse.faqs
        findViewById<TextView>(R.id.txtLiveChat).text = labelListResponse.liveChat
        findViewById<TextView>(R.id.txtContactForm).text = labelListResponse.contactForm
        findViewById<TextView>(R.id.txtCall).text = labelListResponse.call
    }

    private fun viewInitialization() {
        findViewById<ImageView>(R.id.ivBackIcon).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.layoutFaqs).setOnClickListener(this)
        initFreshChat()
        findViewById<LinearLayout>(R.id.layoutLiveChat).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.layoutContactForm).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.layoutCall).setOnClickListener(this)
    }

    private fun initFreshChat() {
        // The app id, app key and domain all come from string resources, so switching Freshchat
        // accounts only means changing those resources.
        val config = FreshchatConfig(
            getString(R.string.FRESH_CHAT_APP_ID),
            getString(R.string.FRESH_CHAT_APP_KEY)
        )
        config.domain = getString(R.string.FRESH_CHAT_DOMAIN)
        // Camera capture, gallery picking and the reply-time expectation are switched on for the
        // chat screen.
        config.isCameraCaptureEnabled = true
        config.isGallerySelectionEnabled = true
        config.isResponseExpectationEnabled = true
        // The image loader is set before init. requireNonNull throws at once if the value from
        // af.aw is null, so Freshchat is never handed a null loader.
        Freshchat.setImageLoader(Objects.requireNonNull<FreshchatImageLoader?>(af.aw(applicationContext)))
        Freshchat.getInstance(applicationContext).init(config)
        // The user object is read, given the stored name and email, and written back, so the SDK
        // holds this user's details for chat.
        val fuser = Freshchat.getInstance(applicationContext).user
        fuser.setFirstName(appSession.getUserName())
        fuser.setEmail(appSession.getEmailId())
        Freshchat.getInstance(applicationContext).user = fuser
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ivBackIcon -> {
                onBackPressed()
            }
            R.id.layoutFaqs -> {
                startActivity(
                    Intent(
                        this@ContactUsActivity,
                        FaqsActivity::class.java
                    )
                )
                // Both forward navigations use the enter/exit pair, while onBackPressed uses the
                // reverse slide pair.
                overridePendingTransition(R.anim.enter, R.anim.exit);

            }
            R.id.layoutLiveChat -> {
                Freshchat.showConversations(this)
            }
            R.id.layoutContactForm -> {
                startActivity(
                    Intent(
                        this@ContactUsActivity,
                        ContactFormActivity::class.java
                    )
                )
                overridePendingTransition(R.anim.enter, R.anim.exit);

            }

            R.id.layoutCall -> {
                // A new sheet instance is built on each tap and shown under a fixed tag in the
                // support fragment manager.
                CallingBottomSheetFragment(this, labelListResponse).show(
                    supportFragmentManager,
                    "CallingBottomSheetFragment"
                )
            }
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
        finish()
    }

    /**
     * Takes the host activity and label set through its constructor. The permission check and
     * request go through that activity, so the request result arrives in ContactUsActivity and not
     * in this fragment.
     */
    class CallingBottomSheetFragment(
        val mActivity: ContactUsActivity,
        val labelListResponse: GetLabelListResponse.DataBean
    ) : SuperBottomSheetFragment() {
        override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
        ): View? {
            super.onCreateView(inflater, container, savedInstanceState)

            val contentView = inflater.inflate(R.layout.bottom_call_layout, container, false)

            val adminphone: TextView = contentView.findViewById(R.id.txtPhoneNumber)

            adminphone.text = labelListResponse.adminNo

            // The listener sits on the whole inflated content view, so a tap anywhere in the sheet
            // starts the call flow, not only a tap on the number.
            contentView.setOnClickListener(object : View.OnClickListener {

                override fun onClick(v: View?) {
                    if ((ContextCompat.checkSelfPermission(
                            mActivity,
                            Manifest.permission.CALL_PHONE
                        ))
                        != PackageManager.PERMISSION_GRANTED
                    ) {
                        // Code 99 must match the case in
                        // ContactUsActivity.onRequestPermissionsResult, which places the call once
                        // the user grants access.
                        ActivityCompat.requestPermissions(
                            mActivity, arrayOf(Manifest.permission.CALL_PHONE),
                            99
                        )
                    } else {
                        // With the permission already held, the number is dialed straight away
                        // through ACTION_CALL.
                        val intent = Intent(Intent.ACTION_CALL, Uri.parse("tel:" + labelListResponse.adminNo))
                        startActivity(intent)
                    }
                }

            })

            return contentView

        }

        override fun getStatusBarColor(): Int {
            return Color.RED
        }

        /**
         * Returning false lets the sheet rest at the peek height below instead of opening to full
         * height.
         */
        override fun isSheetAlwaysExpanded(): Boolean {
            return false
        }

        override fun getPeekHeight(): Int {
            // getDimension returns a float in pixels, and toInt drops the fraction.
            return resources.getDimension(R.dimen._100sdp).toInt()
        }

        override fun getCornerRadius(): Float {
            return context!!.resources.getDimension(R.dimen.demo_sheet_rounded_corner)
        }
    }

    /**
     * The lint warning is suppressed because the ACTION_CALL below is reached only after the grant
     * check passes.
     */
    @SuppressLint("MissingPermission")
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // An empty result array counts as a denial, the same as an explicit refusal, and shows the
        // toast instead of dialing.
        when (requestCode) {
            99 ->

                if (grantResults.size == 0 || grantResults[0] !=
                    PackageManager.PERMISSION_GRANTED
                ) {
                    Toast.makeText(this, "Permission Required", Toast.LENGTH_SHORT).show()
                } else {
                    startActivity(
                        Intent(
                            Intent.ACTION_CALL,
                            Uri.parse("tel:" + labelListResponse.adminNo)
                        )
                    )
                }

            else -> {
            }
        }
    }

}
