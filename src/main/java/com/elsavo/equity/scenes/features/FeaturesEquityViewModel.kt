/*
 * Keeps a list of equity recommendations loaded from the repository and updates their traded
 * prices from web-socket ticks. getRecommendations fills the shared mediator first.
 * subscribeRecommendations needs that list and an acknowledged socket; without either it returns a
 * LiveData that never emits. Each tick batch is matched by scrip code in updateList, which writes
 * price and net change into the Recommendation objects. updateRecommended then posts the changed
 * row index with the list, for either the whole list or only the recommendations whose term is
 * among the selected terms.
 */
package com.elsavo.equity.scenes.features

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import com.elsavo.equity.scenes.model.Recommendation
import com.elsavo.equity.scenes.model.WebSocketData
import com.elsavo.equity.scenes.order.OrderInfo
import com.elsavo.equity.service.common.Injection
import com.elsavo.equity.service.network.CommonViewModel

class FeaturesEquityViewModel : CommonViewModel() {

    private val repo = Injection.equityRepository
    val recommendationsLiveData: LiveData<List<Recommendation>?>
        get() = mediatorRecommendationLiveData
    /**
     * Single store for the loaded list, shared by subscription, filtering and the tick updates.
     */
    private val mediatorRecommendationLiveData = MediatorLiveData<List<Recommendation>?>()
    val isMTFEnabled
        get() = repo.isMTFEnabled()
    val isStockSIPEnabled
        get() = repo.isStockSIPEnabled()

    /**
     * Order matters: only the first entry is compared with the "all" term. addTerm does not reject
     * duplicates.
     */
    private val filteredTermList = mutableListOf<String>()
    val filteredTerm get() = filteredTermList
    fun addTerm(value: String) = filteredTermList.add(value)
    fun removeTerm(value: String) = filteredTermList.remove(value)
    fun removeWebSocketDataCallback()= repo.removeWebSocketDataCallback()

    fun subscribeRecommendations(
        termType: String
    ): LiveData<Pair<Int, List<Recommendation>>> {

        val liveData = MediatorLiveData<Pair<Int, List<Recommendation>>>()

        // When the socket is not acknowledged, this only starts it, and the caller must subscribe
        // again later to get updates.
        if(!repo.isWebSocketAcknowledged){
            repo.initWebSocket(false)
            return liveData
        }

        val recommendList = mediatorRecommendationLiveData.value
        if (!recommendList.isNullOrEmpty()) {
            // The copy holds the same Recommendation objects, so price changes made in updateList
            // are also visible through recommendationsLiveData.
            val scriptRecommendList: MutableList<Recommendation> =
                ArrayList(recommendList as MutableList<Recommendation>)
            if (scriptRecommendList.isNotEmpty()) {
                repo.subscribeWebSocketForRecommendation(scriptRecommendList)
                // The callback reads filteredTermList on every tick, so terms changed after
                // subscribing take effect on the next batch.
                repo.setWebSocketDataCallback { webSocketDataList ->
                    if (filteredTermList.isEmpty()){
                        updateRecommended(
                            isAll = true,
                            webSocketList = webSocketDataList,
                            liveData = liveData,
                            filteredList = null
                        )
                    }else{
                        // With termType "ALL", the filters ["ALL", "SHORT"] update the full list,
                        // while ["SHORT"] updates only the filtered list.
                        if (termType == filteredTermList.first()){
                            updateRecommended(
                                isAll = true,
                                webSocketList = webSocketDataList,
                                liveData = liveData,
                                filteredList = null
                            )
                        }else{
                            // The first selected term differs from termType here, so
                            // getRecommendedForTerms always returns the filtered list on this
                            // path.
                            val filteredList = getRecommendedForTerms(termType,filteredTerm)
                            updateRecommended(
                                isAll = false,
                                webSocketList = webSocketDataList,
                                liveData = liveData,
                                filteredList = filteredList
                            )
                        }
                    }
                }

            }
        }

        return liveData
    }

