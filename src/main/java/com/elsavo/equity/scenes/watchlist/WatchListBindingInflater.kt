/*
 * Inflates the watchlist fragment's view binding from an inflater, an optional parent and an
 * attach flag, as a reusable function object.
 */
package com.elsavo.equity.scenes.watchlist

import android.view.LayoutInflater
import android.view.ViewGroup
import com.elsavo.databinding.FragmentWatchListBinding

internal object WatchListBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> FragmentWatchListBinding {
    override operator fun invoke(
        inflateFragment: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean,
    ): FragmentWatchListBinding {
        // When attachToParent is true and parent is non-null, the inflated root is added to that
        // parent.
        return FragmentWatchListBinding.inflate(inflateFragment, parent, attachToParent)
    }
}
