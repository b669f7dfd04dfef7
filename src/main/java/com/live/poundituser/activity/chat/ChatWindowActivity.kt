/*
 * Declares two distinct top-level integer codes, 1 and 2.
 */
package com.live.poundituser.activity.chat

const val PROCESS_RECORDING_TO_SERVER: Int = 1

const val DELETE_RECORDING: Int = 2
