/*
 * Bundles a scheme, a navigation flag string and an optional invested scheme.
 */
package com.elsavo.mutualfund.services.model

data class MFSchemeSelectionModel(
    val mfScheme: MFScheme,
    val _flagForScreenNavigation: String,
    val mfInvestedScheme: MFInvestedScheme? = null
)
