/*
 * Serves onboarding metadata (features, identity rules, lookups, FAQs, service availability and
 * two flags) by reading the shared OBDataStore first and calling FIOnBoardNetworkService only when
 * the store lacks the data. Each getOrFetch method emits what the store holds and stops, or else
 * gets an access token from the store, calls the network, writes a successful result back to the
 * store and then emits. The flows are cold, so nothing runs until a flow is collected, and each
 * collection repeats the store check. Lookups and service availability merge stored entries with
 * fetched ones.
 */
package com.elsavo.network.repository

import com.elsavo.mutualfund.services.network.MFNetworkError
import com.elsavo.mutualfund.services.network.response.FAQ
import com.elsavo.mutualfund.services.network.response.FAQCategory
import com.elsavo.mutualfund.services.network.response.Features
import com.elsavo.network.data.FIOnBoardNetworkService
import com.elsavo.network.model.FIDataState
import com.elsavo.network.model.enumeration.FILookupType
import com.elsavo.network.model.enumeration.OBServiceProvider
import com.elsavo.network.model.request.FICommonLookupValue
import com.elsavo.network.model.request.FILookup
import com.elsavo.network.model.response.FILookUpRequest
import com.elsavo.network.model.response.OBServiceAvailability
import com.elsavo.network.model.response.validation.IdentityValidationRule
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class MetaDataRepository(
    val networkService: FIOnBoardNetworkService,
) : MetaDataRepositoryContract {
    /**
     * Assigned the OBDataStore object itself, so every repository instance reads and writes the
     * same cached state.
     */
    private val obDataStore: OBDataStore = OBDataStore

    /**
     * Always goes to the network and never stores the result, unlike getOrFetchFeature.
     */
    override fun fetchFeature(): Flow<FIDataState<Features>> {
        return flow {
            val accessToken = obDataStore.getAccessToken()
            emit(networkService.fetchFeature(accessToken))
        }
    }

    override fun fetchIdentityList(): Flow<FIDataState<List<IdentityValidationRule>>> {
        return flow {
            emit(networkService.fetchIdentityList())
        }
    }

    override fun getLookupLocal(type: FILookupType): List<FICommonLookupValue> {
        // A type with no stored values yields an empty list instead of null.
        return obDataStore.getLookupValuesByKey(type.value).orEmpty()
    }

    override fun getOrFetchFAQ(faqCategoryList: List<FAQCategory>): Flow<FIDataState<List<FAQ>>> {
        return flow {
            // Keeps an FAQ when its category equals any requested category.
            val filterLogic = { faq: FAQ ->
                faqCategoryList.any { category -> category == faq.category }
            }
            // Stored path: a non-empty category list filters the FAQs and an empty list returns
            // them all. For example, categories [A] over stored FAQs in A and B emits only the A
            // one.
            obDataStore.getFaqList()?.let { lookupData ->
                emit(
                    FIDataState.Success(
                        if (faqCategoryList.isNotEmpty()) {
                            lookupData.filter(filterLogic)
                        } else {
                            lookupData
                        },
                    ),
                )
                // Ends the flow here, so no network call or second emission follows a stored hit.
                return@flow
            }

            when (val result = networkService.fetchFAQ()) {
                is FIDataState.Success -> {
                    val resultData = result.data
                    // The full unfiltered list is stored, so a later call with other categories
                    // can filter it without a network call.
                    obDataStore.updateFaq(faq = resultData)
                    emit(
                        FIDataState.Success(
                            if (faqCategoryList.isNotEmpty()) {
                                resultData.filter(filterLogic)
                            } else {
                                resultData
                            },
                        ),
                    )
                }

                else -> emit(result) // Forward any other state
            }
        }
    }

    override fun getOrFetchFeature(): Flow<FIDataState<Features>> {
        return flow {
            // Fetch and return local data from data store
            val featureResponse = obDataStore.getFeature()
            // Null means nothing is stored yet.
            if (featureResponse != null) {
                emit(FIDataState.Success(featureResponse))
                return@flow
            }

            // If no local data, fetch from network, cache and then emit
            val accessToken = obDataStore.getAccessToken()
            val networkResult = networkService.fetchFeature(accessToken)

            // Only a success is stored; an error is emitted unchanged, so the next collection
            // tries the network again.
            if (networkResult is FIDataState.Success) {
                obDataStore.updateFeature(networkResult.data)
            }
            emit(networkResult)
        }
    }

    override fun getOrFetchLookup(request: FILookUpRequest): Flow<FIDataState<List<FILookup>>> {
        return flow {
            // An empty type list emits an Error and makes no store or network call.
            if (request.types.isEmpty()) {
                // If no key is provided, return an error.
                emit(
                    FIDataState.Error(
                        error = MFNetworkError.NetworkError(" Missing required request parameters: [types]"),
                    ),
                )
                return@flow
            }

            // Attempt to retrieve locally available lookup data.
            val (availableLookups, missingKeys) = obDataStore.getFILookupListWithMissingKeys(request.types)
            if (missingKeys.isEmpty()) {
                // If all the data is available locally, emit it as a successful result.
                emit(FIDataState.Success(availableLookups))
                return@flow
            }

            // Handle the case where local data is incomplete.
            val accessToken = obDataStore.getAccessToken()
            // Only the missing types are sent to the network.
            val filteredRequest = FILookUpRequest(types = missingKeys)
            // Any non-success result is not forwarded: the flow still emits Success with just the
            // stored entries.
            when (val result = networkService.fetchLookup(accessToken, filteredRequest)) {
                is FIDataState.Success -> {
                    // Successfully fetched data from the network.
                    val networkLookups = result.data.data
                    // Each fetched key is stored so the next request finds it locally.
                    networkLookups.forEach { addLookupValuesByKey(it.key, it.values) } // Cache data locally.
                    // Stored entries come first, followed by the fetched ones.
                    emit(FIDataState.Success(data = availableLookups + networkLookups))
                }
                else -> emit(FIDataState.Success(data = availableLookups))
            }
        }
    }

    override fun getOrFetchServiceAvailable(providersList: List<OBServiceProvider>): Flow<FIDataState<List<OBServiceAvailability>>> {
        return flow {
            // An empty provider list emits an Error without touching the store or network.
            if (providersList.isEmpty()) {
                emit(
                    FIDataState.Error(
                        error = MFNetworkError.NetworkError(" Missing required request parameters: [types]"),
                    ),
                )
                return@flow
            }

            val (availableServices, missingProviders) = obDataStore.getServiceListWithMissingKeys(providersList)
            if (missingProviders.isEmpty()) {
                emit(FIDataState.Success(availableServices))
                return@flow
            }

            val accessToken = obDataStore.getAccessToken()

            // Only missing providers are requested; on success they are stored and appended after
            // the stored ones, and on any other result only the stored services are emitted as
            // Success.
            when (val result = networkService.doServiceAvailability(accessToken, missingProviders)) {
                is FIDataState.Success -> {
                    // Successfully fetched data from the network.
                    obDataStore.updateServiceList(result.data)
                    emit(FIDataState.Success(data = availableServices + result.data))
                }
                else -> emit(FIDataState.Success(data = availableServices))
            }
        }
    }

    /**
     * Reads the flag from the store synchronously, with no network call.
     */
    override fun is2FAEnabled(): Boolean {
        return obDataStore.is2FAEnabled()
    }

    override fun isNewOnboardingFlowEnabled(): Boolean {
        return obDataStore.isNewOnboardingFlowEnabled()
    }

    /**
     * Sends one key and its values to the store's addNLookupValuesByKey.
     */
    private fun addLookupValuesByKey(
        key: String,
        mfKeyValues: List<FICommonLookupValue>,
    ) {
        obDataStore.addNLookupValuesByKey(key, mfKeyValues)
    }

    companion object
}
