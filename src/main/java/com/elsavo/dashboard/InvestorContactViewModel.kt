/*
 * Holds investor contacts and lookup values for a confirmation screen and reports outcomes through
 * LiveData. The caller supplies investors with setInvestor, and the selection helpers filter that
 * list afresh on every call. validateRelationShip either sends confirmations for selected
 * investors whose email and mobile choices are both set, or flags the missing choices.
 * Confirmation and lookup calls run in viewModelScope against the repository and post results,
 * loader state and error text for the view to observe.
 */
package com.elsavo.dashboard

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elsavo.mutualfund.common.MFInjection
import com.elsavo.mutualfund.common.MFResult
import com.elsavo.mutualfund.services.model.InvestorContact
import com.elsavo.mutualfund.services.model.MFInvestorContact
import com.elsavo.mutualfund.services.model.MFLookUpValues
import com.elsavo.mutualfund.services.model.Relation
import com.elsavo.mutualfund.services.network.MFNetworkError
import com.elsavo.mutualfund.services.network.response.MFSimpleGlobalResponse
import com.elsavo.mutualfund.services.repository.MFRepository
import com.elsavo.utils.CrashlyticsUtils
import kotlinx.coroutines.launch

class InvestorContactViewModel : ViewModel() {
    private val repository: MFRepository = MFInjection.getMFRepository()
    /**
     * setInvestor replaces this list as a whole, and every filter below reads it fresh, so results
     * always follow the latest list.
     */
    private var investorList : List<MFInvestorContact> = emptyList()
    /**
     * Only setLookUp writes this field; fetchLookup posts to lookUp instead.
     */
    private var lookupList : List<MFLookUpValues> = emptyList()

    private val _relationShipError: MutableLiveData<Boolean> = MutableLiveData()
    val relationShipError: LiveData<Boolean>
        get() = _relationShipError

    private val _response: MutableLiveData<MFSimpleGlobalResponse> = MutableLiveData()
    val response: LiveData<MFSimpleGlobalResponse>
        get() = _response

    private val _snackBarError: MutableLiveData<String> = MutableLiveData()
    val snackBarError: LiveData<String>
        get() = _snackBarError

    private val _loader: MutableLiveData<Boolean> = MutableLiveData()
    val loader: LiveData<Boolean>
        get() = _loader


    private val _lookUp: MutableLiveData<List<MFLookUpValues>> = MutableLiveData()
    val lookUp: LiveData<List<MFLookUpValues>>
        get() = _lookUp


    fun setLookUp(lookupList : List<MFLookUpValues>){
        this.lookupList = lookupList
    }

    fun getLookupList(): List<MFLookUpValues> = lookupList

    fun getInvestor(): List<MFInvestorContact> = investorList

    fun setInvestor(investorList : List<MFInvestorContact>){
        this.investorList = investorList
    }


    /**
     * On success the response body is posted. On failure only a client error posts text. If the
     * first entry has a code, its desc is posted, and a null desc posts nothing. If the code is
     * null or the list is empty, the error's errorMessage() is posted. Other errors post nothing.
     */
    private fun confirmInvestor(request : List<InvestorContact>) {
        // This catch wraps the launch call itself; exceptions raised later inside the coroutine
        // are not passed to it.
        try{
        viewModelScope.launch {

            when (val result = repository.confirmInvestor(request)) {
                is MFResult.Success -> {
                    _response.postValue(result.data)
                }

                is MFResult.Failure -> {
                    if (result.error is MFNetworkError.ClientError) {
                        if ((result.error as MFNetworkError.ClientError).errorList.isNotEmpty()) {
                            (result.error as MFNetworkError.ClientError).errorList.first().code?.let {
                                if (it == "2061") {
                                    (result.error as MFNetworkError.ClientError).errorList.first().desc?.let {
                                        _snackBarError.postValue(
                                            it
                                        )
                                    }
                                } else {
                                    (result.error as MFNetworkError.ClientError).errorList.first().desc?.let {
                                        _snackBarError.postValue(
                                            it
                                        )
                                    }
                                }
                            } ?: kotlin.run {
                                _snackBarError.postValue((result.error).errorMessage())
                            }

                        } else {
                            _snackBarError.postValue((result.error).errorMessage())
                        }
                    }
                }
            }
        }


        }catch (e : Exception){
            CrashlyticsUtils.logHandledException(e)
        }
    }

