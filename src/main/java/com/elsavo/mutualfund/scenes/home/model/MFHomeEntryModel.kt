/*
 * Holds one grid item: an integer image, a display name and its MFHomeEntry value.
 */
package com.elsavo.mutualfund.scenes.home.model

import com.elsavo.mutualfund.services.model.enumeration.MFHomeEntry

data class MFHomeEntryModel(
    val gridImage: Int,
    val gridStringName: String,
    val value: MFHomeEntry
)
