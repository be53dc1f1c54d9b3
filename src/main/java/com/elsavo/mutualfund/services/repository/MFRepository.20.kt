package com.elsavo.mutualfund.services.repository

import com.fiadvisor.R
import com.elsavo.mutualfund.common.MFResult
import com.elsavo.mutualfund.scenes.home.model.MFHomeEntryModel
import com.elsavo.mutualfund.scenes.power_stp.model.MFPowerSTPToSchemeSelected
import com.elsavo.mutualfund.scenes.schemesearch.model.MFSort
import com.elsavo.mutualfund.services.datastore.MFDatastore
import com.elsavo.mutualfund.services.model.MFMandate
import com.elsavo.mutualfund.services.model.MFPortfolioModel
import com.elsavo.mutualfund.services.model.MFPowerSTPConfig
import com.elsavo.mutualfund.services.model.MFSchemeTypeFilter
import com.elsavo.mutualfund.services.model.MFUserProfile
import com.elsavo.mutualfund.services.model.enumeration.MFHoldingProfileType
import com.elsavo.mutualfund.services.model.enumeration.MFHomeEntry
import com.elsavo.mutualfund.services.model.enumeration.MFLookupType
import com.elsavo.mutualfund.services.model.enumeration.MFSchemeType
import com.elsavo.mutualfund.services.model.enumeration.MFValidationStatus
import com.elsavo.mutualfund.services.network.MFNetworkError
import com.elsavo.mutualfund.services.network.MFNetworkService
import com.elsavo.mutualfund.services.network.request.MFCommonLookupRequest
import com.elsavo.mutualfund.services.network.request.MFCurrentSWPRequest
import com.elsavo.mutualfund.services.network.request.MFCurrentSystematicTransferPlanOrdersRequest
import com.elsavo.mutualfund.services.network.request.MFMovePortfolioRequest
import com.elsavo.mutualfund.services.network.response.MFCurrentSWPContentResponse
import com.elsavo.mutualfund.services.network.response.MFCurrentSystematicTransferPlanContentResponse
import com.elsavo.mutualfund.services.network.response.MFSimpleGlobalResponse
import com.elsavo.mutualfund.services.network.response.MelriNexCustomerStatus
import com.elsavo.utils.CrashlyticsUtils
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Repository over the injected network service and datastore. Both fields are lateinit, so
 * touching either before injection throws UninitializedPropertyAccessException. Network-backed
 * calls switch to Dispatchers.IO.
 */
class MFRepository {
    @Inject
    internal lateinit var authenticatedApiService: MFNetworkService

    @Inject
    internal lateinit var dataStore: MFDatastore

    fun getTopCategories(): List<MFHomeEntryModel> {
        return arrayListOf(
            MFHomeEntryModel(R.drawable.ic_equity_new, "Equity", MFHomeEntry.Equity),
            MFHomeEntryModel(R.drawable.ic_debt_new, "Debt", MFHomeEntry.Debt),
            MFHomeEntryModel(R.drawable.ic_elss_new, "ELSS", MFHomeEntry.Elss),
            MFHomeEntryModel(R.drawable.ic_daaf_new, "DAAF", MFHomeEntry.Daaf),
            MFHomeEntryModel(R.drawable.ic_global_new, "Global", MFHomeEntry.Global),
            MFHomeEntryModel(R.drawable.ic_liquid_new, "Liquid", MFHomeEntry.Liquid),
        )
    }

    suspend fun getUserProfile(): MFResult<MFUserProfile, MFNetworkError> =
        withContext(Dispatchers.IO) {
            val mfUserProfile: MFUserProfile? = dataStore.getUserProfile()
            // A stored profile is returned without a network call. fetchUserProfile runs only when
            // nothing is stored.
            if (mfUserProfile != null) {
                return@withContext MFResult.Success(mfUserProfile)
            }
            return@withContext fetchUserProfile()
        }

    private fun setLookUpValues(lookUpValues: MFPowerSTPConfig) {
        dataStore.selectedConfig = lookUpValues
    }

