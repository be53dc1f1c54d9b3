/*
 * Rebuilds the details screen's navigation argument from a Bundle. fromFlow defaults to an empty
 * string when the key is absent. A key present with a null value throws IllegalArgumentException.
 */
package com.elsavo.dashboard.nominee.view

import android.os.Bundle
import androidx.navigation.NavArgs

data class NomineeDetailsFragmentArgs(
    val fromFlow: String = ""
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): NomineeDetailsFragmentArgs {
            bundle.setClassLoader(NomineeDetailsFragmentArgs::class.java.classLoader)
            val __fromFlow: String
            if (bundle.containsKey("fromFlow")) {
                __fromFlow = bundle.getString("fromFlow")
                    ?: throw IllegalArgumentException("Argument \"fromFlow\" is marked as non-null but was passed a null value.")
            } else  {
                __fromFlow = ""
            }
            return NomineeDetailsFragmentArgs(__fromFlow)
        }
    }
}
