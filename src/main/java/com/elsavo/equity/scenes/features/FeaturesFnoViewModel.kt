/*
 * Fetches NSE derivatives (NFO) data for the features screens: contracts, expiry dates, option
 * chains, contract info, span margins and option valuations. Each public fetch builds a request
 * map, asks the repository for a LiveData, adds it as a one-shot source of a mediator, and on its
 * first emission either posts the payload to that mediator or posts the response's failure to
 * failureLiveData, then detaches the source. The mediators only observe their sources while they
 * have active observers, so the UI must observe the matching getter for results to arrive.
 * Contract loading works differently: two requests are joined by a DispatchGroup, their lists are
 * cached per product type, and only a Boolean readiness signal is posted.
 */
package com.elsavo.equity.scenes.features

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import com.elsavo.equity.scenes.model.FnoChainData
import com.elsavo.equity.scenes.model.FnoContract
import com.elsavo.equity.scenes.model.FnoContractInfo
import com.elsavo.equity.scenes.model.FnoExpiryDate
import com.elsavo.equity.scenes.model.FnoSpanCalculator
import com.elsavo.equity.scenes.model.Spans
import com.elsavo.equity.scenes.model.ValuationCalculator
import com.elsavo.equity.service.common.Injection
import com.elsavo.equity.service.network.CommonViewModel
import com.elsavo.equity.service.network.EquityRepository
import com.elsavo.equity.utils.DispatchGroup
import com.elsavo.equity.utils.EquityLogger
import com.elsavo.equity.utils.Utils

import java.util.Locale

class FeaturesFnoViewModel : CommonViewModel() {
    private val repo: EquityRepository = Injection.equityRepository
    /**
     * Keyed by the product type exactly as passed to getFnoContract ("Futures" or "Options"), not
     * the uppercased form sent to the server. Only responses carrying data are stored, and a
     * reload overwrites a key rather than clearing the map.
     */
    private val fnoContractMap = HashMap<String, List<FnoContract>>()
    private val mediatorValuationLiveData = MediatorLiveData<ValuationCalculator>()
    /**
     * Carries only a readiness signal; the contract lists themselves are read back through
     * getFnoContractData.
     */
    private val mediatorFnoContractLiveData = MediatorLiveData<Boolean>()
    private val mediatorFnoExpiryDateLiveData = MediatorLiveData<List<FnoExpiryDate>>()
    private val mediatorFnoChainLiveData = MediatorLiveData<FnoChainData>()
    private val mediatorFnoContractInfoLiveData = MediatorLiveData<FnoContractInfo>()
    private val spanCalculatorData = MutableLiveData<FnoSpanCalculator>()

    private fun getFnoChainRequestMap(instrument: String, symbol: String, productType: String, expiryDate: String, epoch: String): HashMap<String, String> {
        val requestMap = HashMap<String, String>()
        requestMap["instrument"] = instrument
        requestMap["symbol"] = symbol
        requestMap["exchange"] = "NSE"
        requestMap["segment"] = "NFO"
        // Locale.ROOT keeps the uppercasing independent of the device locale, so "Futures" always
        // becomes "FUTURES".
        requestMap["type"] = productType.uppercase(Locale.ROOT)
        requestMap["expiryDate"] = expiryDate
        requestMap["epoch"] = epoch
        EquityLogger.d(FeaturesFragment.TAG, requestMap.toString())
        return requestMap
    }

    private fun getFnoContract(productType: String, dispatchGroup: DispatchGroup) {
        // Entering before the request is issued ensures the group's notify cannot run until this
        // request has left.
        dispatchGroup.enter()
        val requestMap = getFnoContractRequestMap(productType)
        val fnoContractLiveData = repo.getFnoContract(requestMap)
        mediatorFnoContractLiveData.addSource(fnoContractLiveData, Observer { contractResponse ->
            contractResponse.obj?.also { contract ->
                EquityLogger.d(FeaturesFragment.TAG, contract)
                fnoContractMap.put(productType, contract)
            }
            // The group is left whether or not data arrived, so a failed request still lets the
            // notify block run; that product type is simply absent from the map and no failure is
            // posted here.
            dispatchGroup.leave()
            // Detaching after the first emission makes each call a one-shot fetch, so later
            // emissions from the same repository LiveData are ignored.
            mediatorFnoContractLiveData.removeSource(fnoContractLiveData)
        })
    }

