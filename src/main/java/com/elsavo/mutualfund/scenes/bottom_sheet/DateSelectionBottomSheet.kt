/*
 * Shows a bottom sheet with from-date and to-date pickers, each with its platform day field
 * hidden. newInstance stores two indices in the fragment arguments. onViewCreated reads them back
 * into companion fields, sets the select button's listener, and then hides the day fields. The
 * binding is created in onCreateView and must exist before onViewCreated runs. A string callback
 * can be supplied through setCallback.
 */
package com.elsavo.mutualfund.scenes.bottom_sheet

import android.app.Dialog
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import com.elsavo.databinding.DateSelectionBottomSheetBinding
import com.elsavo.mutualfund.utils.MFAnalytics
import com.elsavo.utils.CrashlyticsUtils
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import java.util.Calendar

class DateSelectionBottomSheet : BottomSheetDialogFragment() {

    /**
     * Set in onCreateView; the viewBinding accessor throws if it is read while this is null.
     */
    private var _viewBinding: DateSelectionBottomSheetBinding? = null
    private lateinit var bottomSheetDialog: BottomSheetDialog
    private var callBack: ((String) -> Unit)? = null

    companion object {
        val TAG: String = DateSelectionBottomSheet::class.java.simpleName
        /**
         * These companion fields are shared by every instance, and each sheet's getBundleArguments
         * overwrites them with its own arguments.
         */
        private var fromDateIndex: Int = 0
        private var toDateIndex: Int = 0
        private var dateType: String = ""

        /**
         * The keys "index" and "104" must match the ones read back in getBundleArguments.
         */
        fun newInstance(fromDateIndex: Int, toDateIndex: Int): DateSelectionBottomSheet {
            val mFragment = DateSelectionBottomSheet()
            val bundle = Bundle()
            bundle.apply {
                putInt("index", fromDateIndex)
                putInt("104", toDateIndex)
            }
            mFragment.arguments = bundle
            return mFragment
        }
    }


    private fun getBundleArguments() {
        // Any exception here is logged to Crashlytics and swallowed, and the indices keep their
        // earlier values.
        try {
            arguments?.let {
                fromDateIndex = it.getInt("index")
                toDateIndex = it.getInt("104")
            }
        } catch (ex: Exception) {
            CrashlyticsUtils.logHandledException(ex)
        }
    }

    private val viewBinding: DateSelectionBottomSheetBinding
        get() = _viewBinding!!

    private fun hideDayFromPicker(datePicker: DatePicker) {
        // Looks up the platform day view's id by name; when no view matches, the safe call below
        // leaves the picker unchanged.
        val resMarkedDay = Resources.getSystem().getIdentifier("android:id/day", null, null)
        val mMarkedDay = datePicker.findViewById<View>(resMarkedDay)
        mMarkedDay?.apply { visibility = View.GONE }
    }

    private fun setDatePickerValue() {
        // A failure while hiding the day fields is logged and swallowed, so the sheet still opens.
        try {
            val calendar: Calendar = Calendar.getInstance()
            viewBinding.datePickerFromDate.apply {
                hideDayFromPicker(this)
            }
            viewBinding.datePickerToDate.apply {
                hideDayFromPicker(this)
            }
        } catch (ex: Exception) {
            CrashlyticsUtils.logHandledException(ex)
        }
    }


    private fun setOnClickListener() {
        viewBinding.tvSelect.setOnClickListener {
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        bottomSheetDialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        return bottomSheetDialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _viewBinding = DateSelectionBottomSheetBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        MFAnalytics.trackScreen(requireActivity(), TAG)
        // Arguments are read before the listeners and pickers are set up.
        getBundleArguments()
        setOnClickListener()
        setDatePickerValue()
    }

    /**
     * Stores the handler on this instance only, unlike the shared index fields.
     */
    fun setCallback(callBack: (String) -> Unit) {
        this.callBack = callBack
    }
}
