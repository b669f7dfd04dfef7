/*
 * Forwards milestone taps from the preview-edit list to the activity owning the given callback,
 * passing its vendor_milestone_proposal_id.
 */
package com.live.poundituser.newActivities

import com.live.poundituser.newAdapter.PreviewEditMilestoneAdapter

class PreviewEditMilestoneClickListener(
    private val previewEditMilestoneCallback: PreviewEditMilestoneCallback
) : PreviewEditMilestoneAdapter.onMileStoneClick {
    /**
     * The position is ignored; any tap reloads the preview.
     */
    override  fun onitemclick(position: Int) {
        previewEditMilestoneCallback.activity.callPreviewEditMilestone(previewEditMilestoneCallback.activity.vendor_milestone_proposal_id)
    }
    /**
     * Approves or refuses the tapped milestone.
     */
    override  fun onMileStoneAction(mileStoneId: Int) {
        previewEditMilestoneCallback.activity.callApproveRefuseMileStone(previewEditMilestoneCallback.activity.vendor_milestone_proposal_id, mileStoneId)
    }
}
