package com.elsavo.mutualfund.scenes.schemesearch.model

import androidx.compose.runtime.internal.StabilityInferred
import com.elsavo.mutualfund.services.model.MFScheme

//Dertermines the selection of the fund
@StabilityInferred(parameters = 0)
data class MFSelectFund(
    var mfSelectedScheme: MFScheme? = null
)
