/*
 * Pairs one milestone with the list of vendor details attached to it.
 */
package com.live.poundituser.model.Logs

data class LogsData(
    val milestone: Milestone,
    val vendorDetails: List<VendorDetail>
)
