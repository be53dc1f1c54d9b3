/*
 * Shared stateless callback object; invoking it returns immediately without side effects.
 */
package com.elsavo.commonComponents

internal object PrimaryCTABtnPanNoOp : () -> Unit {
    override fun invoke() {}
}
