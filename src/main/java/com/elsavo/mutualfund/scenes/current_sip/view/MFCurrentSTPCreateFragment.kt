/*
 * Drives a form for setting up or changing a systematic transfer between two mutual fund schemes,
 * in a Create mode or an Edit mode chosen from the navigation arguments. On first view creation it
 * clears the activity-scoped view model, wires the click handlers and copies the arguments into
 * viewModel.stpArgs. It then fills the source and target scheme cards, the available amount and
 * units, the instalment count and the holding-profile line for the chosen mode. The form's working
 * values (frequency, day or date, amount, instalments, dividend option, schemes) live in
 * viewModel.stp, which this fragment reads and writes. Most reactions arrive as events on the view
 * model's LiveData: choosing a frequency resets the day or date, minimum amount, instalments and
 * multiples, and Proceed checks the amount against the field's limits and the frequency's multiple
 * before handing over to viewModel.validateStp.
 */
package com.elsavo.mutualfund.scenes.current_sip.view

import com.elsavo.mutualfund.services.model.enumeration.FINetworkLoadingStatus
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.text.HtmlCompat
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.fiadvisor.R
import com.elsavo.MyApplication
import com.elsavo.databinding.FragmentCurrentStpEditBinding
import com.elsavo.equity.scenes.common.ifNotNull
import com.elsavo.equity.scenes.common.removeCompoundDrawable
import com.elsavo.equity.scenes.common.safeNavigate
import com.elsavo.equity.scenes.common.setDropDownDrawableRight
import com.elsavo.equity.scenes.common.setOnClickWithDebounce
import com.elsavo.mutualfund.scenes.CallbackForLottieAnimationPadding
import com.elsavo.mutualfund.scenes.MFBaseFragment
import com.elsavo.mutualfund.scenes.bottom_sheet.MFStringNumberPicker
import com.elsavo.mutualfund.scenes.current_sip.viewmodel.MFCurrentSTPCreateViewModel
import com.elsavo.mutualfund.scenes.investment.view.MFDateSelectionBottomSheet
import com.elsavo.mutualfund.services.model.MFCurrentSTPScheme
import com.elsavo.mutualfund.services.model.MFInvestedScheme
import com.elsavo.mutualfund.services.model.MFScheme
import com.elsavo.mutualfund.services.model.enumeration.MFDay
import com.elsavo.mutualfund.services.model.enumeration.MFDividendOption
import com.elsavo.mutualfund.services.model.enumeration.MFHomeEntry
import com.elsavo.mutualfund.services.model.enumeration.MFSTPFrequency
import com.elsavo.mutualfund.services.model.enumeration.MFSTPMode
import com.elsavo.mutualfund.utils.KeyEventEditText
import com.elsavo.mutualfund.utils.MFAnalytics
import com.elsavo.mutualfund.utils.MFUtils
import com.elsavo.mutualfund.utils.getColorFromAttr
import com.elsavo.scenes.gone
import com.elsavo.scenes.visible
import com.elsavo.utils.CrashlyticsUtils
import com.elsavo.utils.Utils
import com.elsavo.utils.margin

@StabilityInferred(parameters = 0)
class MFCurrentSTPCreateFragment : MFBaseFragment() {

    /**
     * Set in onAttach only when the host activity implements the interface; while it is null, the
     * calls in onPause and onResume are skipped.
     */
    private var callbackForLottieAnimationPadding: CallbackForLottieAnimationPadding? = null

    /**
     * Scoped to the activity, so the same instance (and its stp and stpArgs) is kept while the
     * user goes to the scheme list and back. This is why onViewCreated clears it before reading
     * arguments.
     */
    internal val viewModel: MFCurrentSTPCreateViewModel by activityViewModels()

    /**
     * Assigned in onCreateView from whatever getPersistentView returns, so every method that
     * touches the views must run after that call.
     */
    internal lateinit var binding: FragmentCurrentStpEditBinding

    /**
     * Filled only when both a folio and a current STP scheme came in the arguments; otherwise it
     * stays null.
     */
    private var investedScheme: MFInvestedScheme? = null

    /**
     * Used as the fragment-manager tag for the dividend and day/date sheets, so the
     * isBottomSheetAdded checks with this tag keep a second such sheet from being opened over one
     * already shown. The frequency sheet uses MFStringNumberPicker.TAG instead.
     */
    private val TAG: String by lazy {
        MFCurrentSTPCreateFragment::class.java.simpleName
    }

    /**
     * Does nothing when the fragment has no arguments. Optional values are copied only when
     * present, so a null argument never overwrites a value already held in stpArgs.
     */
    private fun getArgumentsFromBundle() {
        arguments?.let {
            val safeArgs = MFCurrentSTPCreateFragmentArgs.fromBundle(it)
            viewModel.setHoldingProfileId(safeArgs.holdingProfileId)
            safeArgs.currentSTPScheme?.let { data ->
                viewModel.stpArgs.currentSTP = data
            }
            safeArgs.folio?.let { data ->
                viewModel.stpArgs.folio = data
            }
            safeArgs.bankId?.let { data ->
                viewModel.stpArgs.bankId = data
            }
            // The mode must be set before loadStp, because loadStp and every setter it reaches
            // branch on viewModel.stpMode.
            viewModel.setMode(safeArgs.createSTP)
            loadStp()

            // Runs the lambda only when both the folio and the scheme are non-null; the lookup
            // uses the scheme's code together with the holding profile.
            ifNotNull(safeArgs.folio, safeArgs.currentSTPScheme) { folioNumber, currentSTP ->
                investedScheme = viewModel.getInvestedScheme(
                    currentSTP.schemeCode,
                    safeArgs.holdingProfileId,
                    folioNumber
                )
            }
        }
    }

    /**
     * Records the screen under a mode-specific name (only when the fragment is attached to an
     * activity), then builds the layout for that mode.
     */
    private fun loadStp() {
        when (viewModel.stpMode) {
            MFSTPMode.Create -> {
                activity?.let {
                    MFAnalytics.trackScreen(it, getString(R.string.MFCurrentSTPEditFragment_stp_create))
                }
                loadStpCreate()
            }
            MFSTPMode.Edit -> {
                activity?.let {
                    MFAnalytics.trackScreen(it, getString(R.string.MFCurrentSTPEditFragment_stp_edit_setup))
                }
                loadStpEdit()
            }
        }
    }

    /**
     * Create starts with only the source and target pickers visible. The amount, frequency and
     * instalment rows stay hidden until the view model signals stpCreateView.
     */
    private fun loadStpCreate() {
        showCreateStp()
        setAssociatedMargin()
        loadFromScheme()
    }

