package com.elsavo.mutualfund.scenes.investment.view

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlin.jvm.internal.Ref

/**
 * Forwards bottom sheet clicks to the fragment handler chosen by [index].
 */
class BottomSheetClickListener(
    val view: BottomSheetDialog,
    val items: List<*>,
    val fragment: MFInvestmentBasketFragment,
    val position: Int,
    val sipType: Ref.IntRef,
    val index: Int
) : View.OnClickListener {

    /**
     * This overload fixes index at 3, so clicks go to onSipTypeConfirm.
     */
    constructor(
        fragment: MFInvestmentBasketFragment,
        position: Int,
        items: List<*>,
        sipType: Ref.IntRef,
        view: BottomSheetDialog
    ) : this(view, items, fragment, position, sipType, 3)

    /**
     * This overload fixes index at 1 (option selected). Its parameter order differs from the other
     * overload, so check argument positions.
     */
    constructor(
        items: List<*>,
        fragment: MFInvestmentBasketFragment,
        sipType: Ref.IntRef,
        position: Int,
        view: BottomSheetDialog
    ) : this(view, items, fragment, position, sipType, 1)

    override fun onClick(v: View?) {
        // Any index outside 0 to 2 falls through to onSipTypeConfirm.
        when (index) {
            0 -> MFInvestmentBasketFragment.onBottomSheetOptionConfirm(fragment, position, items, sipType, view, v)
            1 -> MFInvestmentBasketFragment.onBottomSheetOptionSelected(fragment, position, items, sipType, view, v)
            2 -> MFInvestmentBasketFragment.onBottomSheetItemClicked(fragment, position, items, sipType, view, v)
            else -> MFInvestmentBasketFragment.onSipTypeConfirm(fragment, position, items, sipType, view, v)
        }
    }
}
