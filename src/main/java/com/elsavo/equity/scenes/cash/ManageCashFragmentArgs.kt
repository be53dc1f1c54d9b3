/*
 * Holds the arguments passed to the manage-cash screen and rebuilds them from a Bundle. fromBundle
 * reads each key in turn and requires availablecash and userprofile. It fills in defaults for the
 * other keys, then passes the values to the constructor in the constructor's own parameter order.
 */
package com.elsavo.equity.scenes.cash

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.elsavo.equity.scenes.model.UserProfile
import java.io.Serializable

@Suppress("DEPRECATION")
data class ManageCashFragmentArgs(
    val availablecash: String,
    val userprofile: UserProfile?,
    val accountholder: String?,
    val clientId: String?,
    val isNRI:Boolean,
    ) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ManageCashFragmentArgs {
            // The class loader has to be set before any Parcelable value is read, so that the
            // UserProfile under userprofile can be unmarshalled with the app's classes.
            bundle.setClassLoader(ManageCashFragmentArgs::class.java.classLoader)
            val __accountholder : String?
            if (bundle.containsKey("accountholder")) {
                __accountholder = bundle.getString("accountholder")
            } else {
                // A missing key gives the four-letter string "null", not a Kotlin null, while a
                // key that is present with a null value still gives null.
                __accountholder = "null"
            }
            val __availablecash : String?
            if (bundle.containsKey("availablecash")) {
                __availablecash = bundle.getString("availablecash")
                // Having the key is not enough: a stored null is rejected because availablecash is
                // non-null in the constructor.
                if (__availablecash == null) {
                    throw IllegalArgumentException("Argument \"availablecash\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"availablecash\" is missing and does not have an android:defaultValue")
            }

            val __clientId : String?
            if (bundle.containsKey("clientId")) {
                __clientId = bundle.getString("clientId")
            } else {
                __clientId = "null"
            }

            val __isNRI : Boolean
            if (bundle.containsKey("isNRI")) {
                __isNRI = bundle.getBoolean("isNRI")
            } else {
                // A missing key makes the account non-NRI.
                __isNRI = false
            }
            val __userprofile : UserProfile?
            if (bundle.containsKey("userprofile")) {
                // The key must exist but its value may be null, and the type check runs before the
                // cast so an unsupported type fails with a readable message.
                if (Parcelable::class.java.isAssignableFrom(UserProfile::class.java) ||
                        Serializable::class.java.isAssignableFrom(UserProfile::class.java)) {
                    __userprofile = bundle.get("userprofile") as UserProfile?
                } else {
                    throw UnsupportedOperationException(UserProfile::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"userprofile\" is missing and does not have an android:defaultValue")
            }
            return ManageCashFragmentArgs(__availablecash, __userprofile, __accountholder,
                __clientId, __isNRI)
        }
    }
}
