/*
 * Drives the confirmation step for setting up a systematic withdrawal: it copies navigation
 * arguments into a view model shared across the navigation graph, fills the summary views, and
 * asks the view model for the installment start and end dates. Tapping Proceed either asks for an
 * OTP or sends the creation request straight away, depending on validateWorkFlow. LiveData
 * observers show and hide the loader, open the contact, OTP and result sheets, and store the
 * returned dates. The OTP sheet reports back through verifyOtp, which sends the request with the
 * verified reference id. Dates must arrive before submission, otherwise Proceed is simply
 * re-enabled.
 */
package com.elsavo.mutualfund.scenes.current_sip.view

import com.elsavo.scenes.gone
import com.elsavo.scenes.visible
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.text.HtmlCompat
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import com.fiadvisor.R
import com.elsavo.dashboard.mf.redemption.OtpVerifyListener
import com.elsavo.databinding.FragmentCurrentSwpConfirmBinding
import com.elsavo.equity.scenes.common.disable
import com.elsavo.equity.scenes.common.enable
import com.elsavo.equity.scenes.common.ifNotNull
import com.elsavo.equity.scenes.common.isFragmentInBackStack
import com.elsavo.equity.scenes.common.setOnClickWithDebounce
import com.elsavo.mutualfund.scenes.MFBaseFragment
import com.elsavo.mutualfund.scenes.current_sip.viewmodel.MFCurrentCreateSWPViewModel
import com.elsavo.mutualfund.scenes.dialog.ContactBottomSheet
import com.elsavo.mutualfund.scenes.dialog.MFOtpBottomSheet
import com.elsavo.mutualfund.scenes.dialog.MFSuccessBottomSheet
import com.elsavo.mutualfund.services.model.MFOtpRequest
import com.elsavo.mutualfund.services.model.enumeration.FINetworkLoadingStatus
import com.elsavo.mutualfund.services.model.enumeration.FIOtpIDType
import com.elsavo.mutualfund.services.model.enumeration.FIOtpType
import com.elsavo.mutualfund.services.model.enumeration.MFSTPFrequency
import com.elsavo.mutualfund.services.network.request.InstallmentStpRequest
import com.elsavo.mutualfund.services.network.request.MFCurrentSwpCreateRequest
import com.elsavo.mutualfund.utils.MFAnalytics
import com.elsavo.mutualfund.utils.MFUtils
import com.elsavo.mutualfund.utils.getColorFromAttr
import com.elsavo.utils.Utils
import java.util.Locale

class MFSWPCreateConfirmFragment : MFBaseFragment(), OtpVerifyListener {

    private val TAG = MFSWPCreateConfirmFragment::class.java.simpleName

    /**
     * Scoped to the include_in_swp graph, so values set here are shared with the other
     * destinations in that graph and outlive this fragment's view.
     */
    private val viewModel: MFCurrentCreateSWPViewModel by navGraphViewModels(R.id.include_in_swp)

    private lateinit var binding: FragmentCurrentSwpConfirmBinding

    /**
     * The frequency is read back from tvFrequencyValue and lowercased, so this must run after
     * getArgumentsFromBundle has set that label ("Monthly" becomes "monthly"). The dates come back
     * through the installment observer, not as a return value.
     */
    private fun fetchInstallmentDate() {
        viewModel.calculateInstallmentDate(
            InstallmentStpRequest(
                MFUtils.getTomorrowDate(),
                viewModel.changeSWPDate,
                null,
                viewModel.changeInstallment,
                MFSTPFrequency(binding.tvFrequencyValue.text.toString().lowercase(Locale.ROOT)),
                getString(R.string.swp)
            )
        )
    }


