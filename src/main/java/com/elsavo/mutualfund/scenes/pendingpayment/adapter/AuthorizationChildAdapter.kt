/*
 * Shows a mixed list of pending authorisation items as cards, one item per row, each with a
 * selection checkbox wired to an MFAuthListListener. onCreateViewHolder inflates a
 * RowPendingAuthorisationBinding, and onBindViewHolder hands off to the holder's bind. bind looks
 * up the item at the holder's position, syncs the checkbox with the listener, puts shared header
 * views back to visible, and then branches on the item's runtime type to fill the header, footer
 * and transfer sections. Some types carry their own investor name, while others have it resolved
 * from holdingProfiles by id. Group SIP and portfolio SIP items also get a nested RecyclerView
 * with its own child adapter.
 */
package com.elsavo.mutualfund.scenes.pendingpayment.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.fiadvisor.R
import com.elsavo.databinding.RowPendingAuthorisationBinding
import com.elsavo.mutualfund.scenes.current_sip.adapter.MFCurrentSIPPortFolioSchemeAdapter
import com.elsavo.mutualfund.scenes.pendingpayment.adapter.callback.MFAuthListListener
import com.elsavo.mutualfund.services.model.MFCurrentSTPScheme
import com.elsavo.mutualfund.services.model.MFCurrentSWPScheme
import com.elsavo.mutualfund.services.model.MFCurrentSwitchScheme
import com.elsavo.mutualfund.services.model.MFGroupSip
import com.elsavo.mutualfund.services.model.MFHoldingProfile
import com.elsavo.mutualfund.services.model.MFPendingAuthorisationPortfolioSIP
import com.elsavo.mutualfund.services.model.MFRedemptionScheme
import com.elsavo.mutualfund.utils.MFUtils
import com.elsavo.scenes.gone
import com.elsavo.scenes.visible
import com.elsavo.utils.Utils

/**
 * authorizeList is typed as Any, so a row's layout is chosen only by the type check inside bind.
 * An item of a type not matched there gets just the shared reset state and the checkbox.
 */
