/*
 * A function object that inflates the portfolio view pager item binding. It passes the inflater,
 * the optional parent and the attach flag unchanged to the generated inflate method.
 */
package com.elsavo.equity.scenes.portfolio

import android.view.LayoutInflater
import android.view.ViewGroup

import com.elsavo.databinding.FragmentPortfolioViewPagerItemBinding

internal object PortfolioHoldingsInflater :
    Function3<LayoutInflater, ViewGroup?, Boolean, FragmentPortfolioViewPagerItemBinding> {
    override fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attach: Boolean
    ): FragmentPortfolioViewPagerItemBinding =
        FragmentPortfolioViewPagerItemBinding.inflate(inflater, parent, attach)

}
