/*
 * Shows the capital gains tax categories for the selected financial year in a list, and turns
 * events from its view models into sheets, navigation and file writes. A nav-graph-scoped
 * MFCapitalGainsViewModel holds the data and raises one-shot events, and an activity-scoped
 * MutualFundMainViewModel reports investor changes. A fetch runs on every resume and whenever
 * isChecked changes; an OTP request navigates to the OTP screen, and the result comes back through
 * verifyOtp, which stores the reference id and refetches. The bottom padding of the host's Lottie
 * animation follows showDownloadIcon: 300 while the icon shows and 10 otherwise or when paused.
 */
package com.elsavo.mutualfund.scenes.portfolio.captial_gains.view

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.Fragment
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.fiadvisor.R
import com.elsavo.dashboard.mf.redemption.OtpVerifyListener
import com.elsavo.databinding.MfCapitalGainFragmentBinding
import com.elsavo.equity.scenes.common.safeNavigate
import com.elsavo.mutualfund.scenes.CallbackForLottieAnimationPadding
import com.elsavo.mutualfund.scenes.MutualFundMainViewModel
import com.elsavo.mutualfund.scenes.dialog.MFInfoViewBottomSheet
import com.elsavo.mutualfund.scenes.dialog.MFSuccessBottomSheet
import com.elsavo.mutualfund.scenes.portfolio.captial_gains.adapter.MFCapitalGainAdapter
import com.elsavo.mutualfund.scenes.portfolio.captial_gains.bottomsheet.MFCapitalGainsFinancialYearSelectionBottomSheet
import com.elsavo.mutualfund.scenes.portfolio.captial_gains.interfaces.RvCellClickListener
import com.elsavo.mutualfund.scenes.portfolio.captial_gains.model.MFCapitalGainErrorViewState
import com.elsavo.mutualfund.scenes.portfolio.captial_gains.model.SharedMFCapitalGainOtpViewModel
import com.elsavo.mutualfund.scenes.portfolio.captial_gains.viewmodel.MFCapitalGainsViewModel
import com.elsavo.mutualfund.scenes.portfolio.portfolioMain.view.MFPortfolioContainerFragmentDirections
import com.elsavo.mutualfund.scenes.redeem.bottomsheet.RedeemInfoBottomSheet
import com.elsavo.mutualfund.services.model.enumeration.FINetworkLoadingStatus
import com.elsavo.mutualfund.services.model.enumeration.FIOtpIDType
import com.elsavo.mutualfund.services.model.enumeration.FIOtpType
import com.elsavo.mutualfund.services.model.enumeration.MFHomeEntry
import com.elsavo.mutualfund.services.network.request.MFCapitalGainOTPGenerateWorkFlow
import com.elsavo.mutualfund.services.network.response.MFCapitalGainsTaxCategory
import com.elsavo.mutualfund.utils.MFAnalytics
import com.elsavo.mutualfund.utils.MFConstants
import com.elsavo.mutualfund.utils.MFUtils
import com.elsavo.onboarding.mf.reviewscreen.writeInputStreamToFile
import com.elsavo.scenes.gone
import com.elsavo.utils.Utils
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class MFCapitalGainFragment : Fragment(), RvCellClickListener, OtpVerifyListener {
    /**
     * Set only in onAttach when the host activity implements the callback, so it stays null
     * otherwise and every use goes through ?.
     */
    private var callbackForLottieAnimationPadding: CallbackForLottieAnimationPadding? = null
    /**
     * Scoped to the R.id.portfolio nav graph, so other destinations in that graph share this
     * instance, and the adapter gets it too.
     */
    private val viewModel: MFCapitalGainsViewModel by hiltNavGraphViewModels(R.id.portfolio)
    private val mutualFundMainViewModel: MutualFundMainViewModel by activityViewModels()
    /**
     * Assigned in setUPBindingUtil during onViewCreated. setListener is reached only from the OTP
     * observer, which is registered after that call, so the field is set by then.
     */
    private lateinit var sharedViewModelMFCapitalGainOTP: SharedMFCapitalGainOtpViewModel

    private var _binding: MfCapitalGainFragmentBinding? = null
    /**
     * Throws outside the window between onCreateView and onDestroyView, because _binding is null
     * there.
     */
    private val binding get() = _binding!!
    private var taxAdapter: MFCapitalGainAdapter? = null

    companion object {
        /**
         * Used both as the analytics screen name and as the fragment tag for the bottom sheets
         * shown here.
         */
        private val TAG by lazy { MFCapitalGainFragment::class.java.simpleName }
    }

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
        _binding = MfCapitalGainFragmentBinding.inflate(inflater, container, false)
        // Must run after inflation, because initRecyclerView reads binding.
        initRecyclerView()

        return binding.root
    }

    override fun onDestroyView() {
        // The adapter is released together with the binding, so it does not outlive the view it
        // was attached to.
        taxAdapter = null
        _binding = null
        super.onDestroyView()
    }

    /**
     * Reached both from a tap on the financial year text and from the view model's selection
     * event.
     */
    fun initBottomSheet() {
        MFCapitalGainsFinancialYearSelectionBottomSheet.newInstance()
            .show(
                parentFragmentManager,
                MFCapitalGainsFinancialYearSelectionBottomSheet.TAG,
            )
    }

    private fun initRecyclerView() {
        taxAdapter = MFCapitalGainAdapter(this@MFCapitalGainFragment, viewModel)
        binding.rvCapitalGain.adapter = taxAdapter
    }

    /**
     * Observes the isLoading LiveData from the ViewModel.
     * On error hides the loader and displays the error message.
     * Refetches capital gains whenever the checked state changes.
     */
    private fun observeCapitalGains() {
        viewModel.isLoading.observe(viewLifecycleOwner) { status ->
            if (status is FINetworkLoadingStatus.Error) {
                binding.ivLoader.gone()
                // An error code of 0 shows the message carried by the status; any other code shows
                // the generic network error string.
                if (status.errorCode == 0) {
                    showInfo(status.errorMessage)
                } else {
                    showInfo(requireContext().getString(R.string.network_error_code))
                }
            }
        }
        // LiveData delivers its current value when observation starts, so this can fetch once
        // right away, on top of the fetch in onResume.
        viewModel.isChecked.observe(viewLifecycleOwner) {
            viewModel.doValidationAndMakeCapitalGainAPICall(false)
        }
    }

    private fun observeDownloadAPI() {
        // Null emissions are skipped. A missing file name or MIME type falls back to an .xls name
        // and an xls type.
        viewModel.getCgsDownloadDataInBytes().observe(viewLifecycleOwner) { data ->
            if (data == null) return@observe
            // Write the input stream to a file
            val filePath = writeInputStreamToFile(
                requireContext(),
                data.data,
                data.fileName ?: "cgs_report.xls",
                data.mimeType ?: "application/xls",
            )
            // A null path means the write failed. Posting an Error to _isLoading sends it through
            // the observer in observeCapitalGains, which hides the loader and shows the info
            // sheet.
            if (filePath == null) {
                viewModel._isLoading.value =
                    FINetworkLoadingStatus.Error(
                        "We are not able to complete the download at this time. Please try again later.",
                    )
            }
        }
    }

    private fun observeDownloadIcon() {
        viewModel.showDownloadIcon.observe(viewLifecycleOwner) {
            // Reads the view model's value instead of the lambda argument; at dispatch time both
            // are the same. onResume and onPause apply the same padding rule.
            if (viewModel.showDownloadIcon.value == true) {
                callbackForLottieAnimationPadding?.onFragmentLoaded(300)
            } else {
                callbackForLottieAnimationPadding?.onFragmentLoaded(10)
            }
        }
    }

    private fun observeErrorBottomSheet() {
        // getContentIfNotHandled yields each event once, so re-observing after the view is
        // recreated does not show the sheet again.
        viewModel.getShowRefreshTimeLimitBottomSheet().observe(viewLifecycleOwner) { eventData ->
            eventData.getContentIfNotHandled()?.let { data ->
                val title: String = data.substringBefore("\n")
                // The title and message are split at the first newline: "Limit\nTry later" gives
                // "Limit" and "Try later". Without a newline, both the title and the message are
                // the whole string.
                val message: String = data.substringAfter("\n")
                // Does not show the sheet if one with the same tag is already in the child
                // fragment manager, so sheets do not stack.
                if (!MFUtils.isBottomSheetAdded(childFragmentManager, MFInfoViewBottomSheet.TAG)) {
                    MFInfoViewBottomSheet.newInstance(title, message, true)
                        .show(childFragmentManager, MFInfoViewBottomSheet.TAG)
                }
            }
        }
    }

    private fun observeFinancialYearClick() {
        viewModel.getOnFinancialYearSelection().observe(viewLifecycleOwner) { isClicked ->
            isClicked.getContentIfNotHandled()?.let {
                initBottomSheet()
            }
        }
    }

    private fun observeInvestorSelection() {
        // Only true triggers a fetch. The stored reference id is cleared first, so one set by an
        // earlier OTP verification is not passed along.
        mutualFundMainViewModel.isInvestorChangeForCapitalGains
            .observe(viewLifecycleOwner) { shouldFetch ->
                if (shouldFetch == true) {
                    viewModel.setMfcReferenceId(null)
                    viewModel.doValidationAndMakeCapitalGainAPICall()
                }
            }
    }

    /**
     * Registered from onViewCreated, after setUPBindingUtil has assigned the shared OTP view
     * model.
     */
    private fun observeLiveData() {
        observeFinancialYearClick()
        observeInvestorSelection()
        observeErrorBottomSheet()
        observeOTPLiveData()
        observeRedirectionLiveData()
        observeDownloadAPI()
    }

    private fun observeOTPLiveData() {
        viewModel.getShowOTPBottomSheet().observe(viewLifecycleOwner) { eventData ->
            eventData.getContentIfNotHandled()?.let { data ->
                if (!MFUtils.isBottomSheetAdded(childFragmentManager, TAG)) {
                    val navController = findNavController()
                    // When the fragment is detached, context is null, action stays null, and
                    // neither navigation nor listener registration happens.
                    val action = context?.let {
                        MFPortfolioContainerFragmentDirections
                            .actionCapitalGainToOtpFragmentFromPortfolio(
                                keyResTitle = getString(R.string.otp_verification),
                                keyResDesc = data.message.orEmpty(),
                                keyDismiss = false,
                                idType = FIOtpIDType.HoldingProfileID,
                                idTypeValue = FIOtpType.Mobile,
                                workflow = MFCapitalGainOTPGenerateWorkFlow.Cgs,
                                financialYear = viewModel.getSelectedCGFinancialYear().value?.value
                                    ?: MFConstants.CURRENT,
                                otpReferenceId = data.otpReferenceId.orEmpty(),
                                route = "capitalGain",
                                mfcReferenceID = "",
                            )
                    }
                    action?.let {
                        navController.navigate(action)
                        // Registers this fragment on the activity-scoped shared view model after
                        // navigating, so the OTP result can be delivered to verifyOtp.
                        setListener()
                    }
                }
            }
        }
    }

    private fun observeRedirectionLiveData() {
        viewModel.getRedirectToExplore().observe(viewLifecycleOwner) {
            it.getContentIfNotHandled()?.let {
                redirectToExplore()
            }
        }
    }

    private fun redirectToEquityDetailsPage(assetClass: String) {
        findNavController().safeNavigate(
            MFPortfolioContainerFragmentDirections.actionCapitalGainDetail(assetClass),
        )
    }

    private fun redirectToExplore() {
        findNavController().navigate(
            MFPortfolioContainerFragmentDirections.actionPortfolioToIncludeInExplore(
                categoryValue = MFHomeEntry.Explore,
                showAppBar = false,
            ),
        )
    }

    private fun setAssetClassFormat(assetClass: String?): String? {
        // "equity" and "EQ" map to the equity label; any other value, including null, maps to the
        // non-equity label. It also sets the global MFUtils.isCGSEquityData, and returns null when
        // detached, which stops the navigation in onItemClicked.
        return if (assetClass == "equity" || assetClass == "EQ") {
            MFUtils.isCGSEquityData = true
            context?.getString(R.string.equity_ui_name)
        } else {
            MFUtils.isCGSEquityData = false
            context?.getString(R.string.non_equity_ui_name)
        }
    }

    private fun setListener() {
        sharedViewModelMFCapitalGainOTP.setOtpListener(this)
    }

    private fun setOnClickListener() {
        binding.tvFinanicalYear.setOnClickListener {
            initBottomSheet()
        }
    }

    private fun setUPBindingUtil() {
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel
        // Taken from the activity's ViewModelProvider, so this instance outlives the fragment's
        // navigation to the OTP screen.
        sharedViewModelMFCapitalGainOTP = ViewModelProvider(requireActivity()).get(
            SharedMFCapitalGainOtpViewModel::class.java,
        )
    }

    private fun showInfo(data: String?) {
        // Does nothing when Utils.isFinished reports the context as finished.
        if (!Utils.isFinished(requireContext())) {
            val dialog = RedeemInfoBottomSheet.newInstance(true, data.orEmpty())
            dialog.show(parentFragmentManager, RedeemInfoBottomSheet.TAG)

            // Dismisses itself after 5000 ms. dismissAllowingStateLoss avoids an exception if the
            // state has been saved by then.
            Handler(Looper.getMainLooper()).postDelayed(
                { dialog.dismissAllowingStateLoss() },
                5000L,
            )
        }
    }

    // listener event
    override fun onItemClicked(mfCapitalGain: MFCapitalGainsTaxCategory) {
        mfCapitalGain?.let {
            val filteredList = viewModel.filterSelectedItemFromTaxList(mfCapitalGain).value
            // Navigation happens only when the filtered entry exists and has at least one scheme;
            // otherwise the tap does nothing.
            if (filteredList != null && filteredList.schemes.isNotEmpty()) {
                val isChecked = viewModel.isChecked.value == true
                val selectStateAfterToggle =
                    viewModel.getCheckBoxStateBasedOnToggle(isChecked)
                // The toggled checkbox state is stored in the global MFUtils.selectedCGSType
                // before navigating to the detail page.
                MFUtils.selectedCGSType = selectStateAfterToggle
                setAssetClassFormat(mfCapitalGain.asset)?.let { assetClassID ->
                    redirectToEquityDetailsPage(assetClass = assetClassID)
                }
            }
        }
    }

    override fun onPause() {
        // Resets the padding to the small value while the screen is not in front.
        callbackForLottieAnimationPadding?.onFragmentLoaded(10)
        super.onPause()
    }

    override fun onResume() {
        // Fetches on every resume, including the return from the OTP or detail screens.
        viewModel.doValidationAndMakeCapitalGainAPICall()

        if (viewModel.showDownloadIcon.value == true) {
            callbackForLottieAnimationPadding?.onFragmentLoaded(300)
        } else {
            callbackForLottieAnimationPadding?.onFragmentLoaded(10)
        }
        super.onResume()
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The screen is tracked under this class's simple name.
        MFAnalytics.trackScreen(requireActivity(), TAG)

        // Must come first: it sets the binding's lifecycle owner and view model and assigns the
        // shared OTP view model that the observers below depend on.
        setUPBindingUtil()
        observeCapitalGains()
        observeLiveData()
        setOnClickListener()
        observeDownloadIcon()
        super.onViewCreated(view, savedInstanceState)
    }

    override fun verifyOtp(
        result: Boolean,
        verifyReferenceId: String,
    ) {
        // Marks the screen as processing, then stores the verified reference id and fetches with
        // it. The stored id stays until observeInvestorSelection resets it to null.
        viewModel.updateErrorType(
            MFCapitalGainErrorViewState.OnDataProcessing,
            false,
        )
        viewModel.setMfcReferenceId(verifyReferenceId)
        viewModel.getORFetchCapitalGainsAPI(false, verifyReferenceId)
        if (!MFUtils.isBottomSheetAdded(
                childFragmentManager,
                TAG,
            )
        ) {
            // The success sheet goes on the parent fragment manager, while the guard above checks
            // the child fragment manager.
            MFSuccessBottomSheet.newInstance(
                resTitle = getString(R.string.capital_gain_otp_verified),
                resDescription = getString(R.string.capital_gain_otp_verified_msg),
                showButton = false,
            ).show(
                parentFragmentManager,
                MFCapitalGainFragment.TAG,
            )
        }
    }
}
