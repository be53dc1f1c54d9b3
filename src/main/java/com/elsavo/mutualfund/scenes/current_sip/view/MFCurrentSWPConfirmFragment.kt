/*
 * Confirms an edit to an existing SWP before sending it. Navigation arguments are copied into the
 * fragment-scoped view model and shown on screen. The view model is then asked for the installment
 * start and end dates. Pressing proceed either asks for an OTP on the plan's folio or, when the
 * workflow check fails, submits the edit straight away. A verified OTP comes back through
 * verifyOtp and triggers the same submission. The LiveData observers drive the loader, the OTP,
 * success and failure sheets, and the final navigation back to the plans list.
 */
package com.elsavo.mutualfund.scenes.current_sip.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.fiadvisor.R
import com.elsavo.dashboard.mf.redemption.OtpVerifyListener
import com.elsavo.databinding.FragmentCurrentSwpConfirmBinding
import com.elsavo.equity.scenes.common.enable
import com.elsavo.equity.scenes.common.disable
import com.elsavo.equity.scenes.common.safeNavigate
import com.elsavo.equity.scenes.common.setOnClickWithDebounce
import com.elsavo.mutualfund.scenes.current_sip.viewmodel.MFCurrentEditSWPViewModel
import com.elsavo.mutualfund.scenes.dialog.ContactBottomSheet
import com.elsavo.mutualfund.scenes.dialog.MFOtpBottomSheet
import com.elsavo.mutualfund.scenes.dialog.MFSuccessBottomSheet
import com.elsavo.mutualfund.services.model.MFOtpRequest
import com.elsavo.mutualfund.services.model.enumeration.FINetworkLoadingStatus
import com.elsavo.mutualfund.services.model.enumeration.FIOtpIDType
import com.elsavo.mutualfund.services.model.enumeration.FIOtpType
import com.elsavo.mutualfund.services.model.enumeration.MFHomeEntry
import com.elsavo.mutualfund.services.model.enumeration.MFSTPFrequency
import com.elsavo.mutualfund.services.network.request.InstallmentStpRequest
import com.elsavo.mutualfund.services.network.request.MFCurrentSWPSchemeEditRequest
import com.elsavo.mutualfund.utils.MFAnalytics
import com.elsavo.mutualfund.utils.MFUtils
import com.elsavo.mutualfund.utils.getColorFromAttr
import com.elsavo.utils.Utils

/**
 * Implements OtpVerifyListener so that the OTP bottom sheet shown from here can hand the
 * verification reference back through verifyOtp.
 */
class MFCurrentSWPConfirmFragment : Fragment() , OtpVerifyListener {
    private lateinit var binding: FragmentCurrentSwpConfirmBinding
    private val TAG = MFCurrentSWPConfirmFragment::class.java.simpleName
    /**
     * Scoped to this fragment, so the edit values copied from the arguments and the dates from the
     * installment call last only as long as this fragment does.
     */
    private val viewModel: MFCurrentEditSWPViewModel by viewModels()


    /**
     * Sends tomorrow as the start date and the view model's changeSWPDate as the end date, along
     * with the new installment count, the frequency and the swp_edit workflow string. The answer
     * arrives later through the installment observer, not as a return value. It relies on
     * getArgumentsFromBundle having filled those view model fields first.
     */
    private fun calculateInstallment() {
        val startDate = MFUtils.getTomorrowDate()
        val endDate = viewModel.changeSWPDate
        val changeInstallment = viewModel.changeInstallment
        val freq = MFSTPFrequency(viewModel.frequency)
        val mfStpWorkFlow = getString(R.string.swp_edit)
        val stpRequest =
            InstallmentStpRequest(startDate, endDate, null, changeInstallment, freq, mfStpWorkFlow)
        viewModel.calculateInstallmentDate(stpRequest)
    }

