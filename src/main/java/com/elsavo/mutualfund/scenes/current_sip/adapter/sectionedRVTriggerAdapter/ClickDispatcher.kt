package com.elsavo.mutualfund.scenes.current_sip.adapter.sectionedRVTriggerAdapter

/**
 * Shared click listener: [kind] selects the handler, which receives [target], [payload] and the clicked view.
 */
class ClickDispatcher(
    val target: Any?,
    val payload: Any?,
    val kind: Int
) : android.view.View.OnClickListener {
    /**
     * Casts run on every click, not when the listener is built, so a target or payload of the
     * wrong type for its kind fails only here, with a ClassCastException. A null target or payload
     * for a branch that casts to a non-null type also throws at this point.
     */
    override fun onClick(v: android.view.View) {
        // Kinds 0 to 28 each pick one handler. Any other value, negative ones included, falls
        // through to the MFSchemeSortAdapter handler at the end, which receives the payload
        // without a cast. Changing a number here changes the handler for every caller that passes
        // that number.
        when (kind) {
            0 -> TriggerChildRVAdapter.TriggerChildViewHolder.onRootClick(
                target as com.elsavo.mutualfund.scenes.current_sip.adapter.sectionedRVTriggerAdapter.TriggerChildRVAdapter,
                payload as com.elsavo.mutualfund.scenes.current_sip.adapter.sectionedRVTriggerAdapter.TriggerChildRVAdapter.TriggerChildViewHolder,
                v
            )
            1 -> com.elsavo.mutualfund.scenes.current_sip.view.MFCurrentSIPDetailFragment.onStepUpInfoClick(
                target as com.elsavo.mutualfund.scenes.current_sip.view.MFCurrentSIPDetailFragment,
                payload as com.elsavo.mutualfund.services.network.request.MFStepupSIP,
                v
            )
            // Only the List type is checked here, not its String elements, because generic element
            // types are erased at run time. A list holding other values passes this cast and can
            // fail later, where an element is read as a String.
            2 -> com.elsavo.mutualfund.scenes.current_sip.view.MFCurrentSIPDetailFragment.onFolioClick(
                target as com.elsavo.mutualfund.scenes.current_sip.view.MFCurrentSIPDetailFragment,
                payload as List<String>,
                v
            )
            // The two roles swap from kind to kind. Here the String is the target and the fragment
            // is the payload, the reverse of kinds 1 and 2. A dispatcher must be built in the
            // order its branch expects.
            3 -> com.elsavo.mutualfund.scenes.current_sip.view.MFCurrentSIPDetailFragment.onAmountInfoClick(
                target as String,
                payload as com.elsavo.mutualfund.scenes.current_sip.view.MFCurrentSIPDetailFragment,
                v
            )
            // Same reversed order as kind 3: the scheme is the target and the fragment is the
            // payload.
            4 -> com.elsavo.mutualfund.scenes.current_sip.view.MFCurrentSIPEditFragment.onAlertEndDateClick(
                target as com.elsavo.mutualfund.services.model.MFCurrentSIPScheme,
                payload as com.elsavo.mutualfund.scenes.current_sip.view.MFCurrentSIPEditFragment,
                v
            )
            5 -> com.elsavo.mutualfund.scenes.home.adapter.MFHomeCurrentSystematicPlansAdapter.InvestGridViewHolder.onItemClick(
                target as com.elsavo.mutualfund.scenes.home.adapter.MFHomeCurrentSystematicPlansAdapter,
                payload as com.elsavo.mutualfund.scenes.home.model.MFHomeEntryModel,
                v
            )
            6 -> com.elsavo.mutualfund.scenes.home.adapter.MFHomeInvestGridAdapter.InvestGridViewHolder.onItemClick(
                target as com.elsavo.mutualfund.scenes.home.adapter.MFHomeInvestGridAdapter,
                payload as com.elsavo.mutualfund.scenes.home.model.MFHomeEntryModel,
                v
            )
            7 -> com.elsavo.mutualfund.scenes.invest_more.adapter.MFInvestMoreAdapter.onSchemeDetailClicked(
                target as com.elsavo.mutualfund.services.model.MFInvestedScheme,
                payload as com.elsavo.mutualfund.scenes.invest_more.adapter.MFInvestMoreAdapter,
                v
            )
            8 -> com.elsavo.mutualfund.scenes.investment.adapter.MFInvestmentBasketOTPVerificationAdapter.onCloseClicked(
                target as com.elsavo.mutualfund.scenes.investment.adapter.MFInvestmentBasketOTPVerificationAdapter,
                payload as com.elsavo.mutualfund.services.model.enumeration.MFInvestmentContactInfoGroup,
                v
            )
            9 -> com.elsavo.mutualfund.scenes.investment.adapter.MFInvestmentBasketRVAdapter.BasketViewHolder.onStepUpInfoClick(
                target as com.elsavo.mutualfund.services.network.request.MFStepupSIP,
                payload as com.elsavo.mutualfund.scenes.investment.adapter.MFInvestmentBasketRVAdapter.BasketViewHolder,
                v
            )
            10 -> com.elsavo.mutualfund.scenes.investment.adapter.MFInvestmentConfirmationRVAdapter.InvestmentConfirmationViewHolder.onExpandCollapseClicked(
                target as com.elsavo.mutualfund.services.model.MFCartItem,
                payload as com.elsavo.mutualfund.scenes.investment.adapter.MFInvestmentConfirmationRVAdapter.InvestmentConfirmationViewHolder,
                v
            )
            // Function parameter types are erased, so this cast checks only that the target is a
            // one-argument function. A lambda written for another parameter type passes here and
            // can fail later, when it is called with a value it does not accept.
            11 -> com.elsavo.mutualfund.scenes.investment.adapter.MFInvestmentConfirmationRVAdapter.InvestmentConfirmationViewHolder.onStepUpAmountClicked(
                target as kotlin.jvm.functions.Function1<com.elsavo.mutualfund.services.network.request.MFStepupSIP?, kotlin.Unit>,
                payload as com.elsavo.mutualfund.services.network.request.MFStepupSIP,
                v
            )
            12 -> com.elsavo.mutualfund.scenes.pendingpayment.adapter.AuthConfirmationAdapter.SIPViewHolder.onStepupAmountClick(
                target as com.elsavo.mutualfund.scenes.pendingpayment.adapter.AuthConfirmationAdapter,
                payload as com.elsavo.mutualfund.services.network.request.MFStepupSIP,
                v
            )
            13 -> com.elsavo.mutualfund.scenes.pendingpayment.adapter.MFPendingPaymentconfirmationAdapter.ConfirmItemViewHolder.onStepUpSelected(
                target as com.elsavo.mutualfund.scenes.pendingpayment.adapter.MFPendingPaymentconfirmationAdapter,
                payload as com.elsavo.mutualfund.services.network.request.MFStepupSIP,
                v
            )
            14 -> com.elsavo.mutualfund.scenes.pendingpayment.adapter.MfPendingAlertAdapter.AlertSipItemViewHolder.onItemClick(
                target as com.elsavo.mutualfund.scenes.pendingpayment.adapter.MfPendingAlertAdapter,
                payload as com.elsavo.mutualfund.services.model.MFPendingAlertSipScheme,
                v
            )
            15 -> com.elsavo.mutualfund.scenes.portfolio.portfolioMain.AssestAllocationFragment.onGoalsClicked(
                target as com.elsavo.mutualfund.scenes.portfolio.portfolioMain.AssestAllocationFragment,
                payload as com.elsavo.databinding.AssestAllocationFragmentBinding,
                v
            )
            // As in kind 11, only the one-argument function shape of the target is checked.
            16 -> com.elsavo.mutualfund.scenes.portfolio.portfolioMain.adapter.MFExternalPortfolioSummaryAdapter.ECASSchemeViewHolder.dispatchItemClick(
                target as kotlin.jvm.functions.Function1<com.elsavo.mutualfund.services.network.response.ECASSchemeData?, kotlin.Unit>,
                payload as com.elsavo.mutualfund.services.network.response.ECASSchemeData,
                v
            )
            17 -> com.elsavo.mutualfund.scenes.portfolio.portfolioMain.adapter.MFPortfolioAdapter.onSummaryInfoClick(
                target as android.content.Context,
                payload as com.elsavo.mutualfund.scenes.portfolio.portfolioMain.adapter.MFPortfolioAdapter,
                v
            )
            // BooleanRef is a mutable holder, and the same instance is passed on every click. A
            // value its handler stores there is therefore still present on the next click and
            // visible to any other holder of that instance.
            18 -> com.elsavo.mutualfund.scenes.portfolio.portfolioMain.adapter.MFPortfolioAdapter.onHomeUpArrowClick(
                target as kotlin.jvm.internal.Ref.BooleanRef,
                payload as com.elsavo.databinding.MfHomeGainLayoutBinding,
                v
            )
            19 -> com.elsavo.mutualfund.scenes.portfolio.portfolioMain.adapter.MFPortfolioAdapter.PortfolioSortViewHolder.onZeroHoldingsClick(
                target as com.elsavo.mutualfund.scenes.portfolio.portfolioMain.adapter.MFPortfolioAdapter,
                payload as com.elsavo.databinding.VSortTypeBinding,
                v
            )
            20 -> com.elsavo.mutualfund.scenes.portfolio.portfolioMain.adapter.MFPortfolioSortAdapter.onSortOptionClick(
                target as com.elsavo.mutualfund.scenes.portfolio.portfolioMain.adapter.MFPortfolioSortAdapter,
                payload as com.elsavo.mutualfund.services.model.MFPortfolioSummaryTransactionSortElements,
                v
            )
            21 -> com.elsavo.mutualfund.scenes.portfolio.portfolioMain.adapter.MFPortfolioSortAdapter.ViewHolder.onRadioClick(
                target as com.elsavo.mutualfund.scenes.portfolio.portfolioMain.adapter.MFPortfolioSortAdapter,
                payload as com.elsavo.mutualfund.scenes.portfolio.portfolioMain.adapter.MFPortfolioSortAdapter.ViewHolder,
                v
            )
            22 -> com.elsavo.mutualfund.scenes.portfolio.portfolioMain.adapter.SchemeInfoChildAdapter.ViewHolder.onSchemeClicked(
                target as com.elsavo.mutualfund.scenes.portfolio.portfolioMain.adapter.SchemeInfoChildAdapter,
                payload as com.elsavo.mutualfund.services.network.response.MFPortfolioDashboardSchemes,
                v
            )
            23 -> com.elsavo.mutualfund.scenes.portfolio.portfolioMain.bottomsheet.MFPortfolioCreateRenameBottomSheet.onRenameClick(
                target as com.elsavo.databinding.DialogRenamePortfolioBinding,
                payload as com.elsavo.mutualfund.scenes.portfolio.portfolioMain.bottomsheet.MFPortfolioCreateRenameBottomSheet,
                v
            )
            24 -> com.elsavo.mutualfund.scenes.portfolio.switch_.view.MFSwitchSetUpFragment.onDividendOptionClicked(
                target as List<*>,
                payload as com.elsavo.mutualfund.scenes.portfolio.switch_.view.MFSwitchSetUpFragment,
                v
            )
            25 -> com.elsavo.mutualfund.scenes.power_stp.adapter.MFSTPExistingInvestmentRvAdapter.InvestmentsViewHolder.showCurrentValueInfo(
                target as android.content.Context,
                payload as androidx.fragment.app.FragmentManager,
                v
            )
            26 -> com.elsavo.mutualfund.scenes.recent_transactions.adapter.MFRecentTransactionAdapter.ViewHolder.onActionClicked(
                target as com.elsavo.mutualfund.scenes.recent_transactions.adapter.MFRecentTransactionAdapter,
                payload as com.elsavo.mutualfund.services.model.MFRecentTransaction,
                v
            )
            // As in kind 11, only the one-argument function shape of the target is checked, so any
            // single-argument lambda is accepted.
            27 -> com.elsavo.mutualfund.scenes.redeem.adapter.RedeemAdapter.ViewHolder.showLockInInfo(
                target as kotlin.jvm.functions.Function1<Any?, kotlin.Unit>,
                payload as com.elsavo.mutualfund.scenes.redeem.adapter.RedeemAdapter,
                v
            )
            28 -> com.elsavo.mutualfund.scenes.schemesearch.adapter.MFSchemeSearchAdapter.schemeDetailClickHandler(
                target as com.elsavo.mutualfund.scenes.schemesearch.adapter.MFSchemeSearchAdapter,
                payload as com.elsavo.mutualfund.services.model.SectionedScheme.Scheme,
                v
            )
            else -> com.elsavo.mutualfund.scenes.schemesearch.adapter.MFSchemeSortAdapter.onSortRowClick(
                target    as com.elsavo.mutualfund.scenes.schemesearch.adapter.MFSchemeSortAdapter,
                payload,
                 v
            )
        }
    }
}
