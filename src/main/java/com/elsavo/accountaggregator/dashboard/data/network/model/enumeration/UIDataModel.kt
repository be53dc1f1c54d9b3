/*
 * Holds one holding's display fields and turns them into an InvestmentDetail for the dashboard UI.
 * The investmentType field decides which rows are built: mutual funds show units and NAV, equities
 * show quantity and price, and any other type, including null, gets no rows. getFormattedFetchedOn
 * separately reformats the fetch timestamp for display.
 */
package com.elsavo.accountaggregator.dashboard.data.network.model.enumeration

import com.elsavo.accountaggregator.dashboard.data.network.model.response.FolioDetails
import com.elsavo.accountaggregator.dashboard.domain.usecase.InvestmentType
import com.elsavo.accountaggregator.dashboard.ui.component.InvestmentDetail
import com.elsavo.accountaggregator.dashboard.ui.component.InvestmentItem
import com.elsavo.mutualfund.utils.MFUtils

/**
 * showImage and useAnnotatedString default to true only when investmentType is MUTUAL_FUND,
 * evaluated once at construction; passing them explicitly overrides that.
 */
data class UIDataModel(
  val schemeName: String? = null,
  val amcCode: String? = null,
  val units: String? = null,
  val stockUnits: Int? = 0,
  val nav: String? = null,
  val quantity: Int? = 0,
  val currentPrice: String? = null,
  val currentValueFormatted: String? = null,
  val folioList:List<FolioDetails> = emptyList(),
  val investmentType: InvestmentType? = null,
  val remarks: String? = null,
  val fetchedOn: String? = null ,
  val lastUpdatedMessage: String? = null,
  val showImage: Boolean = (investmentType == InvestmentType.MUTUAL_FUND),
  val useAnnotatedString: Boolean = (investmentType == InvestmentType.MUTUAL_FUND)

) {

  /**
   * Converts fetchedOn from the ISO-style pattern with literal T and Z to a "dd MMM yyyy" label; a
   * null fetchedOn gives an empty string.
   */
  fun getFormattedFetchedOn(): String {
    return fetchedOn?.let {
      MFUtils.parseDateTime(
        "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
        "dd MMM yyyy",
        it
      )
    }.orEmpty()
  }


  /**
   * Rebuilt on every access; the AMC code is forwarded only for mutual funds, so other types
   * always pass null.
   */
  val investmentDetails: InvestmentDetail
    get() = InvestmentDetail(
      schemeName ?: "",
      if(investmentType == InvestmentType.MUTUAL_FUND) amcCode else null,
      investmentType,
      when (investmentType) {
        InvestmentType.MUTUAL_FUND -> getMFInvestmentDetails()
        InvestmentType.EQUITY -> getEquityInvestmentDetails()
        else -> listOf()
      },
      showImage,
      useAnnotatedString
    )

  /**
   * The quantity row reads stockUnits, not the quantity field; price and value are prefixed with
   * the rupee sign.
   */
  private fun getEquityInvestmentDetails() : List<List<InvestmentItem>> {
    return listOf(
      listOf(
        InvestmentItem(
          "Quantity",
          stockUnits.toString()
        ),
        InvestmentItem(
          "Current Price",
          "₹$currentPrice"
        )
      ),
      listOf(
        InvestmentItem(
          "Current Value",
          "₹$currentValueFormatted"
        )
      )
    )
  }

  /**
   * Units and NAV are shown as-is without a currency sign; only the current value gets the rupee
   * prefix.
   */
  private fun getMFInvestmentDetails() : List<List<InvestmentItem>> {
    return listOf(
      listOf(
        InvestmentItem(
          "Units",
          units.toString()
        ),
        InvestmentItem(
          "Nav",
          nav.toString()
        )
      ),
      listOf(
        InvestmentItem(
          "Current Value",
          "₹$currentValueFormatted"
        )
      )
    )
  }
}