    private fun getFnoContractInfoRequestMap(symbol: String, instrument: String, epoch: String, strikePrice: Double, optionType: String): HashMap<String, Any> {
        val requestMap = HashMap<String, Any>()
        requestMap["symbol"] = symbol
        requestMap["instrument"] = instrument
        requestMap["exchange"] = "NSE"
        requestMap["epoch"] = epoch
        requestMap["segment"] = "NFO"
        requestMap["strikePrice"] = strikePrice
        // An empty optionType means the key is left out of the request entirely rather than sent
        // as an empty value.
        if (optionType.isNotEmpty())
            requestMap["optionType"] = optionType
        EquityLogger.d(FeaturesFragment.TAG, requestMap.toString())
        return requestMap
    }

    private fun getFnoContractRequestMap(productType: String): HashMap<String, String> {
        val requestMap = HashMap<String, String>()
        requestMap["exchange"] = "NSE"
        requestMap["type"] = productType.uppercase(Locale.ROOT)
        requestMap["segment"] = "NFO"
        EquityLogger.d(FeaturesFragment.TAG, requestMap.toString())
        return requestMap
    }

    private fun getFnoExpiryDateRequestMap(symbol: String, instrument: String): HashMap<String, String> {
        val requestMap = HashMap<String, String>()
        requestMap["symbol"] = symbol
        requestMap["instrument"] = instrument
        requestMap["exchange"] = "NSE"
        requestMap["segment"] = "NFO"
        EquityLogger.d(FeaturesFragment.TAG, requestMap.toString())
        return requestMap
    }

    fun getFnoChain(instrument: String, symbol: String, productType: String, expiryDate: String, epoch: String) {
        val requestMap = getFnoChainRequestMap(instrument, symbol, productType, expiryDate, epoch)
        val fnoChainLiveData = repo.getFnoChain(requestMap)
        // When the response has no data, the failure goes to failureLiveData and the chain
        // mediator keeps its previous value.
        mediatorFnoChainLiveData.addSource(fnoChainLiveData, Observer { contractResponse ->
            contractResponse.obj?.also { contract ->
                EquityLogger.d(FeaturesFragment.TAG, contract)
                // postValue delivers on the main thread, and if several values are posted before
                // it runs, observers see only the last one.
                mediatorFnoChainLiveData.postValue(contract)
            } ?: failureLiveData.postValue(contractResponse.failure)

            mediatorFnoChainLiveData.removeSource(fnoChainLiveData)
        })
    }

    fun getFnoChainLiveData() : LiveData<FnoChainData> {
        return mediatorFnoChainLiveData
    }

    /**
     * Returns null until loadFnoContract has cached that type, or when that type's request
     * returned no data; the key must match the casing used in loadFnoContract.
     */
    fun getFnoContractData(productType: String): List<FnoContract>? {
        return fnoContractMap.get(productType)
    }

    fun getFnoContractInfo(symbol: String, instrument: String, epoch: String, strikePrice: Double, optionType: String) {
        val requestMap = getFnoContractInfoRequestMap(symbol, instrument, epoch, strikePrice, optionType)
        val fnoContractInfoLiveData = repo.getFnoContractInfo(requestMap)
        mediatorFnoContractInfoLiveData.addSource(fnoContractInfoLiveData, Observer { contractResponse ->
            contractResponse.obj?.also { contract ->
                EquityLogger.d(FeaturesFragment.TAG, contract)
                mediatorFnoContractInfoLiveData.postValue(contract)
            } ?: failureLiveData.postValue(contractResponse.failure)

            mediatorFnoContractInfoLiveData.removeSource(fnoContractInfoLiveData)
        })
    }

    fun getFnoContractInfoLiveData(): LiveData<FnoContractInfo> {
        return mediatorFnoContractInfoLiveData
    }

    fun getFnoContractLiveData(): LiveData<Boolean> {
        return mediatorFnoContractLiveData
    }

    fun getFnoExpiryDate(symbol: String, instrument: String) {
        val requestMap = getFnoExpiryDateRequestMap(symbol, instrument)
        val fnoExpiryDateLiveData = repo.getFnoExpiryDate(requestMap)
        mediatorFnoExpiryDateLiveData.addSource(fnoExpiryDateLiveData, Observer { contractResponse ->
            contractResponse.obj?.also { contract ->
                EquityLogger.d(FeaturesFragment.TAG, contract)
                mediatorFnoExpiryDateLiveData.postValue(contract)
            } ?: failureLiveData.postValue(contractResponse.failure)

            mediatorFnoExpiryDateLiveData.removeSource(fnoExpiryDateLiveData)
        })
    }

