/*
 * Dialog fragment telling the user that a contract was flagged and paused for review.
 * onCreateDialog inflates the layout, fills its title, description and button text from the app's
 * label response, and returns an AlertDialog with a transparent window. The Done button dismisses
 * the fragment.
 */
package com.live.poundituser.customdialog

import android.app.AlertDialog
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.live.poundituser.R
import com.live.poundituser.Utils.MyApplication

class FlagProjectDialog : DialogFragment() {


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(activity)
        // activity!! throws if the dialog is built while the fragment is not attached to an
        // activity.
        val inflater = activity!!.layoutInflater

        val rootView = inflater.inflate(R.layout.dialog_flagged_project, null)

        rootView.findViewById<TextView>(R.id.tvFlagProject).text = MyApplication.getInstance().getLabelResponse.contractFlagged
        rootView.findViewById<TextView>(R.id.tvDescription).text = MyApplication.getInstance().getLabelResponse.yourrequesthasbeensentandcontracthasbeenflaggedandpausedforreview
        rootView.findViewById<TextView>(R.id.btnDone).text = MyApplication.getInstance().getLabelResponse.done

        rootView.findViewById<TextView>(R.id.btnDone).setOnClickListener {
            dismiss()
        }


        builder.setView(rootView)
        val alertDialog = builder.create()
        // A transparent window background leaves only the inflated layout's shape visible.
        alertDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT));

        return alertDialog
    }
}
