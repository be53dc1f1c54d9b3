package com.elsavo.mutualfund.services.datastore

import com.elsavo.mutualfund.services.model.NameValuePair
import com.elsavo.mutualfund.services.model.enumeration.MFOrderType
import android.os.Build
import com.elsavo.equity.scenes.ipo.IPODataStore
import com.elsavo.mutualfund.compose.mandate.uimodel.MFCreateMandateUIModel
import com.elsavo.mutualfund.scenes.dialog.NotificationChannelHelper
import com.elsavo.mutualfund.scenes.home.model.MFHomeSelEntryModel
import com.elsavo.mutualfund.scenes.insights.model.enumeration.FIBlogPostCategory
import com.elsavo.mutualfund.scenes.portfolio.portfolioMain.MFAllocationTypeData
import com.elsavo.mutualfund.scenes.power_stp.model.MFPowerSTPFromSchemeSelected
import com.elsavo.mutualfund.scenes.power_stp.model.MFPowerSTPToSchemeSelected
import com.elsavo.mutualfund.scenes.schemesearch.model.MFFilterGroup
import com.elsavo.mutualfund.scenes.schemesearch.model.MFNRIBank
import com.elsavo.mutualfund.scenes.schemesearch.model.MFSelectFund
import com.elsavo.mutualfund.scenes.schemesearch.model.MFSort
import com.elsavo.mutualfund.services.model.FIBlogPost
import com.elsavo.mutualfund.services.model.MFAllPendingPaymentScheme
import com.elsavo.mutualfund.services.model.MFCart
import com.elsavo.mutualfund.services.model.MFCommonLookupValue
import com.elsavo.mutualfund.services.model.MFCurrentSIP
import com.elsavo.mutualfund.services.model.MFCurrentSIPScheme
import com.elsavo.mutualfund.services.model.MFCurrentSTPScheme
import com.elsavo.mutualfund.services.model.MFCurrentSWPScheme
import com.elsavo.mutualfund.services.model.MFDashboard
import com.elsavo.mutualfund.services.model.MFEMandateCart
import com.elsavo.mutualfund.services.model.MFFolioBank
import com.elsavo.mutualfund.services.model.MFGoal
import com.elsavo.mutualfund.services.model.MFHoldingProfile
import com.elsavo.mutualfund.services.model.MFInvestedScheme
import com.elsavo.mutualfund.services.model.MFInvestorRecentTransaction
import com.elsavo.mutualfund.services.model.MFLetsTalk
import com.elsavo.mutualfund.services.model.MFLookUp
import com.elsavo.mutualfund.services.model.MFLookUpValues
import com.elsavo.mutualfund.services.model.MFPendingAlertSipScheme
import com.elsavo.mutualfund.services.model.MFPendingPaymentScheme
import com.elsavo.mutualfund.services.model.MFPortfolioDashboardInfo
import com.elsavo.mutualfund.services.model.MFPortfolioDashboardSummaryInfo
import com.elsavo.mutualfund.services.model.MFPortfolioSIP
import com.elsavo.mutualfund.services.model.MFPortfolioSchemeInfo
import com.elsavo.mutualfund.services.model.MFPowerSTPConfig
import com.elsavo.mutualfund.services.model.MFPowerSTPFromScheme
import com.elsavo.mutualfund.services.model.MFPowerSTPSchemeDetail
import com.elsavo.mutualfund.services.model.MFPowerSTPToScheme
import com.elsavo.mutualfund.services.model.MFProductFilter
import com.elsavo.mutualfund.services.model.MFSTPCart
import com.elsavo.mutualfund.services.model.MFSchemeSearchForm
import com.elsavo.mutualfund.services.model.MFSchemeTypeFilter
import com.elsavo.mutualfund.services.model.MFSystematicPlanConfirmation
import com.elsavo.mutualfund.services.model.MFUserProfile
import com.elsavo.mutualfund.services.model.enumeration.FIReferralRewards
import com.elsavo.mutualfund.services.model.enumeration.MFCurrentSystematicTransferPlanTab
import com.elsavo.mutualfund.services.model.enumeration.MFHoldingProfileType
import com.elsavo.mutualfund.services.network.MFAuthTokenTimerHandler
import com.elsavo.mutualfund.services.network.request.DebtPortfolioAllocationRequest
import com.elsavo.mutualfund.services.network.request.ECASPortfolioSummaryRequest
import com.elsavo.mutualfund.services.network.request.EquityPortfolioAllocationRequest
import com.elsavo.mutualfund.services.network.request.FINotificationProduct
import com.elsavo.mutualfund.services.network.response.DebtPortfolioSummary
import com.elsavo.mutualfund.services.network.response.ExistingNominee
import com.elsavo.mutualfund.services.network.response.FINomineeDeclaration
import com.elsavo.mutualfund.services.network.response.FIReachUsResponse
import com.elsavo.mutualfund.services.network.response.HistoricalAssetAllocation
import com.elsavo.mutualfund.services.network.response.MFFAQ
import com.elsavo.mutualfund.services.network.response.MFPortfolioCapitalGain
import com.elsavo.mutualfund.services.network.response.MFRecommendedSchemeSearchContentResponse
import com.elsavo.mutualfund.services.network.response.MFRekycResponse
import com.elsavo.mutualfund.services.network.response.PortfolioAllocation
import com.elsavo.mutualfund.services.network.response.PortfolioECASSummary
import com.elsavo.mutualfund.services.network.response.PortfolioEquity
import com.elsavo.mutualfund.services.network.response.PortfolioWiseAsset
import com.elsavo.mutualfund.services.network.response.Questionarie
import com.elsavo.mutualfund.services.network.response.MelriNexCustomerStatus
import com.elsavo.utils.CrashlyticsUtils
import java.text.SimpleDateFormat
import java.time.ZonedDateTime
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

