/*
 * Shows one portfolio's schemes as a list and turns a tap on a scheme into a transaction flow:
 * switch, STP, SWP, redeem, move, transaction history or invest more. The activity-scoped
 * MFPortfolioViewModel supplies the portfolio, runs eligibility checks and emits events; the
 * observers here turn those events into navigation, loader changes and message sheets. A tap
 * records the transaction in the view model and opens the action sheet. For switch, STP, SWP and
 * redeem, if the nominee restriction flag is on for that workflow and the investor is not minor or
 * HUF, nominees are fetched first and the flow resumes from the nominee loader observer.
 * investMoreEnabled keeps the action sheet closed while a fetch is running.
 */
package com.elsavo.mutualfund.scenes.portfolio.portfolioMain.view

import androidx.lifecycle.Observer

import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.fiadvisor.R
import com.elsavo.dashboard.nominee.bottomsheet.FINomineeDeclarationMissingBottomSheet
import com.elsavo.databinding.FragmentMfPortfolioListBinding
import com.elsavo.equity.scenes.common.ifNotNull
import com.elsavo.equity.scenes.common.safeNavigate
import com.elsavo.equity.scenes.common.setOnClickWithDebounce
import com.elsavo.equity.utils.Utils as EquityUtils
import com.elsavo.mutualfund.scenes.MutualFundMainActivity
import com.elsavo.mutualfund.scenes.dialog.MFConfirmationBottomSheet
import com.elsavo.mutualfund.scenes.dialog.MFPortfolioBottomSheet
import com.elsavo.mutualfund.scenes.dialog.MFPortfolioSealedClass
import com.elsavo.mutualfund.scenes.portfolio.portfolioMain.adapter.MFPortfolioSchemeAdapter
import com.elsavo.mutualfund.scenes.portfolio.portfolioMain.bottomsheet.MFPortfolioDashboardSortBottomSheet
import com.elsavo.mutualfund.scenes.portfolio.portfolioMain.viewmodel.MFPortfolioViewModel
import com.elsavo.mutualfund.scenes.portfolio.portfolioMain.viewmodel.MFRedemptionLocalObj
import com.elsavo.mutualfund.scenes.redeem.bottomsheet.RedeemInfoBottomSheet
import com.elsavo.mutualfund.services.model.MFCurrentSTPScheme
import com.elsavo.mutualfund.services.model.MFFromSwitchScheme
import com.elsavo.mutualfund.services.model.MFHoldingProfile
import com.elsavo.mutualfund.services.model.MFInvestedScheme
import com.elsavo.mutualfund.services.model.MFPortfolioSummarySortBy
import com.elsavo.mutualfund.services.model.MFPortfolioSummaryTransactionSortElements
import com.elsavo.mutualfund.services.model.MFPortfolioTransaction
import com.elsavo.mutualfund.services.model.enumeration.FINetworkLoadingStatus
import com.elsavo.mutualfund.services.model.enumeration.FINomineeCallBacks
import com.elsavo.mutualfund.services.model.enumeration.MFOrderType
import com.elsavo.mutualfund.services.model.enumeration.MFPortfolioObject
import com.elsavo.mutualfund.services.model.enumeration.MFValidationStatus
import com.elsavo.mutualfund.utils.DialogConfirmationStatus
import com.elsavo.mutualfund.utils.MFAnalytics
import com.elsavo.mutualfund.utils.MFConstants
import com.elsavo.mutualfund.utils.MFUtils
import com.elsavo.scenes.gone
import com.elsavo.scenes.visible
import com.elsavo.utils.CrashlyticsUtils
import com.elsavo.utils.Utils

/**
 * Same lambda-to-Observer wrapper as MFPortfolioContainerObserverAdapter, with equality and hash
 * code taken from the wrapped function.
 */
class MFPortfolioListObserverAdapter(private val function: (Any?) -> Unit) :
   Observer<Any?>, FunctionAdapter {
   override fun onChanged(value: Any?) {
      function.invoke(value)
   }

   override fun equals(other: Any?): Boolean {
      // Matches any Observer that is also a FunctionAdapter wrapping an equal function, whatever
      // its concrete class.
      return if (other is Observer<*> && other is FunctionAdapter)
         function == other.getFunctionDelegate() else false
   }

   override fun hashCode(): Int {
      return function.hashCode()
   }

   override fun getFunctionDelegate(): Function<*> {
      return function
   }
}

