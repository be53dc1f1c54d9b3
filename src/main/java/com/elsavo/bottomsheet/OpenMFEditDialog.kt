/*
 * Opens the MF edit dialog by setting the shared visibility flag to true.
 */
package com.elsavo.bottomsheet

import androidx.compose.runtime.MutableState

class OpenMFEditDialog(
    private val showEditDialog: MutableState<Boolean>
) : () -> Unit {

    override fun invoke() {
        showEditDialog.value = true
    }
}
