/*
 * Holds the navigation arguments for the external transaction history screen and rebuilds them
 * from a Bundle. fromBundle requires the key "mfECASSchemeData" to be present with a non-null
 * value of a Parcelable or Serializable type, and throws otherwise.
 */
package com.elsavo.mutualfund.scenes.portfolio.transactions.view

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.elsavo.mutualfund.services.network.response.ECASSchemeData
import java.io.Serializable

data class MFExternalTransactionHistoryFragmentArgs(
    val mfECASSchemeData: ECASSchemeData
) : NavArgs
{
    companion object
    {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MFExternalTransactionHistoryFragmentArgs
        {
            // The class loader is set first so the bundle can rebuild the app's own ECASSchemeData
            // class when unparceling.
            bundle.setClassLoader(MFExternalTransactionHistoryFragmentArgs::class.java.classLoader)
            val mfECASSchemeData : ECASSchemeData?
            if (bundle.containsKey("mfECASSchemeData"))
            {
                // Checks that the type supports bundle storage before reading it; a type that is
                // neither Parcelable nor Serializable is rejected.
                if (Parcelable::class.java.isAssignableFrom(ECASSchemeData::class.java) ||
                    Serializable::class.java.isAssignableFrom(ECASSchemeData::class.java))
                {
                    mfECASSchemeData = bundle.get("mfECASSchemeData") as ECASSchemeData?
                }
                else
                {
                    throw UnsupportedOperationException(ECASSchemeData::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds null is also rejected, since the property is
                // non-null.
                if (mfECASSchemeData == null)
                {
                    throw IllegalArgumentException("Argument \"mfECASSchemeData\" is marked as non-null but was passed a null value.")
                }
            }
            else
            {
                // A missing key is an error because this argument has no default value to fall
                // back on.
                throw IllegalArgumentException("Required argument \"mfECASSchemeData\" is missing and does not have an android:defaultValue")
            }
            return MFExternalTransactionHistoryFragmentArgs(mfECASSchemeData)
        }
    }
}