    /**
     * Edit shows the whole form at once and tightens the transfer card's margins, because both
     * schemes are already known.
     */
    private fun loadStpEdit() {
        setMargin()
        showStpEdit()
        fetchFromToSchemeDetail()
    }

    /**
     * Does nothing without a current STP. Details for both the source and target codes are
     * requested, but the schemeDetail observer keeps only the first returned scheme as
     * stp.fromScheme.
     */
    private fun fetchFromToSchemeDetail() {
        viewModel.stpArgs.currentSTP?.let {
            setAvailableAmountUnit(it)
            viewModel.fetchSchemeDetailAPI(listOf(it.schemeCode, it.toSchemeCode))
            setScheme(it)
            setNoOfInstallments(it)
            setHoldingProfile()
        }
    }

    /**
     * Only the source scheme's details are fetched here. The target comes later through
     * selectedScheme once the user picks one from the list.
     */
    private fun loadFromScheme() {
        viewModel.stpArgs.currentSTP?.let {
            setAvailableAmountUnit(it)
            viewModel.fetchSchemeDetailAPI(listOf(it.schemeCode))
            binding.includeInStpTransferLay.layoutStpHeader.tvSchemeCategory.gone()
            setFromScheme(it)
            setNoOfInstallments(it)
            setHoldingProfile()
        }
    }

    /**
     * Acts only in Edit mode. The completed count is shown as a prefix, for example 3 completed
     * gives "3/", followed by the editable total. An empty total field is filled from the scheme's
     * noOfInstallments, while a different value the user already typed is left as it is.
     */
    private fun setNoOfInstallments(selectedStp: MFCurrentSTPScheme) {
        if (viewModel.stpMode == MFSTPMode.Edit) {
            val completedInstallments: String = selectedStp.completedInstallments.toString()
            binding.installmentEdit.tvNoOfInstallments.text = "$completedInstallments/"
            val noOfInstallments: Int = selectedStp.noOfInstallments
            if (binding.installmentEdit.editTotalInstallments.text.toString().isNotEmpty()) {
                if (noOfInstallments == binding.installmentEdit.editTotalInstallments.text.toString().toInt()) {
                    binding.installmentEdit.editTotalInstallments.setText(noOfInstallments.toString())
                }
            } else {
                binding.installmentEdit.editTotalInstallments.setText(noOfInstallments.toString())
            }
        }
    }

    /**
     * Edit takes the available amount from the amount field's current maximum, while Create takes
     * it from the scheme's own amount. Both store the raw value in stp.availableAmt, which
     * validateMinimumInstallment needs, and the formatted amount-and-units text in
     * stp.availableAmtUnt.
     */
    private fun setAvailableAmountUnit(selectedStp: MFCurrentSTPScheme) {
        when (viewModel.stpMode) {
            MFSTPMode.Edit -> {
                binding.includeInStpTransferLay.seperator.visible()
                binding.includeInStpTransferLay.tvAvailableAmtUt.visible()
                binding.includeInStpTransferLay.tvAmtUntValue.visible()
                // The amountView observer calls this method again right after it sets a new
                // maximum, so this line and the label pick up that value.
                viewModel.stp.availableAmt = binding.tvMonthlyAmountValue.getMaxAmount().toString()
                val availableAmtUnt = String.format(
                    requireContext().getString(R.string.mf_avaialble_amt_unt),
                    Utils.getRupeeFormattedString(requireContext(), binding.tvMonthlyAmountValue.getMaxAmount()),
                    selectedStp.unitsFormatted
                )
                viewModel.stp.availableAmtUnt = availableAmtUnt
                binding.includeInStpTransferLay.tvAmtUntValue.text = availableAmtUnt
            }
            MFSTPMode.Create -> {
                binding.includeInStpTransferLay.seperator.visible()
                binding.includeInStpTransferLay.tvAvailableAmtUt.visible()
                binding.includeInStpTransferLay.tvAmtUntValue.visible()
                viewModel.stp.availableAmt = selectedStp.amount.toString()
                val availableAmtUnt = String.format(
                    requireContext().getString(R.string.mf_avaialble_amt_unt),
                    Utils.getRupeeFormattedString(requireContext(), selectedStp.amount),
                    selectedStp.unitsFormatted
                )
                viewModel.stp.availableAmtUnt = availableAmtUnt
                binding.includeInStpTransferLay.tvAmtUntValue.text = availableAmtUnt
            }
        }
    }

