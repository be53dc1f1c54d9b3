/*
 * Function object that runs updateReKYCNow each time it is invoked.
 */
package com.elsavo.mutualfund.commonComposeUI

internal class UpdateReKycClick(private val updateReKYCNow: () -> Unit ) : (() -> Unit) {
  override fun invoke() {
      updateReKYCNow.invoke()
  }
}
