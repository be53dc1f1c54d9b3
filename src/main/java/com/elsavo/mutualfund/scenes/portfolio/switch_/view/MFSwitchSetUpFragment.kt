/*
 * Runs the screen where a user sets up a mutual fund switch from one held scheme to a target
 * scheme. onCreateView copies the navigation arguments into a view model scoped to the switch
 * navigation graph, so the target list and confirmation screens share the same state. On first
 * view creation the source scheme is bound and listeners are attached. Each time the observed
 * selected fund emits a target, the screen chooses full or partial mode, the amount or units input
 * and the dividend option. Proceed validates through the view model, builds the request there and
 * then navigates to confirmation.
 */
package com.elsavo.mutualfund.scenes.portfolio.switch_.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.core.widget.TextViewCompat
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.navGraphViewModels
import com.fiadvisor.R
import com.elsavo.IncludeInSwitchArgs
import com.elsavo.databinding.MfSwitchFragmentBinding
import com.elsavo.equity.scenes.common.safeNavigate
import com.elsavo.equity.scenes.common.setColor
import com.elsavo.equity.scenes.common.setCompoundDrawableRight
import com.elsavo.equity.scenes.common.setCompoundDrawableStart
import com.elsavo.equity.scenes.common.setFontSemiBold
import com.elsavo.mutualfund.scenes.CallbackForLottieAnimationPadding
import com.elsavo.mutualfund.scenes.MFBaseFragment
import com.elsavo.mutualfund.scenes.bottom_sheet.MFStringNumberPicker
import com.elsavo.mutualfund.scenes.portfolio.switch_.viewmodel.MFSwitchViewModel
import com.elsavo.mutualfund.services.model.MFInvestedScheme
import com.elsavo.mutualfund.services.model.MFScheme
import com.elsavo.mutualfund.services.model.enumeration.MFDividendOption
import com.elsavo.mutualfund.services.model.enumeration.MFHomeEntry
import com.elsavo.mutualfund.services.model.enumeration.MFSchemeOption
import com.elsavo.mutualfund.services.model.enumeration.MFSwitchMode
import com.elsavo.mutualfund.services.model.enumeration.MFSwitchOption
import com.elsavo.mutualfund.utils.MFAnalytics
import com.elsavo.mutualfund.utils.MFUtils
import com.elsavo.scenes.gone
import com.elsavo.scenes.visible
import com.elsavo.utils.CrashlyticsUtils
import com.elsavo.utils.Utils

class MFSwitchSetUpFragment : MFBaseFragment() {

    /**
     * Used as the screen name sent to analytics in onViewCreated.
     */
    private val TAG = MFSwitchSetUpFragment::class.java.simpleName

    private var _binding: MfSwitchFragmentBinding? = null
    /**
     * Throws if read before onCreateView assigns _binding or after it is cleared, so views may
     * only be touched while the binding exists.
     */
    private val binding get() = _binding!!
    private val args: IncludeInSwitchArgs by navArgs()
    private var callbackForLottieAnimationPadding: CallbackForLottieAnimationPadding? = null
    /**
     * Scoped to the include_in_switch graph rather than to this fragment, so the instance survives
     * the trip to the target list and back; the chosen target reaches this screen through it.
     */
    private val viewModel: MFSwitchViewModel by navGraphViewModels(R.id.include_in_switch)

    /**
     * Read from the view model on each access, so the input always starts from the view model's
     * current default rather than a cached copy.
     */
    private val defaultAmountValue: Double
        get() = viewModel.defaultAmountValue

    private val defaultUnitValue: Double
        get() = viewModel.defaultUnitValue
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Only a host activity that implements the callback is kept; otherwise the field stays
        // null and the safe calls in onPause and onResume do nothing.
        if (context is CallbackForLottieAnimationPadding) {
            callbackForLottieAnimationPadding = context
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The returned object is cast back to the binding type, so getPersistentView must hand
        // back a MfSwitchFragmentBinding or the cast throws.
        _binding = getPersistentView(
            MfSwitchFragmentBinding.inflate(inflater, container, false)
        ) as MfSwitchFragmentBinding
        // The arguments reach the view model on every onCreateView, before onViewCreated reads
        // fromSwitchInvestedScheme to bind the source scheme.
        getBundleArguments()
        return binding.root
    }

