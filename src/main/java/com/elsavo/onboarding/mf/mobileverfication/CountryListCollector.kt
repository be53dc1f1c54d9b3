/*
 * Collects country lookup results from a flow and writes them into the Compose state it is given:
 * a loading flag, the raw lookup groups, a flattened country list and an error message. On a
 * data-list event it stores the groups, appends each group's values to an accumulating list, and
 * replaces the shared list with those entries deduplicated by value. Progress and error events
 * only set the loading flag and the message. Other events are ignored.
 */
package com.elsavo.onboarding.mf.mobileverfication

import android.content.Context

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList

import com.fiadvisor.R
import com.elsavo.network.model.ApiResultEvents
import com.elsavo.network.model.request.FICommonLookupValue
import com.elsavo.network.model.request.FILookup

import kotlinx.coroutines.flow.FlowCollector

@Suppress("UNCHECKED_CAST")
internal class CountryListCollector(
    private val availableCountries: SnapshotStateList<FICommonLookupValue>,
    private val availableCountry: MutableList<FICommonLookupValue>,
    private val isLoading: MutableState<Boolean>,
    private val countryList: MutableState<List<FILookup>?>,
    private val context: Context,
    private val errorMessage: MutableState<String>
) : FlowCollector<ApiResultEvents> {
    override suspend fun emit(value: ApiResultEvents) {
        when (value) {
            is ApiResultEvents.SuccessWithDataList<*> -> {
                isLoading.value = false
                (value.dataList.takeIf { list -> list.all { it is FILookup } } as List<FILookup>?)?.let {
                    countryList.value = it
                }
                countryList.value?.let {
                    it.forEach { lookupValue ->
                        if (lookupValue.key == context.resources.getString(R.string.onboarding_top_country_code))
                            // Flags the last value of the group whose key matches the top-country
                            // string, so a divider follows that group. last() throws if that group
                            // is empty.
                            lookupValue.values.last().showDivider = true
                        // availableCountry is never cleared here, so each success appends to it
                        // again. The distinctBy below keeps the first entry for each value.
                        availableCountry.addAll(lookupValue.values)
                    }
                }
                availableCountries.run {
                    // The shared list is cleared and refilled rather than merged.
                    clear()
                    addAll(
                        // Remove duplicates from the list
                        availableCountry.distinctBy { it.value }
                    )
                }
            }

            is ApiResultEvents.ShowProgressLoader -> {
                isLoading.value = value.isLoading
            }

            is ApiResultEvents.ShowError -> {
                isLoading.value = false
                errorMessage.value = value.message
            }
            else -> {}
        }
    }
}
