/*
 * Turns a Bundle back into the ten typed arguments for the SWP confirm screen, reading the same
 * keys that MFSWPCreateFragmentDirections.ActionSwpToConfirm writes. fromBundle checks each key in
 * declaration order and throws on the first one that is absent or holds null, so a partly filled
 * bundle never yields an instance. The String arguments and the scheme object need both a present
 * key and a non-null value, while the three Int arguments only need the key. The result is an
 * immutable data class whose equality and copy come from its ten properties.
 */
package com.elsavo.mutualfund.scenes.current_sip.view

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.elsavo.mutualfund.services.model.MFCurrentSWPScheme
import java.io.Serializable

/**
 * Every property is non-null, and the Int properties carry whatever number the sender stored, with
 * no range check made here.
 */
data class MFSWPCreateConfirmFragmentArgs(
    val profileId: String,
    val swpId: String,
    val changeAmount : Int,
    val changeInstallment: Int,
    val changeSWPDate: Int,
    val changeDay: String,
    val currentSWPScheme: MFCurrentSWPScheme,
    val amcCode: String,
    val frequency: String,
    val schemeName: String
): NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MFSWPCreateConfirmFragmentArgs {
            // Sets this class's loader on the bundle before any read, so the custom
            // MFCurrentSWPScheme value can be resolved when the bundle is unparceled.
            bundle.setClassLoader(MFSWPCreateConfirmFragmentArgs::class.java.classLoader)
            val __profileId : String?
            if (bundle.containsKey("profileId")) {
                // getString returns null both for a stored null and for a value of another type
                // under this key, and the check just below rejects either case.
                __profileId = bundle.getString("profileId")
                if (__profileId == null) {
                    throw IllegalArgumentException("Argument \"profileId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"profileId\" is missing and does not have an android:defaultValue")
            }
            val __swpId : String?
            if (bundle.containsKey("swpId")) {
                __swpId = bundle.getString("swpId")
                if (__swpId == null) {
                    throw IllegalArgumentException("Argument \"swpId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"swpId\" is missing and does not have an android:defaultValue")
            }
            val __changeAmount : Int
            // The containsKey guard is what tells a missing argument from a real 0, because getInt
            // returns 0 when the key is absent or holds another type; a Long stored here, for
            // example, would read as 0 and pass.
            if (bundle.containsKey("changeAmount")) {
                __changeAmount = bundle.getInt("changeAmount")
            } else {
                throw IllegalArgumentException("Required argument \"changeAmount\" is missing and does not have an android:defaultValue")
            }
            val __changeInstallment : Int
            if (bundle.containsKey("changeInstallment")) {
                __changeInstallment = bundle.getInt("changeInstallment")
            } else {
                throw IllegalArgumentException("Required argument \"changeInstallment\" is missing and does not have an android:defaultValue")
            }
            val __changeSWPDate : Int
            if (bundle.containsKey("changeSWPDate")) {
                __changeSWPDate = bundle.getInt("changeSWPDate")
            } else {
                throw IllegalArgumentException("Required argument \"changeSWPDate\" is missing and does not have an android:defaultValue")
            }
            val __changeDay : String?
            if (bundle.containsKey("changeDay")) {
                __changeDay = bundle.getString("changeDay")
                if (__changeDay == null) {
                    throw IllegalArgumentException("Argument \"changeDay\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"changeDay\" is missing and does not have an android:defaultValue")
            }
            val __currentSWPScheme : MFCurrentSWPScheme?
            if (bundle.containsKey("currentSWPScheme")) {
                // This test looks at the declared class, not the stored object, so it gives the
                // same outcome on every call; if the class is neither Parcelable nor Serializable,
                // every call fails here.
                if (Parcelable::class.java.isAssignableFrom(MFCurrentSWPScheme::class.java) ||
                    Serializable::class.java.isAssignableFrom(MFCurrentSWPScheme::class.java)) {
                    // The nullable cast lets a stored null reach the null check below, while an
                    // object of another class makes it throw ClassCastException.
                    __currentSWPScheme = bundle.get("currentSWPScheme") as MFCurrentSWPScheme?
                } else {
                    throw UnsupportedOperationException(MFCurrentSWPScheme::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__currentSWPScheme == null) {
                    throw IllegalArgumentException("Argument \"currentSWPScheme\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"currentSWPScheme\" is missing and does not have an android:defaultValue")
            }
            val __amcCode : String?
            if (bundle.containsKey("amcCode")) {
                __amcCode = bundle.getString("amcCode")
                if (__amcCode == null) {
                    throw IllegalArgumentException("Argument \"amcCode\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"amcCode\" is missing and does not have an android:defaultValue")
            }
            val __frequency : String?
            if (bundle.containsKey("frequency")) {
                __frequency = bundle.getString("frequency")
                if (__frequency == null) {
                    throw IllegalArgumentException("Argument \"frequency\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"frequency\" is missing and does not have an android:defaultValue")
            }
            val __schemeName : String?
            if (bundle.containsKey("schemeName")) {
                __schemeName = bundle.getString("schemeName")
                if (__schemeName == null) {
                    throw IllegalArgumentException("Argument \"schemeName\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"schemeName\" is missing and does not have an android:defaultValue")
            }
            // Reached only when all ten reads succeeded; the positions must follow the constructor
            // order, because neighbours of the same type, such as the three Ints, would swap
            // without any error.
            return MFSWPCreateConfirmFragmentArgs(__profileId, __swpId, __changeAmount, __changeInstallment, __changeSWPDate, __changeDay, __currentSWPScheme, __amcCode, __frequency, __schemeName)
        }
    }
}
