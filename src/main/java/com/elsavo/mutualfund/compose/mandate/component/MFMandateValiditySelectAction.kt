/*
 * Looks up the MFLookUpValues whose value equals selectedValue and hands it to onSelect; `first`
 * throws NoSuchElementException if nothing matches.
 */
package com.elsavo.mutualfund.compose.mandate.component

import androidx.compose.runtime.MutableState
import com.elsavo.mutualfund.services.model.MFLookUpValues

class MFMandateValiditySelectAction(
    private val onSelect: (MFLookUpValues) -> Unit,
    private val availableValidity: List<MFLookUpValues>,
    private val selectedValue: MutableState<String>,
) : () -> Unit {
  override fun invoke() {
    onSelect(availableValidity.first { it.value == selectedValue.value })
  }
}
