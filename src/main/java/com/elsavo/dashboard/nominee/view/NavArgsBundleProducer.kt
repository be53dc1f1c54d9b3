/*
 * Supplies a Fragment's arguments Bundle on demand, failing with IllegalStateException when they
 * are null.
 */
package com.elsavo.dashboard.nominee.view

import android.os.Bundle
import androidx.fragment.app.Fragment

class NavArgsBundleProducer(private val fragment: Fragment) :
    () -> Bundle {
    override fun invoke(): Bundle {
        return fragment.arguments ?: throw IllegalStateException("Fragment $fragment has null arguments")
    }
}
