/*
 * Pairs a project id with a proposal milestone id, both defaulting to zero.
 */
package com.live.poundituser.model.Logs

data class PostApproveMileStone(
    var project_id: Int = 0,
    var proposal_milestone_id: Int = 0
)
