/*
 * Shows a list of Power STP schemes and lets the user pick either the source (from) scheme or the
 * target (to) scheme, depending on the view model's entryName, then returns to the previous
 * screen. loadInitialData asks the activity-scoped view model to fetch schemes, and
 * observePowerSTPSchemes feeds them into the adapter. A tap on a row stores the choice in the view
 * model and reveals the select button. When a source scheme for an existing investment is
 * confirmed and the nominee workflow applies, a nominee fetch runs instead. Its result, delivered
 * through nomineeResponse, decides between navigating up and showing the nominee-missing bottom
 * sheet. One-time setup runs once per persistent root view, while the LiveData observers are
 * attached again on every view creation.
 */
package com.elsavo.mutualfund.scenes.power_stp.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.fiadvisor.R
import com.elsavo.dashboard.nominee.bottomsheet.FINomineeDeclarationMissingBottomSheet
import com.elsavo.databinding.FragmentPowerStpSelectFundBinding
import com.elsavo.equity.scenes.common.safeNavigate
import com.elsavo.mutualfund.scenes.MFBaseFragment
import com.elsavo.mutualfund.scenes.MutualFundMainActivity
import com.elsavo.mutualfund.scenes.power_stp.adapter.MFPowerSTPSelectFundAdapter
import com.elsavo.mutualfund.scenes.power_stp.model.MFPowerSTPEntry
import com.elsavo.mutualfund.scenes.power_stp.viewmodel.MFPowerSTPSetUpViewModel
import com.elsavo.mutualfund.scenes.schemesearch.model.MFSelectedItem
import com.elsavo.mutualfund.services.model.MFPowerSTPFromScheme
import com.elsavo.mutualfund.services.model.MFPowerSTPToScheme
import com.elsavo.mutualfund.services.model.enumeration.FINetworkLoadingStatus
import com.elsavo.mutualfund.services.model.enumeration.FINomineeCallBacks
import com.elsavo.mutualfund.services.model.enumeration.FIPowerStpInvestment
import com.elsavo.mutualfund.utils.MFConstants
import com.elsavo.mutualfund.utils.MFUtils
import com.elsavo.scenes.gone
import com.elsavo.scenes.visible

class MFPowerSTPSelectFundFragment : MFBaseFragment(), MFSelectedItem {

