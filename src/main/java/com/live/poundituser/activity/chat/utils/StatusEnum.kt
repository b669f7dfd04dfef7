/*
 * Maps single-letter status codes to entries. get falls back to Active for unknown input.
 */
package com.live.poundituser.activity.chat.utils

enum class StatusEnum(val value: String, val displayValue: String) {
    Active("A", "Active"),
    Deleted("D", "D");

    companion object {
        fun get(status: String): StatusEnum {

            for (enumData in values()) {
                if (enumData.value == status) {
                    return enumData
                }
            }
            return Active

        }
    }
}
