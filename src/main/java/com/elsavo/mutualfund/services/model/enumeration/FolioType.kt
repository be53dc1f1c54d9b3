/*
 * Maps two folio labels to singleton subclasses, and companion invoke lets callers write
 * FolioType(text) to turn a label back into All or New.
 */
package com.elsavo.mutualfund.services.model.enumeration

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class FolioType(val value: String): Parcelable {

    companion object {
        const val ALL_FOLIO = "All Folio"
        const val NEW_FOLIO = "New Folio"

        @Throws(Exception::class)
        operator fun invoke(value: String): FolioType {
            // Matching is exact and case-sensitive, so "all folio" or any other text throws
            // instead of falling back to a default.
            return when (value) {
                ALL_FOLIO -> {
                    All
                }
                NEW_FOLIO -> {
                    New
                }
                else -> {
                    throw Exception("Invalid Folio Type")
                }
            }
        }
    }

    @Parcelize
    object All: FolioType(value = ALL_FOLIO), Parcelable

    @Parcelize
    object New: FolioType(value = NEW_FOLIO), Parcelable
}
