/*
 * Drives the screen for editing an existing STP and keeps every field in step with two
 * activity-scoped view models. On creation it copies the navigation arguments into
 * CurrentSTPEditViewModel and starts one detail fetch. After that it redraws the whole form each
 * time the view model publishes scheme details or a list of validation errors. Field taps are
 * gated by a one-time consent sheet. Each picker's result goes back into the view model, which
 * re-emits, and the form is redrawn. A source scheme picked on a separate screen comes back as a
 * one-shot event through CurrentSTPSourceSchemeSelectionViewModel, and Proceed only navigates to
 * confirmation after a change check and validation.
 */
package com.elsavo.mutualfund.scenes.current_stp_edit.view

import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.core.text.HtmlCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.fiadvisor.R
import com.elsavo.MyApplication
import com.elsavo.databinding.FragmentCurrentStpEditNewBinding
import com.elsavo.equity.scenes.common.safeNavigate
import com.elsavo.equity.scenes.common.setColor
import com.elsavo.equity.scenes.common.setCompoundDrawableEnd
import com.elsavo.equity.scenes.common.setOnClickWithDebounce
import com.elsavo.equity.utils.Utils
import com.elsavo.mutualfund.scenes.CallbackForLottieAnimationPadding
import com.elsavo.mutualfund.scenes.bottom_sheet.MFStringNumberPicker
import com.elsavo.mutualfund.scenes.current_stp_edit.bindingadapter.setAmountTitleBasedOnFrequency
import com.elsavo.mutualfund.scenes.current_stp_edit.bindingadapter.setSourceSchemeColor
import com.elsavo.mutualfund.scenes.current_stp_edit.model.MFSTPFrequencyInfo
import com.elsavo.mutualfund.scenes.current_stp_edit.model.MFSTPValidationStatus
import com.elsavo.mutualfund.scenes.current_stp_edit.viewmodel.CurrentSTPEditViewModel
import com.elsavo.mutualfund.scenes.current_stp_edit.viewmodel.CurrentSTPSourceSchemeSelectionViewModel
import com.elsavo.mutualfund.scenes.dialog.MFConfirmationBottomSheet
import com.elsavo.mutualfund.scenes.investment.view.MFDateSelectionBottomSheet
import com.elsavo.mutualfund.scenes.redeem.bottomsheet.RedeemInfoBottomSheet
import com.elsavo.mutualfund.services.model.enumeration.FINetworkLoadingStatus
import com.elsavo.mutualfund.services.model.enumeration.MFDividendOption
import com.elsavo.mutualfund.services.model.enumeration.MFHomeEntry
import com.elsavo.mutualfund.services.model.enumeration.MFSTPClickCallbackStatus
import com.elsavo.mutualfund.services.model.enumeration.MFSTPFrequency
import com.elsavo.mutualfund.utils.DialogConfirmationStatus
import com.elsavo.mutualfund.utils.MFConstants
import com.elsavo.mutualfund.utils.MFUtils
import com.elsavo.mutualfund.utils.getColorFromAttr
import com.elsavo.scenes.gone
import com.elsavo.scenes.isVisible
import com.elsavo.scenes.visible
import com.elsavo.utils.CrashlyticsUtils
import kotlin.jvm.internal.Ref
import java.util.Locale

class MFCurrentSTPEditFragment : Fragment() {

    /**
     * Backing field for binding. The getter below uses !!, so it throws if it is read before
     * onCreateView has assigned this.
     */
    private var _binding: FragmentCurrentStpEditNewBinding? = null
    private var callbackForLottieAnimationPadding: CallbackForLottieAnimationPadding? = null
    internal val viewModel:CurrentSTPEditViewModel by activityViewModels()
    private val sourceSchemeSelectionViewModel:CurrentSTPSourceSchemeSelectionViewModel by activityViewModels()
    /**
     * Belongs to the fragment instance, not the view. It stays true when the view is rebuilt, for
     * example on returning from a selection screen, so the scheme from the arguments is pushed
     * into the view model only once.
     */
    private var isGetBundleArgument =false
    /**
     * Used as the analytics screen name and as the fragment tag for the consent sheet and both
     * date pickers. Because they share one tag, one isBottomSheetAdded check keeps any of them
     * from opening over another.
     */
    private val TAG by lazy { "CurrentSTPEditFragment" }
    /**
     * Instance-level flag, so a rebuilt view does not trigger the detail fetch again.
     */
    private var isInitialAPICallsDone =false
    /**
     * Held so that onDestroyView can find the same listener object to remove.
     */
    private var keyboardLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null
    private val binding
        get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        _binding = FragmentCurrentStpEditNewBinding.inflate(inflater, container, false)
        // Runs on every view creation. The holding profile id is re-applied each time, while the
        // selected scheme is guarded by isGetBundleArgument.
        getBundleArguments()

