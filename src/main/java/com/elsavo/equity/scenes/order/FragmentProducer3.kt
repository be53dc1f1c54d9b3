/*
 * Returns the fragment it was constructed with, unchanged, on every call.
 */
package com.elsavo.equity.scenes.order

import androidx.fragment.app.Fragment

public class FragmentProducer3(private val fragment: Fragment) : Function0<Fragment> {
  public override fun invoke(): Fragment = fragment
}
