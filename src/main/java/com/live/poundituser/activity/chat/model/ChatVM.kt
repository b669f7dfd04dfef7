/*
 * Passes chat requests to DataProviderImp while holding the message, chat head and current-user
 * objects that the add and update calls send. One-time reads and writes only forward their
 * listener. Methods that attach lasting observers store the detach function they get back, and
 * onCleared calls every stored one.
 */
package com.live.poundituser.activity.chat.model

import com.live.poundituser.activity.chat.utils.BaseVM
import com.live.poundituser.activity.chat.utils.ChildListenerResponse
import com.live.poundituser.activity.chat.utils.DataProviderImp
import com.live.poundituser.activity.chat.utils.DataResponse

class ChatVM : BaseVM() {
    /**
     * addComment sends this shared instance, so callers fill its fields before calling it.
     */
    var chatDO = ChatDO()
    /**
     * updateChatHead sends this instance as it stands.
     */
    var chatHeadDO = ChatHeadDO()
    /**
     * updateFirebaseUser sends this instance as it stands.
     */
    var firebaseUser = FirebaseCurrentUsers()

    /** Detaches the lasting listeners attached through this model once its screen is gone. */
    private val detachers = ArrayList<() -> Unit>()

    override fun onCleared() = detachers.forEach { it() }

    fun getChatList(headId: String, listener: DataResponse.Listener<ArrayList<ChatDO>>) {
        DataProviderImp.getChatList(headId, listener)
    }
     fun addComment(chatHeadId: String, listener: DataResponse.Listener<ChatDO>) {
        DataProviderImp.addChat(chatDO, chatHeadId, listener)
    }
     fun updateChatHead(listener: DataResponse.Listener<ChatHeadDO>) {
         DataProviderImp.updateChatHead(chatHeadDO, listener)
    }
     /**
      * Takes its own ChatDO rather than the shared chatDO field.
      */
     fun  updateChatMsg(headID: String, chatDO: ChatDO, listener: DataResponse.Listener<Unit>) {
        DataProviderImp.updateChatMsg(headID,chatDO, listener)
    }
    fun  getChatHeadFromSeparateId(vendorId:String,projectId:String, listener: DataResponse.Listener<ChatHeadDO>) {
        DataProviderImp.getChatHeadFromSeparateId(vendorId,projectId, listener)
    }
     fun updateFirebaseUser(listener: DataResponse.Listener<FirebaseCurrentUsers>) {
        DataProviderImp.updateFirebaseUser(firebaseUser, listener)
    }

     fun getChatHeads( listener: DataResponse.Listener<List<ChatHeadDO>>) {
        // Each call adds another detacher, so repeated calls keep every earlier listener attached
        // until onCleared.
        detachers.add(DataProviderImp.getChatHeads(listener))
    }

    fun fetchChatHeadOnce( chatHeadId: String, listener: DataResponse.Listener<ChatHeadDO>) {
        DataProviderImp.fetchChatHeadOnce(chatHeadId, listener)
    }

    fun setChatHeadObserver( chatHeadDO: ChatHeadDO, listener: DataResponse.Listener<ChatHeadDO>) {
        detachers.add(DataProviderImp.setChatHeadObserver(chatHeadDO, listener))
    }
    fun setUserDetailObserver( firebaseUserDetail: FirebaseUserDetail, listener: DataResponse.Listener<FirebaseUserDetail>) {
        detachers.add(DataProviderImp.setUserDetailObserver(firebaseUserDetail, listener))
    }

     /**
      * Fetches once and stores nothing, unlike setUserDetailObserver.
      */
     fun setUserDetailSingleTimeFetch(vendorId: String, listener: DataResponse.Listener<FirebaseUserDetail>) {
        DataProviderImp.setUserDetailSingleTimeFetch(vendorId, listener)
    }

    fun getChatMessages(
        headId: String,
        listener: ChildListenerResponse.Listener<ChatDO>
    ) {
        detachers.add(DataProviderImp.getChatMessages(headId, listener))
    }
     /**
      * The list may be null and is passed on unchanged.
      */
     fun updateReadStatus(
         mListMessages: ArrayList<ChatDO>?,
         chatHeadId: String,
    ) {
        DataProviderImp.updateReadStatus(mListMessages, chatHeadId)
    }
}
