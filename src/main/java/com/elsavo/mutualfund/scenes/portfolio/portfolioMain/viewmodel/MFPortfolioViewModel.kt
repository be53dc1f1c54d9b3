/*
 * Drives a mutual-fund portfolio screen. It loads the dashboard summary and the portfolio list
 * together, keeps sortable models for the portfolio and transaction lists, and publishes results
 * as MFEvent-wrapped LiveData. It also creates, renames and deletes portfolios, loads nominee
 * status, looks up invested schemes, and checks whether a scheme can be redeemed, switched or used
 * for STP or SWP. Failed checks post a readable error instead of returning a reason. The
 * invest-more path fetches scheme details, then adds the chosen scheme to the repository cart
 * after NRI and size checks. Most operations share `_isLoading`, and re-sorting reuses whatever
 * `_mfPortfolioViewData` last held, so sorting only has data once a portfolio fetch has delivered
 * a list.
 */
package com.elsavo.mutualfund.scenes.portfolio.portfolioMain.viewmodel

import android.app.Application
import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.fiadvisor.R
import com.elsavo.mutualfund.common.MFInjection
import com.elsavo.mutualfund.common.MFResult
import com.elsavo.mutualfund.scenes.dialog.MFPortfolioSealedClass
import com.elsavo.mutualfund.scenes.portfolio.portfolioMain.PortfolioViewData
import com.elsavo.mutualfund.scenes.schemesearch.model.MFDialog
import com.elsavo.mutualfund.scenes.schemesearch.model.MFEvent
import com.elsavo.mutualfund.services.model.MFCart
import com.elsavo.mutualfund.services.model.MFCurrentSTPScheme
import com.elsavo.mutualfund.services.model.MFCurrentSWPScheme
import com.elsavo.mutualfund.services.model.MFHoldingProfile
import com.elsavo.mutualfund.services.model.MFInvestedScheme
import com.elsavo.mutualfund.services.model.MFPortfolioDashboardRequest
import com.elsavo.mutualfund.services.model.MFPortfolioDashboardSummaryInfo
import com.elsavo.mutualfund.services.model.MFPortfolioListViewModel
import com.elsavo.mutualfund.services.model.MFPortfolioModel
import com.elsavo.mutualfund.services.model.MFPortfolioSort
import com.elsavo.mutualfund.services.model.MFPortfolioSummaryInfoUIModel
import com.elsavo.mutualfund.services.model.MFPortfolioSummarySortBy
import com.elsavo.mutualfund.services.model.MFPortfolioSummaryTransactionSortElements
import com.elsavo.mutualfund.services.model.MFPortfolioTransaction
import com.elsavo.mutualfund.services.model.MFSWPSIPFrequency
import com.elsavo.mutualfund.services.model.MFScheme
import com.elsavo.mutualfund.services.model.MfPortfolioInvestmore
import com.elsavo.mutualfund.services.model.SWPFrequencies
import com.elsavo.mutualfund.services.model.enumeration.FINetworkLoadingStatus
import com.elsavo.mutualfund.services.model.enumeration.MFHoldingProfileType
import com.elsavo.mutualfund.services.model.enumeration.MFHomeEntry
import com.elsavo.mutualfund.services.model.enumeration.MFInvestmentType
import com.elsavo.mutualfund.services.model.enumeration.MFOrderType
import com.elsavo.mutualfund.services.model.enumeration.MFPortfolioObject
import com.elsavo.mutualfund.services.model.enumeration.MFPortfolioViewType
import com.elsavo.mutualfund.services.model.enumeration.MFSTPFrequency
import com.elsavo.mutualfund.services.model.enumeration.MFSTPType
import com.elsavo.mutualfund.services.model.enumeration.MFValidationStatus
import com.elsavo.mutualfund.services.network.request.MFInvestedSchemeRequest
import com.elsavo.mutualfund.services.network.request.MFSchemeDetailRequest
import com.elsavo.mutualfund.services.network.response.MFCartResponseData
import com.elsavo.mutualfund.services.network.response.MFSchemeSearchContentResponse
import com.elsavo.mutualfund.services.network.response.Questionarie
import com.elsavo.mutualfund.services.network.response.Questions
import com.elsavo.mutualfund.services.repository.MFRepository
import com.elsavo.mutualfund.services.repository.delegation.MFRepoCommonDelegationImpl
import com.elsavo.mutualfund.utils.MFAnalytics
import com.elsavo.utils.CrashlyticsUtils
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import java.util.Locale

