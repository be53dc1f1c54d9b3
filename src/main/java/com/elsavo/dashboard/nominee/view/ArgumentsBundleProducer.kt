/*
 * Returns the fragment's arguments Bundle, failing fast with an IllegalStateException that names
 * the fragment when none were set.
 */
package com.elsavo.dashboard.nominee.view

import android.os.Bundle
import androidx.fragment.app.Fragment

class ArgumentsBundleProducer(
    private val fragment: Fragment,
) : () -> Bundle {
    override fun invoke(): Bundle {
        return fragment.arguments ?: throw IllegalStateException("Fragment ${fragment} has null arguments")
    }
}
