/*
 * Holds a list of TrackerData entries with status flags and a message; response_code is nullable
 * and defaults to 0.
 */
package com.live.poundituser.model

data class PojoTracker(
    val `data`: List<TrackerData>,
    val error: Boolean,
    val isTrackerQues: Boolean,
    val message: String,
    val parameter: List<Any>,
    val response_code: Int? = 0,
    val success: Boolean
)
