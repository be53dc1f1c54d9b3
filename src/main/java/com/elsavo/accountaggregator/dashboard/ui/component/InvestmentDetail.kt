/*
 * Bundles a scheme's name, optional AMC code and type with nested lists of InvestmentItem, plus
 * two display flags.
 */
package com.elsavo.accountaggregator.dashboard.ui.component

import com.elsavo.accountaggregator.dashboard.domain.usecase.InvestmentType

data class InvestmentDetail(
    val schemeName: String,
    val amcCode: String?,
    val investmentType: InvestmentType?,
    val investmentData: List<List<InvestmentItem>>,
    val showImage: Boolean,
    val useAnnotatedString: Boolean
)
