/*
 * A closed set of eight singleton cases with no data, so a when expression over this type can be
 * exhaustive without an else branch.
 */
package com.elsavo.mutualfund.services.model.enumeration

sealed class MFResponseFailureScreen {
    object AddToCart : MFResponseFailureScreen()
    object GetUserOTP : MFResponseFailureScreen()
    object BuyCart : MFResponseFailureScreen()
    object UpdateToCart : MFResponseFailureScreen()
    object CartOTPGrouping : MFResponseFailureScreen()
    object DeleteCartGroup : MFResponseFailureScreen()
    object CreatePhysicalMandate : MFResponseFailureScreen()
    object enachAddToCart : MFResponseFailureScreen()

}