    private fun getBundleArguments() {
        viewModel.setFromSwitchInvestedSchemeInfo(args.mfFromSwitchSchemeObject)
        viewModel.setHoldingProfileID(args.holdingProfileId)
    }

    override fun onDestroy() {
        // Dropping the selected target here means a new instance of this screen does not start
        // with a target left over from an earlier visit.
        viewModel.clearSelectedScheme()
        super.onDestroy()
    }

    override fun onPause() {
        // Notifies the host before super.onPause with a different value from the one sent in
        // onResume.
        callbackForLottieAnimationPadding?.onFragmentLoaded(10)
        super.onPause()
    }

    override fun onResume() {
        callbackForLottieAnimationPadding?.onFragmentLoaded(300)
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        MFAnalytics.trackScreen(requireActivity(), TAG)
        // hasInitializedRootView guards one-time setup, so binding the source, attaching listeners
        // and clearData run once per fragment instance; observeLiveData sits outside the guard
        // because each new view gets a new viewLifecycleOwner.
        if (!hasInitializedRootView) {
            hasInitializedRootView = true
            initViews()
            setOnClickListener()
            initTargetSchemeClickListener()
            // Called after the source views are bound, so the cleared state applies only to what
            // the user enters afterwards.
            viewModel.clearData()
        }
        observeLiveData()
        super.onViewCreated(view, savedInstanceState)
    }

    private fun initViews() {
        // Both source objects must be initialized; if either is missing, the source card stays
        // unbound and no error is shown.
        if (viewModel.isFromSwitchSchemeInitialized() && viewModel.isFromSwitchInvestedSchemeInitialized()) {
            setSchemeImage(viewModel.fromSwitchScheme.fromAmcCode, binding.llSourceScheme.ivAmcLogo)
            updateTextNameChanges(viewModel.fromSwitchInvestedScheme)
            setGoalName()
            setDrawables()
            viewModel.fromSwitchInvestedScheme.toString()
        }
    }

    private fun setOnClickListener() {
        if (viewModel.isFromSwitchSchemeInitialized() && viewModel.isFromSwitchInvestedSchemeInitialized()) {
            editSchemeClickListener()
            proceedSetClickListener()
        }
    }

    private fun editSchemeClickListener() {
        binding.llSwitchDetailView.ivToSchemeEdit.setOnClickListener { redirectToListScreen() }
    }

    fun redirectToListScreen() {
        // Tracking happens even when navigation below is then skipped.
        activity?.let { MFAnalytics.trackScreen(it, getString(R.string.MFSwitchSetUpFragment_target_list)) }
        try {
            // A tap while the fragment is not visible does nothing, and any navigation failure is
            // logged through CrashlyticsUtils instead of crashing.
            if (isVisible) {
                // Passes the Switch entry, the screen title and the source scheme so the list
                // screen knows it is picking a switch target for this source.
                findNavController().safeNavigate(MFSwitchSetUpFragmentDirections.actionMFSwitchFragmentToIncludeInExplore(MFHomeEntry.Switch, getString(R.string.switch_target_scheme), viewModel.fromSwitchScheme))
            }
        } catch (e: Exception) {
            CrashlyticsUtils.logHandledException(e)
        }
    }

    private fun proceedSetClickListener() {
        binding.tvProceed.setOnClickListener {
            // Without a target only a snackbar is shown; with a target the request is formed in
            // the view model before navigating, so the confirmation screen can read it from the
            // shared instance.
            if (isTargetSchemeSelected()) {
                if (doValidationsBeforeProceeding()) {
                    viewModel.formSetUpSwitchRequest()
                    navigateToConfrimationScreen()
                }
            } else {
                MFUtils.showSnackBar(requireContext(), binding.switchEdit, getString(R.string.mf_switch_error_message))
            }
        }
    }

