/*
 * Orders chat heads by lastMsgTime ascending; the cast to Long throws ClassCastException for any
 * other runtime type.
 */
package com.live.poundituser.newFragment

import com.live.poundituser.activity.chat.model.ChatHeadDO

object TimeStampComparator : Comparator<ChatHeadDO> {
    override fun compare(first: ChatHeadDO, second: ChatHeadDO): Int {
        val value1 = first.lastMsgTime as Long
        val value2 = second.lastMsgTime as Long
        return when {
            value1 < value2 -> -1
            value1 == value2 -> 0
            else -> 1
        }
    }

}
