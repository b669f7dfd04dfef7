/*
 * Exposes the chat data operations as a singleton that implements DataProvider and forwards every
 * call, with its arguments unchanged, straight to NetworkHelper. Results reach callers only
 * through the DataResponse or ChildListenerResponse listener they pass in, so threading and error
 * reporting are decided by NetworkHelper. The observer-style methods and getChatHeads return
 * whatever function NetworkHelper hands back, and callers keep that function to use later. No
 * state is held here, so the calls can be made in any order.
 */
package com.live.poundituser.activity.chat.utils

import com.live.poundituser.activity.chat.model.ChatDO
import com.live.poundituser.activity.chat.model.ChatHeadDO
import com.live.poundituser.activity.chat.model.FirebaseCurrentUsers
import com.live.poundituser.activity.chat.model.FirebaseUserDetail

/**
 * Keeping all calls behind the DataProvider interface lets callers depend on that interface while
 * this object supplies the NetworkHelper-backed behaviour.
 */
object DataProviderImp : DataProvider {

    override fun getChatList(
        headId: String,
        listener: DataResponse.Listener<java.util.ArrayList<ChatDO>>
    ) {
        NetworkHelper.getChatList(headId, listener)
    }

    override fun addChat(
        chatDO: ChatDO,
        chatHeadId: String,
        listener: DataResponse.Listener<ChatDO>
    ) {
        NetworkHelper.addChat(chatDO, chatHeadId, listener)
    }

    override fun updateChatMsg(
        headID: String,
        chatDO: ChatDO,
        listener: DataResponse.Listener<Unit>
    ) {
        NetworkHelper.updateChatMsg(headID, chatDO, listener)
    }

    /**
     * The returned function comes from NetworkHelper untouched, so what invoking it does is
     * defined there rather than here.
     */
    override fun getChatHeads(listener: DataResponse.Listener<List<ChatHeadDO>>): () -> Unit {
        return NetworkHelper.getChatHeads(listener)
    }

    override fun updateChatHead(
        chatHeadDO: ChatHeadDO,
        listener: DataResponse.Listener<ChatHeadDO>
    ) {
        NetworkHelper.updateChatHead(chatHeadDO, listener)
    }

    override fun delChatHead(chatHeadDO: ChatHeadDO, listener: DataResponse.Listener<Unit>) {
        NetworkHelper.delChatHead(chatHeadDO, listener)
    }

    override fun updateFirebaseUser(
        firebaseCurrentUsers: FirebaseCurrentUsers,
        listener: DataResponse.Listener<FirebaseCurrentUsers>
    ) {
        NetworkHelper.updateFirebaseUser(firebaseCurrentUsers, listener)
    }

    /**
     * Unlike setUserDetailSingleTimeFetch, this returns a function to the caller, who must hold on
     * to it to act on the observer later.
     */
    override fun setUserDetailObserver(
        firebaseUserDetail: FirebaseUserDetail,
        listener: DataResponse.Listener<FirebaseUserDetail>
    ): () -> Unit {
        return NetworkHelper.setUserDetailObserver(firebaseUserDetail, listener)
    }

    override fun setChatHeadObserver(
        chatHeadDO: ChatHeadDO,
        listener: DataResponse.Listener<ChatHeadDO>
    ): () -> Unit {
        return NetworkHelper.setChatHeadObserver(chatHeadDO, listener)
    }

    /**
     * This is the only operation with no listener, so the caller gets no success or failure
     * signal, and the list may be null.
     */
    override fun updateReadStatus(
        mListMessages: ArrayList<ChatDO>?,
        chatHeadId: String
    ) {
        NetworkHelper.updateReadStatus(mListMessages, chatHeadId)
    }

    override fun fetchChatHeadOnce(
        chatHeadId: String,
        listener: DataResponse.Listener<ChatHeadDO>
    ) {
        NetworkHelper.fetchChatHeadOnce(chatHeadId, listener)
    }

    override fun setUserDetailSingleTimeFetch(
        vendorId: String,
        listener: DataResponse.Listener<FirebaseUserDetail>
    ) {
        NetworkHelper.setUserDetailSingleTimeFetch(vendorId, listener)
    }

    override fun getChatHeadFromSeparateId(
        vendorId: String,
        projectId: String,
        listener: DataResponse.Listener<ChatHeadDO>
    ) {
        NetworkHelper.getChatHeadFromSeparateId(vendorId, projectId, listener)
    }

    /**
     * Messages arrive through a ChildListenerResponse listener rather than DataResponse, and the
     * returned function is handed back from NetworkHelper as is.
     */
    override fun getChatMessages(
        headId: String,
        listener: ChildListenerResponse.Listener<ChatDO>
    ): () -> Unit {
        return NetworkHelper.getChatMessages(headId, listener)
    }

}
