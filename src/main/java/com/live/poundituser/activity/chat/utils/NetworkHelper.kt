/*
 * Implements DataProvider for chat on Firebase Realtime Database. Messages sit under the Chat head
 * node, keyed by chat head id. Chat head records sit under the ChatHead head node, and user
 * records sit under the firebaseUser node. Reads either attach lasting listeners through observe,
 * which returns a function the caller must invoke to detach, or run one-shot single-value reads.
 * Results reach callers through DataResponse or ChildListenerResponse listeners as DataSource
 * success or error values. Writes call setValue and report success to the listener at once,
 * without waiting for the write to complete.
 */
package com.live.poundituser.activity.chat.utils

import com.google.firebase.database.ChildEventListener
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.Query
import com.google.firebase.database.ValueEventListener
import com.live.poundituser.Utils.AppSession
import com.live.poundituser.Utils.MyApplication
import com.live.poundituser.activity.chat.constants.FBConstant
import com.live.poundituser.activity.chat.model.ChatDO
import com.live.poundituser.activity.chat.model.ChatHeadDO
import com.live.poundituser.activity.chat.model.FirebaseCurrentUsers
import com.live.poundituser.activity.chat.model.FirebaseUserDetail

/**
 * Singleton, so every caller shares the one root reference held in dbRTD, obtained when the object
 * is first used.
 */
object NetworkHelper : DataProvider {
    private val dbRTD = FirebaseDatabase.getInstance().reference


    /**
     * Wraps a plain value as a success DataSource; every successful read and write in this object
     * reports through this overload.
     */
    private fun <T> sendResponse(listener: DataResponse.Listener<T>, data: T) {
        val dataSource = DataSource.success(data)
        listener.onResponse(dataSource)
    }

    /**
     * Passes on a prepared DataSource. A null or unsuccessful one becomes an error carrying its
     * msg, or "Data Error" when msg is null. A successful one is rewrapped as a fresh success with
     * the same data.
     */
    private fun <T> sendResponse(listener: DataResponse.Listener<T>, data: DataSource<T>?) {
        if (data == null || !data.isSuccess) {
            val msg = data?.msg ?: "Data Error"
            listener.onResponse(DataSource.error(msg))
        } else {
            listener.onResponse(DataSource.success(data.data))
        }
    }

    internal fun <T> sendError(listener: DataResponse.Listener<T>, msg: String) {
        listener.onResponse(DataSource.error(msg))
    }


    internal fun <T> childAdded(listener: ChildListenerResponse.Listener<T>, data: T) {
        val dataSource = DataSource.success(data)
        listener.onChildAdded(dataSource)
    }

    internal fun <T> childChanged(listener: ChildListenerResponse.Listener<T>, data: T) {
        listener.onChildChanged(DataSource.success(data))
    }


    /** Attaches a lasting listener and returns the call that detaches it. */
    private fun observe(query: Query, listener: ValueEventListener): () -> Unit {
        query.addValueEventListener(listener)
        return { query.removeEventListener(listener) }
    }

    /**
     * Child-event counterpart of the observe above; the returned lambda removes exactly the
     * listener added here.
     */
    private fun observe(query: Query, listener: ChildEventListener): () -> Unit {
        query.addChildEventListener(listener)
        return { query.removeEventListener(listener) }
    }

    /**
     * Streams one chat's messages. The Firebase child listener first reports each existing message
     * as added, then reports new and edited ones, so the caller can build its list incrementally.
     * Call the returned function to stop listening.
     */
    override fun getChatMessages(headId: String, listener: ChildListenerResponse.Listener<ChatDO>): () -> Unit {
        return observe(dbRTD.child(FBConstant.Chat.head).child(headId), object : ChildEventListener {

            override fun onChildAdded(dataSnapshot: DataSnapshot, p1: String?) {
                childAdded(listener, dataSnapshot.getValue(ChatDO::class.java)!!)
            }

            override fun onChildChanged(dataSnapshot: DataSnapshot, p1: String?) {
                childChanged(listener, dataSnapshot.getValue(ChatDO::class.java)!!)
            }

            override fun onChildRemoved(p0: DataSnapshot) {
            }

            override fun onChildMoved(p0: DataSnapshot, p1: String?) {
            }

            override fun onCancelled(p0: DatabaseError) {
            }
        })
    }


