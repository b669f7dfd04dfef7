/*
 * Wraps a data call's outcome as a numeric code, optional data and a message. The constructor is
 * private, so one of the companion factories must build it. isSuccess compares only the code, and
 * because code and msg are var, changing code later changes the reported outcome.
 */
package com.live.poundituser.activity.chat.utils

class DataSource<out T> private constructor(
    var code: Int,
    val data: T?,
    var msg: String
) {

    companion object {

        /**
         * Data may be null and the result still counts as a success.
         */
        fun <T> success(data: T?): DataSource<T> {
            return DataSource(
                APIResponseCodeEnum.SUCCESS.key,
                data,
                APIResponseCodeEnum.SUCCESS.msg
            )
        }

        /**
         * Without a code enum, failures get the FAILED key and the caller's message.
         */
        fun <T> error(msg: String): DataSource<T> {
            return DataSource(APIResponseCodeEnum.FAILED.key, null, msg)
        }

        fun <T> error(codeEnum: APIResponseCodeEnum, msg: String): DataSource<T> {
            return DataSource<T>(codeEnum.key, null, msg)
        }

        fun <T> error(codeEnum: APIResponseCodeEnum): DataSource<T> {
            return DataSource<T>(codeEnum.key, null, codeEnum.msg)
        }

    }

    val isSuccess: Boolean
        get() {
            return code == APIResponseCodeEnum.SUCCESS.key

        }


}
