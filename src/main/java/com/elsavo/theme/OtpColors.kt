package com.elsavo.theme

/**
 * Colours of the OTP entry row: the underline of a rejected code, and the digits themselves.
 */
val validationError = blazeOrange
val deepResolve = fi_dark_black
