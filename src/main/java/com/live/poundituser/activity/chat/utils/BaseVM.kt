/*
 * Base view model that exposes LiveData for progress, toast and snackbar messages. It reads string
 * and integer resources through the application context, so subclasses need no Activity reference.
 */
package com.live.poundituser.activity.chat.utils

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.live.poundituser.Utils.MyApplication

open class BaseVM : ViewModel() {

    var isProgressbarShow = MutableLiveData<Boolean>()
    var toastMsg = MutableLiveData<String>()
    var snackBarMsg: MutableLiveData<String> = MutableLiveData()

    protected fun getString(stringRes: Int): String {
        return MyApplication.getAppContext().getString(stringRes)
    }

    protected fun getInt(integerRes: Int): Int {
        return MyApplication.getAppContext().resources.getInteger(integerRes)
    }

}
