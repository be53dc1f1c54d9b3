package com.elsavo.onboarding.equity.success

// Default content type for lazy list items: none.
object EQDocumentsVerifyDefaultItemType : Function1<Any?, Void?> {
    /**
     * Returns null for every item, so no item gets a distinct content type.
     */
    override fun invoke(it: Any?): Void? = null
}