/**
 * Sort defaults exported at top level. The recommended variant uses fiRank instead of rating, and
 * DEFAULT_ORDER_TYPE makes descending the default direction.
 */
val DEFAULT_SORT_ORDER_BY = NameValuePair(
    value = "rating",
    name = "Rating"
)

val DEFAULT_SORT_ORDER_BY_RECOMMENDED = NameValuePair(
    value = "fiRank",
    name = "ElsaVo Ranking"
)
val DEFAULT_ORDER_TYPE: MFOrderType = MFOrderType.Descending

/**
 * Declared as a Kotlin object, so exactly one instance exists per process. Every field below
 * outlives any screen and keeps its value until it is overwritten or cleared by the matching
 * method.
 */
object MFDatastore {
    /**
     * The custom setter runs on every assignment. Assigning an empty string, including through
     * clearSessionTokens, also calls MFAuthTokenTimerHandler.setRefreshToken(true), while
     * non-empty values are just stored. A direct assignment skips the IPODataStore mirroring that
     * updateAccessToken does.
     */
    var accessToken = ""
        set(value) {
            field = value
            if(value.isEmpty())
                MFAuthTokenTimerHandler.setRefreshToken(true)
        }
    /**
     * Plain field with no setter logic. updateRefreshToken writes it without a null check, and
     * clearSessionTokens resets it.
     */
    var refreshToken = ""
    private val apiVersion = "1.0.0"
    var userProfile: MFUserProfile? = null
    /**
     * Written only by updateUUID, which updateUserProfiles calls when the new profile carries a
     * non-null uuid.
     */
    private var uuID = ""
    private var fiAddressResponse: FIReachUsResponse? = null

    /**
     * The setters are private, so only updatePrimaryInvestorID and updatePrimaryHoldingProfileName
     * change these. Both ignore null, so once a value is set it can be replaced but never cleared
     * back to null.
     */
    var primaryInvestorID:String? = null
        private set
    var primaryHoldingProfileName: String? = null
        private set
    /**
     * Investor IDs whose re-KYC banner has been shown. updateReKYCBannerAsShown appends without
     * checking for duplicates, and clearReKYCList empties the list.
     */
    val reKYCBanner = mutableListOf<String>()
    var melriNexCustomerStatusCache: List<MelriNexCustomerStatus> = listOf()
        private set
    /**
     * Both lookup maps stay null until their first add/update call creates them. Readers must
     * therefore handle a missing map as well as a missing key.
     */
    private var mfLookUpValue : MutableMap<String,List<MFCommonLookupValue>>? = null
    private var hmNomineeLookupValuesMap : MutableMap<String, List<MFLookUpValues>>? = null

    private var mfReKycStatusCache: MFRekycResponse? = null
    /**
     * Starts as an empty list rather than null. clearMFReKycFaqCache restores that empty state,
     * while setMfReKycFaqCache can store null.
     */
    var mfReKycFaqCache: List<MFFAQ>? = emptyList()

    /**
     * Per-holding-profile caches keyed by holding profile id. The find* methods give the key "0"
     * special treatment, while the PowerSTP maps are read with a plain key lookup.
     */
    val holdingProfileInvestedSchemesMap = mutableMapOf<String, List<MFInvestedScheme>>()
    val holdingProfileCurrentSIPSchemesMap = mutableMapOf<String, MFCurrentSIP>()
    val holdingProfileCurrentSTPSchemesMap = mutableMapOf<String, List<MFCurrentSTPScheme>>()
    val holdingProfileCurrentSWPSchemesMap = mutableMapOf<String, List<MFCurrentSWPScheme>>()
    val powerSTPSourceSchemesMap = mutableMapOf<String, List<MFPowerSTPFromScheme>>()
    val powerSTPTargetSchemesMap = mutableMapOf<String, List<MFPowerSTPToScheme>>()
    /**
     * Read through getAssetById. Entries are removed one at a time by removeAssetById or all at
     * once by clearAssetAllocationSchemes.
     */
    private val assetAllocationsMap=mutableMapOf<String, MFAllocationTypeData>()

    val mfSort = mutableMapOf<String, MFSort>()
    val mfFilter = mutableMapOf<String, MutableList<MFFilterGroup.MFFilter>>()
    val mfSchemeTypeFilter = mutableMapOf<String, MutableList<MFSchemeTypeFilter>>()
    val mfProductFilter = mutableMapOf<String, MutableList<MFProductFilter>>()

    /**
     * Each of these is a single instance created once and never reassigned. Selection state
     * therefore lives inside these objects and must be reset through their own members.
     */
    val mfSelectedNRIBankAccType = MFNRIBank()
    val mfSelectedPowerStpFromScheme = MFPowerSTPFromSchemeSelected()
    val mfSelectedPowerStpToScheme = MFPowerSTPToSchemeSelected()
    var currentSipSelectedHoldingProfile: MFHoldingProfile? = null
    /**
     * Replaced in place by updateHoldingProfiles, so references to this list held elsewhere see
     * the new contents.
     */
    val holdingProfiles = mutableListOf<MFHoldingProfile>()
    val dashboardData = mutableMapOf<String, MFDashboard>()
    val searchForm = mutableMapOf<String, MFSchemeSearchForm>()
    val mfSystematicPlanConfirmationMap = mutableMapOf<String,MFSystematicPlanConfirmation>()
    val mfPendingPaymentMap = mutableMapOf<String,MFAllPendingPaymentScheme>()

    val recommendedSearchForm = mutableMapOf<String, MFSchemeSearchForm>()

    private var letsTalkData: MFLetsTalk? = null
    private val blogCategoryMap = mutableMapOf<String, List<FIBlogPost>>()
    var unReadCount: Int = 0
    val folioList = mutableListOf<MFFolioBank>()
    var questionire: Questionarie? = null
        private set
    val recentTransactions = mutableMapOf<String, List<MFInvestorRecentTransaction>>()
    /**
     * Maps a feature id to an array of strings. Both workflow getters return the stored array
     * itself, so changing its elements changes the cached entry.
     */
    private val featuresWorkFlowMap = mutableMapOf<String, Array<String>>()
    var oldHoldingProfile: MFHoldingProfile? = null