class MFPortfolioListFragment : Fragment(R.layout.fragment_mf_portfolio_list) {
    /**
     * Built in onViewCreated only when the view model has a portfolio, and nulled in
     * onDestroyView; observers reach it through a safe call, so they skip the update while it is
     * null.
     */
    private var mAdapter: MFPortfolioSchemeAdapter? = null
    /**
     * Bound in onViewCreated and not cleared in onDestroyView, so after a view is destroyed it
     * still points to that view until the next one is created.
     */
    private lateinit var binding: FragmentMfPortfolioListBinding
    /**
     * Activity-scoped, and internal so SortOptionSelectedHandler can reach it from outside the
     * class.
     */
    internal val viewModel: MFPortfolioViewModel by activityViewModels()
    /**
     * False while a scheme-detail fetch is in progress; showDialogBottomSheet refuses to open the
     * action sheet until an isLoading event sets it back to true.
     */
    private var investMoreEnabled: Boolean = true
    private val TAG = MFPortfolioListFragment::class.java.simpleName
    val args: MFPortfolioListFragmentArgs by navArgs()
    /**
     * Splits invested-scheme redemptions. A redemption amount of 450 is below 500 and takes the
     * regular path with instRedeem false; 500 or more takes instant redemption.
     */
    private val MINIMUM_AMOUNT:Int= 500;

    override fun onDestroyView() {
        super.onDestroyView()
        mAdapter = null
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Screen tracking and the toolbar title (from the navigation argument) are set before
        // binding the view.
        MFAnalytics.trackScreen(requireActivity(), TAG)
        (requireActivity() as? MutualFundMainActivity)?.showCustomizedToolbar(
            args.title,
            isBlackStyle = false
        )
        // The binding is created before any observer or click handler that reads it.
        binding = FragmentMfPortfolioListBinding.bind(view)
        // LiveData delivers to viewLifecycleOwner only once the view lifecycle is started, which
        // is after this method returns, so the adapter built below already exists when the first
        // events arrive.
        initObservers()
        binding.sort.setOnClickWithDebounce{
            // Skips opening a second sort sheet if one is already attached to the child manager.
            if(!MFUtils.isBottomSheetAdded(childFragmentManager, MFPortfolioDashboardSortBottomSheet.TAG)){
                // Reuses the previous choice, or InvestValue descending when there is none.
                val selectedSortOption = getSelectedSortOption()
                val sheet = MFPortfolioDashboardSortBottomSheet.newInstance("Scheme List",selectedSortOption)
                sheet.show(childFragmentManager, MFPortfolioDashboardSortBottomSheet.TAG)
                // The chosen option is only stored in the view model here; this fragment does not
                // reorder the adapter in response.
                sheet.setCallback { sortify->
                    viewModel.updatePortfolioListSelectedSortOption(sortify)
                }
            }
        }
        // If the view model has no portfolio, nothing below runs, so no adapter is created and the
        // sort control stays in its layout default.
        viewModel.getPortfolio()?.let { portfolio ->
            initLoader()
            // An empty scheme list shows the no-data layout without its subtitle; otherwise the
            // sort control and the list are shown.
            if(portfolio.schemes.isEmpty()){
                hideDataLayout()
            }else{
                binding.sort.visible()
                showDataLayout()
            }
            // Fills in the tapped transaction's holding profile name (null if the id is unknown)
            // and publishes the transaction to the view model. It then opens the action sheet,
            // passing the portfolio id as the goalId used throughout the flows below.
            val clickListener: (MFPortfolioTransaction) -> Unit = { item ->
                val holdingProfileByID = viewModel.getHoldingProfileNameFromHPID(item.holdingProfileId)
                item.holdingProfileName = holdingProfileByID?.holdingProfileName
                //setting data to global data class
                viewModel.updateMfPortfolioTransaction(item)
                showDialogBottomSheet(item, portfolio.name, portfolio.id)
            }
            mAdapter = MFPortfolioSchemeAdapter(portfolio.schemes, clickListener)
            binding.rvPortfolioList.adapter = mAdapter
        }
    }

    private fun hideDataLayout() {
        binding.rvPortfolioList.gone()
        // Only the subtitle is hidden; the rest of the no-data layout stays visible.
        binding.mfNoDataLayout.errorSubTitle.gone()
        binding.mfNoDataLayout.root.visible()
    }

    private fun showDataLayout() {
        binding.rvPortfolioList.visible()
        binding.mfNoDataLayout.root.gone()
    }

    private fun initLoader(){
        // Shows the loader and hides the list while the view model has no invested schemes yet;
        // the transaction and investedSchemes observers hide the loader again.
        viewModel.investedScheme.let {
            if (it.isEmpty()) {
                binding.statusImage.visible()
                binding.rvPortfolioList.gone()
            }
        }
    }

