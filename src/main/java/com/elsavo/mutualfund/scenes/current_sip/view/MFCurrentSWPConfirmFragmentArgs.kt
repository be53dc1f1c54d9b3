/*
 * Rebuilds the SWP confirm screen's ten arguments from a navigation Bundle through `fromBundle`,
 * which reads the keys in constructor order and returns a fully populated instance. Every key must
 * be present. The five String values and the scheme object must also be non-null, while the three
 * Int values are taken as stored. The first failing key raises an exception, so a caller never
 * receives a partly filled object.
 */
package com.elsavo.mutualfund.scenes.current_sip.view

import android.os.Bundle
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import androidx.navigation.NavArgs
import com.elsavo.mutualfund.services.model.MFCurrentSWPScheme
import java.io.Serializable

/**
 * An immutable holder for the confirm screen's inputs; being a data class, two instances with
 * equal values compare equal and can be copied with single fields changed.
 */
@StabilityInferred(parameters = 0)
data class MFCurrentSWPConfirmFragmentArgs(
    val profileId: String,
    val swpId: String,
    val changeAmount: Int,
    val changeInstallment: Int,
    val changeSWPDate: Int,
    val changeDay: String,
    val currentSWPScheme: MFCurrentSWPScheme,
    val amcCode: String,
    val frequency: String,
    val schemeName: String,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MFCurrentSWPConfirmFragmentArgs {
            // The Bundle needs a class loader that can find MFCurrentSWPScheme to unmarshal the
            // stored scheme object, so this class's own loader is set before any value is read.
            bundle.setClassLoader(MFCurrentSWPConfirmFragmentArgs::class.java.classLoader)
            val `profileId`: String?
            if (bundle.containsKey("profileId")) {
                `profileId` = bundle.getString("profileId")
                if (`profileId` == null) {
                    throw IllegalArgumentException("Argument \"profileId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"profileId\" is missing and does not have an android:defaultValue")
            }
            val `swpId`: String?
            if (bundle.containsKey("swpId")) {
                `swpId` = bundle.getString("swpId")
                if (`swpId` == null) {
                    throw IllegalArgumentException("Argument \"swpId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"swpId\" is missing and does not have an android:defaultValue")
            }
            // Int arguments have no null check because Bundle.getInt cannot return null.
            val `changeAmount`: Int
            if (bundle.containsKey("changeAmount")) {
                // Because containsKey has already passed, a key that holds a non-Int value reads
                // here as 0 rather than failing, so changeAmount can silently become 0.
                `changeAmount` = bundle.getInt("changeAmount")
            } else {
                throw IllegalArgumentException("Required argument \"changeAmount\" is missing and does not have an android:defaultValue")
            }
            val `changeInstallment`: Int
            if (bundle.containsKey("changeInstallment")) {
                `changeInstallment` = bundle.getInt("changeInstallment")
            } else {
                throw IllegalArgumentException("Required argument \"changeInstallment\" is missing and does not have an android:defaultValue")
            }
            val `changeSWPDate`: Int
            if (bundle.containsKey("changeSWPDate")) {
                `changeSWPDate` = bundle.getInt("changeSWPDate")
            } else {
                throw IllegalArgumentException("Required argument \"changeSWPDate\" is missing and does not have an android:defaultValue")
            }
            val `changeDay`: String?
            if (bundle.containsKey("changeDay")) {
                `changeDay` = bundle.getString("changeDay")
                if (`changeDay` == null) {
                    throw IllegalArgumentException("Argument \"changeDay\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"changeDay\" is missing and does not have an android:defaultValue")
            }
            val `currentSWPScheme`: MFCurrentSWPScheme?
            if (bundle.containsKey("currentSWPScheme")) {
                // The check tests the declared type MFCurrentSWPScheme, not the stored object, so
                // it gives the same answer on every call, and the UnsupportedOperationException
                // branch fires only if that type implements neither interface.
                if (Parcelable::class.java.isAssignableFrom(MFCurrentSWPScheme::class.java) ||
                    Serializable::class.java.isAssignableFrom(MFCurrentSWPScheme::class.java)) {
                    // Bundle.get returns an untyped value. The nullable cast lets a stored null
                    // reach the check below, while a non-null object of another type throws
                    // ClassCastException here.
                    `currentSWPScheme` = bundle.get("currentSWPScheme") as MFCurrentSWPScheme?
                } else {
                    throw UnsupportedOperationException(MFCurrentSWPScheme::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (`currentSWPScheme` == null) {
                    throw IllegalArgumentException("Argument \"currentSWPScheme\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"currentSWPScheme\" is missing and does not have an android:defaultValue")
            }
            val `amcCode`: String?
            if (bundle.containsKey("amcCode")) {
                `amcCode` = bundle.getString("amcCode")
                if (`amcCode` == null) {
                    throw IllegalArgumentException("Argument \"amcCode\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"amcCode\" is missing and does not have an android:defaultValue")
            }
            val `frequency`: String?
            if (bundle.containsKey("frequency")) {
                `frequency` = bundle.getString("frequency")
                if (`frequency` == null) {
                    throw IllegalArgumentException("Argument \"frequency\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"frequency\" is missing and does not have an android:defaultValue")
            }
            val `schemeName`: String?
            if (bundle.containsKey("schemeName")) {
                `schemeName` = bundle.getString("schemeName")
                if (`schemeName` == null) {
                    throw IllegalArgumentException("Argument \"schemeName\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"schemeName\" is missing and does not have an android:defaultValue")
            }
            // Positional arguments must stay in constructor order. Swapping two String or two Int
            // parameters would still compile but would put values into the wrong fields.
            return MFCurrentSWPConfirmFragmentArgs(`profileId`, `swpId`, `changeAmount`,
                `changeInstallment`, `changeSWPDate`, `changeDay`, `currentSWPScheme`, `amcCode`,
                `frequency`, `schemeName`)
        }
    }
}
