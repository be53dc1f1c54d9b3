/*
 * Returns the fragment's arguments, read when invoked rather than when constructed, so it sees
 * arguments set later; throws IllegalStateException if none are set.
 */
package com.elsavo.mutualfund.scenes.power_stp.view

import android.os.Bundle
import androidx.fragment.app.Fragment

/** The Bundle of arguments passed to the [Fragment]. */
public class NavArgsBundleProvider(private val fragment: Fragment) : () -> Bundle {
    override fun invoke(): Bundle {
        val result = fragment.arguments
        return if (result != null) {
            result
        } else {
            throw IllegalStateException("Fragment $fragment has null arguments")
        }
    }
}
