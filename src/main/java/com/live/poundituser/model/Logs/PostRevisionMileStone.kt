/*
 * Revision request text, a MatrialDoc list and two ids, defaulting to empty or zero.
 */
package com.live.poundituser.model.Logs

data class PostRevisionMileStone(
    var revision_request: String = "",
    var matrial_docs: MutableList<MatrialDoc> = mutableListOf(),
    var project_id: Int = 0,
    var proposal_milestone_id: Int = 0
)
