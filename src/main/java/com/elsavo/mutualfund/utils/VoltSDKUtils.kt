package com.elsavo.mutualfund.utils

import android.content.Context
import com.elsavo.BuildConfig
import com.elsavo.mutualfund.services.network.response.MelriNexCustomerData
import com.melrinex.voltsdk.VoltSDKContainer
import com.melrinex.voltsdk.models.ENVIRONMENT

/**
 * Sets the lender SDK up for the chosen investor's customer record and opens the loan journey.
 * Test builds use the lender's staging environment.
 */
fun configureVoltSDK(context: Context, customerInfo: MelriNexCustomerData) {
    val environment =
        if (BuildConfig.BUILD_TYPE.equals("qa_test_release", ignoreCase = true)) ENVIRONMENT.STAGING
        else ENVIRONMENT.PRODUCTION
    VoltSDKContainer(
        context = context,
        voltEnv = environment,
        partnerPlatform = customerInfo.platformCode,
        customerCode = customerInfo.customerCode,
        customerSSOToken = customerInfo.customerToken,
        authToken = customerInfo.authToken,
        ref = customerInfo.partnerCode
    ).initVoltSDK()
}