    /**
     * Every observer except isLoading reads its value through getContentIfNotHandled and acts only
     * on content it returns. Observers are bound to viewLifecycleOwner, so they are removed with
     * the view and added again on each onViewCreated.
     */
    private fun observeLiveData() {
        viewModel.dividendOptionView.observe(viewLifecycleOwner) { dividendOptionView ->
            dividendOptionView?.getContentIfNotHandled()?.let {
                handleDividendOption()
            }
        }

        // Only the first key of the event's map is used as the maximum; an empty map leaves the
        // maximum unchanged but still reapplies the amount and refreshes the available-amount
        // text.
        viewModel.amountView.observe(viewLifecycleOwner) { result ->
            result?.getContentIfNotHandled()?.let {
                // The event maps the most that can be transferred (what the holding is worth) to the amount shown
                it.keys.firstOrNull()?.let { max -> binding.tvMonthlyAmountValue.setMaxAmount(max) }
                // Reapplies the stored amount after the maximum changes, so the field shows
                // stp.changedAmount instead of whatever it held before.
                viewModel.stp.changedAmount?.let { amount ->
                    binding.tvMonthlyAmountValue.setAmount(amount.toDouble())
                }
                viewModel.stpArgs.currentSTP?.let { currentSTP ->
                    setAvailableAmountUnit(currentSTP)
                }
            }
        }

        // A target picked from a list arrives as an MFScheme, which routes to the overload that
        // also asks the view model for dividend options.
        viewModel.toScheme.observe(viewLifecycleOwner) { result ->
            result?.getContentIfNotHandled()?.let { it ->
                setScheme(it)
            }
        }

        // Re-anchors the holding-profile line when the view model asks, using the current mode.
        viewModel.associatedView.observe(viewLifecycleOwner) { associatedView ->
            associatedView?.getContentIfNotHandled()?.let {
                setAssociatedMargin()
            }
        }

        // Reveals only the instruction row; showStpInstructions handles the info rows separately.
        viewModel.instructionView.observe(viewLifecycleOwner) { result ->
            result?.getContentIfNotHandled()?.let {
                binding.stpInstruction.visible()
            }
        }

        // View model errors are shown as a snackbar on the root view, not as field errors.
        viewModel.error.observe(viewLifecycleOwner) { result ->
            result?.getContentIfNotHandled()?.let { errorMessage ->
                MFUtils.showSnackBar(requireContext(), binding.root, errorMessage)
            }
        }

        // The event's Boolean selects the confirm action: true takes the edit route and false
        // takes the create route.
        viewModel.navigateStpEdit.observe(viewLifecycleOwner) { value ->
            value?.getContentIfNotHandled()?.let { navigation ->
                if (navigation) {
                    findNavController().safeNavigate(MFCurrentSTPCreateFragmentDirections.actionStpEditToConfirm())
                } else {
                    findNavController().safeNavigate(MFCurrentSTPCreateFragmentDirections.actionStpToConfirm())
                }
            }
        }

        // Hides the "select target" prompt that validateCreateOrEdit shows when no target scheme
        // is set.
        viewModel.targetView.observe(viewLifecycleOwner) { result ->
            result?.getContentIfNotHandled()?.let {
                binding.includeInStpTransferLay.tvSelectTarget.gone()
            }
        }

        // Reveals the full form and the info rows, which showCreateStp hid when Create mode
        // started.
        viewModel.stpCreateView.observe(viewLifecycleOwner) { result ->
            result?.getContentIfNotHandled()?.let {
                showStpEdit()
                showStpInstructions()
            }
        }

        // Opens the frequency picker only for a true value; false is ignored.
        viewModel.frequencyView.observe(viewLifecycleOwner) { result ->
            result?.getContentIfNotHandled()?.let {
                if (it) {
                    showFrequencyBottomSheet()
                }
            }
        }

        // A true event runs create validation with only the instalment text; a false one runs edit
        // validation, which also gets the amount and the field's maximum.
        viewModel.stpCreate.observe(viewLifecycleOwner) { result ->
            result?.getContentIfNotHandled()?.let {
                // This captures the amount currently in the field into the STP before the create
                // flow continues: the instalment dates are asked for, and their answer builds the request.
                viewModel.stp.changedAmount = binding.tvMonthlyAmountValue.getAmountValue()
                // Passed as raw text, so an empty field reaches the view model as an empty string.
                val installments = binding.installmentEdit.editTotalInstallments.text.toString()
                if (it) viewModel.validateStpCreate(installments)
                else viewModel.validateStpEdit(binding.tvMonthlyAmountValue.getAmountValue(), binding.tvMonthlyAmountValue.getMaxAmount(), installments)
            }
        }

        // Shows the view model's amount error on the amount field itself instead of in a snackbar.
        viewModel.amountViewError.observe(viewLifecycleOwner) { result ->
            result?.getContentIfNotHandled()?.let { errorMessage ->
                binding.tvMonthlyAmountValue.showError(errorMessage)
            }
        }

        // Strings other than "daily", "weekly" and "monthly" change nothing in the when, but
        // Create mode still restyles the frequency label. Any exception from the setters, such as
        // first() on an empty day list, is logged instead of crashing the screen.
        viewModel.stpFrequencies.observe(viewLifecycleOwner) { stpValue ->
            stpValue?.getContentIfNotHandled()?.let {
                try {
                    when (it) {
                        "daily" -> {
                            setDaily()
                        }
                        "weekly" -> {
                            setWeekly()
                        }
                        "monthly" -> {
                            setMonthly()
                        }
                    }
                    if (viewModel.stpMode == MFSTPMode.Create) {
                        setDropDown()
                    }
                } catch (e: Exception) {
                    CrashlyticsUtils.logHandledException(e)
                }
            }
        }

        // Validation gets the instalment from the event, the amount field's value and the total
        // field parsed as an Int.
        viewModel.installment.observe(viewLifecycleOwner) { value ->
            value?.getContentIfNotHandled()?.let { installment ->
                viewModel.validateInstallment(
                    installment,
                    binding.tvMonthlyAmountValue.getAmountValue(),
                    binding.installmentEdit.editTotalInstallments.text.toString().toInt()
                )
            }
        }

        // Proceed is disabled only while the status is Loading and enabled for any other status.
        // This value is read directly, so it is reapplied every time it is delivered.
        viewModel.isLoading.observe(viewLifecycleOwner) { loading ->
            binding.btnProceed.isEnabled = loading.content != FINetworkLoadingStatus.Loading
        }

        // Storing the pick in stp.toScheme is what lets validateCreateOrEdit go past its target
        // check.
        viewModel.selectedScheme.observe(viewLifecycleOwner) { result ->
            result?.getContentIfNotHandled()?.let { scheme ->
                viewModel.stp.toScheme = scheme
                // the target picked: the form for it (frequencies, amounts) is shown
                viewModel.validateSelectedScheme(scheme)
            }
        }

        // Only the first returned scheme is kept as the source, and an empty list sets it to null.
        // setMultiples needs both it and stp.toScheme.
        viewModel.schemeDetail.observe(viewLifecycleOwner) { result ->
            result?.getContentIfNotHandled()?.let { schemes ->
                viewModel.stp.fromScheme = schemes.firstOrNull()
            }
        }
    }

    /**
     * Clones the container's current constraints and changes only the start anchor of the
     * holding-profile line. Create pins it to the parent's start, Edit aligns it with the
     * instructions view's start, both with zero margin. Nothing changes on screen until applyTo.
     */
    private fun setAssociatedMargin() {
        val set = ConstraintSet()
        set.clone(binding.container)
        when (viewModel.stpMode) {
            MFSTPMode.Create -> set.connect(
                binding.tvAssociated.id,
                ConstraintSet.START,
                ConstraintSet.PARENT_ID,
                ConstraintSet.START,
                0
            )
            MFSTPMode.Edit -> set.connect(
                binding.tvAssociated.id,
                ConstraintSet.START,
                binding.stpInstructions.id,
                ConstraintSet.START,
                0
            )
        }
        set.applyTo(binding.container)
    }