    var defaultPageSize = 20
    var isSebiStyleForEquityDeepDive = true
        private set

    var mfSelectedInvestIn: MFHomeSelEntryModel? = null

    /**
     * Nominee caches keyed by holding profile. Reads hand back containers built with copy() or
     * toList(), while writes store the caller's object as is.
     */
    private val newFolioNominees = mutableMapOf<String, FINomineeDeclaration>()
    private val existingFolioNominees = mutableMapOf<String, List<ExistingNominee>>()

    val mfSelectedFund = MFSelectFund()
    var mfCart: MFCart? = null
    var mfEMandateCart: MFEMandateCart? = null
    var fiSelectFunds: MFRecommendedSchemeSearchContentResponse? = null

    var selectedGoal: MFGoal? = null
    val investorGoalList = mutableListOf<MFGoal>()
    val investorAssetGoalList = mutableListOf<MFGoal>()
    var mfCreateMandateUIModel : MFCreateMandateUIModel?=null


    var selectedTab: MFCurrentSystematicTransferPlanTab? = null
    private var userID: String? = null
    var selectedHoldingProfileType: MFHoldingProfileType? = null
    val mfPortfolioDashboardInfoMap = mutableMapOf<String, MFPortfolioDashboardInfo>()
    private var isMandateCreatedSuccessFully:Boolean=false
    /**
     * Linear scan that returns the first profile whose id matches, or null.
     */
    fun getHoldingProfileByID(holdingProfileId: String): MFHoldingProfile? {
        return this.holdingProfiles.firstOrNull { it.holdingProfileId == holdingProfileId }
    }

    /**
     * Returns an empty string both when no profile matches and when the match has a null name, so
     * callers cannot tell the two cases apart.
     */
    fun getHoldingProfileNameByID(holdingProfileId: String): String {
        val foundValue = this.holdingProfiles.firstOrNull { it.holdingProfileId == holdingProfileId }
        return foundValue?.holdingProfileName.orEmpty()
    }

    /**
     * Returns null when the lookup map has not been created yet or when the key is absent.
     * getLookValueForAccountAgg reads the same map in the same way.
     */
    fun getLookupValuesByKey(key: String): List<MFCommonLookupValue>? {
        return this.mfLookUpValue?.get(key)
    }
    fun getLookValueForAccountAgg(key:String): List<MFCommonLookupValue>?{
        return this.mfLookUpValue?.get(key)
    }
    fun getHmNomineeLookupValues(): MutableMap<String,List<MFLookUpValues>>?{
        return hmNomineeLookupValuesMap
    }

    /**
     * Creates the map on first use. A repeated key replaces the earlier list.
     */
    fun addNomineeLookupValuesByKey(key: String, mfKeyValues: List<MFLookUpValues>) {
        if (hmNomineeLookupValuesMap == null) {
            hmNomineeLookupValuesMap = mutableMapOf()
        }
        hmNomineeLookupValuesMap?.put(key, mfKeyValues)
    }

    /**
     * Follows the same lazy creation and replace-on-duplicate rule as addNomineeLookupValuesByKey,
     * but for the common lookup map.
     */
    fun updateLookupValuesByKey(key: String, mfKeyValues: List<MFCommonLookupValue>) {
        if (mfLookUpValue == null) {
            mfLookUpValue = mutableMapOf()
        }
        mfLookUpValue?.put(key, mfKeyValues)
    }

    /**
     * True only when every key is present. With no keys at all the result is true. With keys but
     * no map yet it is false, because the null-safe chain yields null and null == true is false.
     */
    fun areKeysInLookupMap(vararg keys: String): Boolean {
        return keys.all { key ->
            mfLookUpValue?.keys?.contains(key) == true
        }
    }

    fun clearMelriNexCustomerStatusData() {
        melriNexCustomerStatusCache = listOf()
    }

    fun setDashboardApiCalledFirst(value: Boolean){
        this.dashboardApiCalledFirst = value
    }
    fun clearMFReKycStatusCache() {
        mfReKycStatusCache = null
    }

    fun clearMFReKycFaqCache() {
        mfReKycFaqCache = emptyList()
    }

    fun getMFRekycStatusCache(): MFRekycResponse? {
        return mfReKycStatusCache
    }

    fun setMfReKycStatusCache(mfReKycStatusCache: MFRekycResponse?) {
        this.mfReKycStatusCache = mfReKycStatusCache
    }

    fun getMFReKycFaqCache(): List<MFFAQ>? {
        return mfReKycFaqCache
    }

    /**
     * The var property mfReKycFaqCache already generates a JVM setter named
     * setMfReKycFaqCache(List). This function is therefore renamed on the JVM to avoid a signature
     * clash, while Kotlin callers still use setMfReKycFaqCache.
     */
    @JvmName("updateMfReKycFaqCache")
    fun setMfReKycFaqCache(mfReKycFaqCache: List<MFFAQ>?) {
        this.mfReKycFaqCache = mfReKycFaqCache
    }

    fun setFromLeftNav(value: Boolean){
        this.isFromLeftNav = value
    }
    fun setMandateCreatedSuccessFully(value: Boolean){
        this.isMandateCreatedSuccessFully = value
    }

    private var isFromLeftNav: Boolean = false
    private var dashboardApiCalledFirst: Boolean = false
    private var recentTransactionApiCalledFirst: Boolean = false
    fun setRecentTransactionApiCalledFirst(value: Boolean){
        this.recentTransactionApiCalledFirst = value
    }
    /**
     * Replaces the whole profile. The stored uuID changes only when the new profile has a non-null
     * uuid; otherwise the previous one stays.
     */
    fun updateUserProfiles(profiles: MFUserProfile) {
        this.userProfile = profiles
        profiles.uuid?.let { updateUUID(it) }
    }

