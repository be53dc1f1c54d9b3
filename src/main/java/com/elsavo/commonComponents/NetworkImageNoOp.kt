package com.elsavo.commonComponents

/** Empty default callback for NetworkImage. */
internal object NetworkImageNoOp : () -> Unit {
    /**
     * Does nothing. One shared instance serves every default use.
     */
    override fun invoke() {}
}