    /**
     * Each value is read through a fresh fromBundle call on the same bundle. If arguments is null,
     * nothing is copied or displayed, and the view model keeps whatever values it already held.
     */
    private fun getArgumentsFromBundle() {
        arguments?.let {
            viewModel.swpId =
                MFCurrentSWPConfirmFragmentArgs.fromBundle(it).swpId
            viewModel.changeAmount =  MFCurrentSWPConfirmFragmentArgs.fromBundle(it).changeAmount
            // Inside this block, view model writes and view updates are interleaved, so each
            // screen label always shows exactly the value stored for the later request.
            with(binding){
                viewSchemeAmount.text = Utils.getDecimalRupeeFormattedString(
                    requireContext(),viewModel.changeAmount.toDouble()
                )
                viewModel.changeInstallment =  MFCurrentSWPConfirmFragmentArgs.fromBundle(it).changeInstallment
                installmentEdit.setText(viewModel.changeInstallment.toString())

                val changeSWPDate = MFCurrentSWPConfirmFragmentArgs.fromBundle(it).changeSWPDate
                viewModel.changeSWPDate = changeSWPDate
                tvSwpDateValue.text = MFUtils.getSipDateText(changeSWPDate)
                viewModel.changeDay = MFCurrentSWPConfirmFragmentArgs.fromBundle(it).changeDay
                viewModel.currentSwp = MFCurrentSWPConfirmFragmentArgs.fromBundle(it).currentSWPScheme

                val amcLogoUrl = MFCurrentSWPConfirmFragmentArgs.fromBundle(it).amcCode
                MFUtils.loadLogo(ivSchemeLogo,"https://cdn.example/amc_logo/",amcLogoUrl)

                tvSchemeName.text =  MFCurrentSWPConfirmFragmentArgs.fromBundle(it).schemeName
                // The let block sets both frequency labels and then returns freq unchanged, so the
                // view model gets the raw argument and only the labels use the capitalised form.
                viewModel.frequency = MFCurrentSWPConfirmFragmentArgs.fromBundle(it).frequency.let {freq->
                        tvSwpAmount.text=getString(R.string.swp_freq_amount,MFUtils.capitalizeWord(freq))
                        tvFrequencyValue.text=MFUtils.capitalizeWord(freq)
                    freq
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentCurrentSwpConfirmBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        MFAnalytics.trackScreen(requireActivity(), TAG)
        // Arguments must be copied before calculateInstallment runs, because that call reads
        // changeSWPDate, changeInstallment and frequency from the view model.
        getArgumentsFromBundle()
        // Observers are registered before the installment request, so its result is delivered to
        // this screen.
        observeLiveData()
        calculateInstallment()
        setHoldingProfile()
        // Disabling the button right after the debounced click blocks a second submission. It is
        // enabled again only by a Done or Error status, or by the early exits in validateSwp and
        // swpEdit.
        binding.tvProceed.setOnClickWithDebounce {
            binding.tvProceed.disable()
            validateSwp()
        }
    }

    private fun navigateSwpEdit() {
        swpEdit(null)
    }

    /**
     * All observers use viewLifecycleOwner, so they stop when the view is destroyed and are
     * registered again on each onViewCreated.
     */
    private fun observeLiveData() {
        viewModel.isLoading.observe(viewLifecycleOwner) { status ->
            when (status) {
                FINetworkLoadingStatus.Loading -> binding.ilLoader.root.visibility = View.VISIBLE
                // A Done status re-enables proceed, as well as hiding the loader.
                FINetworkLoadingStatus.Done -> {
                    binding.tvProceed.enable()
                    binding.ilLoader.root.visibility = View.GONE
                }
                is FINetworkLoadingStatus.Error -> {
                    binding.ilLoader.root.visibility = View.GONE
                    binding.tvProceed.enable()
                    MFUtils.showSnackBar(requireContext(), binding.swpEditContainer, status.errorMessage)
                }
            }
        }
        viewModel.contactinfo.observe(viewLifecycleOwner) {
            showContactInfo()
        }

        // The OTP sheet is offered only while currentSwp is set, using its folio as the OTP id
        // under the swp_edit workflow.
        viewModel.mfOtp.observe(viewLifecycleOwner) { otp ->
           viewModel.currentSwp?.let { plan->
                showOtpBottomSheet(
                    otp.otpReferenceId,
                    otp.message,
                    otp.triggered,
                    plan.folio,
                    FIOtpIDType.Folio,
                    getString(R.string.swp_edit)
                )
            }
        }
        // Stores the computed dates in the view model, because swpEdit later sends startDate and
        // endDate from there rather than from the screen.
        viewModel.installment.observe(viewLifecycleOwner) {
                installment-> with(viewModel){
                startDate = installment.startDate
                endDate = installment.endDate
                with(binding){
                    tvStartDateValue.text = MFUtils.getISODateINddMMMYYYFormat(installment.startDate)
                    tvEndDateValue.text = MFUtils.getISODateINddMMMYYYFormat(installment.endDate)
                }

            }

        }

        // Both outcomes end in redirectToList once the sheet's callback fires. Only the success
        // path first clears the view model's systematic withdrawal plans.
        viewModel.editSWP.observe(viewLifecycleOwner) {
            if (it) {
                activity?.let { activity ->
                    MFAnalytics.trackScreen(activity,getString(R.string.MFSuccessBottomSheet_swp_create_success))
                }
                showSuccessDialogBottomSheet(
                    getString(R.string.mf_SWP_edit_success_title),
                    getString(R.string.mf_SWP_edit_success_description),
                    isSuccess = true
                ) {
                    viewModel.clearSystematicWithDrawablePlans()
                    redirectToList()
                }
            } else {
                activity?.let { activity ->
                    MFAnalytics.trackScreen(activity,getString(R.string.MFSuccessBottomSheet_swp_create_fail))
                }
                showSuccessDialogBottomSheet(
                    getString(R.string.mf_swp_edit_failure_title),
                    getString(R.string.mf_swp_edit_failure_description),
                    isSuccess = false
                ) {
                    redirectToList()
                }
            }
        }

    }

    /**
     * Navigates to the list destination with the "swp" argument and the MFCurrentSWPs entry.
     */
    fun redirectToList() {
        findNavController().safeNavigate(
            MFCurrentSWPConfirmFragmentDirections.actionRedirectToList(
                "swp", MFHomeEntry.MFCurrentSWPs
            )
        )
    }

    /**
     * The associated text is built as coloured HTML and parsed in legacy mode, so each segment
     * keeps its own theme colour.
     */
    private fun setHoldingProfile() {
        binding.tvAssociated.text = HtmlCompat.fromHtml(
            getAssocaited(viewModel.selectedHoldingProfileName), HtmlCompat.FROM_HTML_MODE_LEGACY
        )
    }

    /**
     * Joins four coloured segments in order: the withdrawal label, the holding profile name, the
     * investment label, and the current plan's goal name. Each colour is resolved from a theme
     * attribute of the fragment's context.
     */
    private fun getAssocaited(holdingProfile: String?) = "<font color=${
        getContext()?.getColorFromAttr(R.attr.mfSecondaryTextColour)
    }>${getString(R.string.systematic_withdrawal_of)}</font> <font color=${getContext()?.getColorFromAttr(R.attr.mfHoldingProfile)}>$holdingProfile</font> <font color=${
        getContext()?.getColorFromAttr(
            R.attr.mfSecondaryTextColour
        )
    }>${
        requireContext().getString(
            R.string.mf_swp_investment
        )
    }</font><font color=${getContext()?.getColorFromAttr(R.attr.redeemSelectedTextView)}> ${
        viewModel.currentSwp?.goalName
    } </font>"

    private fun showContactInfo() {
        // Skips showing the sheet when Utils.isFinished reports the context as finished.
        if (Utils.isFinished(requireContext())) return
        ContactBottomSheet.newInstance(
            getString(R.string.mf_contact_info), getString(R.string.mf_investor_mobile), true
        ).show(parentFragmentManager, ContactBottomSheet.TAG)
    }

    private fun showOtpBottomSheet(
        referenceId: String?,
        message: String?,
        triggered: Boolean,
        idType: String?,
        idTypeValue: FIOtpIDType,
        workflow: String?
    ) {
        if (Utils.isFinished(requireContext())) return
        // Null reference, message, id and workflow values are turned into empty strings, because
        // the sheet factory takes non-null text.
        MFOtpBottomSheet.customInstance(
            getString(R.string.mf_otp_verify),
            "",
            false,
            referenceId.orEmpty(),
            message.orEmpty(),
            triggered,
            idType.orEmpty(),
            idTypeValue,
            workflow.orEmpty()
        ).show(childFragmentManager, MFOtpBottomSheet.TAG)
    }

    private fun showSuccessDialogBottomSheet(
        title: String,
        description: String,
        canDismiss: Boolean = false,
        isSuccess: Boolean,
        callBack: () -> Unit
    ) {
        // LiveData hands its last value again to a new observer, for example after the view is
        // recreated. Checking for an existing sheet under TAG keeps a second result sheet from
        // stacking on the first.
        if (MFUtils.isBottomSheetAdded(childFragmentManager, TAG)) return
        MFSuccessBottomSheet.newInstance(
            title,
            description,
            false,
            null,
            canDismiss,
            true,
            isSuccess
        ).apply { setCallback { callBack() } }.show(childFragmentManager, TAG)
    }

    /**
     * otpReferenceId is null when the workflow check skipped the OTP step, and holds the verified
     * reference otherwise.
     */
    private fun swpEdit(otpReferenceId: String?) {
        // Without a selected holding profile, no request is built. The button is re-enabled and
        // the loader is left as it was.
        val selectedHoldingProfileId = viewModel.selectedHoldingProfileId ?: run {
            binding.tvProceed.enable()
            return
        }
        binding.ilLoader.root.visibility = View.VISIBLE
        val sipEditSchemeRequest = MFCurrentSWPSchemeEditRequest(
            selectedHoldingProfileId,
            viewModel.swpId,
            viewModel.changeAmount,
            viewModel.changeInstallment,
            viewModel.changeSWPDate,
            viewModel.changeDay,
            otpReferenceId,
            viewModel.startDate,
            viewModel.endDate
        )
        viewModel.editSWPPlan(sipEditSchemeRequest)
    }

    /**
     * Chooses between the two submission paths. A failed workflow check submits at once without an
     * OTP. Otherwise an OTP is requested by mobile and email on the plan's folio. With no current
     * plan loaded, nothing is sent and proceed is enabled again.
     */
    private fun validateSwp() {
        val workFlow = getString(R.string.swp_edit)
        if (!viewModel.validateWorkFlow(workFlow)) return navigateSwpEdit()
        viewModel.currentSwp?.let {
            binding.ilLoader.root.visibility = View.VISIBLE
            viewModel.getUserOtp(
                MFOtpRequest(
                    FIOtpType.MobileAndEmail,
                    it.folio,
                    FIOtpIDType.Folio,
                    getString(R.string.swp_edit)
                )
            )
        } ?: run {
            binding.tvProceed.enable()
        }
    }

    /**
     * Called by the OTP sheet; passes its reference id into swpEdit, which builds and sends the
     * edit request.
     */
    override fun verifyOtp(result: Boolean, verifyReferenceId: String) {
        swpEdit(verifyReferenceId)
    }
}
