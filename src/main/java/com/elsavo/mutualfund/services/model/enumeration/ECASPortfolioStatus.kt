/*
 * Models four fetch states as singleton subclasses, each holding its wire string. The companion
 * invoke maps a string back to its singleton, and ECASPortfolioStatusKotlinXSerializer uses both
 * directions.
 */
package com.elsavo.mutualfund.services.model.enumeration

import kotlinx.serialization.Serializable

@Serializable(with = ECASPortfolioStatusKotlinXSerializer::class)
sealed class ECASPortfolioStatus(val value: String) {

    companion object {
        private const val YET_TO_FETCH = "yet_to_fetch"
        private const val FETCH_IN_PROGRESS = "fetch_in_progress"
        private const val FETCH_COMPLETED = "fetch_completed"
        private const val FETCH_ERROR = "fetch_error"

        /**
         * The lookup is strict: unlike the blog-post types, an unknown string such as "done"
         * throws IllegalArgumentException instead of falling back to a default.
         */
        operator fun invoke(value: String): ECASPortfolioStatus {
            return when(value) {
                YET_TO_FETCH -> YetToFetch
                FETCH_IN_PROGRESS -> FetchInProgress
                FETCH_COMPLETED -> FetchCompleted
                FETCH_ERROR -> FetchError
                else -> throw IllegalArgumentException("ECASPortfolioStatus is not valid")
            }
        }
    }

    object YetToFetch: ECASPortfolioStatus(YET_TO_FETCH)
    object FetchInProgress: ECASPortfolioStatus(FETCH_IN_PROGRESS)
    object FetchCompleted: ECASPortfolioStatus(FETCH_COMPLETED)
    object FetchError: ECASPortfolioStatus(FETCH_ERROR)
}
