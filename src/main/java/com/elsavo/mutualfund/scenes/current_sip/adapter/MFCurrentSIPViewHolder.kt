/*
 * Draws one row of a current-plans list: a single SIP scheme, a portfolio SIP with its own nested
 * scheme list, or a withdrawal (SWP) scheme, all into one shared row binding. bind stores the
 * context and tab, then showTextForSIPOrSTP picks a draw path from the tab and the item's runtime
 * type, and setCurrentTabLayout runs last to adjust spacing and hide views per tab. Rows are
 * recycled, so the helpers hide views as well as show them, and later steps may override
 * visibility set by earlier ones. Taps on a portfolio's nested schemes reach the callback with
 * only the portfolio argument set.
 */
package com.elsavo.mutualfund.scenes.current_sip.adapter

import android.content.Context
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.fiadvisor.R
import com.elsavo.databinding.FragmentCurrentSipRowBinding
import com.elsavo.equity.scenes.common.setColor
import com.elsavo.equity.scenes.common.setVisible
import com.elsavo.mutualfund.services.model.MFCurrentSIPScheme
import com.elsavo.mutualfund.services.model.MFCurrentSWPScheme
import com.elsavo.mutualfund.services.model.MFPortfolioSIP
import com.elsavo.mutualfund.services.model.enumeration.MFCurrentSystematicTransferPlanTab
import com.elsavo.mutualfund.services.model.enumeration.MFSIPAmountObject
import com.elsavo.mutualfund.services.model.enumeration.MFSIPType
import com.elsavo.mutualfund.utils.MFUtils
import com.elsavo.scenes.gone
import com.elsavo.scenes.visible
import com.elsavo.utils.Utils

/**
 * The callback takes three nullable arguments; the only call in this holder passes (null,
 * portfolio, null) from the nested portfolio adapter.
 */
