/*
 * Vendor proposal fields, all required; estimatePrice is typed Any, so numeric use needs a runtime
 * type check.
 */
package com.live.poundituser.model.Logs

data class VendorProposalDetail(
    val categoryName: String,
    val createdAt: String,
    val estimateDuration: String,
    val estimatePrice: Any,
    val vendorId: Int,
    val vendorLogo: String,
    val vendorName: String,
    val vendorRating: Int,
    val vendorTotalReviews: Int,
    val vendorType: String
)
