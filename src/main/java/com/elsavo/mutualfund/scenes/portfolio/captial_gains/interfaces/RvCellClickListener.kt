/*
 * Callback contract through which a list cell reports its tapped capital-gains tax category.
 */
package com.elsavo.mutualfund.scenes.portfolio.captial_gains.interfaces

import com.elsavo.mutualfund.services.network.response.MFCapitalGainsTaxCategory

interface RvCellClickListener {
    fun onItemClicked(mfCapitalGain: MFCapitalGainsTaxCategory)
}
