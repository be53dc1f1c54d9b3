package com.elsavo.mutualfund.services.datastore

import com.elsavo.mutualfund.services.model.NameValuePair
import com.elsavo.mutualfund.services.model.enumeration.MFOrderType

/**
 * Default listing sorts by rating; with DEFAULT_ORDER_TYPE that means highest rating first.
 */
val DEFAULT_SORT_ORDER_BY = NameValuePair(
    value = "rating",
    name = "Rating"
)

val DEFAULT_SORT_ORDER_BY_RECOMMENDED = NameValuePair(
    value = "fiRank",
    name = "ElsaVo Ranking"
)
val DEFAULT_ORDER_TYPE: MFOrderType = MFOrderType.Descending
