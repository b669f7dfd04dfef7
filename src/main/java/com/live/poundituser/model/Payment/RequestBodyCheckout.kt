/*
 * Checkout request body that names a project and a vendor milestone proposal, both passed as
 * strings.
 */
package com.live.poundituser.model.Payment

data class RequestBodyCheckout(
    val project_id: String,
    val vendor_milestone_proposal_id: String
)