    fun updateQuestionaire(_questionarie: Questionarie) {
        questionire = _questionarie
    }


    fun clearQuestionire() {
        questionire = null
    }

    /**
     * Clears and refills the same list instead of assigning a new one, which keeps the list
     * identity stable for holders.
     */
    fun updateHoldingProfiles(hpList: MutableList<MFHoldingProfile>) {
        this.holdingProfiles.clear()
        this.holdingProfiles.addAll(hpList)
    }

    fun updateDashboardData(holdingProfileId: String, data: MFDashboard) {
        this.dashboardData[holdingProfileId] = data
    }

    /**
     * getValue throws NoSuchElementException for a missing key, and that is turned into null here.
     * Most of the other find*ById methods use the same pattern.
     */
    fun findDashboardDataById(codeToSearch: String): MFDashboard? {
        return try {
           dashboardData.getValue(codeToSearch)
        } catch (ex: NoSuchElementException) {
            null
        }
    }

    fun updateInvestedSchemes(holdingProfileId: String, investedSchemes: List<MFInvestedScheme>) {
        this.holdingProfileInvestedSchemesMap[holdingProfileId] = investedSchemes

    }

    // The "0" entry holds the schemes of all holding profiles, filtered per profile when present
    fun findInvestedSchemeById(holdingProfileId: String): List<MFInvestedScheme>? {
        // Once "0" exists, every other id is answered from it. Example: with "0" holding [A1 for
        // A, B1 for B] and a separate "A" entry, a call for "A" returns [A1] and never reads the
        // "A" entry. A profile with no schemes in "0" gets an empty list, not null. Null appears
        // only for a missing key.
        return try {
             if (holdingProfileId == "0") {
                this.holdingProfileInvestedSchemesMap.getValue(holdingProfileId)
            } else if (this.holdingProfileInvestedSchemesMap.containsKey("0")) {
                val portfolios = this.holdingProfileInvestedSchemesMap.getValue("0")
                val foundPortfolios = mutableListOf<MFInvestedScheme>()
                portfolios.forEach {
                    if (it.holdingProfileId == holdingProfileId) {
                        foundPortfolios.add(it)
                    }
                }
                 foundPortfolios
            } else {
                this.holdingProfileInvestedSchemesMap.getValue(holdingProfileId)
             }

        } catch (ex: NoSuchElementException) {
            null
        }
    }

    fun updateCurrentSIPSchemes(holdingProfileId: String, currentSIPS: MFCurrentSIP) {
            this.holdingProfileCurrentSIPSchemesMap[holdingProfileId] = currentSIPS

    }

    fun updateCurrentSTPSchemes(holdingProfileId: String, currentSTPS: List<MFCurrentSTPScheme>) {
        this.holdingProfileCurrentSTPSchemesMap[holdingProfileId] = currentSTPS
    }

    fun updateCurrentSWPSchemes(holdingProfileId: String, currentSWPs: List<MFCurrentSWPScheme>) {
        this.holdingProfileCurrentSWPSchemesMap[holdingProfileId] = currentSWPs
    }

    fun updateRecommendedSearchForm(holdingProfileId: String, data: MFSchemeSearchForm ) {
        this.recommendedSearchForm[holdingProfileId] = data
    }

    fun updateSearchForm(holdingProfileId: String, data: MFSchemeSearchForm) {
        this.searchForm[holdingProfileId] = data
    }

    fun findRecommendedSearchFormById(codeToSearch: String): MFSchemeSearchForm? {
        return try {
            recommendedSearchForm.getValue(codeToSearch)
        } catch (ex: NoSuchElementException) {
            null
        }
    }

    fun findSearchFormById(codeToSearch: String): MFSchemeSearchForm? {
        return try {
            searchForm.getValue(codeToSearch)
        } catch (ex: NoSuchElementException) {
            null
        }
    }

    fun updateMFSystematicPlanConfirmation(holdingProfileId: String, data: MFSystematicPlanConfirmation) {
        this.mfSystematicPlanConfirmationMap[holdingProfileId] = data
    }

    fun getPendingAuthCache(holdingProfileId: String): MFSystematicPlanConfirmation? {
        return this.mfSystematicPlanConfirmationMap[holdingProfileId]
    }

    fun updateMFPendingPayment(holdingProfileId: String, data : MFAllPendingPaymentScheme) {
        this.mfPendingPaymentMap[holdingProfileId] = data
    }

    /**
     * Builds a new MFCurrentSIP from the sips, portfolioSips and extendedSips lists, each filtered
     * by holdingProfileId and passed positionally in that order. The input is not modified.
     * Example: sips for profiles 1, 1, 2 with id "1" keep the first two.
     */
    fun filterCurrentSipsFromAll(holdingProfileId: String, mfCurrentSip: MFCurrentSIP): MFCurrentSIP {
        val foundSips = mutableListOf<MFCurrentSIPScheme>()
        mfCurrentSip.sips.forEach {
            if (it.holdingProfileId == holdingProfileId) {
                foundSips.add(it)
            }
        }
        val foundPortfolioSips = mutableListOf<MFPortfolioSIP>()
        mfCurrentSip.portfolioSips.forEach {
            if (it.holdingProfileId == holdingProfileId) {
                foundPortfolioSips.add(it)
            }
        }

        val foundExtentedSIPs = mutableListOf<MFCurrentSIPScheme>()
        mfCurrentSip.extendedSips.forEach {
            if (it.holdingProfileId == holdingProfileId) {
                foundExtentedSIPs.add(it)
            }
        }

        return MFCurrentSIP(
            foundSips,
            foundPortfolioSips,
            foundExtentedSIPs
        )
    }
    /**
     * Unlike most other finders, these return an empty list rather than null when the id has no
     * entry. They also do not consult a "0" entry.
     */
    fun findSourceSchemeById(codeToSearch: String): List<MFPowerSTPFromScheme> {
        return try {
            powerSTPSourceSchemesMap.getValue(codeToSearch)
        } catch (ex: NoSuchElementException) {
            emptyList()
        }
    }

