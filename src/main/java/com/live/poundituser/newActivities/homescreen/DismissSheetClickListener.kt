/*
 * Singleton click listener that dismisses the sheet held statically on HomeScreenActivity.
 */
package com.live.poundituser.newActivities.homescreen

import android.view.View

object DismissSheetClickListener: View.OnClickListener {
    override fun onClick(view: View?) {
        HomeScreenActivity.sheet.dismiss()
    }

}
