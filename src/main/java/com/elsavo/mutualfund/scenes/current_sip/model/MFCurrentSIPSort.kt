/*
 * Pairs an order type with a name-value sort choice; both fields are required and mutable.
 */
package com.elsavo.mutualfund.scenes.current_sip.model

import com.elsavo.mutualfund.services.model.NameValuePair
import com.elsavo.mutualfund.services.model.enumeration.MFOrderType

data class MFCurrentSIPSort(
    var sipSortOrderType: MFOrderType,
    var sipSortOrder: NameValuePair
)
