/*
 * Shows the user's existing Power STP investments and starts the flow to set up a new one. The
 * fragment shares an activity-scoped view model, subscribes to its one-shot events once the view
 * exists, then asks it for the invested STPs. Each list result becomes a new adapter whose item
 * click opens transaction history for that position. Tapping set-up asks the view model for a KYC
 * check, and agreeing to the confirmation sheet asks it for a transaction-limit check. The
 * source-scheme result then either opens an investment-type picker or goes straight to the NRI
 * bank check before navigating to set-up.
 */
package com.elsavo.mutualfund.scenes.power_stp.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.fiadvisor.R
import com.elsavo.equity.scenes.common.safeNavigate
import com.elsavo.equity.utils.Utils
import com.elsavo.mutualfund.scenes.bottom_sheet.MFSelectBottomSheet
import com.elsavo.mutualfund.scenes.dialog.MFConfirmationBottomSheet
import com.elsavo.mutualfund.scenes.power_stp.adapter.MFSTPExistingInvestmentRvAdapter
import com.elsavo.mutualfund.scenes.power_stp.viewmodel.MFPowerSTPSetUpViewModel
import com.elsavo.mutualfund.scenes.schemesearch.view.MFSchemeNRIUserFragment
import com.elsavo.mutualfund.services.model.enumeration.FINetworkLoadingStatus
import com.elsavo.mutualfund.services.model.enumeration.FIPowerStpInvestment
import com.elsavo.mutualfund.utils.DialogConfirmationStatus
import com.elsavo.mutualfund.utils.MFAnalytics
import com.elsavo.mutualfund.utils.MFUtils
import com.elsavo.scenes.gone
import com.elsavo.scenes.visible

