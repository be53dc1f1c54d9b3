/*
 * Binds one mandate type to a type-taking handler, so each call passes that type to onClick.
 */
package com.elsavo.mutualfund.compose.mandate.view

import com.elsavo.mutualfund.services.model.enumeration.MFMandateType

internal class MandateSetUpCardTypeClick(
    private val onClick: (MFMandateType) -> Unit,
    private val mandateType: MFMandateType
) : () -> Unit {
    override fun invoke() {
        onClick(mandateType)
    }
}
