package com.elsavo.commonComponents

/**
 * Empty action; calling it does nothing and returns Unit.
 */
private object PrimaryCTABtnPanNoOp : () -> Unit {
    override fun invoke() {}
}