    /**
     * Each argument is copied into the view model and bound to its view. If arguments is null,
     * nothing is bound and the view model keeps whatever it already held.
     */
    private fun getArgumentsFromBundle() {
        arguments?.let {

            val profileId = MFSWPCreateConfirmFragmentArgs.fromBundle(it).profileId
            viewModel.setProfileId(profileId)

            val swpId = MFSWPCreateConfirmFragmentArgs.fromBundle(it).swpId
            viewModel.setSwpId(swpId)

            val changeAmount = MFSWPCreateConfirmFragmentArgs.fromBundle(it).changeAmount
            viewModel.changeAmount = changeAmount
            binding.viewSchemeAmount.text =
                Utils.getDecimalRupeeFormattedString(requireContext(), changeAmount.toDouble())

            val changeInstallment = MFSWPCreateConfirmFragmentArgs.fromBundle(it).changeInstallment
            viewModel.changeInstallment = changeInstallment
            binding.installmentEdit.setText(changeInstallment.toString())

            val changeSWPDate = MFSWPCreateConfirmFragmentArgs.fromBundle(it).changeSWPDate
            viewModel.changeSWPDate = changeSWPDate
            binding.tvSwpDateValue.text = MFUtils.getSipDateText(changeSWPDate)


            val changeDay = MFSWPCreateConfirmFragmentArgs.fromBundle(it).changeDay
            viewModel.changeDay = changeDay

            // Later steps depend on this value: the OTP request, the OTP sheet and the create
            // request all read currentSwp and do nothing while it is null.
            val currentSWPScheme = MFSWPCreateConfirmFragmentArgs.fromBundle(it).currentSWPScheme
            viewModel.currentSwp = currentSWPScheme

            val amcCode = MFSWPCreateConfirmFragmentArgs.fromBundle(it).amcCode
            MFUtils.loadLogo(binding.ivSchemeLogo, "https://logos.example/amc_logo/", amcCode)

            val schemeName = MFSWPCreateConfirmFragmentArgs.fromBundle(it).schemeName
            binding.tvSchemeName.text = schemeName

            val frequency = MFSWPCreateConfirmFragmentArgs.fromBundle(it).frequency
            viewModel.frequency = frequency
            // Both labels use the capitalised frequency, and fetchInstallmentDate later reads
            // tvFrequencyValue back from the view.
            binding.tvSwpAmount.text = getString(R.string.swp_freq_amount,  MFUtils.capitalizeWord(frequency))
            binding.tvFrequencyValue.text = MFUtils.capitalizeWord(frequency)
        }
    }

    /**
     * Builds an HTML string of four font-coloured runs, each colour resolved from a theme
     * attribute: a label, the holding profile name, a second label and the goal name.
     * setHoldingProfile renders it with HtmlCompat.
     */
    private fun getAssocaited(holdingProfileName: String?): String {
        val builder = StringBuilder()
        builder.append("<font color=")
            .append(context?.getColorFromAttr(R.attr.mfSecondaryTextColour))
            .append(">")
            .append(getString(R.string.systematic_withdrawal_of))
            .append("</font> <font color=")
            .append(context?.getColorFromAttr(R.attr.mfHoldingProfile))
            .append(">")
            .append(holdingProfileName)
            .append("</font> <font color=")
            .append(context?.getColorFromAttr(R.attr.mfSecondaryTextColour))
            .append(">")
            .append(requireContext().getString(R.string.mf_swp_investment))
            .append("</font>")
            .append("<font color=")
            .append(context?.getColorFromAttr(R.attr.redeemSelectedTextView))
            .append("> ")
            .append(viewModel.currentSwp?.goalName)
            .append(" ")
            .append("</font>")
        return builder.toString()
    }

    /**
     * Submits without passing a new reference id, so the request carries whatever otpReferenceId
     * the view model already holds.
     */
    private fun navigateSwpCreate() {
        swpCreate()
    }

