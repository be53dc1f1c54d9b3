/*
 * Finds the MFBank whose accountNo equals selectedValue and passes it to onSelect; `first` throws
 * NoSuchElementException when no bank matches.
 */
package com.elsavo.mutualfund.compose.mandate.component

import androidx.compose.runtime.MutableState
import com.elsavo.mutualfund.services.model.MFBank

class MFMandateBankDetailsSelectAction(
      private val onSelect: (MFBank) -> Unit,
    private val availableBankDetails: List<MFBank>,
    private val selectedValue: MutableState<String>,
) : () -> Unit {
  override fun invoke() {
    onSelect(
      availableBankDetails.first { bankDetail -> bankDetail.accountNo == selectedValue.value },
    )
  }
}
