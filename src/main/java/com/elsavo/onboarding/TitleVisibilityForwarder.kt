/*
 * Boolean callback that passes each value unchanged to the wrapped lambda.
 */
package com.elsavo.onboarding

internal class TitleVisibilityForwarder(
    private val isTitleVisible: (Boolean) -> Unit
) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        isTitleVisible(value)
    }
}
