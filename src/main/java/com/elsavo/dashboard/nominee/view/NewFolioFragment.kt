/*
 * Shows the nominee declaration status of the selected holding profile and lets the user add,
 * change or opt out of nominees. The fragment shares an activity-scoped NomineeViewModel. It
 * starts fetches when the view opens, when the holding profile changes and when a result arrives
 * under the "mf" key, then redraws the screen from the loading, nomineeResult and addNominee
 * streams. An add-nominee response with investors opens one OTP sheet per investor, and verifyOtp
 * walks through them in order using selectedInvestor and totalInvestor. Most of the branching is
 * in the nomineeResult observer, which picks the visible cards, buttons and texts from the
 * declaration status, the form type and two restriction flags.
 */
package com.elsavo.dashboard.nominee.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.fiadvisor.R
import com.elsavo.accountaggregator.dashboard.ui.adapters.NomineeDetails
import com.elsavo.accountaggregator.dashboard.ui.adapters.NomineeDetailsAdapter
import com.elsavo.accountaggregator.dashboard.ui.component.ComponentDispatcher
import com.elsavo.dashboard.mf.redemption.OtpVerifyListener
import com.elsavo.dashboard.nominee.bottomsheet.NomineeFailureBottomSheet
import com.elsavo.dashboard.nominee.bottomsheet.NomineeOptOutBottomSheet
import com.elsavo.dashboard.nominee.bottomsheet.NomineeSuccessBottomSheet
import com.elsavo.databinding.FragmentNewFolioBinding
import com.elsavo.equity.scenes.common.safeNavigate
import com.elsavo.equity.utils.Utils
import com.elsavo.mutualfund.scenes.dialog.MFOtpBottomSheet
import com.elsavo.mutualfund.scenes.investment.view.MFNomineeInfoBottomSheet
import com.elsavo.mutualfund.services.model.enumeration.FINetworkLoadingStatus
import com.elsavo.mutualfund.services.model.enumeration.FINomineeDeclarationFormType
import com.elsavo.mutualfund.services.model.enumeration.FINomineeDeclarationStatus
import com.elsavo.mutualfund.services.network.request.FINomineeRequest
import com.elsavo.mutualfund.utils.MFAnalytics
import com.elsavo.mutualfund.utils.MFUtils
import com.elsavo.scenes.gone
import com.elsavo.scenes.visible
import com.elsavo.utils.CrashlyticsUtils
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class NewFolioFragment : Hilt_NewFolioFragment(), OtpVerifyListener {
    /**
     * Assigned in onCreateView; reading it before the view exists throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentNewFolioBinding
    /**
     * Passed to analytics as the screen name in onViewCreated.
     */
    private val TAG = ComponentDispatcher.simpleNameOf(NewFolioFragment::class.java)
    /**
     * Scoped to the host activity, so the add-nominee and detail screens reached from here see the
     * same selected holding profile and nominee list.
     */
    private val viewModel: NomineeViewModel by activityViewModels()
    /**
     * Index into addNominee's investors for the OTP sheet being shown; reset to 0 when a response
     * arrives and advanced in verifyOtp.
     */
    private var selectedInvestor: Int = 0
    /**
     * Investor count in the multi-investor OTP flow. It stays 0 for a single investor, which tells
     * verifyOtp to finish after the first success.
     */
    private var totalInvestor: Int = 0
    /**
     * Attached in setupRecyclerView and given a new list each time nomineeResult delivers a
     * response.
     */
    val nomineeAdapter = NomineeDetailsAdapter()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentNewFolioBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        MFAnalytics.trackScreen(requireActivity(), TAG)
        setupRecyclerView()
        // Registered on the activity's fragment manager so results set by screens reached through
        // navigation arrive here. It is tied to viewLifecycleOwner, so it goes away with the view.
        // A missing "refresh" or "nominee_updated" key reads as false.
        requireActivity().supportFragmentManager.setFragmentResultListener(
            "mf",
            viewLifecycleOwner
        ) { _, result ->
            val refreshData = result.getBoolean("refresh")
            val nomineeUpdated = result.getBoolean("nominee_updated")

            if (refreshData) {
                viewModel.getOrFetchExistingNominee(viewModel.selectedHoldingProfile, true)
                // Drops the flag from this Bundle once it has been handled.
                result.remove("refresh")
            }

            if (nomineeUpdated) {
                showNomineeAddedSnackBar()
                result.remove("nominee_updated")
            }
        }
        // The first fetch runs only when online; when offline, the holdingProfile observer reports
        // it with a snackbar.
        if (Utils.isInternetConnected(requireContext())) {
            viewModel.fetchNewNominee(
                viewModel.selectedHoldingProfile, true
            )
        }
        binding.btnAddNominee.setOnClickListener {
            navigateToUpdateNominee()
        }
        // The "fromFlow" argument tells the detail screen it was opened from this screen.
        binding.tvNomineeDetails.setOnClickListener {
            findNavController().navigate(
                R.id.nominee_to_nominee_detail,
                bundleOf("fromFlow" to "newFolio")
            )
        }
        binding.includeNomineeActionRequiredCard.btnUpdate.setOnClickListener {
            navigateToUpdateNominee()
        }
        binding.tvNominationEdit.setOnClickListener {
            navigateToUpdateNominee()
        }
        binding.btnOptOut.setOnClickListener {
            if (!MFUtils.isBottomSheetAdded(
                    childFragmentManager, NomineeOptOutBottomSheet.TAG
                )
            ) {
                // The "No" callback is empty. "Yes" sends an add-nominee request for the selected
                // profile with true as its second argument, and any OTP step that follows is
                // handled by the addNominee observer.
                val nomineeOptOutBottomSheet = MFNomineeInfoBottomSheet.newInstanceForInfo(
                    "Are you sure about Opting Out?",
                    "Opting out is not recommended. A nominee ensures that your investments are effortlessly transferred to your loved ones when needed most.",
                    "No", "Yes", {

                    }, {
                        viewModel.fetchAddNominee(
                            FINomineeRequest(
                                viewModel.getSelectedHoldingProfileId(), true, null
                            )
                        )
                    })
                nomineeOptOutBottomSheet.show(
                    childFragmentManager, MFNomineeInfoBottomSheet.TAG
                )
            }
        }
        // The link text is set before the observers start changing the visibility of tvDesc.
        setSebi()
        observerLiveData()
    }

    /**
     * Clears the previous add-nominee response first, so LiveData does not deliver it again and
     * reopen an OTP sheet when this view observes addNominee on return. Then it opens the V2 or
     * the older add-nominee screen, depending on the view model's UI-version check. Both get a
     * null first argument and the change_nominee title.
     */
    fun navigateToUpdateNominee() {
        viewModel.clearAddNominee()
        if (viewModel.checkForMFNomineeV3UIVersion())
            findNavController().safeNavigate(
                NomineeFragmentDirections.nomineeToAddNomineeV2(
                    null,
                    getString(R.string.change_nominee)
                )
            )
        else
            findNavController().safeNavigate(
                NomineeFragmentDirections.nomineeToAddNominee(
                    null,
                    getString(R.string.change_nominee)
                )
            )
    }

    private fun observerLiveData() {
        // Shows the loader while Loading and hides it on Done or Error.
        viewModel.isLoading().observe(viewLifecycleOwner) { state ->
            when (state) {
                FINetworkLoadingStatus.Done -> {
                    gone(binding.ivLoader)
                }

                FINetworkLoadingStatus.Loading -> {
                    visible(binding.ivLoader)
                }

                is FINetworkLoadingStatus.Error -> {
                    gone(binding.ivLoader)
                    showSnackBar(state.errorMessage)
                    gone(binding.nomineeNotDeclared)
                    gone(binding.nomineeActive)
                    gone(binding.btnAddNominee)
                    gone(binding.btnOptOut)
                    gone(binding.tvTitle)
                    gone(binding.tvDesc)
                    gone(binding.cardView)
                    gone(binding.tvContent)
                    gone(binding.tvNomineeDetails)
                    visible(binding.tvMinorStatus)
                    gone(binding.tvNominationEdit)
                    binding.tvMinorStatus.text = getString(R.string.try_again_nomination)
                }
            }
        }
        // Each holding-profile change refetches with false. When offline it still calls fetch,
        // after warning with a snackbar.
        viewModel.holdingProfile.observe(viewLifecycleOwner) {
            if (!Utils.isInternetConnected(requireContext())) {
                showSnackBar(getString(R.string.eq_no_internet))
            }
            viewModel.fetchNewNominee(it, false)
        }
        // A sheet opens only for a non-null response that has at least one investor, and only when
        // no OTP sheet with that tag is already in parentFragmentManager.
        viewModel.addNominee.observe(viewLifecycleOwner) {
            it?.let { addNomineeResponse ->
                if (addNomineeResponse.investors.isNotEmpty()) {
                    if (!MFUtils.isBottomSheetAdded(parentFragmentManager, MFOtpBottomSheet.TAG)) {
                        // Multi-investor path. For example, with 3 investors totalInvestor becomes
                        // 3 and selectedInvestor 0, and the sheet opens for investor 0 with the
                        // last flag set to true. verifyOtp then shows investors 1 and 2.
                        if (addNomineeResponse.investors.size > 1) {
                            totalInvestor = addNomineeResponse.investors.size
                            selectedInvestor = 0
                            val mfOtpBottomSheet = MFOtpBottomSheet.nomineeInstance(
                                getString(R.string.otp_authorisation),
                                addNomineeResponse.investors[selectedInvestor].message,
                                false,
                                addNomineeResponse.investors[selectedInvestor].otpReferenceId,
                                true,
                            )
                            mfOtpBottomSheet.show(
                                parentFragmentManager,
                                MFOtpBottomSheet.TAG
                            )
                            // The listener is set on the sheet after show, so each OTP outcome
                            // comes back through verifyOtp.
                            mfOtpBottomSheet.setOtpListener(this@NewFolioFragment)
                        } else {
                            // Single-investor path. Setting totalInvestor to 0 makes verifyOtp
                            // finish after this OTP, and the sheet's last flag is false.
                            totalInvestor = 0
                            selectedInvestor = 0
                            val transactionType =
                                getString(R.string.otp_authorisation)
                            val mfOtpBottomSheet = MFOtpBottomSheet.nomineeInstance(
                                transactionType,
                                addNomineeResponse.investors.first().message,
                                false,
                                addNomineeResponse.investors.first().otpReferenceId,
                                false,
                            )
                            mfOtpBottomSheet.show(
                                parentFragmentManager,
                                MFOtpBottomSheet.TAG
                            )
                            mfOtpBottomSheet.setOtpListener(this@NewFolioFragment)
                        }
                    }
                }
            }
        }
        // Puts back the default visible views before the branches below hide or show specific
        // ones, so state left from an earlier response or an error does not carry over.
        viewModel.nomineeResult.observe(viewLifecycleOwner) {
            visible(binding.tvContent)
            gone(binding.tvNominationStatus)
            visible(binding.btnAddNominee)
            visible(binding.btnOptOut)
            visible(binding.tvTitle)
            visible(binding.tvDesc)
            // Numbers nominees from 1 (two nominees become entries 1 and 2), turns relationship
            // and date of birth into strings, stores the raw list in viewModel.nominee and submits
            // the mapped list to the adapter.
            it?.let { data ->
                data.first?.let { nomineeResponse ->
                    val nomineeList = nomineeResponse.nominees.mapIndexed { index, nominee ->
                        NomineeDetails(
                            index + 1,
                            nominee.firstName,
                            nominee.relationship.toString(),
                            nominee.dateOfBirth.toString(),
                            nominee.percentage
                        )
                    }
                    viewModel.nominee = nomineeResponse.nominees
                    nomineeAdapter.submitList(nomineeList)
                }
            }
            gone(binding.tvMinorStatus)
            val nomineeDetailsResponse = it.first
            // The second flag is checked before the third. Each replaces the whole screen with the
            // minor-restriction message and hides both the action-required and the opt-out cards.
            if (it.second) {
                gone(binding.includeNomineeOptOutCard.root)
                gone(binding.nomineeNotDeclared)
                gone(binding.nomineeActive)
                gone(binding.btnAddNominee)
                gone(binding.btnOptOut)
                gone(binding.tvTitle)
                gone(binding.tvDesc)
                gone(binding.cardView)
                gone(binding.tvContent)
                gone(binding.tvNomineeDetails)
                visible(binding.tvMinorStatus)
                gone(binding.tvNominationEdit)
                gone(binding.includeNomineeActionRequiredCard.root)
                binding.tvMinorStatus.text = getString(R.string.nominee_minor_error_restriction)
            } else if (it.third) {
                gone(binding.includeNomineeActionRequiredCard.root)
                gone(binding.includeNomineeOptOutCard.root)
                gone(binding.nomineeNotDeclared)
                gone(binding.nomineeActive)
                gone(binding.btnAddNominee)
                gone(binding.btnOptOut)
                gone(binding.tvTitle)
                gone(binding.tvDesc)
                gone(binding.cardView)
                gone(binding.tvContent)
                gone(binding.tvNomineeDetails)
                visible(binding.tvMinorStatus)
                gone(binding.tvNominationEdit)
                binding.tvMinorStatus.text = getString(R.string.nominee_minor_error_restriction)
            } else {
                // A null status covers both a missing response and a response with no status; both
                // go to the null branch.
                when (nomineeDetailsResponse?.status) {
                    // Incomplete declaration. The action-required card appears when the response
                    // asks for action; otherwise the "not declared" status text and view appear.
                    // The add and opt-out buttons show in both cases.
                    FINomineeDeclarationStatus.InComplete -> {
                        if (nomineeDetailsResponse.actionRequired) {
                            visible(binding.includeNomineeActionRequiredCard.root)
                            gone(binding.includeNomineeOptOutCard.root)
                            gone(binding.tvNominationStatus)
                            gone(binding.nomineeNotDeclared)
                        } else {
                            gone(binding.includeNomineeActionRequiredCard.root)
                            visible(binding.tvNominationStatus)
                            binding.tvNominationStatus.text =
                                requireContext().getString(R.string.nominee_not_declared)
                            visible(binding.nomineeNotDeclared)
                        }
                        gone(binding.nomineeActive)
                        visible(binding.btnAddNominee)
                        visible(binding.btnOptOut)
                        // For OptIn, the edit link appears only when no action is required. Any
                        // form type other than OptIn or OptOut returns from the observer early, so
                        // the nominee-card visibility below is left unchanged.
                        when (nomineeDetailsResponse.declarationType) {
                            FINomineeDeclarationFormType.OptIn -> {
                                if (!nomineeDetailsResponse.actionRequired) {
                                    visible(binding.tvNominationEdit)
                                } else {
                                    gone(binding.tvNominationEdit)
                                }
                                viewModel.setDeclarationType(true)
                                binding.tvContent.text =
                                    getString(R.string.nominee_incomplete_content)
                            }

                            FINomineeDeclarationFormType.OptOut -> {
                                gone(binding.tvNominationEdit)
                                viewModel.setDeclarationType(true)
                                visible(binding.btnAddNominee)
                                visible(binding.btnOptOut)
                                binding.tvContent.text =
                                    getString(R.string.nominee_incomplete_opt_out_content)
                            }

                            else -> return@observe
                        }
                        // With no nominees, the details card and link are hidden and
                        // viewModel.nominee is cleared.
                        if (nomineeDetailsResponse.nominees.isNotEmpty()) {
                            visible(binding.cardView)
                            visible(binding.tvNomineeDetails)
                        } else {
                            gone(binding.tvNomineeDetails)
                            gone(binding.cardView)
                            viewModel.nominee = null
                        }
                    }

                    // Accepted declaration. Action-required shows the action card and the content
                    // text; otherwise the edit link and the active badge show. The add and opt-out
                    // buttons are hidden unless the form type below is OptOut.
                    FINomineeDeclarationStatus.Accepted -> {
                        if (nomineeDetailsResponse.actionRequired) {
                            visible(binding.includeNomineeActionRequiredCard.root)
                            gone(binding.includeNomineeOptOutCard.root)
                            gone(binding.tvNominationStatus)
                            gone(binding.tvNominationEdit)
                            visible(binding.tvNominationContent)
                        } else {
                            gone(binding.includeNomineeActionRequiredCard.root)
                            gone(binding.tvNominationStatus)
                            visible(binding.tvNominationEdit)
                            visible(binding.nomineeActive)
                        }
                        gone(binding.nomineeNotDeclared)
                        gone(binding.tvNomineeDetails)
                        gone(binding.btnAddNominee)
                        gone(binding.btnOptOut)
                        when (nomineeDetailsResponse.declarationType) {
                            FINomineeDeclarationFormType.OptIn -> {
                                gone(binding.includeNomineeOptOutCard.root)
                                viewModel.setDeclarationType(true)
                                binding.tvNominationContent.text =
                                    getString(R.string.nominee_details_amc)
                                visible(binding.cardView)
                                visible(binding.tvNomineeDetails)
                                viewModel.nominee = nomineeDetailsResponse.nominees
                            }

                            // An accepted opt-out shows the opt-out card and shows the add button
                            // again so the user can nominate. viewModel.nominee is cleared only
                            // when the response lists no nominees.
                            FINomineeDeclarationFormType.OptOut -> {
                                viewModel.setDeclarationType(false)
                                binding.tvNominationContent.text =
                                    getString(R.string.opted_out_nomination)
                                gone(binding.cardView)
                                gone(binding.tvNomineeDetails)
                                if (nomineeDetailsResponse.nominees.isEmpty())
                                    viewModel.nominee = null
                                visible(binding.includeNomineeOptOutCard.root)
                                gone(binding.tvNominationEdit)
                                gone(binding.nomineeActive)
                                visible(binding.btnAddNominee)
                            }

                            else -> {}
                        }
                    }

                    // No declaration or no status yet
                    null -> {
                        // With a null response, the declaration type is also null and the empty
                        // else branch runs, leaving the default views from the top of the
                        // observer.
                        when (nomineeDetailsResponse?.declarationType) {
                            FINomineeDeclarationFormType.NotDeclared -> {
                                // Not declared yet. Action-required shows only the action card;
                                // otherwise the not-declared views and the opt-out explanatory
                                // text show. In both cases the nominees card, edit link and active
                                // badge are hidden.
                                if (nomineeDetailsResponse.actionRequired) {
                                    visible(binding.includeNomineeActionRequiredCard.root)
                                    gone(binding.includeNomineeOptOutCard.root)
                                    gone(binding.nomineeNotDeclared)
                                    gone(binding.tvNominationStatus)
                                    gone(binding.tvContent)
                                } else {
                                    gone(binding.includeNomineeActionRequiredCard.root)
                                    gone(binding.includeNomineeOptOutCard.root)
                                    visible(binding.nomineeNotDeclared)
                                    visible(binding.tvNominationStatus)
                                    visible(binding.tvContent)
                                    binding.tvContent.text =
                                        getString(R.string.nominee_incomplete_opt_out_content)
                                }
                                gone(binding.cardView)
                                gone(binding.tvNominationEdit)
                                gone(binding.nomineeActive)
                                viewModel.nominee = nomineeDetailsResponse.nominees
                            }

                            else -> {

                            }
                        }
                    }

                    else -> {}
                }
            }
        }
    }

    private fun setSebi() {
        // Builds the tvDesc text with a clickable span from makeTextLink. Tapping it opens the
        // in-app web screen with the regulation circular, titled with nom_sebi_regulation.
        val textMessage = (MFUtils.makeTextLink(requireContext(),
            getString(R.string.nominee_not_declared_guidelines),
            binding.tvDesc,
            false, 7, 22
        ) {
            findNavController().safeNavigate(
                NomineeFragmentDirections.nomineeToWebNominee(
                    "https://www.sebi.gov.in/legal/circulars/jul-2022/nomination-for-mutual-fund-unit-holders-extension-of-timelines_61395.html",
                    getString(R.string.nom_sebi_regulation)
                )
            )
        })
        binding.tvDesc.text = textMessage
    }

    private fun setupRecyclerView() {
        binding.rvNominees.adapter = nomineeAdapter
    }

    /**
     * The duplicate check and show use the same tag, so a second failure while this sheet is open
     * does not stack another one.
     */
    private fun showFailureBottomSheet() {
        if (!MFUtils.isBottomSheetAdded(childFragmentManager, NomineeSuccessBottomSheet.TAG)) {
            NomineeFailureBottomSheet.newInstance(
                true,
                getString(R.string.add_nominee_failure),
                getString(R.string.pls_try_again),
                "",
                false
            ).show(childFragmentManager, NomineeSuccessBottomSheet.TAG)
        }
    }

    /**
     * Attached to the activity's content view, so it stays visible whichever fragment container is
     * showing. Its action refetches the nominee with true.
     */
    private fun showNomineeAddedSnackBar() {
        val rootView = requireActivity().findViewById<View>(android.R.id.content)
        MFUtils.showNomineeUpdatedSnackBar(requireContext(), rootView) {
            viewModel.fetchNewNominee(viewModel.selectedHoldingProfile, true)
        }
    }

    /**
     * Shown on the parent fragment's view; with no parent view nothing is shown. Any exception
     * falls back to a toast and is logged as handled.
     */
    private fun showSnackBar(errorMessage: String) {
        try {
            parentFragment?.view?.let { view ->
                MFUtils.showSnackBar(requireContext(), view, errorMessage)
            }
        } catch (e: Exception) {
            activity?.let {
                com.elsavo.utils.Utils.showToast(it, errorMessage)
            }
            CrashlyticsUtils.logHandledException(e)
        }
    }

    /**
     * Success is reported with the nominee-updated snackbar, not a bottom sheet.
     */
    private fun showSuccessBottomSheet() {
        showNomineeAddedSnackBar()
    }

    /**
     * A failed OTP shows the failure sheet and leaves the counters unchanged. A success in the
     * multi-investor flow moves to the next investor; after the last one, or after the only one,
     * it clears the add-nominee state so the observer does not reopen a sheet, and shows the
     * success snackbar.
     */
    override fun verifyOtp(result: Boolean, verifyReferenceId: String) {
        if (result) {
            if (totalInvestor != 0) {
                // Increments before comparing. With 3 investors the successes give 1 < 3 and 2 < 3
                // (next sheet each time), then 3, which ends the flow.
                if (++selectedInvestor < totalInvestor) {
                    // Reads the current addNominee value; if it was cleared in the meantime, no
                    // further sheet is shown.
                    viewModel.addNominee.value?.let { addNomineeResponse ->
                        val mfOtpBottomSheet = MFOtpBottomSheet.nomineeInstance(
                            getString(R.string.otp_authorisation),
                            addNomineeResponse.investors[selectedInvestor].message,
                            false,
                            addNomineeResponse.investors[selectedInvestor].otpReferenceId,
                            true,
                        )
                        mfOtpBottomSheet.show(
                            parentFragmentManager, MFOtpBottomSheet.TAG
                        )
                        mfOtpBottomSheet.setOtpListener(this)
                    }
                } else {
                    viewModel.clearAddNominee()
                    showSuccessBottomSheet()
                }
            } else {
                viewModel.clearAddNominee()
                showSuccessBottomSheet()
            }
        } else {
            showFailureBottomSheet()
        }
    }

    companion object
}
