/*
 * Lets the user pick one FIPowerStpInvestment from a list in a bottom sheet and passes the pick to
 * a callback when the select button is tapped. newInstance stores the list, title and button text
 * in arguments. onViewCreated copies these into companion fields, finds the views, sets the texts,
 * fills the adapter and wires the button, in that order. selectedValue starts as the first option
 * and changes whenever the adapter's lambda reports a choice. selectedItem exposes the current
 * choice through MFSelectedItem. onSelectClick either delivers the choice and dismisses the sheet,
 * or shows a toast when nothing is selected.
 */
package com.elsavo.mutualfund.scenes.bottom_sheet

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.fiadvisor.R
import com.elsavo.mutualfund.scenes.schemesearch.adapter.MFSchemeSortAdapter
import com.elsavo.mutualfund.scenes.schemesearch.model.MFSelectedItem
import com.elsavo.mutualfund.services.model.enumeration.FIPowerStpInvestment
import com.elsavo.mutualfund.utils.MFAnalytics
import com.elsavo.mutualfund.utils.MFUtils
import com.elsavo.utils.CrashlyticsUtils
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class MFSelectBottomSheet : BottomSheetDialogFragment(), MFSelectedItem {

    private lateinit var mfAdapter: MFSchemeSortAdapter
    /**
     * Assigned in onCreateDialog; onSelectClick dismisses through it.
     */
    private lateinit var bottomSheetDialog: BottomSheetDialog
    private lateinit var myRootView: View

    /**
     * Stays null only when no option list arrived and the adapter has reported nothing.
     */
    private var selectedValue: Any? = null
    private lateinit var titleText: TextView
    private lateinit var recyclerViewList: RecyclerView
    private lateinit var buttonSelect: AppCompatTextView
    /**
     * Optional: if setCallback is never called, Select just closes the sheet.
     */
    private var callback: ((Any) -> Unit)? = null

    companion object {
        /**
         * Shared by every instance and rewritten from the arguments each time the view is created.
         */
        private var arrayOFOptions: ArrayList<FIPowerStpInvestment>? = null
        private var titleString: String? = null
        private var buttonString: String? = null
        private val TAG = MFSelectBottomSheet::class.java.simpleName
        fun newInstance(
            arrayOFOptions: ArrayList<FIPowerStpInvestment>,
            title: String,
            buttonText: String,
        ): MFSelectBottomSheet {
            return MFSelectBottomSheet().apply {
                arguments = Bundle().apply {
                    // The "string_array" key holds a parcelable list and must match the key read
                    // in getBundleArguments.
                    putParcelableArrayList("string_array", arrayOFOptions)
                    putString("title", title)
                    putString("button_text", buttonText)
                }
            }
        }

    }

    private fun getBundleArguments() {
        arguments?.let { bundle ->
            try {
                // A missing key yields null here, which leaves the list empty and nothing
                // preselected.
                arrayOFOptions =
                    bundle.getParcelableArrayList<FIPowerStpInvestment>("string_array")
                titleString = bundle.getString("title")
                buttonString = bundle.getString("button_text")

            } catch (e: Exception) {
                CrashlyticsUtils.logHandledException(e)
            }

        }
    }

    private fun initRecyclerView() {
        mfAdapter = MFSchemeSortAdapter {
            // Records whatever value the adapter reports as chosen.
            selectedValue = it
        }

        arrayOFOptions?.let {
            // The first option is preselected, so Select works without a tap; first() throws on an
            // empty list, so the list must not be empty.
            selectedValue = arrayOFOptions!!.first()
            mfAdapter.updateData(it)
        }
        // Passes this sheet, as an MFSelectedItem, to the adapter.
        mfAdapter.setOnClickListener(this)
        recyclerViewList.adapter = mfAdapter
    }

    private fun initView() {
        titleText = myRootView.findViewById(R.id.mf_choose_investment_bank_title)
        recyclerViewList = myRootView.findViewById(R.id.rv_investment_type_list)
        buttonSelect = myRootView.findViewById(R.id.btn_select)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        bottomSheetDialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        bottomSheetDialog.setOnShowListener { dialog: DialogInterface? ->
            MFUtils.setBottomSheetBehaviour(bottomSheetDialog)
        }
        return bottomSheetDialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // This layout must contain the three ids that initView looks up.
        myRootView = inflater.inflate(R.layout.mf_scheme_nri_user_dialog, container, false)
        return myRootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireActivity().also {
            MFAnalytics.trackScreen(it, TAG)
        }
        // Arguments come first and initView second, because setDefaultText and initRecyclerView
        // use both the fields and the views.
        getBundleArguments()
        initView()
        setDefaultText()
        initRecyclerView()
        setClickListeners()
    }

    fun onSelectClick() {
        // For a null selection, the toast is shown and the sheet stays open.
        if (selectedValue != null) {
            // The callback fires before the dismiss, with the chosen FIPowerStpInvestment as Any.
            callback?.invoke(selectedValue!!)
            bottomSheetDialog.dismiss()
        } else {
            Toast.makeText(context, "Please select any option to proceed", Toast.LENGTH_LONG)
                .show()
        }
    }

    private fun setClickListeners() {
        buttonSelect.setOnClickListener {
            onSelectClick()
        }
    }

    private fun setDefaultText() {
        // A null title or button text shows as empty text.
        titleText.text = titleString
        buttonSelect.text = buttonString

    }

    fun setCallback(callback: (Any) -> Unit) {
        this.callback = callback
    }

    /**
     * Returns the current choice, or null if none is held yet.
     */
    override val selectedItem: Any? get() {
        return selectedValue
    }
}
