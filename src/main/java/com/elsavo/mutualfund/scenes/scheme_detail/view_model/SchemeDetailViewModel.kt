/*
 * Loads mutual fund schemes from the repository in viewModelScope coroutines and publishes them as
 * LiveData for observers. Both loaders write into the same schemes stream, so whichever call
 * finishes last decides what observers see. A Failure result sends its error message to the
 * separate snackBarError stream. A result that is neither Success nor Failure posts nothing.
 */
package com.elsavo.mutualfund.scenes.scheme_detail.view_model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.elsavo.mutualfund.common.MFInjection
import com.elsavo.mutualfund.common.MFResult
import com.elsavo.mutualfund.services.datastore.DEFAULT_ORDER_TYPE
import com.elsavo.mutualfund.services.datastore.DEFAULT_SORT_ORDER_BY
import com.elsavo.mutualfund.services.model.MFProductFilter
import com.elsavo.mutualfund.services.model.MFScheme
import com.elsavo.mutualfund.services.model.enumeration.MFProductCode
import com.elsavo.mutualfund.services.network.request.MFSchemeSearchRequest

import kotlinx.coroutines.launch

class SchemeDetailViewModel : ViewModel() {

    private val _schemes = MutableLiveData<List<MFScheme>>()
    val schemes: LiveData<List<MFScheme>>
        get() = _schemes

    private val repository = MFInjection.getMFRepository()
    private val _snackBarError = MutableLiveData<String>()
    val snackBarError: LiveData<String>
        get() = _snackBarError

    /**
     * When no holding profile comes back, the country is a single-space string, not null.
     */
    private fun getCountry(): String {
        val selectedHoldingProfile = repository.getSelectedHoldingProfile(false)
        return selectedHoldingProfile?.country ?: " "
    }

    /**
     * Fixed first-page query: page 1, four items, default sort settings, filtered to the
     * Recommended product code with sort enabled.
     */
    private fun getSchemeRequestParams(): MFSchemeSearchRequest {
        return MFSchemeSearchRequest(
            page = 1,
            size = 4,
            orderBy = DEFAULT_SORT_ORDER_BY.value,
            orderType = DEFAULT_ORDER_TYPE,
            searchCode = listOf(
                MFProductFilter(
                    value = MFProductCode.Recommended,
                    sort = true
                )
            )
        )
    }

    /**
     * Fetches detail for the given request string and replaces the shared schemes list with the
     * result's content.
     */
    fun getSchemeDetails(request: String) {
        viewModelScope.launch {
            val result = repository.fetchSchemeDetail(request)
            if(result is MFResult.Success) {
                // Assigning value directly works because viewModelScope runs its coroutines on the
                // main dispatcher.
                _schemes.value = result.data.content
            } else if(result is MFResult.Failure) {
                _snackBarError.value = result.error.errorMessage()
            }
        }
    }


    fun loadSchemes() {
        viewModelScope.launch {
            val request = getSchemeRequestParams()
            // Country is read inside the coroutine, so it reflects the profile selected at launch
            // time.
            val country = getCountry()

            repository.fetchSchemes(
                request = request,
                country = country
            ).run {
                if(this is MFResult.Success) _schemes.value = this.data.content
                else if(this is MFResult.Failure) _snackBarError.value = this.error.errorMessage()
            }
        }
    }


}
