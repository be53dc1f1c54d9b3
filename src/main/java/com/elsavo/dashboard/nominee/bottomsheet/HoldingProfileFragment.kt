/*
 * Shows a non-draggable bottom-sheet dialog listing holding profiles passed in through arguments,
 * preselects the one whose id matches the activity-scoped NomineeViewModel, and reports the user's
 * pick through a callback. newInstance stores the list in the bundle, and onViewCreated reads it
 * back, sets the title, fills the HoldingProfileAdapter and scrolls to the selection. setCallback
 * must be called before the select button is tapped.
 */
package com.elsavo.dashboard.nominee.bottomsheet

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.fiadvisor.R
import com.elsavo.dashboard.nominee.adapter.HoldingProfileAdapter
import com.elsavo.dashboard.nominee.view.NomineeViewModel
import com.elsavo.databinding.MfSchemeNriUserDialogBinding
import com.elsavo.mutualfund.services.model.MFHoldingProfile
import com.elsavo.mutualfund.utils.MFAnalytics
import com.elsavo.mutualfund.utils.MFUtils
import com.elsavo.utils.CrashlyticsUtils
import com.google.android.material.bottomsheet.BottomSheetDialog
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class HoldingProfileFragment : Hilt_HoldingProfileFragment() {
    /**
     * Scoped to the hosting activity, so the selected holding profile id is shared with the screen
     * that opened this sheet.
     */
    private val viewModel by activityViewModels<NomineeViewModel>()
    private var _binding: MfSchemeNriUserDialogBinding? = null
    private val binding get() = _binding!!
    private lateinit var mAdapter: HoldingProfileAdapter
    private lateinit var callback: (MFHoldingProfile) -> Unit
    /**
     * Starts empty and becomes null if the arguments hold no list under the key, which the ?.
     * calls in initRecyclerView tolerate.
     */
    private var holdingProfileList: ArrayList<MFHoldingProfile>? = arrayListOf()
    private lateinit var bottomSheetDialog: BottomSheetDialog

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The cast assumes the parent dialog is a BottomSheetDialog, and MFUtils adjusts its
        // behaviour only once the dialog is shown.
        bottomSheetDialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        bottomSheetDialog.apply {
            behavior.isDraggable = false
            setOnShowListener { MFUtils.setBottomSheetBehaviour(bottomSheetDialog) }
        }
        return bottomSheetDialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = MfSchemeNriUserDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        MFAnalytics.trackScreen(requireActivity(), TAG)
        getBundleArguments()
        initRecyclerView()
    }

    private fun getBundleArguments() {
        arguments?.let { bundle ->
            try {
                holdingProfileList = bundle.getParcelableArrayList("keyHoldingProfileId")
                binding.mfChooseInvestmentBankTitle.text = getString(R.string.mf_select_investor)
            } catch (e: Exception) {
                CrashlyticsUtils.logHandledException(e)
            }
        }
    }


    private fun initRecyclerView() {
        mAdapter = HoldingProfileAdapter()
        binding.rvInvestmentTypeList.apply {
            adapter = mAdapter
            val params = layoutParams
            // Caps the list height at half the display height, e.g. 1000 px on a 2000 px display.
            params.height = MFUtils.getDisplayHeight(requireContext()) / 2
        }
        holdingProfileList?.let { investmentList ->
            holdingProfileList?.filter {
                it.holdingProfileId == viewModel.getSelectedHoldingProfileId()
            }?.let { selectionList ->
                if (selectionList.isNotEmpty()) {
                    val index = holdingProfileList?.indexOf(selectionList.first())
                    index?.let { selectedIndex -> mAdapter.setSelected(selectedIndex) }
                }
            }
            mAdapter.setHoldingProfile(investmentList)

            val selectedPosition = mAdapter.getSelected()
            // Scrolls only for a non-negative position inside the adapter's list, e.g. selection 2
            // in a 3-item list.
            if (selectedPosition > -1) {
                if (mAdapter.getList().size > selectedPosition) {
                    binding.rvInvestmentTypeList.scrollToPosition(selectedPosition)
                }
            }
        }
        binding.btnSelect.setOnClickListener {
            // If the adapter yields no profile for the selection, the callback is skipped but the
            // dialog still closes.
            mAdapter.getSelectedHoldingProfile(mAdapter.getSelected())?.let { selectedHoldingProfile ->
                callback(selectedHoldingProfile)
            }
            dismiss()
        }
    }

    fun setCallback(callback: (MFHoldingProfile) -> Unit) {
        this.callback = callback
    }

    companion object {
        private val TAG = HoldingProfileFragment::class.java.simpleName

        /**
         * The list goes under the same key that getBundleArguments reads, so the two must stay in
         * step.
         */
        fun newInstance(holdingProfileList: ArrayList<MFHoldingProfile>): HoldingProfileFragment {
            val fragment = HoldingProfileFragment()
            val bundle = Bundle()
            bundle.putParcelableArrayList("keyHoldingProfileId", holdingProfileList)
            fragment.arguments = bundle
            return fragment
        }
    }
}
