package com.elsavo.mutualfund.scenes.schemesearch.model

import androidx.compose.runtime.internal.StabilityInferred
import com.elsavo.mutualfund.services.model.NameValuePair
import com.elsavo.mutualfund.services.model.enumeration.MFOrderType

//Used to keep the track of order by and order type
@StabilityInferred(parameters = 0)
data class MFSort(
    var sortOrderType: MFOrderType,
    var sortOrderBy: NameValuePair
)
