/*
 * Holds the backend node names and numeric codes the chat feature uses for its paths, message
 * types and card types. Node paths are built by prepending a prefix read from string resources, so
 * the application context must be ready before any member here is first touched.
 */
package com.live.poundituser.activity.chat.constants

import com.live.poundituser.R
import com.live.poundituser.Utils.MyApplication

object FBConstant {

     /**
      * Read once when the object is first initialized, and every prefixed head below starts with
      * it.
      */
     val prefix=MyApplication.getAppContext().resources.getString(R.string.CHAT_PREFIX)

    object Chat {
        val head=prefix+"chats"
        val firebaseUser=prefix+"users"
    }

    object Storage {
        const val Head = "gs://test.com"
    }

    object ChatHead {
        const val members = "members"
        val head=prefix+"chatlist"
    }

    /**
     * These codes are not contiguous, because 2 is not assigned here.
     */
    object MessageType {
        const val MSG_TYPE_TXT=0
        const val MSG_TYPE_IMAGE=1
        const val MSG_TYPE_AUDIO=3
        const val MSG_TYPE_DOCUMENT=4
        const val MSG_TYPE_DIALOG=5
        const val MSG_TYPE_CALL=6
    }

    object CardType {
        const val CARD_TYPE_REQUEST_PAYMENT=0
        const val CARD_TYPE_CHECK_MILESTONE=1
        const val CARD_TYPE_PROPOSAL_APPROVED=2
        const val CARD_TYPE_PROPOSAL_REFUSED=3
        const val CARD_TYPE_PAYMENT_SUCCESSFUL=4
        const val CARD_TYPE_SUBMIT_MILESTONE=5
        const val CARD_TYPE_MILESTONE_APPROVED=6
        const val CARD_TYPE_MILESTONE_REVISION_REQUEST=7
        const val CARD_TYPE_MILESTONE_REVISION_SUBMITTED=8
        const val CARD_TYPE_MEETING_REQUEST=9
        const val CARD_TYPE_PROJECT_FLAGGED=10
        const val CARD_TYPE_PROPOSAL_SENT_UPDATED=11
    }

    object Master {
        const val status = "status"
        val Head=prefix+"masterData"
    }

    const val SELECTED_HEAD = "SELECTED_HEAD"

}
