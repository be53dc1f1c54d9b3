package com.elsavo.mutualfund.scenes.investment.view

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * The handler depends on which constructor ran. The primary constructor gives folio (2). Options
 * first gives step-up frequency (1). Dialog, fragment, index first gives dividend type (0).
 */
class BasketClickListener(
    val dialog: BottomSheetDialog,
    val options: Array<String>,
    val selected: kotlin.jvm.internal.Ref.IntRef,
    val fragment: MFInvestmentBasketFragment,
    val index: Int
) : View.OnClickListener {
    var mode: Int = 2
        private set

    constructor(
        options: Array<String>,
        selected: kotlin.jvm.internal.Ref.IntRef,
        dialog: BottomSheetDialog,
        fragment: MFInvestmentBasketFragment,
        index: Int
    ) : this(dialog, options, selected, fragment, index) {
        // Secondary constructor bodies run after the primary one, so this overrides the default of
        // 2.
        mode = 1
    }

    constructor(
        dialog: BottomSheetDialog,
        fragment: MFInvestmentBasketFragment,
        index: Int,
        options: Array<String>,
        selected: kotlin.jvm.internal.Ref.IntRef
    ) : this(dialog, options, selected, fragment, index) {
        mode = 0
    }

    override fun onClick(v: View?) {
        when (mode) {
            0 -> MFInvestmentBasketFragment.onDividendTypeConfirm(
                dialog,
                fragment,
                index,
                options,
                selected,
                v
            )
            1 -> MFInvestmentBasketFragment.onStepUpFrequencyConfirm(
                dialog,
                fragment,
                index,
                options,
                selected,
                v
            )
            else -> MFInvestmentBasketFragment.onFolioConfirm(
                dialog,
                fragment,
                index,
                options,
                selected,
                v
            )
        }
    }
}
