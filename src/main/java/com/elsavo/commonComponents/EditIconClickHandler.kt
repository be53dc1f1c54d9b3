/*
 * Wraps onEditIconClicked as a handler that takes a Boolean and forwards each click to it.
 */
package com.elsavo.commonComponents

internal class EditIconClickHandler(
    private val onEditIconClicked: (Boolean) -> Unit
) : Function1<Boolean, Unit> {
    override fun invoke(selected: Boolean) {
        onEditIconClicked(true)
    }
}
