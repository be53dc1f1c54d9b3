/*
 * Turns the chosen positions into square-off requests and submits them, reporting the outcome
 * through two LiveData fields. formSquareOff builds one SquareoffRequest per Portfolio, stamped
 * with the client id from the repository. postSquareOff launches a coroutine on the main
 * dispatcher and maps the repository's NetworkResponse onto either orderPlaced or snackBarError.
 */
package com.elsavo.equity.scenes.portfolio

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.fiadvisor.R
import com.elsavo.equity.scenes.model.Portfolio
import com.elsavo.equity.scenes.model.SquareoffRequest
import com.elsavo.equity.service.calladapter.NetworkResponse
import com.elsavo.equity.service.common.Injection
import com.elsavo.equity.service.network.EquityRepository
import com.elsavo.utils.CrashlyticsUtils
import java.util.Locale
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class ExitPositionViewModel(application: Application) : AndroidViewModel(application) {

    private val context: Context = application.applicationContext
    /**
     * Created on first access, and receives the error body text for API and network errors.
     */
    val snackBarError: MutableLiveData<String> by lazy {
        MutableLiveData()
    }

    /**
     * Receives true on a success that carries data, and false on Failure.
     */
    val orderPlaced: MutableLiveData<Boolean> by lazy {
        MutableLiveData()
    }

    private val repo: EquityRepository = Injection.equityRepository
    /**
     * A SupervisorJob keeps one failed launch from cancelling the other coroutines in this scope.
     */
    private val viewModelJob: CompletableJob = SupervisorJob()
    private val viewModelScope = CoroutineScope(Dispatchers.Main + viewModelJob)
    var portfolio: ArrayList<Portfolio> = ArrayList()

    /**
     * Every input yields one request in input order, and an empty list yields an empty list. The
     * second argument is always 0.
     */
    fun formSquareOff(portfolioDetails: List<Portfolio>): ArrayList<SquareoffRequest> {
        val squareoffs = arrayListOf<SquareoffRequest>()
        if (portfolioDetails.isNotEmpty()) {
            portfolioDetails.forEach { portfolio: Portfolio ->
                val squareoff =
                    SquareoffRequest(
                        clientId,
                        0,
                        portfolio.symbol,
                        portfolio.scripCode,
                        portfolio.segment,
                        portfolio.product,
                        portfolio.exchange,
                        portfolio.quantity
                    )
                // Intraday and F&O positions are squared off with a signed quantity
                when (portfolio.positionType) {
                    // The position type is compared against the upper-cased string resources, so
                    // intraday and F&O positions match only when the type is already upper-case.
                    context.getString(R.string.eq_intraday).uppercase(Locale.ROOT),
                    context.getString(R.string.eq_fno).uppercase(Locale.ROOT) -> {
                        if (portfolio.transactionType.equals(context.getString(R.string.buy), ignoreCase = true)) {
                            squareoff.quantity = squareoff.quantity
                        } else if (portfolio.transactionType.equals(context.getString(R.string.sell), ignoreCase = true)) {
                            // For example, an intraday sell of 10 is sent as -10, while a delivery
                            // sell of 10 stays 10 because it never enters this branch.
                            squareoff.quantity = -squareoff.quantity
                        }
                    }
                }
                squareoffs.add(squareoff)
            }
        }

        return squareoffs
    }

    /**
     * Read from the repository on every access, never cached.
     */
    val clientId: String
        get() = repo.getClientId()

    fun postSquareOff(list: List<SquareoffRequest>) {
        try {
            viewModelScope.launch {
                when (val response = repo.postSquareOff(list)) {
                    is NetworkResponse.Success -> {
                        // A success whose data is null posts nothing, so observers hear no result.
                        if (response.body.data != null) {
                            orderPlaced.postValue(true)
                        }
                    }
                    is NetworkResponse.ApiError -> {
                        // The error body is cast to String, and that string is shown to the user.
                        snackBarError.postValue(response.body as String)
                    }

                    is NetworkResponse.Failure -> {
                        orderPlaced.postValue(false)
                    }

                    is NetworkResponse.NetworkError -> {
                        snackBarError.postValue(response.body as String)
                    }
                }
            }
        } catch (otherError: Exception) {
            CrashlyticsUtils.logHandledException(otherError)
        }
    }
}