    private fun updateList(
        scriptRecommendList: MutableList<Recommendation>,
        webSocketData: WebSocketData,
    ): Int {
        // Returns the position of the first matching recommendation, or -1 when none matches;
        // later duplicates of the same scrip are not updated.
        var index = -1
        for (recommendation: Recommendation in scriptRecommendList) {
            index++
            val scripCode = recommendation.scripCode ?: continue
            // The match ignores case, and ticks with a zero price are ignored.
            val shouldUpdate =
                (scripCode.equals(webSocketData.scripToken, true) && webSocketData.lastTradePrice != 0.0)
            if (shouldUpdate) {
                recommendation.lastTradedPrice =
                    webSocketData.lastTradePrice
                val lastTradedPrice = recommendation.lastTradedPrice ?: 0.0
                val avgTradePrice = recommendation.price ?: 0.0

                // With price 100.0 and a tick of 104.5, netChange becomes 4.5; a null price counts
                // as 0, so netChange equals the tick price.
                recommendation.netChange = lastTradedPrice - avgTradePrice
                return index
            }
        }
        return -1

    }

    private fun updateRecommended(
        isAll: Boolean,
        webSocketList: List<WebSocketData>,
        liveData: MediatorLiveData<Pair<Int, List<Recommendation>>>,
        filteredList: List<Recommendation>?
    ){
        if (isAll){
            val recommendList = mediatorRecommendationLiveData.value
            if (recommendList.isNullOrEmpty()) return
            val scriptRecommendList: MutableList<Recommendation> = ArrayList(recommendList as MutableList<Recommendation>)
            for (webSocketData in webSocketList) {
                val index = updateList(scriptRecommendList, webSocketData)
                // updateList returns either -1 or a valid position, so this check only drops -1.
                if (index < scriptRecommendList.size && index > -1) {
                    // One post per matched tick. Several posts made before the main thread runs
                    // can collapse, so observers may see only the last index.
                    liveData.postValue(Pair(index, scriptRecommendList))
                }
            }

        }else{
            // In the filtered path, indexes refer to positions in the filtered list, not in the
            // full list.
            if (filteredList.isNullOrEmpty()) return
            val scriptRecommendList: MutableList<Recommendation> = ArrayList(filteredList as MutableList<Recommendation>)
            for (webSocketData in webSocketList) {
                val index = updateList(scriptRecommendList, webSocketData)
                if (index < scriptRecommendList.size && index > -1) {
                    liveData.postValue(Pair(index, scriptRecommendList))
                }
            }

        }
    }

    fun getRecommendedForTerms(
        all: String,
        termType: List<String>
    ): List<Recommendation>? {
        val recommendationList = mediatorRecommendationLiveData.value
        val selectedOne = termType.firstOrNull()
        // An empty term list gives null rather than any list.
        return selectedOne?.let { term ->
            if (term == all) {
                // 'all' => send full list
                recommendationList
            } else {
                // filter list normally
                recommendationList?.filter { it.termType in termType.toList() }
            }
        }
    }

    fun getRecommendations() {
        val recommendLiveData =
            repo.getRecommendations()
        // The source is removed after its first response, so each call loads the list once. A
        // failed response is sent to failureLiveData.
        mediatorRecommendationLiveData.addSource(recommendLiveData) { response ->
            val list = response.obj
            if (list != null) {
                mediatorRecommendationLiveData.postValue(list)
            } else failureLiveData.postValue(response.failure)
            mediatorRecommendationLiveData.removeSource(recommendLiveData)
        }
    }

    fun mapRecommendationToOrderInfo(
        obj: Recommendation,
    ): OrderInfo {

        // Null fields become an empty string or 0.0, while segment and lastTradedPrice are passed
        // through unchanged.
        return OrderInfo(
            symbol = obj.symbol ?: "",
            exchange = obj.exchange ?: "",
            scripCode = obj.scripCode ?: "",
            price = obj.price ?: 0.0,
            transactionType = obj.transactionType ?: "",
            stopLossPrice = obj.stopLossPrice ?: 0.0,
            segment = obj.segment,
            lastTradedPrice = obj.lastTradedPrice
        )
    }

}
