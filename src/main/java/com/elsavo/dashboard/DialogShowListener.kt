/*
 * Lets one listener class serve the show event of many bottom sheets and dialogs. The creating
 * screen stores itself as target along with an integer tag. When the dialog appears, onShow casts
 * target back to the tagged type and calls that type's static show handler with the dialog. The
 * tag-to-class mapping exists only in the when below, so each tag must be paired with an instance
 * of exactly the type its branch casts to. Tags 0 to 23 name app screens, and any other value
 * treats target as a holder for the chat library's alert dialog.
 */
package com.elsavo.dashboard

import android.content.DialogInterface
import com.elsavo.dashboard.nominee.bottomsheet.HoldingProfileFragment
import com.elsavo.gold.customviews.GoldHoldingProfileSelectionBottomSheet
import com.elsavo.gold.customviews.adapter.GoldFolioSelectionBottomSheet
import com.elsavo.mutualfund.scenes.bottom_sheet.MFSelectBottomSheet
import com.elsavo.mutualfund.scenes.current_sip.bottomsheet.MFCurrentSIPChangeAmountBottomSheet
import com.elsavo.mutualfund.scenes.current_sip.bottomsheet.MFCurrentSIPEditBottomSheet
import com.elsavo.mutualfund.scenes.current_sip.bottomsheet.MFPortfolioSIPBottomSheetFragment
import com.elsavo.mutualfund.scenes.current_sip.view.MFCurrentSIPSortFragment
import com.elsavo.mutualfund.scenes.current_sip.view.MFSystemeticPlanHPSelectionFragment
import com.elsavo.mutualfund.scenes.dialog.ContactBottomSheet
import com.elsavo.mutualfund.scenes.dialog.MFCutOffTime
import com.elsavo.mutualfund.scenes.goal.view.AssetAllocationFragment
import com.elsavo.mutualfund.scenes.home.view.MFHomeHoldingProfileFragment
import com.elsavo.mutualfund.scenes.notifications.view.NotificationFilterFragment
import com.elsavo.mutualfund.scenes.portfolio.captial_gains.bottomsheet.MFCapitalGainsFinancialYearSelectionBottomSheet
import com.elsavo.mutualfund.scenes.portfolio.portfolioMain.bottomsheet.MFPortfolioDashboardSortBottomSheet
import com.elsavo.mutualfund.scenes.recent_transactions.view.MFRecentTransactionsSortFragment
import com.elsavo.mutualfund.scenes.redeem.view.MFRedeemFailure
import com.elsavo.mutualfund.scenes.redeem.view.MFRedeemFailureBottomSheetDialog
import com.elsavo.mutualfund.scenes.redeem.view.MFRedeemSuccess
import com.elsavo.mutualfund.scenes.schemesearch.view.MFSchemeFilterFragment
import com.elsavo.mutualfund.scenes.schemesearch.view.MFSchemeNRIUserFragment
import com.elsavo.mutualfund.scenes.schemesearch.view.MFSchemeSortFragment
import com.elsavo.referral.bottomsheet.FIReferralTermsAndConditionBottomSheet
import com.zoho.livechat.android.modules.common.ui.dialogs.MobilistenAlertDialog
import kotlin.jvm.internal.Ref

/** Forwards a dialog's show event to the static handler selected by [tag], passing [target] along. */
class DialogShowListener(@JvmField val target: Any, @JvmField val tag: Int) : DialogInterface.OnShowListener {
    /**
     * Runs on each show of the dialog it is attached to. The dialog reference is forwarded exactly
     * as received, so every handler gets the same possibly null value.
     */
    override fun onShow(dialog: DialogInterface?) {
        // A target of the wrong type raises ClassCastException here, while the dialog is being
        // shown, not when the listener is created. Any tag outside 0 to 23 reaches the else branch
        // and its cast.
        when (tag) {
            // Tag 0 names a class that has no import, so Kotlin resolves it from this same
            // package.
            0 -> InvestorContactFailureBottomSheet.onDialogShown(target as InvestorContactFailureBottomSheet, dialog)
            1 -> HoldingProfileFragment.onDialogShow(target as HoldingProfileFragment, dialog)
            2 -> GoldHoldingProfileSelectionBottomSheet.onDialogShown(target as GoldHoldingProfileSelectionBottomSheet, dialog)
            3 -> GoldFolioSelectionBottomSheet.onDialogShow(target as GoldFolioSelectionBottomSheet, dialog)
            4 -> MFSelectBottomSheet.onDialogShow(target as MFSelectBottomSheet, dialog)
            5 -> MFCurrentSIPChangeAmountBottomSheet.onDialogShown(target as MFCurrentSIPChangeAmountBottomSheet, dialog)
            6 -> MFCurrentSIPEditBottomSheet.onDialogShown(target as MFCurrentSIPEditBottomSheet, dialog)
            7 -> MFPortfolioSIPBottomSheetFragment.onDialogShow(target as MFPortfolioSIPBottomSheetFragment, dialog)
            8 -> MFCurrentSIPSortFragment.onDialogShow(target as MFCurrentSIPSortFragment, dialog)
            9 -> MFSystemeticPlanHPSelectionFragment.onDialogShow(target as MFSystemeticPlanHPSelectionFragment, dialog)
            10 -> ContactBottomSheet.onDialogShow(target as ContactBottomSheet, dialog)
            11 -> MFCutOffTime.onBottomSheetShow(target as MFCutOffTime, dialog)
            12 -> AssetAllocationFragment.onBottomSheetShow(target as AssetAllocationFragment, dialog)
            13 -> MFHomeHoldingProfileFragment.onDialogShow(target as MFHomeHoldingProfileFragment, dialog)
            14 -> NotificationFilterFragment.onDialogShow(target as NotificationFilterFragment, dialog)
            // Tag 15 follows the same pattern under a different handler name; only the handler's
            // name differs from the other branches.
            15 -> MFCapitalGainsFinancialYearSelectionBottomSheet.handleDialogShown(
                target as MFCapitalGainsFinancialYearSelectionBottomSheet,
                dialog
            )
            16 -> MFPortfolioDashboardSortBottomSheet.onDialogShow(target as MFPortfolioDashboardSortBottomSheet, dialog)
            17 -> MFRecentTransactionsSortFragment.onDialogShow(target as MFRecentTransactionsSortFragment, dialog)
            // Tag 18 is the one branch where handler owner and target type differ. The handler is
            // on MFRedeemFailure, but the target is cast to MFRedeemFailureBottomSheetDialog, so
            // the instance registered with this tag must be that dialog class.
            18 -> MFRedeemFailure.onBottomSheetShow(target as MFRedeemFailureBottomSheetDialog, dialog)
            19 -> MFRedeemSuccess.disableDraggingOnShow(target as MFRedeemSuccess, dialog)
            20 -> MFSchemeFilterFragment.onDialogShow(target as MFSchemeFilterFragment, dialog)
            21 -> MFSchemeNRIUserFragment.onBottomSheetShown(target as MFSchemeNRIUserFragment, dialog)
            22 -> MFSchemeSortFragment.onDialogShow(target as MFSchemeSortFragment, dialog)
            // Tag 23 is the highest tag with an app handler; adding a screen means adding a new
            // tag here, before the fallback.
            23 -> FIReferralTermsAndConditionBottomSheet.onDialogShow(target as FIReferralTermsAndConditionBottomSheet, dialog)
            else -> MobilistenAlertDialog.a(target as Ref.ObjectRef<*>, dialog)
        }
    }
}