    private fun observeLiveData() {
        // Proceed is disabled when tapped. Only Done and Error turn it back on; Loading only shows
        // the loader.
        viewModel.isLoading().observe(viewLifecycleOwner) {
            when (it) {
                is FINetworkLoadingStatus.Loading -> {
                    binding.ilLoader.root.visible()
                }

                is FINetworkLoadingStatus.Done -> {
                    binding.ilLoader.root.gone()
                    binding.tvProceed.enable()
                }

                is FINetworkLoadingStatus.Error -> {
                    binding.ilLoader.root.gone()
                    binding.tvProceed.enable()
                    MFUtils.showSnackBar(
                        requireContext(),
                        binding.swpEditContainer,
                        it.errorMessage
                    )
                }

                else -> {}
            }
        }

        // The emitted value is ignored, and each emission opens the contact sheet.
        viewModel.contactinfo.observe(viewLifecycleOwner) {
            showContactInfo()
        }

        // The folio is passed as the idType argument and Folio as its type. The sheet's result
        // returns through verifyOtp.
        viewModel.mfOtp.observe(viewLifecycleOwner) {
            viewModel.currentSwp?.let { item ->
                showOtpBottomSheet(
                    it.otpReferenceId,
                    it.message,
                    it.triggered,
                    item.folio, FIOtpIDType.Folio, getString(R.string.swp)
                )
            }
        }

        // swpCreate reads these stored dates, so no create request can be sent until this observer
        // has fired.
        viewModel.installment.observe(viewLifecycleOwner) {
            viewModel.startDate = it.startDate
            viewModel.endDate = it.endDate
            binding.tvStartDateValue.text = MFUtils.getISODateINddMMMYYYFormat(it.startDate)
            binding.tvEndDateValue.text = MFUtils.getISODateINddMMMYYYFormat(it.endDate)
        }

        // The Boolean from this observer is the `it` the result-sheet callbacks pass on. Success
        // therefore calls redirectToDashboard(true) and asks the portfolio to refresh, while
        // failure calls redirectToDashboard(false).
        viewModel.createSWP.observe(viewLifecycleOwner) {
            if (it) {
                viewModel.clearSystematicWithDrawPlans()
                activity?.let {
                    MFAnalytics.trackScreen(
                        it,
                        getString(R.string.MFSuccessBottomSheet_swp_create_success)
                    )
                }
                val title = ""
                val description = getString(R.string.mf_swp_setup)
                showSuccessDialogBottomSheet(title, description, isSuccess = true) {
                    redirectToDashboard(it)
                }
            } else {
                activity?.let {
                    MFAnalytics.trackScreen(
                        it,
                        getString(R.string.MFSuccessBottomSheet_swp_create_fail)
                    )
                }
                val title = getString(R.string.mf_swp_edit_failure_title)
                val description = getString(R.string.mf_swp_edit_failure_description)
                showSuccessDialogBottomSheet(title, description, isSuccess = false) {
                    redirectToDashboard(it)
                }
            }
        }
    }

    /**
     * The activity-level "mf" result is set only when shouldRefresh is true. Navigation happens
     * only while the fragment is added and visible. Inside the include_in_create_swp flow, the
     * previous entry is flagged with refresh = true and one entry is popped. Otherwise the stack
     * is popped back to MFPortfolioFragment, which stays on the stack.
     */
    fun redirectToDashboard(shouldRefresh: Boolean) {
        if (shouldRefresh) {
            requireActivity().supportFragmentManager.setFragmentResult("mf", bundleOf("refresh" to true))
        }
        if (isAdded && isVisible) {
            if (findNavController().isFragmentInBackStack(R.id.include_in_create_swp)) {
                findNavController().previousBackStackEntry?.savedStateHandle?.set(
                    "refresh",
                    true
                )
                findNavController().popBackStack()
            } else
                findNavController().popBackStack(R.id.MFPortfolioFragment, false)
        }

    }

    private fun setHoldingProfile() {
        binding.tvAssociated.text = HtmlCompat.fromHtml(
            getAssocaited(viewModel.selectedHoldingProfileName),
            HtmlCompat.FROM_HTML_MODE_LEGACY
        )
    }

    /**
     * Nothing is shown when Utils.isFinished reports true for the context.
     */
    private fun showContactInfo() {
        if (!Utils.isFinished(requireContext())) {
            ContactBottomSheet.newInstance(
                getString(R.string.mf_contact_info),
                getString(R.string.mf_investor_mobile), true
            ).show(parentFragmentManager, ContactBottomSheet.TAG)
        }
    }

    private fun showOtpBottomSheet(
        referenceId: String,
        message: String,
        triggered: Boolean,
        idType: String,
        idTypeValue: FIOtpIDType,
        workflow: String
    ) {
        if (!Utils.isFinished(requireContext())) {
            MFOtpBottomSheet.customInstance(
                getString(R.string.mf_otp_verify),
                "",
                false,
                referenceId,
                message,
                triggered,
                idType,
                idTypeValue,
                workflow
            ).show(childFragmentManager, MFOtpBottomSheet.TAG)
        }
    }

