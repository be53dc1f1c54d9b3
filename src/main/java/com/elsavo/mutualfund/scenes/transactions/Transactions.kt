/*
 * Holds four mutable Int counts with value-based equality and a hash built from all four. Because
 * the fields are var, changing one after the object is placed in a hashed collection changes its
 * hashCode.
 */
package com.elsavo.mutualfund.scenes.transactions

class Transactions(
  var recentTransactions: Int,
  var pendingAuthorisations: Int,
  var pendingPayments: Int,
  var alertSip: Int,
) {
  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other == null || this::class != other::class) return false
    other as Transactions
    if (recentTransactions != other.recentTransactions) return false
    if (pendingAuthorisations != other.pendingAuthorisations) return false
    if (pendingPayments != other.pendingPayments) return false
    if (alertSip != other.alertSip) return false
    return true
  }

  public override fun hashCode(): Int {
    // The hash folds in the counts in declaration order with multiplier 31, for example counts 1,
    // 2, 3, 4 give ((1*31+2)*31+3)*31+4 = 31810.
    var result = recentTransactions.hashCode()
    result = 31 * result + pendingAuthorisations.hashCode()
    result = 31 * result + pendingPayments.hashCode()
    result = 31 * result + alertSip.hashCode()
    return result
  }

  public override fun toString(): String =
      "Transactions(recentTransactions=${recentTransactions}, pendingAuthorisations=${pendingAuthorisations}, pendingPayments=${pendingPayments}, alertSip=${alertSip})"
}