    fun getFnoExpiryDateLiveData(): LiveData<List<FnoExpiryDate>> {
        return mediatorFnoExpiryDateLiveData
    }

    fun getFnoSpanCalculatorData(fnoContractsMap: List<Map<String, Any>>) : LiveData<FnoSpanCalculator> {
        // A new mediator is created on each call, so every caller observes only its own span
        // result and nothing is shared with the other getters. The request is delivered only once
        // the returned LiveData is observed.
        val mediatorLiveData = MediatorLiveData<FnoSpanCalculator>()
        val spanCalculatorLiveData = repo.getFnoSpanCalculator(fnoContractsMap)

        mediatorLiveData.addSource(spanCalculatorLiveData, Observer { spanResponse ->
            spanResponse.obj?.also { contract ->
                EquityLogger.d(FeaturesFragment.TAG, contract)
                mediatorLiveData.postValue(contract)
            } ?: failureLiveData.postValue(spanResponse.failure)
            mediatorLiveData.removeSource(spanCalculatorLiveData)
        })
        return mediatorLiveData
    }

    /**
     * Builds one span entry per leg; quantity is stored as an Int, and the type is uppercased just
     * like the other request maps.
     */
    fun getFnoSpanCalculatorRequestMap(symbol: String, productType: String, transactionType: String, quantity: Int) : Map<String, Any> {
        val requestMap = HashMap<String, Any>()
        requestMap["exchange"] = "NSE"
        requestMap["symbol"] = symbol
        requestMap["type"] = productType.uppercase(Locale.ROOT)
        requestMap["segment"] = "NFO"
        requestMap["transactionType"] = transactionType
        requestMap["quantity"] = quantity

        return requestMap
    }

    fun getSpanRequest(spanList: List<Spans>?): ArrayList<Map<String, Any>> {
        val spanRequest = arrayListOf<Map<String, Any>>()
        // A null list yields an empty request list, which is still passed on unchanged to
        // getFnoSpanCalculatorData by whoever calls it.
        spanList?.forEachIndexed { index, spans ->
            spanRequest.add(getFnoSpanCalculatorRequestMap(spans.symbol, spans.type, spans.transactionType, spans.quantity))
        }
        return spanRequest
    }

    /**
     * The caller supplies a map, normally one built by getValuationRequestMap; the result arrives
     * through getValuationCalculatorLiveData and failures through failureLiveData.
     */
    fun getValuationCalculator(valuationMap: Map<String, Any>) {
        val valuationLiveData = repo.getValuationCalculator(valuationMap)
        mediatorValuationLiveData.addSource(valuationLiveData, Observer { valuationResponse ->
            valuationResponse.obj?.also {
                EquityLogger.d(FeaturesFragment.TAG, it)
                mediatorValuationLiveData.postValue(it)
            } ?:failureLiveData.postValue(valuationResponse.failure)
            mediatorValuationLiveData.removeSource(valuationLiveData)
        })
    }

    fun getValuationCalculatorLiveData(): LiveData<ValuationCalculator> {
        return mediatorValuationLiveData
    }

    fun getValuationRequestMap(symbol: String, optionType: String, spotPrice: Double,
                               volatility: Double, interestRate: Double) : HashMap<String, Any> {
        // Numeric inputs stay as Double values in the map rather than being formatted as strings.
        val requestMap = hashMapOf<String, Any>()
        requestMap["exchange"] = "NSE"
        requestMap["symbol"] = symbol
        requestMap["segment"] = "NFO"
        requestMap["optionType"] = optionType
        requestMap["spotPrice"] = spotPrice
        requestMap["volatility"] = volatility
        requestMap["interestRate"] = interestRate
        EquityLogger.d(FeaturesFragment.TAG, requestMap.toString())
        return requestMap
    }

    fun loadFnoContract() {
        val dispatch = DispatchGroup()
        // Both requests are started before notify is registered; each has already entered the
        // group, so the notify block waits for both responses.
        getFnoContract("Futures", dispatch)
        getFnoContract("Options", dispatch)

        // Runs once both contract requests have finished
        dispatch.notify {
            // At least one non-empty-response type suffices: for example, if Futures returns data
            // and Options fails, true is posted and getFnoContractData("Options") returns null.
            if (fnoContractMap.isNotEmpty()) {
                mediatorFnoContractLiveData.postValue(true)
            } else {
                // Reached only when neither request stored a list, so observers of the contract
                // signal receive nothing and the failure is reported instead.
                failureLiveData.setValue(Utils.getDefaultFailureResponse(10))
            }
        }
    }

}
