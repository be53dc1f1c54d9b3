/*
 * Builds the navigation action from the recent transactions screen to the explore destination. The
 * companion factory creates the action, defaulting showAppBar to false. Its arguments getter packs
 * category, categoryValue and showAppBar into a new Bundle on every read. The private constructor
 * leaves the companion factory as the way to get an action.
 */
package com.elsavo.mutualfund.scenes.recent_transactions.view

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavDirections

import com.fiadvisor.R
import com.elsavo.mutualfund.services.model.enumeration.MFHomeEntry

import java.io.Serializable

class MFRecentTransactionFragmentDirections private constructor() {
    data class ActionMFRecentTransactionFragmentToIncludeInExplore(
        val category: String,
        val categoryValue: MFHomeEntry,
        val showAppBar: Boolean
    ) : NavDirections {
        override val actionId: Int = R.id.action_MFRecentTransactionFragment_to_include_in_explore

        /**
         * The casts are written against MFHomeEntry's static type, so the suppression silences
         * that compiler warning. Only the branch that matches the runtime check is run.
         */
        @Suppress("CAST_NEVER_SUCCEEDS")
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("category", this.category)
                // The storage call is picked by reflection on MFHomeEntry's class: Parcelable is
                // checked before Serializable. If it is neither, reading arguments throws
                // UnsupportedOperationException instead of returning a Bundle.
                if (Parcelable::class.java.isAssignableFrom(MFHomeEntry::class.java)) {
                    result.putParcelable("categoryValue", this.categoryValue as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(MFHomeEntry::class.java)) {
                    result.putSerializable("categoryValue", this.categoryValue as Serializable)
                } else {
                    throw UnsupportedOperationException(MFHomeEntry::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                result.putBoolean("showAppBar", this.showAppBar)
                return result
            }
    }

    companion object {
        /**
         * Returned as NavDirections, so callers see only actionId and arguments.
         */
        fun actionMFRecentTransactionFragmentToIncludeInExplore(
            category: String,
            categoryValue: MFHomeEntry,
            showAppBar: Boolean = false
        ): NavDirections = ActionMFRecentTransactionFragmentToIncludeInExplore(category,
                categoryValue, showAppBar)
    }
}
