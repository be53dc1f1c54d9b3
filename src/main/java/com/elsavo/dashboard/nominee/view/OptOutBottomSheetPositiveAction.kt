/*
 * Function object that runs the wrapped callback on every invocation.
 */
package com.elsavo.dashboard.nominee.view

class OptOutBottomSheetPositiveAction(private val onPostiveClick: () -> Unit) : () -> Unit {
    override fun invoke() {
        onPostiveClick()
    }
}
