/*
 * Reports no content type for any item by always returning null.
 */
package com.elsavo.onboarding.equity.segmentActivation

internal object EquityCheckBoxNoContentType : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return null
    }
}
