/*
 * Shows a bottom sheet that lists portfolio SIP actions, lets the user pick one and hands the pick
 * to a callback the caller supplies. newInstance packs the action list and the header text into
 * the fragment arguments. onViewCreated copies them into companion fields, then builds the list
 * adapter and the select button from those fields. Tapping a row stores the chosen action in
 * mFPortfolioSipAction. The select button then either passes that action to the callback and
 * dismisses the sheet, or shows a toast when no row has been tapped, so the host must call
 * setCallback before the user presses select.
 */
package com.elsavo.mutualfund.scenes.portfolio.portfolioMain.bottomsheet

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import com.elsavo.databinding.CurrentSipBottomSheetFragmentBinding
import com.elsavo.equity.scenes.common.ifNotNull
import com.elsavo.mutualfund.scenes.investment.adapter.MFInvestorGoalSelectionAdapter
import com.elsavo.mutualfund.services.model.enumeration.MFPortfolioSipAction
import com.elsavo.scenes.gone
import com.elsavo.scenes.visible
import com.elsavo.utils.CrashlyticsUtils
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

internal class MFPortfolioActionBottomSheet : BottomSheetDialogFragment() {

    companion object {
        val TAG: String = MFPortfolioActionBottomSheet::class.java.simpleName
        /**
         * This lives in the companion object, so every instance of the sheet shares it, and each
         * instance overwrites it when it reads its arguments; code outside can read it but only
         * this class can set it.
         */
        var portfolioActionList: ArrayList<MFPortfolioSipAction>? = null
            private set
        private var portfolioName: String = ""

        /**
         * The bundle keys used here must match the ones read in getBundleArguments.
         */
        fun newInstance(
            currentSIPActions: ArrayList<MFPortfolioSipAction>, portfolioName: String
        ): MFPortfolioActionBottomSheet {
            val fragment = MFPortfolioActionBottomSheet()
            val bundle = Bundle()
            bundle.putParcelableArrayList(
                "portfolioActionArray", currentSIPActions
            )
            bundle.putString("portfolioName", portfolioName)
            fragment.arguments = bundle
            return fragment
        }
    }

    private lateinit var bottomSheetDialog: BottomSheetDialog

    /**
     * This is set only through setCallback and is not part of the arguments bundle.
     */
    private var callBack: ((MFPortfolioSipAction) -> Unit)? = null

    private var selectionAdapter: MFInvestorGoalSelectionAdapter? = null

    private var mFPortfolioSipAction: MFPortfolioSipAction? = null

    /**
     * Any exception while reading the arguments is logged to Crashlytics and swallowed, so the
     * companion fields keep their previous values.
     */
    private fun getBundleArguments() {
        try {
            arguments?.apply {
                portfolioActionList =
                    getParcelableArrayList("portfolioActionArray")
                portfolioName = getString("portfolioName", "")
                portfolioActionList?.size
            }
        } catch (e: Exception) {
            CrashlyticsUtils.logHandledException(e)
        }
    }

    private fun initRecyclerView() {
        selectionAdapter = portfolioActionList?.let {
            MFInvestorGoalSelectionAdapter(it, "") { position, _ ->
                val size = it.size
                // The guard skips positions past the end; with three actions, a position of 3
                // leaves the previous selection unchanged.
                if (position < size) {
                    mFPortfolioSipAction = it[position]
                }
            }
        }
        viewBinding.rvBottomsheet.adapter = selectionAdapter
    }

    private fun initialiseView() {
        initRecyclerView()
        viewBinding.tvSelect.apply {
            visible(this)
            setOnClickListener {
                // If no row has been tapped yet, the selection is null and the elvis branch shows
                // the toast instead of closing the sheet.
                mFPortfolioSipAction?.let { portfolioSipAction ->
                    ifNotNull(callBack, portfolioSipAction) { callBack, mFPortfolioSipAction ->
                        callBack.invoke(mFPortfolioSipAction)
                        dismiss()
                    }
                } ?: kotlin.run {
                    showToast()
                }
            }
        }
        viewBinding.tvHeader.text = portfolioName
        gone(viewBinding.ilButton.root)
    }

    private fun showToast() {
        val toastText = "Please select any option"
        Toast.makeText(context, toastText, Toast.LENGTH_LONG).show()
    }

    private var _viewBinding: CurrentSipBottomSheetFragmentBinding? = null
    /**
     * This throws if read before onCreateView or after onDestroyView, because the backing field is
     * null outside that window.
     */
    private val viewBinding get() = _viewBinding!!
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        bottomSheetDialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        return bottomSheetDialog
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _viewBinding = CurrentSipBottomSheetFragmentBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _viewBinding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        selectionAdapter = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The arguments must be read first, because initialiseView builds the adapter and the
        // header from the companion fields that this call fills.
        getBundleArguments()
        initialiseView()
    }

    fun setCallback(callBack: (MFPortfolioSipAction) -> Unit) {
        this.callBack = callBack
    }
}
