/*
 * Click listener that, when type is 0, casts its stored arguments back and passes them with the
 * clicked view to ModalBottomSheetDialog.onPositionSellClick. For any other type, a click does
 * nothing.
 */
package com.elsavo.equity.scenes.common.dialog

import android.view.View
import com.elsavo.equity.scenes.model.Portfolio
import com.elsavo.equity.service.model.EQASMGSMStatus
import kotlin.jvm.internal.Ref
import java.io.Serializable

/** Shared click listener; [type] selects which handler the stored arguments are passed to. */
class ClickDispatcher(
    private val target: Any,
    private val secondary: Any,
    private val flagRef: Any,
    private val thirdArg: Any,
    private val fourthArg: Serializable,
    private val type: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (type) {
            0 -> {
                // Here the portfolio comes first and the dialog second, the reverse of the buy
                // listener's order. fourthArg must hold a String, or the cast throws.
                val portfolio = target as Portfolio
                val dialog = secondary as ModalBottomSheetDialog
                val flag = flagRef as Ref.BooleanRef
                val asmGsmStatus = thirdArg as EQASMGSMStatus
                val token = fourthArg as String
                ModalBottomSheetDialog.onPositionSellClick(portfolio, dialog, flag, asmGsmStatus, token, v)
            }
        }
    }
}
