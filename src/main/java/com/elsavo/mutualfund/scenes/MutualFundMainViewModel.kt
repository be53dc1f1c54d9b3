package com.elsavo.mutualfund.scenes

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.elsavo.mutualfund.common.MFResult
import com.elsavo.mutualfund.services.model.MFAllPendingPaymentScheme
import com.elsavo.mutualfund.services.model.MFSystematicPlanConfirmation
import com.elsavo.mutualfund.services.model.enumeration.FINetworkLoadingStatus
import com.elsavo.mutualfund.services.network.request.MFAuthorizationRequest
import com.elsavo.utils.CrashlyticsUtils
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class MutualFundMainViewModel(application: Application) : AndroidViewModel(application) {


    /**
     * Starts three requests for the holding profile and publishes how many items need the user's
     * action.
     */
    fun isActionNeeded(holdingProfileId : String, selectedHoldingProfile: String)  {
        viewModelScope.launch {
            try {
                val authorizationRequest = MFAuthorizationRequest(holdingProfileId)
                // These header values reach both the authorization and the pending calls, because
                // the same request object is passed to each.
                authorizationRequest.xApiVersion = "2.0.0"
                authorizationRequest.channelId = "11"

                // All three requests run at the same time, so the wait is only as long as the
                // slowest one. An exception from any await is handled in the catch below.
                val d1 = async { authorization(authorizationRequest,selectedHoldingProfile) }
                val d2 = async { pending(authorizationRequest,selectedHoldingProfile) }
                val d3 = async { transactions(holdingProfileId) }

                val result1 = d1.await()
                val result = d2.await()
                val transaction = d3.await()

                // The count is only published when the authorization call succeeded
                if (result1 is MFResult.Success) {
                    // The pending items add to the count only when that call also succeeded. For
                    // example, 2 SIPs and 1 redemption plus 3 pending transactions publish 6.
                    var total = 0
                    if (result1 is MFResult.Success) {
                        val response = (result1 as MFResult.Success<MFSystematicPlanConfirmation>).data
                        with(response) {
                            if (portfolioSips.isNotEmpty()) total += portfolioSips.size
                            if (sips.isNotEmpty()) total += sips.size
                            if (swps.isNotEmpty()) total += swps.size
                            if (stps.isNotEmpty()) total += stps.size
                            if (redemptions.isNotEmpty()) total += redemptions.size
                            if (switches.isNotEmpty()) total += switches.size
                        }
                    }
                    if (result is MFResult.Success) {
                        val response = (result as MFResult.Success<MFAllPendingPaymentScheme>).data
                        with(response) {
                            if(transactions.isNotEmpty()) total += transactions.size
                            if(alertSips.isNotEmpty()) total += alertSips.size
                        }
                    }
                    _isActionNeeded.value = total
                    _isActionNeeded.value.toString()
                }
            } catch (error: Exception) {
                error.message
                CrashlyticsUtils.logHandledException(error)
                _isLoading.value = FINetworkLoadingStatus.Error(error.message ?: "Exception")
            }
        }
    }

}
