/*
 * Singleton holding a mutable, nullable selected investor id and three-string investor record.
 */
package com.elsavo.bankdetails.data.repository.local

object BankDataStore {
    var selectedInvestorId: String? = null
    var selectedInvestor: Triple<String, String, String>? = null
}
