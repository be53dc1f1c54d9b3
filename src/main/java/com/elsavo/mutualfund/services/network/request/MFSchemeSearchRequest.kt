/*
 * Holds the parameters of a scheme search as one kotlinx-serializable value: an optional free-text
 * query, paging, a sort field and direction, and the filter lists and flags that narrow the
 * results.
 */
package com.elsavo.mutualfund.services.network.request

import com.elsavo.mutualfund.services.datastore.MFDatastore
import com.elsavo.mutualfund.services.model.MFProductFilter
import com.elsavo.mutualfund.services.model.NameValuePair
import com.elsavo.mutualfund.services.model.enumeration.MFOrderType
import com.elsavo.mutualfund.services.model.enumeration.MFOrderTypeKotlinXSerializer
import com.elsavo.mutualfund.services.model.enumeration.MFSchemeType
import com.elsavo.mutualfund.services.model.enumeration.MFSchemeTypeTypeKotlinXSerializer
import kotlinx.serialization.Serializable

/**
 * Paging starts at page 1, with the size taken from MFDatastore.defaultPageSize. The filter lists
 * default to empty lists but also accept null, while the flags default to null. The order type and
 * each scheme type element are encoded through the named custom serializers.
 */
@Serializable
data class MFSchemeSearchRequest(
    val query: String? = null,
    val page: Int = 1,
    val size: Int = MFDatastore.defaultPageSize,
    val orderBy: String? = null,
    @Serializable(MFOrderTypeKotlinXSerializer::class)
    val orderType: MFOrderType? = null,
    val amcs: List<NameValuePair>? = emptyList(),
    val categories: List<NameValuePair>? = emptyList(),
    val subCategories: List<NameValuePair>? = emptyList(),
    val risk: List<NameValuePair>? = emptyList(),
    val ratings: List<NameValuePair>? = emptyList(),
    val sip: Boolean? = null,
    val oti: Boolean? = null,
    val nri: Boolean? = null,
    val rated: Boolean? = null,
    val nfo: Boolean? = null,
    val oe: Boolean? = null,
    val schemeType: List<@Serializable(MFSchemeTypeTypeKotlinXSerializer::class) MFSchemeType>? = emptyList(),
    val searchCode: List<MFProductFilter>? = emptyList()
)
