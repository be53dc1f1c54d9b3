/*
 * Wraps goBackAction as a no-argument function object that just calls it.
 */
package com.elsavo.mutualfund.compose.mandate.component

class MandateBackConfirmAction(private val goBackAction: () -> Unit): () -> Unit {
  override fun invoke() {
    goBackAction()
  }
}
