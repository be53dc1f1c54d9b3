/*
 * Drives a gold holdings screen. It loads holding profiles and makes the first one current, then
 * fetches gold data for that profile's id and derives a folio list, date-sorted transactions and a
 * rounded unit total from the result. State lives in private MutableLiveData fields exposed
 * through getters, and most of them are read-only. fetchInitialAPIs should complete before
 * getORFetchGoldAPI, because goldRequest reads the current profile's id and uses a blank id while
 * none is set. Folio changes recompute the transactions and the units from the data already
 * loaded, without a new request.
 */
package com.elsavo.gold.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elsavo.gold.network.model.GoldRequest
import com.elsavo.gold.network.model.GoldTransaction
import com.elsavo.gold.network.model.Transactions
import com.elsavo.gold.repository.GoldRepository
import com.elsavo.gold.util.GoldUtils
import com.elsavo.mutualfund.common.MFResult
import com.elsavo.mutualfund.scenes.schemesearch.model.MFEvent
import com.elsavo.mutualfund.services.model.MFHoldingProfile
import com.elsavo.mutualfund.services.model.enumeration.FINetworkLoadingStatus
import com.elsavo.utils.CrashlyticsUtils
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class GoldViewModel(private val goldRepository: GoldRepository) : ViewModel() {
    /**
     * The current holding profile, whose holdingProfileId goes into every gold request.
     */
    private var _updatedHoldingProfile = MutableLiveData<MFHoldingProfile?>()
    private val _goldData = MutableLiveData<List<GoldTransaction>?>()
    private val _folioData = MutableLiveData<List<String?>?>()
    private val _goldTransactionData = MutableLiveData<List<Transactions>?>()
    private val _holdingProfiles =
        MutableLiveData<List<MFHoldingProfile>>()
    private val _selectedData = MutableLiveData<Boolean?>()
    private val _selectedFolioData = MutableLiveData<Boolean?>()
    private val _isLoading = MutableLiveData<FINetworkLoadingStatus?>()
    private val _folioNumber = MutableLiveData<String?>()
    private val _unitValue = MutableLiveData<String?>()
    private val _networkError = MutableLiveData<Boolean?>()
    private val _showErrorLayout = MutableLiveData<Boolean?>()
    private val _snackBarError = MutableLiveData<MFEvent<FINetworkLoadingStatus?>>()
    val snackBarError: LiveData<MFEvent<FINetworkLoadingStatus?>>
        get() = _snackBarError


    /**
     * Observers start from Done rather than null, until a fetch switches the status to Loading.
     */
    init {
        _isLoading.value = FINetworkLoadingStatus.Done
    }

    private val goldData: LiveData<List<GoldTransaction>?>
        get() = _goldData

    /**
     * A new request is built on each read, so it always reflects the profile that is current at
     * the time of the call.
     */
    private val goldRequest: GoldRequest
        get() = GoldRequest(
            selectedHoldingProfile ?: ""
        )

    /**
     * The stored list is replaced only when the repository returns a non-empty list, so an empty
     * result keeps any earlier list. If no list was ever stored, the current profile becomes null.
     */
    private fun onFetchHoldingProfileSuccess() {
        if (goldRepository.getHoldingProfileList().isNotEmpty()) {
            _holdingProfiles.value = goldRepository.getHoldingProfileList()
        }
        _updatedHoldingProfile.value = _holdingProfiles.value?.first()
    }

    /**
     * This must run after updateTransactionData, since updateGramsValue totals the transactions
     * that it stores.
     */
    private fun updateFolioData() {
        if (!goldData.value.isNullOrEmpty()) {
            _folioNumber.value = goldData.value?.first()?.folio
            updateGramsValue()
        }
    }

    private fun updateGramsValue() {
        if (!goldTransactionData.value.isNullOrEmpty()) {
            // A null units value counts as zero. For example, units of 1.5, null and 2.25 sum to
            // 3.75 before rounding.
            val gramsValue = goldTransactionData.value?.sumOf { it.units ?: 0.0 }
            // postValue delivers the change later on the main thread, so observers can see
            // unitValue after the other fields set with value.
            _unitValue.postValue(gramsValue?.let { GoldUtils.roundOffDecimal(it).toString() })
        }
    }

    private fun updateTransactionData() {
        if (!goldData.value.isNullOrEmpty()) {
            // Only the first entry's transactions are shown, newest first. The folio list comes
            // from all entries and can contain nulls.
            _goldTransactionData.value = goldData.value?.first()?.goldTransaction?.sortedByDescending { it.date }
            _folioData.value = _goldData.value?.map { goldTransaction -> goldTransaction.folio }
        }
    }

    fun clearDataStore() {
        goldRepository.clearDataStore()
    }

    fun fetchInitialAPIs() {
        try {
            viewModelScope.launch {
                _isLoading.value = FINetworkLoadingStatus.Loading
                // Awaiting straight after async makes this call run in sequence inside the
                // coroutine.
                val holdingProfileResult = async { goldRepository.getHoldingProfiles() }.await()
                when (holdingProfileResult) {
                    is MFResult.Success -> {
                        onFetchHoldingProfileSuccess()
                        _isLoading.value = FINetworkLoadingStatus.Done
                    }

                    is MFResult.Failure -> _isLoading.value =
                        FINetworkLoadingStatus.Error((holdingProfileResult.error).errorMessage())
                }
            }
        } catch (exception: Exception) {
            CrashlyticsUtils.logHandledException(exception)
            _isLoading.value = FINetworkLoadingStatus.Error(exception.message ?:  "Exception")
        }
    }

    val folioData: LiveData<List<String?>?>
        get() = _folioData

    val folioNumber: LiveData<String?>
        get() = _folioNumber

    val goldTransactionData: LiveData<List<Transactions>?>
        get() = _goldTransactionData

    val holdingProfiles: MutableLiveData<List<MFHoldingProfile>>
        get() = _holdingProfiles

    val networkError: LiveData<Boolean?>
        get() = _networkError

    fun getORFetchGoldAPI() {
        try {
            viewModelScope.launch {
                _isLoading.value = FINetworkLoadingStatus.Loading
                // Runs on the main dispatcher of viewModelScope, so the .value writes below happen
                // on the main thread.
                when (val response = goldRepository.getORFetchGoldAPI(goldRequest)) {
                    is MFResult.Success -> {
                        _networkError.value = false
                        // goldData has to be set before the update helpers run, because they read
                        // it rather than response.data.
                        _goldData.value = response.data
                        _isLoading.value = FINetworkLoadingStatus.Done
                        // Null or empty data shows the error layout while networkError stays
                        // false. This separates "no holdings" from a failed call, and it leaves
                        // earlier transactions, folios and units in place.
                        if (!response.data.isNullOrEmpty()) {
                            updateTransactionData()
                            updateFolioData()
                            _showErrorLayout.value = false
                        } else {
                            _showErrorLayout.value = true
                        }
                    }

                    is MFResult.Failure -> {
                        _networkError.value = true
                        _showErrorLayout.value = true
                        _isLoading.value =
                            FINetworkLoadingStatus.Error((response.error).errorMessage())
                    }

                }
            }
        } catch (ex: Exception) {
            CrashlyticsUtils.logHandledException(ex)
        }
    }

    val selectedData: LiveData<Boolean?>
        get() = _selectedData

    val selectedFolioData: LiveData<Boolean?>
        get() = _selectedFolioData

    val selectedHoldingProfile: String?
        get() = updatedHoldingProfile.value?.holdingProfileId

    val showErrorLayout: LiveData<Boolean?>
        get() = _showErrorLayout

    val unitValue: LiveData<String?>
        get() = _unitValue

    val updatedHoldingProfile: MutableLiveData<MFHoldingProfile?>
        get() = _updatedHoldingProfile

    val isLoading: LiveData<FINetworkLoadingStatus?>
        get() = _isLoading

    /**
     * The flag is raised only when there is a choice, meaning two or more folios, and it is never
     * cleared here.
     */
    fun onFolioChangeClicked() {
        if ((folioData.value?.size ?: 0) > 1) {
            _selectedFolioData.value = true
        }
    }

    fun onHodingProfileChangeClicked() {
        if ((holdingProfiles.value?.size ?: 0) > 1) {
            _selectedData.value = true
        }
    }

    /**
     * The folio number is stored even when no entry matches. In that case the transactions become
     * null, updateGramsValue skips the update, and unitValue keeps its previous total.
     */
    fun setSelectedFolio(selectedFolioNumber: String) {
        _folioNumber.value = selectedFolioNumber
        if (!goldData.value.isNullOrEmpty()) {
            _goldTransactionData.value =
                goldData.value?.filter { it.folio == selectedFolioNumber }
                    ?.firstOrNull()?.goldTransaction?.sortedByDescending { it.date }
        }
        updateGramsValue()
    }

    /**
     * Only the current profile changes here. Gold data is fetched for it on the next
     * getORFetchGoldAPI call.
     */
    fun setSelectedHoldingProfile(selectedHoldingProfileId: MFHoldingProfile) {
        _updatedHoldingProfile.value = selectedHoldingProfileId
    }

}
