/*
 * Holds a scheme search form's option lists, each made of name-value pairs.
 */
package com.elsavo.mutualfund.services.model

import kotlinx.serialization.Serializable

/**
 * Decoding leaves ratings and risk null when absent; every other list must be present.
 */
@Serializable
data class MFSchemeSearchForm(
    val amcs: ArrayList<NameValuePair>,
    val categories: ArrayList<NameValuePair>,
    val subCategories: ArrayList<NameValuePair>,
    val ratings: ArrayList<NameValuePair>? = null,
    val risk: ArrayList<NameValuePair>? = null,
    val searchCodes: ArrayList<NameValuePair>,
    val orderBy: ArrayList<NameValuePair>,
)