    /**
     * Compares counts. With 3 selected investors of which 2 have both values set, 3 differs from
     * 2, so the missing fields are flagged. With none selected, 0 equals 0 and getConfirmInvestor
     * runs with nothing to send.
     */
    fun validateRelationShip(){
        if (getInvestorSelected().size == getSelectedRelationShip().size) {
            getConfirmInvestor()
        } else {
            showUnSelectedRelationShipError()
        }
    }
    fun isInvestorSelected() : Boolean{
        return getInvestorSelected().isNotEmpty()
    }
    /**
     * Uses the same test as getSelectedRelationShip, so once validation passes every selected
     * investor is included. The null checks on the line above guard the !! reads.
     */
    private fun getConfirmInvestor(){
        val investorList = ArrayList<InvestorContact>()
        getInvestorSelected().forEach {
            if (it.email.selectedValue != null && it.mobile.selectedValue != null){
                investorList.add(
                    InvestorContact(it.investorId,
                        Relation(it.email.selectedValue!!, it.mobile.selectedValue!!))
                )
            }
        }
        if (investorList.isNotEmpty()) {
            confirmInvestor(investorList)
        }
    }

    /**
     * This tests only for null, so an empty string counts as chosen here, while the error helpers
     * treat it as missing.
     */
    private fun getSelectedRelationShip() : List<MFInvestorContact>{
        val investorList = ArrayList<MFInvestorContact>()
        getInvestorSelected().forEach {
            if (it.email.selectedValue != null && it.mobile.selectedValue != null){
                investorList.add(it)
            }
        }
        return investorList
    }

    private fun getUnSelectedRelationShip() : List<MFInvestorContact>{
        val investorList = ArrayList<MFInvestorContact>()
        getInvestorSelected().forEach {
            if (it.email.selectedValue != null && it.mobile.selectedValue != null){

            }else{
                investorList.add(it)
            }
        }
        return investorList
    }

    /**
     * An investor counts as unconfirmed when it is not yet confirmed and both its email and mobile
     * are marked valid.
     */
    private fun getUnConfirmedInvestor(): List<MFInvestorContact>  {
        val investorList = ArrayList<MFInvestorContact>()
        getInvestor().forEach {
            if (!it.confirmed && it.email.valid && it.mobile.valid){
                investorList.add(it)
            }
        }
        return investorList
    }
    fun getInvestorSelected() : List<MFInvestorContact> {
        val investorList = ArrayList<MFInvestorContact>()
        getInvestor().forEach {
            if (it.selected == true){
                investorList.add(it)
            }
        }
        return investorList
    }
    fun isRelationShipSelected()  : Boolean {
        return getSelectedRelationShip().isNotEmpty()
    }
    fun isUnConfirmedInvestor()  : Boolean {
        return getUnConfirmedInvestor().isNotEmpty()
    }




    /**
     * postValue lets this run from any thread; the value is delivered on the main thread.
     */
    private fun showLoader(flag : Boolean){
        _loader.postValue(flag)
    }
    /**
     * Sets error flags on the contacts themselves, which are the same objects held in
     * investorList. The counter starts at the list size and posts true once, after the last item;
     * for 2 incomplete investors it goes 2, 1, 0. An empty list posts nothing.
     */
    private fun showUnSelectedRelationShipError(){
        var counter = getUnSelectedRelationShip().size
        getUnSelectedRelationShip().forEachIndexed { index, contact ->
            if (contact.email.selectedValue.isNullOrEmpty()){
                contact.email.error = true
            }
            if (contact.mobile.selectedValue.isNullOrEmpty()){
                contact.mobile.error = true
            }
            counter--
            if (counter == 0){
                _relationShipError.postValue(true)
            }
        }

    }

     /**
      * The counter starts at the incomplete count, but the loop walks every selected investor.
      * With 1 incomplete and 3 selected, it reaches 0 after the first and posts once. With none
      * incomplete, it goes negative and never posts.
      */
     fun showSelectedRelationShipError(){
        var counter = getUnSelectedRelationShip().size
        getInvestorSelected().forEachIndexed { index, contact ->
            if (contact.email.selectedValue.isNullOrEmpty()){
                contact.email.error = true
            }
            if (contact.mobile.selectedValue.isNullOrEmpty()){
                contact.mobile.error = true
            }
            counter--
            if (counter == 0){
                _relationShipError.postValue(true)
            }
        }

    }
    /**
     * The loader is cleared in both branches. Each returned group is stored in the repository by
     * key, then only the last group's values are posted, so an empty result posts nothing. The
     * failure branch casts the error to MFNetworkError to get its message.
     */
    fun fetchLookup(types : String){
        showLoader(true)

        viewModelScope.launch {
            when (val result = repository.fetchLookups(types)) {
                is MFResult.Success -> {
                    showLoader(false)
                    if (result.data.isNotEmpty()){
                        result.data.forEach {
                            repository.addNomineeLookupValuesByKey(it.key, it.values.toMutableList())
                        }
                        _lookUp.postValue(result.data[result.data.size-1].values)
                    }

                }

                is MFResult.Failure -> {
                    showLoader(false)
                    _snackBarError.postValue((result.error as MFNetworkError).errorMessage())
                }
            }
        }

    }








}
