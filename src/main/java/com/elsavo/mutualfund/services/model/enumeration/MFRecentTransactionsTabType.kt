/*
 * Two singleton tab types, completed and pending, each carrying its label string. @Parcelize on
 * each object lets it pass through a Parcel and come back as the same object instance.
 */
package com.elsavo.mutualfund.services.model.enumeration

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class MFRecentTransactionsTabType (val value : String) : Parcelable {
    @Parcelize
    object RecentTransactionsCompleted: MFRecentTransactionsTabType(RECENT_TRANSACTION_COMPLETED)
    @Parcelize
    object RecentTransactionsPending: MFRecentTransactionsTabType(RECENT_TRANSACTION_PENDING)

    companion object {
        const val RECENT_TRANSACTION_COMPLETED = "Completed"
        const val RECENT_TRANSACTION_PENDING = "Pending"
    }
}
