package com.elsavo.onboarding.equity.success

/**
 * Content type function for list items that always returns null.
 */
object NullItemKey : (Any?) -> Nothing? {
    /**
     * Every item gets the same null content type.
     */
    override fun invoke(it: Any?): Nothing? = null
}