    fun findTargetSchemeById(codeToSearch: String): List<MFPowerSTPToScheme> {
        return try {
            powerSTPTargetSchemesMap.getValue(codeToSearch)
        } catch (ex: NoSuchElementException) {
            emptyList()
        }
    }

    /**
     * Keeps only the entries whose holdingProfileId equals the id. When nothing matches, the
     * result is an empty list.
     */
    fun filterCurrentSWPsFromAll(holdingProfileId: String, mfCurrentSWP: List<MFCurrentSWPScheme>): List<MFCurrentSWPScheme> {
        return mfCurrentSWP.filter { scheme ->
            holdingProfileId == scheme.holdingProfileId
        }
    }
    fun filterCurrentSTPsFromAll(holdingProfileId: String, mfCurrentStp: List<MFCurrentSTPScheme>): List<MFCurrentSTPScheme> {
        return mfCurrentStp.filter { scheme ->
            holdingProfileId == scheme.holdingProfileId
        }
    }


    /**
     * Filters alerts and transactions separately by holdingProfileId. They are then passed
     * positionally with transactions first and alerts second, matching the constructor's parameter
     * order.
     */
    fun filterPendingPaymentsFromAll(holdingProfileId: String, mfAllPendingPaymentScheme: MFAllPendingPaymentScheme): MFAllPendingPaymentScheme {
        val foundAlerts = mutableListOf<MFPendingAlertSipScheme>()
        mfAllPendingPaymentScheme.alertSips.forEach {
            if (it.holdingProfileId == holdingProfileId) {
                foundAlerts.add(it)
            }
        }
        val foundTransactions = mutableListOf<MFPendingPaymentScheme>()
        mfAllPendingPaymentScheme.transactions.forEach {
            if (it.holdingProfileId == holdingProfileId) {
                foundTransactions.add(it)
            }
        }

        return MFAllPendingPaymentScheme(
            foundTransactions,
            foundAlerts
        )
    }

    /**
     * Applies the same "0" precedence as findInvestedSchemeById but delegates the filtering to
     * filterCurrentSipsFromAll. The STP, SWP and pending-payment finders below follow the
     * identical three-branch pattern, each with its own filter.
     */
    fun findCurrentSipsById(holdingProfileId: String): MFCurrentSIP? {
        return try {
            if (holdingProfileId == "0") {
                this.holdingProfileCurrentSIPSchemesMap.getValue(holdingProfileId)
            } else if (this.holdingProfileCurrentSIPSchemesMap.containsKey("0")) {
                filterCurrentSipsFromAll(holdingProfileId, this.holdingProfileCurrentSIPSchemesMap.getValue("0"))
            } else {
                this.holdingProfileCurrentSIPSchemesMap.getValue(holdingProfileId)
            }
        } catch (ex: NoSuchElementException) {
            null
        }
    }

    fun findCurrentSTPsById(holdingProfileId: String): List<MFCurrentSTPScheme>? {
        return try {
            if (holdingProfileId == "0") {
                this.holdingProfileCurrentSTPSchemesMap.getValue(holdingProfileId)
            } else if (this.holdingProfileCurrentSTPSchemesMap.containsKey("0")) {
                filterCurrentSTPsFromAll(holdingProfileId, this.holdingProfileCurrentSTPSchemesMap.getValue("0"))
            } else {
                this.holdingProfileCurrentSTPSchemesMap.getValue(holdingProfileId)
            }

        } catch (ex: NoSuchElementException) {
            null
        }
    }

    fun findCurrentSWPsById(holdingProfileId: String): List<MFCurrentSWPScheme>? {
        return try {
            if (holdingProfileId == "0") {
                this.holdingProfileCurrentSWPSchemesMap.getValue(holdingProfileId)
            } else if (this.holdingProfileCurrentSWPSchemesMap.containsKey("0")) {
                filterCurrentSWPsFromAll(holdingProfileId, this.holdingProfileCurrentSWPSchemesMap.getValue("0"))
            } else {
                this.holdingProfileCurrentSWPSchemesMap.getValue(holdingProfileId)
            }
        } catch (ex: NoSuchElementException) {
            null
        }
    }

    /**
     * For ids other than "0", when "0" is cached the result is a freshly built
     * MFAllPendingPaymentScheme. Changing its lists therefore does not touch the cached aggregate.
     */
    fun findPendingPaymentsById(holdingProfileId: String) : MFAllPendingPaymentScheme? {
        return try {
            if (holdingProfileId == "0") {
                this.mfPendingPaymentMap.getValue(holdingProfileId)
            } else if (this.mfPendingPaymentMap.containsKey("0")) {
                filterPendingPaymentsFromAll(holdingProfileId, this.mfPendingPaymentMap.getValue("0"))
            } else {
                this.mfPendingPaymentMap.getValue(holdingProfileId)
            }
        } catch (ex: NoSuchElementException) {
            null
        }
    }

    /**
     * Stores the goals unfiltered, unlike updateInvestorGoals.
     */
    fun updateAssetInvestorGoals(mfGoal: List<MFGoal>) {
        this.investorAssetGoalList.clear()
        this.investorAssetGoalList.addAll(mfGoal)
    }

    fun clearAssetInvestorGoals() {
        this.investorAssetGoalList.clear()
    }