class MFCurrentSIPViewHolder(
    val currentSipRowBinding: FragmentCurrentSipRowBinding,
    private val callback: (currentSIP: MFCurrentSIPScheme?, pfCurrentSIP: MFPortfolioSIP?, mfCurrentSWPScheme: MFCurrentSWPScheme?) -> Unit,
) : RecyclerView.ViewHolder(currentSipRowBinding.root) {

    private val currentSIPHeader = currentSipRowBinding.includeSipHeader
    private val currentSIPFooter = currentSipRowBinding.includeSipFooter
    /**
     * Holds the context from the latest bind; it stays null until bind runs, so the ?. string
     * lookups below yield null before then.
     */
    private var context: Context? = null
    /**
     * Decides which draw path showTextForSIPOrSTP takes and what setCurrentTabLayout changes; a
     * null tab falls to the else branches.
     */
    private var currentTabName: MFCurrentSystematicTransferPlanTab? = null


    fun bind(
        schemeDetails: Any,
        context: Context,
        currentTabName: MFCurrentSystematicTransferPlanTab?,
        didShowHeader: Boolean,
        didFromExtendSIPFlow: Boolean = false,
    ) {
        // Both fields must be set before the draw call, since it switches on currentTabName and
        // its helpers read context.
        this.context = context
        this.currentTabName = currentTabName
        showTextForSIPOrSTP(schemeDetails, didShowHeader, didFromExtendSIPFlow)
        // Runs after drawing so that, on the withdrawal tab, its hiding of the nested list and tag
        // frame wins over anything the draw path showed.
        setCurrentTabLayout()

    }

    /**
     * Portfolio rows hide the scheme header and the SIP type tags, showing the tag frame, date,
     * amount and nested scheme list instead.
     */
    private fun bindCurrentSIPPortfolioScheme(portfolioCurrentSIP: MFPortfolioSIP, didShowHeader: Boolean) {
        setPortfolioSIPName(portfolioCurrentSIP)
        setViewGone(
            listOf(
                currentSIPHeader.root,
                currentSipRowBinding.tvSipTypeTag,
                currentSIPHeader.tvSipTypeIndicator
            )
        )
        // setCurrentSIPDate also hides the flexi amount line, so a recycled flexi row does not
        // keep it.
        setCurrentSIPDate(portfolioCurrentSIP.nextInstalmentOnDisplayFormatted)
        currentSIPFooter.tvSipAmountValue.text = Utils.getRupeeFormattedString(
            context,
            portfolioCurrentSIP.amount
        )
        currentSIPFooter.tvSipAmount.text = itemView.context.getString(R.string.sip_amount)

        // A new adapter is made on every bind; a tap on any nested scheme reports the whole
        // portfolio, not the tapped scheme.
        currentSipRowBinding.rvPortfolioRecyclerView.adapter =
            MFCurrentSIPPortFolioSchemeAdapter(portfolioCurrentSIP.schemes) {
                callback.invoke(null, portfolioCurrentSIP, null)
            }
        setViewVisibility(listOf(currentSipRowBinding.rvPortfolioRecyclerView))
        checkForSkipInstallmentAndExpiry(
            extended = portfolioCurrentSIP.extended,
            skipped = portfolioCurrentSIP.skipped,
            expired = portfolioCurrentSIP.expired,
            extendedMessage = portfolioCurrentSIP.extendedMessage,
            installmentSkippedMessage = portfolioCurrentSIP.installmentSkippedMessage,
            expireMessage = portfolioCurrentSIP.expireMessage,
        )
        if (didShowHeader)
            // The literal is used only when context is null.
            setHeaderTagView(context?.getString(R.string.portfolio_sip) ?: "PORTFOLIO SIPS")
        else
            currentSipRowBinding.tvStickyPortfolioHeader.gone()
    }

    private fun bindCurrentSIPScheme(
        currentSIPScheme: MFCurrentSIPScheme,
        showHeader: Boolean,
        didFromExtendSIPFlow: Boolean,
    ) {
        // The tag frame and nested list are hidden here to clear state left by a recycled
        // portfolio row; a Vip type re-shows the tag frame later in setCurrentSIPTypeValidation,
        // so that call must stay after this line.
        setViewVisibility(listOf(currentSIPHeader.root))
        setViewGone(listOf(currentSipRowBinding.flTag, currentSipRowBinding.rvPortfolioRecyclerView))
        loadLogo(currentSIPHeader.ivAmcLogo, currentSIPScheme.amcCode)
        currentSIPHeader.mfTvSchemeName.text = currentSIPScheme.schemeName
        currentSIPHeader.tvSchemeCategory.text = currentSIPScheme.subCategory
        // The date step hides the flexi amount line, and doFlexiSIPSValidations may show it again,
        // so the date must be set first.
        setCurrentSIPDate(currentSIPScheme.nextInstalmentOnDisplayFormatted)
        setSIPAmount(currentSIPScheme.sipAmountDisplayValue)
        setCurrentSIPTypeValidation(currentSIPScheme)
        doFlexiSIPSValidations(currentSIPScheme)
        // This resets the skipped message and footer that doFlexiSIPSValidations may have just
        // shown, which is why the flexi message is re-applied below only when no flag is set.
        checkForSkipInstallmentAndExpiry(
            extended = currentSIPScheme.extended,
            skipped = currentSIPScheme.skipped,
            expired = currentSIPScheme.expired,
            extendedMessage = currentSIPScheme.extendedMessage,
            installmentSkippedMessage = currentSIPScheme.installmentSkippedMessage,
            expireMessage = currentSIPScheme.expireMessage,
        )
        if (!currentSIPScheme.extended && !currentSIPScheme.skipped && !currentSIPScheme.expired)
            checkForFlexiSIPInfoMessage(currentSIPScheme)
        // A present rating is converted to an Int and shown; a null rating hides the rating view.
        currentSIPScheme.ratings?.let {
            setSchemeRatings(it.toInt())
        } ?: currentSIPHeader.ilRatings.root.gone()
        if (showHeader) {
            setHeaderTagView(context?.getString(R.string.current_sip) ?: "CURRENT SIP")
            // In the extend flow the second call overwrites the current-SIP label, so the header
            // reads the extended label.
            if (didFromExtendSIPFlow)
                setHeaderTagView(context?.getString(R.string.extended_sip) ?: "EXTENDED SIP")
        } else
            currentSipRowBinding.tvStickyPortfolioHeader.gone()
    }

    /**
     * Withdrawal-tab path: shows the amount and the next instalment date, formatted by MFUtils
     * from its ISO form.
     */
    private fun bindCurrentSWP(mfCurrentSWPScheme: MFCurrentSWPScheme) {
        loadLogo(currentSIPHeader.ivAmcLogo, mfCurrentSWPScheme.amcCode)
        currentSIPHeader.mfTvSchemeName.text = mfCurrentSWPScheme.schemeName
        currentSIPHeader.tvSchemeCategory.text = mfCurrentSWPScheme.subCategory
        currentSipRowBinding.includeSipFooter.tvSipAmount.apply {
            text = this@MFCurrentSIPViewHolder.context?.getString(R.string.mf_swp_amount)
        }
        currentSipRowBinding.includeSipFooter.tvSipAmountValue.apply {
            // Inside apply, context resolves to the TextView's own context, unlike the lines above
            // that name the holder's field explicitly.
            text = context.getString(R.string.mf_rupee_amount, mfCurrentSWPScheme.amountFormatted)
        }
        currentSipRowBinding.includeSipFooter.tvNextInstallment.apply {
            text = this@MFCurrentSIPViewHolder.context?.getString(R.string.mf_next_installment)
        }
        currentSipRowBinding.includeSipFooter.tvNextInstallmentValue.apply {
            text = MFUtils.getISODateINddMMMYYYFormat(mfCurrentSWPScheme.nextInstallmentOn)
        }
    }

    /**
     * Path for every tab other than current SIP and withdrawal: labels depend on frequency, and a
     * frequency other than monthly, weekly or daily leaves the amount title and date views as they
     * were.
     */
    private fun bindCurrentSWPScheme(mfCurrentSWPScheme: MFCurrentSWPScheme) {
        loadLogo(currentSIPHeader.ivAmcLogo, mfCurrentSWPScheme.amcCode)
        currentSIPHeader.mfTvSchemeName.text = mfCurrentSWPScheme.schemeName
        currentSIPHeader.tvSchemeCategory.text = mfCurrentSWPScheme.subCategory
        when (mfCurrentSWPScheme.frequency.value) {
            "monthly" -> {
                currentSipRowBinding.includeSipFooter.tvSipAmount.apply {
                    text = this@MFCurrentSIPViewHolder.context?.getString(R.string.mf_monthly_amount)
                }
                currentSipRowBinding.includeSwpFooter.tvSwpDate.apply {
                    text = this@MFCurrentSIPViewHolder.context?.getString(R.string.swp_date)
                }
                currentSipRowBinding.includeSwpFooter.tvSwpDateValue.apply {
                    // For monthly plans dayOrDate is converted to a day number and formatted by
                    // MFUtils.getSipDateText.
                    text = MFUtils.getSipDateText(mfCurrentSWPScheme.dayOrDate.toInt())
                }
            }

            "weekly" -> {
                currentSipRowBinding.includeSipFooter.tvSipAmount.apply {
                    text = this@MFCurrentSIPViewHolder.context?.getString(R.string.mf_weekly_amount)
                }
                currentSipRowBinding.includeSwpFooter.tvSwpDate.apply {
                    text = this@MFCurrentSIPViewHolder.context?.getString(R.string.swp_day)
                }
                currentSipRowBinding.includeSwpFooter.tvSwpDateValue.apply {
                    text = mfCurrentSWPScheme.dayOrDate
                }
            }

            "daily" -> {
                currentSipRowBinding.includeSipFooter.tvSipAmount.apply {
                    text = this@MFCurrentSIPViewHolder.context?.getString(R.string.mf_daily_amount)
                }
                currentSipRowBinding.includeSwpFooter.tvSwpDate.apply {
                    text = this@MFCurrentSIPViewHolder.context?.getString(R.string.swp_date)
                }
                currentSipRowBinding.includeSwpFooter.tvSwpDateValue.apply {
                    // Daily plans have no single date, so a fixed placeholder is shown.
                    text = "N/A"
                }
            }
        }
        currentSipRowBinding.includeSipFooter.tvSipAmountValue.apply {
            text = context.getString(R.string.mf_rupee_amount, mfCurrentSWPScheme.amountFormatted)
        }
        currentSipRowBinding.includeSipFooter.tvNextInstallment.apply {
            text = this@MFCurrentSIPViewHolder.context?.getString(R.string.mf_paid_no_instalment)
        }
        currentSipRowBinding.includeSipFooter.tvNextInstallmentValue.apply {
            // Shows progress as paid over total, e.g. 3 paid of 12 reads "3/12".
            text = "${mfCurrentSWPScheme.paidInstallments}/${mfCurrentSWPScheme.numberOfInstallments}"
        }
        currentSipRowBinding.includeSwpFooter.tvFolio.apply {
            text = this@MFCurrentSIPViewHolder.context?.getString(R.string.mf_folio)
        }
        currentSipRowBinding.includeSwpFooter.tvFolioValue.apply {
            text = mfCurrentSWPScheme.folio
        }
    }

    /**
     * Shows the flexi info line in the primary color on the skipped-message view, or hides it and
     * the footer divider.
     */
    private fun checkForFlexiSIPInfoMessage(currentSIPScheme: MFCurrentSIPScheme) {
        with(currentSipRowBinding) {
            if (currentSIPScheme.isFlexiSIP == true) {
                tvSkippedMessage.visible()
                viewFooter.visible()
                tvSkippedMessage.text = itemView.context.getString(R.string.flexi_sip_info_message)
                tvSkippedMessage.setColor(com.fiadvisor.R.color.color_primary)
            } else {
                tvSkippedMessage.gone()
                viewFooter.gone()
            }
        }
    }

    /**
     * Hides all five status views first, then re-shows them from the flags, so results from a
     * recycled row never linger.
     */
    private fun checkForSkipInstallmentAndExpiry(
        extended: Boolean,
        skipped: Boolean,
        expired: Boolean,
        extendedMessage: String?,
        installmentSkippedMessage: String?,
        expireMessage: String?,
    ) {
        with(currentSipRowBinding) {
            val isBottomViewVisible = extended || skipped || expired
            MFUtils.viewGone(
                listOfViews = listOf(
                    skippedExtendedTag.ivExtend,
                    skippedExtendedTag.ivPassed,
                    viewFooter,
                    tvExtendedMessage,
                    tvSkippedMessage,
                )
            )
            skippedExtendedTag.ivExtend.setVisible(extended)
            skippedExtendedTag.ivPassed.setVisible(skipped)
            // The tag container is shown when extended or skipped; expired alone shows no tag
            // icon.
            skippedExtendedTag.root.setVisible(extended || skipped)
            if (isBottomViewVisible)
                // The footer divider appears whenever any flag is set, even if no message text
                // ends up visible.
                viewFooter.setVisible(isBottomViewVisible)
            // An extended message only needs to be non-null, while skipped and expired messages
            // must also be non-blank.
            if (extended && extendedMessage != null) {
                tvExtendedMessage.apply {
                    text = extendedMessage
                    visible()
                }
            }
            if (skipped && !installmentSkippedMessage.isNullOrBlank()) {
                tvSkippedMessage.apply {
                    text = installmentSkippedMessage
                    visible()
                    setColor(com.fiadvisor.R.color.red_error_indicator)
                }
            }
            // Skipped and expired share one view; when both apply, the expired message overwrites
            // the skipped one, both in red.
            if (expired && !expireMessage.isNullOrBlank()) {
                tvSkippedMessage.apply {
                    text = expireMessage
                    setColor(com.fiadvisor.R.color.red_error_indicator)
                    visible()
                }
            }
        }
    }

    /**
     * The flexi amount line needs both a next instalment date and checkISFlexiSIP() true; a
     * missing flexi amount is shown as 0.0.
     */
    private fun doFlexiSIPSValidations(currentSIPScheme: MFCurrentSIPScheme) {
        val isFlexiSIP = currentSIPScheme.checkISFlexiSIP()
        currentSIPScheme.nextInstallmentOn?.let {
            if (isFlexiSIP) {
                setCurrentMonthFlexiAmountView(currentSIPScheme.flexi?.flexiAmount ?: 0.0)
            }
        }
        // The info message checks the isFlexiSIP property rather than checkISFlexiSIP(), and runs
        // whether or not a date exists.
        checkForFlexiSIPInfoMessage(currentSIPScheme)
    }

    private fun loadLogo(schemeLogo: AppCompatImageView, amcCode: String?) {
        // The logo address is a fixed base with the AMC code appended; a null code becomes empty.
        MFUtils.loadLogo(schemeLogo, "https://logos.example/amc_logo/", amcCode.orEmpty())
    }

    /**
     * Shows the rupee-formatted amount inside the mf_today_change_formatted string resource.
     */
    private fun setCurrentMonthFlexiAmountView(amount: Double) {

        currentSIPFooter.tvFlexiSipAmount.visible()
        currentSIPFooter.tvFlexiSipAmount.setText(
            currentSIPFooter.tvFlexiSipAmount.context?.getString(
                R.string.mf_today_change_formatted,
                Utils.getRupeeFormattedString(currentSIPFooter.tvFlexiSipAmount.context, amount)
            )
        )
    }

    /**
     * Both the title and the value come ready-made from the amount object.
     */
    private fun setCurrentSIPAmount(sipAmountObject: MFSIPAmountObject) {
        with(currentSIPFooter) {
            tvSipAmount.text = sipAmountObject.sipAmountTitleText
            tvSipAmountValue.text = sipAmountObject.sipAmountValue
        }
    }

    /**
     * The pair's first element is the date value (null gives empty text) and the second is its
     * label.
     */
    private fun setCurrentSIPDate(nextInstallmentOn: Pair<String?, String>) {
        with(currentSIPFooter) {
            tvFlexiSipAmount.gone()
            tvNextInstallmentValue.text = nextInstallmentOn.first
            tvNextInstallment.text = nextInstallmentOn.second
        }
    }

    private fun setCurrentSIPTypeValidation(currentSipDetails: MFCurrentSIPScheme) {
        val currentSIPTag = currentSipRowBinding.tvSipTypeTag

        // The tag is shown first so each branch only needs to hide it or fill in its text.
        currentSIPTag.visible()
        when (currentSipDetails.sipType) {
            MFSIPType.Regular -> {
                currentSIPTag.gone()
            }

            // Setup and unmatched types show sipType.value converted from snake case to
            // capitalized words, and hide the tag frame.
            MFSIPType.Setup -> {
                currentSipRowBinding.flTag.gone()
                currentSIPTag.text =
                    MFUtils.snakeToCapitalizeWords(currentSipDetails.sipType.value)
            }

            MFSIPType.FtSmart -> {
                currentSIPTag.text = currentSIPTag.context?.getString(R.string.smart)
            }

            MFSIPType.PowerSIP, MFSIPType.PowerSIPActive, MFSIPType.PowerSIPPassive -> {
                currentSIPTag.text = currentSIPTag.context?.getString(R.string.power_sip)
            }

            MFSIPType.ISip -> {
                currentSIPTag.text = currentSIPTag.context?.getString(R.string.isip)
            }

            // Vip moves the label from the type tag to the tag frame with the VIP string.
            MFSIPType.Vip -> {
                currentSipRowBinding.tvSipTypeTag.gone()
                currentSipRowBinding.flTag.visible()
                currentSipRowBinding.mfAddedText.text = itemView.context.getString(R.string.pp_vip_string)

            }

            else -> {
                currentSipRowBinding.flTag.gone()
                currentSIPTag.text =
                    MFUtils.snakeToCapitalizeWords(currentSipDetails.sipType.value)
            }
        }
    }

    private fun setCurrentTabLayout() {
        with(currentSipRowBinding) {
            when (currentTabName) {
                MFCurrentSystematicTransferPlanTab.CurrentSIP -> {
                    setViewVisibility(listOf(currentSIPHeader.tvSchemeCategory))
                    (currentSipDivider.layoutParams as ConstraintLayout.LayoutParams).apply {
                        // The divider's top margin is set to 8 dp converted to pixels for the
                        // current-SIP tab.
                        topMargin = MFUtils.dpToPx(8, currentSipDivider.context)
                    }
                }

                MFCurrentSystematicTransferPlanTab.SystematicWithdrawalPlan -> {
                    // Withdrawal rows never use the nested list or the tag frame.
                    setViewGone(listOf(rvPortfolioRecyclerView, flTag))
                }

                else -> {

                }
            }
        }
    }

    private fun setHeaderTagView(tagName: String) {
        with(currentSipRowBinding) {
            tvStickyPortfolioHeader.apply {
                text = tagName
                visible()
            }

        }
    }

    private fun setPortfolioSIPName(portfolioCurrentSIP: MFPortfolioSIP) {
        with(currentSipRowBinding) {
            // The tag frame is shown only for a non-null, non-empty tag name.
            if (portfolioCurrentSIP.portfolioSIPTagName?.isNotEmpty() == true) {
                mfAddedText.text = portfolioCurrentSIP.portfolioSIPTagName.toString()
                flTag.visible()
            } else
                flTag.gone()
        }
    }

    private fun setSIPAmount(sipAmountObject: MFSIPAmountObject) {
        setCurrentSIPAmount(sipAmountObject)
    }

    private fun setSchemeRatings(ratings: Int) {
        with(currentSIPHeader.ilRatings) {
            root.visible()
            tvRating.text = ratings.toString()
        }
    }

    private fun setViewGone(listOfViews: List<View>) {
        MFUtils.viewGone(listOfViews = listOfViews)
    }

    private fun setViewVisibility(listOfViews: List<View>) {
        MFUtils.viewVisible(listOfViews = listOfViews)
    }

    /**
     * On the current-SIP tab, types other than the two SIP models draw nothing; every other tab
     * casts to MFCurrentSWPScheme, which throws ClassCastException for any other item.
     */
    private fun showTextForSIPOrSTP(
        schemeDetails: Any,
        didShowHeader: Boolean,
        didFromExtendSIPFlow: Boolean,
    ) {
        when (currentTabName) {
            MFCurrentSystematicTransferPlanTab.CurrentSIP -> {
                when (schemeDetails) {
                    is MFCurrentSIPScheme -> {
                        bindCurrentSIPScheme(schemeDetails, didShowHeader, didFromExtendSIPFlow)
                    }

                    is MFPortfolioSIP -> {
                        bindCurrentSIPPortfolioScheme(schemeDetails, didShowHeader)
                    }

                    else -> {}
                }
            }

            MFCurrentSystematicTransferPlanTab.SystematicWithdrawalPlan -> {
                bindCurrentSWP(schemeDetails as MFCurrentSWPScheme)
            }

            else -> {
                bindCurrentSWPScheme(schemeDetails as MFCurrentSWPScheme)
            }
        }
    }
}
