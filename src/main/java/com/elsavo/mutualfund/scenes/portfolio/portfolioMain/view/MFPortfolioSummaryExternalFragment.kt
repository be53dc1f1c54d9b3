/*
 * Shows a summary card of externally held mutual fund holdings, or one of several empty, error or
 * processing screens, from data in the activity-scoped MFPortfolioEcasViewModel. onViewCreated
 * starts the validation and API call, registers the click listeners, then subscribes to LiveData.
 * ecasPortfolioData fills the card, errorViewState switches to the error layout, and the OTP
 * response opens a bottom sheet whose callback starts the fetch. The data-processing state keeps
 * polling the fetch while that state lasts. The binding is only valid between onCreateView and
 * onDestroyView, and both view models are shared with the activity.
 */
package com.elsavo.mutualfund.scenes.portfolio.portfolioMain.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.fiadvisor.R
import com.elsavo.analytics.clevertap.CleverTapEventType
import com.elsavo.databinding.FragmentPortfolioSummaryExternalFundsBinding
import com.elsavo.equity.scenes.common.removeCompoundDrawable
import com.elsavo.equity.scenes.common.safeNavigate
import com.elsavo.equity.scenes.common.setColor
import com.elsavo.equity.scenes.common.setCompoundDrawableEnd
import com.elsavo.equity.scenes.common.setCompoundDrawableStart
import com.elsavo.equity.scenes.common.setIconifiedText
import com.elsavo.equity.scenes.common.setOnClickWithDebounce
import com.elsavo.equity.utils.Utils
import com.elsavo.mutualfund.mfCentral.response.MFCGenerateOTPResponse
import com.elsavo.mutualfund.scenes.CallbackForLottieAnimationPadding
import com.elsavo.mutualfund.scenes.MutualFundMainViewModel
import com.elsavo.mutualfund.scenes.dialog.MFUpdatedInfoViewBottomSheet
import com.elsavo.mutualfund.scenes.portfolio.portfolioMain.model.MFPortfolioEcasViewState
import com.elsavo.mutualfund.scenes.portfolio.portfolioMain.model.MFPortfolioEcasViewState.OnAllSelected
import com.elsavo.mutualfund.scenes.portfolio.portfolioMain.model.MFPortfolioEcasViewState.OnClientError
import com.elsavo.mutualfund.scenes.portfolio.portfolioMain.model.MFPortfolioEcasViewState.OnDataProcessing
import com.elsavo.mutualfund.scenes.portfolio.portfolioMain.model.MFPortfolioEcasViewState.OnIntermediateDataProcessingScreen
import com.elsavo.mutualfund.scenes.portfolio.portfolioMain.model.MFPortfolioEcasViewState.OnJointHolderState
import com.elsavo.mutualfund.scenes.portfolio.portfolioMain.model.MFPortfolioEcasViewState.OnMinorHolderState
import com.elsavo.mutualfund.scenes.portfolio.portfolioMain.model.MFPortfolioEcasViewState.OnNoDataFoundState
import com.elsavo.mutualfund.scenes.portfolio.portfolioMain.model.MFPortfolioEcasViewState.OnYetToProcess
import com.elsavo.mutualfund.scenes.portfolio.portfolioMain.viewmodel.MFPortfolioEcasViewModel
import com.elsavo.mutualfund.services.model.enumeration.FINetworkLoadingStatus
import com.elsavo.mutualfund.services.model.enumeration.MFHomeEntry
import com.elsavo.mutualfund.services.network.MFNetworkError
import com.elsavo.mutualfund.services.network.response.ECASSchemeData
import com.elsavo.mutualfund.services.network.response.ECASSummaryData
import com.elsavo.mutualfund.services.network.response.PortfolioECASSummary
import com.elsavo.mutualfund.utils.MFAnalytics
import com.elsavo.mutualfund.utils.MFUtils
import com.elsavo.scenes.gone
import com.elsavo.scenes.setDrawable
import com.elsavo.scenes.visible
import com.elsavo.utils.CrashlyticsUtils
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

/**
 * Snackbars are anchored on the parent fragment's view, and navigation uses actions from
 * MFPortfolioContainerFragmentDirections.
 */
