/*
 * A text-change callback that ignores every new value it receives.
 */
package com.elsavo.equity.scenes.ipo.component

private object ReadOnlyValueChange : (String) -> Unit {
    override fun invoke(text: String) = Unit
}
