/*
 * Function object that forwards each invocation to the wrapped callback.
 */
package com.elsavo.dashboard.nominee.view

class OptOutBottomSheetNegativeAction(private val onNegativeClick: () -> Unit) :
    () -> Unit {
    override fun invoke() {
        onNegativeClick()
    }
}
