/*
 * Restricts the action on an "others" entry to two singleton cases, Edit and Delete, each holding
 * its wire string. It is Parcelable for Android bundles and serialized as a bare string by
 * AccountAggOthersTypeKotlinXSerializer.
 */
package com.elsavo.accountaggregator.dashboard.data.network.model.enumeration

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable(with = AccountAggOthersTypeKotlinXSerializer::class)
sealed class AccountAggOthersType(val value: String):Parcelable {

    companion object {
        private const val EDIT = "edit"
        private const val DELETE = "delete"
        /**
         * Matching is exact and case-sensitive against the lowercase constants: "edit" gives Edit,
         * while "Edit" or any other text throws IllegalArgumentException.
         */
        operator fun invoke(value: String): AccountAggOthersType{
            return when{
                value==EDIT -> Edit
                value == DELETE -> Delete
                else -> throw IllegalArgumentException("AccountAggOthersType is not valid")
            }
        }
    }

    @Parcelize
    data object Edit : AccountAggOthersType(EDIT)

    @Parcelize
    data object Delete : AccountAggOthersType(DELETE)
}