    /**
     * Reads all messages of a chat once. Children that deserialize to null are skipped, and a chat
     * with no children yields the "No Msg Found" error instead of an empty list.
     */
    override fun getChatList(headId: String, listener: DataResponse.Listener<ArrayList<ChatDO>>) {
        dbRTD.child(FBConstant.Chat.head).child(headId).addListenerForSingleValueEvent(object : ValueEventListener {

            override fun onDataChange(dataSnapshot: DataSnapshot) {
                if (dataSnapshot.hasChildren()) {
                    val messages = ArrayList<ChatDO>()
                    for (messageSnapshot in dataSnapshot.children) {
                        val chatDO = messageSnapshot.getValue(ChatDO::class.java)
                        if (chatDO != null) {
                            messages.add(chatDO)
                        }
                    }
                    sendResponse(listener, messages)
                } else {
                    sendError(listener, "No Msg Found")
                }

            }

             override fun onCancelled(firebaseError: DatabaseError) {
                sendError(listener, "Server Error")

            }
        })
    }

    /**
     * An empty chatHeadId returns early without calling the listener, so a caller waiting for a
     * response gets none.
     */
    override fun addChat(chatDO: ChatDO, chatHeadId: String, listener: DataResponse.Listener<ChatDO>) {
        if (chatHeadId.isEmpty()) {
            return
        }
        // push creates a child with a time-ordered unique key, which becomes the message id so
        // updateChatMsg and updateReadStatus can later address the same node.
        val newPost = dbRTD.child(FBConstant.Chat.head).child(chatHeadId).push()
        chatDO.id = newPost.key ?: throw NullPointerException()
        chatDO.setCreatedAt()
        newPost.setValue(chatDO)
        // The listener receives the message with its new id and creation time before the write is
        // confirmed by the server.
        sendResponse(listener, chatDO)
    }

    /**
     * Overwrites a single message at the chat's node under chatDO.id, which must be the key
     * assigned by addChat; an empty headID returns without any callback.
     */
    override fun updateChatMsg(headID: String, chatDO: ChatDO, listener: DataResponse.Listener<Unit>) {

        if (headID.isEmpty()) {
            return
        }
        dbRTD.child(FBConstant.Chat.head).child(headID).child(chatDO.id).setValue(chatDO)
        sendResponse(listener, Unit)
    }


    /**
     * Observes every chat head whose users map holds true for the current user: for user id 42 the
     * query orders by child "users/42" and keeps entries equal to true. Each change delivers the
     * full matching list again, not just the changed head.
     */
    override fun getChatHeads(listener: DataResponse.Listener<List<ChatHeadDO>>): () -> Unit {


        return observe(dbRTD.child(FBConstant.ChatHead.head).orderByChild(
            "users/" +
                    AppSession(MyApplication.getAppContext()).getUserId()
        )
            .equalTo(true), object : ValueEventListener {
                override fun onDataChange(dataSnapshot: DataSnapshot) {

                    if (dataSnapshot.hasChildren()) {
                        val chatHeads = ArrayList<ChatHeadDO>()
                        for (ds in dataSnapshot.children) {
                            val chatHeadDO = ds.getValue(ChatHeadDO::class.java)
                            if (chatHeadDO != null) {
                                chatHeads.add(chatHeadDO)
                            }
                        }
                        sendResponse(listener, chatHeads)

                    } else {
                        sendError(listener, "No Msg Found")
                    }


                }

                override fun onCancelled(firebaseError: DatabaseError) {
                    sendError(listener, "Server Error")
                }
            })


    }


