/*
 * No-argument click handler that passes the held IPO stock's id to the redirect callback each time
 * it is invoked.
 */
package com.elsavo.equity.scenes.ipo.screens

import com.elsavo.equity.service.model.IPOStocks

class RedirectToApplyButtonClick(
    private val redirectToApplyScreen : (id : String) -> Unit,
    private val data : IPOStocks
) : () -> Unit {
    override fun invoke() = redirectToApplyScreen(data.id)
}
