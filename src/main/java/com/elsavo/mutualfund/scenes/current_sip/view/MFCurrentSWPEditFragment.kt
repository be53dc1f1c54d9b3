/*
 * Screen for changing a running SWP's amount, total instalments and date before moving to the
 * confirm screen. The view model holds all working state: currentSwp from the arguments, the
 * change values seeded from it, and the invested scheme and scheme details. Those last two are
 * read from cache or fetched and delivered through LiveData observers. Each delivery runs
 * initializeSWP again, which binds the amount view once both a scheme and an invested scheme are
 * known. getSwpFrequency picks the scheme's frequency rules that match the plan, and those rules
 * bound the amount, the instalments and the offered dates; Proceed validates the instalment count
 * and navigates with the collected values.
 */
package com.elsavo.mutualfund.scenes.current_sip.view

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.text.HtmlCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.fiadvisor.R
import com.elsavo.databinding.FragmentCurrentSwpEditBinding
import com.elsavo.equity.scenes.common.safeNavigate
import com.elsavo.equity.scenes.common.setOnClickWithDebounce
import com.elsavo.equity.utils.Utils
import com.elsavo.mutualfund.scenes.CallbackForLottieAnimationPadding
import com.elsavo.mutualfund.scenes.current_sip.viewmodel.MFCurrentSWPViewModel
import com.elsavo.mutualfund.scenes.investment.view.MFDateSelectionBottomSheet
import com.elsavo.mutualfund.services.model.MFCurrentSWPScheme
import com.elsavo.mutualfund.services.model.MFInvestedScheme
import com.elsavo.mutualfund.services.model.MFScheme
import com.elsavo.mutualfund.services.model.SWPFrequencies
import com.elsavo.mutualfund.services.model.enumeration.FINetworkLoadingStatus
import com.elsavo.mutualfund.utils.KeyEventEditText
import com.elsavo.mutualfund.utils.MFAnalytics
import com.elsavo.mutualfund.utils.MFUtils
import com.elsavo.mutualfund.utils.getColorFromAttr
import com.elsavo.scenes.gone
import com.elsavo.scenes.visible
import com.elsavo.utils.CrashlyticsUtils

/**
 * Changes a running SWP: its amount, instalments and date start from the plan's own values and are
 * checked against the scheme's SWP frequency and the holding, then handed to the confirm screen.
 */
class MFCurrentSWPEditFragment : Fragment() {

    private var callbackForLottieAnimationPadding: CallbackForLottieAnimationPadding? = null

    private val TAG: String = MFCurrentSWPEditFragment::class.java.simpleName
    private val viewModel: MFCurrentSWPViewModel by viewModels()
    private lateinit var binding: FragmentCurrentSwpEditBinding

