/*
 * Listener for Firebase current-user data whose handler only writes a fixed error-level log line,
 * leaving the data source unread.
 */
package com.live.poundituser.newActivities.homescreen

import android.util.Log
import com.live.poundituser.activity.chat.model.FirebaseCurrentUsers
import com.live.poundituser.activity.chat.utils.DataResponse
import com.live.poundituser.activity.chat.utils.DataSource

class HomeScreenFirebaseUserListener: DataResponse.Listener<FirebaseCurrentUsers> {
    override fun onResponse(dataSource: DataSource<FirebaseCurrentUsers>) {
        Log.e("TAG", "Here")
    }

}