    private fun initObservers() {
        // Each observer acts only when getContentIfNotHandled yields non-null content.
        viewModel.getTransactionViewData().observe(viewLifecycleOwner){ event ->
            event.getContentIfNotHandled()?.let {
                binding.statusImage.gone()
                MFUtils.viewVisible(listOf(binding.rvPortfolioList))
                // Transactions that arrive while mAdapter is null are dropped. When an adapter
                // exists, the whole list is replaced and fully refreshed.
                mAdapter?.let { adapter->
                    adapter.setTransactionList(it)
                    adapter.notifyDataSetChanged()
                }
                binding.statusImage.gone()
            }
        }
        viewModel.snackBarError.observe(viewLifecycleOwner){ event ->
            event?.getContentIfNotHandled()?.let {
                // Whatever the event carries, the snackbar shows the fixed cart-limit message.
                showSnackBar(requireContext().getString(R.string.mf_add_to_cart_limit_error))
            }
        }
        viewModel.getOnAddToCart().observe(viewLifecycleOwner){ event ->
            event?.getContentIfNotHandled()?.let {
                //Redirected to Basket
                navigateToInvestMore()
            }
        }
        // Schemes picked for invest more are added via addSchemeFromInvestMore; only a Valid
        // status opens the basket, and any other status does nothing here.
        viewModel.getSelectedSchemes().observe(viewLifecycleOwner){ event ->
            event?.getContentIfNotHandled()?.let { selectedSchemes ->
                viewModel.addSchemeFromInvestMore(selectedSchemes.mfScheme,selectedSchemes.mfInvestedScheme).let {mfValidationStatus->
                    if(mfValidationStatus == MFValidationStatus.Valid){
                        navigateToInvestMore()
                    }
                }
            }
        }
        viewModel.investedSchemes.observe(viewLifecycleOwner){ event ->
            event?.getContentIfNotHandled()?.let {
                binding.statusImage.gone()
            }
        }
        // Loading closes off the action sheet and shows the loader; Done and Error reopen it, and
        // Error also shows its message. Any other value, including null for an event already
        // handled, only sets investMoreEnabled back to true.
        viewModel.isLoading.observe(viewLifecycleOwner) { event ->
            when (val loading = event.getContentIfNotHandled()) {
                FINetworkLoadingStatus.Loading -> {
                    investMoreEnabled = false
                    binding.statusImage.visible()
                }

                FINetworkLoadingStatus.Done -> {
                    investMoreEnabled = true
                    binding.statusImage.gone()
                }

                is FINetworkLoadingStatus.Error -> {
                    investMoreEnabled = true
                    binding.statusImage.gone()
                    MFUtils.showSnackBar(requireContext(), binding.root, loading.errorMessage)
                }
                else -> {
                    investMoreEnabled = true
                }
            }
        }
        // The event content is the message shown to the user; the generic 400 error string is
        // passed only as the fragment tag.
        viewModel.invalidSchemeError.observe(viewLifecycleOwner){ event ->
            event?.getContentIfNotHandled()?.let {
                val defaultMessage = context?.getString(R.string.error_400) ?: ""
                showInfo(data = it, tag = defaultMessage)
            }
        }
        // Each emission pairs a loader status with the MFPortfolioObject built before
        // getOrFetchExistingNominee; Done resumes that pending flow.
        viewModel.getNomineeLoader().observe(viewLifecycleOwner){ event ->
            event?.getContentIfNotHandled()?.let {
                val (loaderStatus,mfPortfolioObj) = it
                when(loaderStatus){
                    is FINetworkLoadingStatus.Loading -> {
                        binding.statusImage.visible()
                    }

                    is FINetworkLoadingStatus.Done -> {
                        //Check for existing nominee with holding profile and keep going
                        checkNomineeForFolioAndProceed(mfPortfolioObj)
                        binding.statusImage.gone()
                    }

                    is FINetworkLoadingStatus.Error -> {
                        binding.statusImage.gone()
                        MFUtils.showSnackBar(requireContext(), binding.root, loaderStatus.errorMessage)
                    }
                    else -> {

                    }
                }
            }
        }
    }

    private fun checkNomineeForFolioAndProceed(mfPortfolioObj: MFPortfolioObject) {
        // Nominees are checked against the folio and AMC code of the tapped transaction.
        val isNomineeExist = viewModel.checkISFolioHavingExistingNominees(mfPortfolioObj.data.folio,mfPortfolioObj.data.amcCode)
       if(isNomineeExist){
           //Existing nominee is fine,keep going based on the argument
           when(mfPortfolioObj.entryPoint){
               is MFPortfolioSealedClass.Switch->{
                   proceedWithSwitchFlow(mfPortfolioObj.data,mfPortfolioObj.investedScheme,mfPortfolioObj.portFolioName,mfPortfolioObj.goalId)
               }
               is MFPortfolioSealedClass.STP->{
                   proceedWithSTPFlow(mfPortfolioObj.data,mfPortfolioObj.investedScheme,mfPortfolioObj.portFolioName,mfPortfolioObj.goalId)
               }
               is MFPortfolioSealedClass.SWP->{
                   proceedWithSWPFlow(mfPortfolioObj.data,mfPortfolioObj.investedScheme)
               }
               is MFPortfolioSealedClass.Redeem->{
                   proceedWithRedemptionFlow(mfPortfolioObj.data,mfPortfolioObj.investedScheme,mfPortfolioObj.goalId)
               }
               else -> {}
           }
       }else{
           //Nominee declaration missing, show the nominee declaration bottom sheet
           showNomineeMissingBottomSheet(mfPortfolioObj.entryPoint.value,mfPortfolioObj.data.holdingProfileId)
       }
    }

