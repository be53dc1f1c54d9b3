/*
 * A producer that returns the fragment it was built with on every call.
 */
package com.elsavo.equity.scenes.portfolio

import androidx.fragment.app.Fragment

class FragmentOwnerProducer(private val fragment: Fragment) : Function0<Fragment> {
    override fun invoke(): Fragment = fragment

}