    /**
     * Drops any goal whose portfolioType exactly equals one of the seven listed strings. Every
     * other type is kept, and the match is case-sensitive.
     */
    fun updateInvestorGoals(mfGoal: List<MFGoal>) {
        this.investorGoalList.clear()
        this.investorGoalList.addAll(mfGoal.filter { it.portfolioType != "MADFP" && it.portfolioType != "INSSIP" && it.portfolioType != "SSP" && it.portfolioType !="FT_SMART" && it.portfolioType !="POWERSIP_ACTIVE" && it.portfolioType != "POWERSIP_PASSIVE" && it.portfolioType != "POWER_STP" })
    }

    fun updateLetsTalk(letsTalk: MFLetsTalk) {
        this.letsTalkData = letsTalk
    }

    fun fetchLetsTalkData(): MFLetsTalk? {
        return letsTalkData
    }

    /**
     * Keyed by category.value. A category that was never stored yields an empty list. Any
     * exception is logged through CrashlyticsUtils and also answered with an empty list.
     */
    fun blogPost(category: FIBlogPostCategory): List<FIBlogPost> {
        return try {
            if (blogCategoryMap.containsKey(category.value)) {
                blogCategoryMap.getValue(category.value)
            } else {
                emptyList()
            }
        } catch (ex: java.lang.Exception) {
            CrashlyticsUtils.logHandledException(ex)
            emptyList()
        }
    }

    fun updateBlogList(category: FIBlogPostCategory, blogList: List<FIBlogPost>) {
        blogCategoryMap[category.value] = blogList
    }


    /**
     * clearWorkflow removes every feature, while clearSelectedFeaturesWorkflow removes just one.
     * The latter does nothing for a null or unknown id.
     */
    fun clearWorkflow(){
        featuresWorkFlowMap.clear()
    }

    fun clearSelectedFeaturesWorkflow(featureId: String?){
        if(featuresWorkFlowMap.isNotEmpty() && featuresWorkFlowMap.containsKey(featureId)) {
            featuresWorkFlowMap.remove(featureId)
        }
    }

    /**
     * Overwrites any earlier array stored for the same feature id.
     */
    fun updateWorkflow(featureID:String,workFlow: Array<String>){
        featuresWorkFlowMap[featureID] = workFlow
    }

    private var fiReferralRewards: FIReferralRewards? = null

    fun setFiReferralRewards(fiReferralRewards: FIReferralRewards?) {
        this.fiReferralRewards = fiReferralRewards
    }
    fun updatePrimaryInvestorID(primaryInvestorID: String?) {
        if (primaryInvestorID != null) {
            this.primaryInvestorID = primaryInvestorID
        }
    }

    fun updatePrimaryHoldingProfileName(primaryHoldingProfileName: String?) {
        if (primaryHoldingProfileName != null) {
            this.primaryHoldingProfileName = primaryHoldingProfileName
        }
    }

    /**
     * A null token leaves both stores unchanged. A non-null one goes through the accessToken
     * setter, so an empty string also raises the refresh flag, and is then copied to
     * IPODataStore.accessToken.
     */
    fun updateAccessToken(accessToken: String?) {
        accessToken?.let {
            this.accessToken = it
            IPODataStore.accessToken = it
        }
    }

    /**
     * Assigns through the accessToken setter, so clearing always signals MFAuthTokenTimerHandler.
     */
    fun clearSessionTokens() {
        this.accessToken = ""
        this.refreshToken = ""
    }

    fun updateRefreshToken(refreshToken: String) {
        this.refreshToken = refreshToken
    }

    /**
     * getUserId, setUserId and setUserID all read or write the same private userID.
     */
    fun getUserId(): String? {
        return userID
    }
    fun setUserId(userId:String?){
        this.userID = userId
    }

    /**
     * Compares each investor's investorId, via toString(), against the given string and returns
     * that investor's dateOfBirth. Returns null when there is no profile, no investors list, or no
     * match.
     */
    fun getUserProfile(investorId: String): String?{
        try {
            val investors = userProfile?.investors
            if (investors != null) {
                val investor = investors.firstOrNull { it.investorId.toString() == investorId }
                if (investor != null) {
                    return investors[investors.indexOf(investor)].dateOfBirth
                }
            }
        }catch (exception: NoSuchElementException){
        }
        return null
    }
    fun setUserID(userID: String?) {
        this.userID = userID
    }


    /**
     * Returns copy() of the stored declaration, or null when nothing is stored under that key.
     */
    fun getNominee(holdingProfile: String): FINomineeDeclaration? {
        return newFolioNominees[holdingProfile]?.copy()
    }

    fun updateNominee(holdingProfile: String, nomineeInfos: FINomineeDeclaration){
        newFolioNominees[holdingProfile] = nomineeInfos
    }

    /**
     * toList() hands back a new list, so adding or removing entries does not change the cache. The
     * ExistingNominee objects inside the list are still shared.
     */
    fun getExistingNominee(holdingProfile: String): List<ExistingNominee>? {
        return existingFolioNominees[holdingProfile]?.toList()
    }

    fun updateExistingNominees(holdingProfile: String, existingNominees: List<ExistingNominee>) {
        existingFolioNominees[holdingProfile] = existingNominees
    }

