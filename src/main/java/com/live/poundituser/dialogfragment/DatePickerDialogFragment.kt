/*
 * Shows the platform date picker with a starting date and optional min and max bounds taken from
 * the arguments that newInstance stores. The picked date goes to the listener given to
 * setCallBack, so setCallBack must be called before the dialog is created.
 */
package com.live.poundituser.dialogfragment

import android.app.DatePickerDialog
import android.app.DatePickerDialog.OnDateSetListener
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment

class DatePickerDialogFragment : DialogFragment() {
    /**
     * lateinit with no default, so onCreateDialog throws UninitializedPropertyAccessException if
     * setCallBack was not called first.
     */
    private lateinit var onDateSetListener: OnDateSetListener

    fun setCallBack(onDateSetListener: OnDateSetListener) {
        this.onDateSetListener = onDateSetListener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val datePickerDialog = if (arguments != null) {
            val year = arguments!!.getInt(BUNDLE_EXTRAS_YEAR)
            val month = arguments!!.getInt(BUNDLE_EXTRAS_MONTH)
            val day = arguments!!.getInt(BUNDLE_EXTRAS_DAY)
            DatePickerDialog(requireActivity(), onDateSetListener, year, month, day)
        } else {
            // Used when no arguments were set; DatePickerDialog counts months from 0, so month 1
            // here is the second month.
            DatePickerDialog(activity!!, onDateSetListener, 1971, 1, 1)
        }

        if (arguments != null) {
            val minDate = arguments!!.getLong(BUNDLE_EXTRAS_MIN_DATE, 0L)
            // A value of 0 means no bound, because newInstance defaults both limits to 0L; an
            // exact epoch-zero limit therefore cannot be set.
            if (0L != minDate) {
                datePickerDialog.datePicker.minDate = minDate
            }

            val maxDate = arguments!!.getLong(BUNDLE_EXTRAS_MAX_DATE, 0L)
            if (0L != maxDate) {
                datePickerDialog.datePicker.maxDate = maxDate
            }
        }
        return datePickerDialog
    }

    companion object {
        const val BUNDLE_EXTRAS_YEAR = "year"
        const val BUNDLE_EXTRAS_MONTH = "month"
        const val BUNDLE_EXTRAS_DAY = "day"
        const val BUNDLE_EXTRAS_MIN_DATE = "minDate"
        const val BUNDLE_EXTRAS_MAX_DATE = "maxDate"

        /**
         * month is passed to DatePickerDialog unchanged and must be zero-based; leaving minDate or
         * maxDate at 0L leaves that side open.
         */
        fun newInstance(year: Int, month: Int, day: Int, minDate: Long = 0L, maxDate: Long = 0L): DatePickerDialogFragment {
            val dateDialog = DatePickerDialogFragment()
            val arguments = Bundle()
            arguments.putInt(BUNDLE_EXTRAS_YEAR, year)
            arguments.putInt(BUNDLE_EXTRAS_MONTH, month)
            arguments.putInt(BUNDLE_EXTRAS_DAY, day)
            arguments.putLong(BUNDLE_EXTRAS_MIN_DATE, minDate)
            arguments.putLong(BUNDLE_EXTRAS_MAX_DATE, maxDate)
            dateDialog.arguments = arguments
            return dateDialog
        }
    }
}
