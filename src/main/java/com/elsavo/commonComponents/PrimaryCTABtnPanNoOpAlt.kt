/*
 * File-private singleton callback that returns immediately and changes no state.
 */
package com.elsavo.commonComponents

private object PrimaryCTABtnPanNoOpAlt : () -> Unit {
    override fun invoke() {}
}
