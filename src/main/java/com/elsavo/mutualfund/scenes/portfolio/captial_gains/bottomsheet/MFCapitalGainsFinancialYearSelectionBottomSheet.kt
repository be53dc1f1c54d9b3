/*
 * A bottom sheet that lists financial years for capital gains through
 * MFCapitalGainsYearSelectionAdapter, backed by an MFCapitalGainsViewModel shared across the
 * portfolio navigation graph. The dialog is made non-draggable, and
 * MFUtils.setBottomSheetBehaviour is applied once it is shown. Each time the view is created,
 * isFYItemSelected is reset to false. The sheet closes itself when the view model's
 * toDismissBottomSheet event delivers content. On teardown, the check state is cleared unless the
 * flag was set to true while the sheet was open.
 */
package com.elsavo.mutualfund.scenes.portfolio.captial_gains.bottomsheet

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.navGraphViewModels
import com.fiadvisor.R
import com.elsavo.databinding.MfCapitalGainFySelectionBottomsheetBinding
import com.elsavo.mutualfund.scenes.portfolio.captial_gains.viewmodel.MFCapitalGainsViewModel
import com.elsavo.mutualfund.utils.MFAnalytics
import com.elsavo.mutualfund.utils.MFUtils
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class MFCapitalGainsFinancialYearSelectionBottomSheet: BottomSheetDialogFragment() {

    /**
     * Scoped to the portfolio graph's back stack entry, so this sheet and the adapter share one
     * instance with the other screens in that graph.
     */
    private val viewModel by navGraphViewModels<MFCapitalGainsViewModel>(R.id.portfolio)
    private var _binding: MfCapitalGainFySelectionBottomsheetBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * because of the non-null assertion.
     */
    private val binding get() = _binding!!
    private lateinit var bottomSheetDialog: BottomSheetDialog
    private lateinit var mAdapter: MFCapitalGainsYearSelectionAdapter

    companion object {
        val TAG = MFCapitalGainsFinancialYearSelectionBottomSheet::class.java.simpleName

        fun newInstance(): MFCapitalGainsFinancialYearSelectionBottomSheet {
            return MFCapitalGainsFinancialYearSelectionBottomSheet()
        }
    }
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The cast holds because BottomSheetDialogFragment builds a BottomSheetDialog; keeping the
        // reference lets the show listener reach the same dialog.
        bottomSheetDialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        bottomSheetDialog.behavior.isDraggable = false
        bottomSheetDialog.setOnShowListener {
            MFUtils.setBottomSheetBehaviour(bottomSheetDialog)
        }
        return bottomSheetDialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = MfCapitalGainFySelectionBottomsheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // Because onViewCreated sets the flag to false, clearCheckFYState runs here unless
        // something set it to true while the sheet was open.
        if (!viewModel.isFYItemSelected){
            viewModel.clearCheckFYState()
        }
        // Cleared before super so the binding does not outlive the destroyed view hierarchy.
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.viewModel = viewModel
        // Reset before the list is bound, so a leftover true value from an earlier opening cannot
        // skip the cleanup in onDestroyView.
        viewModel.isFYItemSelected = false
        MFAnalytics.trackScreen(requireActivity(), TAG)
        initRecyclerView()
        observeLiveData()
    }

    private fun initRecyclerView(){
        mAdapter = MFCapitalGainsYearSelectionAdapter(viewModel)
        binding.rvCapitalGainYears.adapter = mAdapter
    }

    private fun observeLiveData(){
        viewModel.toDismissBottomSheet.observe(viewLifecycleOwner){
            // Dismisses only when getContentIfNotHandled returns non-null, so a null result leaves
            // the sheet open.
            it.getContentIfNotHandled()?.let {
                dismiss()
            }
        }
    }

}