    private fun doValidationsBeforeProceeding(): Boolean {
        // The pair's first value is pass/fail and its second is an error code. For example,
        // (false, "MIN_AMT_ERROR") shows the minimum amount message and blocks Proceed, while a
        // failure with an empty or unlisted code blocks Proceed with no message.
        val validationResult = viewModel.doFullSwitchModeValidations()
        if (validationResult.first) {
            return true
        } else {
            if (validationResult.second.isNotEmpty() && !validationResult.first) {
                when (validationResult.second) {
                    "MIN_AMT_ERROR" -> showMinAmountRequiredErrorMessage()
                    "MIN_UNITS_ERROR" -> showMinUnitsRequiredErrorMessage()
                    "MAX_UNITS_ERROR" -> showMaxUnitsRequiredErrorMessage()
                    "MAX_AMT_ERROR" -> showMaxAmountRequiredErrorMessage()
                }
            }
            return false
        }

    }

    private fun showMaxAmountRequiredErrorMessage() {
        // Each of these error helpers formats its resource string with a limit read from the view
        // model when it is called and shows it inline on the amount/units input.
        binding.llSwitchDetailView.viewSwitchAmountUnits.showError(String.format(requireContext().getString(R.string.mf_max_amount_error_message),viewModel.switchMaxAmount))
    }
    private fun showMaxUnitsRequiredErrorMessage() {
        binding.llSwitchDetailView.viewSwitchAmountUnits.showError(String.format(requireContext().getString(R.string.mf_error_max_unit),viewModel.switchMaxUnits))
    }

    private fun showMinAmountRequiredErrorMessage() {
        binding.llSwitchDetailView.viewSwitchAmountUnits.showError(String.format(requireContext().getString(R.string.mf_error_min_amount),viewModel.getSwitchAmountConfig()?.minimumAmount))
    }
    private fun showMinUnitsRequiredErrorMessage() {
        binding.llSwitchDetailView.viewSwitchAmountUnits.showError(String.format(requireContext().getString(R.string.mf_error_min_unit),viewModel.switchMinUnits))
    }

    private fun isTargetSchemeSelected(): Boolean {
        // Counts as selected only when the view model holds non-null target info, which is set
        // through the selected-fund flow.
        return viewModel.getSelectedToSwitchSchemeInfo()  != null
    }

    private fun navigateToConfrimationScreen() {
        findNavController().safeNavigate(MFSwitchSetUpFragmentDirections.actionMFSwitchFragmentToMFSwitchConfrimationFragment())
    }

    private fun setDrawables() {
        binding.ilSwitchSearchScheme.tvSourceScheme.setCompoundDrawableStart(R.drawable.ic_search_blue)
    }

    private fun setGoalName() {
        val selectedHoldingProfileName = viewModel.selectedHoldingProfileName
        // Colours are resolved from resources and written as integers into font tags: the holding
        // profile name uses one colour and the portfolio label another.
        val goalNameHtml = "<font color=" + ContextCompat.getColor(requireContext(), R.color.mf_black) + ">" +
                selectedHoldingProfileName + "</font> <font color=" +
                ContextCompat.getColor(requireContext(), R.color.bermuda_grey) + ">" +
                requireContext().getString(R.string.mf_portfolio_text) + "</font>"
        with(binding) {
            // Flag 0 parses the markup in HtmlCompat legacy mode.
            tvInvestor.text = HtmlCompat.fromHtml(goalNameHtml, 0)
            tvInvestor.visible()
            tvGoalName.visible()
            // The portfolio name is written only when the source scheme exists; otherwise the view
            // is shown with whatever text it already had.
            if (viewModel.isFromSwitchSchemeInitialized()) {
                tvGoalName.text = viewModel.fromSwitchScheme.portfolioName
            }
        }
    }

    private fun updateTextNameChanges(investedScheme: MFInvestedScheme?) {
        setAvailableAmount(investedScheme)
        setToggleValues()
        setTitleTextValues(investedScheme)
    }

