/*
 * Pairs each API outcome with an integer code and a display message.
 */
package com.live.poundituser.activity.chat.utils

enum class APIResponseCodeEnum(key: Int, msg: String) {
    SUCCESS(0, "Success"),
    FAILED(-1, "Failed");

    val key: Int
    val msg: String

    init {
        this.key = key
        this.msg = msg
    }
}
