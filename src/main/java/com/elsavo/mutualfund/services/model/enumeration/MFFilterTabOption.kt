/*
 * Lists the filter tabs as four parcelable singletons, each holding its label string. The class
 * declares no lookup from string to option and no serializer annotation.
 */
package com.elsavo.mutualfund.services.model.enumeration

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class MFFilterTabOption(val value: String) : Parcelable {

    @Parcelize
    object Amc : MFFilterTabOption(AMC)

    @Parcelize
    object Category : MFFilterTabOption(CATEGORY)

    @Parcelize
    object Rating : MFFilterTabOption(RATING)

    @Parcelize
    object AssetClass : MFFilterTabOption(ASSET_CLASS)

    companion object {
        const val AMC = "AMC"
        const val CATEGORY = "Category"
        const val RATING = "Rating"
        const val ASSET_CLASS = "Asset Class"
    }
}