    override fun updateChatHead(
        chatHeadDO: ChatHeadDO,
        listener: DataResponse.Listener<ChatHeadDO>
    ) {
        // A head without an id is not written and the listener is not called.
        if (chatHeadDO.id.isEmpty()) {
            return
        }
        val post = dbRTD.child(FBConstant.ChatHead.head).child(chatHeadDO.id)
        post.setValue(chatHeadDO)

        sendResponse(listener, chatHeadDO)
    }


    /**
     * Replaces the whole chat head node with the Deleted status value rather than removing it.
     * Afterwards observers and one-shot reads of that id find no children and receive the "No Msg
     * Found" error.
     */
    override fun delChatHead(chatHeadDO: ChatHeadDO, listener: DataResponse.Listener<Unit>) {
        dbRTD.child(FBConstant.ChatHead.head).child(chatHeadDO.id)
            .setValue(StatusEnum.Deleted.value)
        sendResponse(listener, Unit)

    }


    override fun updateFirebaseUser(
        firebaseCurrentUsers: FirebaseCurrentUsers, listener: DataResponse.Listener<FirebaseCurrentUsers>
    ) {
        // Copies the stored notification preference into the record. When an auth token is
        // present, it also adds the device FCM token as a key mapped to "android" in fcmToken. It
        // then overwrites the user's whole node under firebaseUser.
        val chatMessageNotification: Boolean =
            AppSession(MyApplication.getAppContext()).getChatMessageNotification()
        firebaseCurrentUsers.messageNotification = chatMessageNotification
        if (AppSession(MyApplication.getAppContext()).getAuthToken() != "") {
            firebaseCurrentUsers.fcmToken[AppSession(MyApplication.getAppContext()).getFcmToken().toString()] = "android"
        }
        val chatuser =
            dbRTD.child(FBConstant.Chat.firebaseUser).child(firebaseCurrentUsers.userId)
        chatuser.setValue(firebaseCurrentUsers)
        sendResponse(listener, firebaseCurrentUsers)
    }


    override fun setUserDetailObserver(
        firebaseUserDetail: FirebaseUserDetail,
        listener: DataResponse.Listener<FirebaseUserDetail>
    ): () -> Unit {
        // Watches one user's node keyed by userId and delivers the whole detail object on each
        // change; the argument is used only for its userId.
        return observe(dbRTD.child(FBConstant.Chat.firebaseUser).child(firebaseUserDetail.userId),
            object : ValueEventListener {
                override fun onDataChange(dataSnapshot: DataSnapshot) {

                    // A missing node, or one holding only a scalar, has no children and is
                    // reported as an error.
                    if (dataSnapshot.hasChildren()) {
                        try {
                            val user = dataSnapshot.getValue(FirebaseUserDetail::class.java)!!
                            sendResponse(listener, user)
                        } catch (e: Exception) {

                        }
                    } else {
                        sendError(listener, "No Msg Found")
                    }

                }

                override fun onCancelled(firebaseError: DatabaseError) {
                    sendError(listener, "Server Error")
                }
            })
    }

    override fun setChatHeadObserver(
        chatHeadDO: ChatHeadDO, listener: DataResponse.Listener<ChatHeadDO>
    ): () -> Unit {


        // Keeps the caller's chat head in sync with its stored node; the chatHeadDO argument is
        // used only for its id.
        return observe(dbRTD.child(FBConstant.ChatHead.head).child(chatHeadDO.id),
            object : ValueEventListener {
                override fun onDataChange(dataSnapshot: DataSnapshot) {

                    if (dataSnapshot.hasChildren()) {

                        val chatHeadDO = dataSnapshot.getValue(ChatHeadDO::class.java)!!
                        sendResponse(listener, chatHeadDO)
                    } else {
                        sendError(listener, "No Msg Found")
                    }
                }

                override fun onCancelled(firebaseError: DatabaseError) {
                    sendError(listener, "Server Error")
                }
            })
    }

