/*
 * Handles events from the chat-head list for ProjectManagerChatFragment. A row tap loads proposals
 * to open the chat, and list changes toggle the empty-state label. A delete tap stores the head in
 * the view model and shows a yes/no dialog whose buttons reach the fragment back through this
 * object.
 */
package com.live.poundituser.newFragment

import android.view.View

import com.live.poundituser.R
import com.live.poundituser.activity.chat.adapter.ChatHeadAdapter
import com.live.poundituser.activity.chat.model.ChatHeadDO

import kotlinx.android.synthetic.main.dialog_yes_no.view.*
import kotlinx.android.synthetic.main.fragment_project_manager_chat.view.*

class ChatHeadCallbacks(val fragment: ProjectManagerChatFragment) :
    ChatHeadAdapter.Callback {

    override fun onItemClick(data: ChatHeadDO) {
        // Proposal type 1 is requested, and the response decides which chat window, if any, opens.
        fragment.getProposals(1, data)
    }

    override fun onListChanged(isEmpty: Boolean) {
        // Reading the lateinit mView before onCreateView throws; the catch only logs and leaves
        // the label unchanged.
        try {
            if (isEmpty) {
                fragment.mView.tvNoProjectFound.visibility = View.VISIBLE
            } else {
                fragment.mView.tvNoProjectFound.visibility = View.GONE
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    override fun onDelClick(data: ChatHeadDO, position: Int) {
        // Stored first because DeleteYesClickListener later reads chatVM.chatHeadDO to pick the
        // chat to delete.
        fragment.chatVM.chatHeadDO = data
        fragment.adapter?.notifyItemChanged(position)
        val view = fragment.projectMangerActivity.mCustomDialog.buildCustomDialog(
            fragment.projectMangerActivity, R.layout.dialog_yes_no,
            false, R.style.CustomDialog, false
        )
        view?.tvTitle?.text =
            fragment.projectMangerActivity.resources.getString(R.string.deletechat)
        view?.tvMessage?.text =
            fragment.projectMangerActivity.resources.getString(R.string.deletechatmessage)
        // Button texts come from the activity's label list, while the title and message come from
        // string resources.
        view?.tvNo?.text = fragment.projectMangerActivity.labelListResponse.no
        view?.tvYes?.text = fragment.projectMangerActivity.labelListResponse.yes
        view?.tvNo?.setOnClickListener(DeleteNoClickListener(this))
        view?.tvYes?.setOnClickListener(DeleteYesClickListener(this))
        fragment.projectMangerActivity.mCustomDialog.show()
    }
}
