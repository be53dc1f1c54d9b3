/*
 * Formats a pair as its second element and ignores the first, which may be null.
 */
package com.zoho.livechat.android.modules.conversations.data.repositories

internal object NullStringsFormatter : (Pair<Any?, String>) -> CharSequence {

    override fun invoke(value: Pair<Any?, String>): CharSequence {
        return value.second
    }
}
