/*
 * A reusable no-argument lambda that always answers false.
 */
package com.elsavo.mutualfund.scenes

internal object DefaultFalseProvider : () -> Boolean {
    override fun invoke() = false
}
