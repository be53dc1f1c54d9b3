/*
 * Maps a sort-direction string to one of two singleton objects, and value turns them back into
 * that string.
 */
package com.elsavo.equity.service.model.enumeration

sealed class EQSortOrder(val value: String) {

    object Ascending : EQSortOrder(ASCENDING)
    object Descending : EQSortOrder(DESCENDING)

    companion object {
        /**
         * Only the exact string "asc" gives Ascending, and any other input, including "ASC", gives
         * Descending.
         */
        operator fun invoke(value: String): EQSortOrder {
            return when (value) {
                ASCENDING -> Ascending
                else -> Descending
            }
        }

        const val ASCENDING = "asc"
        const val DESCENDING = "desc"
    }
}
