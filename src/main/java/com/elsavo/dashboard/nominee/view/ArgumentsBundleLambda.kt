package com.elsavo.dashboard.nominee.view

import android.os.Bundle
import androidx.fragment.app.Fragment

// Supplies the fragment's arguments, failing when none were set.
class ArgumentsBundleLambda(private val fragment: Fragment) : () -> Bundle {
    /**
     * Throws IllegalStateException instead of returning an empty bundle when no arguments were
     * set.
     */
    override fun invoke(): Bundle = checkNotNull(fragment.arguments) {
        "Fragment $fragment has null arguments"
    }
}
