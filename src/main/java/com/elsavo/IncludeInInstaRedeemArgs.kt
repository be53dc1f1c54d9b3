/*
 * Carries the arguments for a navigation destination and rebuilds them from a Bundle. fromBundle
 * first requires investScheme, then reads each remaining key in order, with its own rule for a
 * missing key versus a key holding null. It then builds the data class, so the caller gets either
 * a complete instance or an exception.
 */
package com.elsavo

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.elsavo.mutualfund.services.model.MFInvestedScheme
import java.io.Serializable

/**
 * redemptionBank and holdingProfileId are non-null but are an empty string when their key is
 * absent. questionnaireId and nav are null in that case.
 */
data class IncludeInInstaRedeemArgs(
        val investScheme: MFInvestedScheme,
        val redemptionBank: String,
        val questionnaireId: String?,
        val nav: String?,
        val holdingProfileId: String
    ) : NavArgs {
        companion object {
            @JvmStatic
            fun fromBundle(bundle: Bundle): IncludeInInstaRedeemArgs {
                // Sets the loader before any read so that Parcelable or Serializable values
                // unmarshal with this app's classes. Without it, reading investScheme can fail to
                // resolve MFInvestedScheme.
                bundle.classLoader = IncludeInInstaRedeemArgs::class.java.classLoader
                if (bundle.containsKey("investScheme")) {
                    // This check runs only once investScheme is present, so a missing key reports
                    // IllegalArgumentException rather than this type error. Its result depends
                    // only on the interfaces MFInvestedScheme declares, so it is the same for
                    // every bundle.
                    if (Parcelable::class.java.isAssignableFrom(MFInvestedScheme::class.java) || Serializable::class.java.isAssignableFrom(MFInvestedScheme::class.java)) {
                        // The cast accepts null, so a key that is present but holds null reaches
                        // the elvis and throws a clear message instead of failing the cast.
                        val investScheme = bundle.get("investScheme") as MFInvestedScheme?
                            ?: throw IllegalArgumentException("Argument \"investScheme\" is marked as non-null but was passed a null value.")
                        // An absent key gives an empty string, but a present key holding null
                        // throws. For example, {} yields "" while {redemptionBank=null} fails.
                        val redemptionBank = if (bundle.containsKey("redemptionBank")){
                            bundle.getString("redemptionBank") ?: throw IllegalArgumentException("Argument \"redemptionBank\" is marked as non-null but was passed a null value.")
                        } else {
                            ""
                        }
                        // Unlike redemptionBank, an absent key and a key holding null both yield
                        // null, with no error.
                        val questionnaireId = if (bundle.containsKey("questionnaireId")){
                            bundle.getString("questionnaireId")
                        } else {
                            null
                        }
                        val nav = if (bundle.containsKey("nav")){
                            bundle.getString("nav")
                        } else {
                            null
                        }
                        // Same rule as redemptionBank: the default is an empty string and an
                        // explicit null is rejected.
                        val holdingProfileId = if (bundle.containsKey("holdingProfileId")){
                            bundle.getString("holdingProfileId") ?: throw IllegalArgumentException("Argument \"holdingProfileId\" is marked as non-null but was passed a null value.")
                        } else {
                            ""
                        }
                        return IncludeInInstaRedeemArgs(investScheme, redemptionBank, questionnaireId, nav, holdingProfileId)
                    } else {
                        throw UnsupportedOperationException(MFInvestedScheme::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                    }
                } else {
                    throw IllegalArgumentException("Required argument \"investScheme\" is missing and does not have an android:defaultValue")
                }
            }
        }
    }
