/*
 * Row types for a capital-gains list, where data rows wrap a TaxDashboard, the header holds one
 * text string and the footer holds a list of strings.
 */
package com.elsavo.mutualfund.scenes.portfolio.captial_gains.model

import com.elsavo.mutualfund.services.network.response.TaxDashboard

sealed class MFCapitalGainListWrapper {
    data class MyDataItem(val data: TaxDashboard) : MFCapitalGainListWrapper()
    /**
     * A header built without an argument gets this fixed default text.
     */
    data class HeaderItem(val data: String = "Here is your consolidated capital gains statement for all your MF investments, whether made via ExampleInvest or other platforms, for FY 2024-25. To download capital gains statements for different time periods, click here") : MFCapitalGainListWrapper()
    data class FooterItem(val data: List<String>) : MFCapitalGainListWrapper()
}