    override fun fetchChatHeadOnce(
        chatHeadId: String,
        listener: DataResponse.Listener<ChatHeadDO>
    ) {
        // One-shot variant of setChatHeadObserver that takes the id as a string and delivers a
        // single result.
        dbRTD.child(FBConstant.ChatHead.head).child(chatHeadId)
            .addListenerForSingleValueEvent(object : ValueEventListener {
                override fun onDataChange(dataSnapshot: DataSnapshot) {

                    if (dataSnapshot.hasChildren()) {

                        val chatHeadDO = dataSnapshot.getValue(ChatHeadDO::class.java)!!
                        sendResponse(listener, chatHeadDO)
                    } else {
                        sendError(listener, "No Msg Found")
                    }
                }

                override fun onCancelled(firebaseError: DatabaseError) {
                    sendError(listener, "Server Error")
                }
            })
    }

    override fun setUserDetailSingleTimeFetch(
        vendorId: String,
        listener: DataResponse.Listener<FirebaseUserDetail>
    ) {
        // One-shot read of a user node under firebaseUser, looked up by vendorId rather than by
        // the current user's id.
        dbRTD.child(FBConstant.Chat.firebaseUser).child(vendorId)
            .addListenerForSingleValueEvent(object : ValueEventListener {
                override fun onDataChange(dataSnapshot: DataSnapshot) {

                    if (dataSnapshot.hasChildren()) {
                        try {
                            val user = dataSnapshot.getValue(FirebaseUserDetail::class.java)!!
                            sendResponse(listener, user)
                        } catch (e: Exception) {

                        }
                    } else {
                        sendError(listener, "No Msg Found")
                    }

                }

                override fun onCancelled(firebaseError: DatabaseError) {
                    sendError(listener, "Server Error")
                }
            })
    }

    override fun getChatHeadFromSeparateId(
        vendorId: String,
        projectId: String,
        listener: DataResponse.Listener<ChatHeadDO>
    ) {


        // Chat head key is composed as userId_vendorId_projectId
        dbRTD.child(FBConstant.ChatHead.head)
            .child(AppSession(MyApplication.getAppContext()).getUserId().toString() +
                    "_" + vendorId + "_" + projectId).addListenerForSingleValueEvent(object :
                ValueEventListener {


                override fun onDataChange(dataSnapshot: DataSnapshot) {
                    if (dataSnapshot.hasChildren()) {
                        val chatHeadDO = dataSnapshot.getValue(ChatHeadDO::class.java)!!
                        sendResponse(listener, chatHeadDO)
                    } else {
                        sendError(listener, "No Msg Found")
                    }
                }

                override fun onCancelled(firebaseError: DatabaseError) {
                    sendError(listener, "Server Error")
                }
            })
    }

    /**
     * Marks as read every message the current user did not send that still has readStatus 0,
     * writing each changed message back individually. Messages that are already read or sent by
     * the current user are left untouched. An empty chatHeadId returns before the null check, and
     * a null list throws NullPointerException.
     */
    override fun updateReadStatus(mListMessages: ArrayList<ChatDO>?, chatHeadId: String) {
        if (chatHeadId.isEmpty()) {
            return
        }
        if (mListMessages == null) {
            throw NullPointerException()
        }

        for (cdo in mListMessages) {
            // senderId is compared with the user id converted to a string, so both must use the
            // same textual form for own messages to be skipped.
            if (cdo.senderId != AppSession(MyApplication.getAppContext()).getUserId().toString()) {
                if (cdo.readStatus == 0) {
                    cdo.readStatus = 1
                    dbRTD.child(FBConstant.Chat.head).child(chatHeadId).child(cdo.id).setValue(cdo)
                }
            }
        }


    }


}
