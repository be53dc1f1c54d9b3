package com.elsavo.equity.scenes.order

import com.elsavo.equity.scenes.model.DDPI

/**
 * Redirects the fragment to the DDPI flow for the given DDPI.
 */
internal class DdpiRedirectCallback(private val fragment: OrderFragment) : Function1<DDPI, Unit> {
    /**
     * Passes the DDPI on unchanged; the fragment decides how to redirect.
     */
    override fun invoke(ddpi: DDPI) {
        fragment.redirectToDDPI(ddpi)
    }
}
