/*
 * Click listener that sends a portfolio, with its dialog and ref, to ModalBottomSheetDialog's
 * convert-to-delivery or convert-to-margin handler, together with the clicked view.
 */
package com.elsavo.equity.scenes.common.dialog

import android.view.View
import com.elsavo.equity.scenes.model.Portfolio
import kotlin.jvm.internal.Ref

/** The constructor's argument order selects the handler: ref first for delivery, dialog first for margin. */
class PortfolioClickListener private constructor(
    private val dialog: ModalBottomSheetDialog,
    private val ref: Ref.ObjectRef<*>,
    private val portfolio: Portfolio,
    private val type: Int
) : View.OnClickListener {

    /**
     * Both public constructors take the same three types, so swapping the first two arguments at a
     * call site silently switches which conversion runs.
     */
    constructor(
        dialog: ModalBottomSheetDialog,
        ref: Ref.ObjectRef<*>,
        portfolio: Portfolio
    ) : this(dialog, ref, portfolio, 1)

    constructor(
        ref: Ref.ObjectRef<*>,
        dialog: ModalBottomSheetDialog,
        portfolio: Portfolio
    ) : this(dialog, ref, portfolio, 0)

    override fun onClick(v: View) {
        // type is only ever 0 or 1, as set by the public constructors.
        if (type == 0) {
            ModalBottomSheetDialog.onConvertToDeliveryClick(dialog, ref, portfolio, v)
        } else {
            ModalBottomSheetDialog.onConvertToMarginClick(dialog, ref, portfolio, v)
        }
    }
}