    private fun setAvailableAmount(investedScheme: MFInvestedScheme?) {
           // A null scheme leaves all three texts unchanged. The available line uses the
           // switch-out amount and units, and the total line uses currentAmount with the scheme
           // units only when currentAmount is non-null.
           investedScheme?.let {
               binding.tvAvlAmountUnitsValue.setText(String.format(requireContext().getString(R.string.mf_avaialble_amt_unt),Utils.getRupeeFormattedString(requireContext(), investedScheme.switchOut.amount),investedScheme.switchOut.unitsFormatted))
               investedScheme.currentAmount?.let { currentAmount ->
                   binding.tvTtlAmountUnitsValue.setText(String.format(requireContext().getString(R.string.mf_avaialble_amt_unt),Utils.getRupeeFormattedString(requireContext(), currentAmount.toDouble()),investedScheme.unitsFormatted))
               }
               binding.ilFolioValue.setText(investedScheme.folio)
           }
    }


    private fun setToggleValues() {
        val llSwitchDetailView = binding.llSwitchDetailView
        // The two toggle labels are reused here to mean amount and units.
        llSwitchDetailView.ilInvestmentType.tvTypeLumsum.setText(getString(R.string.amount))
        llSwitchDetailView.ilInvestmentType.tvTypeSip.setText(getString(R.string.mf_units))
    }

    private fun setTitleTextValues(investedScheme: MFInvestedScheme?) {
        binding.llSourceScheme.mfTvSchemeName.text = investedScheme?.schemeName
        binding.ilSwitchSearchScheme.tvSourceScheme.apply {
            text = getString(R.string.mf_scheme_search)
            setColor(R.color.opacity_primary_blue)
        }
        binding.ilSwitchSearchScheme.tvSourceSchemeTitle.text = getString(R.string.mf_power_stp_target)
    }



