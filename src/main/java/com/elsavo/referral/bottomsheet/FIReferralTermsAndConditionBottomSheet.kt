/*
 * Shows referral terms and conditions as a list inside a bottom sheet. onViewCreated builds the
 * adapter, sizes the list relative to the screen, fills it once and wires the close button. The
 * terms come from a view model shared across the fi_referral navigation graph, or else from the
 * parcelable passed to newInstance. onCreateDialog waits until the sheet is shown before applying
 * the sheet behaviour from MFUtils.
 */
package com.elsavo.referral.bottomsheet

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.navGraphViewModels
import com.fiadvisor.R
import com.elsavo.databinding.FiReferralTermsConditionBinding
import com.elsavo.mutualfund.services.network.response.FIReferralTermsAndCondition
import com.elsavo.mutualfund.utils.MFUtils
import com.elsavo.referral.adapter.FIReferralAdapter
import com.elsavo.referral.viewmodel.FIReferralViewModel
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class FIReferralTermsAndConditionBottomSheet : BottomSheetDialogFragment() {
    private var _binding: FiReferralTermsConditionBinding? = null
    /**
     * Throws if used before onCreateView assigns _binding.
     */
    private val binding get() = _binding!!

    private var fiReferralAdapter: FIReferralAdapter? = null

    /**
     * Scoped to the fi_referral navigation graph, so other destinations in that graph get the same
     * instance and its terms.
     */
    private val fiReferralViewModel by navGraphViewModels<FIReferralViewModel>(R.id.fi_referral)

    private lateinit var bottomSheetDialog: BottomSheetDialog

    private fun initRecyclerView() {
        fiReferralAdapter = FIReferralAdapter()
        binding.rvReferral.run {
            this.adapter = fiReferralAdapter
            // The list height is two-thirds of the display height, as returned by
            // MFUtils.getDisplayHeight; for example, 1920 becomes 1280.
            layoutParams.height = (MFUtils.getDisplayHeight(requireContext()) / 1.5f).toInt()
        }
        // Must come after the adapter is created, because setData reaches it through a safe call
        // and would otherwise skip filling silently.
        setData()
    }

    private fun initSetClickListener() {
        binding.close.setOnClickListener {
            dismiss()
        }
    }

    private fun setData() {
        // Reads the terms once. If the view model holds none yet, the terms passed to newInstance
        // are used; nothing here observes later updates.
        (fiReferralViewModel.referralTermsAndCondition.value?.content?.content
            ?: arguments?.getParcelable<FIReferralTermsAndCondition>("keyResTitle")?.content)?.let {
            fiReferralAdapter?.setData(
                it,
                true
            )
        }
    }

    /**
     * Uses a transparent bottom-sheet dialog style.
     */
    override fun getTheme(): Int = R.style.Widget_Theme_BottomSheetDialogTransparent

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        bottomSheetDialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // Sheet behaviour is applied only once the dialog is shown, not while it is being created.
        bottomSheetDialog.setOnShowListener {
            MFUtils.setBottomSheetBehaviour(bottomSheetDialog)
        }
        return bottomSheetDialog
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FiReferralTermsConditionBinding.inflate(
            inflater,
            container,
            false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Runs here because both init steps need the binding that onCreateView created.
        initRecyclerView()
        initSetClickListener()
        super.onViewCreated(view, savedInstanceState)
    }

    companion object {

        private val TAG: String = FIReferralTermsAndConditionBottomSheet::class.java.simpleName

        fun newInstance(tCList: FIReferralTermsAndCondition): FIReferralTermsAndConditionBottomSheet {
            val args = Bundle()
            return FIReferralTermsAndConditionBottomSheet().apply {
                // This key must match the one setData reads as its fallback.
                args.putParcelable("keyResTitle", tCList)
                arguments = args
            }
        }
    }
}