        return binding.root
    }

    private fun getBundleArguments() {
        arguments?.let {
            val argsArgs = MFCurrentSTPEditFragmentArgs.fromBundle(it)
            viewModel.setHoldingProfileId(argsArgs.holdingProfileId)
            // Without this guard, coming back to the screen would overwrite the edits held in the
            // activity-scoped view model with the original scheme from the arguments.
            if (!isGetBundleArgument) {
                argsArgs.currentSTPScheme?.let { currentSTPScheme ->
                    viewModel.setSelectedCurrentSTPScheme(currentSTPScheme)
                    isGetBundleArgument = true
                }
            }

        }

    }

    private fun checkIsUserConcernAlreadyGiven():Boolean{
        return viewModel.checkIsUserConcernAlreadyGiven()
    }

    /**
     * onProceedClickValidations returns a pair: first is the verdict and second is an optional
     * status. Only a TotalAmountError is shown from here, as an info sheet. The per-field errors
     * are drawn by throwErrorBasedOnValidationStatus when stpValidationErrors emits.
     */
    private fun doBasicValidations():Boolean{
        val isValid = viewModel.onProceedClickValidations().apply {
            if (!first && second != null && second is MFSTPValidationStatus.TotalAmountError) {
                val error = second as MFSTPValidationStatus.TotalAmountError
                // The amount is cut to an Int before rupee formatting, so a total of 1500.75 is
                // shown as the formatted value of 1500.
                showSnackBar(getString(R.string.mf_stp_total_amount_error, Utils.getRupeeFormattedIntegerString(context, error.amount.toInt())))
            }
        }.first

        return isValid
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        MyApplication.getInstance().analyticsManager.trackScreen(requireActivity(), TAG)
        // The fetch starts before the observers are attached. LiveData still hands the latest
        // value to an observer that attaches later, so an early result is not lost.
        doInitialAPICalls()
        setOnClickListener()
        observeLiveData()
        setupKeyboardVisibilityListener()
        super.onViewCreated(view, savedInstanceState)
    }

    private fun doInitialAPICalls() {
        if (!isInitialAPICallsDone) {
            fetchFromToSchemeDetail()
            isInitialAPICallsDone = true
        }

    }

    private fun observeLiveData() {
        observeLoader()
        observeSourceTargetMFSchemeLiveData()
        observeSourceSchemeChanges()
        observeMFSchemeForSelectedSourceScheme()
        observeErrorListLiveData()
        observeTargetSchemeChange()
        observeAvailableAmountAndFieldUI()
        observeDoAllowSourceSchemeEdit()
    }

    private fun observeDoAllowSourceSchemeEdit() {
        // Recolours the source scheme title according to whether the view model allows the source
        // scheme to be changed.
        viewModel.doAllowSourceSchemeEdit.observe(viewLifecycleOwner){
            setSourceSchemeColor(binding.tvSourceScheme, it)
        }
    }

    private fun observeAvailableAmountAndFieldUI() {
        // Fills the available-amount template with the rupee-formatted amount (first) and the raw
        // second value. When data is null, both arguments passed to format are null.
        viewModel.availableUnitsAndAmt.observe(viewLifecycleOwner){ data->
            binding.tvAmtUntValue.setText(context?.getString(R.string.mf_avaialble_amt_unt)?.format(
                data?.first?.let { com.elsavo.utils.Utils.getRupeeFormattedString(context, it) },
                data?.second
            ))
        }
    }

    private fun setOnClickListener() {
        setSourceSchemeClickListener()
        setTargetSchemeClickListener()
        proceedOnClickListener()
        setFrequencyClickListener()
        setEditClickListener()
        setSTPDateClickListener()
        setDividendOptionClickListener()
        setInstallmentInfoClickListener()
    }

    private fun setInstallmentInfoClickListener() {
        binding.ivInfoActive.setOnClickWithDebounce {
            showInstallmentInfoBottomSheet()
        }
    }

    private fun setDividendOptionClickListener() {
        binding.tvDividendTypeValue.setOnClickListener {
            if(checkIsUserConcernAlreadyGiven()){
                showDividendOptionSelectionBottomSheet()
            }else{
                showUserConcernBottomSheet(MFSTPClickCallbackStatus.IsDividendTypeClicked)
            }
        }
    }

    private fun setSTPDateClickListener() {
        binding.tvStpDayOrDateValue.setOnClickListener {
            if(checkIsUserConcernAlreadyGiven()){
                showDayOrDateBottomSheet()
            }else{
                showUserConcernBottomSheet(MFSTPClickCallbackStatus.IsDateOrDayClicked)
            }

        }
    }

    private fun fetchFromToSchemeDetail() {
        viewModel.fetchFromToSchemeDetailAndInvestedScheme()
    }

    private fun observeSourceTargetMFSchemeLiveData() {
        // Each new detail payload redraws every field. The goal line is then rebuilt from the
        // current STP scheme, using empty strings when the profile id or goal name is missing.
        viewModel.sourceTargetSchemeDetail.observe(viewLifecycleOwner){
            updateAllUiFields()
            setGoalAssociatedMessage(viewModel.getSelectedCurrentSTPSchemes()?.holdingProfileId?:"",viewModel.getSelectedCurrentSTPSchemes()?.goalName?:"")
        }
    }

    private fun observeSourceSchemeChanges() {
        // contentIfNotHandled hands out the event only once. Re-observing after the view is
        // rebuilt therefore does not fetch the same source scheme again.
        sourceSchemeSelectionViewModel.selectedSourceScheme.observe(viewLifecycleOwner){ event ->
            event?.contentIfNotHandled?.let { investedScheme ->
                viewModel.fetchSelectedSourceSchemeDetailAPI(investedScheme)
                setGoalAssociatedMessage(investedScheme.holdingProfileId, investedScheme.goalName)
            }
        }
    }
    private fun observeTargetSchemeChange() {
        viewModel.selectedTargetScheme.observe(viewLifecycleOwner) { }
    }


    private fun observeErrorListLiveData() {
        viewModel.stpValidationErrors.observe(viewLifecycleOwner){ errors ->
            throwErrorBasedOnValidationStatus(errors)
        }
    }

    /**
     * Calls updateAllUiFields first, which also hides errorGroupIds, and then makes visible only
     * the error views named in this list. Several amount errors all write to tvAmountViewError, so
     * the last one in the list wins. TotalAmountError is ignored here because the Proceed path
     * reports it.
     */
    private fun throwErrorBasedOnValidationStatus(mfStpValidationStatus: List<MFSTPValidationStatus>) {
        updateAllUiFields()
        mfStpValidationStatus.forEach { status ->
            when(status){
                is MFSTPValidationStatus.AmountMultiplesError->{
                    binding.tvAmountViewError.apply {
                        visible()
                        setText(getString(R.string.mf_stp_multiples_amount,status.multiples.toString()))
                    }
                }
                is MFSTPValidationStatus.AmountMaximumError->{
                    binding.tvAmountViewError.apply {
                        visible()
                        setText(getString(R.string.mf_stp_maximum_stp_amount_error,Utils.getRupeeFormattedIntegerString(context, status.amount.toInt())))
                    }
                }
                is MFSTPValidationStatus.AmountMinimumError->{
                    binding.tvAmountViewError.apply {
                        visible()
                        setText(getString(R.string.mf_stp_minimum_stp_amount_error,Utils.getRupeeFormattedIntegerString(context, status.amount.toInt())))
                    }
                }
                is MFSTPValidationStatus.InstallmentMinimumError->{
                    binding.tvInstallmentError.apply {
                        visible()
                        setText(getString(R.string.mf_stp_minimum_installment,status.installment))
                    }
                }
                is MFSTPValidationStatus.InstallmentMaximumError->{
                    binding.tvInstallmentError.apply {
                        visible()
                        setText(getString(R.string.mf_stp_maximum_installment))
                    }
                }
                is MFSTPValidationStatus.DateDayError->{
                    binding.tvDatedayError.apply {
                        visible()
                        setText(getString(R.string.mf_stp_amc_not_supported))
                    }
                }
                is MFSTPValidationStatus.DividendError->{
                    binding.tvDividendError.apply {
                        visible()
                        setText(getString(R.string.mf_stp_amc_not_supported))
                    }
                }
                is MFSTPValidationStatus.FrequencyError->{
                    binding.tvFrequencyError.apply {
                        visible()
                        setText(getString(R.string.mf_stp_amc_not_supported))
                    }
                }
                is MFSTPValidationStatus.SameSchemeError->{
                    // The visibility check makes repeated SameSchemeError entries in one list
                    // harmless.
                    if (!binding.tvSameSchemeError.isVisible()) binding.tvSameSchemeError.visible()
                }
                is MFSTPValidationStatus.TargetSchemeError->{
                    if (!binding.tvTargetSchemeError.isVisible()) binding.tvTargetSchemeError.visible()
                }
                is MFSTPValidationStatus.TotalAmountError->{

                }
                else -> {

                }
            }
        }
    }

    private fun observeLoader() {
        viewModel.isLoading().observe(viewLifecycleOwner){
            // Reading contentIfNotHandled consumes the event. A status that has already been
            // handled arrives as null and falls into the empty else branch.
            when(val status = it?.contentIfNotHandled){
                is FINetworkLoadingStatus.Loading->{
                    binding.scrollview.gone()
                    binding.ilLoader.root.visible()
                    binding.btnProceed.gone()
                }
                is FINetworkLoadingStatus.Done -> {
                    binding.btnProceed.visible()
                    binding.scrollview.visible()
                    binding.ilLoader.root.gone()
                }
                is FINetworkLoadingStatus.Error->{
                    // On error, only the loader's status image is hidden and the message is shown.
                    // The scroll view and Proceed button stay in whatever state the last Loading
                    // left them.
                    binding.ilLoader.statusImage.gone()
                    MFUtils.showSnackBar(requireContext(),binding.root, status.errorMessage)
                }
                else -> {

                }
            }
        }
    }

    private fun observeMFSchemeForSelectedSourceScheme() {
        viewModel.selectedSourceSchemeInfo.observe(viewLifecycleOwner){
            updateSourceSchemeFieldsInUI()
        }
    }

    /**
     * Redraws the whole form from the view model's current request and selected schemes. Every
     * observer that changes data ends up here, so the view never keeps its own copy of the values.
     */
    private fun updateAllUiFields() {
        binding.errorGroupIds.gone()
        updateSourceSchemeFieldsInUI()
        updateTargetSchemeFieldsInUI()
        updateAmountFields()
        updateFrequency()
        updateAvailableInstallment()
        updateSTPDateOrDay()
        updateDividendOption()

    }

    /**
     * The outer let runs only when a dividend type is set. When the options list is missing, the
     * rows are first shown and filled, then hidden again by the check below.
     */
    private fun updateDividendOption() {

        val dividendTypeRequest = viewModel.getSTPEditRequest()?.dividendType
        val dividendOptions = viewModel.getSelectedTargetScheme_2()?.dividendOptions
        // Fields stay visible only when both the selected dividend type and the available options are known
        val isDividendVisible = dividendTypeRequest?.let {
            MFUtils.viewVisible(listOf(binding.tvDividendTypeValue,binding.tvDividendType,binding.vLine4))
            binding.tvDividendTypeValue.setText(it.value)
            dividendOptions?.let {
                // A drop-down icon and the primary colour appear only when there is a real choice,
                // which matches the sheet opening only for more than one option.
                if (it.size>1){
                    binding.tvDividendTypeValue.setCompoundDrawableEnd(R.drawable.ic_drop_down_blue)
                    binding.tvDividendTypeValue.setColor(R.color.color_primary)
                }else{
                    binding.tvDividendTypeValue.setColor(R.color.black_color)
                }
                // An explicit Unit is needed so that the inner let yields a non-null value when
                // options exist. This is what makes isDividendVisible true.
                Unit
            }
        } !=null

        if (!isDividendVisible)MFUtils.viewGone(listOf(binding.tvDividendTypeValue,binding.tvDividendType,binding.vLine4))
    }

    /**
     * Daily hides the day/date row. Weekly labels it as a day and shows the capitalised stpDay.
     * Monthly labels it as a date and formats stpDate. A null request or any other frequency
     * leaves the row untouched.
     */
    private fun updateSTPDateOrDay() {
        val stpEditRequest = viewModel.getSTPEditRequest()
        when(stpEditRequest?.frequency){
            is MFSTPFrequency.Daily -> {
                MFUtils.viewGone(listOf(binding.tvStpDayOrDate,binding.tvStpDayOrDateValue,binding.vLine5))
            }
            is MFSTPFrequency.Weekly ->{
                MFUtils.viewVisible(listOf(binding.tvStpDayOrDate,binding.tvStpDayOrDateValue,binding.vLine5))
                binding.tvStpDayOrDate.setText(getString(R.string.stp_day))
                binding.tvStpDayOrDateValue.setText(MFUtils.capitalizeFirstChar(stpEditRequest?.stpDay.toString()))

            }
            is MFSTPFrequency.Monthly ->{
                MFUtils.viewVisible(listOf(binding.tvStpDayOrDate,binding.tvStpDayOrDateValue,binding.vLine5))
                binding.tvStpDayOrDate.setText(getString(R.string.stp_date))
                // If stpDate is null, the value field keeps whatever text it already had.
                stpEditRequest?.stpDate?.let {
                    binding.tvStpDayOrDateValue.setText(MFUtils.getSipDateText(it))
                }

            }
            else -> {

            }
        }

    }

    /**
     * Name, category and logo all come from the same selected source scheme. A null scheme clears
     * the texts and passes an empty AMC code to the logo loader.
     */
    private fun updateSourceSchemeFieldsInUI() {
        viewModel.selectedSourceScheme.apply {
            binding.tvSourceScheme.setText(this?.name)
            binding.tvSourceschemeCategory.setText(this?.subCategory)
            MFUtils.loadLogo(binding.ivSourceSchemeLogo,
                "https://assets.example/amc_logo/",this?.amcCode?:"")
        }

    }

    private fun updateTargetSchemeFieldsInUI() {
        viewModel.getSelectedTargetScheme_2().apply {
            binding.tvTargetSchemeTitle.setText(this?.name)
            binding.tvTargetSchemeCategory.setText(this?.subCategory)
            MFUtils.loadLogo(binding.ivTargetScheme,
                "https://assets.example/amc_logo/",this?.amcCode?:"")
        }
    }

    /**
     * updateAmountLabel retitles the amount row only when a frequency is set. With no frequency,
     * the old title stays.
     */
    private fun updateFrequency() {

        viewModel.getSTPEditRequest().apply {
            val frequency = this?.frequency
            binding.tvFrequencyValue.setText(MFUtils.capitalizeFirstChar(frequency?.value.toString()))
            updateAmountLabel(frequency)
        }

    }
    private fun updateAmountLabel(frequency:MFSTPFrequency?) {
        frequency?.let {
            setAmountTitleBasedOnFrequency(binding.tvMonthlyAmount, it)
        }
    }

    /**
     * A null current amount is shown as 0.0. The callback clears the amount error as soon as the
     * user types and forwards each new value to the view model.
     */
    private fun updateAmountFields() {
        binding.tvMonthlyAmountValue.setAmount(viewModel.currentAmount?:0.0)
        binding.tvMonthlyAmountValue.setCallback {
            binding.tvAmountViewError.gone()
            viewModel.onAmountValueChange(it)
        }

    }

    /**
     * The cursor is moved to the end of the restored text, so for installment 12 the text is "12"
     * and the selection is at 2.
     */
    private fun updateAvailableInstallment() {
        viewModel.getSTPEditRequest()?.apply {
            binding.etNoInstallment.setText(installment.toString())
            binding.etNoInstallment.setSelection(installment.toString().length)
        }
    }

    private fun setTargetSchemeClickListener() {
        binding.tvTargetSchemeTitle.setOnClickListener {
            if(checkIsUserConcernAlreadyGiven()){
                redirectToTargetSchemeSelectionScreen()

            }else {
                showUserConcernBottomSheet(MFSTPClickCallbackStatus.IsTargetSchemeClicked)
            }
        }
    }

    private fun setSourceSchemeClickListener() {
        binding.tvSourceScheme.setOnClickListener {
            if(checkIsUserConcernAlreadyGiven()){
                redirectToSourceSchemeSelectionScreen()
            }else{
                showUserConcernBottomSheet(MFSTPClickCallbackStatus.IsSourceSchemeClicked)
            }
        }
    }

    /**
     * Passes the current source scheme and target scheme code to the selection screen. The user's
     * pick comes back through sourceSchemeSelectionViewModel, not through a result here.
     */
    private fun redirectToSourceSchemeSelectionScreen(){
        findNavController().navigate(MFCurrentSTPEditFragmentDirections.actionMFCurrentSTPEditFragmentToMFCurrentSTPSourceSchemeSelectionFragment(viewModel.selectedSourceInvestedScheme,viewModel.selectedTargetSchemeCode))
    }

    private fun redirectToTargetSchemeSelectionScreen() {
        findNavController().safeNavigate(MFCurrentSTPEditFragmentDirections.actionMFCurrentSTPEditFragmentToIncludeInExplore(
            MFHomeEntry.MFStpEdit,
            getString(R.string.mf_changeScheme),
            selectedCurrentSTPScheme = viewModel.getSelectedCurrentSTPSchemes()
        ))

    }

    /**
     * When compareOldAndNewRequest reports true, only the no-change message is shown and
     * validation is skipped. Otherwise navigation to confirmation happens only if
     * doBasicValidations passes.
     */
    private fun proceedOnClickListener(){
        binding.btnProceed.setOnClickListener {
            if (viewModel.compareOldAndNewRequest()){
                showSnackBar(getString(R.string.mf_stp_no_change_error_message))
            }else {
                val isValid = doBasicValidations()
                if (isValid){
                    findNavController().navigate(MFCurrentSTPEditFragmentDirections.actionStpEditToConfirm())
                }
            }

        }
    }

    /**
     * Replays the tap that was held back by the consent sheet, so the user does not have to tap
     * the field again after agreeing.
     */
    private fun proceedWithClickedFlow(stpClickCallBackStatus:MFSTPClickCallbackStatus) {
        when(stpClickCallBackStatus){
            MFSTPClickCallbackStatus.IsDateOrDayClicked -> {
                showDayOrDateBottomSheet()
            }
            MFSTPClickCallbackStatus.IsDividendTypeClicked -> {
                showDividendOptionSelectionBottomSheet()
            }
            MFSTPClickCallbackStatus.IsFrequencyClicked -> {
                showFrequencySelectionBottomSheet()
            }
            MFSTPClickCallbackStatus.IsInstallmentClicked -> {
                // Requesting focus also fires the installment focus listener, which runs the
                // consent check again. The keyboard itself is shown on a 200 ms delay posted to a
                // new Handler.
                binding.etNoInstallment.requestFocus()
                Handler().postDelayed({ showKeyboard() }, 200)

            }
            MFSTPClickCallbackStatus.IsSourceSchemeClicked -> {
                redirectToSourceSchemeSelectionScreen()
            }
            MFSTPClickCallbackStatus.IsTargetSchemeClicked -> {
                redirectToTargetSchemeSelectionScreen()
            }
            else -> {}
        }
    }

    /**
     * Focus and click both go through the consent check before the keyboard appears. The value is
     * committed either from the editor actions below or from the keyboard-hide listener.
     */
    private fun setEditClickListener() {
        binding.etNoInstallment.apply {
            setOnFocusChangeListener { view, hasFocus ->
                if (hasFocus) {
                    doInstallmentViewValidation()
                }
            }
            setOnClickListener {
                if (checkIsUserConcernAlreadyGiven()){
                    showKeyboard()
                }else{
                    showUserConcernBottomSheet(MFSTPClickCallbackStatus.IsInstallmentClicked)
                }
            }
            // Send, Done and Previous all hide the keyboard and commit the typed value, and
            // returning true marks the action as consumed. Any other action is left to the default
            // handling.
            setOnEditorActionListener { view, actionId, event ->
                if (actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_PREVIOUS) {
                    hideKeyboard()
                    updateInstallment(binding.etNoInstallment.text.toString())
                    true
                } else {
                    false
                }
            }
        }
    }

    private fun doInstallmentViewValidation() {
        if(checkIsUserConcernAlreadyGiven()){
            showKeyboard()
        }else {
            showUserConcernBottomSheet(MFSTPClickCallbackStatus.IsInstallmentClicked)
        }
    }

    /**
     * Text that does not parse as an Int, such as "", "12a" or a number too big for Int, makes
     * toIntOrNull return null, so 10000 is sent instead. "12" is sent as 12. The catch sends the
     * same 10000 if the view model call throws, and logs the exception.
     */
    private fun updateInstallment(installment:String) {
        try{
            installment.toIntOrNull()?.let {
                viewModel.onInstallmentChange(it)
            }?: kotlin.run {
                viewModel.onInstallmentChange(10000)
            }

        }catch (e:Exception){
            viewModel.onInstallmentChange(10000)
            CrashlyticsUtils.logHandledException(e)
        }

    }

    private fun hideKeyboard() {
        val inputMethodManager = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(binding.etNoInstallment.windowToken, 0)
    }

    /**
     * Focus is requested first because showSoftInput needs the target view to be focused.
     */
    private fun showKeyboard() {
        binding.etNoInstallment.requestFocus()
        val inputMethodManager = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.showSoftInput(binding.etNoInstallment, InputMethodManager.SHOW_IMPLICIT)
    }

    private fun setFrequencyClickListener() {
        binding.tvFrequencyValue.setOnClickListener {
            if (checkIsUserConcernAlreadyGiven()){
                showFrequencySelectionBottomSheet()
            }else{
                showUserConcernBottomSheet(MFSTPClickCallbackStatus.IsFrequencyClicked)
            }
        }
    }

    /**
     * The !! makes a null selectedFrequencyList throw before any sheet is built. selectedIndex is
     * -1 when the displayed frequency matches no entry.
     */
    private fun showFrequencySelectionBottomSheet() {
        val frequencyData = viewModel.selectedFrequencyList!!
        val selectedIndex = getIndexOfSelectedPosition(frequencyData)
        // Skipped while the activity is finishing or while a picker with the same tag is already
        // attached, so a double tap opens only one sheet.
        if (!com.elsavo.utils.Utils.isFinished(requireActivity()) && !MFUtils.isBottomSheetAdded(
                childFragmentManager,
                MFStringNumberPicker.TAG
            )
        ) {
            // Labels are capitalised for display, for example "monthly" becomes "Monthly". The
            // callback below lowercases the picked label with Locale.ROOT to turn it back into a
            // frequency value.
            var stringArray:Array<String> = arrayOf()
            frequencyData.forEach{
                stringArray = stringArray.plus(MFUtils.capitalizeFirstChar(it.frequency.value))
            }
            val numberPicker = MFStringNumberPicker.newInstance(
                stringArray,
                getString(R.string.mf_frequency),
                selectedIndex,
                102
            )
            numberPicker.show(childFragmentManager, MFStringNumberPicker.TAG)
            numberPicker.setCallback {
                viewModel.onFrequencyChange(it.toString().lowercase(Locale.ROOT))
            }
        }

    }

    /**
     * Detects the keyboard closing by watching layout changes, because there is no direct event
     * for it. The previous state lives in a Ref so the lambda can update it.
     */
    private fun setupKeyboardVisibilityListener() {
        val isKeyboardVisible = Ref.BooleanRef() // Use Ref for mutable boolean
        val rootView = binding.root

        val listener = ViewTreeObserver.OnGlobalLayoutListener {
            val r = Rect()
            rootView.getWindowVisibleDisplayFrame(r)

            // The hidden height is the root height minus the bottom of the visible frame. For
            // example, a root of 2000 px with a visible bottom at 1200 gives 800 px, which is then
            // compared with the height times KEYBOARD_HEIGHT_RATIO.
            val heightDiff = rootView.rootView.height - r.bottom
            val isNowVisible = heightDiff > rootView.rootView.height * MFConstants.KEYBOARD_HEIGHT_RATIO  // 15% of screen height as a threshold

            // Check if the keyboard visibility state has changed
            if (isNowVisible != isKeyboardVisible.element) {
                // Acting only when the state flips stops the installment from being committed on
                // every layout pass.
                isKeyboardVisible.element = isNowVisible
                // Commits the installment on close only when the installment field holds focus.
                // Closing the keyboard for other input does not touch it.
                if (!isNowVisible && binding.etNoInstallment.isFocused) {
                    // Keyboard just hidden, update the installment
                    updateInstallment(binding.etNoInstallment.text.toString())
                }
            }
        }
        keyboardLayoutListener = listener
        rootView.viewTreeObserver.addOnGlobalLayoutListener(listener)
    }

    /**
     * Weekly opens the day picker and Monthly opens the date picker. Any other frequency, or a
     * null request, does nothing.
     */
    private fun showDayOrDateBottomSheet() {
        val requestOfSTPEdit = viewModel.getSTPEditRequest()
        val selectedFrequency = requestOfSTPEdit?.frequency
        try {
            if (!Utils.isFinished(requireActivity()) && !MFUtils.isBottomSheetAdded(
                    childFragmentManager,
                    TAG
                )
            ) {

                // The !! calls are inside the try, so a frequency with no available days or dates
                // throws, gets logged, and no sheet opens.
                if (selectedFrequency == MFSTPFrequency.Weekly) {
                    val availableDates =
                        getAvailableDatesListAgainstSelectedFrequency(MFSTPFrequency.Weekly)
                    showWeeklyBottomSheet(availableDates!!)
                } else if (selectedFrequency == MFSTPFrequency.Monthly) {
                    val availableDays = getAvailableDayListAgainstSelectedFrequency(MFSTPFrequency.Monthly)
                    showMonthlyBottomSheet(availableDays!!)
                }

            }

        }catch (e :Exception){
            CrashlyticsUtils.logHandledException(e)
        }


    }

    private fun showWeeklyBottomSheet(listOfDays: Array<String>) {
        // This !! sits outside the try, so a null request throws to the caller instead of being
        // logged.
        val requestOfSTPEdit = viewModel.getSTPEditRequest()!!
        val standardDay = requestOfSTPEdit.stpDay
        try {
            var numberPicker :MFDateSelectionBottomSheet? =null
            // With no stpDay set, the picker stays null, and the safe calls below skip showing it.
            if (standardDay != null) {
                val daysList = ArrayList<String>()
                listOfDays.forEach {
                    daysList.add(MFUtils.capitalizeFirstChar(it))
                }

                // The lookup uses the raw list, not the capitalised labels. A day that is not
                // found (-1) falls back to the first entry.
                val dayToSelectedDay = listOfDays.indexOf(standardDay.toString())

                numberPicker =  MFDateSelectionBottomSheet.newInstance(
                    0,
                    listOfDays.size-1,
                    105,
                    if (dayToSelectedDay == -1) 0 else dayToSelectedDay,
                    intArrayOf(),
                    true,
                    ArrayList(daysList)
                )
            }

            // The callback gets the raw day list so that it can turn the picked label back into a
            // position.
            numberPicker?.setCallback(WeeklyDateCallback(listOfDays,this@MFCurrentSTPEditFragment))
            numberPicker?.show(childFragmentManager,TAG)

        }catch (e :Exception){
            CrashlyticsUtils.logHandledException(e)
        }

    }
    /**
     * Each available date must parse as an Int. A non-numeric entry throws inside the try, is
     * logged, and no sheet opens. A null stpDate becomes the string "null", finds no match, and
     * starts the picker at the first date.
     */
    private fun showMonthlyBottomSheet(listOfDates: Array<String>) {
        val requestOfSTPEdit = viewModel.getSTPEditRequest()
        val standardDate = requestOfSTPEdit?.stpDate
        try {
            val dateToSelectedDate = listOfDates.indexOf(standardDate.toString())
            MFDateSelectionBottomSheet.newInstance(
                0,
                listOfDates.size-1,
                106,
                if (dateToSelectedDate == -1) 0 else dateToSelectedDate,
                listOfDates.map { it.toInt() }.toIntArray(),
                true,
                ArrayList(),
            ).apply {
                setCallback(MonthlyDateCallback(listOfDates,this@MFCurrentSTPEditFragment))
                show(this@MFCurrentSTPEditFragment.childFragmentManager, this@MFCurrentSTPEditFragment.TAG)
            }

        }catch (e :Exception){
            CrashlyticsUtils.logHandledException(e)
        }

    }

    /**
     * Options are read from the selected target scheme. The sheet is built whenever a list exists,
     * but it is shown only for more than one option.
     */
    private fun showDividendOptionSelectionBottomSheet() {
        if (!com.elsavo.utils.Utils.isFinished(requireActivity()) && !MFUtils.isBottomSheetAdded(
                childFragmentManager,
                "DividendOption"
            )
        ) {
            val list = viewModel.getSelectedTargetScheme_2()?.dividendOptions

            val numberPicker = list?.let {
                MFStringNumberPicker.newInstance(
                    list.map{
                        it.value
                    }.toTypedArray(),
                    getString(R.string.mf_dividend_type),
                    getIndexOfSelectedDividendType(it),
                    102
                )
            }
            numberPicker?.setCallback {
                // The picked value is cast to String and wrapped as a dividend option. Any other
                // type from the picker would throw here.
                viewModel.onDividendChange(MFDividendOption(it as String))
            }
            if (list != null && list.size > 1 && numberPicker !=null)
                numberPicker.show(childFragmentManager, "DividendOption")
        }

    }

    /**
     * The info sheet opens only when both the completed and pending installment values are
     * present, and not if one is already attached.
     */
    private fun showInstallmentInfoBottomSheet() {
        val monthlySTPInstallmentCompetedAndDuePair = viewModel.completedAndPendingInstallment
        if (!MFUtils.isBottomSheetAdded(
                childFragmentManager,
                STPInstallmentInfoBottomSheet.TAG
            ) && monthlySTPInstallmentCompetedAndDuePair.first !=null && monthlySTPInstallmentCompetedAndDuePair.second !=null
        ) {
            STPInstallmentInfoBottomSheet().newInstance(
                monthlySTPInstallmentCompetedAndDuePair.first.toString(),
                monthlySTPInstallmentCompetedAndDuePair.second.toString()
            ).show(
                childFragmentManager,
                STPInstallmentInfoBottomSheet.TAG
            )

        }
    }

    /**
     * Despite its name, this shows RedeemInfoBottomSheet on the parent fragment manager. An
     * already attached one blocks a second message.
     */
    private fun showSnackBar(message: String) {
        if(!MFUtils.isBottomSheetAdded(parentFragmentManager, RedeemInfoBottomSheet.TAG)) {
            RedeemInfoBottomSheet.newInstance(true, message).
            show(parentFragmentManager, RedeemInfoBottomSheet.TAG)
        }

    }

    /**
     * Stores which field was tapped so that agreeing can replay that action through
     * proceedWithClickedFlow.
     */
    private fun showUserConcernBottomSheet(stpClickCallBackStatus:MFSTPClickCallbackStatus){
        // When the activity window is not focused, the tap is dropped silently with no sheet
        // shown.
        if (!requireActivity().hasWindowFocus()) {
            // The activity doesn't have window focus, don't show the dialog
            return
        }

        if (!MFUtils.isBottomSheetAdded(childFragmentManager, TAG)) {
            val mfSIPUserConcernBottomSheet = MFConfirmationBottomSheet.newInstance(
                null,
                R.string.mf_stp_edit_user_edit_concert_desc,
                R.string.yes,
                R.string.no
            )

            // Only AGREE records consent and replays the action. Any other result leaves consent
            // unrecorded, so the next tap asks again.
            mfSIPUserConcernBottomSheet.setCallback {
                if (it == DialogConfirmationStatus.AGREE){
                    viewModel.updateUserConcertStatus()
                    proceedWithClickedFlow(stpClickCallBackStatus)

                }

            }
            mfSIPUserConcernBottomSheet.show(childFragmentManager, TAG)
        }
    }

    /**
     * The host is optional. Without the callback interface, the pause and resume hooks below do
     * nothing.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is CallbackForLottieAnimationPadding) {
            callbackForLottieAnimationPadding = context
        }
    }
    override fun onDestroyView() {
        // The view is already detached here, so the listener is removed from the window's observer.
        keyboardLayoutListener?.let { activity?.window?.decorView?.viewTreeObserver?.removeOnGlobalLayoutListener(it) }
        keyboardLayoutListener = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        // The view models are activity-scoped and outlive this fragment. Clearing them here keeps
        // the next edit session from starting with this one's data and selection.
        viewModel.clearLiveData()
        viewModel.clearSelectedFund()
        super.onDestroy()
    }

    override fun onPause() {
        // Pause and resume report different values to the host through onFragmentLoaded.
        callbackForLottieAnimationPadding?.onFragmentLoaded(10)
        super.onPause()
    }

    override fun onResume() {
        callbackForLottieAnimationPadding?.onFragmentLoaded(250)
        super.onResume()
    }

    /**
     * Returns the days or dates listed for the first entry whose frequency equals the argument. It
     * returns null when the list is missing, no entry matches, or the entry has no values.
     */
    private fun getAvailableDatesListAgainstSelectedFrequency(selectedFrequency:MFSTPFrequency.Weekly): Array<String>? {
        val frequencyList = viewModel.selectedFrequencyList
        return frequencyList?.firstOrNull {
            it.frequency == selectedFrequency
        }?.availableDatesOrDays?.toTypedArray()
    }
    private fun getAvailableDayListAgainstSelectedFrequency(selectedFrequency : MFSTPFrequency.Monthly):Array<String>?{
        val frequencyList = viewModel.selectedFrequencyList
        return frequencyList?.firstOrNull {
            it.frequency == selectedFrequency
        }?.availableDatesOrDays?.toTypedArray()

    }

    /**
     * Rebuilds a frequency from the displayed label, lowercased, and returns the first equal
     * entry. For example, "Weekly" is compared as "weekly". It returns -1 when nothing matches.
     */
    private fun getIndexOfSelectedPosition(selectedFrequencyList_ : List<MFSTPFrequencyInfo>): Int {
        selectedFrequencyList_.forEachIndexed{index, value->

            if (value.frequency == MFSTPFrequency(
                    binding.tvFrequencyValue.text.toString().lowercase(
                        Locale.ROOT
                    )
                )
            ){
                return index
            }

        }
        return -1
    }

    /**
     * Returns -1 when the current dividend type is not in the list.
     */
    private fun getIndexOfSelectedDividendType(availableDividenedOption: List<MFDividendOption?>): Int {
        val selectedDividendType = viewModel.getSTPEditRequest()?.dividendType
        return availableDividenedOption.indexOf(selectedDividendType)

    }

    /**
     * A profile id with no known name becomes an empty name in the message.
     */
    private fun setGoalAssociatedMessage(holdingID:String,goalDetails:String){
       val holdingName =  viewModel.getHoldingProfileNameAgainstID(holdingID)
        binding.tvAssociated.setText(HtmlCompat.fromHtml(getAssociated(holdingName.orEmpty(),goalDetails), HtmlCompat.FROM_HTML_MODE_LEGACY))
    }

    /**
     * Builds HTML with four coloured spans whose colours come from theme attributes: lead-in text,
     * profile name, portfolio text, and the goal name padded by spaces. HtmlCompat then renders it
     * into tvAssociated.
     */
    private fun getAssociated(holdingProfileName:String, goalName:String):String {

        return "<font color=" + context?.getColorFromAttr(com.fiadvisor.R.attr.mfSecondaryTextColour) +
                ">"+ getString(com.fiadvisor.R.string.systematic_transfer_of) +
                "</font> <font color=" + context?.getColorFromAttr(com.fiadvisor.R.attr.mfHoldingProfile) +
                ">"+ holdingProfileName +
                "</font> <font color=" + context?.getColorFromAttr(com.fiadvisor.R.attr.mfSecondaryTextColour) +
                ">"+ requireContext().getString(com.fiadvisor.R.string.mf_portfolio_text) +
                "</font><font color="+context?.getColorFromAttr(com.fiadvisor.R.attr.redeemSelectedTextView)+"> "+goalName+" </font>"
    }

}

