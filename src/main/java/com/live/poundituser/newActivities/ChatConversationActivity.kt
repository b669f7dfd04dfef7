/*
 * Shows a chat conversation built from a fixed, in-memory list of TestData entries, displayed by
 * ChatConversationAdapter in a RecyclerView. onCreate sets the layout first, because the synthetic
 * view references used later need it. It then applies the locale, sets the title and builds the
 * list. The side menu view opens a bottom sheet, and that sheet's meeting request row starts
 * MeetingRequestActivity.
 */
package com.live.poundituser.newActivities

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout

import com.andrefrsousa.superbottomsheet.SuperBottomSheetFragment
import com.live.poundituser.R
import com.live.poundituser.Utils.BaseActivity
import com.live.poundituser.Utils.ViewUtills
import com.live.poundituser.newAdapter.ChatConversationAdapter
import com.live.poundituser.newAdapter.TestData

import java.util.ArrayList

import kotlinx.android.synthetic.main.activity_chat_conversation.*

class ChatConversationActivity : BaseActivity(), View.OnClickListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_chat_conversation)
        ViewUtills.setLocaleLanguage(this)
        setlabelData()
        viewInitializaton()
    }

    private fun setlabelData() {
        txtTitle.setText(getString(R.string.bussiness_name))
    }

    // The list is assigned only in viewInitializaton. Reading it before onCreate runs throws
    // UninitializedPropertyAccessException.
    lateinit  var dummyChatData : ArrayList<TestData>
    private fun viewInitializaton(){
        // Twelve entries are added in a fixed order, and the adapter receives them in that same
        // list order.
        dummyChatData = ArrayList<TestData>()
        var item = TestData(1, 1)
        dummyChatData.add(item)
        var item1 = TestData(2, 1)
        dummyChatData.add(item1)
        var item2 = TestData(1, 2)

        dummyChatData.add(item2)
        var item3 = TestData(1, 3)

        dummyChatData.add(item3)
        var item4 = TestData(2, 5)
        dummyChatData.add(item4)
        var item5 = TestData(2, 4)
        dummyChatData.add(item5)
        var item6 = TestData(1, 1)
        dummyChatData.add(item6)
        var item7 = TestData(1, 4)
        dummyChatData.add(item7)
        var item8 = TestData(1, 1)
        dummyChatData.add(item8)
        var item9 = TestData(2, 1)
        dummyChatData.add(item9)
        var item10 = TestData(2, 1)
        dummyChatData.add(item10)
        var item11 = TestData(2, 3)
        dummyChatData.add(item11)
        sideMenu.setOnClickListener(this)
        //chat Recyler view impl
        rvChatConverstaion.setHasFixedSize(true)
        // The click callback is empty, so tapping a chat row does nothing.
        rvChatConverstaion.adapter = ChatConversationAdapter(this,dummyChatData,object : ChatConversationAdapter.ChatConversationClick{
            override fun onItemClick() {

            }

        })

    }



    override fun onClick(v: View?) {
       when (v?.id) {
           R.id.sideMenu ->{
               // Each tap creates and shows a new sheet instance under the same tag.
               CallingBottomMenuFragment().show(supportFragmentManager, "CallingBottomMenuFragment")
           }
       }
    }


    /*----------------------- Bottom menus For Popup  */
    class CallingBottomMenuFragment : SuperBottomSheetFragment() {
        /**
         * Returned by getPeekHeight as the sheet's collapsed height. It is a var, so it can be
         * changed before the sheet is shown.
         */
        var height = 740

        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
            super.onCreateView(inflater, container, savedInstanceState)
            val v = inflater.inflate(R.layout._bottom_chat_menu_layout,
                    container, false)
            v.findViewById<ConstraintLayout>(R.id.meetingRequestLayout)
                    .setOnClickListener {
                        // The listener can fire only while the sheet's view exists, so
                        // requireContext has a context to return here.
                        val  intent = Intent(requireContext(),MeetingRequestActivity::class.java)
                        startActivity(intent)
                    }


            return v
        }

        override fun getCornerRadius(): Float {
            return context!!.resources.getDimension(R.dimen.demo_sheet_rounded_corner)
        }

        /**
         * Returning false lets the sheet open at the peek height rather than fully expanded.
         */
        override fun isSheetAlwaysExpanded(): Boolean {
            return false
        }

        override fun getStatusBarColor(): Int {
            // The status bar is tinted red while the sheet is shown.
            return Color.RED
        }

        override fun getPeekHeight(): Int {
            return height
        }



    }

}