class MFPortfolioViewModel(
    application: Application,
) : AndroidViewModel(application) {

    /**
     * Wraps the repository from `MFInjection`. In this class it is used only to get the
     * all-profiles ID for the invested-scheme request.
     */
    private val mfRepoCommonDelegation = MFRepoCommonDelegationImpl(MFInjection.getMFRepository())
    /**
     * Application context, so the error-message lookups in the eligibility checks don't hold an
     * activity.
     */
    private val context: Context = application.applicationContext
    val repository: MFRepository = MFInjection.getMFRepository()

    /**
     * Remembered zero-holdings toggle. It reaches the summary model only when that model is first
     * created; later list refreshes go through `updatePortfolioScheme`, which doesn't take it.
     */
    private var isZeroHoldingClicked = false
    /**
     * Sort model for the transaction list. It stays null until `initPortfolioListViewModel` runs,
     * and until then a sort change only toggles the loading status.
     */
    private var portfolioListViewModel: MFPortfolioListViewModel? = null
    /**
     * Sort model for the portfolio list. `updatePortfolioViewData` creates it lazily from the
     * first non-null list.
     */
    private var mfPortfolioSummaryInfoUIModel: MFPortfolioSummaryInfoUIModel? = null

    /**
     * Transaction picked on screen. `investorId` resolves the investor from its holding profile
     * name.
     */
    private var mfPortfolioTransactions: MFPortfolioTransaction? = null
    /**
     * Snapshot of `investorId` taken when `updateMfPortfolioTransaction` runs. It is not
     * recomputed if the repository data changes later.
     */
    var investorID: String? = null
        private set
    private var portfolio: MFPortfolioDashboardSummaryInfo? = null

    private val _snackBarError = MutableLiveData<MFEvent<Int>>()
    private val _failureResponse = MutableLiveData<MFEvent<String>>()
    /**
     * One loading channel shared by the dashboard fetch, both sort paths, portfolio
     * create/rename/delete and the scheme-detail fetch. An observer sees whichever of these wrote
     * last.
     */
    private val _isLoading = MutableLiveData<MFEvent<FINetworkLoadingStatus>>()
    /**
     * Carries the portfolio object with the status, so the observer can tell which row the nominee
     * load belongs to.
     */
    private val _nomineeLoader = MutableLiveData<MFEvent<Pair<FINetworkLoadingStatus, MFPortfolioObject>>>()
    private val _createPortfolio = MutableLiveData<MFEvent<MFPortfolioModel>>()
    private val _renamePortfolio = MutableLiveData<MFEvent<MFPortfolioModel>>()
    private val _deletePortfolio = MutableLiveData<MFEvent<Boolean>>()
    /**
     * Collects every scheme from each successful detail fetch. Nothing in this class removes
     * entries, so a repeated fetch appends the same schemes again.
     */
    private var mfSchemes: MutableList<MFScheme> = mutableListOf()
    private val schemeCodes: MutableList<String> = mutableListOf()
    private val _selectedSchemes = MutableLiveData<MFEvent<MfPortfolioInvestmore>>()
    private val _investedSchemes = MutableLiveData<MFEvent<List<MFInvestedScheme>>>()
    private val _questions = MediatorLiveData<MFEvent<List<Questions>>>()
    private val _invalidSchemeError = MutableLiveData<MFEvent<String>>()
    /**
     * Holds both the summary and the sorted list. `getUpdatedListFromUIModel` and the SIP checks
     * read its current value back.
     */
    private val _mfPortfolioViewData: MutableLiveData<MFEvent<PortfolioViewData>> = MutableLiveData()
    private val _transactionViewData: MutableLiveData<MFEvent<List<MFPortfolioTransaction>>> = MutableLiveData()
    /**
     * Questionnaire stored by `setQuestionnaire` and read through `questionnaire`. It is separate
     * from `_questions`, which `fetchQuestionnaire` fills.
     */
    private var questions: List<Questions> = listOf()
    private val _addToCart: MutableLiveData<MFCartResponseData> = MutableLiveData()
    private val _onAddToCart: MutableLiveData<MFEvent<Boolean>> = MutableLiveData()
    /**
     * Set by the NRI check to ask the user to confirm before mixing investment kinds in the cart.
     */
    private val _showConfirmationDialog: MutableLiveData<MFEvent<MFDialog>> = MutableLiveData()



    /**
     * Non-NRI users, or no selected profile, pass at once. For an NRI profile, the cart's
     * new-investment items are checked first, then its additional-investment items. The first
     * non-empty group posts its matching dialog, tagged "invest_more", and returns false. Example:
     * an NRI cart with one new-investment item shows `mf_new_investment_nri_error` and blocks the
     * add. An empty or missing cart returns true.
     */
    private fun checkForAdditionalInvestmentNRIRestriction(mfScheme: MFScheme): Boolean {
        var valid = true
        if (getSelectedHoldingProfile()?.nri == true) {
            if ((mfCartInstance?.checkForNewInvestmentInCart()?.size ?: 0) > 0) {
                _showConfirmationDialog.value =
                    MFEvent(
                        MFDialog(
                            mfScheme,
                            R.string.mf_new_investment_nri_error,
                            "invest_more"
                        )
                    )
            } else if ((mfCartInstance?.checkForAdditionalInvestmentInCart()?.size ?: 0) > 0) {
                _showConfirmationDialog.value =
                    MFEvent(
                        MFDialog(
                            mfScheme,
                            R.string.mf_additional_investment_nri_error,
                            "invest_more"
                        )
                    )
            } else {
                return valid
            }
            // Reached only after one of the two dialogs has been posted.
            valid = false
        }
        return valid
    }
    /**
     * Read from the repository on each access, so it reflects
     * `createCartInstance`/`clearCartInstance` at once. It is null while no cart exists.
     */
    val mfCartInstance: MFCart? get() = repository.getMfCartObject()

    fun getCartHoldingProfile(): MFHoldingProfile? {
        return repository.getMfCartObject()?.holdingProfile
    }

    fun clearCartInstance() {
        repository.clearMFCartInstance()
    }

    fun createCartInstance(mfHoldingProfile: MFHoldingProfile) {
        repository.createCartInstance(mfHoldingProfile)
    }

    fun getOnAddToCart(): LiveData<MFEvent<Boolean>>{
        return _onAddToCart
    }

    val snackBarError: LiveData<MFEvent<Int>>
        get() = _snackBarError

    val failureResponse: LiveData<MFEvent<String>>
        get() = _failureResponse

    private var mfRedemptionLocalObj: MFRedemptionLocalObj? = null

    val invalidSchemeError: LiveData<MFEvent<String>>
        get() = _invalidSchemeError
    fun getMfRedemptionLocalObj() = mfRedemptionLocalObj
    fun updateRedeemRedirectionObj(mfRedemptionLocalObj: MFRedemptionLocalObj) {
        this.mfRedemptionLocalObj = mfRedemptionLocalObj
    }

    fun clearSelectedScheme() {
        repository.clearSelectedFund()
    }

    /**
     * True only when a cart exists and reports the scheme under the investment type derived from
     * the entry point. With no cart the answer is false.
     */
    fun getIfSchemeExist(scheme: MFScheme): Boolean {
        return if (mfCartInstance?.isSchemeExist(scheme, getMFInvestmentType()) == true) true else false
    }
    val questionnaire: List<Questions>
        get() = this.questions

    fun clearRecentTransaction(){
        repository.clearALLRecentTransactions()
    }
    fun clearPortfolioCacheForSelectedHpId(){
        repository.clearPortfolioCacheForSelectedHpId()
    }

    /**
     * Maps the repository's entry point to an investment type. Any other entry, or no entry,
     * yields null, which is passed as-is to the cart calls.
     */
    private fun getMFInvestmentType(): MFInvestmentType? {
        return when (selectedEntryPoint) {
            MFHomeEntry.Sip -> MFInvestmentType.SystematicInvestment
            MFHomeEntry.Oti -> MFInvestmentType.OneTimeInvestment
            MFHomeEntry.InvestMore -> MFInvestmentType.AdditionalInvestment
            else -> null
        }
    }

    /**
     * Runs in `viewModelScope`. Success sets the questions directly on the main thread, after
     * casting the data to `Questionarie`. Failure posts the error text to `failureResponse`. Any
     * other result is ignored.
     */
    fun fetchQuestionnaire(request: String) {
        viewModelScope.launch {
            when (val response = repository.fetchQuestionarieLocalOrRemote(request)) {
                is MFResult.Success -> {
                    _questions.value = MFEvent((response.data as Questionarie).questions)
                }

                is MFResult.Failure -> {
                    _failureResponse.postValue(MFEvent(response.error.errorMessage()))
                }

             else -> {}
            }
        }
    }

    /**
     * Builds a dashboard request for one holding profile, sorted by invested amount. The order is
     * the string "desc", from "DESC" lowercased with `Locale.ROOT` so the device locale can't
     * change the casing.
     */
    fun getPortfolioDashboardSchemeInfoRequest(
           type:MFPortfolioViewType, holdingProfileId: String
    ):MFPortfolioDashboardRequest{
        return MFPortfolioDashboardRequest(
            holdingProfileId,
            true, MFPortfolioSort(MFPortfolioSummarySortBy
                .InvestAmount, "DESC".lowercase(Locale.ROOT))
        , type)
    }

    /**
     * Starts both fetches as `async` children so they run concurrently, then waits for both. The
     * outcome decides what is published: both results, only the summary, only the list, or just
     * errors.
     */
    fun fetchPortFolioData(holdingProfileId : String) {
        viewModelScope.launch {
              try {
                  // Set before either request starts, so one Loading covers both.
                  _isLoading.value = MFEvent(FINetworkLoadingStatus.Loading)
                  val portfolioWithSummary =
                      async {
                          fetchPortfolioDashboard(holdingProfileId)
                      }

                  val summaryInfo =
                      async { fetchDashboard(holdingProfileId) }

                  val portfolioWithSummaryData = portfolioWithSummary.await()
                  val summaryInfoData = summaryInfo.await()

                  // Both succeeded: the list goes through `updatePortfolioViewData` so it comes
                  // out sorted, and that method sets Done again.
                  if (portfolioWithSummaryData is MFResult.Success && summaryInfoData is MFResult.Success) {
                    _isLoading.value = MFEvent(FINetworkLoadingStatus.Done)
                      updatePortfolioViewData(
                          PortfolioViewData(
                              summaryInfoData.data,
                              portfolioWithSummaryData.data.portfolioDashboardList
                          )
                      )
                  } else if (summaryInfoData is MFResult.Success) {
                      // Summary only. It is published directly with a null list, leaving the list
                      // model untouched. If the list call explicitly failed, the status then moves
                      // from Done to Error with the list's message.
                      _isLoading.value = MFEvent(FINetworkLoadingStatus.Done)
                      _mfPortfolioViewData.value = MFEvent(PortfolioViewData(summaryInfoData.data, null))
                      if (portfolioWithSummaryData is MFResult.Failure) {
                         val message =  portfolioWithSummaryData.error.errorMessage()
                          _isLoading.value = MFEvent(FINetworkLoadingStatus.Error(message))
                      }
                  } else if (portfolioWithSummaryData is MFResult.Success) {
                      // List only. The dashboard part is null here, and Done is set inside the
                      // update before any Error below replaces it.
                      updatePortfolioViewData(
                          PortfolioViewData(
                              null,
                              portfolioWithSummaryData.data.portfolioDashboardList
                          )
                      )
                      // A summary result that is neither Success nor Failure leaves the status at
                      // Done.
                      if (summaryInfoData is MFResult.Failure) {
                          val message =  summaryInfoData.error.errorMessage()
                          _isLoading.value = MFEvent(FINetworkLoadingStatus.Error(message))
                      }
                  } else {
                      // Neither succeeded. The summary error is shown first.
                      if (summaryInfoData is MFResult.Failure) {
                          val message =  summaryInfoData.error.errorMessage()
                          _isLoading.value = MFEvent(FINetworkLoadingStatus.Error(message))
                      }
                      // The list error is posted 3000 ms later through a main-looper `Handler`,
                      // replacing the summary error. This `Handler` is not tied to
                      // `viewModelScope`.
                      val handler = Handler(Looper.getMainLooper())
                      handler.postDelayed({
                          if (portfolioWithSummaryData is MFResult.Failure) {
                              val message =  portfolioWithSummaryData.error.errorMessage()
                              _isLoading.value = MFEvent(FINetworkLoadingStatus.Error(message))
                          }
                      }, 3000)
                  }

              }
              catch (ex:Exception){
                  // Logs the handled exception, then reports its message, or "Exception" when the
                  // message is null.
                  CrashlyticsUtils.logHandledException(ex)
                  val message = ex.message ?: "Exception"
                  _isLoading.value = MFEvent(FINetworkLoadingStatus.Error(message))
              }
        }
    }

    /**
     * A non-null list has its null entries dropped and is fed to the summary model, which is
     * created on first use and updated afterwards. The published list is the model's sorted list,
     * not the raw one, so the current sort option carries over. With a null list the model keeps
     * its previous data, and that older sorted list is what gets published.
     */
    private fun updatePortfolioViewData(mfPortfolioViewData: PortfolioViewData){
        mfPortfolioViewData.portFolioList?.let {
            initMfPortfolioSummaryInfoUIModel(it.filterNotNull())
        }
        // `postValue` hands the value to the main thread later, so a `.value` read right after
        // this (as in `getUpdatedListFromUIModel`) can still return the previous data. The Done
        // status below is set synchronously.
        _mfPortfolioViewData.postValue(MFEvent(PortfolioViewData(mfPortfolioViewData.dashBoardData, mfPortfolioSummaryInfoUIModel?.sortedPortfolioList)))
        _isLoading.value = MFEvent(FINetworkLoadingStatus.Done)
    }
    /**
     * Null until `initPortfolioListViewModel` has run.
     */
    fun getPortfolioListSelectedSortOption() = portfolioListViewModel?.sortOption

    /**
     * Shows Loading, applies the new sort to the transaction-list model, then republishes through
     * `getUpdatedPortfolioList`.
     */
    fun updatePortfolioListSelectedSortOption(selectedSortObj_: MFPortfolioSummaryTransactionSortElements) {
        _isLoading.value = MFEvent(FINetworkLoadingStatus.Loading)
        portfolioListViewModel?.updateSortOption(selectedSortObj_)
        getUpdatedPortfolioList()
    }
    /**
     * Publishes only when the model and its sorted list both exist. Done is set in every case, so
     * the Loading from the caller is always cleared.
     */
    private fun getUpdatedPortfolioList(){
        portfolioListViewModel?.sortedPortfolioList?.let {
            _transactionViewData.value = MFEvent(it)
        }
        _isLoading.value = MFEvent(FINetworkLoadingStatus.Done)
    }

    /**
     * The first call creates the model with invested value, descending. Later calls keep the
     * existing model and its chosen sort, and only replace the transactions.
     */
    fun initPortfolioListViewModel(portfolioSummaryInfoList: List<MFPortfolioTransaction>) {
        val defaultSortOption = MFPortfolioSummaryTransactionSortElements(
            MFPortfolioSummarySortBy.InvestValue,
            MFOrderType.Descending
        )
        if (portfolioListViewModel == null) {
            portfolioListViewModel = MFPortfolioListViewModel().apply {
                this.init(portfolioSummaryInfoList, emptyList(), defaultSortOption)
            }
        }
        else {
            portfolioListViewModel?.updatePortfolioScheme(portfolioSummaryInfoList)
        }
    }

    /**
     * Stores the flag first so a model created later still picks it up. It then forwards the flag
     * to any existing model and republishes.
     */
    fun updateZeroHoldings(checked: Boolean) {
        isZeroHoldingClicked = checked
        mfPortfolioSummaryInfoUIModel?.updateZeroHoldings(checked)
        getUpdatedListFromUIModel()
    }

    /**
     * Default order is invested amount, descending. The zero-holdings flag is applied only here,
     * at creation.
     */
    private fun initMfPortfolioSummaryInfoUIModel(portfolioSummaryInfoList : List<MFPortfolioDashboardSummaryInfo>) {
        val defaultSortOption = MFPortfolioSummaryTransactionSortElements(
            MFPortfolioSummarySortBy.InvestAmount,
            MFOrderType.Descending
        )
        if (mfPortfolioSummaryInfoUIModel == null) {
            mfPortfolioSummaryInfoUIModel = MFPortfolioSummaryInfoUIModel().apply {
                this.init(portfolioSummaryInfoList, emptyList(), defaultSortOption, isZeroHoldingClicked)
            }
        }
        else {
            mfPortfolioSummaryInfoUIModel?.updatePortfolioScheme(portfolioSummaryInfoList)
        }
    }
    fun getSelectedSortOption() = mfPortfolioSummaryInfoUIModel?.sortOption

    fun getMfPortfolioViewData() : LiveData<MFEvent<PortfolioViewData>> = _mfPortfolioViewData

    fun getTransactionViewData() : LiveData<MFEvent<List<MFPortfolioTransaction>>> = _transactionViewData

    /**
     * Same pattern as the transaction list: show Loading, apply the sort to the summary model,
     * then republish.
     */
    fun updateSelectedSortOption(selectedSortObj_: MFPortfolioSummaryTransactionSortElements) {
        _isLoading.value = MFEvent(FINetworkLoadingStatus.Loading)
        mfPortfolioSummaryInfoUIModel?.updateSortOption(selectedSortObj_)
        getUpdatedListFromUIModel()
    }

    /**
     * Keeps the dashboard part already published and swaps in the model's freshly sorted list. If
     * nothing has been published yet, the dashboard part is null. Done is set at the end to close
     * the caller's Loading.
     */
    private fun getUpdatedListFromUIModel() {
        val portfolioData=_mfPortfolioViewData.value?.content
        _mfPortfolioViewData.value = MFEvent(
            PortfolioViewData(portfolioData?.dashBoardData, mfPortfolioSummaryInfoUIModel?.sortedPortfolioList)
        )
        _isLoading.value = MFEvent(FINetworkLoadingStatus.Done)
    }

    /**
     * Reads the last published summary. A missing summary, SIP block or count counts as 0, so the
     * result is false. Example: `totalCount` 2 gives true.
     */
    fun doShowMonthlySIPComponent(): Boolean {
        val totalCount = _mfPortfolioViewData.value?.content?.dashBoardData?.summary?.sips?.totalCount ?: 0
        return totalCount > 0
    }

    /**
     * True only when asset allocations exist and are empty. If any link in the chain is null, the
     * result is false.
     */
    fun doShowStartSIPCTA(): Boolean {
        return _mfPortfolioViewData.value?.content?.dashBoardData?.assetAllocations?.isEmpty() ?: false
    }

    /**
     * Read from the repository on every access, so the investment type follows the current entry
     * point.
     */
    private val selectedEntryPoint: MFHomeEntry?
        get() = repository.getMFEntryPoint()?.selEntryValue


    fun getMfPortfolioTransactions() = mfPortfolioTransactions

    /**
     * Stores the transaction first, because `investorId` reads it, then caches the resulting ID.
     */
    fun updateMfPortfolioTransaction(data: MFPortfolioTransaction) {
        mfPortfolioTransactions = data
        investorID = investorId
    }

    /**
     * Looks up the investor by the selected transaction's holding profile name. With no
     * transaction or no name, it looks up "".
     */
    val investorId: String?
        get() {
            return repository.getInvestorIdFromHPName(mfPortfolioTransactions?.holdingProfileName ?: "")
        }

     fun getHoldingProfileNameFromHPID(holdingProfileId: String?): MFHoldingProfile? {
         return repository.getHoldingProfileNameFromHPID(holdingProfileId)
     }

    val isLoading: LiveData<MFEvent<FINetworkLoadingStatus>>
        get() = _isLoading

    fun getNomineeLoader() : LiveData<MFEvent<Pair<FINetworkLoadingStatus, MFPortfolioObject>>> = _nomineeLoader

    fun getCreatePortfolio(): LiveData<MFEvent<MFPortfolioModel>> {
        return _createPortfolio
    }

    fun getRenamePortfolio(): LiveData<MFEvent<MFPortfolioModel>> {
        return _renamePortfolio
    }

    fun getDeletePortfolio(): LiveData<MFEvent<Boolean>> {
        return _deletePortfolio
    }

    /**
     * Shows Loading, then calls the repository. On success it publishes the created model, sets
     * Done, and clears the repository's investor goals list. On failure it sets Error with the
     * message. Other results change nothing after Loading.
     */
    fun createPortfolio(name: String) {
        val mfPortfolioModel = MFPortfolioModel(name)
        viewModelScope.launch {
            _isLoading.value = MFEvent(FINetworkLoadingStatus.Loading)
            when (val response = repository.createPortfolio(mfPortfolioModel)) {
                is MFResult.Success -> {
                    _createPortfolio.value = MFEvent(response.data)
                    _isLoading.value = MFEvent(FINetworkLoadingStatus.Done)
                    repository.clearInvestorGoalsList()
                }

                is MFResult.Failure -> {
                    _isLoading.value = MFEvent(FINetworkLoadingStatus.Error(response.error.errorMessage()))
                }

                else -> {}
            }
        }
    }

    /**
     * Same flow as `createPortfolio`, but the model also carries the portfolio ID and the
     * repository's modify call is used.
     */
    fun renamePortfolio(name: String, portfolioId: Int) {
        val mfPortfolioModel = MFPortfolioModel(name, portfolioId)
        viewModelScope.launch {
            _isLoading.value = MFEvent(FINetworkLoadingStatus.Loading)
            when (val response = repository.modifyPortfolio(mfPortfolioModel)) {
                is MFResult.Success -> {
                    _renamePortfolio.value = MFEvent(response.data)
                    _isLoading.value = MFEvent(FINetworkLoadingStatus.Done)
                    repository.clearInvestorGoalsList()
                }

                is MFResult.Failure -> {
                    _isLoading.value = MFEvent(FINetworkLoadingStatus.Error(response.error.errorMessage()))
                }

                else -> {}
            }
        }
    }

    /**
     * Both outcomes end with Done rather than Error. Success or failure is told only by the
     * boolean on `deletePortfolio`. The goals list is cleared only on success.
     */
    fun deletePortfolio(portfolioId: String) {
        viewModelScope.launch {
            _isLoading.value = MFEvent(FINetworkLoadingStatus.Loading)
            when (repository.deletePortfolio(portfolioId)) {
                is MFResult.Success -> {
                    _deletePortfolio.value = MFEvent(true)
                    _isLoading.value = MFEvent(FINetworkLoadingStatus.Done)
                    repository.clearInvestorGoalsList()
                }

                is MFResult.Failure -> {
                    _isLoading.value = MFEvent(FINetworkLoadingStatus.Done)
                    _deletePortfolio.value = MFEvent(false)
                }

                else -> {}
            }
        }
    }

    /**
     * True only when exactly one holding profile is activated. Example: three profiles with one
     * activated gives true. An empty list gives false.
     */
    val isSingleInvestor: Boolean
        get() {
            val investorList = repository.getHoldingProfileList()
            if (investorList.isNotEmpty()) {
                val investor = investorList.filter {
                    it.activated
                }
                return investor.size == 1
            }
            return false
        }
    /**
     * Defaults to true when the ID is null or matches no profile. Only a found profile's own
     * `isNotMinorOrHUF()` can make it false.
     */
    fun isNotMinorORHUFInvestor(holdingProfileId: String?) : Boolean {
        val investorList = repository.getHoldingProfileList()
        val holdingProfileObj =  investorList.firstOrNull{
            it.holdingProfileId == holdingProfileId
        }
       return holdingProfileObj?.isNotMinorOrHUF() ?: true
    }

    val isAllSelected: Boolean
        get() = repository.getSelectedHoldingProfileType() is MFHoldingProfileType.All

    /**
     * Null when no profile ID is selected; otherwise whether that profile has any invested
     * schemes.
     */
    val isInvestedScheme: Boolean?
        get() = investedList?.isNotEmpty()

    /**
     * Uses the profile picked with the `true` flag and returns null instead of querying when it
     * has no ID.
     */
    val investedList: List<MFInvestedScheme>?
        get() {
            val selectedHoldingProfileId = selectedHoldingProfileIdForAll ?: return null
            return repository.getInvestedSchemes(selectedHoldingProfileId)
        }

    /**
     * Unlike `investedList`, this never returns null. A missing profile ID is sent to the
     * repository as "".
     */
    val investedScheme : List<MFInvestedScheme>
        get() {
            val selectedHoldingProfileId = selectedHoldingProfileIdForAll
            return repository.getInvestedSchemes(selectedHoldingProfileId ?: "")
        }

    /**
     * Matches on scheme code, folio and goal ID. A null `id` matches only schemes whose goal ID is
     * also null.
     */
    fun getSchemeInfoFromInvestedScheme(mfPortfolioTransaction: MFPortfolioTransaction, id:String?): MFInvestedScheme? {
        return investedScheme.firstOrNull {
            it.schemeCode == mfPortfolioTransaction.schemeCode && it.folio == mfPortfolioTransaction.folio && it.goalId == id
        }
    }
    fun getHoldingProfileByID(holdingProfileID: String): MFHoldingProfile? {
        return repository.getHoldingProfileById(holdingProfileID)
    }

    val investedSchemes: LiveData<MFEvent<List<MFInvestedScheme>>>
        get() = _investedSchemes

    fun getAllHoldingProfileID(): String {
        return mfRepoCommonDelegation.getAllHoldingProfileID()
    }

    /**
     * The request carries the all-profiles ID while the lookup is keyed by the selected profile's
     * ID. With no selected profile the response is null and nothing is published. Success sets the
     * list on the main thread, and failure posts its message to `failureResponse`.
     */
    fun fetchInvestedSchemes() {
        viewModelScope.launch {
            val selectedHoldingProfile = repository.getSelectedHoldingProfile(true)
            val selectedHoldingProfileId = selectedHoldingProfile?.holdingProfileId
            val response = if (selectedHoldingProfileId != null) {
                repository.fetchIndividualInvestedSchemesLocalOrRemote(MFInvestedSchemeRequest(getAllHoldingProfileID()),
                    selectedHoldingProfileId)
            } else {
                null
            }
            when (response) {
                is MFResult.Success -> {
                    _investedSchemes.value = MFEvent(response.data)
                }

                is MFResult.Failure -> {
                    _failureResponse.postValue(MFEvent(response.error.errorMessage()))
                }

                else -> {}
            }
        }
    }

    /**
     * Returns false without asking the repository when no profile is selected.
     */
    fun checkISFolioHavingExistingNominees(folio: String, amcCode: String): Boolean {
        val holdingProfileId = getSelectedHoldingProfile()?.holdingProfileId
        return if (holdingProfileId != null) {
            repository.checkISFolioHavingExistingNominees(folio, amcCode, holdingProfileId)
        } else false
    }

    fun checkISNomineeRestrictionWorkFlowEnabled(workFlow: String): Boolean {
        return repository.checkNomineeRestrictionWorkFlow(workFlow)
    }

    /**
     * Publishes only the loader status, paired with the row's portfolio object. This class keeps
     * no nominee data. `refresh` is passed straight to the repository together with the fixed
     * product tag "MF".
     */
    fun getOrFetchExistingNominee(holdingProfileId: String, portfolioObj: MFPortfolioObject, refresh: Boolean) {
        viewModelScope.launch {
            _nomineeLoader.value = MFEvent(Pair(FINetworkLoadingStatus.Loading, portfolioObj))
            val response = repository.getExistingNominee(
                holdingProfileId, refresh, "MF"
            )
            when (response) {
                is MFResult.Success -> {
                    _nomineeLoader.value = MFEvent(Pair(FINetworkLoadingStatus.Done, portfolioObj))
                }

                is MFResult.Failure -> {
                    val errorMessage = response.error.errorMessage()
                    _nomineeLoader.value = MFEvent(Pair(FINetworkLoadingStatus.Error(errorMessage), portfolioObj))
                }

                else -> {}
            }
        }
    }

    val getQuestions: LiveData<MFEvent<List<Questions>>>
        get() = _questions


    /**
     * Passes `false`, whereas the invested-scheme lookups below pass `true`. The two can resolve
     * to different profiles.
     */
    fun getSelectedHoldingProfile(): MFHoldingProfile? {
        return repository.getSelectedHoldingProfile(false)
    }

    fun setQuestionnaire(questions: List<Questions>) {
        this.questions = questions
    }

    /**
     * Profile ID used by every invested-scheme lookup in this class.
     */
    private val selectedHoldingProfileIdForAll: String?
        get() = repository.getSelectedHoldingProfile(true)?.holdingProfileId

    val selectedHoldingProfileName: String?
        get() = repository.getSelectedHoldingProfile(false)?.holdingProfileName

    /**
     * Returns what `setPortfolio` last stored, or null before that.
     */
    fun getPortfolio():MFPortfolioDashboardSummaryInfo? {
        return portfolio
    }
    fun setPortfolio(portfolio: MFPortfolioDashboardSummaryInfo) {
        this.portfolio = portfolio
    }

    private fun isRedeemEnabled(investedScheme: MFInvestedScheme): Boolean {
        return investedScheme.redemption.enabled
    }
    private fun isSwitchEnabled(investedScheme: MFInvestedScheme): Boolean {
        return investedScheme.switchOut.enabled
    }

    private fun isStpEnabled(investedScheme: MFInvestedScheme): Boolean {
        return investedScheme.stp.enabled
    }

    /**
     * Returns false only when redemption is enabled, the redemption amount is exactly 0.0 with a
     * positive current amount, and the scheme is locked in. Example: enabled, amount 0.0, current
     * 500, lock-in gives false. Any other case, including redemption being disabled, gives true.
     */
    fun isRedeemAllowed(scheme__: MFInvestedScheme): Boolean {
        if (isRedeemEnabled(scheme__) && isEligibleRedeemAmount(scheme__)) {
            return !isLockIn(scheme__)
        }
        return true
    }

    private fun isSwpEnabled(investedScheme: MFInvestedScheme): Boolean {
        return investedScheme.swp.enabled
    }

    /**
     * A null scheme returns false without posting anything. Redemption disabled posts
     * `redemption_not_eligible`. A redemption amount of 0.0 with a positive current amount posts
     * either the lock-in text or the zero-balance text, then returns false. Everything else
     * returns true. Errors use `postValue`, so the check can also run off the main thread.
     */
    fun checkIsSchemeEligibleForRedeem(investedScheme: MFInvestedScheme?): Boolean {
        if (investedScheme != null) {
            if (isRedeemEnabled(investedScheme)) {
                if (isEligibleRedeemAmount(investedScheme)) {
                    if (isLockIn(investedScheme)) {
                        _invalidSchemeError.postValue(
                            MFEvent(
                                context.getString(R.string.lock_in_redeem)
                            )
                        )
                    } else {
                        val message = context.getString(R.string.switch_zero_bal)
                        // `switch_zero_bal` is a format template. The action name is substituted
                        // into it, and the STP, switch and SWP checks reuse the same template.
                        val lockInText = String.format(message, context.getString(R.string.redeem))
                        _invalidSchemeError.postValue(MFEvent(lockInText))
                    }
                    return false
                }
                return true
            } else {
                _invalidSchemeError.postValue(
                    MFEvent(
                        context.getString(R.string.redemption_not_eligible)
                    )
                )
            }
        }
        return false
    }

    /**
     * The checks run in order: STP disabled, then a zero STP amount with a positive current amount
     * (lock-in or zero-balance text), then a minimum above the STP amount. Example: minimum 1000
     * with amount 500 posts `not_having_eligible_units`. An amount of 0.0 with a current amount of
     * 0 skips the second check, so it can still fail the third.
     */
    fun checkIsSchemeEligibleForSTP(investedScheme: MFInvestedScheme): Boolean {
        if (isStpEnabled(investedScheme)) {
            if (isEligibleStpAmount(investedScheme)) {
                if (isLockIn(investedScheme)) {
                    _invalidSchemeError.postValue(
                        MFEvent(
                            context.getString(R.string.lock_in_stp)
                        )
                    )
                } else {
                    val message = context.getString(R.string.switch_zero_bal)
                    val lockInText = String.format(message, context.getString(R.string.stp))
                    _invalidSchemeError.postValue(MFEvent(lockInText))
                }
                return false
            }
            if (isStpNotHavingSufficientUnit(investedScheme)) {
                _invalidSchemeError.postValue(
                    MFEvent(
                        context.getString(R.string.not_having_eligible_units)
                    )
                )
                return false
            }
            return true
        }
        _invalidSchemeError.postValue(
            MFEvent(
                context.getString(R.string.mf_not_eligible_stp)
            )
        )
        return false
    }

    /**
     * Like the redeem check but without a units check. `isSwitchLockIn` reads the same `isLockIn`
     * flag as `isLockIn`.
     */
    fun checkIsSchemeEligibleForSwitch(investedScheme: MFInvestedScheme?): Boolean {
        if (investedScheme != null) {
            if (isSwitchEnabled(investedScheme)) {
                if (isEligibleSwitchOutAmount(investedScheme)) {
                    if (isSwitchLockIn(investedScheme)) {
                        _invalidSchemeError.postValue(
                            MFEvent(
                                context.getString(R.string.lock_in_switch)
                            )
                        )
                    } else {
                        val message = context.getString(R.string.switch_zero_bal)
                        val lockInText =
                            String.format(message, context.getString(R.string.mf_switch))
                        _invalidSchemeError.postValue(MFEvent(lockInText))
                    }
                    return false
                } else {
                    return true
                }
            } else {
                _invalidSchemeError.postValue(
                    MFEvent(
                        context.getString(R.string.switch_not_eligible)
                    )
                )
            }
        }
        return false
    }

    /**
     * Same order as the STP check, using the SWP amounts and SWP messages.
     */
    fun checkIsSchemeEligibleForSwp(investedScheme: MFInvestedScheme): Boolean {
        if (isSwpEnabled(investedScheme)) {
            if (isEligibleSwpAmount(investedScheme)) {
                if (isLockIn(investedScheme)) {
                    _invalidSchemeError.postValue(
                        MFEvent(
                            context.getString(R.string.lock_in_swp)
                        )
                    )
                } else {
                    val message = context.getString(R.string.switch_zero_bal)
                    val lockInText = String.format(message, context.getString(R.string.swp))
                    _invalidSchemeError.postValue(MFEvent(lockInText))
                }
                return false
            }
            if (isSwpNotHavingSufficientUnit(investedScheme)) {
                _invalidSchemeError.postValue(
                    MFEvent(
                        context.getString(R.string.not_having_eligible_units_swp)
                    )
                )
                return false
            }
            return true
        }
        _invalidSchemeError.postValue(
            MFEvent(
                context.getString(R.string.mf_not_eligible_swp)
            )
        )
        return false
    }

    /**
     * Returns null when the current amount is null. Otherwise it copies the scheme's identity and
     * amounts and fills fixed defaults: "monthly" frequency, day "1", 0 of 1 installments,
     * "regular" type, and empty target-scheme fields. Category, sub-category and AMC come from the
     * transaction.
     */
    fun fromStpScheme(
        investedScheme: MFInvestedScheme,
        data: MFPortfolioTransaction
    ): MFCurrentSTPScheme? {
        investedScheme.currentAmount?.toDouble()?.let { currentAmount ->
            return MFCurrentSTPScheme(
                schemeCode = investedScheme.schemeCode,
                schemeName = investedScheme.schemeName,
                folio = investedScheme.folio,
                goalId = investedScheme.goalId,
                goalName = investedScheme.goalName,
                units = investedScheme.units,
                unitsFormatted = investedScheme.unitsFormatted,
                amount = currentAmount,
                amountFormatted = investedScheme.currentAmountFormatted,
                frequency = MFSTPFrequency("monthly"),
                initialInvestment = investedScheme.investedAmount,
                initialInvestmentFormatted = investedScheme.investedAmountFormatted,
                dividendOption = investedScheme.dividendOption,
                dayOrDate = "1",
                completedInstallments = 0,
                noOfInstallments = 1,
                toSchemeCode = "",
                toSchemeName = "",
                toCategory = "",
                toAmcCode = "",
                category = data.category,
                subCategory = data.subCategory,
                toSubCategory = "",
                holdingProfileId = "",
                amcCode = data.amcCode,
                totalStpAmount = 0.0,
                totalStpAmountFormatted = "0",
                stpType = MFSTPType("regular"),
                stpId = "",
                action = listOf(),
                )
        }
        return null
    }

    /**
     * True only when the SWP amount is exactly 0.0 and the current amount is above zero. A null
     * current amount gives false.
     */
    private fun isEligibleSwpAmount(investedList: MFInvestedScheme): Boolean {
        investedList.currentAmount?.let {
            return investedList.swp.amount == 0.0 && it.toDouble() > 0.0
        }
        return false
    }
    /**
     * True when the SWP minimum exceeds the SWP amount. Example: minimum 500 with amount 0 gives
     * true.
     */
    private fun isSwpNotHavingSufficientUnit(investedList: MFInvestedScheme): Boolean {
        return investedList.swp.minimumAmount > investedList.swp.amount
    }
    /**
     * Same rule as the SWP helper, using the redemption amount.
     */
    private fun isEligibleRedeemAmount(investedList: MFInvestedScheme): Boolean {
        investedList.currentAmount?.let {
            return investedList.redemption.amount == 0.0 && it.toDouble() > 0.0
        }
        return false
    }

    private fun isLockIn(investedList: MFInvestedScheme): Boolean {
        return investedList.isLockIn
    }

    /**
     * Same rule as the SWP helper, using the switch-out amount.
     */
    private fun isEligibleSwitchOutAmount(investedList: MFInvestedScheme): Boolean {
        investedList.currentAmount?.let {
            return investedList.switchOut.amount == 0.0 && it.toDouble() > 0.0
        }
        return false
    }

    private fun isSwitchLockIn(investedList: MFInvestedScheme): Boolean {
        return investedList.isLockIn
    }

    /**
     * Same rule as the SWP helper, using the STP amount.
     */
    private fun isEligibleStpAmount(investedList: MFInvestedScheme): Boolean {
        investedList.currentAmount?.let {
            return investedList.stp.amount == 0.0 && it.toDouble() > 0.0
        }
        return false
    }

    /**
     * True when the STP minimum exceeds the STP amount.
     */
    private fun isStpNotHavingSufficientUnit(investedList: MFInvestedScheme): Boolean {
        return investedList.stp.minimumAmount > investedList.stp.amount
    }

    /**
     * A null ID is sent as "".
     */
    fun checkIsRegisterationPending(holdingProfileId: String?): Boolean {
        return repository.getPendingRegistrationStatus(holdingProfileId.orEmpty())
    }

    /**
     * A null ID is sent as ""; the pair comes back from the repository unchanged.
     */
    fun checkIsPendingRegistrationOrKycRejected(holdingProfileId: String?): Pair<Boolean,String>{
       return repository.getPendingRegistrationOrKycRejectedStatus(holdingProfileId.orEmpty())
    }

    /**
     * Returns the first invested scheme matching folio, scheme code and goal that also has
     * redemption enabled. Returns null when there is no selected profile or no match.
     */
    fun filterRedemption(data: MFPortfolioTransaction, goalId: String?):MFInvestedScheme?{
        return investedList?.firstOrNull {
            it.folio == data.folio && it.schemeCode == data.schemeCode
                    && it.goalId == goalId && it.redemption.enabled
        }
    }
   /**
    * Same match as `filterRedemption`, but it requires instant redemption instead of plain
    * redemption.
    */
   fun filterInstRedemption(data: MFPortfolioTransaction, goalId: String?):MFInvestedScheme?{
        return investedList?.firstOrNull {
            it.folio == data.folio && it.schemeCode == data.schemeCode
                    && it.goalId == goalId && it.instantRedemption
        }
    }


   /**
    * A null goal ID becomes "" in the built object.
    */
   fun constructPortfolioObj(entryPoint: MFPortfolioSealedClass, data: MFPortfolioTransaction, portFolioName:String,goalId:String?,investedScheme:MFInvestedScheme?):MFPortfolioObject{
       return MFPortfolioObject(entryPoint,data,portFolioName,goalId.orEmpty(),investedScheme)
   }

    /**
     * Uses the scheme's first SWP frequency; null when the list is empty.
     */
    fun getSwpFrequency(scheme: MFScheme): SWPFrequencies? {
        return scheme.swpFrequencies.firstOrNull()
    }

    /**
     * Returns null unless the current amount is present and a selected profile with an ID and a
     * name exists. Those profile fields only gate the build: the holding profile ID and name
     * written into the result come from the transaction. The amount is stored twice. Example:
     * 1234.99 becomes the Int 1234 (truncated) and the string "1234.99".
     */
    fun fromSwpScheme(
        mfPortfolioTransaction: MFPortfolioTransaction,
        investedScheme: MFInvestedScheme,
        scheme: MFScheme,
        swpFreq: SWPFrequencies
    ): MFCurrentSWPScheme? {
        investedScheme.currentAmount?.toDouble()?.let { currentAmount ->
            val selectedHoldingProfile = getSelectedHoldingProfile()
            if (selectedHoldingProfile != null && selectedHoldingProfile.holdingProfileId != null
                && selectedHoldingProfileName != null
            ) {
                return MFCurrentSWPScheme(
                    "",
                    investedScheme.folio,
                    investedScheme.schemeName,
                    investedScheme.schemeCode,
                    scheme.category,
                    scheme.subCategory,
                    scheme.amcCode,
                    "1",
                    mfPortfolioTransaction.holdingProfileId ?: "",
                    mfPortfolioTransaction.holdingProfileName ?: "",
                    0,
                    1,
                    currentAmount.toInt(),
                    currentAmount.toString(),
                    MFSWPSIPFrequency(swpFreq.frequency),
                    investedScheme.goalId,
                    investedScheme.goalName,
                    emptyList(),
                    "",
                    "",
                    "",
                )
            }
        }
        return null
    }


    /**
     * Loading is set synchronously before the coroutine starts.
     */
    fun fetchSchemeDetailAPI(schemeCode: List<String>,mfInvestedScheme:MFInvestedScheme) {
        try {
            _isLoading.value = MFEvent(FINetworkLoadingStatus.Loading)
            viewModelScope.launch {
              try {
                val request = getSchemeDetailRequest(schemeCode)
                // Any exception from the detail call becomes null here, which falls into the
                // `else` branch and ends with Done.
                val schemeDetails = async {
                    try {
                        fetchSchemeDetails(request)
                    } catch (ex: Exception) {
                        null
                    }
                }
                val result = schemeDetails.await()
                // Only a Success result posts schemes. Every other outcome also ends the loading
                // status.
                when(result){
                    is MFResult.Success-> {
                        // Each scheme is appended to `mfSchemes` and published paired with the
                        // same invested scheme. `setValue` notifies active observers
                        // synchronously, so each scheme reaches them in turn.
                        val content = (result.data as MFSchemeSearchContentResponse).content
                        content.forEach {
                            this@MFPortfolioViewModel.mfSchemes.add(it)
                            val portfolioInvestMore = MfPortfolioInvestmore(it,mfInvestedScheme)
                            _selectedSchemes.value = MFEvent(portfolioInvestMore)
                        }
                        _isLoading.value = MFEvent(FINetworkLoadingStatus.Done)
                    }
                    is MFResult.Failure -> {
                        _isLoading.value = MFEvent(FINetworkLoadingStatus.Error(result.error.errorMessage()))
                    }
                    else -> {
                        _isLoading.value = MFEvent(FINetworkLoadingStatus.Done)
                    }
                }
              } catch (ex: Exception) {
                  _isLoading.value = MFEvent(FINetworkLoadingStatus.Done)
              }
            }
        }catch (ex:Exception){
            _isLoading.value = MFEvent(FINetworkLoadingStatus.Done)
        }
       }

    /**
     * An existing cart entry for this scheme under the current investment type is removed first,
     * so the add below replaces it. The removal happens before the NRI check, so a scheme blocked
     * by that check stays removed. A blocked add returns null; its dialog has already been posted.
     */
    fun addSchemeFromInvestMore(mfScheme: MFScheme,mfInvestedScheme: MFInvestedScheme):MFValidationStatus?{
        if (getIfSchemeExist(mfScheme)) {
            repository.removeSchemeFromCart(
                mfScheme,
                getMFInvestmentType()
            )
        }
        val isValid = checkForAdditionalInvestmentNRIRestriction(mfScheme)
        return if (isValid){
            proceedToAddSchemeInvestMore(
                mfScheme,mfInvestedScheme
            )
        } else null
    }

    private fun proceedToAddSchemeInvestMore(
        mfScheme: MFScheme, mfInvestedScheme:MFInvestedScheme
    ):MFValidationStatus?{
        // With no cart, returns null and adds nothing.
        val count = mfCartInstance?.cartItems?.size ?: return null
        // Example: a cart with 8 items accepts the scheme, while 9 or more posts the limit
        // snackbar and returns `MfAddToCartLimitError`.
        if (count < 9) {
            val validationStatus = repository.addSchemeToCartFromInvestMore(
                mfScheme, true, mfInvestedScheme
            )
            // Published whatever validation status the repository returned. The analytics event is
            // sent only when the scheme has a code.
            _onAddToCart.value = MFEvent(true)
            mfScheme.schemeCode?.let {
                MFAnalytics.sendAddToBasketEvent(mfScheme.name, it)
            }
            return validationStatus
        } else {
            _snackBarError.value =
                MFEvent(R.string.mf_add_to_cart_limit_error)
            return MFValidationStatus.MfAddToCartLimitError
        }
    }

    fun getSelectedSchemes() : LiveData<MFEvent<MfPortfolioInvestmore>>{
        return _selectedSchemes
    }

    /**
     * Builds the request with the codes, an empty second list, 1, and the number of codes.
     * Example: three codes give (codes, [], 1, 3).
     */
    private fun getSchemeDetailRequest(schemeCodes : List<String>) : MFSchemeDetailRequest{
        return MFSchemeDetailRequest(schemeCodes, emptyList(), 1, schemeCodes.size)
    }

}
