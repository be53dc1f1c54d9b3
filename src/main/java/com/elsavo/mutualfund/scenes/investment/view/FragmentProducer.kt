/*
 * Returns the same fragment it was built with on every invocation.
 */
package com.elsavo.mutualfund.scenes.investment.view

import androidx.fragment.app.Fragment

class FragmentProducer(private val thisViewModels: Fragment) : Function0<Fragment> {
    override fun invoke(): Fragment = thisViewModels
}
