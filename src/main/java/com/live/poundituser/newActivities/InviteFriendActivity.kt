/*
 * Builds a short invite link carrying the signed-in user's id when the screen opens, and lets the
 * user share it as plain text. onCreate fills the labels, wires the back and invite buttons, then
 * starts getInviteLink. The success listener stores the short and long links in fields, and
 * onShareClicked later reads shortLink when the invite button is tapped.
 */
package com.live.poundituser.newActivities

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.google.firebase.dynamiclinks.ktx.component1
import com.google.firebase.dynamiclinks.ktx.component2
import com.google.firebase.dynamiclinks.ktx.dynamicLinks
import com.google.firebase.dynamiclinks.ktx.shortLinkAsync
import com.google.firebase.ktx.Firebase
import com.live.poundituser.R
import com.live.poundituser.Utils.BaseActivity

class InviteFriendActivity : BaseActivity(), View.OnClickListener {

    var dynamicLinkUri = ""
    /**
     * Written by the success listener of getInviteLink. Until that runs, or if the request fails,
     * it keeps its initial value and the shared message carries no link.
     */
    var shortLink = ""
    var longLink = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_invite_friend)
        setlabels()
        viewInitialization()
        getInviteLink()
    }



    fun getInviteLink(){

        // The request is asynchronous: this call returns at once and the listeners run when it
        // completes. The user id from appSession goes into the link's query, so the shared link
        // identifies the inviter.
        Firebase.dynamicLinks.shortLinkAsync {
            link =
                Uri.parse("https://invite.example/link?userId=" + appSession.getUserId())
            domainUriPrefix = "https://invite.example"
        }.addOnSuccessListener { (shortLink1, flowchartLink) ->
            shortLink = shortLink1.toString()
            longLink = flowchartLink.toString()
            Log.e("TAG", "shortLink: $shortLink:  $flowchartLink")

        }.addOnFailureListener {
            Log.e("TAG", "Failure: $it")

        }


    }


    private fun setlabels() {
        val txtTitle: TextView = findViewById(R.id.txtTitle)
        txtTitle.text = labelListResponse.inviteAFriend
        val txtInviteFriend: TextView = findViewById(R.id.txtInviteFriend)
        txtInviteFriend.text = labelListResponse.inviteaFriend
        val tv1: TextView = findViewById(R.id.tv1)
        tv1.text = labelListResponse.Whenyouinviteyourfriendyouwillget
        val tv2: TextView = findViewById(R.id.tv2)
        tv2.text = labelListResponse.inviteBalance
        val btnInvite: Button = findViewById(R.id.btnInvite)
        btnInvite.text = labelListResponse.invite
    }

    private fun viewInitialization() {
        val ivBackIcon: ImageView = findViewById(R.id.ivBackIcon)
        ivBackIcon.setOnClickListener(this)
        val btnInvite: Button = findViewById(R.id.btnInvite)
        btnInvite.setOnClickListener(this)

    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ivBackIcon -> {
                onBackPressed()
            }
            R.id.btnInvite -> {
                onShareClicked()
            }
        }

    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Plays the slide animation as the activity closes.
        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
        finish()
    }


    private fun onShareClicked() {
        try {
            val message = "Hi,Join Pound It for better services    " + shortLink
            val shareIntent = Intent(Intent.ACTION_SEND)
            shareIntent.type = "text/plain"
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, " Welcome to QuickPe")
            shareIntent.putExtra(Intent.EXTRA_TEXT, message)
            // Starts a share target only if some installed app can handle ACTION_SEND with
            // text/plain; otherwise the tap does nothing.
            if (shareIntent.resolveActivity(packageManager) != null) {
                startActivity(shareIntent)
            }
        } catch (e: Exception) {
            // Any exception while building or starting the intent is printed and swallowed,
            // leaving the user on this screen.
            e.printStackTrace()
        }
    }
}