    /**
     * Weekly clears the date and monthly clears the day, so stp never holds both. An existing
     * choice is kept; otherwise the first entry of the filtered list becomes the default. Daily is
     * not handled here because setDaily clears both itself.
     */
    private fun setDayOrDate(selectedFrequency: String) {
        when (selectedFrequency) {
            "weekly" -> {
                viewModel.stp.changedDate = null
                if (viewModel.stp.changedDay != null) {
                    val day: MFDay = viewModel.stp.changedDay!!
                    viewModel.stp.changedDay = day
                    binding.tvStpDayOrDateValue.text = MFUtils.capitalizeFirstChar(day.value)
                } else {
                    // An empty first entry leaves stp.changedDay null and the label unchanged.
                    val days: String = viewModel.getFilteredStpDays(viewModel.getStpDays, "weekly")
                        .value.first()
                    if (days.isNotEmpty()) {
                        viewModel.stp.changedDay = MFDay(days)
                        binding.tvStpDayOrDateValue.text =
                            MFUtils.capitalizeFirstChar(days)
                    }
                }
            }
            "monthly" -> {
                viewModel.stp.changedDay = null
                if (viewModel.stp.changedDate != null) {
                    val date: Int = viewModel.stp.changedDate!!.toInt()
                    binding.tvStpDayOrDateValue.text =
                        MFUtils.getSipDateText(date)
                    viewModel.stp.changedDate = date
                } else {
                    // The default is parsed as an Int. For example, a first entry of "5" stores
                    // changedDate 5 and labels it with getSipDateText(5).
                    val days: String =
                        viewModel.getFilteredStpDays(viewModel.getStpDays, "monthly")
                            .value.first()
                    if (days.isNotEmpty()) {
                        viewModel.stp.changedDate = days.toInt()
                        binding.tvStpDayOrDateValue.text =
                            MFUtils.getSipDateText(days.toInt())
                    }
                }
            }
        }
    }

    /**
     * Looks up the minimum for the frequency's position and truncates it to a whole number, for
     * example 500.75 becomes 500.0. Nothing happens when the position or the list is null, or when
     * the list is empty.
     */
    private fun setMinimumAmount(frequency: String) {
        val stpPositionIndex = viewModel.getStpFrequencyPos(frequency)
        ifNotNull(
            stpPositionIndex,
            viewModel.getMinimumAmount
        ) { position, minimumAmount ->
            if (minimumAmount.isNotEmpty()) {
                when (viewModel.stpMode) {
                    // Edit always resets stp.changedAmount to the new minimum; the frequency
                    // picker's callback then writes that value back into the field.
                    MFSTPMode.Edit -> {
                        binding.tvMonthlyAmountValue.setMinAmount((minimumAmount[position] as Number).toInt().toDouble())
                        viewModel.stp.changedAmount = (minimumAmount[position] as Number).toInt().toDouble()
                    }
                    MFSTPMode.Create -> {
                        binding.tvMonthlyAmountValue.setMinAmount((minimumAmount[position] as Number).toInt().toDouble())
                        // Create keeps an amount the user already entered and seeds the minimum
                        // only when the field reads exactly 0.0.
                        if (binding.tvMonthlyAmountValue.getAmountValue() == 0.0) {
                            viewModel.stp.changedAmount = (minimumAmount[position] as Number).toInt().toDouble()
                        }
                    }
                }
            }
        }
    }

    /**
     * Create fills the total with the frequency's minimum instalment count only when the field is
     * empty, so a typed count survives a frequency change. Edit defers to setNoOfInstallments.
     */
    private fun setInstallment(frequency: String) {
        when (viewModel.stpMode) {
            MFSTPMode.Create -> {
                binding.installmentEdit.apply {
                    if (editTotalInstallments.text.toString().isEmpty()) {
                        editTotalInstallments.setText(
                            viewModel.getMinimumInstallment[viewModel.getStpFrequencyPos(frequency)].toInt().toString()
                        )
                    }
                }
            }
            MFSTPMode.Edit -> {
                viewModel.stpArgs.currentSTP?.let {
                    setNoOfInstallments(it)
                }
            }
        }
    }

    /**
     * Fills the target card with the logo for amcCode and the scheme name, shows the change-target
     * icon and hides the card's type indicator and category.
     */
    private fun setToScheme(amcCode: String, toSchemeName: String) {
        binding.includeInStpTransferLay.apply {
            MFUtils.loadLogo(
                currentStpLayoutContainer.ivSipTransferLogo,
                "https://assets.example/amc_logo/",
                amcCode
            )
            currentStpLayoutContainer.tvSipTransferSchemeName.text = toSchemeName
            ivStpToSchemeEdit.visible()
            currentStpLayoutContainer.tvStpTypeIndicator.gone()
            currentStpLayoutContainer.tvTransferSipSchemeCategory.gone()
        }
    }

    /**
     * Fills the source header with the scheme name and the AMC logo for its amcCode; the category
     * line stays hidden.
     */
    private fun setFromScheme(selectedSTP: MFCurrentSTPScheme) {
        //from is same for create and edit
        binding.includeInStpTransferLay.layoutStpHeader.apply {
            mfTvSchemeName.text = selectedSTP.schemeName
            MFUtils.loadLogo(
                ivAmcLogo,
                "https://assets.example/amc_logo/",
                selectedSTP.amcCode
            )
            tvSchemeCategory.gone()
        }
    }

    private fun setHoldingProfile() {
        // getAssociated returns HTML with coloured font spans, and flag 0 renders it in the legacy
        // HtmlCompat mode.
        binding.tvAssociated.text = HtmlCompat.fromHtml(getAssociated(viewModel.profileName), 0)
    }

    /**
     * With options present, the dividend row is shown and the first option is preselected. More
     * than one option gives the accent colour and a drop-down arrow, matching
     * showDividendBottomSheet, which opens only in that case. A null or empty list hides the row
     * and clears the selection, so no option from an earlier target is kept.
     */
    private fun handleDividendOption() {
        if (!viewModel.stp.listOfDividendOption.isNullOrEmpty()) {
            MFUtils.viewVisible(
                listOf(
                    binding.vLine3,
                    binding.tvDividendType,
                    binding.tvDividendTypeValue
                )
            )
            viewModel.stp.listOfDividendOption?.firstOrNull()?.let { option ->
                viewModel.stp.selectedDividendOption = option
                binding.tvDividendTypeValue.text = option.value
            }
            context?.let { context ->
                viewModel.stp.listOfDividendOption?.let {
                    when (it.size > 1) {
                        true -> {
                            binding.tvDividendTypeValue.setTextColor(
                                context.getColorFromAttr(
                                    R.attr.mfPrimaryCTAColour
                                )
                            )
                            binding.tvDividendTypeValue.setDropDownDrawableRight()
                        }
                        else -> {
                            binding.tvDividendTypeValue.setTextColor(
                                context.getColorFromAttr(
                                    R.attr.mfHeadingColours
                                )
                            )
                            binding.tvDividendTypeValue.removeCompoundDrawable()
                        }
                    }
                }
            }
        } else {
            MFUtils.viewGone(
                listOf(
                    binding.vLine3,
                    binding.tvDividendType,
                    binding.tvDividendTypeValue
                )
            )
            viewModel.stp.selectedDividendOption = null
        }
    }

    /**
     * Used for a target picked from the list. It clears both amount errors, records the target's
     * AMC code and name in stpArgs and asks the view model for that scheme's dividend options.
     */
    private fun setScheme(scheme: MFScheme) {
        binding.tvMonthlyAmountValue.hideError()
        binding.tvInitialInvestmentValue.hideError()
        setToScheme(scheme.amcCode, scheme.name)
        viewModel.stpArgs.toAmcCode = scheme.amcCode
        viewModel.stpArgs.toSchemeName = scheme.name
        viewModel.setDividendOption(scheme)
    }

