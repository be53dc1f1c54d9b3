/*
 * Singleton zero-argument callback whose invocation does nothing at all.
 */
package com.elsavo.commonComponents

private object PrimaryCTABtnNoOp : () -> Unit {
    override fun invoke() {}
}
