/*
 * Declares a singleton function value whose invocation does nothing at all.
 */
package com.elsavo.onboarding.mf.documentsupload

private object DocumentsUploadCardsNoOp1_3_1_2 : () -> Unit {
    override fun invoke() {}
}
