/*
 * Reacts to a user-status value on the equity activity. An inactive status opens a cancelable
 * dialog with reactivation text and a contact email. It also has a button that leads to the equity
 * terms and conditions. Any other status goes to the activity's handleUserStatus with its view
 * model and office address list.
 */
package com.elsavo.equity.scenes

import androidx.core.content.ContextCompat
import com.fiadvisor.R
import com.elsavo.equity.scenes.dialog.EQDialog
import com.elsavo.equity.scenes.dialog.EQDialogBuilder
import com.elsavo.equity.scenes.termsconditions.EQWebViewActivity
import com.elsavo.equity.service.model.enumeration.EQUserStatus

class ObserveLiveDataUserStatus(private val activity: EquityActivity) : (EQUserStatus) -> Unit {

    companion object {
        /**
         * The dialog is dismissed before the web view activity starts, so it is not still showing
         * when the user comes back.
         */
        private fun handlePolicyClick(activity: EquityActivity, builder: EQDialog) {
            builder.dismiss()
            activity.startActivity(EQWebViewActivity.getEquityTermsAndConditionsIntent(activity))
        }
    }

    override fun invoke(p1: EQUserStatus) {
        // This compares the raw string, so only an exact match with "INACTIVE", case included,
        // opens the dialog.
        if (p1.value == "INACTIVE") {
            val reactivateSubject = activity.getString(R.string.reactivate_account)
            val inactiveMessage = activity.getString(R.string.inactive_trading_account)
            val reactivateMessage = activity.getString(R.string.inactive_reactivate_account)
            val email = activity.getString(R.string.eq_steam_mail)
            EQDialogBuilder(activity)
                .setTitle(reactivateSubject)
                .setSubTitle(inactiveMessage)
                .setSummary(reactivateMessage)
                .setEmail(email)
                .setCancelable(true)
                .setCustomIcon(R.drawable.ic_dormant)
                .setTitleColor(
                    ContextCompat.getColor(
                        activity,
                        R.color.dark_gray_color
                    )
                )
                .setSubTitleColor(
                    ContextCompat.getColor(
                        activity,
                        R.color.dark_gray_color
                    )
                )
                .setPositiveButton(
                    activity.getString(R.string.dormant_account_policy)
                ) { dialog -> handlePolicyClick(activity, dialog) }
                .build().show()
        } else {
            // The activity is passed both as the receiver and as an argument.
            activity.handleUserStatus(
                p1,
                activity,
                activity.eqViewModel,
                activity.officeAddressList
            )
        }
    }
}
