/*
 * Hides the watchlist info text and its close icon when the close icon is tapped.
 */
package com.elsavo.equity.scenes.watchlist

import android.view.View
import com.elsavo.databinding.FragmentWatchListBinding
import com.elsavo.scenes.gone

class WatchListInfoCloseClick(private val binding: FragmentWatchListBinding) : (View) -> Unit {
    override fun invoke(v: View) {
        binding.tvInfo.gone()
        binding.ivCloseInfo.gone()
    }
}
