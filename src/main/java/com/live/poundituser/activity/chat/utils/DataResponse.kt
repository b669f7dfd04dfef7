/*
 * Declares the one callback that receives each data call's DataSource result.
 */
package com.live.poundituser.activity.chat.utils

class DataResponse {

    interface Listener<in T> {
        fun onResponse(dataSource: DataSource<T>)
    }


}
