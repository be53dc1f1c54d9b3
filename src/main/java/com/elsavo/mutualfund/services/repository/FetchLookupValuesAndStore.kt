/*
 * Requests lookup values for the given types through the authenticated API. On success, it stores
 * the values of four recognised keys into MFDatastore under the same key string. Keys outside
 * those four are skipped. A failed response stores nothing, and the caller gets no signal because
 * nothing is returned. A NumberFormatException raised while storing one key is logged as a handled
 * exception to Crashlytics, and the loop goes on to the next entry, so one bad value does not stop
 * the rest from being stored.
 */
package com.elsavo.mutualfund.services.repository

import com.elsavo.mutualfund.common.MFResult
import com.elsavo.mutualfund.services.datastore.MFDatastore
import com.elsavo.mutualfund.services.model.enumeration.MFLookupType
import com.elsavo.mutualfund.services.network.request.MFCommonLookupRequest
import com.elsavo.utils.CrashlyticsUtils

internal suspend fun MFRepository.fetchLookupValuesAndStore(keys: List<MFLookupType>) {
    val mfCommonLookupRequest = MFCommonLookupRequest(keys)
    val response = authenticatedApiService.lookups(mfCommonLookupRequest)
    if (response is MFResult.Success) {
        // Entries are handled in response order, and if a key appears more than once, a store call
        // runs for each occurrence in turn.
        for (data in response.data) {
            when (data.key) {
                "PORTFOLIOSIP_MONTHLY_MIN_AMT" -> try {
                    MFDatastore.updateLookupValuesByKey(
                        "PORTFOLIOSIP_MONTHLY_MIN_AMT",
                        data.values
                    )
                } catch (e: NumberFormatException) {
                    CrashlyticsUtils.logHandledException(e)
                }

                "POWERSIP_MONTHLY_MIN_AMT" -> try {
                    MFDatastore.updateLookupValuesByKey(
                        "POWERSIP_MONTHLY_MIN_AMT",
                        data.values
                    )
                } catch (e: NumberFormatException) {
                    CrashlyticsUtils.logHandledException(e)
                }

                "PauseSipMonthsAllowed" -> try {
                    MFDatastore.updateLookupValuesByKey(
                        "PauseSipMonthsAllowed",
                        data.values
                    )
                } catch (e: NumberFormatException) {
                    CrashlyticsUtils.logHandledException(e)
                }

                "AA_Others_Investments" -> try {
                    MFDatastore.updateLookupValuesByKey(
                        "AA_Others_Investments",
                        data.values
                    )
                } catch (e: NumberFormatException) {
                    CrashlyticsUtils.logHandledException(e)
                }
            }
        }
    }
}
