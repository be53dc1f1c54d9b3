/*
 * A two-value sort direction kept as singletons holding their wire strings, with a lenient lookup
 * used by both the Gson and kotlinx adapters.
 */
package com.elsavo.mutualfund.services.model.enumeration

import kotlinx.serialization.Serializable

@Serializable(with = FIBlogPostOrderKotlinXSerializer::class)
sealed class FIBlogPostOrder (val value: String) {

    companion object {
        const val ASC = "asc"
        const val DESC = "desc"

        /**
         * Only the exact string "asc" gives Asc; anything else, including "ASC", yields Desc.
         */
        operator fun invoke(value: String): FIBlogPostOrder = when (value) {
            ASC    -> Asc
            else -> Desc
        }
    }

    object Asc: FIBlogPostOrder(ASC)
    object Desc: FIBlogPostOrder(DESC)
}