    /**
     * The callback stays null when the host does not implement CallbackForLottieAnimationPadding,
     * and every use of it is then skipped.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is CallbackForLottieAnimationPadding) {
            callbackForLottieAnimationPadding = context as CallbackForLottieAnimationPadding?
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = FragmentCurrentSwpEditBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        MFAnalytics.trackScreen(requireActivity(), TAG)
        // currentSwp is set first; every later step returns early while it is null.
        getArgumentsFromBundle()
        setOnclickListener()
        getInvestedScheme()
        initializeSWP()
        observeLiveData()
        hideSwpEdit()
        setHoldingProfile()

        // Tied to viewLifecycleOwner, so the back handler is removed with the view; it notifies
        // the host before popping.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner, object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    callbackForLottieAnimationPadding?.onFragmentLoaded(10)
                    findNavController().popBackStack()
                }
            })
        callbackForLottieAnimationPadding?.onFragmentLoaded(280)
    }

    private fun getArgumentsFromBundle() {
        // Without a currentSWP argument nothing is set, and every later step does nothing.
        this.arguments?.getParcelable<MFCurrentSWPScheme>("currentSWP")?.let { currentSwp ->
            viewModel.currentSwp = currentSwp
            // The plan's own values are the starting point of the change.
            viewModel.changeAmount = currentSwp.amount
            viewModel.changeInstallment = currentSwp.numberOfInstallments
            // A dayOrDate that is not a number leaves changeSWPDate null, so no date is shown and
            // swpEdit does not navigate.
            viewModel.changeSWPDate = currentSwp.dayOrDate.toIntOrNull()
            // The field starts at the plan's total; swpEdit reads changeInstallment back from it.
            binding.installmentEdit.editTotalInstallments.setText(currentSwp.numberOfInstallments.toString())
        }
    }

    private fun getAssociated(holdingProfileName: String?): String {
        // Builds HTML with theme colours: the label and investment text in the secondary colour,
        // the holding name in the holding-profile colour and the goal name in its own colour;
        // setHoldingProfile renders it.
        return "<font color=" + context?.getColorFromAttr(R.attr.mfSecondaryTextColour) + ">" + getString(
            R.string.systematic_withdrawal_of
        ) + "</font> <font color=" + context?.getColorFromAttr(R.attr.mfHoldingProfile) + ">" + holdingProfileName + "</font> <font color=" + context?.getColorFromAttr(
            R.attr.mfSecondaryTextColour
        ) + ">" + requireContext().getString(R.string.mf_swp_investment) + "</font>" + "<font color=" + context?.getColorFromAttr(
            R.attr.redeemSelectedTextView
        ) + "> " + viewModel.currentSwp?.goalName + " </font>"
    }

    /**
     * Uses the cached invested scheme first; what is missing (the scheme's details, the holding) is
     * fetched and arrives through the observers in observeLiveData.
     */
    private fun getInvestedScheme() {
        viewModel.apply {
            currentSwp?.also { swpDetail ->
                investedScheme = getInvestedSchemesByHoldingProfileID(swpDetail.schemeCode, selectedHoldingProfileId)
                // Three cases. A cached scheme with details sets frequency and fetches nothing. A
                // cached scheme without details fetches only the details. No cached scheme fetches
                // both.
                if (investedScheme?.scheme != null) {
                    frequency = getSwpFrequency(investedScheme?.scheme!!).frequency
                } else {
                    fetchSchemeDetailAPI(listOf(swpDetail.schemeCode))
                }
                if (investedScheme == null) {
                    fetchInvestedSchemesFromRepo(swpDetail.schemeCode)
                }
            }
        }
    }

    /**
     * Hides the warning icon and the instruction text; nothing in this screen shows them again.
     */
    private fun hideSwpEdit() {
        binding.warningIcon.gone()
        binding.stpInstruction.gone()
    }

    private fun initializeSWP() {
        // Runs from onViewCreated and again after each observer delivery, so repeated calls must
        // be harmless; each run binds the texts again.
        viewModel.currentSwp?.let { currentSwp ->
            MFUtils.loadLogo(
                binding.ivSchemeLogo, "https://assets.example/amc_logo/", currentSwp.amcCode
            )
            binding.tvSchemeName.text = currentSwp.schemeName
            binding.tvFrequency.text = getString(R.string.mf_frequency)
            binding.tvNoOfInstallment.text = getString(R.string.mf_sip_installment)
            binding.tvSipAmount.text = getString(R.string.mf_monthly_amount)
            viewModel.apply {
                // The amount view is set up only when scheme details and an invested scheme are
                // both known; until then it stays unbound.
                swpScheme()?.let { scheme ->
                    investedScheme?.let { setSchemeAmount(scheme, it) }
                }
                binding.installmentEdit.editTotalInstallments.setOnKeyboardHidden(object :
                    KeyEventEditText.OnKeyboardHidden {
                    override fun onKeyboardHidden() {
                        val installment =
                            binding.installmentEdit.editTotalInstallments.text.toString().toIntOrNull()
                        // With 4 paid, an entry of 3, 0 or blank becomes 5, and a snackbar names
                        // the frequency minimum, but only when scheme details are known.
                        // changeInstallment is not updated here; swpEdit reads the field.
                        val paidInstallments = currentSwp.paidInstallments
                        // The new total must exceed the instalments already paid; otherwise it is
                        // reset to one more than paid.
                        if (installment == null || installment <= 0 || installment <= paidInstallments) {
                            binding.installmentEdit.editTotalInstallments.setText((paidInstallments + 1).toString())
                            swpScheme()?.let { scheme ->
                                MFUtils.showSnackBar(
                                    requireContext(), binding.swpEditContainer, getString(
                                        R.string.mf_stp_minimum_installment, getSwpFrequency(scheme).minimum
                                    )
                                )
                            }
                        }
                        binding.installmentEdit.editTotalInstallments.clearFocus()
                    }
                })
            }
        }
    }

