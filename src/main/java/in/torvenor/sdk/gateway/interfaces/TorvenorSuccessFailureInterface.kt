/*
 * Callbacks a host implements to receive success and failure responses and gateway event updates;
 * @Keep stops code shrinking from removing them.
 */
package `in`.torvenor.sdk.gateway.interfaces

import androidx.annotation.Keep

import `in`.torvenor.sdk.gateway.event.model.GatewayEvent
import `in`.torvenor.sdk.gateway.model.TorvenorSdkResponse

@Keep
interface TorvenorSuccessFailureInterface {
    fun onSuccess(sdkResponse: TorvenorSdkResponse)
    fun onFailure(sdkResponse: TorvenorSdkResponse)
    fun onUpdateEvent(event: GatewayEvent)
}
