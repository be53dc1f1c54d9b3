package com.elsavo.equity.scenes.order

import android.view.LayoutInflater
import com.elsavo.databinding.FragmentBuySellBottomSheetBinding

/**
 * Inflate function for the buy/sell bottom sheet view binding.
 */
internal object BuySellBindingInflater : Function1<LayoutInflater, FragmentBuySellBottomSheetBinding> {
    /**
     * Uses the one-argument inflate, so the binding is inflated with no parent view.
     */
    override fun invoke(inflater: LayoutInflater): FragmentBuySellBottomSheetBinding {
        return FragmentBuySellBottomSheetBinding.inflate(inflater)
    }
}
