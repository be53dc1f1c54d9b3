/*
 * Wraps an edit-flow callback, and invoking it calls that callback with the same block.
 */
package com.elsavo.onboarding.mf.reviewscreen

import com.elsavo.network.model.enumeration.OBBlockName

class EditFlowForwarder5(
    private val selectedEditFlow: (OBBlockName) -> Unit
) : (OBBlockName) -> Unit {
    override fun invoke(block: OBBlockName) {
        selectedEditFlow(block)
    }
}
