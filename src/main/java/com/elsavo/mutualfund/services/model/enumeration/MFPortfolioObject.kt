/*
 * Bundles a portfolio entry point, a transaction, the portfolio name, a goal id and an invested
 * scheme into one immutable value; only the scheme may be null.
 */
package com.elsavo.mutualfund.services.model.enumeration

import com.elsavo.mutualfund.scenes.dialog.MFPortfolioSealedClass
import com.elsavo.mutualfund.services.model.MFInvestedScheme
import com.elsavo.mutualfund.services.model.MFPortfolioTransaction

data class MFPortfolioObject(
    val entryPoint: MFPortfolioSealedClass,
    val data: MFPortfolioTransaction,
    val portFolioName: String,
    val goalId: String,
    val investedScheme: MFInvestedScheme?
)
