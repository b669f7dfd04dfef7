/*
 * Holds the message field Gson reads from a server error body.
 */
package com.live.poundituser.webservice.webserviceUtil

data class ErrorBean(
    val message: String
)
