/*
 * Models a meeting-booking response envelope whose nested Data carries the booked meeting's id.
 */
package com.live.poundituser.model

data class PojoBookMeetingRequest(
        val data: Data,
        val error: Boolean,
        val isTrackerQues: Boolean,
        val message: String,
        val parameter: List<Any>,
        val response_code: Int,
        val success: Boolean
) {
    /**
     * meetingId defaults to 0 when no value is set.
     */
    data class Data(
            var meetingId: Int = 0
    )
}