class MFPowerSTPExistingInvestment : Fragment() {
    /**
     * Scoped to the activity, so this state is shared with other fragments of the same activity
     * and outlives this fragment's view.
     */
    val viewModel by activityViewModels<MFPowerSTPSetUpViewModel>()
    /**
     * One tag is used for every bottom sheet shown here, so the isBottomSheetAdded checks allow
     * only one of these sheets at a time.
     */
    private val tagName: String = MFPowerSTPExistingInvestment::class.java.simpleName
    private var parentView: ConstraintLayout? = null
    private lateinit var ilLoader: ConstraintLayout
    private lateinit var tvNewSetUp: AppCompatTextView
    private var rvStps: RecyclerView? = null
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.fragment_power_stp_existing_investment,
            container,
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run first, because the click listeners and observers use the lateinit views it
        // assigns and would throw UninitializedPropertyAccessException if those were still unset.
        initView(view)
        setClickListener(view)
        observeLiveData()
        // Runs on every view creation, so the list is fetched again when this screen is rebuilt,
        // for example on return from the back stack.
        viewModel.getInvestedPowerSTPs("")
    }

    /**
     * getContentIfNotHandled makes each event act once, so re-observing after a view rebuild does
     * not show the sheet again; a false value does nothing.
     */
    private fun observeConfirmationDialog() = viewModel.showConfirmationDialogError.observe(
        viewLifecycleOwner
    ) { event ->
        event?.getContentIfNotHandled()?.let { isShow ->
            if (isShow) {
                // Skips showing when a sheet with this tag is already attached, which stops
                // repeated events from stacking sheets.
                if (!MFUtils.isBottomSheetAdded(childFragmentManager, tagName))
                    MFConfirmationBottomSheet.newInstance(
                        R.string.mf_before_you_proceed_title,
                        R.string.mf_kyc_0,
                        R.string.mf_okay,
                        0
                    ).apply {
                        setCallback {
                            when (it) {
                                DialogConfirmationStatus.AGREE -> {
                                    // Only AGREE continues the flow; every other result just lets
                                    // the sheet close.
                                    viewModel.checkForTransactionLimit()
                                }

                                else -> {}
                            }
                        }
                    }.show(childFragmentManager, tagName)
            }
        }
    }

    private fun observeError() {
        viewModel.snackBarError.observe(viewLifecycleOwner, Observer { event ->
            event?.getContentIfNotHandled()?.let { errorType ->
                this.getString(errorType)?.let {
                    showSnackBar(it)
                }
            }
        })
    }

    private fun observeLiveData() {
        viewModel.powerSTPInvestments.observe(viewLifecycleOwner, Observer { event ->
            event?.getContentIfNotHandled()?.let {
                // Each emission replaces the whole adapter. The click lambda receives an item
                // position and passes it as the navigation argument to transaction history.
                rvStps?.adapter =
                    MFSTPExistingInvestmentRvAdapter(it, childFragmentManager) { position ->
                        findNavController().safeNavigate(
                            MFPowerSTPExistingInvestmentDirections.actionMFPowerSTPExistingInvestmentToMFPowerSTPTransactionHistoryFragment(
                                position
                            )
                        )
                    }
            }
        })
        viewModel.isLoading.observe(viewLifecycleOwner, Observer { event ->
            event?.getContentIfNotHandled()?.let {
                // A when with no else branch, so any status other than these three leaves the
                // loader unchanged.
                when {
                    it == FINetworkLoadingStatus.Loading -> ilLoader.visible()
                    it == FINetworkLoadingStatus.Done -> ilLoader.gone()
                    it is FINetworkLoadingStatus.Error -> {
                        ilLoader.gone()
                        // An Error also hides the loader, so a failed request does not leave the
                        // spinner on screen.
                        showSnackBar(it.errorMessage)
                    }
                }
            }
        })
        observePowerStpFromSchemes()
        observeError()
        observeConfirmationDialog()
    }

    private fun observePowerStpFromSchemes() =
        viewModel.powerSTPFromSchemes.observe(viewLifecycleOwner, Observer { event ->
            event?.getContentIfNotHandled()?.let {
                // With no source schemes there is nothing to choose, so NewInvestment is used
                // directly; otherwise the user picks the type from a sheet.
                if (it.isEmpty())
                    checkForNRIBanks(FIPowerStpInvestment.NewInvestment)
                else
                    showPowerStpInvestmentTypeSheet()
            }
        })

    private fun redirectToPowerStp(investmentType: FIPowerStpInvestment) {
        findNavController().safeNavigate(
            MFPowerSTPExistingInvestmentDirections.actionMFPowerSTPExistingInvestmentToMFPowerSTPSetUp(
                investmentType
            )
        )
    }

    private fun setClickListener(view: View) {
        tvNewSetUp.setOnClickListener { viewModel.checkForKYC() }
        view.findViewById<AppCompatTextView>(R.id.tv_know_more_text).setOnClickListener {
            findNavController().safeNavigate(
                MFPowerSTPExistingInvestmentDirections.actionMFPowerSTPExistingInvestmentToMFPowerSTPIntroFragment()
            )
        }
    }

    private fun initView(view: View) {
        ilLoader = view.findViewById(R.id.il_loader)
        parentView = view.findViewById(R.id.cl_parent)
        rvStps = view.findViewById(R.id.rv_stp_investments)
        tvNewSetUp = view.findViewById(R.id.tv_set_up_stp)
    }

    /**
     * Returns null and shows nothing if the parent layout was not found.
     */
    private fun showSnackBar(message: String) = parentView?.let { view ->
        Utils.showSnackBar(
            requireContext(),
            view,
            message
        )
    }

    private fun checkForNRIBanks(investmentType: FIPowerStpInvestment) {
        // If the view model says an NRI user must choose a bank type, navigation waits for the NRI
        // sheet's callback; otherwise it happens at once.
        if (viewModel.ifNRIChooseInvestmentBankType()) {
            // If the fragment is not added and visible, neither the sheet nor the navigation
            // happens, so the request is dropped.
            if (isAdded && isVisible) {
                MFSchemeNRIUserFragment().apply {
                    if (!MFUtils.isBottomSheetAdded(this@MFPowerSTPExistingInvestment.childFragmentManager, tagName)) {
                        show(this@MFPowerSTPExistingInvestment.childFragmentManager, tagName)
                        // The callback is set after show but before the user can act, so it is in
                        // place when the sheet reports a choice.
                        setCallback {
                            redirectToPowerStp(investmentType)
                        }
                    }
                }
            }
        } else {
            redirectToPowerStp(investmentType)
        }
    }

    private fun showPowerStpInvestmentTypeSheet() {
        if (!MFUtils.isBottomSheetAdded(childFragmentManager, tagName)) {
            MFSelectBottomSheet.newInstance(
                viewModel.getPowerStpTypeArray(),
                getString(R.string.mf_power_stp_from),
                getString(R.string.mf_select)
            ).also { sheet ->
                sheet.show(childFragmentManager, tagName)
                sheet.setCallback {
                    // Picker items that are not FIPowerStpInvestment are ignored; a valid choice
                    // is logged to analytics before the NRI check.
                    if (it is FIPowerStpInvestment) {
                        MFAnalytics.sendInvestmentOptionSelection(it)
                        checkForNRIBanks(it)
                    }
                }
            }
        }
    }

}