    suspend fun lookupPowerSTPValues(): MFResult<MFPowerSTPConfig, MFNetworkError> =
        withContext(Dispatchers.IO) {
            val monthlyStpLookup = authenticatedApiService.lookups(
                MFCommonLookupRequest(
                    listOf(
                        MFLookupType.PowerSTPFrequency,
                        MFLookupType.PowerSTPMinimumTotalAmount,
                        MFLookupType.PowerSTPDate,
                        MFLookupType.PowerSTPMonthlyAmount
                    )
                )
            )
            when (monthlyStpLookup) {
                is MFResult.Success -> {
                    val monthlyStpModel = MFPowerSTPConfig()
                    monthlyStpLookup.data.forEach {
                        // Each key is handled on its own, so a bad value for one key does not fail
                        // the lookup. Keys not listed here are ignored, and only the first value
                        // of each key is read.
                        when (it.key) {
                            "POWERSTP_DATE" -> {
                                try {
                                    // A non-numeric value is logged and skipped, so stpDate keeps
                                    // whatever MFPowerSTPConfig() starts it with.
                                    monthlyStpModel.stpDate = it.values.first().value.toInt()
                                } catch (e: NumberFormatException) {
                                    CrashlyticsUtils.logHandledException(e)
                                }
                            }

                            "POWERSTP_MIN_TOT_AMT" -> {
                                try {
                                    monthlyStpModel.minimumAmount = it.values.first().value.toDouble()
                                } catch (e: NumberFormatException) {
                                    CrashlyticsUtils.logHandledException(e)
                                }
                            }

                            "POWERSTP_MIN_MONTHLY_AMT" -> {
                                try {
                                    monthlyStpModel.monthlyMinAmount =
                                        it.values.first().value.toDouble()
                                } catch (e: NumberFormatException) {
                                    CrashlyticsUtils.logHandledException(e)
                                }
                            }

                            "POWERSTP_FREQUENCY" -> {
                                try {
                                    monthlyStpModel.frequency = it.values.first().value
                                } catch (e: NumberFormatException) {
                                    CrashlyticsUtils.logHandledException(e)
                                }
                            }
                        }
                    }
                    // Stored even when some fields failed to parse. On Failure nothing is stored,
                    // and any earlier selectedConfig stays in place.
                    setLookUpValues(monthlyStpModel)
                    MFResult.Success(monthlyStpModel)
                }

                is MFResult.Failure -> MFResult.Failure(
                    monthlyStpLookup.error
                )
            }
        }

    fun getUnReadCount(): Int = dataStore.unReadCount

    /**
     * Built fresh on every call, so one caller's list does not share state with another's.
     */
    fun nfoDataArray(): List<MFSchemeTypeFilter> {
        val nfoList = mutableListOf<MFSchemeTypeFilter>()
        nfoList.add(MFSchemeTypeFilter("Open Ended", MFSchemeType.OpenEnded))
        nfoList.add(MFSchemeTypeFilter("Close Ended", MFSchemeType.CloseEnded))
        return nfoList
    }

    fun getSelectedHoldingProfileType(): MFHoldingProfileType = dataStore.selectedHoldingProfile
    fun getMelriNexCustomerStatusCache(): List<MelriNexCustomerStatus> {
        return dataStore.melriNexCustomerStatusCache
    }

    fun isAllSelected(): Boolean {
        // True only for the All profile type, not for any single selected profile.
        return getSelectedHoldingProfileType() is MFHoldingProfileType.All
    }

    /**
     * Sorts are stored per entry point name. Returns null when none has been saved for that name.
     */
    fun getSortInstance(selEntryPointName: String): MFSort? =
        dataStore.mfSort[selEntryPointName]

    /**
     * Reads only the stored profile and never fetches. Returns null when no profile is stored yet.
     */
    fun getToken(): String? {
        val userProfile = dataStore.getUserProfile()
        return userProfile?.token
    }

    /**
     * Same as getToken: null until a profile has been stored.
     */
    fun getUserId(): Int? {
        val userProfile = dataStore.getUserProfile()
        return userProfile?.userId
    }


    //SIP
    fun getSipMandates(sipDate: Int): List<MFMandate>? {
        // The map is keyed by the date as a string, so sipDate 5 looks up "5". Returns null when
        // there is no cart, no map, or no entry for that date.
        return dataStore.mfCart?.sipDateMandatesMapFilter?.get(sipDate.toString())
    }

