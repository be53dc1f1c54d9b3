/*
 * Click listener that passes an order-book transaction, its dialog, a flag and a status, plus the
 * clicked view, to a ModalBottomSheetDialog handler.
 */
package com.elsavo.equity.scenes.common.dialog

import android.view.View
import com.elsavo.equity.scenes.model.Transaction
import com.elsavo.equity.service.model.EQASMGSMStatus
import kotlin.jvm.internal.Ref

class TransactionClickListener2(
    private val dialog: ModalBottomSheetDialog,
    private val transaction: Transaction,
    private val flag: Ref.BooleanRef,
    private val status: EQASMGSMStatus,
    private val type: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        // 0 selects the buy handler, and every other value runs the repeat handler.
        if (type == 0) {
            ModalBottomSheetDialog.onOrderBookBuyClick(dialog, transaction, flag, status, v)
        } else {
            ModalBottomSheetDialog.onOrderBookRepeatClick(dialog, transaction, flag, status, v)
        }
    }
}
