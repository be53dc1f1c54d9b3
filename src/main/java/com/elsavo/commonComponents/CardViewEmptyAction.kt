/*
 * A shared no-op click action that does nothing when invoked.
 */
package com.elsavo.commonComponents

internal object CardViewEmptyAction : Function0<Unit> {
    override fun invoke() = Unit
}