    private fun showNomineeMissingBottomSheet(value: String, holdingProfileId: String?) {
        // Skips showing the sheet if a nominee-missing sheet is already attached to the child
        // manager.
        if (!MFUtils.isBottomSheetAdded(childFragmentManager, FINomineeDeclarationMissingBottomSheet.TAG)) {
            val sebiDisclaimer = getString(R.string.nominee_sebi_regulation_note)
            val sheet = FINomineeDeclarationMissingBottomSheet.newInstance(sebiDisclaimer,true)
            sheet.show(childFragmentManager, FINomineeDeclarationMissingBottomSheet.TAG)
            sheet.setCallback {
                proceedBasedOnCallBack(it,holdingProfileId)
            }
        }
    }

    private fun proceedBasedOnCallBack(callBackStatus: FINomineeCallBacks,holdingProfileId:String?) {
        // Proceed opens the all-folio screen in investment flow for the holding profile; the SEBI
        // link opens a fixed regulation page in a web view.
        when(callBackStatus){
            is FINomineeCallBacks.IsProceedClicked->{
                val action = MFPortfolioListFragmentDirections.actionMFPortfolioListFragmentToAllFolioFragment(
                    MFConstants.MFINVESTMENT_FLOW,
                    holdingProfileId
                )
                findNavController().safeNavigate(action)
            }
            is FINomineeCallBacks.IsSEBILinkClicked->{
                val action = MFPortfolioListFragmentDirections.actionMFPortfolioListFragmentToMFSebiRegulationWebViewContainerFragment(
                    "https://www.sebi.gov.in/legal/circulars/jul-2022/nomination-for-mutual-fund-unit-holders-extension-of-timelines_61395.html",
                    this@MFPortfolioListFragment.getString(R.string.nom_sebi_regulation)
                )
                findNavController().safeNavigate(action)
            }
        }
    }

    private fun proceedWithSwitchFlow(data: MFPortfolioTransaction,investedScheme: MFInvestedScheme?,portFolioName: String?,goalId: String?) {
        // The first value blocks the flow when registration is pending or KYC was rejected; the
        // second is a status message that is translated for display before it is shown.
        val (isNotAllowed, message) = viewModel.checkIsPendingRegistrationOrKycRejected(data.holdingProfileId)
        if (!isNotAllowed) {
            // A null invested scheme shows the not-eligible message, while a non-null scheme that
            // fails checkIsSchemeEligibleForSwitch returns without any message.
            if (investedScheme != null) {
                if (viewModel.checkIsSchemeEligibleForSwitch(investedScheme)) {
                    // A null holdingProfileId is passed on as an empty string.
                    navigateToSwitch(data, portFolioName, goalId, data.holdingProfileId ?: "")
                }
            } else {
                val defaultMessage = context?.getString(R.string.mf_not_eligible_switch) ?: ""
                val fallbackTag = context?.getString(R.string.otp_switch)?.let { MFUtils.capitalizeWord(it) } ?: ""
                showInfo(data = defaultMessage, tag = fallbackTag)
            }
        } else {
            val translatedMessage = MFUtils.parseTextMessageBasedOnAccStatus(message,requireContext())
            val fallbackTag = context?.getString(R.string.otp_switch)?.let { MFUtils.capitalizeWord(it) } ?: ""
            showInfo(data = translatedMessage, tag = fallbackTag)
        }
    }

    private fun proceedWithSTPFlow(
        data: MFPortfolioTransaction,
        investedScheme: MFInvestedScheme?,
        portFolioName: String?,
        goalId: String?
    ) {
        val (isNotAllowed, message) = viewModel.checkIsPendingRegistrationOrKycRejected(data.holdingProfileId)
        if (!isNotAllowed) {
            if (investedScheme != null) {
                if (viewModel.checkIsSchemeEligibleForSTP(investedScheme)) {
                    // Navigation happens only when both the derived STP source scheme and the
                    // scheme's bank id are non-null; otherwise nothing happens.
                    ifNotNull(viewModel.fromStpScheme(investedScheme, data), investedScheme.bankId) { stpFromScheme, bankId ->
                        navigateToStp(investedScheme, stpFromScheme, bankId, goalId, data.holdingProfileId ?: "")
                    }
                }
            } else {
                val defaultMessage = context?.getString(R.string.mf_not_eligible_stp) ?: ""
                val stpTag = context?.getString(R.string.mf_stp) ?: ""
                showInfo(data = defaultMessage, tag = stpTag)
            }
        } else {
            val translatedMessage = MFUtils.parseTextMessageBasedOnAccStatus(message,requireContext())
            val stpTag = context?.getString(R.string.mf_stp) ?: ""
            showInfo(data = translatedMessage, tag = stpTag)
        }
    }

