/*
 * Routes a view click to one of many static handlers on dashboard, equity, mutual fund and chat
 * screens, chosen by an integer tag fixed when the listener is built. One listener class serves
 * many call sites. Each site stores up to three context objects in the untyped fields owner,
 * payload and extra, and onClick casts them back to the types its branch expects. The two
 * secondary constructors fix the tag and the field order for two call sites, so those callers
 * cannot mix them up. For every other tag, the pairing of tag and field types holds only by
 * convention, and nothing checks it before a click arrives.
 */
package com.elsavo.dashboard

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.elsavo.analytics.BannerEvent
import com.elsavo.dashboard.model.MFUserAccountStatus
import com.elsavo.dashboard.view.adapter.FINewDashboardAdapter
import com.elsavo.dashboard.view.fragments.FINewDashboardFragment
import com.elsavo.databinding.ActivityTermsConditionsBinding
import com.elsavo.databinding.IncludeKycRejectionLayoutBinding
import com.elsavo.databinding.ItemUserInfoLayoutBinding
import com.elsavo.equity.scenes.common.dialog.ModalBottomSheetDialog
import com.elsavo.equity.scenes.model.Portfolio
import com.elsavo.equity.scenes.model.Transaction
import com.elsavo.equity.scenes.order.OrderFragment
import com.elsavo.equity.scenes.profile.ProfileInfoRVAdapter
import com.elsavo.equity.scenes.termsconditions.EQWebViewActivity
import com.elsavo.mutualfund.scenes.announcement.view.AnnouncementActivity
import com.elsavo.mutualfund.scenes.goal.adapter.MFGoalExpandAdapter
import com.elsavo.mutualfund.scenes.home.view.MFHomeFragment
import com.elsavo.mutualfund.scenes.invest_more.adapter.MFInvestMoreAdapter
import com.elsavo.mutualfund.scenes.pendingpayment.adapter.pendingPaymentAdapter.PendingPaymentChildRVAdapter
import com.elsavo.mutualfund.scenes.pendingpayment.view.MFNEFTUpdateFragment
import com.elsavo.mutualfund.scenes.portfolio.portfolioMain.view.MFPortfolioContainerFragment
import com.elsavo.mutualfund.scenes.schemesearch.adapter.MFOptionSelectionAdapter
import com.elsavo.mutualfund.scenes.schemesearch.adapter.MFSchemeFilterListAdapter
import com.elsavo.mutualfund.scenes.schemesearch.adapter.MFSchemeSearchAdapter
import com.elsavo.mutualfund.scenes.schemesearch.adapter.MFSchemeSearchByProductCodeAdapter
import com.elsavo.mutualfund.scenes.schemesearch.model.MFOption
import com.elsavo.mutualfund.services.model.MFGoalTemplate
import com.elsavo.mutualfund.services.model.MFInvestedScheme
import com.elsavo.mutualfund.services.model.MFScheme
import com.elsavo.mutualfund.services.model.NameValuePair
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.modules.messages.ui.bottomsheets.MessageActionsBottomSheet
import com.zoho.livechat.android.ui.FeedbackDialogViewHolder
import com.zoho.livechat.android.ui.adapters.viewholder.MessagesWidgetSliderViewHolder
import com.zoho.livechat.android.ui.listener.MessagesWidgetListener
import java.util.ArrayList
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Ref

