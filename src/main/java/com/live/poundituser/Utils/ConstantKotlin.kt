/*
 * Gathers shared fixed values in one companion object (request codes, string keys, push-type tags,
 * notification channel values, a directory fragment and Long durations) with no state or logic of
 * its own.
 */
package com.live.poundituser.Utils

/**
 * The class itself has no instance members, so code reads these through the class name, for
 * example ConstantKotlin.REQUESTCODE_GALLERY.
 */
class ConstantKotlin {

    companion object {
        /**
         * Every request code below differs from the others, and they are not in numeric order, so
         * check all of them before adding a new number; if two requests share a result callback, a
         * duplicate would make them indistinguishable.
         */
        const val REQUESTCODE_GALLERY = 1
        const val REQUESTCODE_FILE = 2
        const val REQUESTCODE_VIDEO_FROM_GALLERY = 8
        const val REQUESTCODE_SUBMIT_REVISION_REQ_VIDEO_FROM_GALLERY = 13
        const val REQUESTCODE_RECORD_AUDIO = 3
        const val REQUESTCODE_WRITE_STORAGE = 4
        const val REQUESTCODE_WRITE_STORAGE_SHARE_DOCUMENT = 6
        const val REQUESTCODE_WRITE_STORAGE_OPEN_DOCUMENT = 7
        const val REQUESTCODE_WRITE_STORAGE_SAVE_AUDIO = 5
        const val REQUESTCODE_CALL_PERMISSIONS = 12
        const val REQUESTCODE_EDIT_MEETING = 9
        const val NOTIFICATION_CHANNEL_ID = "98"
        /**
         * Unlike its neighbours this is a plain val, so it cannot be used where a compile-time
         * constant is required, such as an annotation argument.
         */
        val NOTIFICATION_CHANNEL_NAME = "POUND_IT"
        const val EXTERNAL_DIR = "/PoundIt/"
        const val KEY_MEETING_REQUEST = "MEETING_REQUEST"
        const val KEY_USERNAME = "KEY_USERNAME"
        const val KEY_IMAGEURL = "KEY_IMAGEURL"
        const val KEY_RESOURCE_TYPE = "KEY_RESOURCE_TYPE"
        const val KEY_IMAGE_URI_LIST = "KEY_IMAGE_URI_LIST"
        const val KEY_CURRENTPOSITION = "KEY_CURRENTPOSITION"
        const val KEY_DEVICETOKEN = "KEY_DEVICETOKEN"
        const val KEY_PROFILE_PIC = "KEY_PROFILE_PIC"
        const val KEY_PROPOSAL_ITEM = "PROPOSAL_ITEM"
        const val KEY_VENDOR_PROFILE = "VENDOR_PROFILE"
        const val SELECTED_HEAD = "SELECTED_HEAD"
        const val KEY_NOTIFICATION_DATA_ID = "KEY_NOTIFICATION_DATA_ID"

        /**
         * These values are lowercase words rather than copies of the constant names, so a lookup
         * matches only that exact text.
         */
        const val KEY_NOTIFICATION_TITLE = "title"
        const val KEY_NOTIFICATION_BODY = "body"
        const val KEY_NOTIFICATION_TYPE = "type"
        const val KEY_NOTIFICATION_TYPES = "notificationType"

        const val KEY_NOTIFICATION_CONTENT_ID = "id"
        /**
         * This tag is a digit string, so it matches only the text "999", not a number.
         */
        const val PUSH_TYPE_NEW_MESSAGE = "999"
        const val PUSH_TYPE_MISSED_CALL_USER = "missedCallUser"
        const val PUSH_TYPE_MILESTRONE_SUBMITTED = "milestoneSubmit"
        const val PUSH_TYPE_MILESTRONE_UPDATED = "milestoneUpdated"
        const val PUSH_TYPE_MILESTRONE_SEND = "milestoneSent"
        const val PUSH_TYPE_PROJECT_FLAGGED = "projectFlagged"
        const val PUSH_TYPE_PROJECT_CANCELLED = "projectCancelled"
        const val PUSH_TYPE_PROJECT_COMPLETED = "projectComplete"
        const val PUSH_TYPE_PROJECT_RATING = "userProjectRating"
        const val PROJECT_ID = "projectId"
        const val VENDOR_ID = "vendorID"
        const val VENDOR_PROPOSAL_ID = "vendorProposalId"
        const val VENDOR_MILESTONE_PROPOSAL_ID = "vendor_milestone_proposal_id"
        const val MEETING_REQUEST = "vendorMeetingRequest"
        const val FromNotification = "notificationFrom"
        const val PROJECT_DETAIL = "projectDetail"
        const val PUSH_TYPE_WALLET = "wallet"
        /**
         * Declared as Long so they pass straight to parameters of type Long without conversion.
         */
        const val FOCUSTIME: Long = 200
        const val MSG_HIGHLIGHT_TIME: Long = 800
        const val SOFTINPUTSHOWTIME: Long = 200
        const val ALPHA_ANIM_DURATION: Long = 200




    }


}
