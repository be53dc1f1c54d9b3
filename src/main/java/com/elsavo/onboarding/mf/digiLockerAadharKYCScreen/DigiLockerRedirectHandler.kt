/*
 * Acts on redirect actions by starting DigiLockerActivity through the given result launcher, so
 * its result goes back to whoever registered that launcher. Only LaunchDigiLocker does anything,
 * and every other action is ignored.
 */
package com.elsavo.onboarding.mf.digiLockerAadharKYCScreen

import android.content.Context
import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import com.fiadvisor.R
import com.elsavo.commonComponents.findActivity
import com.elsavo.mutualfund.utils.MFAnalytics
import com.elsavo.network.model.enumeration.FIProductNew

internal class DigiLockerRedirectHandler(
    private val context: Context,
    private val selectedFIProduct: FIProductNew,
    private val launcher: ManagedActivityResultLauncher<Intent, ActivityResult>,
) {
    fun handle(action: DigiLockerRedirectAction) {
        when (action) {
            is DigiLockerRedirectAction.LaunchDigiLocker -> {
                val torvenorInitiate = action.torvenorInitiate
                val intent = Intent(context, DigiLockerActivity::class.java)
                // The kid, email and token from the initiate response and the product's value
                // travel as string-keyed extras, so these keys must match the ones
                // DigiLockerActivity reads.
                intent.putExtra("kid", torvenorInitiate.kid)
                intent.putExtra("email", torvenorInitiate.email)
                intent.putExtra("token", torvenorInitiate.token)
                intent.putExtra("selectedFIProduct", selectedFIProduct.value)
                launcher.launch(intent)
                // The screen event is logged after the launch and only for Equity; Mutual Fund
                // sends none here.
                if (selectedFIProduct == FIProductNew.Equity) {
                    MFAnalytics.trackScreen(
                        context.findActivity(),
                        context.getString(R.string.onboarding_equity_torvenor_initiate),
                    )
                }
            }

            else -> Unit
        }
    }
}
