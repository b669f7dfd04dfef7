/*
 * Holds one chat message: its type and read state, text or media details, two pairs of dialog
 * title and description texts, an optional card reference and deletion flags for each side.
 */
package com.live.poundituser.activity.chat.model

class ChatDO : MasterDO() {
    var messageType = 0
    var readStatus = 0
    var id: String = ""
    var message: String = ""
    var mediaUrl: String = ""
    var mediaDuration: String = ""
    var documentName: String = ""
    var titleDialog: String = ""
    var descriptionDialog: String = ""
    var titleDialogAr: String = ""
    var descriptionDialogAr: String = ""
    var cardType = -1
    var cardDataId: String = ""
    var deletedForUser = false
    var deletedForVendor = false



}
