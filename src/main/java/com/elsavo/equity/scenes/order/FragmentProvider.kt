/*
 * Function object whose every call returns the same fragment passed at construction.
 */
package com.elsavo.equity.scenes.order

import androidx.fragment.app.Fragment

class FragmentProvider(private val fragment: Fragment): () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
