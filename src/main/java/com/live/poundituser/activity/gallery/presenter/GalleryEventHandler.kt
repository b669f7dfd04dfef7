/*
 * Back-navigation handler for GalleryActivity; the layout's back click and onBackPressed both
 * reach goBack, and mUtils gives the activity shared layout helpers.
 */
package com.live.poundituser.activity.gallery.presenter

import android.view.View
import com.live.poundituser.R
import com.live.poundituser.Utils.Utils
import com.live.poundituser.activity.gallery.GalleryActivity

class GalleryEventHandler(private val mGalleryActivity: GalleryActivity) {
    val mUtils: Utils = Utils.getUtils()

    fun onBackClicked(view: View) {
        goBack()
    }

    fun goBack() {
        mGalleryActivity.finish()
        // Called right after finish so the fade replaces the default exit animation.
        mGalleryActivity.overridePendingTransition(R.anim.fade_in, android.R.anim.fade_out)

    }
}
