/*
 * Extends CommonResponse with a list of MFNotificationChannel that Gson fills from the "data"
 * field.
 */
package com.elsavo.mutualfund.services.network.response

import com.elsavo.equity.service.model.CommonResponse
import com.elsavo.mutualfund.services.model.MFNotificationChannel
import com.google.gson.annotations.SerializedName

class MFNotificationChannelsResponse : CommonResponse() {

    /**
     * Starts empty when "data" is absent, not null.
     */
    @SerializedName("data")
    var data: List<MFNotificationChannel> = emptyList()

}