class MFPortfolioSummaryExternalFragment : Fragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so the fragment holds no views once its
     * view is destroyed.
     */
    private var _binding: FragmentPortfolioSummaryExternalFundsBinding? = null
    /**
     * Throws if read outside the view's lifetime, so every binding access must happen between
     * onCreateView and onDestroyView.
     */
    private val binding get() = _binding!!

    /**
     * Scoped to the activity, so this state and its LiveData outlive this fragment and are seen by
     * other fragments of the same activity.
     */
    private val viewModel: MFPortfolioEcasViewModel by activityViewModels()
    private val mutualFundMainViewModel: MutualFundMainViewModel by activityViewModels()
    /**
     * Stays null when the host activity does not implement the interface; every call goes through
     * ?. and is then skipped.
     */
    private var callbackForLottieAnimationPadding: CallbackForLottieAnimationPadding? = null

    /**
     * Reads the latest ecasPortfolioData value directly through content, so it does not consume
     * the event the observer handles. It falls back to the external_portfolio string when no
     * summary or name is present.
     */
    private val tittle: String
        get() = viewModel.ecasPortfolioData.value?.content?.summary?.formattedInvestorName
            ?: requireContext().getString(R.string.external_portfolio)


    /**
     * Serves both as the screen name for analytics and as the fragment tag for the OTP bottom
     * sheet.
     */
    private val TAG = MFPortfolioSummaryExternalFragment::class.java.simpleName

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Only a host activity that implements the interface receives the onFragmentLoaded calls.
        if (context is CallbackForLottieAnimationPadding) {
            callbackForLottieAnimationPadding = context
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        _binding = FragmentPortfolioSummaryExternalFundsBinding.inflate(
            inflater, container, false
        )
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onPause() {
        // Sends 10 here and 300 in onResume to the host callback.
        callbackForLottieAnimationPadding?.onFragmentLoaded(10)
        super.onPause()
    }

    override fun onResume() {
        callbackForLottieAnimationPadding?.onFragmentLoaded(300)
        super.onResume()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        MFAnalytics.trackScreen(requireActivity(), TAG)
        super.onViewCreated(view, savedInstanceState)
        // The API call is made before the observers subscribe. LiveData still hands each new
        // observer the latest value, so a result posted in between is not lost.
        viewModel.doValidationAndMakeEcasAPICall()
        setOnClickListener()
        observeLiveData()
    }

    private fun setErrorView(view: AppCompatTextView, message: String) {
        view.visible()
        view.text = message
    }

    private fun navigateToExplore() {
        // Opens the explore screen with MFHomeEntry.Explore and the "All Funds" label. It uses
        // plain navigate, unlike the summary card, which uses safeNavigate.
        findNavController().navigate(
            MFPortfolioContainerFragmentDirections.actionPortfolioToIncludeInExplore(
                MFHomeEntry.Explore,
                "All Funds"
            )
        )
    }

    private fun showHourLimitExceededBottomSheet(errorMessage: String) {
        triggerPageViewCleverTapEvent("ecas_refresh_limit_bs")
        // Skips showing the sheet when one with the same tag is already attached, so repeated
        // errors don't stack sheets. The page-view event is still logged each time.
        if (!MFUtils.isBottomSheetAdded(childFragmentManager, MFUpdatedInfoViewBottomSheet.TAG)) {
            val mfUpdatedInfoViewBottomSheet =
                MFUpdatedInfoViewBottomSheet.newInstance("", errorMessage, true, bottomSheetFrom = "ecas")
            mfUpdatedInfoViewBottomSheet.show(
                childFragmentManager,
                MFUpdatedInfoViewBottomSheet.TAG
            )
        }
    }

    private fun setPrimaryCTA(
        buttonText: AppCompatButton,
        message: String,
    ) {
        buttonText.text = message
        buttonText.visible()
        // The button label is captured in the listener and later decides the action, so the text
        // shown and the behaviour always match.
        buttonText.setOnClickWithDebounce {
            handlePrimaryCTAAction(message)
        }
    }

    private fun handlePrimaryCTAAction(message: String) {
        // Matches on the exact label coming from the state's ctaName. "Fetch External Portfolio"
        // and "Retry" both request an OTP and differ only in the logged event. Any other label
        // logs nothing and does nothing.
        when (message) {
            "Invest Now" -> {
                triggerCleverTapClickEvent("invest", "ecas_invest_no_mf")
                navigateToExplore()
            }

            "Fetch External Portfolio" -> {
                triggerCleverTapClickEvent("fetch_external_portfolio", "fetch_ecas")
                triggerOTPAPI()
            }

            "Retry" -> {
                triggerCleverTapClickEvent("retry", "ecas_invest_error")
                triggerOTPAPI()
            }
        }
    }

    private fun showSnackBar(errorMessage: String) {
        try {
            // Nothing is shown when there is no parent fragment or its view is null. Any exception
            // while showing is logged as handled and not rethrown.
            val rootView = parentFragment?.view
            rootView?.let {
                MFUtils.showMFCustomSnackBar(requireContext(), it, errorMessage)
            }
        } catch (e: Exception) {
            CrashlyticsUtils.logHandledException(e)
        }
    }

    private fun initiateOTPBottomSheet(data: MFCGenerateOTPResponse) {
        // Uses TAG as the guard, so a second OTP response while a sheet is open is ignored.
        if (!MFUtils.isBottomSheetAdded(childFragmentManager, TAG)) {
            val otpBottomSheet =
                MFCentralOtpBottomSheet().newInstance(data.message!!, data.otpReferenceId!!)
            otpBottomSheet.show(childFragmentManager, TAG)
            // On success it stores the returned reference id (empty when null), switches to the
            // intermediate processing screen, clears the cached ECAS data, and then fetches with
            // isFromRefresh false.
            otpBottomSheet.setCallback {
                viewModel.setMFCentralReferenceID(it.mfcReferenceId.orEmpty())
                viewModel.updateErrorType(OnIntermediateDataProcessingScreen)
                viewModel.clearECASCache()
                viewModel.getORFetchECASAPI(false)
            }
        }
    }

    private fun setInvestorCurrentValues(summary: ECASSummaryData) {
        binding.ilExternalPortfolioItem.investorCurrentView.apply {
            tvInvestedValue.text = summary.investedAmount?.let {
                Utils.getRupeeFormattedIntegerString(
                    tvInvestedValue.context,
                    it.toDouble().roundToInt()
                )
            } ?: requireContext().getString(R.string.single_hypen)
            tvCurrentValue.text = summary.currentValue?.let {
                Utils.getRupeeFormattedIntegerString(
                    tvCurrentValue.context,
                    it.toDouble().roundToInt()
                )
            } ?: requireContext().getString(R.string.single_hypen)
        }
    }

    private fun setGeneratedOn(generatedOn: String?) {
        binding.ilExternalPortfolioItem.profitLossViewRow.apply {
            // When the date is null, only the refresh icon is hidden and tvGeneratedOnValue keeps
            // whatever text and colour it had before.
            if (generatedOn != null) {
                // A date that isSameDay rejects gets the orange warning icon and the error colour.
                // A same-day date gets no icon and the normal colour.
                val isRefresh = MFUtils.isSameDay(generatedOn)
                tvGeneratedOnValue.text =
                    MFUtils.getISODateINddMMMYYYFormat(generatedOn.toString())
                tvGeneratedOnRefresh.visible()

                when {
                    !isRefresh -> {
                        tvGeneratedOnValue.setCompoundDrawableStart(R.drawable.ic_warning_orange)
                        tvGeneratedOnValue.setColor(R.color.label_error_border_1)
                    }

                    else -> {
                        tvGeneratedOnValue.removeCompoundDrawable()
                        tvGeneratedOnValue.setColor(R.color.very_light_black)
                    }
                }
            } else {
                tvGeneratedOnRefresh.gone()
            }
        }
    }

    private fun setPortfolioName(formattedInvestorName: String) {
        val portfolioName =
            formattedInvestorName
        // The two trailing spaces keep the name apart from the briefcase icon that
        // setIconifiedText adds.
        binding.ilExternalPortfolioItem.tvPortfolioName.setIconifiedText(
            "$portfolioName  ",
            R.drawable.ic_portfolio_brief_case
        )
    }

    private fun observeLiveData() {
        observeInvestorChange()
        observeViewState()
        observeEcasListData()
        observeOTPState()
        observeLoadingStatus()
    }

    private fun observeLoadingStatus() {
        with(binding) {
            // Only Done stops the pull-to-refresh spinner. Error hides the loader and shows the
            // message in a snackbar.
            viewModel.isLoading.observe(viewLifecycleOwner) { value ->
                value.getContentIfNotHandled()?.let { loadingStatus ->
                    when (loadingStatus) {
                        FINetworkLoadingStatus.Loading -> {
                            ivLoader.visible()
                        }

                        FINetworkLoadingStatus.Done -> {
                            ivLoader.gone()
                            disableSwipeRefreshing()
                        }

                        is FINetworkLoadingStatus.Error -> {
                            ivLoader.gone()
                            showSnackBar(loadingStatus.errorMessage)
                        }
                    }
                }
            }
        }
    }

    private fun observeOTPState() {
        // Each OTP response handed out by getContentIfNotHandled opens the OTP sheet.
        viewModel.observeGenerateOTPResponse.observe(viewLifecycleOwner) {
            it.getContentIfNotHandled()?.let { event ->
                initiateOTPBottomSheet(event)
            }
        }
        viewModel.snackBarError.observe(viewLifecycleOwner) {
            it.getContentIfNotHandled()?.let { failureResponse ->
                when (failureResponse) {
                    is MFNetworkError.ClientError -> {
                        // Only the first entry of errorList is looked at. An empty list or a null
                        // code shows nothing at all.
                        val errorData = failureResponse.errorList.firstOrNull()
                        errorData?.code?.let { code ->
                            when (code) {
                                "1128" -> {
                                    errorData.desc?.let { errorMessage ->
                                        showHourLimitExceededBottomSheet(
                                            errorMessage
                                        )
                                    }
                                }

                                else -> {
                                    // Any other code shows its description in a snackbar, or an
                                    // empty string when the description is null.
                                    showSnackBar(errorData.desc.orEmpty())
                                }
                            }
                        }
                    }

                    else -> {
                        // Non-client errors use the error's own errorMessage text.
                        showSnackBar(failureResponse.errorMessage())
                    }
                }
            }
        }
    }

    private fun observeEcasListData() {
        viewModel.ecasPortfolioData.observe(viewLifecycleOwner) { result ->
            result.getContentIfNotHandled()?.let {
                updateEcasContent(it)
            }
        }
    }

    private fun observeInvestorChange() {
        mutualFundMainViewModel.isInvestorChangeForPortfolioExternalSummary
            .observe(viewLifecycleOwner) {
                it.getContentIfNotHandled()?.let { isInvestorChanged ->
                    if (isInvestorChanged) {
                        viewModel.setMFCentralReferenceID("")
                        viewModel.doValidationAndMakeEcasAPICall()
                        viewModel.updateZeroHoldings(false)
                    }
                }
            }
    }

    private fun setProfitLossValues(summary: ECASSummaryData) {
        binding.ilExternalPortfolioItem.profitLossViewRow.apply {
            root.visible()
            // The format string gets two arguments: the formatted gain or loss (or the hyphen
            // string when null) and profitOrLossPercentage as it comes.
            tvProfitLossValue.text =
                requireContext().getString(R.string.mf_total_change_format).format(
                    summary.profitOrLoss?.let {
                        Utils.getRupeeFormattedDecimalStringWithZero(requireContext(), it.toDouble())
                    } ?: requireContext().getString(R.string.single_hypen),
                    summary.profitOrLossPercentage
                )
            // The gain/loss colour is only set when profitOrLoss is present; otherwise the
            // previous colour stays.
            summary.profitOrLoss?.let {
                MFUtils.setGainLayoutTextColor(tvProfitLossValue, it.toDouble(), false)
            }
        }
    }

    private fun observeViewState() {
        viewModel.errorViewState.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let { state ->
                updateViewBasedOnViewState(state)
            }
        }
    }


    private fun showPortfolioView() {
        // This is the opposite of showEmptyOrErrorState: the card is visible and the whole error
        // layout, including the generated-on row, is hidden.
        binding.ilErrorLayout.root.gone()
        binding.ilExternalPortfolioItem.root.visible()
        binding.ilErrorLayout.ilGeneratedView.root.gone()
    }

    private fun updateEcasContent(ecasPortfolioData: PortfolioECASSummary) {
        // The card becomes visible even when summary is null, in which case none of its fields are
        // refreshed.
        showPortfolioView()
        ecasPortfolioData.summary?.let {
            setPortfolioContent(it, ecasPortfolioData.ecas?.generatedOn)
            // The overflow icon is only ever made visible here, when at least one scheme exists.
            updateOverFlowIconVisibility(ecasPortfolioData.schemes)
        }
    }

    private fun handleMinorHolderState(state: OnMinorHolderState) {
        showEmptyOrErrorState()
        // The holder name has its leading whitespace trimmed and is put in parentheses after the
        // message. No description or button is passed, so both are hidden.
        setEmptyOrErrorStateData(
            requireContext().getString(R.string.external_portfolio_minor_holder_state) + " (${
                state.holderName.trimStart()
            })",
            R.drawable.ic_external_portfolio_all_state,
        )
    }

    private fun handleAllSelectedState() {
        showEmptyOrErrorState()
        setEmptyOrErrorStateData(
            requireContext().getString(R.string.external_portfolio_all_selected),
            R.drawable.ic_external_portfolio_all_state,
        )
    }

    private fun handleYetToProcessState(state: OnYetToProcess) {
        // tvView and tvView1 are toggled only by the yet-to-process, no-data and client-error
        // states, so other states keep whatever visibility these set last.
        binding.ilErrorLayout.tvView.visible()
        binding.ilErrorLayout.tvView1.gone()
        showEmptyOrErrorState()
        // setPadding takes raw pixels, so this horizontal padding of 30 is not scaled by screen
        // density.
        binding.ilErrorLayout.btRefresh.setPadding(30, 0, 30, 0)
        setEmptyOrErrorStateData(
            requireContext().getString(R.string.external_portfolio_yet_to_choose),
            R.drawable.ic_external_portfolio_0th_state_selected,
            requireContext().getString(R.string.capital_gain_zero_subheader),
            state.ctaName
        )
    }

    private fun handleJointHolderState(state: OnJointHolderState) {
        showEmptyOrErrorState()
        setEmptyOrErrorStateData(
            requireContext().getString(R.string.external_portfolio_joint_selected) + " (${
                state.holderName.trimStart()
            })",
            R.drawable.ic_external_portfolio_all_state,
        )
    }

    private fun handleNoDataFoundState(state: OnNoDataFoundState) {
        // Logs the page view before the screen is drawn, once per delivered state.
        triggerPageViewCleverTapEvent("ecas_no_externalfunds")
        binding.ilErrorLayout.tvView.visible()
        binding.ilErrorLayout.tvView1.gone()
        showEmptyOrErrorState()

        setEmptyOrErrorStateData(
            requireContext().getString(R.string.external_portfolio_not_found),
            R.drawable.ic_external_portfolio_no_data_found,
            requireContext().getString(R.string.external_portfolio_not_found_sub_desc),
            state.ctaName
        )

        // Show the generated-on date view.
        showGeneratedOnErrorView(state.generatedOn)
    }

    private fun handleClientErrorState(state: OnClientError) {
        triggerPageViewCleverTapEvent("ecas_error_retry")
        binding.ilErrorLayout.tvView.visible()
        // Client error is the only state that shows both tvView and tvView1.
        binding.ilErrorLayout.tvView1.visible()
        showEmptyOrErrorState()
        setEmptyOrErrorStateData(
            requireContext().getString(R.string.capital_gain_mf_central_failure_header),
            R.drawable.ic_external_portfolio_cilent_error,
            requireContext().getString(R.string.external_portfolio_on_client_error_desc),
            state.ctaName
        )

    }

    private fun showEmptyOrErrorState() {
        // The card, the generated-on row and the animation are hidden together, so each state
        // handler starts from the plain error layout.
        binding.ilErrorLayout.root.visible()
        MFUtils.viewGone(
            listOf<View>(
                binding.ilExternalPortfolioItem.root,
                binding.ilErrorLayout.ilGeneratedView.root,
                binding.ilErrorLayout.lottieView
            )
        )
    }

    private fun setEmptyOrErrorStateData(
        message: String,
        resID: Int,
        descriptionMessage: String = "",
        buttonText: String = ""  // Default value if needed
    ) {
        binding.ilErrorLayout.apply {
            // This call resolves to the fragment's two-argument setDrawable, which makes the image
            // visible before setting it.
            setDrawable(ivEmptyState, resID)  // Set the drawable image

            setErrorView(tvErrorText, message)  // Set the title text

            // Handle error subheader text
            if (descriptionMessage.isNotEmpty()) {
                setErrorView(tvErrorSubheaderText, descriptionMessage)
            } else {
                hideDescErrorView()
            }

            // Handle button visibility and text
            if (buttonText.isNotEmpty()) {
                setPrimaryCTA(btRefresh, buttonText)
            } else {
                hideCTAView()
            }
        }
    }

    private fun hideDescErrorView() {
        binding.ilErrorLayout.tvErrorSubheaderText.gone()
    }

    private fun hideCTAView() {
        binding.ilErrorLayout.btRefresh.gone()
    }

    private fun handleDataProcessingState() {
        showEmptyOrErrorState()
        // showLottieView hides tvErrorText, so the title has to be set after it, or it would stay
        // hidden.
        showLottieView()
        setErrorView(
            binding.ilErrorLayout.tvErrorText,
            requireContext().getString(R.string.external_portfolio_data_processing)
        )
        // Only this state starts polling; the intermediate state shown after OTP entry relies on
        // the single fetch started by the OTP callback.
        doBackGroundAPIPolling()
    }

    private fun handleIntermediateDataProcessingState() {
        showEmptyOrErrorState()
        showLottieView()
        setErrorView(
            binding.ilErrorLayout.tvErrorText,
            requireContext().getString(R.string.external_portfolio_data_processing)
        )
    }

    private fun showLottieView() {
        binding.ilErrorLayout.lottieView.visible()
        MFUtils.viewGone(
            listOf<View>(
                binding.ilErrorLayout.ivEmptyState,
                binding.ilErrorLayout.tvErrorText,
                binding.ilErrorLayout.tvErrorSubheaderText,
                binding.ilErrorLayout.btRefresh
            )
        )
        binding.ilErrorLayout.ivEmptyState.gone()
    }

    // Polls the ECAS API while data is still being processed: after 3s, then 2s, then every 5s.
    private fun doBackGroundAPIPolling() {
        // The coroutine runs in the view lifecycle scope, so it is cancelled when the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            delay(3000)
            var interval = 1
            // The loop reads content directly and compares it with OnDataProcessing, so it ends on
            // the first check after any other state is posted.
            while (viewModel.errorViewState.value?.content == OnDataProcessing) {
                viewModel.getORFetchECASAPI(isFromRefresh = false)
                // With interval 1 the wait is 1 × 2 × 1000 = 2000 ms; from then on it is 5000 ms.
                // Calls therefore happen at about 3 s, 5 s, 10 s, 15 s, and so on.
                delay(if (interval == 1) (interval * 2 * 1000).toLong() else 5 * 1000L)
                interval++
            }
        }
    }

    private fun updateViewBasedOnViewState(ecasViewstate: MFPortfolioEcasViewState) {
        // Data states carry values and are matched with is, while the two processing states are
        // single objects compared by equality. Any other state leaves the screen unchanged.
        when (ecasViewstate) {
            is OnAllSelected -> handleAllSelectedState()
            is OnMinorHolderState -> handleMinorHolderState(ecasViewstate)
            is OnJointHolderState -> handleJointHolderState(ecasViewstate)
            is OnYetToProcess -> handleYetToProcessState(ecasViewstate)
            is OnNoDataFoundState -> handleNoDataFoundState(ecasViewstate)
            is OnClientError -> handleClientErrorState(ecasViewstate)
            OnDataProcessing -> handleDataProcessingState()
            OnIntermediateDataProcessingScreen -> handleIntermediateDataProcessingState()
            else -> {}  // No op view handling
        }
    }


    private fun showGeneratedOnErrorView(generatedOn: String) {
        binding.ilErrorLayout.ilGeneratedView.root.visible()
        val view = binding.ilErrorLayout.ilGeneratedView.tvGeneratedOnValue
        val isRefresh = MFUtils.isSameDay(generatedOn)
        view.text =
            MFUtils.getISODateINddMMMYYYFormat(generatedOn)
        // Tapping the date in the error layout clears the cached data before asking for a new OTP.
        view.setOnClickWithDebounce {
            viewModel.clearECASCache()
            triggerOTPAPI()
        }
        when {
            // Here the warning icon is put at the end of the tvGenerated label, not on the date
            // itself, while the colour change applies to the date.
            !isRefresh -> {
                binding.ilErrorLayout.ilGeneratedView.tvGenerated.setCompoundDrawableEnd(
                    R.drawable.ic_warning_orange
                )
                view.setColor(R.color.label_error_border_1)
            }

            else -> {
                binding.ilErrorLayout.ilGeneratedView.tvGenerated.removeCompoundDrawable()
                view.setColor(R.color.very_light_black)
            }
        }
    }

    private fun triggerPageViewCleverTapEvent(pageName: String) {
        MFAnalytics.logEventsForCleverTapAnalytics(CleverTapEventType.PageViewEvent(pageName))
    }

    private fun triggerCleverTapClickEvent(
        buttonText: String,
        buttonName: String,
    ) {
        MFAnalytics.logEventsForCleverTapAnalytics(
            CleverTapEventType.ButtonClickedEvent(
                buttonText = buttonText,
                buttonName = buttonName,
                pageName = "mf_portfolio"
            )
        )
    }

    private fun triggerCleverTapActionItemClicked(
        componentName: String,
    ) {
        MFAnalytics.logEventsForCleverTapAnalytics(
            CleverTapEventType.ActionItemClickEvent(
                componentName = componentName,
                pageName = "mf_portfolio"
            )
        )
    }

    private fun triggerOTPAPI() {
        viewModel.getUserOtp()
    }

    /**
     * Shadows the imported setDrawable extension and also makes the image visible.
     */
    private fun setDrawable(imageView: AppCompatImageView, resID: Int) {
        imageView.visible()
        imageView.setDrawable(requireContext(), resID)
    }

    // -----------------------------------------------------------------------------------------------------------------------
    /*
    Overall PC
    */

    private fun setPortfolioContent(summary: ECASSummaryData, generatedOn: String?) {
        // Portfolio name
        val formattedInvestorName =
            summary.formattedInvestorName ?: requireContext()
                .getString(R.string.external_portfolio)
        setPortfolioName(formattedInvestorName)
        setInvestorCurrentValues(summary)
        setProfitLossValues(summary)
        setGeneratedOn(generatedOn)
    }


    private fun updateOverFlowIconVisibility(list: List<ECASSchemeData>) {
        // An empty list leaves the icon in its current state.
        if (list.isNotEmpty()) {
            binding.ilExternalPortfolioItem.ivOverflowMenu.visible()
        }
    }

    private fun setGeneratedOnRefreshClickListener() {
        binding.ilExternalPortfolioItem.profitLossViewRow.apply {
            // The date and the refresh icon share one action. It logs the refresh and requests an
            // OTP without clearing the cache, unlike the date in the error layout.
            val onClickAction: () -> Unit = {
                this@MFPortfolioSummaryExternalFragment.triggerCleverTapActionItemClicked("ecas_refresh")
                viewModel.getUserOtp()
            }

            tvGeneratedOnValue.setOnClickWithDebounce {
                onClickAction()
            }
            tvGeneratedOnRefresh.setOnClickWithDebounce {
                onClickAction()
            }
        }
    }

    private fun setOverallIconClickListener() {
        // Tapping anywhere on the summary card opens the detailed external portfolio, titled with
        // tittle.
        binding.ilExternalPortfolioItem.root.setOnClickListener { view ->
            triggerCleverTapActionItemClicked("ecas_summary_card")
            findNavController().safeNavigate(
                MFPortfolioContainerFragmentDirections.actionPortfolioToIncludeInExternalPortfoliot(
                    tittle
                )
            )
        }
    }


    private fun setPullDownToRefreshClickListener() {
        // The spinner is stopped at once, and progress is then shown by ivLoader through
        // isLoading. The cache is cleared first, then the call runs with isFromRefresh true.
        binding.swipeContainer.setOnRefreshListener {
            disableSwipeRefreshing()
            viewModel.clearECASCache()
            viewModel.doValidationAndMakeEcasAPICall(isFromRefresh = true)
        }
    }

    private fun disableSwipeRefreshing() {
        // Only writes when refreshing, so calling it repeatedly has no effect.
        if (binding.swipeContainer.isRefreshing) {
            binding.swipeContainer.isRefreshing = false
        }
    }

    private fun setOnClickListener() {
        // The listeners are bound once per view creation, because the binding and its views are
        // new each time.
        setOverallIconClickListener()
        setGeneratedOnRefreshClickListener()
        setPullDownToRefreshClickListener()
    }
}
