/*
 * Click listener that holds the arguments for a position buy and, on click, passes them with the
 * clicked view to ModalBottomSheetDialog.onPositionBuyClick. The fields are typed Any and cast
 * back in onClick, so each must hold the type the public constructor stored there, or the cast
 * throws.
 */
package com.elsavo.equity.scenes.common.dialog

import android.view.View
import com.elsavo.equity.scenes.model.Portfolio
import com.elsavo.equity.service.model.EQASMGSMStatus
import kotlin.jvm.internal.Ref

/** Shared click listener; the constructor used decides which handler receives the stored arguments. */
class ActionClickListener private constructor(
    private val type: Int,
    private val ref: Ref.ObjectRef<*>,
    private val dialog: Any,
    private val portfolio: Any,
    private val flag: Any,
    private val payload: Any,
    private val extra: Any
) : View.OnClickListener {

    /**
     * Sets type to 0, the only value onClick handles. The status is stored in payload and the
     * token in extra.
     */
    constructor(
        dialog: ModalBottomSheetDialog,
        ref: Ref.ObjectRef<*>,
        portfolio: Portfolio,
        flag: Ref.BooleanRef,
        status: EQASMGSMStatus,
        token: String
    ) : this(
        type = 0,
        ref = ref,
        dialog = dialog,
        portfolio = portfolio,
        flag = flag,
        payload = status,
        extra = token
    )

    override fun onClick(v: View) {
        // For any other type value, a click does nothing.
        if (type == 0) {
            ModalBottomSheetDialog.onPositionBuyClick(
                this.dialog as ModalBottomSheetDialog,
                ref,
                this.portfolio as Portfolio,
                this.flag as Ref.BooleanRef,
                payload as EQASMGSMStatus,
                extra as String,
                v
            )
            return
        }
    }
}