    /**
     * The invested scheme's details, or the fetched ones when the holding carries none.
     */
    private fun swpScheme(): MFScheme? = viewModel.investedScheme?.scheme ?: viewModel.scheme

    /**
     * Binds the amount, frequency and date to the plan's values. Amounts above the holding's
     * currentAmount are refused and the last accepted changeAmount is restored.
     */
    private fun setSchemeAmount(scheme: MFScheme, investedScheme: MFInvestedScheme) {
        binding.viewSchemeAmount.apply {
            viewModel.frequency = getSwpFrequency(scheme).frequency
            // The frequency set here is the one showDateBottomSheet checks.
            binding.tvFrequencyValue.text = MFUtils.capitalizeWord(viewModel.frequency)
            multiples = getSwpFrequency(scheme).amounts.multiples
            // With no currentAmount, no maximum is set, and the callback below ignores every
            // value, so changeAmount keeps the plan's amount.
            investedScheme.currentAmount?.let {
                maxAmount = it.toDouble()
            }
            minAmount = getSwpFrequency(scheme).amounts.minimumAmount
            setAmount(viewModel.changeAmount.toDouble())
            setCallback { value: Double ->
                investedScheme.currentAmount?.let {
                    val maxAmount = it.toDouble()
                    // With a currentAmount of 5000, 6000 is refused, and 3000.75 is stored as 3000
                    // because toInt drops the fraction.
                    if (value > maxAmount) {
                        // Amount above the holding value: reset and show the max-amount error
                        binding.viewSchemeAmount.post {
                            this@apply.setAmount(viewModel.changeAmount.toDouble())
                            this@apply.showError(
                                this@apply.getRupeeFormattedString(maxAmount, R.string.mf_error_max_amount)
                            )
                        }
                    } else {
                        viewModel.changeAmount = value.toInt()
                    }
                }
            }
            // The date row is shown only for monthly frequency.
            if (getSwpFrequency(scheme).frequency == "monthly") {
                binding.tvSwpDate.visible()
                binding.tvSwpDateValue.visible()
                binding.tvSwpDate.text = getString(R.string.swp_date)
                viewModel.changeSWPDate?.let {
                    binding.tvSwpDateValue.text = MFUtils.getSipDateText(it)
                }
            }
        }
    }

    private fun observeLiveData() {
        viewModel.apply {
            // Loading shows the loader image, Done hides it, and an error hides it and shows its
            // message.
            swpLoader.observe(viewLifecycleOwner) {
                when (it) {
                    FINetworkLoadingStatus.Loading -> binding.ilLoader.statusImage.visible()
                    FINetworkLoadingStatus.Done -> binding.ilLoader.statusImage.gone()
                    is FINetworkLoadingStatus.Error -> {
                        binding.ilLoader.statusImage.gone()
                        MFUtils.showSnackBar(requireContext(), binding.swpEditContainer, it.errorMessage)
                    }
                }
            }
            mfInvestedScheme.observe(viewLifecycleOwner) { scheme ->
                scheme?.let {
                    // Non-null deliveries replace the cached invested scheme; nulls are ignored.
                    investedScheme = it
                    initializeSWP()
                }
            }
            // Only the first returned scheme is used, as the fallback for the amount, proceed and
            // date actions.
            schemeDetail.observe(viewLifecycleOwner) { schemeList ->
                schemeList.firstOrNull()?.let { scheme ->
                    this.scheme = scheme
                    initializeSWP()
                }
            }
        }
    }

    private fun setHoldingProfile() {
        // FROM_HTML_MODE_LEGACY turns the font tags from getAssociated into coloured spans.
        binding.tvAssociated.text = HtmlCompat.fromHtml(
            getAssociated(viewModel.currentSwp?.holdingProfileName), HtmlCompat.FROM_HTML_MODE_LEGACY
        )
    }

    private fun setOnclickListener() {
        // Does nothing until scheme details are known; navigation also needs validateInstallment
        // to pass.
        binding.tvProceed.setOnClickWithDebounce {
            swpScheme()?.let {
                if (validateInstallment(it)) {
                    swpEdit()
                }
            }
        }
        binding.tvSwpDateValue.setOnClickListener {
            showDateBottomSheet()
        }
    }

