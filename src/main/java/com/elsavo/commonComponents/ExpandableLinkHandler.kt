/*
 * Sends a clicked link to the browser, dialer or intent callback by its href prefix, reading the
 * href from a shared mutable reference at click time.
 */
package com.elsavo.commonComponents

import kotlin.jvm.internal.Ref

/** Routes link clicks to browser, dialer, or intent. */
internal class ExpandableLinkHandler(
    private val hrefValue: Ref.ObjectRef<String>,
    private val onBrowserClicked: (String) -> Unit,
    private val onDialerClicked: (String) -> Unit,
    private val onIntentClicked: (String) -> Unit
) : (Int) -> Unit {
    override fun invoke(i: Int) {
        val href = hrefValue.element
        when {
            href.startsWith("http") || href.startsWith("https") -> onBrowserClicked(href)
            href.startsWith("tel") -> onDialerClicked(href)
            else -> onIntentClicked(href)
        }
    }
}
