/*
 * Shows a bottom sheet where the user picks a sort field and an ascending or descending order for
 * one of four portfolio screens, then returns the choice through a callback. newInstance puts the
 * screen title and the current sort into the arguments. onViewCreated copies them into
 * MFPortfolioSortViewModel, loads that screen's option list into the adapter and wires the
 * buttons. The view model holds the selection, and the fragment redraws the order arrow and the
 * high/low labels from it. setCallback must be called before Apply is pressed, or Apply does
 * nothing and the sheet stays open.
 */
package com.elsavo.mutualfund.scenes.portfolio.portfolioMain.bottomsheet

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.fiadvisor.R
import com.elsavo.databinding.MfSchemeSortBinding
import com.elsavo.mutualfund.scenes.portfolio.portfolioMain.adapter.MFPortfolioSortAdapter
import com.elsavo.mutualfund.scenes.portfolio.portfolioMain.model.MFExternalPortfolioSummaryInfoUIModel
import com.elsavo.mutualfund.scenes.portfolio.portfolioMain.viewmodel.MFPortfolioSortViewModel
import com.elsavo.mutualfund.scenes.schemesearch.model.MFSelectedItem
import com.elsavo.mutualfund.services.model.MFPortfolioListViewModel
import com.elsavo.mutualfund.services.model.MFPortfolioSchemeInfoUIModel
import com.elsavo.mutualfund.services.model.MFPortfolioSummaryInfoUIModel
import com.elsavo.mutualfund.services.model.MFPortfolioSummarySortBy
import com.elsavo.mutualfund.services.model.MFPortfolioSummaryTransactionSortElements
import com.elsavo.mutualfund.services.model.enumeration.MFOrderType
import com.elsavo.mutualfund.utils.MFUtils
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class MFPortfolioDashboardSortBottomSheet : BottomSheetDialogFragment(), MFSelectedItem {
    private var title: String = "Summary"
    /**
     * Not kept in the arguments, so it is lost if the fragment is recreated; onApplyButtonClick
     * checks isInitialized before using it.
     */
    private lateinit var callback: (MFPortfolioSummaryTransactionSortElements) -> Unit
    private lateinit var bottomSheetDialog: BottomSheetDialog
    private lateinit var binding: MfSchemeSortBinding
    private lateinit var sortAdapter: MFPortfolioSortAdapter
    private val viewModel: MFPortfolioSortViewModel by viewModels()
    fun setCallback(callback: (MFPortfolioSummaryTransactionSortElements) -> Unit) {
        this.callback = callback
    }

    companion object {
        val TAG: String = MFPortfolioDashboardSortBottomSheet::class.java.simpleName

        fun newInstance(
            title: String,
            sortOption: MFPortfolioSummaryTransactionSortElements
        ): MFPortfolioDashboardSortBottomSheet {
            // These keys must match the ones read in getBundleArguments, or the sheet falls back
            // to "Summary" with no preset sort.
            val bundle = Bundle().apply {
                putString("string_array", title)
                putParcelable("Enabled", sortOption)
            }
            return MFPortfolioDashboardSortBottomSheet().apply {
                arguments = bundle
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Kept in a field so onApplyButtonClick can dismiss it later.
        bottomSheetDialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // The behaviour is applied on show, once the sheet's views are attached.
        bottomSheetDialog.setOnShowListener { MFUtils.setBottomSheetBehaviour(bottomSheetDialog) }
        return bottomSheetDialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = MfSchemeSortBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Arguments are read first so the view model already holds the entry sort when
        // setDrawables reads the order and initRecyclerView reads title.
        getBundleArguments()
        setDrawables()
        initRecyclerView()
        clickListener()
    }

    /**
     * Reading this has a side effect: it switches the labels to A/Z for PortfolioName and to
     * high/low for any other field. When nothing is selected it returns null and leaves the labels
     * unchanged.
     */
    override val selectedItem: MFPortfolioSummarySortBy? get() {
        viewModel.getSelectedSortOption()?.let {
            changeOrderTypeNameForPortfolioName(it)
        }
        return viewModel.getSelectedSortOption()
    }


    private fun getBundleArguments() {
        arguments?.let {
            // If arguments are null, title keeps its initial "Summary" but the view model gets no
            // entry point.
            title = it.getString("string_array", "Summary")
            // Any title outside these four leaves the view model untouched, and initRecyclerView
            // then loads no options.
            when (title) {
                "Summary",
                "Scheme List",
                "External Summary",
                "Scheme Info" -> {
                    val sortOption = it.getParcelable<MFPortfolioSummaryTransactionSortElements>(
                        "Enabled"
                    )
                    viewModel.updateEntryPoint(title, sortOption)
                }
            }
        }
    }


    private fun initRecyclerView() {
        // A row tap only records the chosen element in the view model. The fragment also registers
        // itself as the adapter's MFSelectedItem below.
        sortAdapter = MFPortfolioSortAdapter { sortOptions ->
            viewModel.updateSortOption(sortOptions.selectedSortElement)
        }
        when (title) {
            "Summary" -> sortAdapter.updateData(MFPortfolioSummaryInfoUIModel().getPortfolioSummarySortList())
            "Scheme List" -> sortAdapter.updateData(MFPortfolioListViewModel().getPortfolioSchemeListSortList())
            "Scheme Info" -> sortAdapter.updateData(MFPortfolioSchemeInfoUIModel().getPortfolioSchemeInfoSortList())
            "External Summary" -> sortAdapter.updateData(MFExternalPortfolioSummaryInfoUIModel().externalPortfolioSortList)
        }
        sortAdapter.setOnClickListener(this)
        binding.rvSortList.adapter = sortAdapter
    }


    private fun clickListener() {
        with(binding) {
            clHighToLow.setOnClickListener { changeSortOrderType() }
            btnSortFooter.btnApplySort.setOnClickListener { onApplyButtonClick() }
            btnSortFooter.btnResetSort.setOnClickListener { onResetButtonClick() }
        }
    }



    fun onApplyButtonClick() {
        // If onApplyClicked returns null, the sheet is dismissed without calling back.
        if (::callback.isInitialized) {
            viewModel.onApplyClicked()?.let { sortBy ->
                callback.invoke(sortBy)
            }
            bottomSheetDialog.dismiss()
        }
    }

    fun onResetButtonClick() {
        viewModel.onResetClicked()
        // The arrow is forced to descending here rather than read back from the view model, and
        // the whole list is redrawn so row selection reflects the reset.
        setDescendingDrawable()
        sortAdapter.notifyDataSetChanged()
    }

    fun changeSortOrderType() {
        changeOrderType()
        setDrawables()
    }

    private fun changeOrderType() {
        // Only Descending turns into Ascending; any other order, including Ascending, becomes
        // Descending.
        viewModel.updateSortOrderType(
            if (viewModel.getSelectedSortOrder() is MFOrderType.Descending) MFOrderType.Ascending else MFOrderType.Descending
        )
    }

    private fun setDrawables() {
        // Any order other than Ascending, null included, shows the descending arrow.
        if (viewModel.getSelectedSortOrder() is MFOrderType.Ascending) {
            setAscendingDrawable()
        } else {
            setDescendingDrawable()
        }
    }

    private fun setAscendingDrawable() {
        // Rotation is absolute, so repeated toggles move between 180° and 360° instead of adding
        // up; going from 180° to 360° is a half turn.
        binding.ivHighLow.animate().rotation(180f).start()
    }

    private fun setDescendingDrawable() {
        binding.ivHighLow.animate()
            .rotation(360f)
            .start()
    }

    private fun changeOrderTypeNameForPortfolioName(sortBy: MFPortfolioSummarySortBy) {
        // Only PortfolioName uses letters; every other field uses the high/low wording.
        if (sortBy == MFPortfolioSummarySortBy.PortfolioName) {
            changeOrderTypeWithAlphabets()
        } else {
            changeOrderTypeWithNumerics()
        }
    }

    private fun changeOrderTypeWithAlphabets() {
        binding.tvHigh.text = context?.getString(R.string.Z)
        binding.tvLow.text = context?.getString(R.string.A)
    }

    private fun changeOrderTypeWithNumerics() {
        binding.tvHigh.text = context?.getString(R.string.high)
        binding.tvLow.text = context?.getString(R.string.low)
    }
}