    private fun proceedWithSWPFlow(data: MFPortfolioTransaction, investedScheme: MFInvestedScheme?) {
        // SWP is blocked only for pending registration; unlike switch and STP, KYC rejection is
        // not checked here.
        if (viewModel.checkIsRegisterationPending(data.holdingProfileId)) {
            showInfo(
                data = requireContext().getString(R.string.registeration_pending),
                tag = getString(R.string.move)
            )
        } else {
            val result = ifNotNull(investedScheme, investedScheme?.scheme) { swpFrom, scheme ->
                if (viewModel.checkIsSchemeEligibleForSwp(swpFrom)) {
                    // Navigation needs an eligible scheme, a known SWP frequency and a built
                    // target scheme; the frequency's minimum becomes the default installment.
                    viewModel.getSwpFrequency(scheme)?.let { swpFrequency ->
                        viewModel.fromSwpScheme(data, swpFrom, scheme, swpFrequency)?.let { swpTo ->
                            val swp = MFPortfolioListFragmentDirections.actionPortfolioToSwp(
                                currentSWP = swpTo, installment = swpFrequency.minimum
                            )
                            findNavController().safeNavigate(swp)
                        }
                    }
                }
            }
            // The not-eligible message is shown only when ifNotNull returns null.
            if (result == null) {
                val defaultMessage = context?.getString(R.string.mf_not_eligible_swp) ?: ""
                showInfo(data = defaultMessage, tag = "SWP")
            }
        }
    }

    private fun proceedWithRedemptionFlow(data: MFPortfolioTransaction,investedScheme: MFInvestedScheme?,goalId: String?) {
        // Like SWP, redemption is blocked only for pending registration.
        if (viewModel.checkIsRegisterationPending(data.holdingProfileId)) {
            showInfo(
                data = requireContext().getString(R.string.registeration_pending),
                tag = getString(R.string.move)
            )
        } else {
            if (investedScheme != null) {
                // A non-null scheme that fails the redeem eligibility check returns without any
                // message.
                if (viewModel.checkIsSchemeEligibleForRedeem(investedScheme)) {
                    navigateToRedeem(data, goalId)
                }
            } else {
                val defaultMessage = context?.getString(R.string.mf_not_eligible_redeem) ?: ""
                val fallbackTag = context?.getString(R.string.mf_redem)?.let { MFUtils.capitalizeWord(it) } ?: ""
                showInfo(data = defaultMessage, tag = fallbackTag)
            }
        }
    }

    /*
      Add To Cart Flow
     */
    private fun showBackConfirmationDialog(
        mfHoldingProfile: MFHoldingProfile, transaction: MFPortfolioTransaction, mfInvestedScheme: MFInvestedScheme,
    ) {
        // Shown when invest more targets a holding profile different from the one on a non-empty
        // cart. Agreeing clears the cart, starts a new one for that profile, closes off the action
        // sheet and fetches scheme details; declining leaves the cart as it was.
        if (!MFUtils.isBottomSheetAdded(childFragmentManager, MFConfirmationBottomSheet.TAG)) {

            val currentInvestor = viewModel.getCartHoldingProfile()?.holdingProfileName ?: ""
            val newInvestor = mfHoldingProfile.holdingProfileName
            // The current investor falls back to an empty name when the cart has no holding
            // profile.
            val message = requireContext().getString(R.string.mf_different_investor_message, currentInvestor,newInvestor)
            val sheet = MFConfirmationBottomSheet.newInstance(
                R.string.warning_title,
                0,
                R.string.mf_yes,
                R.string.mf_no,
                stringDescription = message
            )
            // The callback is registered before show so a choice made immediately is not missed.
            sheet.setCallback { status ->
                if (status == DialogConfirmationStatus.AGREE) {
                    viewModel.clearCartInstance()
                    viewModel.createCartInstance(mfHoldingProfile)
                    investMoreEnabled = false
                    viewModel.fetchSchemeDetailAPI(listOf(transaction.schemeCode), mfInvestedScheme)
                }
            }
            sheet.show(childFragmentManager, MFConfirmationBottomSheet.TAG)
        }
    }

    private fun navigateToStp(
        yourOldScheme: MFInvestedScheme, stpFromScheme: MFCurrentSTPScheme, bankId: String,goalId: String?,holdingProfileId:String
    ) {
        val action = MFPortfolioListFragmentDirections.actionPortfolioToStp(
            true,
            stpFromScheme,
            yourOldScheme.folio,
            goalId,
            bankId,
            holdingProfileId
        )
        findNavController().safeNavigate(action)
    }

    private fun navigateToSwitch(
        data: MFPortfolioTransaction, portFolioName: String?,goalId: String?,holdingId:String
    ) {
        // Nothing happens when no invested scheme matches the transaction and goal.
        getFromSwitchInvestedScheme(data,goalId,portFolioName)?.let {fromSwitchScheme->
            val action = MFPortfolioListFragmentDirections.actionMFPortfolioFragmentToIncludeInSwitch(fromSwitchScheme,holdingId)
            findNavController().safeNavigate(action)
        }
    }

