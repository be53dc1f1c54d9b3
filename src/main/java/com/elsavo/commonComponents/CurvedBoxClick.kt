/*
 * A click callback that takes no arguments and always reports true to onClicked.
 */
package com.elsavo.commonComponents

import kotlin.jvm.functions.Function0

internal class CurvedBoxClick(
    private val onClicked: (Boolean) -> Unit,

    ) : Function0<Unit> {

    override fun invoke() {
        onClicked(true)
    }
}
