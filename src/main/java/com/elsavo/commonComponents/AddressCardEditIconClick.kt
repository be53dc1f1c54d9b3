/*
 * Reports an edit-icon click by calling onEditIconClicked with true.
 */
package com.elsavo.commonComponents

internal class AddressCardEditIconClick(
    private val onEditIconClicked: (Boolean) -> Unit
) : () -> Unit {
    override fun invoke() = this.invoke2()

    fun invoke2() = this.onEditIconClicked(true)
}
