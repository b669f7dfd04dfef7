/*
 * Shows a bottom sheet with three project actions: archive, cancel request and delete. Their
 * labels come from the app-wide label response. onCreateView inflates the layout and stores it in
 * mView, and onActivityCreated runs after it to fill the labels, hide the archive row when the
 * project status reads "0", and wire the clicks. Each click dismisses the sheet before it reports
 * the choice through mCallback. getPeekHeight lowers the collapsed height to match when the
 * archive row is hidden.
 */
package com.live.poundituser.newActivities.homescreen.actionbottomsheet

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.LinearLayoutCompat

import com.andrefrsousa.superbottomsheet.SuperBottomSheetFragment
import com.live.poundituser.R
import com.live.poundituser.Utils.MyApplication
import com.live.poundituser.responsebody.ResponseUserProjectPageList

class CallingActiveMenuFragment(
    private val mContext: Context,
    private val mProjectDetail: ResponseUserProjectPageList.DataItem?,
    var mCallback: onActionTaken
) :
    SuperBottomSheetFragment() {

    lateinit var mView: View

    /**
     * Each method is called once per tap, after the sheet has already been dismissed.
     */
    interface onActionTaken {
        fun onProjectArchived()
        fun onProjectDeleted()
        fun onCancelRequest()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // Stored for onActivityCreated, which reads the rows from it; because mView is lateinit,
        // using it before this line runs throws.
        mView = inflater.inflate(R.layout._active_bottom_menu_layout, container, false)
        return mView
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        mView.findViewById<TextView>(R.id.tvArchieved).text =
            MyApplication.getInstance().getLabelResponse.archived

        mView.findViewById<TextView>(R.id.tvCancelRequest).text =
            MyApplication.getInstance().getLabelResponse.cancelRequest

        mView.findViewById<TextView>(R.id.tvDelete).text =
            MyApplication.getInstance().getLabelResponse.delete

        // A null project or status turns into the string "null", so the archive row stays visible;
        // for example, status 0 becomes "0" and hides the row.
        when (mProjectDetail?.status.toString()) {
            "0" -> {
                mView.findViewById<LinearLayoutCompat>(R.id.llArchive).visibility = View.GONE
            }
        }

        mView.findViewById<LinearLayoutCompat>(R.id.llArchive).setOnClickListener {
            dismiss()
            mCallback.onProjectArchived()
        }
        mView.findViewById<LinearLayoutCompat>(R.id.llCancelRequest).setOnClickListener {
            dismiss()
            mCallback.onCancelRequest()
        }
        mView.findViewById<LinearLayoutCompat>(R.id.llDelete).setOnClickListener {
            dismiss()
            mCallback.onProjectDeleted()
        }

    }


    override fun isSheetAlwaysExpanded(): Boolean {
        return false
    }

    override fun getStatusBarColor(): Int {
        return Color.RED
    }

    override fun getCornerRadius(): Float {
        return context!!.resources.getDimension(R.dimen.demo_sheet_rounded_corner)
    }

    /**
     * Must stay in step with the status check in onActivityCreated: the shorter layout without the
     * archive row ("0") gets _125sdp, and anything else, including a null project, gets _140sdp.
     */
    override fun getPeekHeight(): Int {
        return when (mProjectDetail?.status.toString()) {
            "0" -> {
                resources.getDimension(R.dimen._125sdp).toInt()
            }
            else -> {
                resources.getDimension(R.dimen._140sdp).toInt()
            }
        }
    }


}
