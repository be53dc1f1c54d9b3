/*
 * Rebuilds this screen's three navigation arguments from a Bundle, each defaulting to an empty
 * string when its key is absent.
 */
package com.elsavo.dashboard.nominee.view

import android.os.Bundle
import androidx.navigation.NavArgs

data class NomineeFragmentArgs(
    val selectedHoldingProfileID: String? = "",
    val isFrom: String = "",
    val mfHoldingProfileId: String? = ""
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): NomineeFragmentArgs {
            bundle.setClassLoader(NomineeFragmentArgs::class.java.classLoader)
            // Both profile IDs are nullable. A present key holding null therefore yields null
            // rather than the empty-string default.
            val __selectedHoldingProfileID : String?
            if (bundle.containsKey("selectedHoldingProfileID")) {
                __selectedHoldingProfileID = bundle.getString("selectedHoldingProfileID")
            } else  {
                __selectedHoldingProfileID = ""
            }
            val __isFrom : String
            // isFrom is non-null, so a present key holding null throws IllegalArgumentException
            // instead of falling back to the empty string.
            if (bundle.containsKey("isFrom")) {
                __isFrom = bundle.getString("isFrom") ?:
                        throw IllegalArgumentException("Argument \"isFrom\" is marked as non-null but was passed a null value.")
            } else  {
                __isFrom = ""
            }
            val __mfHoldingProfileId : String?
            if (bundle.containsKey("mfHoldingProfileId")) {
                __mfHoldingProfileId = bundle.getString("mfHoldingProfileId")
            } else  {
                __mfHoldingProfileId = ""
            }
            return NomineeFragmentArgs(__selectedHoldingProfileID, __isFrom, __mfHoldingProfileId)
        }
    }
}