    private fun navigateToRedeem(
        transaction: MFPortfolioTransaction,
        goalId: String?,
    ) {
        // Runs only when isInvestedScheme is exactly true; false or null does nothing.
        if (viewModel.isInvestedScheme == true){
            // Instant-redemption data is tried first; if it is missing, or the transaction has no
            // holding profile id, the regular redemption path below is used.
            val redemption = viewModel.filterInstRedemption(transaction, goalId)
            val limitProvided = transaction.holdingProfileId
            if (redemption != null && limitProvided != null) {
                // Both branches store a redirection object and open the questionnaire; they differ
                // only in instRedeem and the title.
                if(redemption.redemption.amount < MINIMUM_AMOUNT){
                    viewModel.updateRedeemRedirectionObj(MFRedemptionLocalObj(
                        nav = transaction.nav,
                        redemptionBank = getRedemptionBank(transaction),
                        investedScheme = redemption,
                        instRedeem = false,
                        holdingProfileId = limitProvided))

                    showQuestionnaire(title = requireContext().getString(R.string.redemption_caps))

                }else{
                    viewModel.updateRedeemRedirectionObj(MFRedemptionLocalObj(
                        nav = transaction.nav,
                        redemptionBank = getRedemptionBank(transaction),
                        investedScheme = redemption,
                        instRedeem = true,
                        holdingProfileId = limitProvided))

                    showQuestionnaire(title = requireContext().getString(R.string.insta_redemption_caps))
                }

            }else{
                // navigate flow for regular
                val redeem = viewModel.filterRedemption(transaction,goalId)
                // The regular path stores a nav of 0.0 instead of the transaction's nav.
                val holdingProfileId = transaction.holdingProfileId
                if (redeem!=null && holdingProfileId!=null){
                    viewModel.updateRedeemRedirectionObj(MFRedemptionLocalObj(
                        nav = 0.0,
                        redemptionBank = getRedemptionBank(transaction),
                        investedScheme = redeem,
                        instRedeem = false,
                        holdingProfileId = holdingProfileId))
                    showQuestionnaire(title = requireContext().getString(R.string.redemption_caps))
                }else{
                    // The same unavailable string is used as both the message and the tag.
                    showInfo(getString(R.string.unavailable_redemption) , getString(R.string.unavailable_redemption))
                }
            }
        }
    }

