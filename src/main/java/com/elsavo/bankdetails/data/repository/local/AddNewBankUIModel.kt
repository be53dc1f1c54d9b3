/*
 * Holds state for adding a bank: three UPI app lists, the chosen flow and app, and loading flags.
 */
package com.elsavo.bankdetails.data.repository.local

import com.elsavo.mutualfund.services.model.FIUPIFlow
import com.elsavo.mutualfund.services.model.RecommendedUPIApp

/**
 * Equality and copy cover every constructor field, including private ones; mandate amount starts
 * at 1.
 */
data class AddNewBankUIModel(
  var recommendedUPIAppsList: List<RecommendedUPIApp> = emptyList(),
  var installedUPIAppsList: List<RecommendedUPIApp> = emptyList(),
  var eligibleUPIApps: List<RecommendedUPIApp> = emptyList(),
  val isLoading: Boolean = false,
  private var selectedUPIMode: FIUPIFlow? = null,
  var selectedUPIApp: RecommendedUPIApp? = null,
  private var mandateAmount: Int = 1,
  private var consumerCode: String = "",
  val isLoaderUI: Boolean = false,
)