/** Forwards a click to the static handler selected by [tag], passing the three captured values along. */
class ClickDispatcher(
    @JvmField val owner: Any,
    @JvmField val tag: Int,
    @JvmField val payload: Any,
    @JvmField val extra: Any
) : View.OnClickListener {

    /**
     * Builds a tag-4 dispatcher. The dialog goes to owner, the transaction to payload and the
     * bottom sheet to extra, which is the layout branch 4 of onClick unpacks. Changing this
     * mapping means changing that branch as well.
     */
    constructor(
        dialog: ModalBottomSheetDialog,
        bottomSheetDialog: BottomSheetDialog,
        transaction: Transaction
    ) : this(dialog, 4, transaction, bottomSheetDialog)

    /**
     * Builds a tag-13 dispatcher with the arguments reordered: items becomes owner, the fragment
     * becomes payload and the bottom sheet becomes extra, matching how branch 13 reads them.
     */
    constructor(
        bottomSheetDialog: BottomSheetDialog,
        items: List<*>,
        fragment: MFNEFTUpdateFragment
    ) : this(items, 13, fragment, bottomSheetDialog)

    /**
     * Types are checked only here, by the casts in each branch. A dispatcher built with a tag
     * whose field types do not match its branch therefore fails with ClassCastException on the
     * first click, not at construction. The clicked view is forwarded unchanged and may be null.
     */
    override fun onClick(view: View?) {
        // Any tag outside 0 to 21, including a negative one, is not ignored. It falls to the else
        // branch, which applies the chat slider handler's casts to whatever the three fields hold.
        when (tag) {
            // Tag 0 carries a Ref.IntRef, a mutable int holder, so the handler reads whatever
            // value it holds at click time rather than a value fixed when the listener was built.
            0 -> SettingsFragment.onThemeOptionClicked(
                owner as SettingsFragment,
                payload as Ref.IntRef,
                extra as BottomSheetDialog,
                view
            )
            1 -> FINewDashboardAdapter.KYCRejectionViewHolder.handleCardClick(
                owner as FINewDashboardAdapter.KYCRejectionViewHolder,
                payload as FINewDashboardAdapter,
                extra as MFUserAccountStatus,
                view
            )

            // In tag 2, owner holds the data (the banner event) and the fragment travels in
            // payload, so the field names imply no fixed role; each branch defines its own.
            2 -> FINewDashboardFragment.onBannerClicked(
                owner as BannerEvent,
                payload as FINewDashboardFragment,
                extra as Ref.ObjectRef<*>,
                view
            )

            3 -> ModalBottomSheetDialog.onPledgeOptionClick(
                owner as ModalBottomSheetDialog,
                payload as ArrayList<*>,
                extra as Portfolio,
                view
            )

            // Tag 4 hands extra to the handler before payload, so the argument order differs from
            // the field order. The matching constructor above keeps this consistent.
            4 -> ModalBottomSheetDialog.onCancelOrderConfirmClick(
                owner as ModalBottomSheetDialog,
                extra as BottomSheetDialog,
                payload as Transaction,
                view
            )

            // Tag 5 carries two strings that the casts cannot tell apart. If they were swapped at
            // construction, the code would still compile and the swap would reach the handler
            // unnoticed.
            5 -> OrderFragment.onRefreshClick(owner as OrderFragment, payload as String, extra as String, view)
            // For tag 6, the cast checks only that owner is some Function2, not its parameter or
            // return types, so a wrongly typed function passes here and fails later, if at all.
            6 -> ProfileInfoRVAdapter.ProfileViewHolder.onFreezeToggleClick(
                owner as Function2<*, *, *>,
                payload as ProfileInfoRVAdapter.ProfileViewHolder,
                extra as ItemUserInfoLayoutBinding,
                view
            )

            7 -> EQWebViewActivity.onTermsActionClick(
                owner as EQWebViewActivity,
                payload as ActivityTermsConditionsBinding,
                extra as String,
                view
            )
            8 -> AnnouncementActivity.onSubmittedDialogTpinClick(
                owner as AnnouncementActivity,
                payload as Context,
                extra as AlertDialog,
                view
            )
            9 -> MFGoalExpandAdapter.onGoalHeaderClick(
                owner as MFGoalExpandAdapter,
                payload as RecyclerView.ViewHolder,
                extra as MFGoalTemplate.MFGoalTemplateCategory,
                view
            )
            // Tags 10 and 14 share one field layout for two different screens: a KYC rejection
            // binding, the screen and the account status.
            10 -> MFHomeFragment.onKycCardClick(
                owner as IncludeKycRejectionLayoutBinding,
                payload as MFHomeFragment,
                extra as MFUserAccountStatus,
                view
            )

            11 -> MFInvestMoreAdapter.onAddToCartClicked(
                owner as MFInvestedScheme,
                payload as MFInvestMoreAdapter,
                extra as MFInvestMoreAdapter.ViewHolder,
                view
            )

            // Tag 12, like tag 5, passes two strings whose order is kept only by the code that
            // builds the dispatcher.
            12 -> PendingPaymentChildRVAdapter.OTIChildViewHolder.onDeleteClicked(
                owner as PendingPaymentChildRVAdapter,
                payload as String,
                extra as String,
                view
            )

            // Tag 13 passes extra first, then owner and then payload, which is why its constructor
            // assigns the arguments in that arrangement.
            13 -> MFNEFTUpdateFragment.onBankSelectClick(
                extra as BottomSheetDialog,
                owner as List<*>,
                payload as MFNEFTUpdateFragment,
                view
            )

            14 -> MFPortfolioContainerFragment.onActionNeededClicked(
                owner as IncludeKycRejectionLayoutBinding,
                payload as MFPortfolioContainerFragment,
                extra as MFUserAccountStatus,
                view
            )

            15 -> MFOptionSelectionAdapter.onOptionSelected(
                owner as MFOptionSelectionAdapter,
                payload as MFOption,
                extra as MFOptionSelectionAdapter.OptionContentViewHolder,
                view
            )

            16 -> MFSchemeFilterListAdapter.onListItemClicked(
                owner as MFSchemeFilterListAdapter,
                payload as NameValuePair,
                extra as MFSchemeFilterListAdapter.ViewHolder,
                view
            )

            17 -> MFSchemeSearchAdapter.addToCartClickHandler(
                owner as MFSchemeSearchAdapter,
                payload as MFScheme,
                extra as MFSchemeSearchAdapter.SectionChildViewHolder,
                view
            )

            18 -> MFSchemeSearchAdapter.selectFundClickHandler(
                owner as MFSchemeSearchAdapter,
                payload as MFScheme,
                extra as String,
                view
            )

            // Tag 19 forwards payload without a cast, so the handler itself accepts an untyped
            // item and must check its type on its own.
            19 -> MFSchemeSearchByProductCodeAdapter.onProductRowClick(
                owner as MFSchemeSearchByProductCodeAdapter,
                payload,
                extra as MFSchemeSearchByProductCodeAdapter.ViewHolder,
                view
            )

            // Tags 20 and 21 and the fallback call into the chat library's own sheets and view
            // holders. They use the same owner, payload and extra scheme as the app's handlers.
            20 -> MessageActionsBottomSheet.MessageOperationsAdapter.MessageOperationViewHolder.a(
                owner as MessageActionsBottomSheet,
                payload as MessageActionsBottomSheet.MessageOperationsAdapter,
                extra as MessageActionsBottomSheet.MessageOperationsAdapter.MessageOperationViewHolder,
                view
            )

            21 -> FeedbackDialogViewHolder.c(owner as FeedbackDialogViewHolder, payload as SalesIQChat, extra as Dialog, view)
            else -> MessagesWidgetSliderViewHolder.s(
                owner as MessagesWidgetSliderViewHolder,
                payload as MessagesWidgetListener,
                extra as Message.Type,
                view
            )
        }
    }
}
