/*
 * Rebuilds the order fragment's three navigation arguments from a Bundle, checking each required
 * key. It fails fast with a descriptive exception instead of returning partial data. The order
 * fragment reads these values through its navArgs delegate.
 */
package com.elsavo.equity.scenes.ipo

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.elsavo.equity.service.model.IPOStocks
import java.io.Serializable

data class EquityIPOOrderContainerFragmentArgs(
    val ipoStocks: IPOStocks,
    val isNotActivatedClient: Boolean,
    val ipoFrom: Boolean
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): EquityIPOOrderContainerFragmentArgs {
            // The class loader is set before reading so that the bundle can unpack the IPOStocks
            // object.
            bundle.setClassLoader(EquityIPOOrderContainerFragmentArgs::class.java.classLoader)
            val __ipoStocks : IPOStocks?
            if (bundle.containsKey("ipoStocks")) {
                // This type check runs at runtime, so a type that is neither Parcelable nor
                // Serializable is rejected with an exception instead of being cast.
                if (Parcelable::class.java.isAssignableFrom(IPOStocks::class.java) ||
                    Serializable::class.java.isAssignableFrom(IPOStocks::class.java)) {
                    __ipoStocks = bundle.get("ipoStocks") as IPOStocks?
                } else {
                    throw
                    UnsupportedOperationException(IPOStocks::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds a null value is also an error, because ipoStocks
                // is non-null.
                if (__ipoStocks == null) {
                    throw IllegalArgumentException("Argument \"ipoStocks\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw
                IllegalArgumentException("Required argument \"ipoStocks\" is missing and does not have an android:defaultValue")
            }
            if (!bundle.containsKey("isNotActivatedClient")) {
                throw IllegalArgumentException("Required argument \"isNotActivatedClient\" is missing and does not have an android:defaultValue")
            }
            // Each boolean key is checked with containsKey first, because getBoolean would
            // silently return false for a missing key.
            val __isNotActivatedClient : Boolean = bundle.getBoolean("isNotActivatedClient")
            if (!bundle.containsKey("ipoFrom")) {
                throw IllegalArgumentException("Required argument \"ipoFrom\" is missing and does not have an android:defaultValue")
            }
            val __ipoFrom : Boolean = bundle.getBoolean("ipoFrom")
            return EquityIPOOrderContainerFragmentArgs(
                ipoStocks = __ipoStocks,
                isNotActivatedClient = __isNotActivatedClient,
                ipoFrom = __ipoFrom
            )
        }
    }
}
