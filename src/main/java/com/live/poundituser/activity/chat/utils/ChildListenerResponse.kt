/*
 * Holds a generic listener for items that are added, changed or removed, each delivered wrapped in
 * a DataSource.
 */
package com.live.poundituser.activity.chat.utils

class ChildListenerResponse {
    interface Listener<T> {
        fun onChildAdded(dataSource: DataSource<T>)
        fun onChildChanged(dataSource: DataSource<T>)
        fun onChildRemoved(dataSource: DataSource<T>)
    }
}
