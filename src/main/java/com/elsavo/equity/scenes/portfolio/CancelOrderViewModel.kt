/*
 * Holds the transactions shown for cancellation and sends cancel-order requests through the equity
 * repository, reporting the result through two LiveData streams. setTransaction stores the
 * caller's list reference as is, and getTransaction returns that same reference. postDeleteOrder
 * launches the request on its own main-dispatcher scope, then posts true or false to orderPlaced,
 * or an error text to snackBarError, depending on the kind of response.
 */
package com.elsavo.equity.scenes.portfolio

import androidx.lifecycle.MutableLiveData
import com.elsavo.equity.scenes.model.Transaction
import com.elsavo.equity.service.calladapter.NetworkResponse
import com.elsavo.equity.service.common.Injection
import com.elsavo.equity.service.model.CancelOrderRequest
import com.elsavo.equity.service.network.CommonViewModel
import com.elsavo.equity.service.network.EquityRepository
import com.elsavo.utils.CrashlyticsUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class CancelOrderViewModel : CommonViewModel() {
    private val repo: EquityRepository = Injection.equityRepository
    private val viewModelJob = SupervisorJob()
    /**
     * The scope uses the main dispatcher, and the SupervisorJob keeps one failed child coroutine
     * from cancelling the scope for later launches.
     */
    private val viewModelScope = CoroutineScope(Dispatchers.Main + viewModelJob)

    val orderPlaced: MutableLiveData<Boolean> by lazy { MutableLiveData<Boolean>() }
    val snackBarError: MutableLiveData<String> by lazy { MutableLiveData<String>() }

    private var portfolio: ArrayList<Transaction> = ArrayList()

    fun setTransaction(questions: ArrayList<Transaction>) {
        portfolio = questions
    }

    fun getTransaction(): ArrayList<Transaction> {
        return portfolio
    }

    fun postDeleteOrder(request: List<CancelOrderRequest>) {
        try {
            viewModelScope.launch {
                when (val response = repo.postDeleteOrder(request)) {
                    is NetworkResponse.Success -> {
                        // A success whose body has null data posts nothing, so observers see no
                        // change at all for that request.
                        if (response.body.data != null) {
                            orderPlaced.postValue(true)
                        }
                    }
                    is NetworkResponse.Failure -> {
                        orderPlaced.postValue(false)
                    }
                    is NetworkResponse.ApiError -> {
                        snackBarError.postValue(response.body as String)
                    }
                    is NetworkResponse.NetworkError -> {
                        snackBarError.postValue(response.body as String)
                    }
                }
            }
        } catch (e: Exception) {
            CrashlyticsUtils.logHandledException(e)
        }
    }
}
