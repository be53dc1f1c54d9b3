/*
 * Pairs a display name with an MFSchemeType value.
 */
package com.elsavo.mutualfund.services.model

import com.elsavo.mutualfund.services.model.enumeration.MFSchemeType

data class MFSchemeTypeFilter(val name: String, val value: MFSchemeType)
