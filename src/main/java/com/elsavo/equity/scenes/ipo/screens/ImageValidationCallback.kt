/*
 * Stores whether one IPO stock's image passed validation in a shared state map keyed by the
 * stock's id; a repeated call overwrites the earlier result.
 */
package com.elsavo.equity.scenes.ipo.screens

import androidx.compose.runtime.snapshots.SnapshotStateMap
import com.elsavo.equity.service.model.IPOStocks

class ImageValidationCallback(
    private val imageValidationState: SnapshotStateMap<String?, Boolean>,
    private val data: IPOStocks
) : (Boolean) -> Unit {
    override fun invoke(isValid: Boolean) {
        imageValidationState[data.id] = isValid
    }
}
