/*
 * Inflates the search screen's view binding as a three-argument function object, so it can be
 * handed over wherever such an inflate function is expected.
 */
package com.elsavo.equity.scenes.search

import android.view.LayoutInflater
import android.view.ViewGroup
import com.elsavo.databinding.FragmentSearchLayoutBinding

internal object SearchLayoutInflater : Function3<LayoutInflater, ViewGroup?, Boolean, FragmentSearchLayoutBinding> {
    /**
     * All three arguments go unchanged to the generated binding's inflate.
     */
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentSearchLayoutBinding {
        return FragmentSearchLayoutBinding.inflate(inflater, parent, attachToParent)
    }
}