    /**
     * Used for an existing transfer, where both ends come from the same record; unlike the
     * MFScheme overload it does not request dividend options.
     */
    private fun setScheme(scheme: MFCurrentSTPScheme) {
        setFromScheme(scheme)
        //to
        setToScheme(scheme.toAmcCode, scheme.toSchemeName)
        viewModel.stpArgs.toAmcCode = scheme.toAmcCode
        viewModel.stpArgs.toSchemeName = scheme.toSchemeName
    }

    /**
     * Called once per root view from onViewCreated's guarded block, so listeners are not stacked
     * when the view is reused. Most handlers use debounced clicks; the source-scheme link uses a
     * plain listener.
     */
    private fun setOnClickListener() {
        binding.apply {
            includeInStpTransferLay.ivStpToSchemeEdit.setOnClickWithDebounce(2000L) {
                navigateChangeScheme()
            }

            tvStpDayOrDateValue.setOnClickWithDebounce(2000L) {
                showDayOrDate()
            }

            tvDividendTypeValue.setOnClickWithDebounce(2000L) {
                showDividendBottomSheet()
            }

            includeInStpTransferLay.tvSourceScheme.setOnClickListener {
                navigateSourceScheme()
            }

            binding.btnProceed.setOnClickWithDebounce(2000L) {
                validateCreateOrEdit()
            }

            // Frequency taps go to the view model first; the picker opens only if it answers true
            // on frequencyView.
            tvFrequencyValue.setOnClickWithDebounce {
                viewModel.validateStpFrequency()
            }

            // Both hiding the keyboard and pressing Done run the same instalment check, so either
            // way of leaving the field validates it.
            installmentEdit.editTotalInstallments.setOnKeyboardHidden(object : KeyEventEditText.OnKeyboardHidden {
                override fun onKeyboardHidden() {
                    handleInstallmentEdit()
                }
            })

            installmentEdit.editTotalInstallments.setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    handleInstallmentEdit()
                }
                // Returning false leaves the Done action unconsumed, so the platform's default
                // handling for it still runs.
                return@setOnEditorActionListener false
            }
        }
    }

    /**
     * A count is accepted when it parses as an Int, is above zero and is not below the completed
     * count, which is 0 without a current STP. For example, with 4 completed, "4" is kept, while
     * "3", an empty field or non-digits are reset.
     */
    private fun handleInstallmentEdit() {
        val installmentNumberText = binding.installmentEdit.editTotalInstallments.text.toString()
        val installmentNumber = installmentNumberText.toIntOrNull()
        val completedInstallments = viewModel.stpArgs.currentSTP?.completedInstallments?.toInt() ?: 0

        if (installmentNumber != null && installmentNumber > 0 && installmentNumber >= completedInstallments) {
            binding.installmentEdit.editTotalInstallments.setText(installmentNumberText)
        } else {
            when (viewModel.stpMode) {
                MFSTPMode.Create -> {
                    // In Create mode a rejected count falls back to one instalment.
                    binding.installmentEdit.editTotalInstallments.setText("1")
                    MFUtils.showSnackBar(requireContext(), binding.root, getString(R.string.mf_enter_instalments))
                }
                MFSTPMode.Edit -> {
                    // In Edit mode a rejected count falls back to one more than the completed
                    // count, for example 5 when 4 are completed.
                    binding.installmentEdit.editTotalInstallments.setText((completedInstallments + 1).toString())
                    MFUtils.showSnackBar(requireContext(), binding.stpEditContainer, getString(R.string.mf_no_installment_validation_error))
                }
            }
        }

        // Clearing focus ends editing the same way in both paths.
        binding.installmentEdit.editTotalInstallments.clearFocus()
    }

    /**
     * Used only in Edit mode: it gives the divider small top and bottom margins and passes zeros
     * to the header and target card margins.
     */
    private fun setMargin() {
        binding.includeInStpTransferLay.apply {
            divider.margin(top = 2f, bottom = 2f)
            layoutStpHeader.root.margin(0f, 0f)
            currentStpLayoutContainer.root.margin(0f, 0f)
        }
    }

    /**
     * Records the screen, then opens the scheme list with the current STP as source. Create passes
     * MFStpCreate, true and the change-scheme title; Edit passes MFStpEdit, false and the target
     * title. Both hide the list's app bar.
     */
    private fun navigateChangeScheme() {
        activity?.let {
            MFAnalytics.trackScreen(it, getString(R.string.MFCurrentSTPEditFragment_stp_scheme_list))
        }
        when (viewModel.stpMode) {
            MFSTPMode.Create -> {
                findNavController().safeNavigate(
                    MFCurrentSTPCreateFragmentDirections.actionMFCurrentSTPEditFragmentToIncludeInExplore(
                        MFHomeEntry.MFStpCreate,
                        true,
                        getString(R.string.mf_changeScheme),
                        null,
                        viewModel.stpArgs.currentSTP,
                        showAppBar = false
                    )
                )
            }
            MFSTPMode.Edit -> {
                findNavController().safeNavigate(
                    MFCurrentSTPCreateFragmentDirections.actionMFCurrentSTPEditFragmentToIncludeInExplore(
                        MFHomeEntry.MFStpEdit,
                        false,
                        getString(R.string.mf_targetScheme),
                        null,
                        viewModel.stpArgs.currentSTP,
                        showAppBar = false
                    )
                )
            }
        }
    }

    /**
     * Opens the same list as navigateChangeScheme, but with the app bar shown and the target title
     * in both modes, and it records a mode-specific screen name first.
     */
    fun navigateSourceScheme() {
        when (viewModel.stpMode) {
            MFSTPMode.Create -> {
                MFAnalytics.trackScreen(requireActivity(), getString(R.string.MFCurrentSTPEditFragment_stp_target_list))
                findNavController().safeNavigate(
                    MFCurrentSTPCreateFragmentDirections.actionMFCurrentSTPEditFragmentToIncludeInExplore(
                        MFHomeEntry.MFStpCreate,
                        true,
                        getString(R.string.mf_targetScheme),
                        null,
                        viewModel.stpArgs.currentSTP,
                        showAppBar = true
                    )
                )
            }
            MFSTPMode.Edit -> {
                MFAnalytics.trackScreen(requireActivity(), getString(R.string.MFCurrentSTPEditFragment_stp_edit_target_list))
                findNavController().safeNavigate(
                    MFCurrentSTPCreateFragmentDirections.actionMFCurrentSTPEditFragmentToIncludeInExplore(
                        MFHomeEntry.MFStpEdit,
                        false,
                        getString(R.string.mf_targetScheme),
                        null,
                        viewModel.stpArgs.currentSTP,
                        showAppBar = true
                    )
                )
            }
        }
    }

    /**
     * Without a target, only the "select target" prompt is shown. With a target but no stored
     * amount, nothing happens. The check uses stp.changedAmount, not the field's live value. For
     * example, with a maximum of 10,000 and a minimum of 500, 12,000 shows the maximum error, 300
     * shows the minimum error and 2,500 moves on to the multiples check.
     */
    private fun validateCreateOrEdit() {
        if (viewModel.stp.toScheme != null) {
            viewModel.stp.changedAmount?.let { amount ->
                if (amount.toDouble() > binding.tvMonthlyAmountValue.getMaxAmount()) {
                    binding.tvMonthlyAmountValue.showError(
                        String.format(
                            getString(R.string.mf_error_max_amount),
                            Utils.getRupeeFormattedString(
                                requireContext(),
                                binding.tvMonthlyAmountValue.getMaxAmount()
                            )
                        )
                    )
                } else if (amount.toDouble() < binding.tvMonthlyAmountValue.getMinAmount()) {
                    binding.tvMonthlyAmountValue.showError(
                        String.format(
                            getString(R.string.mf_error_min_amount),
                            Utils.getRupeeFormattedString(
                                requireContext(),
                                binding.tvMonthlyAmountValue.getMinAmount()
                            )
                        )
                    )
                } else {
                    binding.tvMonthlyAmountValue.hideError()
                    validateMinimumInstallment()
                }
            }
        } else {
            binding.includeInStpTransferLay.tvSelectTarget.visible()
        }
    }

    /**
     * Returns without action when stp.availableAmt was never set or no frequency is selected. The
     * multiple comes from the view model's list at the frequency's position, truncated to an Int.
     * With 100, an amount of 2,500 leaves remainder 0 and goes on to validateStp, while 2,550
     * leaves 50 and shows the multiples error naming 100.
     */
    private fun validateMinimumInstallment() {
        val totalInstallment = binding.installmentEdit.editTotalInstallments.text.toString().toDouble()
        val initialAmount = binding.tvMonthlyAmountValue.getAmountValue()
        if (viewModel.stp.availableAmt != null) {
            val freq = viewModel.stp.selectedFreq?.value ?: return
            val multiples = (viewModel.getMultiples[viewModel.getStpFrequencyPos(freq)] as Number).toInt()
            // A multiple of 0 makes the Double remainder NaN, which never equals 0.0, so that case
            // always shows the error.
            if (binding.tvMonthlyAmountValue.getAmountValue() % multiples == 0.0) {
                viewModel.validateStp()
            } else {
                binding.tvMonthlyAmountValue.showError(
                    String.format(getString(R.string.mf_error_multiples_amount), multiples.toString())
                )
            }
        }
    }

    /**
     * The selected position is refreshed before any early return, so the picker opens on the
     * current option. The sheet is not shown when the activity is finishing or a sheet with this
     * tag is already added.
     */
    private fun showDividendBottomSheet() {
        viewModel.updateSelectedPosition()
        if (Utils.isFinished(requireActivity())) {
            return
        }
        if (MFUtils.isBottomSheetAdded(childFragmentManager, TAG)) {
            return
        }
        val array: Array<String>? = viewModel.stp.listOfDividendOption?.map { it.value }?.toTypedArray()
        var stringPicker: MFStringNumberPicker? = null
        array?.let {
            stringPicker = MFStringNumberPicker.newInstance(
                it,
                getString(R.string.mf_dividend_type),
                viewModel.stp.selectedDividendPosition,
                102
            )
        }
        // The picked value is stored as a new MFDividendOption and shown as the row label.
        stringPicker?.setCallback { value ->
            viewModel.stp.selectedDividendOption =
                MFDividendOption(value as String)
            binding.tvDividendTypeValue.text = value as CharSequence
        }
        // The picker opens only when more than one option exists; with a single option the tap
        // does nothing.
        if (viewModel.stp.listOfDividendOption?.let {
                it.size > 1 && stringPicker != null
            } == true) {
            stringPicker?.show(childFragmentManager, TAG)
        }
    }

    /**
     * Only weekly and monthly frequencies have a day or date to pick, so daily or no frequency
     * does nothing. Any exception while building the sheet is logged.
     */
    private fun showDayOrDate() {
        try {
            if (com.elsavo.equity.utils.Utils.isFinished(requireActivity())) {
                return
            }
            if (MFUtils.isBottomSheetAdded(childFragmentManager, TAG)) {
                return
            }
            when (viewModel.stp.selectedFreq) {
                MFSTPFrequency.Weekly -> {
                    showWeeklyBottomSheet(viewModel.getFilteredStpDays(viewModel.getStpDays, "weekly").value)
                }
                MFSTPFrequency.Monthly -> {
                    showMonthlyBottomSheet(viewModel.getFilteredStpDays(viewModel.getStpDays, "monthly").value)
                }
                else -> {
                }
            }
        } catch (e: Exception) {
            CrashlyticsUtils.logHandledException(e)
        }
    }

    /**
     * The sheet is built only when stp.changedDay is set; otherwise the tap shows nothing. The
     * sheet shows capitalised names, but the callback maps the chosen position back to the raw
     * list entry.
     */
    private fun showWeeklyBottomSheet(listOfDays: Array<String>) {
        try {
            var dateSelectionBottomSheet: MFDateSelectionBottomSheet? = null
            viewModel.stp.changedDay?.let {
                val stringArrayList = listOfDays.map { day ->
                    MFUtils.capitalizeFirstChar(day)
                }

                var index = listOfDays.indexOf(it.toString())
                // A current day missing from the list falls back to the first entry.
                if (index == -1) index = 0
                dateSelectionBottomSheet = MFDateSelectionBottomSheet.newInstance(
                    0,
                    listOfDays.size - 1,
                    105,
                    index,
                    emptyArray<Int>().toIntArray(),
                    true,
                    ArrayList(stringArrayList)
                )
            }

            dateSelectionBottomSheet?.setCallback { position ->
                val day = listOfDays[position]
                viewModel.stp.changedDay = MFDay(day)
                binding.tvStpDayOrDateValue.text = MFUtils.capitalizeFirstChar(day)
            }
            dateSelectionBottomSheet?.show(childFragmentManager, TAG)
        } catch (e: Exception) {
            CrashlyticsUtils.logHandledException(e)
        }
    }

    /**
     * Built only when stp.changedDate is set. The current date is matched as whole-number text, so
     * changedDate 10 in ["5", "10", "15"] opens on index 1, and a date missing from the list falls
     * back to index 0.
     */
    private fun showMonthlyBottomSheet(listOfDays: Array<String>) {
        try {
            var dateSelectionBottomSheet: MFDateSelectionBottomSheet? = null
            viewModel.stp.changedDate?.let {
                var index = listOfDays.indexOf(it.toInt().toString())
                if (index == -1) index = 0

                dateSelectionBottomSheet = MFDateSelectionBottomSheet.newInstance(
                    0,
                    listOfDays.size - 1,
                    106,
                    index,
                    listOfDays.map { day -> day.toInt() }.toIntArray(),
                    true,
                    ArrayList()
                )
            }
            // Each entry is parsed as an Int both for the sheet and when storing the chosen date.
            dateSelectionBottomSheet?.setCallback { position ->
                val date = listOfDays[position].toInt()
                viewModel.stp.changedDate = date
                binding.tvStpDayOrDateValue.text = MFUtils.getSipDateText(date)
            }
            dateSelectionBottomSheet?.show(childFragmentManager, TAG)
        } catch (e: Exception) {
            CrashlyticsUtils.logHandledException(e)
        }
    }

    /**
     * The preselected position comes from matching the current label, lowercased, against the
     * available frequencies; indexOf gives -1 when none matches.
     */
    private fun showFrequencyBottomSheet() {
        val stpFrequency = viewModel.getStpFrequency
        val selectedFrequencyPosition =
            stpFrequency.indexOf(MFSTPFrequency(binding.tvFrequencyValue.text.toString().lowercase()))
        if (Utils.isFinished(requireActivity())) {
            return
        }
        if (MFUtils.isBottomSheetAdded(childFragmentManager, MFStringNumberPicker.TAG)) {
            return
        }
        // Labels are shown capitalised, so the callback compares the picked value against
        // capitalised constants to call the matching setter.
        var frequencies: Array<String> = emptyArray()
        for (frequency in viewModel.getStpFrequency) {
            frequencies = frequencies.plus(MFUtils.capitalizeFirstChar(frequency.value))
        }

        val mfStringNumberPicker =
            MFStringNumberPicker.newInstance(
                frequencies,
                getString(R.string.mf_frequency),
                selectedFrequencyPosition,
                102
            )
        mfStringNumberPicker.show(childFragmentManager, MFStringNumberPicker.TAG)
        mfStringNumberPicker.setCallback { value ->
            binding.tvMonthlyAmountValue.hideError()
            when (value) {
                MFUtils.capitalizeFirstChar("daily") -> setDaily()
                MFUtils.capitalizeFirstChar("weekly") -> setWeekly()
                MFUtils.capitalizeFirstChar("monthly") -> setMonthly()
            }
            // Runs after the setter, so Edit shows the minimum that setMinimumAmount just stored,
            // and Create re-runs the field's own validation on the amount it already holds.
            when (viewModel.stpMode) {
                MFSTPMode.Create -> {
                    binding.tvMonthlyAmountValue.applyRequiredValidationAndSetAmount(binding.tvMonthlyAmountValue.getAmountValue())
                }
                MFSTPMode.Edit -> {
                    viewModel.stp.changedAmount?.let {
                        binding.tvMonthlyAmountValue.setAmount(it.toDouble())
                    }
                }
            }
            binding.tvFrequencyValue.text = value.toString()
        }
    }

    /**
     * Daily has no day or date, so that row is hidden and both stored values are cleared.
     * setMinimumAmount and setInstallment need stp.selectedFreq set first.
     */
    private fun setDaily() {
        binding.run {
            tvStpDayOrDate.gone()
            tvStpDayOrDateValue.gone()
            vLine5.gone()
            tvMonthlyAmount.text = getString(R.string.mf_daily_amount)
        }
        viewModel.stp.changedDay = null
        viewModel.stp.changedDate = null
        viewModel.stp.selectedFreq =
            MFSTPFrequency(
                "daily"
            )
        binding.tvFrequencyValue.text = MFUtils.capitalizeFirstChar("daily")
        setMinimumAmount("daily")
        setInstallment("daily")
        setMultiples("daily")
    }

    /**
     * Clears only the date. setDayOrDate then keeps an existing day or picks the first allowed one
     * before the minimum, instalments and multiples are updated.
     */
    private fun setWeekly() {
        binding.run {
            tvStpDayOrDate.visible()
            tvStpDayOrDateValue.visible()
            vLine5.visible()
            tvMonthlyAmount.text = getString(R.string.mf_weekly_amount)
            tvStpDayOrDate.text = getString(R.string.mf_stp_day)
        }
        viewModel.stp.changedDate = null
        viewModel.stp.selectedFreq =
            MFSTPFrequency(
                "weekly"
            )
        binding.tvFrequencyValue.text = MFUtils.capitalizeFirstChar("weekly")
        binding.tvStpDayOrDate.text = getString(R.string.mf_stp_day)
        setDayOrDate("weekly")
        setMinimumAmount("weekly")
        setInstallment("weekly")
        setMultiples("weekly")
    }

    /**
     * Clears only the day. setDayOrDate then keeps an existing date or picks the first allowed
     * one, in the same order as setWeekly.
     */
    private fun setMonthly() {
        binding.run {
            tvStpDayOrDate.visible()
            tvStpDayOrDateValue.visible()
            vLine5.visible()
            tvMonthlyAmount.text = getString(R.string.mf_monthly_amount)
            tvStpDayOrDate.text = getString(R.string.mf_stp_date)
        }
        viewModel.stp.changedDay = null
        viewModel.stp.selectedFreq =
            MFSTPFrequency(
                "monthly"
            )
        binding.tvFrequencyValue.text = MFUtils.capitalizeFirstChar("monthly")
        setDayOrDate("monthly")
        setMinimumAmount("monthly")
        setInstallment("monthly")
        setMultiples("monthly")
    }

    /**
     * Used only in Create mode. More than one frequency gets the accent colour and a drop-down
     * arrow; otherwise the label is styled as a plain heading with no arrow.
     */
    private fun setDropDown() {
        context?.let { context ->
            when (viewModel.getStpFrequency.size > 1) {
                true -> {
                    binding.tvFrequencyValue.setTextColor(
                        context.getColorFromAttr(
                            R.attr.mfPrimaryCTAColour
                        )
                    )
                    binding.tvFrequencyValue.setDropDownDrawableRight()
                }
                else -> {
                    binding.tvFrequencyValue.setTextColor(
                        context.getColorFromAttr(
                            R.attr.mfHeadingColours
                        )
                    )
                    binding.tvFrequencyValue.removeCompoundDrawable()
                }
            }
        }
    }

    /**
     * Needs both schemes. It pairs the source's stpOut entry and the target's stpIn entry at the
     * same frequency position and stores the larger multiple, so out 100 and in 500 give 500. If
     * either entry is missing, stp.multiples keeps its old value.
     */
    private fun setMultiples(frequency: String) {
        ifNotNull(
            viewModel.stp.fromScheme,
            viewModel.stp.toScheme
        ) { fromScheme, toScheme ->
            val stpPositionIndex = viewModel.getStpFrequencyPos(frequency)
            ifNotNull(
                fromScheme.stpFrequencies?.stpOut?.getOrNull(stpPositionIndex),
                toScheme.stpFrequencies?.stpIn?.getOrNull(stpPositionIndex)
            ) { stpOut, stpIn ->
                viewModel.stp.multiples = maxOf(stpOut.amounts.multiples, stpIn.amounts.multiples)
            }
        }
    }

    /**
     * This is the starting layout for Create: only the proceed button, source title, target
     * prompt, source-scheme link and holding-profile line are visible. The form rows, info rows
     * and target card appear only after stpCreateView.
     */
    private fun showCreateStp() {
        MFUtils.viewGone(
            listOf(
                binding.tvMonthlyAmount,
                binding.tvMonthlyAmountValue,
                binding.tvNoOfInstallment,
                binding.installmentEdit.root,
                binding.tvDividendType,
                binding.tvDividendTypeValue,
                binding.tvFrequency,
                binding.tvFrequencyValue,
                binding.tvStpDayOrDate,
                binding.tvStpDayOrDateValue,
                binding.vLine,
                binding.vLine1,
                binding.vLine2,
                binding.vLine3,
                binding.vLine4,
                binding.vLine5,
                binding.warningIcon,
                binding.stpInfo,
                binding.stpInstructions,
                binding.stpInstruction,
                binding.includeInStpTransferLay.currentStpLayoutContainer.root,
                binding.includeInStpTransferLay.ivStpToSchemeEdit
            )
        )
        MFUtils.viewVisible(
            listOf(
                binding.btnProceed,
                binding.stpEditContainer,
                binding.tvSourceSchemeTitle,
                binding.includeInStpTransferLay.tvTarget,
                binding.includeInStpTransferLay.tvSourceScheme,
                binding.tvAssociated
            )
        )
    }

    /**
     * Shows every form row and the target card, and hides the Create-only pickers and title. It is
     * used both for Edit and when stpCreateView fires in Create.
     */
    private fun showStpEdit() {
        MFUtils.viewVisible(
            listOf(
                binding.btnProceed,
                binding.stpEditContainer,
                binding.tvMonthlyAmount,
                binding.tvMonthlyAmountValue,
                binding.tvNoOfInstallment,
                binding.installmentEdit.root,
                binding.tvDividendType,
                binding.tvDividendTypeValue,
                binding.tvFrequency,
                binding.tvFrequencyValue,
                binding.tvStpDayOrDate,
                binding.tvStpDayOrDateValue,
                binding.vLine1,
                binding.vLine2,
                binding.vLine3,
                binding.vLine4,
                binding.vLine5,
                binding.includeInStpTransferLay.currentStpLayoutContainer.root,
                binding.tvAssociated
            )
        )
        MFUtils.viewGone(
            listOf(
                binding.vLine,
                binding.tvSourceSchemeTitle,
                binding.includeInStpTransferLay.tvTarget,
                binding.includeInStpTransferLay.tvSourceScheme
            )
        )
    }

    /**
     * Reveals the info rows, which showCreateStp hides when Create mode starts.
     */
    private fun showStpInstructions() {
        MFUtils.viewVisible(
            listOf(
                binding.stpInfo,
                binding.stpInstructions
            )
        )
    }

    /**
     * Builds four coloured font spans in order: the lead text, the holding profile name, the
     * portfolio text and the goal name followed by a space. Colours come from theme attributes
     * resolved through the fragment's context.
     */
    private fun getAssociated(holdingProfileName: String): String {
        val profile = StringBuilder()
        profile.append("<font color=")
            .append(context?.getColorFromAttr(R.attr.mfSecondaryTextColour))
            .append(">")
        profile.append(getString(R.string.systematic_transfer_of))
            .append("</font> <font color=")
            .append(context?.getColorFromAttr(R.attr.mfHoldingProfile)).append(">")
        profile.append(holdingProfileName).append("</font> <font color=")
        profile.append(context?.getColorFromAttr(R.attr.mfSecondaryTextColour))
            .append(">")
        profile.append(requireContext().getString(R.string.mf_portfolio_text))
        profile.append("</font><font color=")
        profile.append(context?.getColorFromAttr(R.attr.redeemSelectedTextView))
            .append(">")
        profile.append(viewModel.stpArgs.currentSTP?.goalName).append(" </font>")
        return profile.toString()
    }

    /**
     * The host is captured only if it implements the padding callback; other hosts leave the field
     * null.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is CallbackForLottieAnimationPadding) {
            callbackForLottieAnimationPadding = context
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // getPersistentView from the base class supplies the binding, which is cast back to this
        // layout's type.
        binding = getPersistentView(
            FragmentCurrentStpEditBinding.inflate(inflater, container, false)
        ) as FragmentCurrentStpEditBinding
        return binding.root
    }

    override fun onPause() {
        // Sends the host one value on pause and a different one on resume.
        callbackForLottieAnimationPadding?.onFragmentLoaded(10)
        super.onPause()
    }

    override fun onResume() {
        callbackForLottieAnimationPadding?.onFragmentLoaded(250)
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The screen is tracked on every view creation, even when the root view is reused.
        MyApplication.getInstance().analyticsManager.trackScreen(requireActivity(), TAG)

        // hasInitializedRootView guards one-time setup for a reused root view. Clearing the view
        // model must come before reading the arguments, or stp and stpArgs values from an earlier
        // flow would mix with the new ones.
        if (!hasInitializedRootView) {
            hasInitializedRootView = true
            viewModel.clearViewModel()
            setOnClickListener()
            getArgumentsFromBundle()
        }
        // Observers are added on every view creation because each one is tied to the current
        // viewLifecycleOwner.
        observeLiveData()
        // A screen further along that sets "refresh" to true on this entry makes this fragment
        // pass the flag one step back and close, so the request moves up the back stack.
        findNavController().currentBackStackEntry?.savedStateHandle?.getLiveData<Boolean>("refresh")?.observe(viewLifecycleOwner) {
            if (it) {
                // Add flag to previous screen
                findNavController().previousBackStackEntry?.savedStateHandle?.set("refresh", true)
                findNavController().popBackStack()
            }
        }
    }

    companion object
}
