/*
 * Joins project and proposal ids, nested proposal detail and an Int favourite flag.
 */
package com.live.poundituser.model.Logs

data class VendorDetail(
    val isMarkFavourite: Int,
    val projectId: Int,
    val vendorProposalDetail: VendorProposalDetail,
    val vendorProposalId: Int
)
