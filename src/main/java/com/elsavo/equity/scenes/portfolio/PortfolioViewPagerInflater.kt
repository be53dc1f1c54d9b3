/*
 * Stateless function object that inflates the view pager item binding, passing the inflater,
 * parent and attach flag straight to the generated inflate method.
 */
package com.elsavo.equity.scenes.portfolio

import android.view.LayoutInflater
import android.view.ViewGroup
import com.elsavo.databinding.FragmentPortfolioViewPagerItemBinding

object PortfolioViewPagerInflater : (LayoutInflater, ViewGroup?, Boolean) -> FragmentPortfolioViewPagerItemBinding {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) =
        FragmentPortfolioViewPagerItemBinding.inflate(inflater, parent, attach)
}
