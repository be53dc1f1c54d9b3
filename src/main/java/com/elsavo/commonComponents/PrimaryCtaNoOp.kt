package com.elsavo.commonComponents

/** Empty default click callback for PrimaryCTABtn. */
internal object PrimaryCtaNoOp : () -> Unit {
    /**
     * Invoking it has no effect. One shared instance serves every default use.
     */
    override fun invoke() {}
}