    /**
     * Scoped to the host activity, so a scheme chosen here stays in the same instance other
     * fragments of that activity obtain after navigateUp.
     */
    private val powerStpSetUpViewModel by activityViewModels<MFPowerSTPSetUpViewModel>()
    private var _powerSTPSelectFundViewBinding: FragmentPowerStpSelectFundBinding? = null
    /**
     * Non-null accessor that throws if used before onCreateView or after onDestroyView has cleared
     * the backing field.
     */
    private val powerSTPSelectFundViewBinding get() = _powerSTPSelectFundViewBinding!!
    private lateinit var powerStpAdapter: MFPowerSTPSelectFundAdapter
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = FragmentPowerStpSelectFundBinding.inflate(inflater, container, false)
        // The base class's getPersistentView supplies the binding actually kept, and the cast
        // requires it to return a FragmentPowerStpSelectFundBinding.
        _powerSTPSelectFundViewBinding = getPersistentView(rootView) as FragmentPowerStpSelectFundBinding
        return powerSTPSelectFundViewBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the reference makes any later use of the accessor fail at once instead of
        // touching a destroyed view.
        _powerSTPSelectFundViewBinding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The flag from the base class keeps adapter creation, the data load, the title and click
        // wiring to a single run. The observers below are registered on every pass because
        // viewLifecycleOwner is new for each created view.
        if (!hasInitializedRootView) {
            hasInitializedRootView = true
            initRecyclerView()
            loadInitialData()
            setTitle()
            onClickListeners()
        }
        observeLiveData()

    }


    private fun initRecyclerView() {
        // The item is cast to the type that matches entryName. A source entry must therefore
        // receive MFPowerSTPFromScheme and a target entry MFPowerSTPToScheme, otherwise the cast
        // throws. Any other entry ignores the tap.
        powerStpAdapter = MFPowerSTPSelectFundAdapter { selectedPowerStpScheme ->
            when (powerStpSetUpViewModel.entryName) {
                is MFPowerSTPEntry.SourceScheme -> {
                    powerStpSetUpViewModel.setSelectedPowerSTPFromScheme(selectedPowerStpScheme as MFPowerSTPFromScheme)
                    powerSTPSelectFundViewBinding.mfSelectFund.visibility = View.VISIBLE
                }

                is MFPowerSTPEntry.TargetScheme -> {
                    powerStpSetUpViewModel.setSelectedPowerSTPToScheme(selectedPowerStpScheme as MFPowerSTPToScheme)
                    powerSTPSelectFundViewBinding.mfSelectFund.visibility = View.VISIBLE
                }
                else -> {}
            }
        }
        // Hands this fragment to the adapter as its MFSelectedItem, so the adapter can read
        // selectedItem below.
        powerStpAdapter.setOnClickListener(this)
        powerSTPSelectFundViewBinding.rvPowerStpList.adapter = powerStpAdapter

    }

    /**
     * Returns the stored choice for the current entry. The result is null when nothing is chosen
     * yet or when the entry is neither source nor target.
     */
    override val selectedItem: Any? get() {
        return when (powerStpSetUpViewModel.entryName) {
            is MFPowerSTPEntry.SourceScheme -> powerStpSetUpViewModel.getSelectedPowerSTPFromScheme()
            is MFPowerSTPEntry.TargetScheme -> powerStpSetUpViewModel.getSelectedPowerSTPToScheme()
            else -> null
        }
    }

    private fun loadInitialData() {
        // The data model is initialised before the scheme request is issued, so the request starts
        // from a fresh model.
        powerStpSetUpViewModel.initDataModel()
        powerStpSetUpViewModel.getPowerSTPSchemes()
    }

    private fun observeLiveData() {
        observePowerSTPSchemes()
        observeLoader()
    }

    private fun observeLoader() {
        powerStpSetUpViewModel.isLoading.observe(viewLifecycleOwner) { status ->
            status?.getContentIfNotHandled()?.let {
                when (it) {
                    FINetworkLoadingStatus.Done -> {
                        powerSTPSelectFundViewBinding.statusImage.visibility = View.GONE
                    }

                    is FINetworkLoadingStatus.Error -> {
                        powerSTPSelectFundViewBinding.statusImage.visibility = View.GONE
                        MFUtils.showSnackBar(requireContext(), powerSTPSelectFundViewBinding.clPowerStpSelectFund, it.errorMessage)
                    }

                    FINetworkLoadingStatus.Loading -> {
                        powerSTPSelectFundViewBinding.statusImage.visibility = View.VISIBLE
                    }

                }
            }
        }
        powerStpSetUpViewModel.nomineeResponse.observe(viewLifecycleOwner) { status ->
            status?.getContentIfNotHandled()?.let {
                // The pair carries the loading status first and, on completion, the source scheme
                // the nominee check applies to second.
                when (val nomineeLoadingStatus = it.first) {
                    is FINetworkLoadingStatus.Done -> {
                        // Only a finished fetch reaches the folio check, which may navigate up or
                        // open the bottom sheet.
                        checkNomineeForFolioAndProceed(it.second)
                        powerSTPSelectFundViewBinding.statusImage.gone()
                    }

                    is FINetworkLoadingStatus.Loading -> {
                        powerSTPSelectFundViewBinding.statusImage.visible()
                    }

                    is FINetworkLoadingStatus.Error -> {
                        powerSTPSelectFundViewBinding.statusImage.gone()
                        MFUtils.showSnackBar(requireContext(), powerSTPSelectFundViewBinding.root, nomineeLoadingStatus.errorMessage)
                    }
                }

            }
        }
    }

    private fun observePowerSTPSchemes() {
        powerStpSetUpViewModel.powerSTPSetUpSchemes.observe(viewLifecycleOwner) {
            // The adapter also receives the Power STP type along with the scheme list.
            it?.getContentIfNotHandled()?.let { data ->
                powerStpAdapter.updateData(data ,powerStpSetUpViewModel.getPowerStpType())
            }
        }
    }

    private fun onClickListeners() {
        powerSTPSelectFundViewBinding.mfSelectFund.setOnClickListener { this.onSelectFundClick() }
    }

    /**
     * Entered from the select button. For a source entry, nothing happens until a from-scheme is
     * stored. For a target entry, the to-scheme is committed only if present, but navigation up
     * happens either way.
     */
    fun onSelectFundClick() {
        when (powerStpSetUpViewModel.entryName) {
            is MFPowerSTPEntry.SourceScheme -> {
                powerStpSetUpViewModel.getSelectedPowerSTPFromScheme()?.let { _ ->
                    when (powerStpSetUpViewModel.getPowerStpType()) {
                        FIPowerStpInvestment.ExistingInvestment -> {
                            // The == true check sends a null holding profile to the else branch,
                            // which commits directly without a nominee fetch. The fetch's outcome
                            // arrives later through the nomineeResponse observer, not here.
                            if (isNomineeRestrictionWorkFlowEnabled() && powerStpSetUpViewModel.selectedHoldingProfile?.isNotMinorOrHUF() == true) {
                                powerStpSetUpViewModel.getOrFetchExistingNominee(
                                    powerStpSetUpViewModel.getSelectedPowerSTPFromScheme(), false
                                )
                            } else {
                                // The selection is committed to the view model before leaving, so
                                // the previous screen can read it.
                                powerStpSetUpViewModel.setSelectedPowerStpFromScheme()
                                findNavController().navigateUp()
                            }
                        }

                        else -> {
                            powerStpSetUpViewModel.setSelectedPowerStpFromScheme()
                            findNavController().navigateUp()
                        }
                    }
                }

            }

            is MFPowerSTPEntry.TargetScheme -> {
                powerStpSetUpViewModel.getSelectedPowerSTPToScheme()?.let {
                    powerStpSetUpViewModel.setSelectedPowerStpToScheme()
                }
                findNavController().navigateUp()
            }
            else -> {}
        }
    }


    /**
     * Passes the workflow key string resource to the view model, which decides whether the nominee
     * restriction applies.
     */
    private fun isNomineeRestrictionWorkFlowEnabled() = requireContext().getString(R.string.workflow_power_stp_).run {
        powerStpSetUpViewModel.checkISNomineeRestrictionWorkFlowEnabled(this)
    }

    private fun checkNomineeForFolioAndProceed(mfpowerSTPScheme: MFPowerSTPFromScheme?) {
        // A null scheme passes null amcCode and folio to the view model check. The selection is
        // committed and the screen left only when that folio already has nominees.
        if (powerStpSetUpViewModel.checkISFolioHavingExistingNominees(mfpowerSTPScheme?.amcCode, mfpowerSTPScheme?.folio)) {
            powerStpSetUpViewModel.setSelectedPowerStpFromScheme()
            findNavController().navigateUp()
        } else {
            // This string resource is the note that showNomineeMissingBottomSheet formats into the
            // regulation text.
            requireContext().getString(R.string.otp_power_stp).run {
                showNomineeMissingBottomSheet(this)
            }
        }
    }

    private fun setTitle() {
        val selectFundsButton = powerSTPSelectFundViewBinding.mfSelectFund
        when (powerStpSetUpViewModel.entryName) {
            is MFPowerSTPEntry.SourceScheme -> {
                // A source entry gets the select label and the select-funds title. Every
                // non-source entry falls to the else branch.
                selectFundsButton.text = getString(R.string.mf_select)
                (requireActivity() as MutualFundMainActivity).supportActionBar?.title = getString(R.string.mf_select_funds)
                // Shows the button only if a scheme was already chosen, so returning to this
                // screen keeps an earlier choice confirmable.
                handleFromSchemeSelectFundVisibility()
            }

            else -> {
                selectFundsButton.text = getString(R.string.mf_select_fund)
                (requireActivity() as MutualFundMainActivity).supportActionBar?.title = "All Funds"
                handleToSchemeSelectFundVisibility()

            }

        }
    }

    /**
     * Uses ?.let with ?: run, so the button is visible exactly when a from-scheme is stored and
     * gone otherwise.
     */
    private fun handleFromSchemeSelectFundVisibility() {
        powerStpSetUpViewModel.getSelectedPowerSTPFromScheme()?.let {
            powerSTPSelectFundViewBinding.mfSelectFund.visible()
        } ?: run {
            powerSTPSelectFundViewBinding.mfSelectFund.gone()
        }
    }

    /**
     * Mirrors the source-side rule, but keyed on the stored to-scheme.
     */
    private fun handleToSchemeSelectFundVisibility() {
        powerStpSetUpViewModel.getSelectedPowerSTPToScheme()?.let {
            powerSTPSelectFundViewBinding.mfSelectFund.visible()
        } ?: run {
            powerSTPSelectFundViewBinding.mfSelectFund.gone()
        }
    }

    /**
     * Shows Nominee missing bottom-sheet
     */
    private fun showNomineeMissingBottomSheet(note: String) {
        // Checking by tag keeps a second tap or event from stacking another copy of the sheet.
        if (!MFUtils.isBottomSheetAdded(childFragmentManager, FINomineeDeclarationMissingBottomSheet.TAG)) {
            val sebiRegulationNote = getString(R.string.nominee_sebi_regulation_note)
            // The regulation note is a format string, and the given note is substituted into it.
            val sheet = FINomineeDeclarationMissingBottomSheet.newInstance(sebiRegulationNote.format(note), true)
            sheet.show(childFragmentManager, FINomineeDeclarationMissingBottomSheet.TAG)
            // The callback is attached right after show, and each callback is routed to
            // proceedBasedOnCallBack.
            sheet.setCallback { callBack -> proceedBasedOnCallBack(callBack) }
        }
    }

    private fun proceedBasedOnCallBack(fiNomineeCallBack_: FINomineeCallBacks) {
        when (fiNomineeCallBack_) {
            is FINomineeCallBacks.IsProceedClicked -> {
                // Proceeding opens the nominee screen for the investment flow. The holding profile
                // id falls back to an empty string when no profile is selected.
                findNavController().safeNavigate(
                    MFPowerSTPSelectFundFragmentDirections.actionPowerstpSchemeToNominee(MFConstants.MFINVESTMENT_FLOW, powerStpSetUpViewModel.selectedHoldingProfile?.holdingProfileId ?: "")
                )
            }

            is FINomineeCallBacks.IsSEBILinkClicked -> {
                // The regulation link opens the web-view container through safeNavigate, as the
                // proceed branch does.
                findNavController().safeNavigate(MFPowerSTPSelectFundFragmentDirections.actionPowerSTPToMFSebiRegulationWebViewContainerFragment())
            }
        }
    }
}
