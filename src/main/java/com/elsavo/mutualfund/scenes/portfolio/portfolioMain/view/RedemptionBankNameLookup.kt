/*
 * Callback that writes a bank name into a shared reference only when both strings are non-empty,
 * otherwise leaving the previous value.
 */
package com.elsavo.mutualfund.scenes.portfolio.portfolioMain.view

import com.elsavo.mutualfund.utils.MFUtils

import kotlin.jvm.internal.Ref

class RedemptionBankNameLookup(private val bankName: Ref.ObjectRef<String>) : Function2<String, String, Unit> {
   override fun invoke(accountNo: String, redemptionBank: String) {
      if (redemptionBank.isNotEmpty() && accountNo.isNotEmpty()) {
         // getBankName receives redemptionBank first and accountNo second.
         bankName.element = MFUtils.getBankName(redemptionBank,accountNo)
      }
   }
}