    /**
     * A second call does nothing while a sheet tagged TAG is already in childFragmentManager. The
     * sheet does not auto-dismiss, and by default it cannot be dismissed. The caller's callBack
     * runs through the callback registered with setCallback.
     */
    private fun showSuccessDialogBottomSheet(
        title: String,
        description: String,
        canDismiss: Boolean = false,
        isSuccess: Boolean,
        callBack: () -> Unit
    ) {
        if (MFUtils.isBottomSheetAdded(childFragmentManager, TAG).not()) {
            MFSuccessBottomSheet.newInstance(
                resTitle = title,
                resDescription = description,
                autoDismiss = false,
                showButton = true,
                isSuccess = isSuccess,
                canDismiss = canDismiss
            ).apply {
                setCallback { callBack() }
                show(this@MFSWPCreateConfirmFragment.childFragmentManager, TAG)
            }
        }
    }

    /**
     * A non-null id is stored on the view model, so a later call without an argument reuses it.
     * The request always takes the stored value.
     */
    private fun swpCreate(otpReferenceId: String?=null) {
        otpReferenceId?.let {
            viewModel.otpReferenceId = it
        }
        // The request is sent only when currentSwp, startDate and endDate are all non-null. The
        // loader is shown here directly, before the view model reports Loading.
        ifNotNull(
            viewModel.currentSwp, viewModel.startDate, viewModel.endDate
        ) { currentItem, startDate, endDate ->
            binding.ilLoader.root.visible()
            viewModel.createSWPPlan(
                MFCurrentSwpCreateRequest(
                    currentItem.schemeCode,
                    currentItem.folio,
                    currentItem.goalId,
                    viewModel.changeSWPDate.toString(),
                    currentItem.holdingProfileId,
                    viewModel.changeInstallment, viewModel.changeAmount,
                    viewModel.frequency, startDate,
                    endDate,otpReferenceId = viewModel.otpReferenceId
                )
            )
        }
        // If any of the three is still missing, no request went out and no loading state will
        // re-enable Proceed. For example, this happens when tapping before the installment dates
        // have arrived, so the button is turned back on here.
        if (viewModel.currentSwp == null || viewModel.startDate == null || viewModel.endDate == null) {
            binding.tvProceed.enable()
        }
    }

    private fun validateSwpCreate() {
        // When the workflow check passes, an OTP is requested over mobile and email for the folio,
        // and the reply arrives through the mfOtp observer. When it fails, the plan is submitted
        // without a new OTP.
        if (viewModel.validateWorkFlow(getString(R.string.swp))) {
            viewModel.currentSwp?.let {
                binding.ilLoader.root.visible()
                viewModel.getUserOtp(
                    MFOtpRequest(
                        FIOtpType.MobileAndEmail,
                        it.folio,
                        FIOtpIDType.Folio, getString(R.string.swp)
                    )
                )
            } ?: run {
                // Without a current plan, no OTP request is made, so Proceed is re-enabled to
                // avoid leaving it stuck disabled.
                binding.tvProceed.enable()
            }
        } else {
            navigateSwpCreate()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentCurrentSwpConfirmBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        MFAnalytics.trackScreen(requireActivity(), TAG)
        // Setup runs only while hasInitializedRootView is false. The order matters: arguments come
        // first because fetchInstallmentDate reads the frequency label and view model dates, and
        // setHoldingProfile reads the goal name from currentSwp.
        if (!hasInitializedRootView) {
            getArgumentsFromBundle()
            observeLiveData()
            fetchInstallmentDate()
            setHoldingProfile()
            binding.tvProceed.setOnClickWithDebounce {
                // The button is disabled at once to block repeat submissions until a loading
                // result or a missing-data path re-enables it.
                binding.tvProceed.disable()
                validateSwpCreate()
            }
        }
    }

    /**
     * The result flag is not checked. Every callback submits the plan with the returned reference
     * id.
     */
    override fun verifyOtp(result: Boolean, verifyReferenceId: String) {
        swpCreate(verifyReferenceId)
    }
}
