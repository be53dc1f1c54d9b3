/*
 * Drives the scheme sort sheet, holding the sort field and direction the user has picked until
 * they are applied. fetchData loads the sort options from the form data for the selected holding
 * profile, using the recommended form data when the entry point is Recommended. It also restores
 * the saved sort stored under the entry point's value. changeOrderType and resetSort change only
 * the local selection. setSortOrderType saves both values to the repository and sends an analytics
 * event.
 */
package com.elsavo.mutualfund.scenes.schemesearch.viewmodel

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.elsavo.mutualfund.common.MFInjection
import com.elsavo.mutualfund.scenes.schemesearch.model.MFSort
import com.elsavo.mutualfund.services.datastore.DEFAULT_ORDER_TYPE
import com.elsavo.mutualfund.services.datastore.DEFAULT_SORT_ORDER_BY
import com.elsavo.mutualfund.services.datastore.DEFAULT_SORT_ORDER_BY_RECOMMENDED
import com.elsavo.mutualfund.services.model.NameValuePair
import com.elsavo.mutualfund.services.model.enumeration.MFHomeEntry
import com.elsavo.mutualfund.services.model.enumeration.MFOrderType
import com.elsavo.mutualfund.services.repository.MFRepository
import com.elsavo.mutualfund.utils.MFAnalytics

/**
 * This ViewModel class handles all business logic, state management, and data interactions related to the Scheme Sort screen
 * */

@StabilityInferred(parameters = 0)
class MFSchemeSortViewModel : ViewModel() {

    private val repository: MFRepository = MFInjection.getMFRepository()

    private val _sortFormData = MutableLiveData<List<NameValuePair>>()

    /**
     * Sort object last read from or written to the repository.
     */
    private var mfSort: MFSort? = null

    var selectedOrderBy: NameValuePair? = null
    var selectedOrderType: MFOrderType? = null
        private set

    private fun getSelectedHoldingProfileId(): String? {
        return repository.getSelectedHoldingProfile(false)?.holdingProfileId
    }

    private fun getSelectedEntryPoint(): MFHomeEntry? {
        return repository.getMFEntryPoint()?.selEntryValue
    }

    /**
     * Returns null when no holding profile is selected, and fetchData then posts null to the
     * options list.
     */
    private fun getSortData(): List<NameValuePair>? {
        val holdingProfileId = getSelectedHoldingProfileId() ?: return null
        return if (getSelectedEntryPoint() == MFHomeEntry.Recommended) {
            repository.getRecommendedFormDataFromRepo(holdingProfileId)?.orderBy
        } else {
            repository.getFormDataFromRepo(holdingProfileId)?.orderBy
        }
    }

    private fun getSortInstance(): MFSort? {
        return getSelectedEntryPoint()?.value?.let { repository.getSortInstance(it) }
    }

    private fun logSortEvent(sortType: String, sortValue: String) {
        MFAnalytics.sendSortingEvent(sortType, sortValue)
    }

    /**
     * Toggles direction; only Descending turns into Ascending, while Ascending or an unset (null)
     * value becomes Descending.
     */
    fun changeOrderType() {
        selectedOrderType = if (selectedOrderType is MFOrderType.Descending) {
            MFOrderType.Ascending
        } else {
            MFOrderType.Descending
        }
    }

    /**
     * Call this before reading the selections, because until then both are null and
     * setSortOrderType does nothing.
     */
    fun fetchData() {
        _sortFormData.value = getSortData()
        mfSort = getSortInstance()
        selectedOrderType = mfSort?.sortOrderType
        selectedOrderBy = mfSort?.sortOrderBy
    }

    fun getSortFormData(): LiveData<List<NameValuePair>> = _sortFormData

    /**
     * Defaults are chosen the same way getSortData picks its form data: recommended ones only for
     * the Recommended entry point.
     */
    fun resetSort() {
        selectedOrderBy = if (getSelectedEntryPoint() is MFHomeEntry.Recommended) {
            DEFAULT_SORT_ORDER_BY_RECOMMENDED
        } else {
            DEFAULT_SORT_ORDER_BY
        }
        selectedOrderType = DEFAULT_ORDER_TYPE
    }

    fun setSortOrderType() {
        val currSelOrderType = selectedOrderType
        val currSelOrderBy = selectedOrderBy

        // Both selections must be set; otherwise nothing is saved or logged.
        if (currSelOrderType != null && currSelOrderBy != null) {
            val mfEntry = repository.getMFEntryPoint()
            val mfValue = mfEntry?.selEntryValue
            val mfValueString = mfValue?.value
            // The sort is stored under the entry point's value string; without an entry point,
            // mfSort becomes null but the analytics event below is still sent.
            mfSort = if (mfEntry != null && mfValue != null && mfValueString != null) {
                repository.updateSortInstance(mfValueString, MFSort(currSelOrderType, currSelOrderBy))
            } else {
                null
            }
            logSortEvent(currSelOrderType.value, currSelOrderBy.name)
        }
    }
}