    /**
     * Merges into any existing entry, and an empty list never overwrites. Example: call one with
     * dashboard [d1] and schemes [] creates an entry holding only d1; call two with [] and [s1]
     * keeps d1 and adds s1. The stored object is mutated in place, so earlier readers see updates.
     * portfolioSchemeInfoList is written to portfolioSummaryInfoList.
     */
    fun updatePortfolioDashboardInfo(holdingProfileId:String,portfolioDashboardList: List<MFPortfolioDashboardSummaryInfo>,portfolioSchemeInfoList: List<MFPortfolioSchemeInfo>){
        if(this.mfPortfolioDashboardInfoMap.containsKey(holdingProfileId)){
            if(portfolioDashboardList.isNotEmpty()){
                this.mfPortfolioDashboardInfoMap.getValue(holdingProfileId).portfolioDashboardList = portfolioDashboardList
            }
            if(portfolioSchemeInfoList.isNotEmpty()){
                this.mfPortfolioDashboardInfoMap.getValue(holdingProfileId).portfolioSummaryInfoList = portfolioSchemeInfoList
            }
        }else{
            val dashboardInfo = MFPortfolioDashboardInfo()
            if(portfolioDashboardList.isNotEmpty()){
                dashboardInfo.portfolioDashboardList = portfolioDashboardList
            }
            if(portfolioSchemeInfoList.isNotEmpty()){
                dashboardInfo.portfolioSummaryInfoList = portfolioSchemeInfoList
            }
            this.mfPortfolioDashboardInfoMap[holdingProfileId] = dashboardInfo

        }

    }

    /**
     * Behaves like a plain map read. findSchemeInfoById returns the same entry through the
     * getValue pattern.
     */
    fun getPortfolioDashboardInfoForSelectedHPId(holdingProfileID:String): MFPortfolioDashboardInfo?{
        return if(this.mfPortfolioDashboardInfoMap[holdingProfileID] != null){
            this.mfPortfolioDashboardInfoMap.getValue(holdingProfileID)
        }else null
    }

    fun findSchemeInfoById(codeToSearch: String): MFPortfolioDashboardInfo? {
        return try {
            mfPortfolioDashboardInfoMap.getValue(codeToSearch)
        } catch (ex: NoSuchElementException) {
            null
        }
    }

    /**
     * Entries are written under cacheKey but read under holdingProfileId. They are found only when
     * callers use the same string for both.
     */
    val taxCacheMap = mutableMapOf<String, MFPortfolioCapitalGain?>()

    fun getTaxCache(holdingProfileId: String): MFPortfolioCapitalGain? {
        return this.taxCacheMap.get(holdingProfileId)
    }

    fun updateTaxCache(cacheKey: String,mfPortfolioCapitalGain: MFPortfolioCapitalGain) {
        taxCacheMap[cacheKey] = mfPortfolioCapitalGain
    }

    /**
     * Both get_notificationProductList and notificationProductList expose this same live list as
     * read-only. A list obtained earlier therefore reflects later updates.
     */
    private val _notificationProductList = mutableListOf<FINotificationProduct>()
    fun get_notificationProductList(): List<FINotificationProduct> = _notificationProductList

    /**
     * removeAll { true } empties the list in place before refilling it, which keeps the instance
     * that readers already hold.
     */
    fun updateNotificationProductList(productList: List<FINotificationProduct>) {
        _notificationProductList.apply {
            removeAll { true }
            addAll(productList)
        }
    }

    fun clearExistingNominee() {
        existingFolioNominees.clear()
    }

    fun clearNewNominee() {
        newFolioNominees.clear()
    }
    val notificationProductList: List<FINotificationProduct>
        get() = _notificationProductList

    /**
     * Portfolio analytics caches. Each value type is nullable, so a stored null and a missing key
     * read the same.
     */
    private val currentAssetCache = mutableMapOf<String, List<PortfolioAllocation>?>()
    private val historicalAssetCache = mutableMapOf<String, List<HistoricalAssetAllocation>?>()
    private val portfolioAssetCache = mutableMapOf<String, List<PortfolioWiseAsset>?>()
    private val equityDeepDiveCache = mutableMapOf<String, PortfolioEquity?>()
    private val debtDeepDiveCache = mutableMapOf<String, DebtPortfolioSummary?>()

    private val ecasSummaryCache = mutableMapOf<String, PortfolioECASSummary?>()

    fun getPortfolioAssetCache(holdingProfileId: String): List<PortfolioWiseAsset>? {
        return this.portfolioAssetCache[holdingProfileId]
    }

    fun getCurrentAssetCache(holdingProfileId: String): List<PortfolioAllocation>? {
        return this.currentAssetCache[holdingProfileId]
    }

    /**
     * Equity entries are read by request.cacheKey, but debt and ECAS entries are read by
     * holdingProfileId. Writers must store under the matching string.
     */
    fun getEquityDeepDiveCache(request: EquityPortfolioAllocationRequest): PortfolioEquity? {
        return this.equityDeepDiveCache[request.cacheKey]
    }

    fun getDebtDeepDive(request: DebtPortfolioAllocationRequest): DebtPortfolioSummary? {
        return this.debtDeepDiveCache[request.holdingProfileId]
    }

    fun getECASSummaryCache(request: ECASPortfolioSummaryRequest): PortfolioECASSummary? {
        return this.ecasSummaryCache[request.holdingProfileId]
    }

    /**
     * The key is whatever string the caller passes. getCurrentAssetCache reads by
     * holdingProfileId, so the two must match; the same applies to updatePortfolioAssetCache.
     */
    fun updateCurrentAssetCache(
        cacheString: String, portfolioAllocation: List<PortfolioAllocation>
    ) {
        this.currentAssetCache[cacheString] = portfolioAllocation
    }

    fun updateECASSummaryCache(
        cachedString: String,
        ecasSummaryData: PortfolioECASSummary,
    ) {
        this.ecasSummaryCache[cachedString] = ecasSummaryData
    }

    fun updatePortfolioAssetCache(
        cacheString: String,
        portfolioWiseAsset: List<PortfolioWiseAsset>,
    ) {
        this.portfolioAssetCache[cacheString] = (portfolioWiseAsset)
    }

    fun updateDebtDeepDive(cacheString: String, debtValue: DebtPortfolioSummary) {
        this.debtDeepDiveCache[cacheString] = debtValue
    }

    fun updateEquityDeepDive(cacheString: String, equityValue: PortfolioEquity) {
        this.equityDeepDiveCache[cacheString] = equityValue
    }

