package com.elsavo.dashboard.nominee.view

import android.os.Bundle
import androidx.fragment.app.Fragment

/** Returns a [Bundle] of [Fragment]'s arguments, or throws an [IllegalStateException]. */
class FragmentNavArgsProvider(private val fragment: Fragment) : Function0<Bundle> {
    /**
     * Arguments are read on each call, so ones set after construction are picked up.
     */
    override fun invoke(): Bundle =
            fragment.arguments
                    ?: throw IllegalStateException("Fragment $fragment has null arguments")
}