    private fun initCheckClickListener() {
        // Checked means units mode and unchecked means amount mode. Each change rebuilds the
        // partial switch object in the view model and resets the input limits.
        binding.llSwitchDetailView.ilInvestmentType.cbInvestmentType.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                enableUnitsView()
            } else {
                enableAmountView()
            }
        }
    }

    private fun initTargetSchemeClickListener() {
        binding.ilSwitchSearchScheme.tvSourceScheme.setOnClickListener {
            redirectToListScreen()
        }
    }

    private fun observeLiveData() {
        // Each emission carries a newly chosen target; only content that getContentIfNotHandled
        // returns is applied.
        viewModel.selectedFund.observe(viewLifecycleOwner, { events ->
            events?.let { event ->
                event.getContentIfNotHandled()?.let {
                    it.toString()
                    // Earlier units and amount are cleared first, so limits from a previous target
                    // do not carry over. setSwitchMode then sets the checkbox before
                    // setCheckedState reads it.
                    viewModel.clearUnitsAndAmount()
                    setSwitchMode()
                    this.updateViewChanges()
                    setCheckedState()
                    setSelectedTargetSchemeDetailsInfo(it)
                    setDividendType(it)
                }
            }
        })
    }


    private fun setDividendType(mfScheme: MFScheme) {
        // A non-null option is stored in the view model. Growth hides the dividend row, and any
        // other option, including null, shows the scheme's dividend options when that list is
        // non-null.
        mfScheme.option?.let {
            viewModel.setSelectedSchemeOption(it)
        }
        if(mfScheme.option is MFSchemeOption.Growth){
            binding.llSwitchDetailView.grpDividend.gone()
        } else {
            mfScheme.dividendOptions?.let { setDividendOptions(it) }
        }
    }

    private fun setDividendOptions(dividendOptions: List<MFDividendOption>) {
        val llSwitchDetailView = binding.llSwitchDetailView
        llSwitchDetailView.grpDividend.visible()
        // The first option is shown and stored as the default. With more than one option the row
        // opens a picker; with exactly one the click listener is removed so the row does nothing
        // when tapped.
        llSwitchDetailView.ilDividendTypeValue.tvValueHolder.text = dividendOptions.first().value
        viewModel.setSelectedToSwitchSchemeDividendOption(dividendOptions.first())
        if(dividendOptions.size > 1) {
            showDividendOptionBottomSheet(dividendOptions)
        } else {
            llSwitchDetailView.ilDividendTypeValue.root.setOnClickListener(null)
        }
    }

    private fun showDividendOptionBottomSheet(optionsList : List<MFDividendOption>){
        binding.llSwitchDetailView.ilDividendTypeValue.tvValueHolder.setCompoundDrawableRight(R.drawable.ll_drop_down)
        binding.llSwitchDetailView.ilDividendTypeValue.root
            .setOnClickListener {
                // The index is looked up at tap time, so it reflects the latest choice; indexOf
                // gives -1 when the stored option is not equal to any option in the list.
                val selectedIndex = optionsList.indexOf(viewModel.getSelectedToSwitchSchemeDividendOption())
                showBottomSheetSelection(
                    getStringListForDividendList(optionsList),
                    selectedIndex,
                    "Dividend Option"
                )
            }
    }


    /**
     * Keeps the same order as the options list, so a picker index refers to the same option in
     * both lists.
     */
    private fun getStringListForDividendList(_dividendOptions: List<MFDividendOption>): List<String> {
        val _list: MutableList<String> = ArrayList()
        _dividendOptions.forEach {
            _list.add(MFDividendOption.getStringForSelectedEnum(it))
        }
        return _list
    }


    private fun setSelectedTargetSchemeDetailsInfo(_mfSelectedScheme: MFScheme) {
        setSchemeImage(_mfSelectedScheme.amcCode, binding.llSwitchDetailView.ivToSchemeLogo)
        setSchemeName(_mfSelectedScheme.name)
    }

    private fun setSchemeImage(amcCode: String, ivAmcLogoImageView: AppCompatImageView) {
        // Loads the logo for amcCode from a fixed base location into the given image view. It
        // serves both the source card and the target card.
        MFUtils.loadLogo(ivAmcLogoImageView, "https://logos.example/amc_logo/", amcCode)
    }

    private fun setSchemeName(schemeName: String) {
        binding.llSwitchDetailView.tvToSchemeName.text = schemeName
    }

    private fun setCheckedState() {
        // Nothing changes when switchMode's value is "All". Any other value, and also a null
        // switchMode, applies the current checkbox state.
        if (viewModel.switchMode?.value != "All"){
            if (binding.llSwitchDetailView.ilInvestmentType.cbInvestmentType.isChecked) {
                enableUnitsView()
            } else {
                enableAmountView()
            }
        }
    }

    private fun enableAmountView() {
        val llSwitchDetailView = binding.llSwitchDetailView
        // Amount becomes the bold label and units the grey one. The view model then rebuilds the
        // object in amount mode, and the input is refreshed from that new mode.
        setTextBoldGray(llSwitchDetailView.ilInvestmentType.tvTypeLumsum, llSwitchDetailView.ilInvestmentType.tvTypeSip)
        viewModel.constructSwitchObjWithPartialAmountMode()
        setSelectedSwitchOptionValue()
    }

    private fun setTextBoldGray(view1: AppCompatTextView, view2: AppCompatTextView) {
        // The first view gets the bold selected style and the second the grey unselected style.
        TextViewCompat.setTextAppearance(view1, R.style.open_sans_bold_15sp)
        TextViewCompat.setTextAppearance(view2, R.style.open_sans_semi_bold_15sp_gray)
    }

    private fun enableUnitsView() {
        binding.llSwitchDetailView.apply {
            setTextBoldGray(ilInvestmentType.tvTypeSip, ilInvestmentType.tvTypeLumsum)
            viewModel.constructSwitchObjWithPartialUnitsMode()
            setSelectedSwitchOptionValue()
        }
    }

    private fun setAmountValuesInCustomView() {
        val minAmount = viewModel.switchMinAmountConfig
        val maxAmount = viewModel.switchMaxAmount
        minAmount.toString()
        maxAmount.toString()
        with(binding.llSwitchDetailView.viewSwitchAmountUnits) {
            // The amount input takes its default, minimum and maximum as decimal-formatted
            // numbers. The multiple from the config is truncated to an Int, so 100.0 becomes 100,
            // and the range is set to 500.
            setAmountEnabled(true)
            setValue(MFUtils.getDecimalFormattedNumber(defaultAmountValue))
            setMinValue(MFUtils.getDecimalFormattedNumber(minAmount.minimumAmount))
            setMultiples(minAmount.multiples.toInt())
            setMaxValue(MFUtils.getDecimalFormattedNumber(maxAmount));
            setRange(500)

            // Every value the input reports replaces switchMode with a partial amount switch
            // holding that value, so the view model always has the latest entered amount.
            setCallback {
                viewModel.switchMode = MFSwitchMode.Partial(MFSwitchOption.Amount(it))
            }
        }
    }

    private fun setSelectedSwitchOptionValue() {
        // Only a partial mode changes the input. Full mode, or any mode that is not Partial,
        // leaves it as it is, and both source objects must exist before it is filled.
        if (viewModel.switchMode is MFSwitchMode.Partial) {
            when (((viewModel.switchMode) as MFSwitchMode.Partial).switchOption) {
                is MFSwitchOption.Unit -> {
                    if (viewModel.isFromSwitchInvestedSchemeInitialized() && viewModel.isFromSwitchSchemeInitialized()) {
                        setUnitValuesInCustomView()
                    }
                }
                is MFSwitchOption.Amount -> {
                    if (viewModel.isFromSwitchInvestedSchemeInitialized() && viewModel.isFromSwitchSchemeInitialized()) {
                        setAmountValuesInCustomView()
                    }
                }
            }
        }
    }


    private fun setUnitValuesInCustomView() {
        val minUnits = viewModel.switchMinUnits
        val maxUnits = viewModel.switchMaxUnits
        minUnits.toString()
        maxUnits.toString()
        with(binding.llSwitchDetailView.viewSwitchAmountUnits) {
            // Units mode turns amount entry off, starts from the default units value and uses a
            // fixed multiple of 1 and a range of 5.
            setAmountEnabled(false)
            setValue(defaultUnitValue)
            setMinValue(minUnits);
            setMaxValue(maxUnits);
            setRange(5)
            setMultiples(1)
            // Like the amount callback, this keeps switchMode in step with the units currently
            // entered.
            setCallback { viewModel.switchMode = MFSwitchMode.Partial(MFSwitchOption.Unit(it)) }
        }
    }




    private fun updateViewChanges() {
        // Once a target is chosen, the search prompt is swapped for the detail panel.
        binding.ilSwitchSearchScheme.root.gone()
        binding.llSwitchDetailView.root.visible()
        binding.tvSourceSchemeTitle.gone()
    }

    fun setValuesForSwitchBottomSheet() {
        val switchMode = listOf("All", "Partial")
        // The index is -1 when selectedSwitchMode is neither "All" nor "Partial".
        val selectedIndex = switchMode.indexOf(viewModel.selectedSwitchMode)
        showBottomSheetSelection(switchMode,selectedIndex,"Switch Option")
    }

    private fun showBottomSheetSelection(
        selectedList: List<String>,
        selectedPosition: Int,
        tag: String
    ) {
        // Nothing is shown while the activity is finishing or while a sheet with this tag is
        // already added, so repeated taps do not stack pickers.
        if (!Utils.isFinished(requireActivity()) && !MFUtils.isBottomSheetAdded(
                childFragmentManager,
                tag
            )
        ) {
            MFStringNumberPicker.newInstance(
                selectedList.toTypedArray(),
                tag,
                selectedPosition,
                102
            ).apply {
                show(this@MFSwitchSetUpFragment.childFragmentManager, tag)
                // The tag is both the fragment tag and the key that setAndUpdateTextView uses to
                // route the chosen string.
                setCallback { selectedValue -> setAndUpdateTextView(tag, selectedValue as String) }
            }
        }
    }

    private fun setAndUpdateTextView(tag: String, selectedValue: String) {
        // These strings must match the tags passed to showBottomSheetSelection exactly; any other
        // tag is ignored.
        when (tag) {
            "Switch Option" -> doSwitchModeChanges(selectedValue)
            "Dividend Option"  -> doDividendModeChanges(selectedValue)
        }
    }

    private fun doDividendModeChanges(selectedValue : String){
        // The stored option is built from the picked display string, and the row shows that string
        // converted by snakeToCapitalizeWords.
        viewModel.setSelectedToSwitchSchemeDividendOption(MFDividendOption(selectedValue))
        binding.llSwitchDetailView.ilDividendTypeValue.tvValueHolder.text =
            MFUtils.snakeToCapitalizeWords(selectedValue)
    }

    private fun doSwitchModeChanges(selectedValue: String) {
        // "Partial" picks amount mode when checkIsUnitOrAmtModeAllowed returns true and units mode
        // otherwise; that call also sets the checkbox. Any other value, such as "All", builds a
        // full switch.
        when(selectedValue){
            "Partial" -> {
                    if (checkIsUnitOrAmtModeAllowed()) {
                        viewModel.constructSwitchObjWithPartialAmountMode()
                    } else {
                        viewModel.constructSwitchObjWithPartialUnitsMode()
                    }

                showEditableField()
            }
            else -> {
                viewModel.constructSwitchObjWithFullMode()
                hideEditableField()
            }
        }
        // The mode label is updated for both choices and recoloured with the primary colour.
        binding.llSwitchDetailView.ilSwitchTypeValue.tvValueHolder.apply {
            text = MFUtils.snakeToCapitalizeWords(selectedValue)
            setColor(R.color.color_primary)
        }
    }

    private fun hideEditableField() {
        // Full mode shows the switch-out units and amount as read-only rows in place of the
        // editable input.
        setUnitsAndAmountValuesInUI()
        doStyleChanges()
        doViewVisibilityChanges()
    }

    private fun showEditableField() {
        binding.llSwitchDetailView.apply {
            // Partial mode shows the toggle and the input and hides the read-only rows.
            ilInvestmentType.root.visible()
            ilSwitchUnitsConfrimationView.root.gone()
            ilSwitchAmountConfrimationView.root.gone()
            viewSwitchAmountUnits.visible()
        }
        // The current checkbox state is applied directly because the listener is attached only
        // afterwards. Attaching it replaces any earlier listener, so there is only ever one.
        setCheckedState()
        initCheckClickListener()
    }

    private fun setUnitsAndAmountValuesInUI() {
        with(binding.llSwitchDetailView) {

            // Units are shown with their raw toString form, while the amount is rupee-formatted
            // through the equity Utils helper.
            ilSwitchUnitsConfrimationView.tvLabelValue.text = viewModel.fromSwitchInvestedScheme.switchOut.units.toString()
            ilSwitchAmountConfrimationView.tvLabelValue.text = com.elsavo.equity.utils.Utils.getRupeeFormattedDecimalStringWithZero(context, viewModel.fromSwitchInvestedScheme.switchOut.amount)
            ilSwitchAmountConfrimationView.tvLabel.text = getString(R.string.mf_amount)
        }
    }

    // Sets the units/amount toggle; returns true when only the amount mode is possible.
    private fun checkIsUnitOrAmtModeAllowed(): Boolean {
        val switchOutDetails = viewModel.fromSwitchInvestedScheme.switchOut
        // All comparisons are strict, so a value equal to its minimum counts as not enough. For
        // example, amount 5000 with minimum 1000 and units 10 with minimum 10 takes the third
        // branch: unchecked, locked, returns true. When neither value exceeds its minimum, the
        // checkbox is left untouched and false is returned.
        if(switchOutDetails.amount > switchOutDetails.minimumAmount && switchOutDetails.units > switchOutDetails.minimumUnits){
            // When both values exceed their minimums, units mode is preselected and the user may
            // still toggle.
            binding.llSwitchDetailView.ilInvestmentType.cbInvestmentType.isChecked = true
            binding.llSwitchDetailView.ilInvestmentType.cbInvestmentType.isEnabled = true
            return false
        }
        else if (switchOutDetails.units > switchOutDetails.minimumUnits){
            // When only units qualify, units mode is forced and the toggle is disabled.
            binding.llSwitchDetailView.ilInvestmentType.cbInvestmentType.isChecked = true
            binding.llSwitchDetailView.ilInvestmentType.cbInvestmentType.isEnabled = false
            return false
        }
        else if (switchOutDetails.amount > switchOutDetails.minimumAmount){
            binding.llSwitchDetailView.ilInvestmentType.cbInvestmentType.isChecked = false
            binding.llSwitchDetailView.ilInvestmentType.cbInvestmentType.isEnabled = false
            return true
        }
        return false

    }

    private fun setSwitchMode() {

        // Nothing happens until the source invested scheme is set. The label is preset to
        // "Partial" before the branch below may overwrite it.
        if (viewModel.isFromSwitchInvestedSchemeInitialized()) {
            binding.llSwitchDetailView.apply {
                grpSwitch.visible()
                ilSwitchTypeValue.tvValueHolder.text = "Partial"
            }
            when {
                (viewModel.isSchemeEligibleForFullSwitchOnly()
                        && !viewModel.switchModeSupportOnlyPartialAmount()) ->
                    doFullSwitchModeChanges()
                // The full-only branch applies only when the view model does not also limit this
                // scheme to partial amount switching. Otherwise a scheme eligible for both modes
                // gets a tappable mode picker, and any other scheme gets a fixed partial mode.
                viewModel.isSchemeEligibleForBothFullPartialSwitch() -> {
                    checkIsUnitOrAmtModeAllowed()
                    doFullPartialSwitchModeChanges()
                }
                else -> {
                    checkIsUnitOrAmtModeAllowed()
                    doPartialSwitchModeChanges()
                }
            }
        }
    }

    private fun doFullPartialSwitchModeChanges() {
        // Partial is the starting state here, and the mode label becomes a dropdown that can
        // switch to "All".
        doUIChangesForPartialSwitchMode()
        setSwitchModeClickListener()
    }

    private fun doFullSwitchModeChanges() {
        // The full switch object is built before the UI shows the read-only values that come from
        // it.
        viewModel.constructSwitchObjWithFullMode()
        doUIChangesForSelectedSwitchMode("All")
        hideEditableField()
    }


    private fun doPartialSwitchModeChanges() {

        // The label is locked to "Partial", and the editable amount/units input is shown.
        doUIChangesForSelectedSwitchMode("Partial")
        showEditableField()
    }

    private fun setSwitchModeClickListener() {
        binding.llSwitchDetailView.ilSwitchTypeValue.root.setOnClickListener {
            setValuesForSwitchBottomSheet()
        }
    }

    private fun doUIChangesForPartialSwitchMode() {
        showEditableField()
        with(binding.llSwitchDetailView) {
            // Marks the label clickable; the click listener itself comes from
            // setSwitchModeClickListener, which is called right after.
            ilSwitchTypeValue.root.isClickable = true
            ilSwitchTypeValue.tvValueHolder.setCompoundDrawableRight(R.drawable.ll_drop_down)
        }
    }


    private fun setColor() {
        // Resets the mode label to black, the same colour doUIChangesForSelectedSwitchMode
        // applies.
        binding.llSwitchDetailView.ilSwitchTypeValue.tvValueHolder.setColor(R.color.mf_black)
    }

    private fun doUIChangesForSelectedSwitchMode(selectedSwitchMode: String) {
        binding.llSwitchDetailView.ilSwitchTypeValue.tvValueHolder.apply {
            text = selectedSwitchMode
            setColor(R.color.mf_black)
        }
        // Locks the label so a fixed mode cannot be tapped.
        binding.llSwitchDetailView.ilSwitchTypeValue.root.isClickable = false
        setColor()
    }

    private fun doStyleChanges() {
        with(binding.llSwitchDetailView) {
            // Read-only rows use semibold labels and values, with the labels in grey.
            ilSwitchAmountConfrimationView.tvLabel.setFontSemiBold()
            ilSwitchUnitsConfrimationView.tvLabel.setFontSemiBold()
            ilSwitchUnitsConfrimationView.tvLabel.setColor(R.color.bermuda_grey)
            ilSwitchAmountConfrimationView.tvLabel.setColor(R.color.bermuda_grey)
            ilSwitchAmountConfrimationView.tvLabelValue.setFontSemiBold()
            ilSwitchUnitsConfrimationView.tvLabelValue.setFontSemiBold()
        }
    }

    private fun doViewVisibilityChanges() {

        binding.llSwitchDetailView.apply {
            // The inverse of showEditableField: the toggle and input are hidden and both read-only
            // rows are shown.
            ilInvestmentType.root.gone()
            ilSwitchUnitsConfrimationView.root.visible()
            ilSwitchAmountConfrimationView.root.visible()
            viewSwitchAmountUnits.gone()
        }
    }
}
