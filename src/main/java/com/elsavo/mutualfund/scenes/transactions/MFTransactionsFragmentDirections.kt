/*
 * Builds the navigation directions for the four actions that leave the transactions screen, each
 * as a NavDirections pairing an action id with an argument Bundle. The alert SIP and pending
 * payment actions take no arguments, so they use ActionOnlyNavDirections. The other two get their
 * own classes whose arguments getter builds a new Bundle on each read, under fixed keys. Their
 * equals and hashCode compare argument values, so two directions built with the same arguments
 * count as equal.
 */
package com.elsavo.mutualfund.scenes.transactions

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.fiadvisor.R
import com.elsavo.mutualfund.services.model.enumeration.MFHomeEntry
import java.io.Serializable

class MFTransactionsFragmentDirections {
  public companion object {
    /**
     * The defaults of 0 and true repeat the constructor defaults, so callers can leave out either
     * argument.
     */
    public fun transactionsToRecentTransaction(tabposition: Int = 0, showAppBar: Boolean = true):
        NavDirections = TransactionsToRecentTransaction(tabposition, showAppBar)

    public fun transactionsToAlertSip(): NavDirections =
        ActionOnlyNavDirections(R.id.transactions_to_alertSip)

    public fun transactionsToPendingAuthorisation(category: String, categoryValue: MFHomeEntry):
        NavDirections = TransactionsToPendingAuthorisation(category, categoryValue)

    public fun transactionsToPendingPayment(): NavDirections =
        ActionOnlyNavDirections(R.id.transactions_to_pendingPayment)
  }

  class TransactionsToRecentTransaction(
    val tabposition: Int = 0,
    val showAppBar: Boolean = true,
  ) : NavDirections {
    public override val actionId: Int = R.id.transactions_to_recentTransaction

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // The keys "tabposition" and "showAppBar" must match the argument names the destination
        // reads, or that side will not find these values.
        result.putInt("tabposition", this.tabposition)
        result.putBoolean("showAppBar", this.showAppBar)
        return result
      }

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other == null || this::class != other::class) return false
      other as TransactionsToRecentTransaction
      if (tabposition != other.tabposition) return false
      if (showAppBar != other.showAppBar) return false
      return true
    }

    public override fun hashCode(): Int {
      // This folds in the fields in declaration order, for example tabposition 2 with showAppBar
      // true gives 31*2 + 1231 = 1293, since true hashes to 1231 on the JVM.
      var result = tabposition
      result = 31 * result + showAppBar.hashCode()
      return result
    }

    public override fun toString(): String =
        "TransactionsToRecentTransaction(tabposition=${this.tabposition}, showAppBar=${showAppBar})"
  }

  class TransactionsToPendingAuthorisation(
    val category: String,
    val categoryValue: MFHomeEntry,
  ) : NavDirections {
    public override val actionId: Int = R.id.transactions_to_pendingAuthorisation

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("category", this.category)
        // The type check runs each time arguments is read: Parcelable is tried first, then
        // Serializable, which any Kotlin enum class implements; a type with neither makes the
        // getter throw UnsupportedOperationException.
        if (Parcelable::class.java.isAssignableFrom(MFHomeEntry::class.java)) {
          result.putParcelable("categoryValue", this.categoryValue as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(MFHomeEntry::class.java)) {
          result.putSerializable("categoryValue", this.categoryValue as Serializable)
        } else {
          throw UnsupportedOperationException(MFHomeEntry::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other == null || this::class != other::class) return false
      other as TransactionsToPendingAuthorisation
      if (category != other.category) return false
      if (categoryValue != other.categoryValue) return false
      return true
    }

    public override fun hashCode(): Int {
      var result = category.hashCode()
      result = 31 * result + categoryValue.hashCode()
      return result
    }

    public override fun toString(): String =
        "TransactionsToPendingAuthorisation(category=${this.category}, categoryValue=${this.categoryValue})"
  }
}