    fun showDateBottomSheet() {
        viewModel.apply {
            swpScheme()?.let { scheme ->
                val swpFrequency = getSwpFrequency(scheme)
                try {
                    // Skipped while the activity is finishing or a date sheet is already added, so
                    // repeated taps open only one sheet.
                    if (!Utils.isFinished(requireActivity()) && !MFUtils.isBottomSheetAdded(
                            childFragmentManager, MFDateSelectionBottomSheet.TAG
                        )
                    ) {
                        // Offered for monthly frequency only, on the plan's date when it is one of
                        // the scheme's days (else the first).
                        val bottomSheet = if (frequency == "monthly") {
                            changeSWPDate?.let { swpDate ->
                                val defaultIndex = swpFrequency.days.indexOf(swpDate.toString()).takeIf { it != -1 } ?: 0
                                MFDateSelectionBottomSheet.newInstance(
                                    0, swpFrequency.days.size - 1, 101, defaultIndex,
                                    swpFrequency.days.map { it.toInt() }.toIntArray(), true, arrayListOf(), false
                                )
                            }
                        } else null
                        bottomSheet?.setCallback { selectedIndex ->
                            if (frequency == "monthly" && selectedIndex != -1 && selectedIndex < swpFrequency.days.size) {
                                val date = swpFrequency.days[selectedIndex].toInt()
                                binding.tvSwpDateValue.text = MFUtils.getSipDateText(date)
                                changeSWPDate = date
                            }
                        }
                        // Nothing is shown for a non-monthly frequency or when no date is set.
                        bottomSheet?.show(childFragmentManager, MFDateSelectionBottomSheet.TAG)
                    }
                } catch (e: Exception) {
                    CrashlyticsUtils.logHandledException(e)
                }
            }
        }
    }

    private fun getSwpFrequency(scheme: MFScheme): SWPFrequencies {
        val planFrequency = viewModel.currentSwp?.frequency?.value
        // Matches the plan's frequency case-insensitively, so "MONTHLY" picks the "monthly" entry;
        // with no match the last entry is used, so swpFrequencies must not be empty.
        return scheme.swpFrequencies.firstOrNull { it.frequency.equals(planFrequency, ignoreCase = true) }
            ?: scheme.swpFrequencies[scheme.swpFrequencies.size - 1]
    }

    private fun swpEdit() {
        viewModel.apply {
            currentSwp?.let { currentSwp ->
                if (!TextUtils.isEmpty(binding.installmentEdit.editTotalInstallments.text)) {
                    changeInstallment = binding.installmentEdit.editTotalInstallments.text.toString().toInt()
                }
                // Navigation happens only with a date; the arguments follow the confirm action's
                // declared order.
                changeSWPDate?.let { date ->
                    findNavController().safeNavigate(
                        MFCurrentSWPEditFragmentDirections.actionSwpToConfirm(
                            currentSwp.holdingProfileId,
                            currentSwp.swpId,
                            changeAmount,
                            changeInstallment,
                            date,
                            changeDay,
                            currentSwp,
                            currentSwp.amcCode,
                            currentSwp.frequency.value,
                            currentSwp.schemeName
                        )
                    )
                }
            }
        }
    }

    /**
     * True only for a count at or above the frequency's minimum and above the paid installments;
     * otherwise a snackbar tells why.
     */
    private fun validateInstallment(scheme: MFScheme): Boolean {
        // With a minimum of 6 and 4 paid, 5 fails the minimum check and 6 passes; with a minimum
        // of 2 and 4 paid, 4 fails the paid check and 5 passes.
        try {
            if (binding.installmentEdit.editTotalInstallments.text.toString().isEmpty()) MFUtils.showSnackBar(
                requireContext(), binding.root, getString(R.string.mf_enter_instalments)
            )
            else if (binding.installmentEdit.editTotalInstallments.text.toString()
                    .toInt() < getSwpFrequency(scheme).minimum || binding.installmentEdit.editTotalInstallments.text.toString()
                    .toInt() <= (viewModel.currentSwp?.paidInstallments ?: 0)
            ) MFUtils.showSnackBar(
                requireContext(), binding.root, getString(
                    R.string.mf_stp_minimum_installment, getSwpFrequency(scheme).minimum
                )
            )
            else {
                return true
            }
        } catch (e: Exception) {
            // Non-numeric text makes toInt throw; the exception is logged here, and false is
            // returned without a snackbar.
            CrashlyticsUtils.logHandledException(e)
        }
        return false
    }
}