/**
 * Stored as a function object. It keeps the day list and the fragment so that it can push the
 * picked day into the view model.
 */
private class WeeklyDateCallback(
    private val listOfDays: Array<String>?,
    private val fragment: MFCurrentSTPEditFragment
) : (Any) -> Unit {
    override fun invoke(data: Any) {
        // Sends the 1-based position of the picked label. For ["monday","tuesday"] and "tuesday",
        // this gives 1+1 = "2". A label not in the list gives -1+1 = "0", and a null list gives
        // "1".
        fragment.viewModel.onDateAndDayChange((listOfDays?.indexOf(data.toString())?.plus(1) ?: 1).toString())
    }
}

/**
 * Maps a picker position back to the actual date value before it reaches the view model.
 */
private class MonthlyDateCallback(
    private val listOfDates: Array<String>?,
    private val fragment: MFCurrentSTPEditFragment
) : (Any) -> Unit {

    override fun invoke(data: Any) {
        // Treats data as a 1-based position and must receive an Int within 1..size, or the cast or
        // index throws. For example, position 3 in ["1","5","10"] sends "10", and a null list
        // sends "1".
        fragment.viewModel.onDateAndDayChange(((listOfDates?.get(data as Int - 1))?.toInt() ?: 1).toString())
    }
}
