/*
 * Holds a portfolio transaction plus a portfolio name and id for a destination, and rebuilds them
 * from a Bundle. fromBundle checks the three keys in order and throws on the first one that is
 * missing or holds null. None has a default, so a returned instance always has all three values
 * set.
 */
package com.elsavo

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.elsavo.mutualfund.services.model.MFPortfolioTransaction
import java.io.Serializable

data class IncludeInMoveArgs(
    val mfPortfolioTransaction: MFPortfolioTransaction,
    val mfPortfolioName:String,
    val mfPortfolioId:String

    ) : NavArgs {
        companion object {
            @JvmStatic
            fun fromBundle(bundle: Bundle): IncludeInMoveArgs {
                // Set before the transaction is read so that it deserializes with this app's class
                // loader.
                bundle.classLoader = IncludeInMoveArgs::class.java.classLoader
                if (bundle.containsKey("mfPortfolioTransaction")) {
                    // This runtime check on MFPortfolioTransaction's class is reached only when
                    // the key exists. If the type is neither Parcelable nor Serializable, it fails
                    // the same way for every bundle.
                    if (Parcelable::class.java.isAssignableFrom(MFPortfolioTransaction::class.java) || Serializable::class.java.isAssignableFrom(
                            MFPortfolioTransaction::class.java
                        )
                    ) {
                        // The nullable cast lets a stored null fall through to the elvis and
                        // produce a clear message.
                        val mfPortfolioTransaction = bundle.get("mfPortfolioTransaction") as MFPortfolioTransaction?
                            ?: throw IllegalArgumentException("Argument \"mfPortfolioTransaction\" is marked as non-null but was passed a null value.")
                        // Missing and null are separate errors. {} fails here as "missing", while
                        // {mfPortfolioName=null} passes this check and then fails on the elvis
                        // below.
                        if (!bundle.containsKey("mfPortfolioName")) {
                            throw IllegalArgumentException("Required argument \"mfPortfolioName\" is missing and does not have an android:defaultValue")
                        }
                        val mfPortfolioName = bundle.getString("mfPortfolioName")
                            ?: throw IllegalArgumentException("Argument \"mfPortfolioName\" is marked as non-null but was passed a null value.")
                        // Same two-step check as the name. Both strings are required, though an
                        // empty string is accepted.
                        if (!bundle.containsKey("mfPortfolioId")) {
                            throw IllegalArgumentException("Required argument \"mfPortfolioId\" is missing and does not have an android:defaultValue")
                        }
                        val mfPortfolioId = bundle.getString("mfPortfolioId")
                            ?: throw IllegalArgumentException("Argument \"mfPortfolioId\" is marked as non-null but was passed a null value.")

                        return IncludeInMoveArgs(mfPortfolioTransaction, mfPortfolioName, mfPortfolioId)

                    } else {
                        throw UnsupportedOperationException(
                            MFPortfolioTransaction::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                        )
                    }
                } else {
                    throw IllegalArgumentException("Required argument \"mfPortfolioTransaction\" is missing and does not have an android:defaultValue")
                }
            }
        }
    }
