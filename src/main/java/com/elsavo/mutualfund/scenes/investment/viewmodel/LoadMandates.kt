/*
 * Requests mandates one SIP date at a time, in order, for the current holding profile; returns
 * null when there is no cart or it has no SIP dates, and Unit otherwise.
 */
package com.elsavo.mutualfund.scenes.investment.viewmodel

import com.elsavo.mutualfund.services.network.request.MFMandateRequest

internal suspend fun loadMandates(model: MFInvestmentBasketViewModel): Unit? {
    val cartObject = model.getMfCartObject()
    val sipDates = cartObject?.sipDates ?: return null
    sipDates.forEach { sipDate ->
        val request = MFMandateRequest(
            holdingProfileId = model.getHoldingProfileId(),
            ecsDate = sipDate.toString()
        )
        model.repository.fetchMandates(request)
    }
    return Unit
}
