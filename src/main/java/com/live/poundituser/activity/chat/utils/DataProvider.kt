/*
 * Declares the chat backend contract used by the chat screens. It covers observing or fetching
 * user details and chat heads, streaming or listing a chat head's messages, and writing messages,
 * chat heads, the current user and read status.
 */
package com.live.poundituser.activity.chat.utils

import com.live.poundituser.activity.chat.model.ChatDO
import com.live.poundituser.activity.chat.model.ChatHeadDO
import com.live.poundituser.activity.chat.model.FirebaseCurrentUsers
import com.live.poundituser.activity.chat.model.FirebaseUserDetail

/**
 * Chat data source. Every result comes back through a listener rather than a return value; the
 * observers and getChatMessages, whose listeners stay attached, return the call that detaches them.
 */
interface DataProvider {

    fun setUserDetailObserver(firebaseUserDetail: FirebaseUserDetail, listener: DataResponse.Listener<FirebaseUserDetail>): () -> Unit

    /**
     * Looks the user up by vendor id alone and returns no detach function, unlike
     * setUserDetailObserver.
     */
    fun setUserDetailSingleTimeFetch(vendorId: String, listener: DataResponse.Listener<FirebaseUserDetail>)

    fun setChatHeadObserver(chatHeadDO: ChatHeadDO, listener: DataResponse.Listener<ChatHeadDO>): () -> Unit

    fun fetchChatHeadOnce(chatHeadId: String, listener: DataResponse.Listener<ChatHeadDO>)

    /**
     * Delivers one add, change or remove event per message through ChildListenerResponse.
     * getChatList instead hands over the whole list as a single ArrayList.
     */
    fun getChatMessages(headId: String, listener: ChildListenerResponse.Listener<ChatDO>): () -> Unit

    fun getChatList(headId: String, listener: DataResponse.Listener<ArrayList<ChatDO>>)

    fun getChatHeads(listener: DataResponse.Listener<List<ChatHeadDO>>): () -> Unit

    /**
     * Finds a chat head from a vendor id and project id rather than from the chat head's own id.
     */
    fun getChatHeadFromSeparateId(vendorId: String, projectId: String, listener: DataResponse.Listener<ChatHeadDO>)

    fun addChat(chatDO: ChatDO, chatHeadId: String, listener: DataResponse.Listener<ChatDO>)

    fun updateChatHead(chatHeadDO: ChatHeadDO, listener: DataResponse.Listener<ChatHeadDO>)

    fun delChatHead(chatHeadDO: ChatHeadDO, listener: DataResponse.Listener<Unit>)

    fun updateChatMsg(headID: String, chatDO: ChatDO, listener: DataResponse.Listener<Unit>)

    fun updateFirebaseUser(firebaseCurrentUsers: FirebaseCurrentUsers, listener: DataResponse.Listener<FirebaseCurrentUsers>)

    /**
     * Takes no listener, so callers get no completion signal. The message list may be null.
     */
    fun updateReadStatus(mListMessages: ArrayList<ChatDO>?, chatHeadId: String)

}