    suspend fun modifyPortfolio(request: MFPortfolioModel): MFResult<MFPortfolioModel, MFNetworkError> =
        withContext(Dispatchers.IO) {
            // Re-wraps the service result so callers see the repository's result type. Data and
            // error pass through unchanged.
            when (val result = authenticatedApiService.modifyPortfolio(request)) {
                is MFResult.Success -> MFResult.Success(result.data)
                is MFResult.Failure -> MFResult.Failure(result.error)
            }
        }

    // Power STP
    fun getSelectedPowerSTPToScheme(): MFPowerSTPToSchemeSelected =
        dataStore.getMfSelectedPowerStpToScheme()

    /**
     * Returns null when no cart or no cart items are stored. The index must refer to an existing
     * cart item.
     */
    fun isCartItemValid(index: Int, mandates: List<MFMandate>): MFValidationStatus? =
        dataStore.mfCart?.cartItems?.get(index)?.isCartItemValid(mandates)

    /**
     * Null when no cart is stored, so callers must handle a missing result as well as true and
     * false.
     */
    fun isCartValid() = dataStore.mfCart?.isCartValid()

    //SWP
    suspend fun getSystematicWithdrawalPlanSchemes(
        request: MFCurrentSWPRequest,
        individualHPID: String
    ): MFResult<MFCurrentSWPContentResponse, MFNetworkError> = withContext(Dispatchers.IO) {
        // Use the locally stored SWPs of this holding profile when present
        val schemeOrder = dataStore.findCurrentSWPsById(individualHPID)
        if (schemeOrder != null) {
            // Cached SWPs carry no per-frequency counts, so -1 marks each count as unknown. Both
            // availability flags are reported true whatever the cached schemes contain. Callers
            // must not read -1 as a real count.
            return@withContext MFResult.Success(
                MFCurrentSWPContentResponse(
                    schemes = schemeOrder,
                    dailyCount = -1,
                    weeklyCount = -1,
                    monthlyCount = -1,
                    isActiveSWPAvailable = true,
                    isStoppedSWPAvailable = true
                )
            )
        }

        // Otherwise fetch from the API; unless the holding profile is "0", keep only its schemes
        when (val response = fetchSystematicWithdrawalPlanSchemes(request)) {
            is MFResult.Success -> {

                val result = response.copy()

                // For "0" the full API list is returned. Any other ID keeps only schemes whose
                // holdingProfileId equals it exactly, so an unknown ID yields an empty list.
                if (individualHPID != "0") {
                    result.data.schemes =
                        result.data.schemes.filter { it.holdingProfileId == individualHPID }
                }
                result
            }

            is MFResult.Failure -> response
        }
    }

    // Systematic Transfer Plan
    // SwitchOut
    suspend fun fetchSensexMovingSystematicTransferPlanOrders()
            : MFResult<MFCurrentSystematicTransferPlanContentResponse, MFNetworkError> =
        withContext(Dispatchers.IO) {
            val response =
                authenticatedApiService.fetchSensexMovingCurrentSystematicTransferPlan()
            // Success and Failure are passed through unchanged apart from the re-wrap.
            when (response) {
                is MFResult.Success -> {
                    MFResult.Success(response.data)
                }

                is MFResult.Failure -> MFResult.Failure(
                    response.error
                )
            }
        }

    //SWITCH IN
    suspend fun fetchCurrentSystematicTransferPlanOrders(request: MFCurrentSystematicTransferPlanOrdersRequest)
            : MFResult<MFCurrentSystematicTransferPlanContentResponse, MFNetworkError> =
        withContext(Dispatchers.IO) {
            when (val response =
                authenticatedApiService.fetchCurrentSystematicTransferPlanOrders(request)) {
                is MFResult.Success -> {
                    MFResult.Success(response.data)
                }

                is MFResult.Failure -> MFResult.Failure(response.error)
            }
        }

    fun getTabPosition() = dataStore.selectedTab
    suspend fun moveSchemeToOtherPortfolio(mfMovePortfolioRequest: MFMovePortfolioRequest): MFResult<MFSimpleGlobalResponse, MFNetworkError> =
        withContext(Dispatchers.IO) {
            when (val viaApiService =
                authenticatedApiService.moveSchemeToOtherPortfolio(mfMovePortfolioRequest)) {
                is MFResult.Success -> {
                    MFResult.Success(viaApiService.data)
                }

                is MFResult.Failure -> MFResult.Failure(
                    viaApiService.error
                )
            }
        }
}
