/*
 * Holds a single document path, which falls back to a default when omitted.
 */
package com.live.poundituser.model.Logs

data class MatrialDoc(
    val doc_path: String = ""
)
