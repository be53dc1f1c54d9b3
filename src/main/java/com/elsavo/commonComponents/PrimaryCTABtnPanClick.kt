/*
 * Forwards each invocation directly to onclick, with no enabled-state check.
 */
package com.elsavo.commonComponents

internal class PrimaryCTABtnPanClick(private val onclick: () -> Unit) : () -> Unit {
    override fun invoke() = this.onclick()
}
