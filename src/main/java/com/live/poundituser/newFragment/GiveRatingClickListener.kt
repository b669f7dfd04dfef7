/*
 * A singleton click listener that closes the fragment's class-level rating dialog.
 */
package com.live.poundituser.newFragment

import android.view.View

object GiveRatingClickListener : View.OnClickListener {
    override fun onClick(view: View?) {
        ProjectTrackerFragment.dialog.dismiss()
    }
}
