/*
 * Click handler for one recommended UPI app, passing that app to the selection callback.
 */
package com.elsavo.mutualfund.compose.mandate.component

import com.elsavo.mutualfund.services.model.RecommendedUPIApp

class UpiAppItemClick(
    private val isEditAllowed: Boolean,
    private val onItemSelected: (RecommendedUPIApp) -> Unit,
    private val recommendedUPIApp: RecommendedUPIApp
) : () -> Unit {

    override fun invoke() {
        // Selection goes through only when isEditAllowed is false.
        if (!isEditAllowed) {
            onItemSelected.invoke(recommendedUPIApp)
        }
    }
}
