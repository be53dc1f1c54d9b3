package com.elsavo.equity.scenes.cash

import androidx.constraintlayout.widget.ConstraintLayout

val NEFT_RTGS_SUCCESS_FAILURE_URL = "payments/neft-request"
val NETBANKING_PAYMENT_SUCCESS_FAILURE_URL = "payments/tpsl/from-gateway"
val UPI_SUCCESS_FAILURE_URL = "payments/payment-status"
/**
 * Ends with the query key, so a cart id must be appended to it.
 */
val paymentWebUrl = "payments/initiate?cartId="


private var ilLoader: ConstraintLayout? = null
var isSuccessOrFailureScreen: Boolean = false
