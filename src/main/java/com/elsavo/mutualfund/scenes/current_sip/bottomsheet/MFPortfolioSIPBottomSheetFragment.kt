/*
 * Shows a bottom sheet listing mutual fund schemes, one row per scheme with its name and folio,
 * and one button that closes the sheet. newInstance puts the scheme list in the fragment
 * arguments. onViewCreated copies that list into a field held in the companion object, then sets
 * the title and button text. It then builds the adapter, which reads that field to fill the rows.
 * MFUtils applies the sheet behaviour each time the dialog is shown.
 */
package com.elsavo.mutualfund.scenes.current_sip.bottomsheet

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.fiadvisor.R
import com.elsavo.databinding.MfSchemeNriUserDialogBinding
import com.elsavo.mutualfund.common.MFCommonAdapter
import com.elsavo.mutualfund.services.model.MFSchemeInfo
import com.elsavo.mutualfund.utils.MFAnalytics
import com.elsavo.mutualfund.utils.MFUtils
import com.elsavo.utils.CrashlyticsUtils
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class MFPortfolioSIPBottomSheetFragment : BottomSheetDialogFragment() {

    /**
     * Throws if read before onCreateView sets _binding or after onDestroy clears it, so every view
     * access must fall inside that window.
     */
    private val binding get() = _binding!!
    private lateinit var bottomSheetDialog: BottomSheetDialog
    private var _binding: MfSchemeNriUserDialogBinding? = null
    private var portfolioAdapter: MFCommonAdapter? = null

    private fun getBundleArguments() {
        arguments?.let {
            try {
                // If any exception is thrown, it is logged and mfSchemeInfoList keeps whatever
                // value it already had.
                mfSchemeInfoList = it.getParcelableArrayList(STRING_ARRAY)
            } catch (exception: Exception) {
                CrashlyticsUtils.logHandledException(exception)
            }
        }
    }

    private fun initRecyclerView() {
        portfolioAdapter = MFCommonAdapter()
        binding.rvInvestmentTypeList.adapter = portfolioAdapter
        setData()
    }

    private fun setClickListeners() {
        binding.btnSelect.setOnClickListener {
            dismiss()
        }
    }

    private fun setData() {
        val folioList = arrayListOf<String>()
        mfSchemeInfoList?.forEach {
            // Each row puts the name and the folio on two lines: name "Alpha" and folio "12" give
            // "Alpha\n12". A null list sends an empty list to the adapter.
            folioList.add("${it.name}\n${it.folio}")
        }
        portfolioAdapter?.setData(folioList)
    }

    private fun setTitle() {
        binding.mfChooseInvestmentBankTitle.text = getString(R.string.folio_number_text)
        binding.btnSelect.text = getString(R.string.eq_close)
        // The button is widened to fill its parent.
        binding.btnSelect.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        bottomSheetDialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        bottomSheetDialog.setOnShowListener { MFUtils.setBottomSheetBehaviour(bottomSheetDialog) }
        return bottomSheetDialog
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = MfSchemeNriUserDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before initRecyclerView, because setData reads the list this call fills.
        getBundleArguments()
        setTitle()
        initRecyclerView()
        setClickListeners()
        MFAnalytics.trackScreen(requireActivity(), TAG)
    }

    companion object {
        val TAG: String = MFPortfolioSIPBottomSheetFragment::class.java.simpleName
        /**
         * Lives in the companion object, so a single value is shared by every instance of this
         * fragment and outlives each one.
         */
        private var mfSchemeInfoList: ArrayList<MFSchemeInfo>? = null
        private const val STRING_ARRAY = "string_array"

        fun newInstance(mfSchemesList: ArrayList<MFSchemeInfo>): MFPortfolioSIPBottomSheetFragment {
            val fragment = MFPortfolioSIPBottomSheetFragment()
            val args = Bundle()
            // Stored under the same key that getBundleArguments reads back.
            args.putParcelableArrayList(STRING_ARRAY, mfSchemesList)
            fragment.arguments = args
            return fragment
        }
    }
}
