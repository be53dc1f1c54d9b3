/*
 * Carries the navigation arguments for the create-stock-SIP screen: an optional symbol info
 * request and an entry-point string. fromBundle reads each value from a Bundle. It falls back to
 * null or the default string when a key is absent, matching the constructor defaults. Equality and
 * hashing cover both fields, so two instances with the same values compare equal.
 */
package com.elsavo.equity.scenes.stocksip

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.elsavo.equity.service.network.request.EQSymbolInfoRequest
import java.io.Serializable

class EQCreateStockSIPFragmentArgs(

    val symbolinforequest: EQSymbolInfoRequest? = null,

    val isEntryPointFrom: String? = "isFromFeature"

) : NavArgs {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as EQCreateStockSIPFragmentArgs

        if (symbolinforequest != other.symbolinforequest) return false
        if (isEntryPointFrom != other.isEntryPointFrom) return false

        return true
    }

    override fun hashCode(): Int {
        // A null field contributes 0, and the 31 multiplier makes field order affect the hash.
        var result = symbolinforequest?.hashCode() ?: 0
        result = 31 * result + (isEntryPointFrom?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "EQCreateStockSIPFragmentArgs(symbolinforequest=$symbolinforequest, isEntryPointFrom=$isEntryPointFrom)"
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): EQCreateStockSIPFragmentArgs {
            // Sets the class loader so app-defined Parcelable or Serializable values can be
            // unmarshalled from the bundle.
            bundle.classLoader = EQCreateStockSIPFragmentArgs::class.java.classLoader
            val __symbolinforequest : EQSymbolInfoRequest?
            if (bundle.containsKey("symbolinforequest")) {
                // This check depends only on the declared type, not on the stored value, so it
                // either always passes or always throws for a given build.
                if (Parcelable::class.java.isAssignableFrom(EQSymbolInfoRequest::class.java) ||
                        Serializable::class.java.isAssignableFrom(EQSymbolInfoRequest::class.java)) {
                    // The cast is to a nullable type, so a key stored with a null value yields
                    // null rather than failing.
                    __symbolinforequest = bundle.get("symbolinforequest") as EQSymbolInfoRequest?
                } else {
                    throw UnsupportedOperationException(EQSymbolInfoRequest::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __symbolinforequest = null
            }
            val __isEntryPointFrom : String?
            if (bundle.containsKey("is_entry_point_from")) {
                // A present key holding null or a non-string value yields null here, not the
                // default.
                __isEntryPointFrom = bundle.getString("is_entry_point_from")
            }
             else {
                __isEntryPointFrom = "isFromFeature"
            }
            return EQCreateStockSIPFragmentArgs(__symbolinforequest, __isEntryPointFrom)
        }
    }
}
