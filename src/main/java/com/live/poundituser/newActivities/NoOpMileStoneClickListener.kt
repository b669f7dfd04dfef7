/*
 * Listener for milestone clicks whose two callbacks both ignore their input and do nothing.
 */
package com.live.poundituser.newActivities

import com.live.poundituser.newAdapter.MilestoneViewAdapter

internal class NoOpMileStoneClickListener : MilestoneViewAdapter.onMileStoneClick {
    override fun onitemclick(position: Int) {}
    override fun onMileStoneAction(mileStoneId: Int) {}
}
