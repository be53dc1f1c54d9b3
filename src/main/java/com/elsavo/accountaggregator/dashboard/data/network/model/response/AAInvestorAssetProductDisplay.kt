/*
 * Maps product category codes to drawable resources and short labels, exposed to Java as static
 * methods of AAInvestorAssetProductDataKt.
 */
@file:JvmName("AAInvestorAssetProductDataKt")

package com.elsavo.accountaggregator.dashboard.data.network.model.response

import com.fiadvisor.R

fun getProductImage(name: String?): Int {
    // Null or unrecognised codes return 0, which Android treats as no resource.
    return when (name) {
        "DEPOSIT" -> R.drawable.ic_account_agg_bank
        "OTHERS" -> R.drawable.ic_account_agg_others
        "MUTUAL_FUNDS" -> R.drawable.ic_account_agg_mf
        "EQUITIES" -> R.drawable.ic_account_agg_stocks
        else -> 0
    }
}

fun getProductNames(name: String?): String {
    // Null or unrecognised codes give an empty label.
    return when (name) {
        "DEPOSIT" -> "Banks"
        "OTHERS" -> "Others"
        "MUTUAL_FUNDS" -> "MF"
        "EQUITIES" -> "Stocks"
        else -> ""
    }
}
