/*
 * Reacts to a chat head load. On success it shows a progress dialog and requests the project
 * detail for this project and the head's vendor. GoToChatProjectDetailCallback then takes over.
 */
package com.live.poundituser.newActivities.homescreen

import com.live.poundituser.activity.chat.model.ChatHeadDO
import com.live.poundituser.activity.chat.utils.DataResponse
import com.live.poundituser.activity.chat.utils.DataSource
import com.live.poundituser.webservice.ApiClient

class GoToChatScreenListener(
    val activity: HomeScreenActivity,
    private val projectId: String
): DataResponse.Listener<ChatHeadDO> {
    override fun onResponse(dataSource: DataSource<ChatHeadDO>) {
        // Failed loads are ignored, so no dialog appears and nothing is requested. projectId must
        // parse as an Int, or toInt throws.
        if (dataSource.isSuccess) {
            activity.showDialog()

            // The second parameter of getProjectDetail keeps its default value
            ApiClient.getAPIInterface().getProjectDetail(
                activity.appSession.authToken,
                language = activity.appSession.language,
                projectId = projectId.toInt(), vendorId = dataSource.data?.vendorId?.toInt()
            ).enqueue(GoToChatProjectDetailCallback(this, dataSource))
        }
    }
}
