/*
 * Shows the investor contacts passed in its arguments in a bottom sheet, lets the user pick
 * investors and relationships, and sends the choice to InvestorContactViewModel for validation.
 * onViewCreated clears a stored preference flag, builds the adapter, loads the arguments into the
 * view model, then attaches observers. The lookUp observer fills the list, and a true response
 * closes the sheet. The verify button is switched both by the view model's unconfirmed-investor
 * check and by the adapter's callback, and view model errors open a nested failure sheet whose
 * callback closes this one.
 */
package com.elsavo.dashboard

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import com.fiadvisor.R
import com.elsavo.databinding.MfReleationshipDialogBinding
import com.elsavo.equity.scenes.common.disable
import com.elsavo.equity.scenes.common.enable
import com.elsavo.equity.utils.Utils
import com.elsavo.mutualfund.services.model.MFInvestorContact
import com.elsavo.mutualfund.utils.MFUtils
import com.elsavo.utils.CrashlyticsUtils
import com.elsavo.utils.Preferences
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class MFInvestorContactBottomSheet : BottomSheetDialogFragment() {
    private lateinit var binding: MfReleationshipDialogBinding
    private val viewModel by viewModels<InvestorContactViewModel>()
    private lateinit var mAdapter: MFInvestorAdapter

    companion object {
        val TAG: String = MFInvestorContactBottomSheet::class.java.simpleName
        /**
         * Held in the companion, so one value is shared by every instance, and each
         * getBundleArguments call overwrites it.
         */
        private var canDismiss = false
        /**
         * Stores the flag and the list under "keyDismiss" and "investorContact", the same keys
         * getBundleArguments reads back.
         */
        fun newInstance(
            canDismiss: Boolean,
            investorContacts: List<MFInvestorContact>
        ): MFInvestorContactBottomSheet {
            val bundle = Bundle()
            val bottomSheet = MFInvestorContactBottomSheet()
            bundle.putBoolean("keyDismiss", canDismiss)
            // The list is copied into an ArrayList for the bundle.
            bundle.putParcelableArrayList("investorContact", ArrayList(investorContacts))
            bottomSheet.arguments = bundle
            return bottomSheet
        }
    }

    override fun getTheme(): Int {
        return R.style.Widget_Theme_BottomSheetDialogTransparent
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // The drag helper runs from the show listener, so it acts on the dialog only once it is
        // being shown.
        dialog.setOnShowListener { MFUtils.setBottomSheetDisableDragging(dialog) }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = MfReleationshipDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Preferences.getInstance(requireContext()).setInvestorContact(false)
        // The adapter must exist before observeLiveData, because the lookUp observer calls
        // mAdapter.setData.
        initializeRecyclerView()
        getBundleArguments()
        observeLiveData()
        binding.apply {
            verifyBtn.setOnClickListener { validateRelationship() }
            close.setOnClickListener { dismiss() }
        }
    }


    /**
     * Enables verify only when the view model reports an unconfirmed investor, and disables it
     * otherwise.
     */
    private fun checkUnConfirmedInvestorSelected() {
        if (viewModel.isUnConfirmedInvestor()) {
            verifyBtn(true)
        } else {
            verifyBtn(false)
        }
    }

    private fun failureBottomSheet(title: String, description: String, canDismiss : Boolean = false, callBack: () -> Unit) {
        // A failure sheet already attached under TAG makes further errors do nothing until it is
        // gone.
        if (!MFUtils.isBottomSheetAdded(childFragmentManager, TAG)) {
            val failureFragment = InvestorContactFailureBottomSheet.newInstance(title, description, canDismiss)
            failureFragment.setCallback {
                // The callback is dropped if this sheet was removed or hidden meanwhile, so it
                // never acts on a detached fragment.
                if (isAdded && isVisible) {
                    callBack()
                }
            }
            failureFragment.show(childFragmentManager, TAG)
        }
    }

    private fun getBundleArguments() {
        // A missing "investorContact" list fails the non-null cast below; the exception is logged
        // and the remaining setup is skipped.
        try {
            val bundle = arguments
            if (bundle != null) {
                canDismiss = bundle.getBoolean("keyDismiss")
                // canDismiss decides whether back presses and outside taps can close the sheet.
                setCancelable(canDismiss)
                viewModel.setInvestor(bundle.getParcelableArrayList<MFInvestorContact>("investorContact") as List<MFInvestorContact>)
                // With an empty list, no lookup is fetched, so the adapter is never filled and the
                // button state is left unchanged.
                if (viewModel.getInvestor().isNotEmpty()) {
                    setHeightRecyclerview()
                    val code = getString(R.string.family_code)
                    viewModel.fetchLookup(code)
                    checkUnConfirmedInvestorSelected()
                }
            }
        } catch (ex: Exception) {
            CrashlyticsUtils.logHandledException(ex)
        }
    }

    private fun initializeRecyclerView() {
        // The adapter reports selection changes as a boolean that goes straight to verifyBtn.
        binding.rvInvestor.adapter = MFInvestorAdapter {
            verifyBtn(it)
        }.also {
            mAdapter = it
        }
    }

    private fun observeLiveData() {
        viewModel.response.observe(viewLifecycleOwner) {
            if (it.result) dismiss()
        }
        viewModel.snackBarError.observe(viewLifecycleOwner) {
            // Null or empty messages are ignored, and any other message opens the failure sheet.
            if (!it.isNullOrEmpty()) showSuccessDialog(it)
        }
        viewModel.loader.observe(viewLifecycleOwner) { progressBar(it) }
        viewModel.lookUp.observe(viewLifecycleOwner) {
            // The lookup is stored first, so getLookupList returns it when setData runs.
            viewModel.setLookUp(it)
            recyclerView(true)
            mAdapter.setData(viewModel.getInvestor(), viewModel.getLookupList())
        }
        viewModel.relationShipError.observe(viewLifecycleOwner) { showError ->
            if (showError && ::mAdapter.isInitialized) {
                mAdapter.notifyDataSetChanged()
            }
        }
    }

    private fun progressBar(isLoading: Boolean) {
        binding.ilLoader.root.isVisible = isLoading
    }

    private fun recyclerView(isVisible: Boolean) {
        binding.rvInvestor.isVisible = isVisible
    }

    private fun setHeightRecyclerview() {
        val investorSize = viewModel.getInvestor().size
        // Three investors get the 320sdp height and one gets 160sdp; zero never reaches here,
        // because the caller checks isNotEmpty.
        if (investorSize > 1) {
            binding.rvInvestor.layoutParams.height =
                resources.getDimension(R.dimen._320sdp).toInt()
        } else {
            binding.rvInvestor.layoutParams.height =
                resources.getDimension(R.dimen._160sdp).toInt()
        }
    }

    private fun showSuccessDialog(desc: String) {
        val title = getString(R.string.mf_swp_edit_failure_title)
        // Closing the failure sheet through its callback also dismisses this sheet.
        failureBottomSheet(title, desc) { dismiss() }
    }

    fun validateRelationship() {
        // There are three outcomes: no investor shows a snackbar, an investor without a
        // relationship shows a relationship error, and both selected sends a validation request
        // whose response observer dismisses on success.
        val value = viewModel.isInvestorSelected()
        if (value) {
            if (viewModel.isRelationShipSelected()) {
                viewModel.validateRelationShip()

            } else {
                viewModel.showSelectedRelationShipError()
            }
        } else {
            // The snackbar is skipped when the dialog or its window is null.
            dialog?.window?.decorView?.let { view ->
                Utils.showSnackBar(
                    requireContext(),
                    view,
                    getString(R.string.please_select_investor)
                )
            }
        }
    }

    /**
     * Swaps the background together with the enabled state, so the look always matches whether the
     * button can be tapped.
     */
    private fun verifyBtn(status: Boolean) {
        if (status) {
            binding.verifyBtn.enable()
            binding.verifyBtn.setBackgroundResource(R.drawable.bg_round_corner_selector)
        } else {
            binding.verifyBtn.disable()
            binding.verifyBtn.setBackgroundResource(R.drawable.bg_round_disable_corner_selector)
        }
    }

}