    //Main Portfolio Modal View
    private fun showDialogBottomSheet(
        data: MFPortfolioTransaction,
        portFolioName: String,
        goalId: String?
    ) {
        // Opens only when no action sheet is already attached and no fetch is running.
        if (!MFUtils.isBottomSheetAdded(childFragmentManager, MFPortfolioBottomSheet.TAG) && investMoreEnabled) {
            // Null when the transaction has no matching invested scheme; redeem then shows as not
            // allowed.
            val mfInvestedScheme: MFInvestedScheme? = viewModel.getSchemeInfoFromInvestedScheme(data,goalId)
            val isRedeemAllowed: Boolean = mfInvestedScheme?.let { data ->
                viewModel.isRedeemAllowed(data)
            } ?: false

            // An unknown investor id is passed as an empty string.
            val investorId = viewModel.investorID ?: ""

            val sheet = MFPortfolioBottomSheet.newInstance(true,data,portFolioName,goalId.orEmpty(),isRedeemAllowed,investorId)
            // The sheet's transaction argument is ignored in favour of the captured data. Move and
            // transaction history use the portfolio name and id from the callback, while the other
            // actions use the captured ones.
            sheet.setCallback { status: MFPortfolioSealedClass, _: MFPortfolioTransaction, portfolioName: String, portfolioId: String ->
                when (status) {
                    MFPortfolioSealedClass.Switch -> {
                        //check restriction feature flag enabled or not
                        val workFlow = requireContext().getString(R.string.otp_switch)
                        // The nominee check applies only when this workflow's restriction flag is
                        // on and the investor is not minor or HUF; otherwise the flow starts
                        // directly.
                        val isFeatureEnabled = viewModel.checkISNomineeRestrictionWorkFlowEnabled(workFlow)
                        val checkMonorORHUFFlow = viewModel.isNotMinorORHUFInvestor(data.holdingProfileId)

                        //if enabled proceed with the nominee flows
                        if(isFeatureEnabled && checkMonorORHUFFlow){
                            val mfPortfolioObj = viewModel.constructPortfolioObj(MFPortfolioSealedClass.Switch,
                                data,
                                portFolioName,
                                goalId,
                                mfInvestedScheme
                            )
                           // With a null holdingProfileId, neither the nominee fetch nor the
                           // direct flow runs.
                           data.holdingProfileId?.let {holdingProfileId->
                               viewModel.getOrFetchExistingNominee(holdingProfileId,mfPortfolioObj,false)
                           }

                        }else{
                            proceedWithSwitchFlow(data, mfInvestedScheme, portFolioName, goalId)
                        }
                    }

                    MFPortfolioSealedClass.STP -> {
                        //check restriction feature flag enabled or not
                        val workFlow = requireContext().getString(R.string.otp_stp)
                        val isFeatureEnabled = viewModel.checkISNomineeRestrictionWorkFlowEnabled(workFlow)
                        val checkMonorORHUFFlow = viewModel.isNotMinorORHUFInvestor(data.holdingProfileId)

                        //if enabled proceed with the nominee flows
                        if(isFeatureEnabled && checkMonorORHUFFlow){
                            val mfPortfolioObj = viewModel.constructPortfolioObj(MFPortfolioSealedClass.STP,
                                data,
                                portFolioName,
                                goalId,
                                mfInvestedScheme
                            )
                            data.holdingProfileId?.let {holdingProfileId->
                                viewModel.getOrFetchExistingNominee(holdingProfileId,mfPortfolioObj,false)
                            }
                        }else{
                            proceedWithSTPFlow(data, mfInvestedScheme, portFolioName, goalId)
                        }
                    }

                    MFPortfolioSealedClass.Move -> {
                        // Move is refused while registration is pending; otherwise it navigates
                        // straight to the move screen without a KYC or nominee check.
                        if(viewModel.checkIsRegisterationPending(data.holdingProfileId)){
                            showInfo(data = requireContext().getString(R.string.registeration_pending), tag = getString(R.string.move))
                        }else{
                            val action = MFPortfolioListFragmentDirections.actionMFPortfolioFragmentToIncludeInMove(data,portfolioName,portfolioId)
                            findNavController().safeNavigate(action)
                        }
                    }
                    MFPortfolioSealedClass.TransactionHistory -> {
                        // Transaction history needs no eligibility or account-status check.
                        val action = MFPortfolioListFragmentDirections.actionMFPortfolioFragmentToIncludeInTransactionHistory(
                                data,
                                portFolioName,
                                portfolioId
                            )
                        findNavController().safeNavigate(action)
                    }
                    MFPortfolioSealedClass.SWP->{
                        val workFlow = requireContext().getString(R.string.swp)
                        val isFeatureEnabled = viewModel.checkISNomineeRestrictionWorkFlowEnabled(workFlow)
                        // Same gating as switch and STP, using the SWP workflow name.
                        val checkMonorORHUFFlow = viewModel.isNotMinorORHUFInvestor(data.holdingProfileId)

                        //if enabled proceed with the nominee flows
                        if(isFeatureEnabled && checkMonorORHUFFlow){
                            val mfPortfolioObj = viewModel.constructPortfolioObj(MFPortfolioSealedClass.SWP,
                                data,
                                portFolioName,
                                goalId,
                                mfInvestedScheme
                            )
                            data.holdingProfileId?.let {holdingProfileId->
                                viewModel.getOrFetchExistingNominee(holdingProfileId,mfPortfolioObj,false)
                            }
                        }else{
                            proceedWithSWPFlow(data,mfInvestedScheme)
                        }

                    }
                    // CHECK RESTRICTION FEATURE FLAG
                    MFPortfolioSealedClass.Redeem -> {

                        //check restriction feature flag enabled or not
                        val workFlow = requireContext().getString(R.string.redemption)
                        val isFeatureEnabled = viewModel.checkISNomineeRestrictionWorkFlowEnabled(workFlow)
                        // Same gating as the other flows, using the redemption workflow name.
                        val checkMonorORHUFFlow = viewModel.isNotMinorORHUFInvestor(data.holdingProfileId)

                        //if enabled proceed with the nominee flows
                       if(isFeatureEnabled && checkMonorORHUFFlow){
                           val mfPortfolioObj = viewModel.constructPortfolioObj(MFPortfolioSealedClass.Redeem,
                               data,
                               portFolioName,
                               goalId,
                               mfInvestedScheme
                           )
                           data.holdingProfileId?.let {holdingProfileId->
                               viewModel.getOrFetchExistingNominee(holdingProfileId,mfPortfolioObj,false)
                           }

                       }else{
                           proceedWithRedemptionFlow(data, mfInvestedScheme, goalId)
                       }
                    }
                    MFPortfolioSealedClass.InvestMore -> {

                        // Invest more needs a matching invested scheme, and a null one shows the
                        // not-eligible message. Otherwise there are four cases: with no cart, one
                        // is created for the profile and details are fetched. A cart for the same
                        // profile just fetches. A cart for another profile that has items asks for
                        // confirmation. An empty cart for another profile is replaced and then
                        // fetches.
                        if (mfInvestedScheme != null) {
                            // Null when the transaction has no holding profile id or the lookup
                            // fails.
                            val profile = data.holdingProfileId?.let { viewModel.getHoldingProfileByID(it) }
                            val (isNotAllowed, message) = viewModel.checkIsPendingRegistrationOrKycRejected(data.holdingProfileId)
                            if (!isNotAllowed) {
                                if (viewModel.mfCartInstance == null) {
                                    profile?.let { viewModel.createCartInstance(it) }
                                    // Closed off until an isLoading event reports Done or Error.
                                    investMoreEnabled = false
                                    viewModel.fetchSchemeDetailAPI(listOf(data.schemeCode), mfInvestedScheme)
                                } else {
                                    // A null profile never matches a cart profile id that is
                                    // non-null, so it goes to the different-profile branches.
                                    if (viewModel.getCartHoldingProfile()
                                            ?.holdingProfileId?.equals(profile?.holdingProfileId) == true
                                    ) {
                                        investMoreEnabled = false
                                        viewModel.fetchSchemeDetailAPI(listOf(data.schemeCode), mfInvestedScheme)
                                    } else {
                                        if ((viewModel.mfCartInstance?.cartItems?.size ?: 0) > 0) {
                                            // If the profile lookup failed, no dialog appears and
                                            // nothing else happens.
                                            profile?.let { showBackConfirmationDialog(it,data,mfInvestedScheme) }
                                        } else {
                                            // If the profile lookup failed, the old cart is kept
                                            // but details are still fetched.
                                            profile?.let {
                                                viewModel.clearCartInstance()
                                                viewModel.createCartInstance(it)
                                            }
                                            investMoreEnabled = false
                                            viewModel.fetchSchemeDetailAPI(listOf(data.schemeCode), mfInvestedScheme)
                                        }
                                    }
                                }
                            } else {
                                val translatedMessage = MFUtils.parseTextMessageBasedOnAccStatus(message,requireContext())
                                showInfo(data = translatedMessage, tag = getString(R.string.portfolio_all_invest_error))
                            }

                        }else{
                            val defaultMessage = context?.getString(R.string.mf_not_eligible_investmore) ?: ""
                            val fallbackTag = context?.getString(R.string.mf_invest_more_caps)?.let { MFUtils.capitalizeWord(it) } ?: ""
                            showInfo(data = defaultMessage, tag = fallbackTag)
                        }
                    }

                }
            }
            sheet.show(childFragmentManager, MFPortfolioBottomSheet.TAG)
        }
    }