    /**
     * Clears these five caches only. The ECAS summary cache is cleared only by
     * clearECASSummaryCache, and taxCacheMap is untouched here.
     */
    fun clearPortfolioCache() {
        currentAssetCache.clear()
        historicalAssetCache.clear()
        portfolioAssetCache.clear()
        equityDeepDiveCache.clear()
        debtDeepDiveCache.clear()
    }

    /**
     * With an id, stores null under that key instead of removing it, which getECASSummaryCache
     * reads the same as absent. With null, every entry is cleared.
     */
    fun clearECASSummaryCache(selectedHoldingProfile: String?) {
        if (selectedHoldingProfile != null) {
            this.ecasSummaryCache[selectedHoldingProfile] = null
        } else {
            this.ecasSummaryCache.clear()
        }
    }

    fun clearReKYCList() {
        reKYCBanner.clear()
    }

    fun updateReKYCBannerAsShown(selectedInvestorID: String) {
        reKYCBanner.add(selectedInvestorID)
    }

    fun updateAddressAndLocation(data: FIReachUsResponse) {
        this.fiAddressResponse = data
    }

    fun getAddressAndLocation(): FIReachUsResponse? {
        return fiAddressResponse
    }

    fun updateFIRecommendedScheme(mfRecommendedFunds: MFRecommendedSchemeSearchContentResponse) {
        this.fiSelectFunds = mfRecommendedFunds
    }

    fun updateMelriNexCustomerStatusCache(customerStatus: List<MelriNexCustomerStatus>)
    {
        this.melriNexCustomerStatusCache = customerStatus
    }

    /**
     * Returns the stored array for the feature, or a new empty array. getworkflowForOTPS below
     * does the same lookup.
     */
    fun getWorkFlowForForNomineeRestriction(featureID:String): Array<String>{

        if(featuresWorkFlowMap.isNotEmpty() && featuresWorkFlowMap.containsKey(featureID)){
            return featuresWorkFlowMap.getValue(featureID)
        }
        return arrayOf()
    }

    fun getworkflowForOTPS(featureID:String): Array<String>{

        if(featuresWorkFlowMap.isNotEmpty() && featuresWorkFlowMap.containsKey(featureID)){
            return featuresWorkFlowMap.getValue(featureID)
        }
        return arrayOf()
    }

    fun getRecentTransactions(holdingProfileId: String): List<MFInvestorRecentTransaction>? {
        return recentTransactions[holdingProfileId]
    }

    fun updateRecentTransaction(
        holdingProfileId: String,
        investorTransactionList: List<MFInvestorRecentTransaction>,
    ) {
        this.recentTransactions[holdingProfileId] = investorTransactionList

    }

    fun updateUUID(uuid: String) {
        this.uuID = uuid
    }

    fun updateSebiStyle(value: Boolean) {
        isSebiStyleForEquityDeepDive = value
    }

    /**
     * On API 26 and above, formats ZonedDateTime.now using the zone and formatter from
     * NotificationChannelHelper. On older devices, a SimpleDateFormat with the default locale and
     * the Asia/Kolkata zone formats the current instant. Its quoted 'Z' is printed as a literal
     * letter, not as an offset.
     */
    fun getCurrentTimeInGMT(): String {
        val indiaTimeStamp : String
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            val currentDate =
                ZonedDateTime.now(NotificationChannelHelper.getIndiaZone())
            indiaTimeStamp =
                currentDate.format(NotificationChannelHelper.getTimestampFormatter())
        }else{
            val formattedDate: SimpleDateFormat =
                SimpleDateFormat("yyyy-MM-dd HH:mm:ss'Z'", Locale.getDefault())
                formattedDate.timeZone = TimeZone.getTimeZone("Asia/Kolkata")
                indiaTimeStamp = formattedDate.format(Calendar.getInstance(TimeZone.getTimeZone("Asia/Kolkata")).time)
        }
        return indiaTimeStamp
    }

    /**
     * Returns null when nothing is stored for the id.
     */
    fun getAssetById(codeToSearch: String): MFAllocationTypeData?{
        return try {
            this.assetAllocationsMap.getValue(codeToSearch)
        }catch (exception:NoSuchElementException){
            null
        }
    }

    /**
     * Returns the removed value, or null when the id had no entry.
     */
    fun removeAssetById(codeToSearch: String): MFAllocationTypeData? {
        return try {
            assetAllocationsMap.remove(codeToSearch)
        } catch (ex: NoSuchElementException) {
            null
        }
    }

    fun updateAssetAllocation(holdingProfileId: String, assetAllocation: MFAllocationTypeData) {
        this.assetAllocationsMap[holdingProfileId] = assetAllocation
    }

    fun clearAssetAllocationSchemes() {
        assetAllocationsMap.clear()
    }

    val existingPowerSTPs = mutableListOf<MFPowerSTPSchemeDetail>()

    /**
     * Replaces the list contents in place, keeping the same instance.
     */
    fun updatePowerSTPExistingSchemes(list: List<MFPowerSTPSchemeDetail>) {
        this.existingPowerSTPs.clear()
        this.existingPowerSTPs.addAll(list)
    }

    /**
     * Overwrites the holding profile's list. findSourceSchemeById and findTargetSchemeById read
     * these lists back.
     */
    fun updatePowerSTPSourceSchemes(holdingProfileId: String, list: List<MFPowerSTPFromScheme>) {
        this.powerSTPSourceSchemesMap[holdingProfileId] = list
    }

    fun updatePowerSTPTargetSchemes(holdingProfileId: String, list: List<MFPowerSTPToScheme>) {
        this.powerSTPTargetSchemesMap[holdingProfileId] = list
    }

    var mfLookUpValues: MFPowerSTPConfig? = null
    var mfPortfolioSIPSLookupValues: List<MFLookUp>? = null

    var mfSTPCart: MFSTPCart?=null

    var confirmList: Any?=null

}