class AuthorizationChildAdapter(
    val authorizeList: List<Any>,
    private val holdingProfiles: List<MFHoldingProfile>,
    val holdingProfileID: Int,
    val mfAuthListener: MFAuthListListener,
) :
    androidx.recyclerview.widget.RecyclerView.Adapter<AuthorizationChildAdapter.AuthorizeChildViewHolder>() {
    /**
     * A null amcCode is passed on as an empty string, so MFUtils.loadLogo always receives a
     * non-null code.
     */
    private fun loadLogo(schemeLogo: AppCompatImageView, amcCode: String?) {
        MFUtils.loadLogo(schemeLogo, "https://assets.example/amc_logo/", amcCode.orEmpty())
    }

    /**
     * Returns the name of the first profile whose id equals the given string, or an empty string
     * if none matches. For example, with profiles "3" and "7", "7" yields that profile's name and
     * "9" yields "".
     */
    fun getHoldingProfileName(holdingProfileId: String): String {
        val holdingProfile = holdingProfiles.find { it.holdingProfileId == holdingProfileId }
        return holdingProfile?.holdingProfileName ?: ""
    }

    override fun getItemCount(): Int {
        return authorizeList.size
    }

    /**
     * The position argument is not used, because bind reads the item through
     * absoluteAdapterPosition itself.
     */
    override fun onBindViewHolder(holder: AuthorizeChildViewHolder, position: Int) {
        holder.bind()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): AuthorizeChildViewHolder {
        val view =
            RowPendingAuthorisationBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false,
            )
        return AuthorizeChildViewHolder(view)
    }

    /**
     * Inner class so bind can read the adapter's list, profile data, holdingProfileID and listener
     * directly. Holders are recycled, so every branch of bind sets each shared view's text and
     * visibility again rather than relying on the inflated defaults.
     */
    inner class AuthorizeChildViewHolder(private val rowPendingPaymentBinding: RowPendingAuthorisationBinding) :
        RecyclerView.ViewHolder(rowPendingPaymentBinding.root) {
        /**
         * Child adapter for group SIP rows. It is replaced with a new instance each time such a
         * row is bound.
         */
        private var mAdapter: PendingAuthSipAdapter? = null
        /**
         * The context is taken once from the row's own views and is used for every string lookup
         * in bind.
         */
        private val context = rowPendingPaymentBinding.clCurrentSip.context
        /**
         * This nested list is shared by the group SIP and portfolio SIP branches and hidden by
         * every other branch.
         */
        private val rvTriggerChild = rowPendingPaymentBinding.includeSipHeader.rvPortfolioRecyclerView

        fun bind() {
            with(rowPendingPaymentBinding) {
                // The item is captured here and is also the item later passed to the checkbox
                // listener on selection.
                val getItem = authorizeList[absoluteAdapterPosition]

                includeSipHeader.mfSelectFund.visible()
                // MFUtils.getAuthItemId gives the key the listener uses to track selection. A null
                // id always leaves the box unchecked.
                val id = MFUtils.getAuthItemId(getItem)
                // The old listener is removed first so that setting isChecked for this item does
                // not fire the listener left from a previously bound row.
                includeSipHeader.mfSelectFund.setOnCheckedChangeListener(null)
                id?.let {
                    includeSipHeader.mfSelectFund.isChecked = mfAuthListener.isExist(it)
                } ?: run { includeSipHeader.mfSelectFund.isChecked = false }

                // The listener runs on every check change regardless of the new state, and it
                // passes the whole item rather than its id.
                includeSipHeader.mfSelectFund.setOnCheckedChangeListener { _, _ ->
                    mfAuthListener.addItemConfirmationList(getItem)
                }

                // Investor name is shown only when holdingProfileID is 0
                includeSwpFooter.investorNameContainer.run {
                    if (holdingProfileID == 0) this.visible() else this.gone()
                }

                // Restores the header and footer views that the MFGroupSip branch hides, so a
                // recycled holder that last showed a group row shows them again for other types.
                includeSipHeader.run {
                    MFUtils.viewVisible(
                        listOf(
                            ivAmcLogo,
                            mfTvSchemeName,
                            ivAddSchemeIndicator,
                            sipDivider,
                            groupSwpFooter,
                            ivExtend,
                            viewFooter,
                            currentSipDivider,
                        ),
                    )
                }
                // Each branch fills the row for one item type and sets the visibility of the auth
                // label, transfer group and nested list.
                when (getItem) {
                    is MFGroupSip -> {
                        // A group SIP shows its member SIPs in the nested list instead of a single
                        // scheme header.
                        mAdapter = PendingAuthSipAdapter(getItem.sipDetails, holdingProfileID)
                        rvTriggerChild.adapter = mAdapter
                        includeSipHeader.run {
                            MFUtils.viewVisible(listOf(includeAuthcurve.root, rvTriggerChild))
                            // grpTransferTo is hidden here and is not part of the reset list
                            // above, so each other branch sets its visibility explicitly.
                            MFUtils.viewGone(
                                listOf(
                                    ivAmcLogo,
                                    mfTvSchemeName,
                                    ivAddSchemeIndicator,
                                    sipDivider,
                                    groupSwpFooter,
                                    ivExtend,
                                    viewFooter,
                                    currentSipDivider,
                                    grpTransferTo,
                                ),
                            )
                            // The new/existing label is set only when the group has SIPs. It is
                            // decided by the first SIP alone, so isFromSIPEditFlow on that entry
                            // marks the whole group as existing.
                            if (getItem.sipDetails.isNotEmpty()) {
                                includeAuthcurve.mfAddedText.text =
                                    if (getItem.sipDetails.first()
                                            .isFromSIPEditFlow()
                                    ) {
                                        context.getString(R.string.existing_sip)
                                    }
                                    else {
                                        context.getString(R.string.new_sip)
                                    }
                                includeAuthcurve.clAuthCurve.setBackgroundResource(R.drawable.mf_green_right_corner_card)
                            }
                        }
                    }

                    is MFPendingAuthorisationPortfolioSIP -> {
                        // For portfolio SIPs the footer reuses the SIP date/amount labels as
                        // reference number and amount captions.
                        includeSipFooter.run {
                            tvSipDate.text = context.getString(R.string.mf_sip_ref_no)
                            tvSipAmount.text = context.getString(R.string.mf_amount)
                            tvSipMonth.text = getItem.referenceId
                            // A null amount leaves the amount text null.
                            tvSipAmountInRupee.text = getItem.amount?.let {
                                Utils.getRupeeFormattedString(context, it.toDouble())
                            }
                        }
                        // The portfolio name appears in the auth label in place of a scheme logo
                        // and name.
                        includeSipHeader.ivAmcLogo.gone()
                        includeSipHeader.mfTvSchemeName.gone()
                        includeSipHeader.includeAuthcurve.run {
                            mfAddedText.text = getItem.portfolioName
                            root.visible()
                        }
                        includeSwpFooter.run {
                            tvInvestorName.text = context.getString(R.string.mf_investor_name)
                            tvInvestorNameValue.text = getItem.holdingProfileName
                        }
                        // The portfolio's schemes go into the nested list with a click callback
                        // that does nothing.
                        rowPendingPaymentBinding.includeSipHeader.rvPortfolioRecyclerView.run {
                            adapter =
                                MFCurrentSIPPortFolioSchemeAdapter(
                                    getItem.schemes,
                                ) { }
                            this.visible()
                        }
                        rowPendingPaymentBinding.includeSipHeader.grpTransferTo.gone()
                    }
                    is MFCurrentSWPScheme -> {
                        // SWP rows show a pre-formatted amount inside the rupee template string
                        // and take the investor name from the item itself.
                        includeSipFooter.run {
                            tvSipDate.text = context.getString(R.string.mf_swp_ref_no)
                            tvSipAmount.text = context.getString(R.string.mf_amount)
                            tvSipMonth.text = getItem.swpId
                            tvSipAmountInRupee.text =
                                context.getString(R.string.mf_rupee_amount, getItem.amountFormatted)
                        }
                        includeSwpFooter.run {
                            tvInvestorName.text = context.getString(R.string.mf_investor_name)
                            tvInvestorNameValue.text = getItem.holdingProfileName
                        }
                        // The auth label and nested list are hidden, leaving only the single
                        // scheme header.
                        includeSipHeader.run {
                            loadLogo(ivAmcLogo, getItem.amcCode)
                            mfTvSchemeName.text = getItem.schemeName
                            includeAuthcurve.root.gone()
                        }
                        rowPendingPaymentBinding.includeSipHeader.grpTransferTo.gone()
                        rowPendingPaymentBinding.includeSipHeader.rvPortfolioRecyclerView.gone()
                    }

                    is MFCurrentSTPScheme -> {
                        // STP rows show source and target schemes, so grpTransferTo is made
                        // visible below.
                        includeSipFooter.run {
                            tvSipDate.text = context.getString(R.string.mf_stp_ref_no)
                            tvSipAmount.text = context.getString(R.string.mf_stp_amount)
                            tvSipMonth.text = getItem.stpId
                            tvSipAmountInRupee.text =
                                context.getString(R.string.mf_rupee_amount, getItem.amountFormatted)
                        }
                        includeSwpFooter.run {
                            tvInvestorName.text = context.getString(R.string.mf_investor_name)
                            // The investor name is looked up from holdingProfiles. A null id sets
                            // the text to null rather than "".
                            tvInvestorNameValue.text = getItem.holdingProfileId?.let {
                                getHoldingProfileName(it)
                            }
                        }
                        includeSipHeader.run {
                            loadLogo(ivAmcLogo, getItem.amcCode)
                            mfTvSchemeName.text = getItem.schemeName
                            currentStpLayoutContainer.run {
                                loadLogo(ivSipTransferLogo, getItem.toAmcCode)
                                tvSipTransferSchemeName.text = getItem.toSchemeName
                            }
                            tvMfTransferTo.text = context.getString(R.string.mf_transfer)
                            includeAuthcurve.run {
                                // The label first reflects isNewTransaction. A stpType value of
                                // "powerstp" then replaces it with that value run through
                                // MFUtils.capitalizeWord.
                                mfAddedText.text = if (getItem.isNewTransaction)
                                    context.getString(R.string.new_stp)
                                else
                                    context.getString(R.string.existing_stp)
                                root.visible()
                                clAuthCurve.setBackgroundResource(R.drawable.mf_green_right_corner_card)

                                if (getItem.stpType.value == "powerstp") {
                                    mfAddedText.text = MFUtils.capitalizeWord(getItem.stpType.value)
                                    root.visible()
                                }
                            }
                        }
                        rowPendingPaymentBinding.includeSipHeader.grpTransferTo.visible()
                        rowPendingPaymentBinding.includeSipHeader.rvPortfolioRecyclerView.gone()
                    }

                    is MFRedemptionScheme -> {
                        // A redemption shows units when units is non-zero and the amount
                        // otherwise. For example, units 12.5 displays "12.5" under the units
                        // caption, and units 0.0 displays the decimal rupee amount.
                        includeSipFooter.run {
                            tvSipDate.text = context.getString(R.string.mf_redemption_ref_no)
                            tvSipAmount.text = context.getString(R.string.mf_amount)
                            if (getItem.units != 0.0) {
                                tvSipAmount.text = context.getString(R.string.mf_units)
                                tvSipAmountInRupee.text = getItem.units.toString()
                            } else {
                                tvSipAmount.text = context.getString(R.string.mf_amount)
                                tvSipAmountInRupee.text =
                                    Utils.getDecimalRupeeFormattedString(context, getItem.amount)
                            }
                            tvSipMonth.text = getItem.id
                        }
                        includeSwpFooter.run {
                            tvInvestorName.text = context.getString(R.string.mf_investor_name)
                            // holdingProfileId is turned into a string through a template so it
                            // can be compared with the string ids in holdingProfiles.
                            tvInvestorNameValue.text = getHoldingProfileName("${getItem.holdingProfileId}")
                        }
                        includeSipHeader.run {
                            // With no AMC code the logo drawable is cleared, so a recycled row
                            // does not keep a previous item's logo.
                            getItem.amcCode?.let { loadLogo(ivAmcLogo, it) } ?: ivAmcLogo.setImageDrawable(null)
                            mfTvSchemeName.text = getItem.schemeName
                            includeAuthcurve.root.gone()
                        }
                        rowPendingPaymentBinding.includeSipHeader.grpTransferTo.gone()
                        rowPendingPaymentBinding.includeSipHeader.rvPortfolioRecyclerView.gone()
                    }

                    is MFCurrentSwitchScheme -> {
                        // Switch rows follow the redemption pattern: units are shown when
                        // non-zero, and otherwise the switch amount.
                        includeSipFooter.run {
                            tvSipDate.text = context.getString(R.string.mf_switch_ref_no)
                            tvSipAmount.text = context.getString(R.string.mf_investor_name)
                            if (getItem.units != 0.0) {
                                tvSipAmount.text = context.getString(R.string.mf_units)
                                tvSipAmountInRupee.text = getItem.units.toString()
                            } else {
                                tvSipAmount.text = context.getString(R.string.mf_switch_amount)
                                // A null switch amount leaves the amount text null.
                                tvSipAmountInRupee.text = getItem.amount?.let {
                                    Utils.getDecimalRupeeFormattedString(context, it.toDouble())
                                }
                            }
                            tvSipMonth.text = getItem.id
                        }
                        includeSwpFooter.run {
                            tvInvestorName.text = context.getString(R.string.mf_investor_name)
                            // The numeric holding profile id is converted to a string for the
                            // lookup, and a null id gives null text.
                            tvInvestorNameValue.text = getItem.holdingProfileId?.let {
                                getHoldingProfileName(it.toString())
                            }
                        }
                        includeSipHeader.run {
                            // Both the source and target logos are cleared when their AMC code is
                            // null, which keeps images from a recycled row from showing.
                            getItem.fromAmcCode?.let { loadLogo(ivAmcLogo, it) } ?: ivAmcLogo.setImageDrawable(null)
                            mfTvSchemeName.text = getItem.fromSchemeName
                            currentStpLayoutContainer.run {
                                getItem.toAmcCode?.let { loadLogo(ivSipTransferLogo, it) } ?: ivSipTransferLogo.setImageDrawable(null)
                                tvSipTransferSchemeName.text = getItem.toSchemeName
                            }
                            tvMfTransferTo.text = context.getString(R.string.mf_switch_to)
                            includeAuthcurve.root.gone()
                        }
                        // The "switch to" section reuses the STP transfer group, with the label
                        // set to the switch caption above.
                        rowPendingPaymentBinding.includeSipHeader.grpTransferTo.visible()
                        rowPendingPaymentBinding.includeSipHeader.rvPortfolioRecyclerView.gone()
                    }
                }
            }
        }
    }
}
