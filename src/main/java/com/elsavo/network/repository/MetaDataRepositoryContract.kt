/*
 * Declares the metadata operations a repository must offer: two feature flags, FAQ, identity rule,
 * feature, lookup and service availability queries, most delivered as Flows of FIDataState.
 */
package com.elsavo.network.repository

import com.elsavo.mutualfund.services.network.response.FAQ
import com.elsavo.mutualfund.services.network.response.FAQCategory
import com.elsavo.mutualfund.services.network.response.Features
import com.elsavo.network.model.FIDataState
import com.elsavo.network.model.enumeration.FILookupType
import com.elsavo.network.model.enumeration.OBServiceProvider
import com.elsavo.network.model.request.FICommonLookupValue
import com.elsavo.network.model.request.FILookup
import com.elsavo.network.model.response.FILookUpRequest
import com.elsavo.network.model.response.OBServiceAvailability
import com.elsavo.network.model.response.validation.IdentityValidationRule

import kotlinx.coroutines.flow.Flow

interface MetaDataRepositoryContract {

    /**
     * Both flags are answered synchronously as plain Booleans rather than through a Flow.
     */
    fun isNewOnboardingFlowEnabled(): Boolean
    fun is2FAEnabled(): Boolean

    fun getOrFetchFAQ(faqCategoryList: List<FAQCategory>): Flow<FIDataState<List<FAQ>>>

    fun fetchIdentityList(): Flow<FIDataState<List<IdentityValidationRule>>>

    fun fetchFeature(): Flow<FIDataState<Features>>

    /**
     * Has the same signature as fetchFeature apart from its name.
     */
    fun getOrFetchFeature(): Flow<FIDataState<Features>>

    fun getOrFetchLookup(request: FILookUpRequest): Flow<FIDataState<List<FILookup>>> // Fetch Remote

    /**
     * Unlike the Flow-based calls, returns the list directly, so callers get no loading or error
     * state.
     */
    fun getLookupLocal(type: FILookupType): List<FICommonLookupValue> //Fetch Local

    fun getOrFetchServiceAvailable(providersList: List<OBServiceProvider>): Flow<FIDataState<List<OBServiceAvailability>>>
}
