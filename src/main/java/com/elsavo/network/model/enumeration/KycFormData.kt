/*
 * Gathers KYC answers: the date of birth and parent names as raw strings, and each remaining
 * choice as an FICommonLookupValue.
 */
package com.elsavo.network.model.enumeration

import com.elsavo.network.model.request.FICommonLookupValue

data class KycFormData(
    val dob: String,
    val fathersname: String,
    val mothersname: String,
    val gender: FICommonLookupValue,
    val maritalstatus: FICommonLookupValue,
    val country: FICommonLookupValue,
    val occupation: FICommonLookupValue,
    val annualincome: FICommonLookupValue,
    val nationality: FICommonLookupValue,
)
