package com.elsavo.mutualfund.services.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import com.fiadvisor.R
import com.elsavo.mutualfund.common.MFResult
import com.elsavo.mutualfund.scenes.home.model.MFHomeEntryModel
import com.elsavo.mutualfund.scenes.schemesearch.model.MFFilterGroup
import com.elsavo.mutualfund.services.datastore.MFDatastore
import com.elsavo.mutualfund.services.model.MFAllPendingPaymentScheme
import com.elsavo.mutualfund.services.model.MFCartItem
import com.elsavo.mutualfund.services.model.MFGoal
import com.elsavo.mutualfund.services.model.MFHoldingProfile
import com.elsavo.mutualfund.services.model.MFInvestedScheme
import com.elsavo.mutualfund.services.model.MFLookUp
import com.elsavo.mutualfund.services.model.MFSchemeSearchForm
import com.elsavo.mutualfund.services.model.NameValuePair
import com.elsavo.mutualfund.services.model.OfflineNominee
import com.elsavo.mutualfund.services.model.enumeration.MFHomeEntry
import com.elsavo.mutualfund.services.network.MFNetworkError
import com.elsavo.mutualfund.services.network.request.MFAuthorizationRequest
import com.elsavo.mutualfund.services.network.request.MFCurrentSTPRequest
import com.elsavo.mutualfund.services.network.request.MFHoldingProfileRequest
import com.elsavo.mutualfund.services.network.response.ExistingNominee
import com.elsavo.mutualfund.services.network.response.MFCurrentSTPContentResponse

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MFRepository {

    private val getCartItems: LiveData<List<MFCartItem>> =
        dataStore.getCartItems().asLiveData()

    fun getGetCartItems(): LiveData<List<MFCartItem>> {
        return getCartItems
    }

    /**
     * Serves STPs from the datastore when any are cached for this holding profile, otherwise from
     * the network; never both.
     */
    suspend fun getCurrentSTPs(request: MFCurrentSTPRequest, individualHPID: String):
            MFResult<MFCurrentSTPContentResponse, MFNetworkError> =
        withContext(Dispatchers.IO) {
            // Cached results carry only the schemes, so the other numeric fields are filled with
            // -1 and the two flags with true.
            dataStore.findCurrentSTPsById(individualHPID)?.let {
                return@withContext MFResult.Success(
                    MFCurrentSTPContentResponse(
                        it,
                        -1, -1, -1, -1, null, true, true
                    )
                )
            } ?: let {
                when (val response = fetchCurrentSTPs(request = request)) {
                    is MFResult.Success -> {
                        val success = response.copy()
                        // The copy shares its data, so narrowing the schemes here changes the returned result
                        if (individualHPID != "0") {
                            success.data.schemes =
                                success.data.schemes.filter { it.holdingProfileId == individualHPID }
                        }
                        response
                    }
                    is MFResult.Failure -> response
                }
            }
        }


    fun getCurrentSipSelectedHoldingProfile(): MFHoldingProfile? {
        return dataStore.currentSipSelectedHoldingProfile
    }

    /**
     * Each entry uses the same text for name and value, and a new list is built on every call, so
     * callers may change it.
     */
    fun getCurrentSipSortValue(): ArrayList<NameValuePair> {
        val listOfSortingValue = arrayListOf<NameValuePair>()
        listOfSortingValue.add(NameValuePair("Date", "Date"))
        listOfSortingValue.add(NameValuePair("Amount", "Amount"))
        listOfSortingValue.add(NameValuePair("Name", "Name"))
        listOfSortingValue.add(NameValuePair("SIP type", "SIP type"))
        return listOfSortingValue
    }

    /**
     * The list order sets the order in which the three entries are shown.
     */
    fun getCurrentSystematicPlans(): List<MFHomeEntryModel> {
        return arrayListOf<MFHomeEntryModel>().apply {
            add(
                MFHomeEntryModel(
                    R.drawable.ic_current_stp,
                    "stp",
                    MFHomeEntry.MFCurrentSTPs
                )
            )
            add(
                MFHomeEntryModel(
                    R.drawable.ic_current_swp,
                    "swp",
                    MFHomeEntry.MFCurrentSWPs
                )
            )
            add(
                MFHomeEntryModel(
                    R.drawable.ic_switch_creation,
                    "switch_create",
                    MFHomeEntry.SwitchCreate
                )
            )
        }
    }

    fun getDateOfBirth(investorId: String): String? {
        return dataStore.getUserProfile(investorId)
    }

    /**
     * With refresh true the cache is bypassed and the network result is returned directly.
     */
    suspend fun getExistingNominee(
        holdingProfileId: String,
        refresh: Boolean,
        productType: String
    ): MFResult<List<ExistingNominee>, MFNetworkError> {
        return if (refresh) {
           (fetchExistingNominee(
                holdingProfileId = holdingProfileId,
                productType = productType
            ))
        } else {
            // A null cached list falls back to the network, but an empty cached list is returned
            // as a success.
            dataStore.getExistingNominee(holdingProfileId = holdingProfileId)?.let {
                MFResult.Success(it)
            } ?: run {
                (fetchExistingNominee(
                    holdingProfileId = holdingProfileId,
                    productType = productType
                ))
            }
        }
    }

    /**
     * Builds one OfflineNominee per AMC name, in the order each AMC first appears; a null or empty
     * nominee list yields an empty list.
     */
    fun getExistingNomineeList(selectedHoldingProfileId: String): List<OfflineNominee> {
        val nomineesList = dataStore.getExistingNominee(selectedHoldingProfileId)
        // Nominees with no mf or no AMC name all land in the same null-key group, which is emitted
        // with an empty name.
        val existingNomineeMap = nomineesList?.groupBy { it.mf?.amc }

        return mutableListOf<OfflineNominee>().apply {
            existingNomineeMap?.keys?.forEach {
                // Ends up holding the AMC code of the last nominee in the group, or "" if that
                // nominee has none.
                var code = ""
                val folioList = mutableListOf<String>()
                existingNomineeMap.getValue(it).forEach { nominee ->
                    code = nominee.mf?.amcCode ?: ""
                    // Folios that are null are skipped, so two nominees of one AMC with folios "A"
                    // and null give a folio list of just "A".
                    nominee.mf?.folio?.let { folio ->
                        folioList.add(folio)
                    }
                }
                add(OfflineNominee(it ?: "", code, folioList))
            }
        }.toList()
    }

    fun getFilterInstance(selEntryPointName: String): List<MFFilterGroup.MFFilter>? {
        return dataStore.mfFilter[selEntryPointName]
    }

    fun getFormDataFromRepo(holdingProfileId: String): MFSchemeSearchForm? {
        return dataStore.findSearchFormById(holdingProfileId)
    }

    fun getGoalList(): List<MFGoal> = dataStore.getInvestorGoalList()


    /**
     * The list order sets the order of the grid entries; "Lumpsum" is the entry mapped to
     * MFHomeEntry.Oti.
     */
    fun getGridData(): List<MFHomeEntryModel> {
        return arrayListOf<MFHomeEntryModel>().apply {
            add(MFHomeEntryModel(R.drawable.ic_sip_new, "SIP", MFHomeEntry.Sip))
            add(MFHomeEntryModel(R.drawable.ic_lumpsum_new, "Lumpsum", MFHomeEntry.Oti))
            add(MFHomeEntryModel(R.drawable.ic_power_stp, "Power STP", MFHomeEntry.PowerSTP))
            add(
                MFHomeEntryModel(
                    R.drawable.ic_super_savings_new,
                    "Super Savings",
                    MFHomeEntry.SuperSavings
                )
            )
            add(MFHomeEntryModel(R.drawable.ic_nfo_new, "NFO", MFHomeEntry.Nfo))
            add(
                MFHomeEntryModel(
                    R.drawable.ic_invest_more_new,
                    "Invest more",
                    MFHomeEntry.InvestMore
                )
            )
        }
    }

    internal lateinit var dataStore: MFDatastore

    /**
     * Returns the name of the first profile with any investor matching investorId, or "" if no
     * profile matches.
     */
    fun getHPNameFromInvestorId(investorId: String): String {
        val holdingProfile =
            dataStore.getHoldingProfiles().find { it.investors.any { it.investorId == investorId } }
        return holdingProfile?.holdingProfileName ?: ""
    }

    fun getHoldingProfileById(holdingProfileId: String): MFHoldingProfile? {
        return dataStore.getHoldingProfileByID(holdingProfileId)
    }

    fun getHoldingProfileList(): List<MFHoldingProfile> {
        return dataStore.getHoldingProfiles()
    }

    fun getHoldingProfileNameFromHPID(holdingProfileId: String?): MFHoldingProfile? {
        return dataStore.getHoldingProfiles().find { it.holdingProfileId == holdingProfileId }
    }

    /**
     * The cache counts as filled only when it holds at least one profile, so an empty cache goes
     * to the network on every call.
     */
    suspend fun getHoldingProfiles(): MFResult<List<MFHoldingProfile>, MFNetworkError> {
        return withContext(Dispatchers.IO) {
            if (dataStore.getHoldingProfiles().isNotEmpty()) {
                return@withContext MFResult.Success(dataStore.getHoldingProfiles())
            }
            val request = MFHoldingProfileRequest()
            return@withContext (fetchHoldingProfiles(request = request))
        }
    }

    suspend fun getIndividualPendingPayments(
        request: MFAuthorizationRequest,
        holdingProfileId: String
    ): MFResult<MFAllPendingPaymentScheme, MFNetworkError> {
        return withContext(Dispatchers.IO) {
            individualPendingPaymentsBlock(
                holdingProfileId,
                this@MFRepository,
                request
            )
        }
    }

    fun getInvestedSchemes(
        investedSchemes: List<MFInvestedScheme>,
        holdingProfileID: String
    ): List<MFInvestedScheme> {
        return investedSchemes.filter { it.holdingProfileId == holdingProfileID }
    }

    suspend fun getInvestorGoalList(holdingProfileId: String): List<MFGoal> {
        return withContext(Dispatchers.IO) {
            // An empty cached goal list also goes to the network on every call.
            if (dataStore.getInvestorGoalList().isNotEmpty()) {
                return@withContext dataStore.getInvestorGoalList()
            }
            fetchInvestorGoalList(holdingProfileId = null)
        }
    }

    /**
     * Uses the first profile with this exact name and returns its first investor's id, or null
     * when no profile matches or it has no investors.
     */
    fun getInvestorIdFromHPName(hpName: String): String? {
        val holdinprofile =
            dataStore.getHoldingProfiles().find { it.holdingProfileName == hpName }
        return holdinprofile?.investors?.firstOrNull()?.investorId
    }


    /**
     * Reads the cached profiles only and never fetches.
     */
    fun getKycFailureInvestorsList(): List<MFHoldingProfile> {
        return getHoldingProfileList().filter { it.isKycRejected }
    }

    fun getLetsTalkData() = dataStore.fetchLetsTalkData()

    fun getLookUPValueForPortfolioSIPS(): List<MFLookUp> {
        return dataStore.getMfPortfolioSIPSLookupValues()
    }
}
