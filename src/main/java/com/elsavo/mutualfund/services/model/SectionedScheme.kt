/*
 * Models a sectioned list in which header rows and scheme rows share one Long id property.
 */
package com.elsavo.mutualfund.services.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class SectionedScheme : Parcelable {
    abstract val id: Long

    @Parcelize
    data class  Header(val typeName: String?) : SectionedScheme() {
        /**
         * The id is typeName's hashCode widened to Long, and a null typeName gives 0.
         */
        override val id: Long
            get() = typeName?.hashCode()?.toLong() ?: 0L
    }

    @Parcelize
    data class Scheme(val scheme: MFScheme) : SectionedScheme() {
        override val id: Long
            get() = scheme.schemeCode.toLong()
    }
}
