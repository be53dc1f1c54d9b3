/*
 * Lets the user edit an existing systematic withdrawal plan by showing its scheme, amount,
 * installment count and, for monthly plans, the withdrawal date, then checking the input and
 * moving to a confirmation destination. onViewCreated runs the setup in a fixed order. Arguments
 * go into the shared view model, scheme data is looked up from holdings or requested from the
 * network, the views are filled, and then observers are attached. Most values flow through view
 * model fields such as currentSwp, investedScheme, scheme, changeAmount, changeInstallment and
 * changeSWPDate, which listeners and observers both read and write. When data arrives later
 * through LiveData, the same amount and date setup runs again.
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
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import com.fiadvisor.R
import com.elsavo.databinding.FragmentCurrentSwpEditBinding
import com.elsavo.equity.scenes.common.ifNotNull
import com.elsavo.equity.scenes.common.safeNavigate
import com.elsavo.equity.scenes.common.setOnClickWithDebounce
import com.elsavo.equity.utils.Utils
import com.elsavo.mutualfund.scenes.CallbackForLottieAnimationPadding
import com.elsavo.mutualfund.scenes.current_sip.viewmodel.MFCurrentCreateSWPViewModel
import com.elsavo.mutualfund.scenes.investment.view.MFDateSelectionBottomSheet
import com.elsavo.mutualfund.services.model.MFCurrentSWPScheme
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

class MFSWPCreateFragment : Fragment() {

    /**
     * Set only when the hosting context implements the interface, otherwise null. It is told 280
     * once the view is set up and 10 when back is pressed.
     */
    private var callbackForLottieAnimationPadding: CallbackForLottieAnimationPadding? = null

    private val TAG: String = MFSWPCreateFragment::class.java.simpleName
    /**
     * Scoped to the include_in_swp navigation graph, so every destination in that graph that asks
     * for this type gets the same instance and the same edited values.
     */
    private val viewModel: MFCurrentCreateSWPViewModel by navGraphViewModels<MFCurrentCreateSWPViewModel>(R.id.include_in_swp)
    /**
     * Assigned in onCreateView. Any access before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentCurrentSwpEditBinding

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
        return binding.root;
    }

    /**
     * The order matters. getArgumentsFromBundle must run before getInvestedScheme and
     * initializeSWP because both read viewModel.currentSwp. observeLiveData comes after the first
     * fill, so that data arriving later repeats the setup.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        MFAnalytics.trackScreen(requireActivity(), TAG)
        getArgumentsFromBundle()
        setOnclickListener()
        getInvestedScheme()
        initializeSWP()
        observeLiveData()
        hideSwpEdit()
        setHoldingProfile()

        // Observes a "refresh" flag on this entry's SavedStateHandle. When a later destination
        // sets it to true, the flag is copied to the previous entry and this screen pops, so the
        // refresh request travels back one level at a time.
        val backStackEntry = findNavController().currentBackStackEntry
        backStackEntry?.savedStateHandle?.getLiveData<Boolean>("refresh")?.observe(
            viewLifecycleOwner
        ) { refresh ->
            if (refresh) {
                findNavController().previousBackStackEntry?.savedStateHandle?.set(
                    "refresh", true
                )
                findNavController().popBackStack()
            }
        }

        // Registered against the view lifecycle, so it is removed with the view. While it is
        // active it replaces the default back handling with a pop that first notifies the host.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner, object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    callbackForLottieAnimationPadding?.onFragmentLoaded(10)
                    findNavController().popBackStack()
                }
            })
        callbackForLottieAnimationPadding?.onFragmentLoaded(280)
    }

    /**
     * With no arguments, nothing is set and currentSwp keeps whatever the shared view model
     * already held. Otherwise the plan and the installment count from the navigation arguments
     * prefill the view model and the edit field.
     */
    private fun getArgumentsFromBundle() {
        this.arguments?.let { bundle ->
            val safeArgs = MFSWPCreateFragmentArgs.fromBundle(bundle);
            viewModel.apply {
                currentSwp = safeArgs.currentSWP
            }
            binding.installmentEdit.editTotalInstallments.setText(safeArgs.installment.toString())
        }
    }

    /**
     * Builds an HTML string of four font-coloured spans: the withdrawal label, the holding profile
     * name, the investment label and the plan's goal name. The colours come from theme attributes.
     * setHoldingProfile renders the result.
     */
    private fun getAssociated(holdingProfileName: String): String {
        return "<font color=" + context?.getColorFromAttr(R.attr.mfSecondaryTextColour) + ">" + getString(
            R.string.systematic_withdrawal_of
        ) + "</font> <font color=" + context?.getColorFromAttr(R.attr.mfHoldingProfile) + ">" + holdingProfileName + "</font> <font color=" + context?.getColorFromAttr(
            R.attr.mfSecondaryTextColour
        ) + ">" + requireContext().getString(R.string.mf_swp_investment) + "</font>" + "<font color=" + context?.getColorFromAttr(
            R.attr.redeemSelectedTextView
        ) + "> " + viewModel.currentSwp?.goalName + " </font>"
    }

    /**
     * Looks up the holding for the plan's scheme code. If the holding has scheme details, the
     * frequency is taken from them directly. Otherwise scheme details are requested and arrive
     * later through schemeDetail. If there is no holding at all, it is also fetched by scheme code
     * and folio and arrives through mfInvestedScheme, so both requests can be in flight at once.
     */
    private fun getInvestedScheme() {
        viewModel.apply {
            currentSwp?.also { swpDetail ->
                investedScheme = getInvestedSchemesByHoldingProfileID(swpDetail.schemeCode)
                if (investedScheme?.scheme != null) {
                    // The !! relies on the null check just above.
                    frequency = getSwpFrequency(investedScheme?.scheme!!).frequency
                } else {
                    fetchSchemeDetailAPI(listOf(swpDetail.schemeCode))
                }
                if (investedScheme == null) {
                    fetchInvestedSchemesFromRepo(swpDetail.schemeCode,swpDetail.folio)
                }
            }
        }
    }

    private fun hideSwpEdit() {
        binding.warningIcon.gone()
        binding.stpInstruction.gone()
    }

    /**
     * Does nothing when currentSwp is null. The amount widget and the date row are configured only
     * when both the holding and its scheme are known. The labels and the installment listener are
     * always set. The mfInvestedScheme observer runs this again, which re-applies the whole setup.
     */
    private fun initializeSWP() {
        viewModel.currentSwp?.let { currentSwp ->
            MFUtils.loadLogo(
                binding.ivSchemeLogo, "https://assets.example/amc_logo/", currentSwp.amcCode
            )
            binding.tvSchemeName.text = currentSwp.schemeName
            binding.tvFrequency.text = getString(R.string.mf_frequency)
            binding.tvNoOfInstallment.text = getString(R.string.mf_sip_installment)
            binding.tvSipAmount.text = getString(R.string.mf_monthly_amount)
            viewModel.apply {
                investedScheme?.let { investedScheme ->
                    investedScheme.scheme?.let { scheme ->
                        binding.apply {
                            // Amount widget setup. Step size and minimum come from the last
                            // frequency entry, and the maximum is the holding's currentAmount. The
                            // shown amount and changeAmount are reset to the minimum, so any
                            // earlier edit is overwritten every time this block runs.
                            viewSchemeAmount.apply {
                                frequency = getSwpFrequency(scheme).frequency
                                binding.tvFrequencyValue.text = MFUtils.capitalizeWord(frequency)
                                multiples = getSwpFrequency(scheme).amounts.multiples
                                setAmount(getSwpFrequency(scheme).amounts.minimumAmount)
                                // toInt truncates, for example a minimum of 500.75 becomes 500.
                                changeAmount = getSwpFrequency(scheme).amounts.minimumAmount.toInt()
                                investedScheme.currentAmount?.let {
                                    maxAmount = it.toDouble()
                                }
                                minAmount = getSwpFrequency(scheme).amounts.minimumAmount
                                // Called with each amount the user enters. A value above the
                                // holding's currentAmount is rejected. Example: currentAmount
                                // 10000 and last accepted 1000, the user enters 12000, and the
                                // widget goes back to 1000 with the error showing 10000. When
                                // currentAmount is null the value is ignored and changeAmount
                                // keeps its old value.
                                setCallback { value: Double ->
                                    var maxAmount = 0.0
                                    investedScheme.currentAmount?.let {
                                        maxAmount = it.toDouble()
                                        if (this@MFSWPCreateFragment.viewModel.investedScheme != null && value > maxAmount) {
                                            // Amount above the holding value: reset and show the max-amount error
                                            binding.viewSchemeAmount.post {
                                                this@apply.setAmount(this@MFSWPCreateFragment.viewModel.changeAmount.toDouble())
                                                val string = this@apply.getRupeeFormattedString(
                                                    maxAmount, R.string.mf_error_max_amount
                                                )
                                                if (string != null) {
                                                    this@apply.showError(string)
                                                }
                                            }
                                        } else {
                                            // Only accepted values reach changeAmount, and that
                                            // field is what the reset above falls back to.
                                            changeAmount = value.toInt()
                                        }
                                    }
                                }

                                // The date row is shown only for monthly plans. A dayOrDate that
                                // does not parse as an integer leaves changeSWPDate and the date
                                // text unchanged.
                                if (getSwpFrequency(scheme).frequency == "monthly") {
                                    binding.tvSipAmount.text = getString(R.string.mf_monthly_amount)
                                    binding.tvSwpDate.visible()
                                    binding.tvSwpDateValue.visible()
                                    val swpDate = currentSwp.dayOrDate.toIntOrNull()
                                    binding.tvSwpDate.text = getString(R.string.swp_date)
                                    swpDate?.let {
                                        viewModel.changeSWPDate = swpDate
                                        binding.tvSwpDateValue.text = MFUtils.getSipDateText(it)
                                    }
                                }
                            }
                        }
                    }
                }
                // Seeds changeInstallment with the plan's current count, so swpEdit sends it
                // unchanged if the field is left empty.
                this.apply {
                    currentSwp?.let {
                        changeInstallment = it.numberOfInstallments
                    }
                }
                // When the keyboard closes, a count that is not a number, is zero or less, or is
                // not above paidInstallments is replaced with paidInstallments + 1. Example: with
                // 3 paid, typing 2 turns the field into 4. This check does not enforce the
                // frequency minimum; validateInstallment does that on proceed. The snackbar
                // appears only when the holding's scheme is known.
                binding.installmentEdit.editTotalInstallments.setOnKeyboardHidden(object :
                    KeyEventEditText.OnKeyboardHidden {
                    override fun onKeyboardHidden() {
                        val installment =
                            binding.installmentEdit.editTotalInstallments.text.toString().toIntOrNull()
                        val paidInstallments = currentSwp.paidInstallments
                        if (installment == null || installment <= 0 || installment <= paidInstallments) {
                            binding.installmentEdit.editTotalInstallments.setText((paidInstallments + 1).toString())
                            investedScheme?.let { investedScheme ->
                                investedScheme.scheme?.let { scheme ->
                                    MFUtils.showSnackBar(
                                        requireContext(), binding.swpEditContainer, getString(
                                            R.string.mf_stp_minimum_installment, getSwpFrequency(
                                                scheme
                                            ).minimum
                                        )
                                    )
                                }
                            }

                        }
                        binding.installmentEdit.editTotalInstallments.clearFocus()
                    }

                })
            }
        }
    }

    /**
     * Connects loading state to the loader image, and shows network errors as a snackbar.
     */
    private fun observeLiveData() {
        viewModel.apply {
            isLoading().observe(
                viewLifecycleOwner,
            ) {
                when (it) {
                    FINetworkLoadingStatus.Loading -> {
                        binding.ilLoader.statusImage.visible()
                    }

                    FINetworkLoadingStatus.Done -> {
                        binding.ilLoader.statusImage.gone()
                    }

                    is FINetworkLoadingStatus.Error -> {
                        binding.ilLoader.statusImage.gone()
                        MFUtils.showSnackBar(
                            requireContext(), binding.swpEditContainer, it.errorMessage
                        )
                    }
                }
            }
            // A holding loaded from the repository is stored, and the screen is filled again so
            // the amount widget gets its limits.
            mfInvestedScheme.observe(viewLifecycleOwner) { scheme ->
                scheme?.let {
                    investedScheme = it
                    initializeSWP()
                }
            }
            // Only the first scheme in the list is used, and an empty list is ignored. The scheme
            // is always stored so that proceed and the date picker can fall back to it. The widget
            // setup below repeats initializeSWP's amount and date logic, and it runs only when
            // both the holding and the plan are known.
            schemeDetail.observe(viewLifecycleOwner) { schemeList ->
                schemeList.firstOrNull()?.let { scheme ->
                    this.scheme = scheme
                    ifNotNull(investedScheme, currentSwp) { investedScheme, currentSwp ->
                        binding.apply {
                            viewSchemeAmount.apply {
                                frequency = getSwpFrequency(scheme).frequency
                                binding.tvFrequencyValue.text = MFUtils.capitalizeWord(frequency)
                                multiples = getSwpFrequency(scheme).amounts.multiples
                                setAmount(getSwpFrequency(scheme).amounts.minimumAmount)
                                changeAmount = getSwpFrequency(scheme).amounts.minimumAmount.toInt()
                                investedScheme.currentAmount?.let {
                                    maxAmount = it.toDouble()
                                }
                                minAmount = getSwpFrequency(scheme).amounts.minimumAmount
                                setCallback { value: Double ->
                                    var maxAmount = 0.0
                                    // Same rule as in initializeSWP: values above the holding's
                                    // currentAmount are rolled back to the last accepted amount.
                                    investedScheme.currentAmount?.let {
                                        maxAmount = it.toDouble()
                                        if (this@MFSWPCreateFragment.viewModel.investedScheme != null && value > maxAmount) {
                                            // Amount above the holding value: reset and show the max-amount error
                                            binding.viewSchemeAmount.post {
                                                this@apply.setAmount(this@MFSWPCreateFragment.viewModel.changeAmount.toDouble())
                                                val string = this@apply.getRupeeFormattedString(
                                                    maxAmount, R.string.mf_error_max_amount
                                                )
                                                if (string != null) {
                                                    this@apply.showError(string)
                                                }
                                            }
                                        } else {
                                            changeAmount = value.toInt()
                                        }
                                    }

                                }
                                // Same monthly-only date row as in initializeSWP, here driven by
                                // the scheme from the network.
                                if (getSwpFrequency(scheme).frequency == "monthly") {
                                    binding.tvSipAmount.text = getString(R.string.mf_monthly_amount)
                                    binding.tvSwpDate.visible()
                                    binding.tvSwpDateValue.visible()
                                    val swpDate = currentSwp.dayOrDate.toIntOrNull()
                                    binding.tvSwpDate.text = getString(R.string.swp_date)
                                    swpDate?.let {
                                        changeSWPDate = swpDate
                                        binding.tvSwpDateValue.text = MFUtils.getSipDateText(it)
                                    }
                                }

                            }
                        }

                    }
                }

            }
        }
    }

    /**
     * Passes every edited value as a navigation argument to the confirmation destination, in the
     * order that actionSwpToConfirm declares.
     */
    private fun redirectToConfirm(
        profileId: String,
        swpId: String,
        changeAmount: Int,
        changeInstallment: Int,
        changeSWPDate: Int,
        changeDay: String,
        currentSwp: MFCurrentSWPScheme,
        amcCode: String,
        frequency: String,
        schemeName: String
    ) {
        findNavController().safeNavigate(MFSWPCreateFragmentDirections.actionSwpToConfirm(
                profileId,
                swpId,
                changeAmount,
                changeInstallment,
                changeSWPDate,
                changeDay,
                currentSwp,
                amcCode,
                frequency,
                schemeName
            )
        )
    }

    /**
     * Uses legacy HTML mode so that the font colour spans from getAssociated are applied.
     */
    private fun setHoldingProfile() {

        binding.tvAssociated.text = HtmlCompat.fromHtml(
            getAssociated(
                viewModel.selectedHoldingProfileName
            ), HtmlCompat.FROM_HTML_MODE_LEGACY
        )

    }

    /**
     * The debounced proceed button prefers the holding's scheme and falls back to the scheme from
     * the network. If neither is known, a tap does nothing.
     */
    private fun setOnclickListener() {
        binding.tvProceed.setOnClickWithDebounce {
            viewModel.investedScheme?.scheme?.let { investedScheme ->
                if (validateInstallment(investedScheme)) {
                    swpEdit()
                }
            } ?: viewModel.scheme?.let {
                if (validateInstallment(it)) {
                    swpEdit()
                }
            }
        }
        // Tapping the date text opens the monthly date picker.
        binding.tvSwpDateValue.setOnClickListener {
            showDateBottomSheet()
        }
    }

    /**
     * Two matching branches: one uses the holding's scheme, and the other, after ?:, uses the
     * scheme from the network when the holding has none. A sheet is built only for a monthly
     * frequency with a known changeSWPDate. It is shown only if the activity is not finishing and
     * no sheet with the same tag is attached, so repeated taps do not stack sheets. Exceptions are
     * logged, not rethrown.
     */
    fun showDateBottomSheet() {
        viewModel.apply {
            investedScheme?.scheme?.let { scheme ->
                val swpFrequency = scheme.swpFrequencies[scheme.swpFrequencies.size - 1]
                try {
                    if (!Utils.isFinished(requireActivity())) {
                        if (!MFUtils.isBottomSheetAdded(
                                childFragmentManager, MFDateSelectionBottomSheet.TAG
                            )
                        ) {
                            val bottomSheet = if (frequency == "monthly") {
                                changeSWPDate?.toInt()?.let { sipDate ->
                                    changeSWPDate = sipDate
                                    // Preselects the current date. Example: with days
                                    // ["1","5","10"] and date 10, the index is 2. A date that is
                                    // not in the list starts at index 0.
                                    val defaultIndex = swpFrequency.days.indexOf(sipDate.toString()).takeIf { it != -1 } ?: 0
                                    MFDateSelectionBottomSheet.newInstance(
                                        0, swpFrequency.days.size - 1, 101, defaultIndex,
                                        swpFrequency.days.map { it.toInt() }.toIntArray(), true, arrayListOf(), false
                                    )
                                }
                            } else null
                            // Indexes of -1 or past the end of the list are ignored. A valid pick
                            // updates both the text and changeSWPDate.
                            bottomSheet?.setCallback { selectedIndex ->
                                if (frequency == "monthly" && selectedIndex != -1 && selectedIndex < swpFrequency.days.size) {
                                    val date = swpFrequency.days[selectedIndex].toInt()
                                    binding.tvSwpDateValue.text = MFUtils.getSipDateText(date)
                                    changeSWPDate = date
                                }
                            }
                            bottomSheet?.show(childFragmentManager, MFDateSelectionBottomSheet.TAG)
                        }
                    }
                } catch (e: Exception) {
                    CrashlyticsUtils.logHandledException(e)
                }
            } ?: scheme?.let { scheme ->
                val swpFrequency = scheme.swpFrequencies[scheme.swpFrequencies.size - 1]
                try {
                    if (!Utils.isFinished(requireActivity())) {
                        if (!MFUtils.isBottomSheetAdded(
                                childFragmentManager, MFDateSelectionBottomSheet.TAG
                            )
                        ) {
                            val bottomSheet = if (frequency == "monthly") {
                                changeSWPDate?.toInt()?.let { sipDate ->
                                    changeSWPDate = sipDate
                                    val defaultIndex = swpFrequency.days.indexOf(sipDate.toString()).takeIf { it != -1 } ?: 0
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
                            bottomSheet?.show(childFragmentManager, MFDateSelectionBottomSheet.TAG)
                        }
                    }
                } catch (e: Exception) {
                    CrashlyticsUtils.logHandledException(e)
                }
            }
        }
    }

    /**
     * Always uses the last frequency entry. Callers need a non-empty swpFrequencies list, or
     * indexing throws IndexOutOfBoundsException.
     */
    private fun getSwpFrequency(scheme: MFScheme): SWPFrequencies {
        return scheme.swpFrequencies[scheme.swpFrequencies.size - 1]
    }

    /**
     * Reads the installment field into changeInstallment and navigates to confirmation. Nothing
     * happens unless currentSwp, selectedHoldingProfileId and changeSWPDate are all non-null.
     */
    private fun swpEdit() {
        viewModel.apply {
            // This local binding shadows the fragment's binding and refers only to the installment
            // sub-layout.
            val binding = binding.installmentEdit
            currentSwp?.apply {
                if (!TextUtils.isEmpty(binding.editTotalInstallments.text)) {
                    // toInt is reached only after validateInstallment has accepted the same text.
                    changeInstallment = binding.editTotalInstallments.text.toString().toInt()
                }
                selectedHoldingProfileId?.let { id ->
                    changeSWPDate?.let { date ->
                        redirectToConfirm(
                            id,
                            swpId,
                            changeAmount,
                            changeInstallment,
                            date,
                            changeDay,
                            currentSwp = this,
                            this.amcCode,
                            frequency.value,
                            this.schemeName
                        )
                    }
                }
            }
        }
    }

    /**
     * Returns true only for a parsed count at or above the frequency minimum and above the paid
     * installments, e.g. minimum 6
     * rejects 4. Empty input shows a snackbar, and unparsable input is logged. Both return false.
     */
    private fun validateInstallment(scheme: MFScheme): Boolean {
        // toInt throws NumberFormatException for non-digit or overflowing text. That exception
        // lands in the catch block and gives false.
        try {
            if (binding.installmentEdit.editTotalInstallments.text.toString().isEmpty()) MFUtils.showSnackBar(
                requireContext(), binding.root, getString(R.string.mf_enter_instalments)
            )
            else if (binding.installmentEdit.editTotalInstallments.text.toString()
                    .toInt() < getSwpFrequency(scheme).minimum || binding.installmentEdit.editTotalInstallments.text.toString()
                    .toInt() <= (viewModel.currentSwp?.paidInstallments ?: 0)
            ) MFUtils.showSnackBar(
                requireContext(), binding.root, getString(
                    R.string.mf_stp_minimum_installment, getSwpFrequency(
                        scheme
                    ).minimum
                )
            )
            else {
                return true
            }
        } catch (e: Exception) {
            CrashlyticsUtils.logHandledException(e)
        }
        // Every path except the accepted one reaches this line.
        return false
    }
}
