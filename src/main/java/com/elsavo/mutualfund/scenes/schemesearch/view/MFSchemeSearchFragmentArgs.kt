/*
 * Rebuilds the scheme search screen's navigation arguments from an Android Bundle. The data class
 * holds eight values, each with a default. fromBundle reads every key in turn, uses the same
 * default when a key is absent, and passes the results by position to the constructor.
 * Object-typed entries are read with Bundle.get and cast, but only after checking that the
 * declared model class implements Parcelable or Serializable; otherwise fromBundle throws.
 */
package com.elsavo.mutualfund.scenes.schemesearch.view

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.elsavo.mutualfund.services.model.MFCurrentSIPScheme
import com.elsavo.mutualfund.services.model.MFCurrentSTPScheme
import com.elsavo.mutualfund.services.model.MFFromSwitchScheme
import com.elsavo.mutualfund.services.model.enumeration.MFHomeEntry
import java.io.Serializable

/**
 * These constructor defaults must stay in step with the fallbacks in fromBundle, so that a bundle
 * with no keys gives the same object as MFSchemeSearchFragmentArgs().
 */
data class MFSchemeSearchFragmentArgs(
    val portfolio: Boolean = false,
    val category: String = "Explore",
    val categoryValue : MFHomeEntry? = null,
    val selectedCurrentSIPScheme : MFCurrentSIPScheme? = null,
    val selectedCurrentSTPScheme : MFCurrentSTPScheme? = null,
    val selectedFromSwitchSchemeObject : MFFromSwitchScheme? = null,
    val showAppBar : Boolean = true,
    val clearState : Boolean = false
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MFSchemeSearchFragmentArgs {
            // The loader is set before any value is read, so that Parcelable model objects in the
            // bundle are resolved with this class's loader.
            bundle.classLoader = MFSchemeSearchFragmentArgs::class.java.classLoader
            val __portfolio : Boolean
            // containsKey separates a missing key from a stored value. For portfolio and
            // clearState the fallback matches what getBoolean returns anyway, but for showAppBar
            // it does not, because that default is true.
            if (bundle.containsKey("portfolio")) {
                __portfolio = bundle.getBoolean("portfolio")
            } else {
                __portfolio = false
            }
            val __category : String?
            if (bundle.containsKey("category")) {
                __category = bundle.getString("category")
                // Only an absent key gets "Explore". A key that is present but holds null is
                // rejected: a bundle with category=null throws, while a bundle without category
                // yields "Explore".
                if (__category == null) {
                    throw IllegalArgumentException("Argument \"category\" is marked as non-null but was passed a null value.")
                }
            } else {
                __category = "Explore"
            }
            val __categoryValue: MFHomeEntry?
            if (bundle.containsKey("categoryValue")) {
                // The interface check runs on the declared class, not on the stored value, so for
                // a given model type it either always passes or always throws. A stored value of
                // some other type then fails at the cast with ClassCastException.
                if (Parcelable::class.java.isAssignableFrom(MFHomeEntry::class.java) ||
                    Serializable::class.java.isAssignableFrom(MFHomeEntry::class.java)) {
                    // A present key that holds null gives null here, unlike category, because this
                    // field is nullable.
                    __categoryValue = bundle.get("categoryValue") as MFHomeEntry?
                } else {
                    throw UnsupportedOperationException(MFHomeEntry::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __categoryValue = null
            }
            // The SIP, STP and switch-scheme entries follow the same present-or-null pattern as
            // categoryValue, each checked against its own model class.
            val __selectedCurrentSIP: MFCurrentSIPScheme?
            if (bundle.containsKey("selectedCurrentSIPScheme")) {
                if (Parcelable::class.java.isAssignableFrom(MFCurrentSIPScheme::class.java) ||
                    Serializable::class.java.isAssignableFrom(MFCurrentSIPScheme::class.java)) {
                    __selectedCurrentSIP = bundle.get("selectedCurrentSIPScheme") as MFCurrentSIPScheme?
                } else {
                    throw UnsupportedOperationException(MFCurrentSIPScheme::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __selectedCurrentSIP = null
            }
            val __selectedCurrentSTP: MFCurrentSTPScheme?
            if (bundle.containsKey("selectedCurrentSTPScheme")) {
                if (Parcelable::class.java.isAssignableFrom(MFCurrentSTPScheme::class.java) ||
                    Serializable::class.java.isAssignableFrom(MFCurrentSTPScheme::class.java)) {
                    __selectedCurrentSTP = bundle.get("selectedCurrentSTPScheme") as MFCurrentSTPScheme?
                } else {
                    throw UnsupportedOperationException(MFCurrentSTPScheme::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __selectedCurrentSTP = null
            }
            val __selectedFromSwitchSchemeObject: MFFromSwitchScheme?
            if (bundle.containsKey("selectedFromSwitchSchemeObject")) {
                if (Parcelable::class.java.isAssignableFrom(MFFromSwitchScheme::class.java) ||
                    Serializable::class.java.isAssignableFrom(MFFromSwitchScheme::class.java)) {
                    __selectedFromSwitchSchemeObject = bundle.get("selectedFromSwitchSchemeObject") as MFFromSwitchScheme?
                } else {
                    throw UnsupportedOperationException(MFFromSwitchScheme::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __selectedFromSwitchSchemeObject = null
            }
            val __showAppBar: Boolean
            if (bundle.containsKey("showAppBar")) {
                __showAppBar = bundle.getBoolean("showAppBar")
            } else {
                // An absent showAppBar falls back to true, matching the constructor default.
                __showAppBar = true
            }
            val __clearState: Boolean
            if (bundle.containsKey("clearState")) {
                __clearState = bundle.getBoolean("clearState")
            } else {
                __clearState = false
            }
            // The values are passed by position. Swapping the last two Booleans, showAppBar and
            // clearState, would still compile but would silently exchange their meanings.
            return MFSchemeSearchFragmentArgs(__portfolio, __category, __categoryValue,
                __selectedCurrentSIP, __selectedCurrentSTP, __selectedFromSwitchSchemeObject, __showAppBar,
                __clearState)
        }
    }
}
