/*
 * Groups one FICommonLookupValue for each of gender, marital status, country, occupation, annual
 * income and nationality into a single immutable value.
 */
package com.elsavo.network.model.enumeration

import com.elsavo.network.model.request.FICommonLookupValue

data class KycOptionData(val gender: FICommonLookupValue, val maritalstatus: FICommonLookupValue,
                         val country: FICommonLookupValue, val occupation: FICommonLookupValue,
                         val annualincome: FICommonLookupValue, val nationality: FICommonLookupValue)
