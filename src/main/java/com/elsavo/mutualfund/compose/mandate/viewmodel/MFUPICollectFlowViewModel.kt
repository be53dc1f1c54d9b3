/*
 * Drives the UPI collect screen of the mandate flow. It exposes a Compose timer state that counts
 * down from the mandate model's expiry value, plus a shared flow of API events for the mandate
 * status update. The timer is seeded once at construction from the repository's mandate model, and
 * the screen then restarts or stops it. Each tick replaces the whole TimerModel, so Compose
 * recomposes. Status updates run in viewModelScope and emit a loader-on event, then a loader-off
 * event, then either a success or an error event.
 */
package com.elsavo.mutualfund.compose.mandate.viewmodel

import android.os.CountDownTimer

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.elsavo.mutualfund.common.MFInjection
import com.elsavo.mutualfund.common.MFResult
import com.elsavo.mutualfund.compose.mandate.uimodel.MFCreateMandateUIModel
import com.elsavo.mutualfund.services.model.FIUPIFlow
import com.elsavo.mutualfund.services.network.MFNetworkError
import com.elsavo.mutualfund.services.network.request.MFMandateStatusRequest
import com.elsavo.mutualfund.services.repository.MFRepository
import com.elsavo.network.model.ApiResultEvents
import com.elsavo.network.model.enumeration.TimerModel
import com.elsavo.network.model.enumeration.TimerViewState
import com.elsavo.utils.CrashlyticsUtils

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class MFUPICollectFlowViewModel : ViewModel() {
    val repo: MFRepository
    /**
     * Default settings keep no replay, so an event emitted while nothing collects is dropped.
     */
    private val _sharedFlow = MutableSharedFlow<ApiResultEvents>()
    val sharedFlow = _sharedFlow.asSharedFlow()
    private var timer: CountDownTimer? = null
    private var expiresTime: Int
    val timerState: MutableState<TimerModel>

    init {
        // Must run before expiresTime, whose mandateUIModel lookup reads repo.
        repo = MFInjection.getMFRepository()
        expiresTime = mandateUIModel?.timerExpiresTime ?: (90000)
        // Both fields start at the expiry value times 60, e.g. 2 gives 120, which startTimer then
        // counts as seconds.
        timerState = mutableStateOf(
            TimerModel(
                durationRemaining = (expiresTime * 60).toLong(),
                timeDuration = (expiresTime * 60).toLong()
            )
        )
    }

    private val currentState: TimerModel
        get() = timerState.value

    fun clearMandateUIModel() {
        repo.clearMandateUIModel()
    }

    val mandateUIModel: MFCreateMandateUIModel?
        get() = repo.getMandateUIModel()

    fun isFromIntentFlow(): Boolean {
        return (mandateUIModel?.selectedUPIMode == FIUPIFlow.INTENT)
    }

    fun startTimer() {
        // Counts from the full timeDuration, not durationRemaining, so a restart begins again at
        // the top; 120 becomes 120000 ms.
        val totalMillis: Long = currentState.timeDuration * 1000
        timer?.cancel()
        timer = object : CountDownTimer(totalMillis, 1000) {
            // 1000 means, onTick function will be called at every 1000 milliseconds.
            override fun onTick(millisUntilFinished: Long) {
                // Integer division reports whole seconds, so 119999 ms shows 119.
                timerState.value = currentState.copy(
                    durationRemaining = millisUntilFinished / 1000,
                    timerState = TimerViewState.RUNNING
                )
            }

            override fun onFinish() {
                timerState.value = currentState.copy(timerState = TimerViewState.FINISHED)
            }
        }.also {
            it.start()
        }
    }

    fun stopTimer() {
        timer?.cancel()
        // Sets the same FINISHED state as onFinish, so observers cannot tell a stop from expiry.
        timerState.value = currentState.copy(timerState = TimerViewState.FINISHED)
    }

    override fun onCleared() {
        timer?.cancel()
        super.onCleared()
    }

    fun updateStatusMandate(request: MFMandateStatusRequest) {
        try {
            viewModelScope.launch {
                // Each branch hides the loader before sending its result; a result that is neither
                // Success nor Failure sends nothing after the loader-on event.
                _sharedFlow.emit(ApiResultEvents.ShowProgressLoader(true))
                val mfNetworkResult = repo.updateMandateStatus(request = request)
                if (mfNetworkResult is MFResult.Success) {
                    _sharedFlow.emit(ApiResultEvents.ShowProgressLoader(false))
                    _sharedFlow.emit(ApiResultEvents.SuccessWithMandateStatus(mfNetworkResult.data))
                } else if (mfNetworkResult is MFResult.Failure<*>) {
                    _sharedFlow.emit(ApiResultEvents.ShowProgressLoader(false))
                    _sharedFlow.emit(ApiResultEvents.ShowErrorObject(networkError = mfNetworkResult.error as MFNetworkError))
                }
            }
        } catch (exception: Exception) {
            CrashlyticsUtils.logHandledException(exception)
        }
    }

}
