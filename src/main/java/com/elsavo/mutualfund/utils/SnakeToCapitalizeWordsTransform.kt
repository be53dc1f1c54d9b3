/*
 * A regex replace transform that turns each matched snake_case text into space-separated words, so
 * "first_name" becomes "first name".
 */
package com.elsavo.mutualfund.utils

object SnakeToCapitalizeWordsTransform : (MatchResult) -> CharSequence {
    override fun invoke(match: MatchResult): CharSequence {
        return match.value.replace("_", " ")
    }
}