    private fun getSelectedSortOption() : MFPortfolioSummaryTransactionSortElements{
        // Read from the view model so the choice persists across sheet openings.
        val previouslySelected = viewModel.getPortfolioListSelectedSortOption()
        return if(previouslySelected!=null){
            previouslySelected
        }else{
            //previous selection not present show the default option
            MFPortfolioSummaryTransactionSortElements(selectedSortElement = MFPortfolioSummarySortBy.InvestValue, sortOrder = MFOrderType.Descending)
        }
    }
    private fun showQuestionnaire(title: String) {
        // Opens the redemption questionnaire with the given title after the redirection object has
        // been stored in the view model.
        val action = MFPortfolioListFragmentDirections.toRedeem(
            title = title
        )
        findNavController().safeNavigate(action)
    }

    private fun navigateToInvestMore() {
        findNavController().safeNavigate(MFPortfolioListFragmentDirections.actionPortfolioToInvestmentBasket())
    }

    private fun showInfo(data: String, tag: String) {
        // Skipped while the activity is finishing; the tag doubles as the fragment tag in the
        // parent manager.
        if (!Utils.isFinished(requireContext())) {
            RedeemInfoBottomSheet.newInstance(true, data).show(parentFragmentManager, tag)
        }
    }

    private fun showSnackBar(errorMessage: String) {
        try {
            // The snackbar is anchored on the parent fragment's view; with no parent or no view,
            // nothing is shown.
            parentFragment?.let { parentFragment ->
                parentFragment.view?.let {
                    MFUtils.showSnackBar(requireContext(), it, errorMessage)
                }
            }
        } catch (ex: Exception) {
            // Any failure while showing the snackbar falls back to a toast on the activity and is
            // logged.
            EquityUtils.showToast(requireActivity(), errorMessage)
            CrashlyticsUtils.logHandledException(ex)
        }
    }

    private fun getRedemptionBank(data: MFPortfolioTransaction): String {
        // Starts from the single-hyphen placeholder, which is returned unless both bank code and
        // bank name are non-null and non-empty.
        val hypen = requireContext().getString(R.string.single_hypen)
        var redemptionBank: String = hypen
        ifNotNull(data.redemptionBank, data.redemptionBankName) { redemptionBankCode, redemptionBankName ->
            if (redemptionBankName.isNotEmpty() && redemptionBankCode.isNotEmpty()) {
                // MFUtils.getBankName takes the name first and the code second.
                redemptionBank = MFUtils.getBankName(redemptionBankName, redemptionBankCode)
            }
        }
        return redemptionBank
    }

    private fun getFromSwitchInvestedScheme(transaction: MFPortfolioTransaction,goalId: String?,portFolioName: String?): MFFromSwitchScheme? {
        // The return inside let leaves the function with the built scheme, so the final null is
        // reached only when no invested scheme is found.
        val investedScheme = viewModel.getSchemeInfoFromInvestedScheme(transaction,goalId)
            ?.let { scheme ->
                return MFFromSwitchScheme(
                    investedScheme = scheme,
                    portfolioId = goalId.orEmpty(),
                    portfolioName = portFolioName.orEmpty(),
                    fromAmcCode = transaction.amcCode
                )
            }
        return null
    }

}
