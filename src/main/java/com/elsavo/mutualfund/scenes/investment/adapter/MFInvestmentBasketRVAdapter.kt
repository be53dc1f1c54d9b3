/*
 * Shows a mutual fund cart as a RecyclerView list with one editable row per cart item and a single
 * footer row after them, or no rows at all when the cart is empty. Binding a row reads the item's
 * scheme and its stored SIP or one-time investment data, decides which input views to show, fills
 * in amounts and limits, and wires clicks and amount callbacks that report to
 * MFInvestmentBasketInterface with the row's adapter position. Callers send changes in through
 * refreshItemChanged, setData and updateSelectedGoal, which update the adapter's cart or
 * validation status and then ask RecyclerView to rebind. The holders also read the shared
 * MFDatastore.mfCart for mandates, redemption banks, the goal name and some clicks, and they index
 * its cartItems by adapter position, so both carts must keep their items in the same order.
 */
package com.elsavo.mutualfund.scenes.investment.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.text.HtmlCompat
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.fiadvisor.R
import com.elsavo.databinding.ItemInvestmentBasketBinding
import com.elsavo.databinding.ViewInvestmentBasketFooterBinding
import com.elsavo.equity.scenes.common.disable
import com.elsavo.equity.scenes.common.enable
import com.elsavo.equity.scenes.common.setColor
import com.elsavo.equity.scenes.common.setCompoundDrawableStart
import com.elsavo.equity.scenes.common.setDropDownDrawableRight
import com.elsavo.mutualfund.scenes.investment.callback.MFInvestmentBasketInterface
import com.elsavo.mutualfund.scenes.investment.enumeration.MFAmountType
import com.elsavo.mutualfund.scenes.investment.model.MFAmount
import com.elsavo.mutualfund.scenes.investment.model.MFPercentage
import com.elsavo.mutualfund.scenes.investment.view.MFInvestmentBasketFragment
import com.elsavo.mutualfund.services.datastore.MFDatastore
import com.elsavo.mutualfund.services.model.MFBank
import com.elsavo.mutualfund.services.model.MFCart
import com.elsavo.mutualfund.services.model.MFCartItem
import com.elsavo.mutualfund.services.model.MFFolioBank
import com.elsavo.mutualfund.services.model.MFInvestmentScheme
import com.elsavo.mutualfund.services.model.MFLookUpValues
import com.elsavo.mutualfund.services.model.MFMandate
import com.elsavo.mutualfund.services.model.MFScheme
import com.elsavo.mutualfund.services.model.enumeration.MFInvestmentType
import com.elsavo.mutualfund.services.model.enumeration.MFSIPType
import com.elsavo.mutualfund.services.model.enumeration.MFSchemeOption
import com.elsavo.mutualfund.services.model.enumeration.MFValidationStatus
import com.elsavo.mutualfund.services.network.request.MFAlertSIP
import com.elsavo.mutualfund.services.network.request.MFFlexiSIP
import com.elsavo.mutualfund.services.network.request.MFOneTimeInvestmentScheme
import com.elsavo.mutualfund.services.network.request.MFSIPInvestmentScheme
import com.elsavo.mutualfund.services.network.request.MFStepupSIP
import com.elsavo.mutualfund.utils.MFUtils
import com.elsavo.mutualfund.utils.getColorFromAttr
import com.elsavo.scenes.gone
import com.elsavo.scenes.invisible
import com.elsavo.scenes.visible
import com.elsavo.utils.CrashlyticsUtils
import com.elsavo.utils.Utils

/**
 * lookup holds named percentage settings that the step-up percentage mode reads by name
 * (MIN_PERCENT, MAX_PERCENT, INCREMENT_PERCENT, DEFAULT_PERCENT) and may be null. mfCart is
 * replaced by setData and edited in place by refreshItemChanged. callBack is the listener passed
 * to both holder types.
 */
class MFInvestmentBasketRVAdapter(
    private val lookup: List<MFLookUpValues>?,
    private var mfCart: MFCart,
    private val callBack: MFInvestmentBasketFragment
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * getItemViewType returns only these two codes, and onCreateViewHolder throws for any other
     * value.
     */
    companion object {
        const val TYPE_CUSTOM = -2
        const val TYPE_FOOTER = -1
    }

    /**
     * Holds the status from the latest refreshItemChanged call. onBindViewHolder passes it to
     * every basket row it binds, not only the refreshed one, and it stays until the next
     * refreshItemChanged replaces it. While it is null, each row asks the listener for its own
     * status.
     */
    private var validationStatus: MFValidationStatus? = null
    /**
     * Adds one row for the footer only when the cart has items. Three cart items give 4 rows:
     * positions 0 to 2 are items and 3 is the footer. An empty cart gives 0 rows and no footer.
     */
    override fun getItemCount(): Int {
        val size = mfCart.cartItems.size
        return if (size > 0) size + 1 else 0
    }

    /**
     * The position equal to the cart size is the footer slot that getItemCount appends; every
     * lower position is a cart item.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == mfCart.cartItems.size) TYPE_FOOTER else TYPE_CUSTOM
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Any exception thrown during binding is logged as a handled exception and swallowed. A
        // row that fails partway through bind therefore stays partly bound instead of crashing the
        // list.
        try {
            when (holder) {
                is BasketViewHolder -> {
                    // Basket rows use the position directly as the cart index, which works because
                    // the footer comes after the last item. The cart size is also passed so the
                    // investment-type toggle can refer to the footer position.
                    holder.bind(
                        lookup, mfCart.cartItems.size, mfCart.cartItems[position], validationStatus
                    )
                }

                is FooterViewHolder -> {
                    // The footer receives the holding profile name. It reads everything else it
                    // shows from MFDatastore.mfCart, not from this adapter's cart.
                    holder.bind(mfCart.holdingProfileName)
                }
            }
        } catch (e: Exception) {
            CrashlyticsUtils.logHandledException(e)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // Both holders take the fragment as their listener. Layouts are inflated with
            // attachToRoot false, because RecyclerView attaches item views itself.
            TYPE_CUSTOM -> {
                BasketViewHolder(
                    parent.context,
                    callBack,
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.item_investment_basket, parent, false
                    )

                )
            }

            TYPE_FOOTER -> {
                FooterViewHolder(
                    callBack,
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.view_investment_basket_footer, parent, false
                    )

                )
            }

            else -> throw ClassCastException("Unknown viewType $viewType")
        }
    }


    /**
     * Binds one cart item and turns view events into listener calls tagged with
     * absoluteAdapterPosition. It also acts as the OnClickListener for the dropdown fields, and
     * onClick tells them apart by view id. RecyclerView reuses holders, so each bind resets the
     * visibility groups and listeners for the branch it takes. Views that only other branches
     * touch keep whatever the holder's previous item left in them.
     */
    class BasketViewHolder(
        val context: Context,
        val listener: MFInvestmentBasketInterface,
        itemView: View
    ) : RecyclerView.ViewHolder(itemView), View.OnClickListener {

        val binding = ItemInvestmentBasketBinding.bind(itemView)

        /**
         * The steps run in a fixed order. First the mandate error and the shared header are reset.
         * Then the investment type is resolved and validation errors are drawn. Next, the branch
         * for the type sets views, limits and callbacks. Last, the dividend, folio and redemption
         * bank rows are filled from the folio, dividendOption and bankId values that the branch
         * collected.
         */
        fun bind(
            lookup: List<MFLookUpValues>?,
            listSize: Int,
            mfCartItem: MFCartItem,
            validationStatus: MFValidationStatus?
        ) {
            val mfScheme = mfCartItem.scheme
            // Starts as the item's own type and falls back to the selected tab's type below when
            // the item has none.
            var investmentType = mfCartItem.investmentType?.value
            val selectedTabInvestmentType = mfCartItem.selectedInvestmentType.value
            var folio: String? = null
            var dividendOption: String? = null
            // Becomes true only when the SIP/lump-sum toggle is shown. The sip and oti branches
            // then set the toggle instead of the fixed type label.
            var isControlsInitialized = false
            var bankId: String? = null
            hideErrorViews()
            setDeleteIconListener()
            showInvestedSchemeIcon(mfCartItem.hasInvestment)
            setSchemeName(mfScheme.name)
            setSchemeLogo(mfScheme.amcCode)
            hideInvestmentTypeToggleLayout()

            // An item with no type of its own takes the tab's type, except on the additional
            // investment tab. For example, an untyped item on the sip tab binds as sip, and if its
            // scheme allows both SIP and one-time investment, the toggle is shown so the user can
            // switch.
            if ((mfCartItem.investmentType?.value.isNullOrEmpty()) && selectedTabInvestmentType != "additional investment") {
                if (mfScheme.sip && mfScheme.oti) {
                    showInvestmentTypeToggleView()
                    binding.tvInvestmentTypeValue.gone()
                    isControlsInitialized = true
                    // This listener is attached before the sip or oti branch below sets isChecked.
                    // That assignment therefore runs the listener whenever it changes the checked
                    // state, which reports the type to the listener just as a user tap would.
                    binding.ilInvestmentType.cbInvestmentType.setOnCheckedChangeListener { _, isChecked ->
                        if (mfCartItem.isInvestMore && mfCartItem.investmentType == null) {
                            binding.viewSchemeAmount.hideError()
                        } else {
                            binding.viewSchemeAmount.hideError()
                        }
                        binding.ilInvestmentType.apply {
                            if (isChecked) {
                                setTextBold(tvTypeSip)
                                setTextBoldGray(tvTypeLumsum)
                            } else {
                                setTextBold(tvTypeLumsum)
                                setTextBoldGray(tvTypeSip)
                            }
                        }
                        // Checked means SIP and unchecked means one-time investment. The listener
                        // receives the lowercase type code that bind uses in its when.
                        listener.onInvestmentTypeSwitch(
                            absoluteAdapterPosition,
                            if (isChecked) "sip" else "oti"
                        )
                        // listSize is the cart size, which is the footer's position in this
                        // adapter.
                        if (mfCartItem.isInvestMore) {
                            listener.onNotifyItem(listSize)
                        }
                    }
                }
                investmentType = selectedTabInvestmentType
            }
            // Get validation Status
            if (validationStatus != null) {
                // A status stored by refreshItemChanged takes priority and is drawn on this row
                // whichever item it came from.
                showValidationText(
                    validationStatus,
                    investmentType,
                    mfCartItem.investmentScheme
                )
            } else {
                // Without a stored status, the row asks the listener using its position and SIP
                // date. If the item has no SIP date, the status stays null and showValidationText
                // draws nothing.
                var cartValidationStatus: MFValidationStatus? = null
                mfCartItem.sipDate?.let {
                    cartValidationStatus = listener.getValidationStatus(
                        absoluteAdapterPosition, it.toInt()
                    )
                }
                showValidationText(
                    cartValidationStatus,
                    investmentType,
                    mfCartItem.investmentScheme
                )
            }

            // Each branch sets the views for its type and records folio, dividendOption and bankId
            // for the section after this when. A null or unrecognized type matches no branch, so
            // those three values stay null and only the common sections are set.
            when (investmentType) {
                "sip" -> {
                    // Without the toggle, the fixed SIP label is shown and divider v_line_2 is
                    // anchored under it. With the toggle, v_line_2 goes under the toggle and the
                    // toggle is set to SIP, which triggers the listener described above when the
                    // state changes.
                    if (!isControlsInitialized) {
                        // Dynamically Adjust ConstrainLayout vertical_line2
                        setConstraint(R.id.tv_investment_type_value)
                        with(binding.tvInvestmentTypeValue) {
                            visible()
                            text = context.getString(R.string.mf_sip_caps)
                        }

                    } else {
                        setConstraint(R.id.il_investment_type)
                        binding.ilInvestmentType.cbInvestmentType.isChecked = true
                    }
                    binding.grpSipType.visible()
                    binding.vLine3.visible()
                    val investedScheme = mfCartItem.investmentScheme
                    val sipScheme = investedScheme?.sipScheme
                    val sipType = sipScheme?.sipType?.value
                    dividendOption = sipScheme?.dividendOption?.value
                    folio = sipScheme?.folio
                    bankId = sipScheme?.bankId
                    var consumerCode: String? = null
                    // Stays 6 only when sipType matches none of the cases below. The flexi, stepup
                    // and regular cases each overwrite it with the stored tenure, which may be
                    // null, before MFUtils.getSipDuration formats it.
                    var tenure: Int? = 6

                    // Shows the raw SIP type in title case with a dropdown. The step-up path later
                    // overwrites this text with the title-cased "regular".
                    setSipTypeValue(sipType)
                    when (sipType) {
                        "alert" -> {
                            //show Alert SIP Views
                            showAlertSipViews()
                            // Anchors divider v_line_3 below il_stepup_sip, which
                            // showAlertSipViews has just set to gone.
                            setConstraintToFlexiView(R.id.il_stepup_sip)
                            binding.tvSipAmount.text =
                                this@BasketViewHolder.context.getString(R.string.mf_sip_amount)

                            // Set Alert SIP Amount Info
                            binding.viewSchemeAmount.hideError()

                            // The limits are set here, before the posted setAlertSipAmount runs.
                            // That call therefore works against the alert minimum and the scheme
                            // maximum.
                            binding.viewSchemeAmount.minAmount = (mfScheme.alertSipMinimumInvestment)
                            binding.viewSchemeAmount.maxAmount = (mfScheme.maximumInvestment)

                            // The non-null assertion holds here because sipType was read through
                            // sipScheme, so an "alert" value means sipScheme is present.
                            sipScheme!!.alert?.let {
                                // post queues the call on the view's message queue, so the amount
                                // is applied after bind returns rather than during it.
                                binding.viewSchemeAmount.post {
                                    setAlertSipAmount(it)
                                }
                            }
                            //Set AlertSIP Date
                            setAlertSipDate(sipScheme.sipDate)
                            setAlertSipStartDate(sipScheme.alert?.startDate)
                            setAlertSipEndDate(sipScheme.alert?.endDate)

                            // Every edit of the amount is reported as an Alert scheme amount for
                            // this row.
                            binding.viewSchemeAmount.setCallback {
                                updateAmount(
                                    mfCartItem.selectedInvestmentType,
                                    it,
                                    MFSIPType.Alert,
                                    MFAmountType.SchemeAmount
                                )
                            }

                        }

                        "flexi" -> {
                            //show Flexible SIP Views
                            showFlexiViews()

                            //Set Flexi Amount Info
                            binding.ilRegularSipDate.apply {
                                tvSipDateValue.setOnClickListener(this@BasketViewHolder)
                                tvSipDurationValue.setOnClickListener(this@BasketViewHolder)
                            }
                            setConstraintToFlexiView(R.id.il_flexi_sip)
                            // The flexi consumerCode is used later to pick which mandate is shown.
                            consumerCode = sipScheme!!.flexi?.consumerCode
                            // The flexi amount runs from the SIP minimum up to the scheme maximum
                            // less 1000. The maximum-amount field runs from the stored flexi
                            // amount plus 1000 up to the scheme maximum. For example,
                            // maximumInvestment 100000 and a stored amount of 5000 give an amount
                            // range ending at 99000 and a maximum-amount range of 6000 to 100000.
                            binding.ilFlexiSip.viewFlexiSipAmount.minAmount = (
                                mfScheme.sipMinimumInvestment
                            )
                            binding.ilFlexiSip.viewFlexiSipAmount.maxAmount = (
                                mfScheme.maximumInvestment - 1000.00
                            )
                            binding.ilFlexiSip.apply {
                                sipScheme.flexi?.let {
                                    viewFlexiSipAmount.post {
                                        setFlexiSipAmountValue(it)
                                    }
                                    viewFlexiMaxSipAmount.post {
                                        setFlexiMaxSipAmount(it)
                                    }

                                    // amount.toInt() truncates before 1000 is added, so a stored
                                    // 5000.75 gives a floor of 6000.
                                    setFlexiSipAmount(
                                        it.amount.toInt().plus(1000), mfScheme.maximumInvestment
                                    )
                                }
                            }
                            // May set tenure to null, which replaces the default of 6.
                            tenure = sipScheme.flexi?.tenure

                            // The two flexi fields report under different MFAmountType values, so
                            // the listener can tell the instalment from the maximum amount.
                            binding.ilFlexiSip.viewFlexiSipAmount.setCallback {
                                updateAmount(
                                    mfCartItem.selectedInvestmentType,
                                    it,
                                    MFSIPType.Flexi,
                                    MFAmountType.FlexiAmount
                                )
                            }
                            binding.ilFlexiSip.viewFlexiMaxSipAmount.apply {
                                hideError()
                                setCallback {
                                    updateAmount(
                                        mfCartItem.selectedInvestmentType,
                                        it,
                                        MFSIPType.Flexi,
                                        MFAmountType.FlexiMaxAmount
                                    )
                                }
                            }
                        }

                        "stepup", "regular" -> {
                            //show Regular or Stepup SIP Views
                            showRegularStepUpViews()
                            // Anchors v_line_3 below the step-up layout. showRegularStepUpViews
                            // has just hidden that layout, and the step-up path shows it again
                            // further down.
                            setConstraintToFlexiView(R.id.il_stepup_sip)
                            // Hides the increase-SIP-by option unless the scheme lists Stepup
                            // among its SIP types. When Stepup is listed, the option's toggle
                            // listener is attached here, so the isChecked writes further down run
                            // it when they change the state.
                            isStepUpSipSupported(lookup, mfScheme)
                            binding.tvSipAmount.text =
                                this@BasketViewHolder.context.getString(R.string.mf_sip_amount)
                            binding.viewSchemeAmount.isAmountWordTextVisible = (true)
                            // The main amount is reported as a Regular scheme amount even for
                            // step-up items. The step-up increase has its own callback further
                            // down.
                            binding.viewSchemeAmount.setCallback {
                                updateAmount(
                                    mfCartItem.selectedInvestmentType,
                                    it,
                                    MFSIPType.Regular,
                                    MFAmountType.SchemeAmount
                                )
                            }
                            // Stepup items set up the increase section. Regular items only fill
                            // the instalment and clear the increase option.
                            if (sipType == "stepup") {
                                //Stepup SIP specific
                                val stepup = sipScheme!!.stepup
                                if (stepup != null) {
                                    // In percentage mode, a stored percentage is copied into the
                                    // view only when it is non-zero. The lookup default is applied
                                    // below only if the view's selectedPercentage is still 0.0,
                                    // which can include a value left from the holder's previous
                                    // item.
                                    if (stepup.ispercentage == true) {
                                        if (stepup.stepupPercentage != 0) {
                                            stepup.stepupPercentage?.let {
                                                binding.ilStepupSip.viewStepupSip.selectedPercentage = (
                                                    it.toDouble()
                                                )
                                            }
                                        }
                                        // Unchecked selects percentage mode, and checked selects
                                        // amount mode (see setupAmountBasedUI and the listener
                                        // below).
                                        binding.ilStepupSip.cbInvestmentType.isChecked = false
                                        binding.ilStepupSip.viewStepupSip.setPercentageEnabled(true)
                                        lookup?.let {
                                            with(binding.ilStepupSip.viewStepupSip) {
                                                val max = getMaxPercent(it)
                                                val increment = getIncrementPercent(it)
                                                val default = getDefaultPercent(it)
                                                val min = getMinPercent(it)
                                                // amountRange takes the INCREMENT_PERCENT step. Each
                                                // of the four lookup values falls back to 0 when its
                                                // entry is missing or not numeric, and with lookup
                                                // null the view keeps its previous limits.
                                                amountRange = (increment)
                                                setMaxAmount(max)
                                                minAmount = (min)
                                                if (selectedPercentage == 0.0) selectedPercentage = (default)
                                            }
                                        }
                                        with(binding.ilStepupSip) {
                                            setTextBold(tvPercentage)
                                            setTextBoldGray(tvAmount)
                                            tvInstallmentAmount.visible()
                                            setStepUpSipFrequencyValue(stepup.stepupFrequency?.value)
                                            // months is 6 for half-yearly and 12 otherwise.
                                            // increaseAmount is the rupee increase from
                                            // calculateStepSIP, with a missing percentage treated
                                            // as 0. Both values go into the message string.
                                            stepup.stepupFrequency?.let { frequency ->
                                                val months = checkFrequency(frequency.value)
                                                val increaseAmount = calculateStepSIP(
                                                    mfScheme,
                                                    stepup,
                                                    stepup.stepupPercentage ?: 0
                                                )
                                                tvInstallmentAmount.text =
                                                    this@BasketViewHolder.context.getString(
                                                        R.string.amount_increase_message,
                                                        months,
                                                        increaseAmount
                                                    )
                                                tvWorks.visible()
                                            }
                                        }
                                    } else {
                                        // In amount mode, setupAmountBasedUI checks the box and
                                        // switches the field to rupee steps without reporting
                                        // anything to the listener.
                                        setupAmountBasedUI(mfScheme, stepup)
                                    }
                                }
                                // This listener is attached after the isChecked writes above, so
                                // those writes do not reach it. A later user toggle switches to
                                // amount mode when checked and to percentage mode when unchecked.
                                binding.ilStepupSip.cbInvestmentType.setOnCheckedChangeListener { _, isChecked ->
                                    if (isChecked) {
                                        handleAmountSelected(mfCartItem, mfScheme)
                                    } else {
                                        handlePercentageSelected(mfCartItem, lookup)
                                    }
                                }
                                consumerCode = stepup?.consumerCode
                                tenure = stepup?.tenure
                                // Replaces the title set by setSipTypeValue. A step-up item is
                                // labelled "Regular", and the checked rbIncreaseSipBy below marks
                                // it as step-up.
                                binding.tvSipTypeValue.text = MFUtils.getTitleCaseString("regular")
                                // When isStepUpSipSupported attached its listener, this write runs
                                // onStepUpSipToggled if the option was unchecked, and that reports
                                // onStepUpSipType for this row.
                                binding.rbIncreaseSipBy.isChecked = true
                                binding.ilStepupSip.root.visible()
                                // In amount mode (checked), values up to the scheme maximum are
                                // reported, and isPercentSelected is always false there because
                                // the box is checked. A larger value asks the adapter to rebind
                                // this row, which redraws the stored data. In percentage mode,
                                // values up to 100 are reported as a percentage and larger ones
                                // are dropped.
                                binding.ilStepupSip.viewStepupSip.setCallback { amount ->
                                    if (binding.ilStepupSip.cbInvestmentType.isChecked) {
                                        if (amount <= mfScheme.maximumInvestment) {
                                            updateAmount(
                                                mfCartItem.selectedInvestmentType,
                                                amount,
                                                MFSIPType.Stepup,
                                                MFAmountType.StepUpSipAmount,
                                                !binding.ilStepupSip.cbInvestmentType.isChecked
                                            )
                                        } else {
                                            // Rebinding puts the field back to the amount stored
                                            // in the cart, so an over-limit entry is never sent to
                                            // the listener.
                                            bindingAdapter?.notifyItemChanged(
                                                absoluteAdapterPosition
                                            )
                                        }

                                    } else if (amount <= 100.00) {
                                        // Percentage updates go through MFPercentage, which has
                                        // the percent flag fixed to true.
                                        updatePercentage(
                                            mfCartItem.selectedInvestmentType,
                                            amount,
                                            MFSIPType.Stepup,
                                            MFAmountType.StepUpSipAmount
                                        )
                                    }
                                }
                                // A tap does nothing when the item has no step-up data.
                                binding.ilStepupSip.tvWorks.setOnClickListener {
                                    if (stepup != null) {
                                        showHowItWorks()
                                    }
                                }
                                // The base instalment goes into the main amount field. The
                                // increase, in rupees or percent, goes into the step-up field
                                // through updateStepUpSipAmount below.
                                stepup?.let {
                                    val amount = it.amount
                                    binding.viewSchemeAmount.post {
                                        setStepUpSipAmount(amount)
                                    }
                                }
                                // The step-up field shows the percentage when ispercentage is true
                                // and a percentage exists. It shows stepupAmount when ispercentage
                                // is false or null. A true flag with no percentage posts nothing.
                                stepup?.let { sip ->
                                    sip.ispercentage?.let { isPercentage ->
                                        if (!isPercentage) {
                                            updateStepUpSipAmount(sip.stepupAmount)
                                        } else {
                                            sip.stepupPercentage?.let {
                                                updateStepUpSipAmount(it.toDouble())
                                            }
                                        }
                                    } ?: updateStepUpSipAmount(sip.stepupAmount)
                                }
                            } else {
                                //Regular Sip specific
                                val regular = sipScheme!!.regular
                                tenure = regular?.tenure
                                consumerCode = regular?.consumerCode
                                // When the isStepUpSipSupported listener is attached and the
                                // option was checked, clearing it runs onStepUpSipToggled, which
                                // reports onRegularSipType.
                                binding.rbIncreaseSipBy.isChecked = false
                                regular?.let {
                                    val amount = it.amount
                                    binding.viewSchemeAmount.post {
                                        binding.viewSchemeAmount.setAmount(amount)
                                    }
                                }
                            }

                            // The main amount limits are set here in bind. The posted setAmount
                            // calls run only after bind returns, so they see these limits.
                            binding.viewSchemeAmount.maxAmount = (mfScheme.maximumInvestment)
                            binding.viewSchemeAmount.minAmount = (mfScheme.sipMinimumInvestment)
                        }
                    }

                    // Alert SIPs skip this block because they have their own date pickers and
                    // showAlertSipViews hides the mandate group. Every other SIP type, including a
                    // null or unknown one, gets the date, duration and mandate rows.
                    if (sipType != "alert") {
                        binding.ilRegularSipDate.apply {
                            //set Regular SIP Date
                            tvSipDateValue.setDropDownDrawableRight()
                            tvSipDateValue.setOnClickListener(this@BasketViewHolder)
                            sipScheme?.let {
                                tvSipDateValue.text = MFUtils.getSipDateText(it.sipDate)
                            }

                            //set Regular SIP Duration
                            tvSipDurationValue.setDropDownDrawableRight()
                            tvSipDurationValue.setOnClickListener(this@BasketViewHolder)
                            tvSipDurationValue.text =
                                MFUtils.getSipDuration(context, tenure)
                        }

                        //check for available Mandate
                        binding.ilMandateValue.root.setOnClickListener {
                            // Opens mandate creation or mandate choice, depending on the text
                            // currently shown (see mandateSelection).
                            mandateSelection()
                        }

                        // Mandates come from the shared datastore cart, keyed by the item's SIP
                        // date as a string. Because of the string template, a null date becomes
                        // the key "null".
                        val mandatesList = MFDatastore.mfCart?.sipDateMandatesMapFilter?.get(
                            "${mfCartItem.sipDate}"
                        )

                        if (mandatesList?.isNotEmpty() == true) {
                            binding.ilMandateValue.tvValueHolder.setDropDownDrawableRight()
                            // With several mandates, the one whose consumerCode matches the stored
                            // SIP's is shown, falling back to the first. For example, codes [A, B,
                            // C] with a stored B show B, and a stored D shows A.
                            val mandate = if (mandatesList.size > 1) {
                                val mandateIndex =
                                    mandatesList.indexOfFirst { it.consumerCode == consumerCode }
                                mandatesList.getOrNull(if (mandateIndex == -1) 0 else mandateIndex)
                            } else {
                                mandatesList.getOrNull(0)
                            }
                            mandate?.let {
                                setMandate(it)
                            }
                        } else {
                            // With no mandate for this date, the field offers mandate creation.
                            // mandateSelection compares against this exact string to decide to
                            // call onCreateMandate.
                            binding.ilMandateValue.tvValueHolder.text =
                                context.getString(R.string.mf_create_mandate)
                            binding.tvMandateAvailableAmount.gone()
                        }
                    }

                }

                "oti" -> {
                    // For a one-time investment, folio, dividend option and bank come from the
                    // stored one-time data.
                    val investedScheme = mfCartItem.investmentScheme
                    val oti = investedScheme?.otiScheme
                    dividendOption = oti?.dividendOption?.value
                    folio = oti?.folio
                    bankId = oti?.bankId

                    binding.viewSchemeAmount.isAmountWordTextVisible = (true)
                    // Works like the sip branch. The row shows either the fixed label or the
                    // toggle set to unchecked, which reports "oti" through the toggle listener
                    // when the state changes.
                    if (!isControlsInitialized) {
                        binding.tvInvestmentTypeValue.visible()
                        setConstraint(R.id.tv_investment_type_value)
                    } else {
                        binding.ilInvestmentType.cbInvestmentType.isChecked = false
                        setConstraint(R.id.il_investment_type)
                    }
                    // Anchors v_line_3 below il_stepup_sip, which showOTIViews has set to gone.
                    setConstraintToFlexiView(R.id.il_stepup_sip)
                    showOTIViews()
                    //Set OTI Scheme Amount Info
                    if (mfCartItem.isInvestMore && mfCartItem.investmentType == null) {
                        // An invest-more item with no type of its own uses the additional
                        // investment minimum. Every other one-time item uses the scheme's
                        // minimumInvestment.
                        binding.viewSchemeAmount.minAmount = (mfScheme.additionalInvestmentMinimum)
                    } else {
                        binding.viewSchemeAmount.minAmount = (mfScheme.minimumInvestment)
                    }

                    binding.viewSchemeAmount.maxAmount = (mfScheme.maximumInvestment)
                    oti?.let {
                        binding.viewSchemeAmount.post {
                            setOtiSchemeAmount(it)
                        }
                    }
                    binding.viewSchemeAmount.setCallback {
                        updateAmount(
                            mfCartItem.selectedInvestmentType,
                            it,
                            MFSIPType.Regular, // the "oti" branch of updateAmount ignores the SIP type
                            MFAmountType.SchemeAmount
                        )
                    }

                    // The portfolio line appears only when the invested scheme has a non-empty
                    // goal name. Otherwise it is removed from the layout.
                    if (mfCartItem.investedScheme?.goalName?.isNotEmpty() == true) {
                        binding.tvPortfolioName.text = String.format(
                            this@BasketViewHolder.context.getString(R.string.mf_portfolio_associated_text_name),
                            mfCartItem.investedScheme?.goalName
                        )
                        binding.tvPortfolioName.visible()
                    } else {
                        binding.tvPortfolioName.gone()
                    }

                    // Styles the toggle labels for lump sum whether or not the toggle is visible.
                    binding.ilInvestmentType.apply {
                        setTextBold(tvTypeLumsum)
                        setTextBoldGray(tvTypeSip)
                    }
                }

                "additional investment" -> {
                    // An additional investment adds to an existing holding, so most fields are
                    // shown read-only.
                    binding.viewSchemeAmount.isAmountWordTextVisible = (true)
                    // A scheme that allows one-time investment takes the lump-sum path, even if it
                    // also allows SIP. A SIP-only scheme takes the SIP path. A scheme with neither
                    // gets only the common sections after the when.
                    if (mfScheme.oti) {
                        val investedScheme = mfCartItem.investmentScheme
                        val oti = investedScheme?.otiScheme
                        dividendOption = oti?.dividendOption?.value
                        folio = oti?.folio
                        // Show Additional Investment Views
                        showAdditionalInvestmentViews()
                        // Unlike the oti branch, this fills the portfolio line without checking
                        // goalName. showAdditionalInvestmentViews has already made the line
                        // visible.
                        binding.tvPortfolioName.text = String.format(
                            this@BasketViewHolder.context.getString(R.string.mf_portfolio_associated_text_name),
                            mfCartItem.investedScheme?.goalName
                        )
                        // Shows the stored dividend choice as fixed black text with no dropdown or
                        // click, and only for schemes with the Dividend option. setDividendType
                        // runs afterwards and can set this group again.
                        if (dividendOption != null && mfScheme.option == MFSchemeOption.Dividend) {
                            binding.grpDividend.visible()
                            binding.ilDividendTypeValue.tvValueHolder.apply {
                                text = dividendOption
                                setColor(R.color.black_color)
                            }
                        }
                        //Set OTI Scheme Amount Info
                        binding.viewSchemeAmount.minAmount = (mfScheme.additionalInvestmentMinimum)
                        // The lump-sum limits are the additional investment minimum and the scheme
                        // maximum.
                        binding.viewSchemeAmount.maxAmount = (mfScheme.maximumInvestment)
                        oti?.let {
                            binding.viewSchemeAmount.post {
                                setOtiSchemeAmount(it)
                            }
                        }
                        binding.viewSchemeAmount.setCallback {
                            updateAmount(
                                mfCartItem.selectedInvestmentType,
                                it,
                                MFSIPType.Regular, // the "oti" branch of updateAmount ignores the SIP type
                                MFAmountType.SchemeAmount
                            )
                        }

                        // Shows the invested scheme's own bank as read-only.
                        // showAdditionalInvestmentViews hid the folio and bank groups, but the
                        // common section after the when shows them again and may replace this
                        // text.
                        investedScheme?.let {
                            // set Redemption Bank Value
                            binding.ilRedemptionBankValue.tvValueHolder.apply {
                                text =
                                    MFUtils.getBankName(it.bankName, it.accountNumber)
                                setColor(R.color.black_color)
                            }
                        }
                    } else if (mfScheme.sip) {
                        // A SIP-only scheme on the additional investment tab gets the same layout
                        // as the sip branch, but without the type toggle, without re-anchoring
                        // v_line_2, and with the step-up section in amount mode only.
                        val investedScheme = mfCartItem.investmentScheme
                        val sipScheme = investedScheme?.sipScheme
                        val sipType = sipScheme?.sipType?.value
                        folio = sipScheme?.folio
                        var consumerCode: String? = null
                        var tenure: Int? = 6
                        dividendOption = sipScheme?.dividendOption?.value
                        bankId = sipScheme?.bankId

                        // The fixed SIP label is shown because this path never offers the toggle.
                        binding.tvInvestmentTypeValue.apply {
                            visible()
                            text = context.getString(R.string.mf_sip_caps)
                        }
                        binding.grpSipType.visible()
                        binding.vLine3.visible()
                        setSipTypeValue(sipType)
                        when (sipType) {
                            "alert" -> {
                                //show Alert SIP Views
                                showAlertSipViews()
                                setConstraintToFlexiView(R.id.il_stepup_sip)
                                binding.tvSipAmount.text =
                                    this@BasketViewHolder.context.getString(R.string.mf_sip_amount)

                                // Set Alert SIP Amount Info
                                binding.viewSchemeAmount.hideError()

                                binding.viewSchemeAmount.minAmount = (mfScheme.alertSipMinimumInvestment)
                                binding.viewSchemeAmount.maxAmount = (mfScheme.maximumInvestment)

                                sipScheme!!.alert?.let {
                                    binding.viewSchemeAmount.post {
                                        setAlertSipAmount(it)
                                    }
                                }
                                //Set AlertSIP Date
                                setAlertSipDate(sipScheme.sipDate)
                                setAlertSipStartDate(sipScheme.alert?.startDate)
                                setAlertSipEndDate(sipScheme.alert?.endDate)

                                binding.viewSchemeAmount.setCallback {
                                    updateAmount(
                                        mfCartItem.selectedInvestmentType,
                                        it,
                                        MFSIPType.Alert,
                                        MFAmountType.SchemeAmount
                                    )
                                }

                            }

                            "flexi" -> {
                                //show Flexible SIP Views
                                showFlexiViews()
                                //Set Flexi Amount Info
                                binding.ilRegularSipDate.apply {
                                    tvSipDateValue.setOnClickListener(this@BasketViewHolder)
                                    tvSipDurationValue.setOnClickListener(this@BasketViewHolder)
                                }
                                setConstraintToFlexiView(R.id.il_flexi_sip)
                                // Uses the same flexi limits and floor-plus-1000 rule as the sip
                                // branch. postFlexiSipAmount and postFlexiMaxSipAmount do the same
                                // work as the setters used there.
                                consumerCode = sipScheme!!.flexi?.consumerCode

                                binding.ilFlexiSip.viewFlexiSipAmount.minAmount = (
                                    mfScheme.sipMinimumInvestment
                                )

                                binding.ilFlexiSip.viewFlexiSipAmount.maxAmount = (
                                    mfScheme.maximumInvestment - 1000.00
                                )

                                binding.ilFlexiSip.apply {
                                    sipScheme.flexi?.let {
                                        viewFlexiSipAmount.post {
                                            postFlexiSipAmount(it)
                                        }
                                        viewFlexiMaxSipAmount.post {
                                            postFlexiMaxSipAmount(it)
                                        }
                                        setFlexiSipAmount(
                                            it.amount.toInt().plus(1000), mfScheme.maximumInvestment
                                        )
                                    }
                                }
                                tenure = sipScheme.flexi?.tenure

                                binding.ilFlexiSip.viewFlexiSipAmount.setCallback {
                                    updateAmount(
                                        mfCartItem.selectedInvestmentType,
                                        it,
                                        MFSIPType.Flexi,
                                        MFAmountType.FlexiAmount
                                    )
                                }
                                binding.ilFlexiSip.viewFlexiMaxSipAmount.apply {
                                    hideError()
                                    setCallback {
                                        updateAmount(
                                            mfCartItem.selectedInvestmentType,
                                            it,
                                            MFSIPType.Flexi,
                                            MFAmountType.FlexiMaxAmount
                                        )
                                    }
                                }
                            }

                            "stepup", "regular" -> {
                                //show Regular or Stepup SIP Views
                                showRegularStepUpViews()
                                setConstraintToFlexiView(R.id.il_stepup_sip)
                                isStepUpSipSupported(lookup, mfScheme)
                                binding.tvSipAmount.text =
                                    this@BasketViewHolder.context.getString(R.string.mf_sip_amount)
                                binding.viewSchemeAmount.setCallback {
                                    updateAmount(
                                        mfCartItem.selectedInvestmentType,
                                        it,
                                        MFSIPType.Regular,
                                        MFAmountType.SchemeAmount
                                    )
                                }
                                // The step-up section here runs in amount mode only. The field
                                // range is 500 to the scheme maximum, edits are reported with
                                // isPercentSelected left null, and stepupAmount is shown even when
                                // the stored step-up is a percentage.
                                if (sipType == "stepup") {
                                    val stepup = sipScheme!!.stepup
                                    consumerCode = stepup?.consumerCode
                                    tenure = stepup?.tenure
                                    binding.tvSipTypeValue.text = MFUtils.getTitleCaseString("regular")
                                    binding.rbIncreaseSipBy.isChecked = true
                                    binding.ilStepupSip.root.visible()
                                    // A null frequency shows as "Annually" (see
                                    // setStepUpSipFrequencyValue).
                                    setStepUpSipFrequencyValue(stepup?.stepupFrequency?.value)
                                    setStepUpMinMaxAmount(mfScheme.maximumInvestment)

                                    // Unlike the sip branch, this reports every value without
                                    // checking it against the scheme maximum.
                                    binding.ilStepupSip.viewStepupSip.setCallback { amount ->
                                        updateAmount(
                                            mfCartItem.selectedInvestmentType,
                                            amount,
                                            MFSIPType.Stepup,
                                            MFAmountType.StepUpSipAmount
                                        )
                                    }
                                    stepup?.let {
                                        val amount = it.amount
                                        binding.viewSchemeAmount.post {
                                            setStepUpSipAmount(amount)
                                        }
                                    }
                                    // The increase amount is posted to the step-up field, and the
                                    // base instalment above goes to the main amount field.
                                    stepup?.let {
                                        val stepupAmount = it.stepupAmount
                                        binding.ilStepupSip.viewStepupSip.post {
                                            postStepUpSipAmount(stepupAmount)
                                        }
                                    }
                                } else {
                                    //Regular Sip specific
                                    val regular = sipScheme!!.regular
                                    tenure = regular?.tenure
                                    consumerCode = regular?.consumerCode
                                    binding.rbIncreaseSipBy.isChecked = false
                                    regular?.let {
                                        val amount = it.amount
                                        binding.viewSchemeAmount.post {
                                            binding.viewSchemeAmount.setAmount(amount)
                                        }
                                    }
                                }

                                binding.viewSchemeAmount.maxAmount = (mfScheme.maximumInvestment)
                                binding.viewSchemeAmount.minAmount = (mfScheme.sipMinimumInvestment)
                            }
                        }

                        // Applies the same date, duration and mandate handling as the sip branch,
                        // with the same string-keyed lookup and consumerCode match.
                        if (sipType != "alert") {
                            binding.ilRegularSipDate.apply {
                                //set Regular SIP Date
                                tvSipDateValue.setDropDownDrawableRight()
                                tvSipDateValue.setOnClickListener(this@BasketViewHolder)
                                sipScheme?.let {
                                    tvSipDateValue.text =
                                        MFUtils.getSipDateText(it.sipDate)
                                }

                                //set Regular SIP Duration
                                tvSipDurationValue.setDropDownDrawableRight()
                                tvSipDurationValue.setOnClickListener(this@BasketViewHolder)
                                tvSipDurationValue.text =
                                    MFUtils.getSipDuration(context, tenure)
                            }

                            //check for available Mandate
                            binding.ilMandateValue.root.setOnClickListener {
                                mandateSelection()
                            }
                            val mandatesList = MFDatastore.mfCart?.sipDateMandatesMapFilter?.get(
                                "${mfCartItem.sipDate}"
                            )
                            if (mandatesList?.isNotEmpty() == true) {
                                binding.ilMandateValue.tvValueHolder.setDropDownDrawableRight()
                                val mandate = if (mandatesList.size > 1) {
                                    val mandateIndex =
                                        mandatesList.indexOfFirst { it.consumerCode == consumerCode }
                                    mandatesList.getOrNull(if (mandateIndex == -1) 0 else mandateIndex)
                                } else {
                                    mandatesList.getOrNull(0)
                                }
                                mandate?.let {
                                    setMandate(it)
                                }
                            } else {
                                binding.ilMandateValue.tvValueHolder.text =
                                    context.getString(R.string.mf_create_mandate)
                                binding.tvMandateAvailableAmount.gone()
                            }

                        }
                    }
                }
            }

            //Set Dividend Option if Dividend applicable
            setDividendType(mfScheme, dividendOption, mfCartItem.isInvestMore)

            // Made visible for every item, which brings back the group that
            // showAdditionalInvestmentViews hid.
            binding.grpRedemptionBank.visible()
            // When there are no folio banks, the folio has no dropdown and the redemption bank
            // comes from the datastore cart. A single bank is shown as it is, several banks get a
            // dropdown through setRedemptionBank, and a null list leaves the field unchanged.
            val folioBanksList = mfCartItem.folioBanks
            when {
                folioBanksList.isNullOrEmpty() -> {
                    //Set Folio Value
                    showFolioView(
                        mfCartItem, folio, investmentType == "additional investment", false
                    )
                    MFDatastore.mfCart?.redemptionBank?.apply {
                        // With only one bank there is nothing to choose, so no dropdown or click
                        // listener is set here.
                        if (size == 1) {
                            binding.grpRedemptionBank.visible()
                            binding.ilRedemptionBankValue.tvValueHolder.text =
                                MFUtils.getBankName(first().bankName, first().accountNo)
                            if (investmentType == "additional investment") {
                                binding.ilRedemptionBankValue.tvValueHolder.setColor(R.color.black_color)
                            } else {
                                binding.ilRedemptionBankValue.tvValueHolder.setColor(R.color.color_primary)
                            }
                        } else {
                            // Set Redemption Bank Value
                            setRedemptionBank(
                                this, bankId, investmentType == "additional investment"
                            )
                        }
                    }
                }

                else -> {
                    // Set Folio Value
                    showFolioView(
                        mfCartItem,
                        folio,
                        investmentType == "additional investment",
                        true
                    )
                    // showFolioView labels the "-" folio with the new-folio string. It has no
                    // folio bank, so the redemption bank is chosen as in the no-folio-banks case.
                    // Any other folio fixes the bank through getFolioBank and
                    // showRedemptionBankValue, which shows it without a dropdown or click. No
                    // match leaves the field unchanged.
                    if (folio == "-") {
                        MFDatastore.mfCart?.redemptionBank?.apply {
                            if (size == 1) {
                                binding.ilRedemptionBankValue.tvValueHolder.text =
                                    MFUtils.getBankName(first().bankName, first().accountNo)
                                if (investmentType == "additional investment") {
                                    binding.ilRedemptionBankValue.tvValueHolder.setColor(R.color.black_color)
                                } else {
                                    binding.ilRedemptionBankValue.tvValueHolder.setColor(R.color.color_primary)
                                }
                            } else {
                                // Set Redemption Bank Value
                                setRedemptionBank(
                                    this, bankId, investmentType == "additional investment"
                                )
                            }
                        }
                    } else {
                        // Set Redemption Bank Value
                        showRedemptionBankValue(
                            getFolioBank(
                                folioBanksList, folio
                            ), investmentType == "additional investment"
                        )
                    }
                }
            }
        }

        /**
         * Returns only the rupee increase, formatted by Utils, not the new instalment. For
         * example, amount 1234, 10 percent, multiples 100 and maximum 100000 give 1357.4 / 100 =
         * 13.574, which rounds up to 14, so 1400 - 1234 = 166. A maximum below the instalment
         * gives a negative increase.
         */
        fun calculateStepSIP(
            scheme: MFScheme,
            stepUpSIP: MFStepupSIP,
            stepUpPercentage: Int
        ): String {
            // stepUpPercentage is an Int, but it is divided by 100.0, so the percentage math is
            // done in Double.
            val maximumInvestment = scheme.maximumInvestment
            val amount = stepUpSIP.amount
            // Increased instalment rounded up to the investment multiple, capped at the maximum
            val multiples =
                Math.ceil((stepUpPercentage / 100.0 * amount + amount) / scheme.multiplesOfInvestment)
            val increaseAmount =
                Math.min(scheme.multiplesOfInvestment * multiples, maximumInvestment) - amount
            return Utils.getRupeeFormattedString(context, increaseAmount)
        }

        // Months between two step-up increments
        fun checkFrequency(frequency: String): Int {
            // Accepts both the short code and the full label, the same two spellings that
            // setStepUpSipFrequencyValue accepts. Every other value, including "Annually" and "Y",
            // gives 12.
            return when (frequency) {
                "HY", "Half-yearly" -> 6
                "Y", "Annually" -> 12
                else -> 12
            }
        }

        /**
         * Shows and enables the increase-SIP-by option with its info icon, or disables both and
         * removes them from the layout with gone.
         */
        private fun disableEnableStepUpView(enabled: Boolean) {
            if (enabled) {
                binding.rbIncreaseSipBy.enable()
                binding.rbIncreaseSipBy.visible()
                binding.ivIncreaseSipInfo.visible()
            } else {
                binding.rbIncreaseSipBy.disable()
                binding.rbIncreaseSipBy.gone()
                binding.ivIncreaseSipInfo.gone()
            }
        }

        /**
         * A null date gives an empty label. Otherwise MFUtils converts the date to month-and-year
         * text.
         */
        private fun getAlertDateText(date: String?): String {
            return if (date != null) {
                MFUtils.getMonthYearString(MFUtils.getMonthYear(date))
            } else {
                ""
            }
        }

        /**
         * Finds the lookup entry by name. A missing entry, a null value or text that is not a
         * number gives 0.0, and the max and min getters below follow the same rule.
         */
        private fun getDefaultPercent(lookupList: List<MFLookUpValues>): Double {
            return lookupList.find {
                it.name == "DEFAULT_PERCENT"
            }?.value?.toDoubleOrNull() ?: 0.0
        }

        /**
         * Returns the bank of the first entry whose folio equals the given folio, or null when
         * nothing matches.
         */
        private fun getFolioBank(
            folioBanks: List<MFFolioBank>,
            folio: String?
        ): MFBank? {
            val index = folioBanks.indexOfFirst { it.folio == folio }
            return if (index == -1 || index >= folioBanks.size) null else folioBanks[index].bank
        }

        /**
         * Parsed with toIntOrNull, so a decimal value such as "2.5" gives 0 rather than 2.
         */
        private fun getIncrementPercent(lookupList: List<MFLookUpValues>): Int {
            return lookupList.find {
                it.name == "INCREMENT_PERCENT"
            }?.value?.toIntOrNull() ?: 0
        }

        private fun getMaxPercent(lookupList: List<MFLookUpValues>): Double {
            return lookupList.find {
                it.name == "MAX_PERCENT"
            }?.value?.toDoubleOrNull() ?: 0.0
        }

        private fun getMinPercent(lookupList: List<MFLookUpValues>): Double {
            return lookupList.find {
                it.name == "MIN_PERCENT"
            }?.value?.toDoubleOrNull() ?: 0.0
        }

        /**
         * Passes the rupee-formatted amount as the format argument of the string resource.
         */
        private fun getRupeeFormattedString(amount: Double, resId: Int): String {
            return String.format(
                context.getString(resId),
                Utils.getRupeeFormattedString(context, amount)
            )
        }

        /**
         * Switches the step-up field to amount mode. The step is set to 500, the range to 500 up
         * to the scheme maximum, and errors are cleared. The field's current selectedAmount is
         * then reported at once, with isPercentSelected false.
         */
        private fun handleAmountSelected(
            mfCartItem: MFCartItem,
            scheme: MFScheme
        ) {
            with(binding.ilStepupSip) {
                setTextBold(tvAmount)
                setTextBoldGray(tvPercentage)
                with(viewStepupSip) {
                    hideError()
                    setPercentageEnabled(false)
                    amountRange = (500)
                    setStepUpMinMaxAmount(scheme.maximumInvestment)
                    updateAmount(
                        mfCartItem.selectedInvestmentType,
                        selectedAmount,
                        MFSIPType.Stepup,
                        MFAmountType.StepUpSipAmount,
                        false
                    )
                }
                tvInstallmentAmount.gone()
                tvWorks.gone()
            }
        }

        /**
         * Switches to percentage mode. Limits come from lookup when it is present, and
         * DEFAULT_PERCENT fills in only when no percentage is set. The resulting
         * selectedPercentage is then reported through updatePercentage. With lookup null, the view
         * keeps the limits it had.
         */
        private fun handlePercentageSelected(
            mfCartItem: MFCartItem,
            lookup: List<MFLookUpValues>?
        ) {
            with(binding.ilStepupSip.viewStepupSip) {
                hideError()
                setPercentageEnabled(true)
                lookup?.let {
                    val max = getMaxPercent(it)
                    val increment = getIncrementPercent(it)
                    val default = getDefaultPercent(it)
                    val min = getMinPercent(it)
                    amountRange = (increment)
                    setMaxAmount(max)
                    minAmount = (min)
                    if (selectedPercentage == 0.0) selectedPercentage = (default)
                }
            }
            with(binding.ilStepupSip) {
                setTextBold(tvPercentage)
                setTextBoldGray(tvAmount)
                tvInstallmentAmount.visible()
                tvWorks.visible()
            }
            updatePercentage(
                mfCartItem.selectedInvestmentType,
                binding.ilStepupSip.viewStepupSip.selectedPercentage,
                MFSIPType.Stepup,
                MFAmountType.StepUpSipAmount
            )
        }


        /**
         * Clears the error on the field that belongs to the type. Lump sum and the alert, regular
         * and step-up SIPs use the main amount field, while flexi uses the flexi amount field. The
         * flexi maximum field and the step-up field are not cleared here.
         */
        private fun hideErrorMessage(
            selectedTabInvestmentType: String?,
            investedScheme: MFInvestmentScheme?
        ) {

            when (selectedTabInvestmentType) {
                "additional investment", "oti" -> {
                    binding.viewSchemeAmount.hideError()
                }

                "sip" -> {
                    when (investedScheme?.sipScheme?.sipType?.value) {
                        "alert", "regular", "stepup" -> {
                            binding.viewSchemeAmount.hideError()
                        }

                        "flexi" -> {
                            binding.ilFlexiSip.viewFlexiSipAmount.hideError()
                        }
                    }
                }
            }
        }

        /**
         * Only the mandate error line is reset here. Amount field errors are cleared by Valid
         * statuses and by the per-branch hideError calls.
         */
        private fun hideErrorViews() {
            binding.tvErrorMandate.gone()
        }

        /**
         * bind hides the toggle first and shows it again only for items that qualify, so a reused
         * row does not carry it over.
         */
        private fun hideInvestmentTypeToggleLayout() {
            binding.ilInvestmentType.root.gone()
        }

        /**
         * Stepup must appear in the scheme's sipTypes. The info icon click and the toggle listener
         * are attached only in that case.
         */
        private fun isStepUpSipSupported(lookup: List<MFLookUpValues>?, mfScheme: MFScheme) {
            if (!mfScheme.sipTypes.contains(MFSIPType.Stepup)) {
                disableEnableStepUpView(false)
            } else {
                disableEnableStepUpView(true)
                binding.ivIncreaseSipInfo.setOnClickListener(this)
                binding.rbIncreaseSipBy.setOnCheckedChangeListener { compoundButton, value ->
                    onStepUpSipToggled(lookup, compoundButton, value)
                }
            }
        }

        /**
         * Decides by the text on screen. If it equals the create-mandate string, ignoring case,
         * onCreateMandate runs. Otherwise onMandateSelection receives the SIP date of the item at
         * this position in the datastore cart, and nothing happens when that date is null or the
         * datastore has no cart.
         */
        fun mandateSelection() {
            val clickedPosition = absoluteAdapterPosition
            if (binding.ilMandateValue.tvValueHolder.text.toString()
                    .equals(context.getString(R.string.mf_create_mandate), true)
            ) {
                listener.onCreateMandate(clickedPosition)
            } else {
                MFDatastore.mfCart?.let { mfCart ->
                    mfCart.cartItems[clickedPosition].sipDate?.let {
                        listener.onMandateSelection(
                            clickedPosition, it.toInt()
                        )
                    }
                }
            }
        }

        /**
         * When the option is switched off, lookup is present and the percentage is non-zero, the
         * percentage is reset to the value of the lookup entry at index 2, taken by position
         * rather than by name. That value must be non-null and numeric, or the conversion throws.
         * After that, the amount error is cleared and the listener is told which SIP kind was
         * chosen.
         */
        private fun onStepUpSipToggled(
            lookup: List<MFLookUpValues>?,
            compoundButton: CompoundButton,
            value: Boolean
        ) {
            if (!value && lookup != null && binding.ilStepupSip.viewStepupSip.selectedPercentage != 0.0) {
                binding.ilStepupSip.viewStepupSip.selectedPercentage = (lookup[2].value!!.toDouble())
            }
            binding.viewSchemeAmount.hideError()
            if (value) {
                onStepUpSipType()
            } else {
                onRegularSipType()
            }
        }

        /**
         * This and the following one-line helpers pass a user choice to the listener with
         * absoluteAdapterPosition. RecyclerView reports that position as NO_POSITION when the
         * holder has no current position.
         */
        private fun onStepUpSipType() {
            listener.onStepUpSipType(absoluteAdapterPosition)
        }

        private fun onRegularSipType() {
            listener.onRegularSipType(absoluteAdapterPosition)
        }

        private fun onDividendTypeSelection() {
            listener.onDividendTypeSelection(absoluteAdapterPosition)
        }

        private fun onFolioSelection() {
            listener.onFolioSelection(absoluteAdapterPosition)
        }

        private fun onRedemptionBankSelection() {
            listener.onRedemptionBankSelection(absoluteAdapterPosition)
        }

        private fun onSipTypeSelection() {
            listener.onSipTypeSelection(absoluteAdapterPosition)
        }

        private fun onSipDateSelection() {
            listener.onSipDateSelection(absoluteAdapterPosition)
        }

        private fun onSipDurationSelection() {
            listener.onSipDurationSelection(absoluteAdapterPosition)
        }

        /**
         * onClick passes one of two tags, "AlertStartDate" or "AlertEndDate", to say which alert
         * date is being edited.
         */
        private fun onAlertSipDateSelection(type: String) {
            listener.onAlertSipDateSelection(absoluteAdapterPosition, type)
        }

        private fun onStepUpFrequencySelection() {
            listener.onStepUpFrequencySelection(absoluteAdapterPosition)
        }

        /**
         * Unlike the other helpers, this passes no position.
         */
        private fun onIncreaseSipByInfoSelection() {
            listener.onIncreaseSipByInfoSelection()
        }


        /**
         * This setter and the ones below are what the posted runnables in bind call, so they run
         * after bind has set the field limits.
         */
        fun setAlertSipAmount(sip: MFAlertSIP) {
            binding.viewSchemeAmount.setAmount(sip.amount)
        }

        /**
         * The date is formatted by MFUtils.getSipDateText. Tapping it opens the same SIP date
         * choice as the regular date field (see onClick).
         */
        private fun setAlertSipDate(date: Int) {
            binding.tvAlertSipDateValue.apply {
                setDropDownDrawableRight()
                text = MFUtils.getSipDateText(date)
                setOnClickListener(this@BasketViewHolder)
            }
        }

        /**
         * The start and end date fields each get a dropdown, and onClick tells them apart by view
         * id.
         */
        private fun setAlertSipStartDate(date: String?) {
            binding.ilAlertSipDateView.tvSipStartDateValue.apply {
                setDropDownDrawableRight()
                text = getAlertDateText(date)
                setOnClickListener(this@BasketViewHolder)
            }
        }

        private fun setAlertSipEndDate(date: String?) {
            binding.ilAlertSipDateView.tvSipEndDateValue.apply {
                setDropDownDrawableRight()
                text = getAlertDateText(date)
                setOnClickListener(this@BasketViewHolder)
            }
        }

        /**
         * Clones the layout's current constraints, then re-anchors the top of v_line_2 to the
         * bottom of resId with a 30-pixel top margin (ConstraintSet margins are in pixels).
         * Cloning first keeps every other constraint as it was.
         */
        private fun setConstraint(resId: Int) {
            val constraintSet = ConstraintSet()
            constraintSet.apply {
                clone(binding.clInvestmentBasket)
                connect(R.id.v_line_2, ConstraintSet.TOP, resId, ConstraintSet.BOTTOM, 0)
                setMargin(R.id.v_line_2, ConstraintSet.TOP, 30)
                applyTo(binding.clInvestmentBasket)
            }
        }

        /**
         * Does the same as setConstraint, but for divider v_line_3.
         */
        private fun setConstraintToFlexiView(resId: Int) {
            val constraintSet = ConstraintSet()
            constraintSet.apply {
                clone(binding.clInvestmentBasket)
                connect(R.id.v_line_3, ConstraintSet.TOP, resId, ConstraintSet.BOTTOM, 0)
                setMargin(R.id.v_line_3, ConstraintSet.TOP, 30)
                applyTo(binding.clInvestmentBasket)
            }
        }

        /**
         * Delete clicks go to onClick, which removes the item at this position in the datastore
         * cart.
         */
        private fun setDeleteIconListener() {
            binding.ivClose.setOnClickListener(this)
        }

        /**
         * Growth schemes hide the dividend row. Invest-more items show it only when a dividend
         * option is stored, as fixed black text. Other items always show it, and a dropdown and
         * click are added only when the scheme offers more than one dividend option.
         */
        private fun setDividendType(
            scheme: MFScheme,
            dividendOption: String?,
            isInvestMore: Boolean
        ) {

            when (scheme.option) {
                is MFSchemeOption.Growth -> {
                    binding.grpDividend.gone()
                }

                else -> {
                    when {
                        isInvestMore -> {
                            when (dividendOption != null) {
                                true -> {
                                    binding.grpDividend.visible()
                                    binding.ilDividendTypeValue.tvValueHolder.apply {
                                        text = dividendOption
                                        setColor(R.color.black_color)
                                    }
                                }

                                else -> {
                                    binding.grpDividend.gone()
                                }
                            }
                        }

                        else -> {
                            binding.grpDividend.visible()
                            binding.ilDividendTypeValue.tvValueHolder.text = dividendOption
                            if (!scheme.dividendOptions.isNullOrEmpty() && scheme.dividendOptions.size > 1) {
                                binding.ilDividendTypeValue.tvValueHolder.setDropDownDrawableRight()
                                binding.ilDividendTypeValue.root.setOnClickListener(this@BasketViewHolder)
                            }
                        }
                    }
                }
            }
        }

        /**
         * This does the same as postFlexiMaxSipAmount. The sip branch calls this one and the
         * additional investment branch calls the other, and the same holds for the flexi amount
         * pair below.
         */
        fun setFlexiMaxSipAmount(sip: MFFlexiSIP) {
            binding.ilFlexiSip.viewFlexiMaxSipAmount.setAmount(sip.maximumAmount)
        }

        fun postFlexiMaxSipAmount(sip: MFFlexiSIP) {
            binding.ilFlexiSip.viewFlexiMaxSipAmount.setAmount(sip.maximumAmount)
        }

        fun setFlexiSipAmountValue(sip: MFFlexiSIP) {
            binding.ilFlexiSip.viewFlexiSipAmount.setAmount(sip.amount)
        }

        fun postFlexiSipAmount(sip: MFFlexiSIP) {
            binding.ilFlexiSip.viewFlexiSipAmount.setAmount(sip.amount)
        }

        /**
         * Sets only the maximum-amount field's range, from the flexi amount plus 1000 up to
         * maximumInvestment.
         */
        private fun setFlexiSipAmount(flexiMaxSipAmount: Int, maximumInvestment: Double) {
            binding.ilFlexiSip.apply {
                viewFlexiMaxSipAmount.minAmount = (flexiMaxSipAmount.toDouble())
                viewFlexiMaxSipAmount.maxAmount = (maximumInvestment)
            }
        }

        /**
         * Shows the mandate's bank and its available amount formatted in rupees, and makes the
         * amount line visible, which the no-mandate case hides.
         */
        private fun setMandate(mandate: MFMandate) {
            binding.ilMandateValue.tvValueHolder.text =
                MFUtils.getBankName(mandate.bank.bankName, mandate.bank.accountNo)
            binding.tvMandateAvailableAmount.visible()
            binding.tvMandateAvailableAmount.text = getRupeeFormattedString(
                mandate.availableAmount, R.string.mf_mandate_available_amount
            )
        }

        fun setOtiSchemeAmount(scheme: MFOneTimeInvestmentScheme) {
            binding.viewSchemeAmount.setAmount(scheme.amount)
        }

        /**
         * Does nothing when the list is empty. Otherwise it adds the dropdown and click, shows the
         * bank whose bankId matches (falling back to the first), and colours the text black for
         * additional investment and primary otherwise. For example, ids [11, 22] with bankId 22
         * show the second bank, and bankId 33 shows the first.
         */
        private fun setRedemptionBank(
            bankList: List<MFBank>, bankId: String?,
            isFromAdditionalInvestment: Boolean
        ) {
            if (bankList.isEmpty()) return
            binding.grpRedemptionBank.visible()
            binding.ilRedemptionBankValue.apply {
                tvValueHolder.setDropDownDrawableRight()
                root.setOnClickListener(this@BasketViewHolder)

                val redemptionBankIndex = bankList.indexOfFirst {
                    it.bankId == bankId
                }
                val bank =
                    bankList.getOrNull(if (redemptionBankIndex == -1) 0 else redemptionBankIndex)
                bank?.let {
                    tvValueHolder.text = MFUtils.getBankName(
                        it.bankName,
                        it.accountNo
                    )
                }
                if (isFromAdditionalInvestment) {
                    binding.ilRedemptionBankValue.tvValueHolder.setColor(R.color.black_color)
                } else {
                    binding.ilRedemptionBankValue.tvValueHolder.setColor(R.color.color_primary)
                }
            }
        }

        /**
         * A null bank leaves the field unchanged. Otherwise it removes the compound drawables and
         * the row click, so the folio's bank cannot be changed here.
         */
        private fun showRedemptionBankValue(
            folioBank: MFBank?,
            isAdditionalInvestment: Boolean
        ) {
            folioBank?.let { bank ->
                binding.ilRedemptionBankValue.tvValueHolder.apply {
                    text = MFUtils.getBankName(bank.bankName, bank.accountNo)
                    setCompoundDrawables(null, null, null, null)
                    binding.ilRedemptionBankValue.root.setOnClickListener(null)
                    if (isAdditionalInvestment) {
                        setColor(R.color.black_color)
                    } else {
                        setColor(R.color.color_primary)
                    }
                }
            }
        }

        /**
         * A null AMC code is passed to the loader as an empty code.
         */
        private fun setSchemeLogo(amcCode: String?) {
            MFUtils.loadLogo(
                binding.ivSchemeLogo, "https://assets.example/amc_logo/", amcCode.orEmpty()
            )
        }

        private fun setSchemeName(name: String?) {
            binding.tvSchemeName.text = name
        }

        /**
         * Makes the SIP type a dropdown that opens the SIP type choice through onClick.
         */
        private fun setSipTypeValue(type: String?) {
            binding.tvSipTypeValue.apply {
                setDropDownDrawableRight()
                setOnClickListener(this@BasketViewHolder)
                text = MFUtils.getTitleCaseString(type)
            }
        }

        /**
         * The bold and gray styles mark which of a pair of labels is active: SIP versus lump sum,
         * or amount versus percentage.
         */
        private fun setTextBold(view: AppCompatTextView) {
            TextViewCompat.setTextAppearance(view, R.style.open_sans_semi_bold_15sp)
        }

        private fun setTextBoldGray(view: AppCompatTextView) {
            TextViewCompat.setTextAppearance(view, R.style.open_sans_semi_bold_15sp_gray)
        }

        /**
         * Sets the amount-mode limits for the step-up field: a fixed minimum of 500 and the scheme
         * maximum.
         */
        private fun setStepUpMinMaxAmount(maximumInvestment: Double) {
            binding.ilStepupSip.viewStepupSip.minAmount = (500.00)
            binding.ilStepupSip.viewStepupSip.setMaxAmount(
                maximumInvestment
            )
        }

        /**
         * The step-up branches use this to put the base instalment into the main amount field.
         * postStepUpSipAmount below fills the step-up increase field instead.
         */
        fun setStepUpSipAmount(amount: Double) {
            binding.viewSchemeAmount.setAmount(amount)
        }

        fun postStepUpSipAmount(amount: Double) {
            binding.ilStepupSip.viewStepupSip.setAmount(amount)
        }

        /**
         * "HY" and "Half-yearly" show as "Half-yearly". Every other value, including null, shows
         * as "Annually".
         */
        private fun setStepUpSipFrequencyValue(value: String?) {
            binding.ilStepupSip.tvStepupSipFrequencyValue.apply {
                var frequency =
                    if (value == "HY" || value == "Half-yearly") "Half-yearly" else "Annually"
                text = frequency
                setOnClickListener(this@BasketViewHolder)
            }
        }

        /**
         * Puts the step-up section into amount mode without reporting anything, unlike
         * handleAmountSelected. The box is checked, the increase message and how-it-works link are
         * hidden, and the field steps in 500s from 500 to the scheme maximum.
         */
        private fun setupAmountBasedUI(
            scheme: MFScheme,
            stepUpSIP: MFStepupSIP?
        ) {
            with(binding.ilStepupSip) {
                setTextBold(tvAmount)
                setTextBoldGray(tvPercentage)
                tvInstallmentAmount.gone()
                tvWorks.gone()
                cbInvestmentType.isChecked = true
                with(viewStepupSip) {
                    setPercentageEnabled(false)
                    amountRange = (500)
                    setStepUpMinMaxAmount(scheme.maximumInvestment)
                }
                setStepUpSipFrequencyValue(stepUpSIP?.stepupFrequency?.value)
            }
        }

        /**
         * Also sets the type label and amount title to lump sum. The folio and bank groups hidden
         * here are shown again by the common section at the end of bind.
         */
        private fun showAdditionalInvestmentViews() {
            with(binding) {
                tvInvestmentTypeValue.text = context.getString(R.string.mf_lumsum)
                tvSipAmount.text = context.getString(R.string.mf_lumpsum)
                grpSipType.gone()
                grpMandate.gone()
                rbIncreaseSipBy.gone()
                ivIncreaseSipInfo.gone()
                ilRegularSipDate.root.gone()
                vLine3.invisible()
                grpDividend.gone()
                ilFlexiSip.root.gone()
                grpAlertSipDate.gone()
                ilStepupSip.root.gone()
                grpFolio.gone()
                grpRedemptionBank.gone()
                tvMandateAvailableAmount.gone()
                grpSipAmount.visible()
                tvPortfolioName.visible()
            }
        }

        /**
         * invisible keeps the regular date row's space in the layout, while gone removes the flexi
         * and step-up sections entirely.
         */
        private fun showAlertSipViews() {
            with(binding) {
                ilFlexiSip.root.gone()
                grpMandate.gone()
                grpSipAmount.visible()
                grpAlertSipDate.visible()
                ilRegularSipDate.root.invisible()
                ilStepupSip.root.gone()
                rbIncreaseSipBy.invisible()
                ivIncreaseSipInfo.gone()
                tvMandateAvailableAmount.gone()
                tvPortfolioName.gone()
            }
        }

        /**
         * The step-up layout is made invisible rather than gone, so it still takes up space.
         * setConstraintToFlexiView anchors v_line_3 under the flexi layout instead.
         */
        private fun showFlexiViews() {
            with(binding) {
                ilFlexiSip.root.visible()
                grpMandate.visible()
                grpSipAmount.gone()
                grpAlertSipDate.gone()
                ilRegularSipDate.root.visible()
                ilStepupSip.root.invisible()
                rbIncreaseSipBy.gone()
                ivIncreaseSipInfo.gone()
                tvPortfolioName.gone()
            }
        }

        /**
         * Hides every SIP-specific section. bind then shows the portfolio line again when the item
         * has a goal name.
         */
        private fun showOTIViews() {
            with(binding) {
                grpSipAmount.visible()
                ilFlexiSip.root.gone()
                grpSipType.gone()
                grpMandate.gone()
                rbIncreaseSipBy.gone()
                ivIncreaseSipInfo.gone()
                ilRegularSipDate.root.gone()
                ilStepupSip.root.gone()
                grpAlertSipDate.gone()
                tvMandateAvailableAmount.gone()
                vLine3.invisible()
                tvInvestmentTypeValue.text = context.getString(R.string.mf_lumsum)
                tvSipAmount.text = context.getString(R.string.mf_lumpsum)
                tvPortfolioName.gone()
            }
        }

        /**
         * The step-up layout starts hidden, and only the stepup case in bind makes it visible.
         */
        private fun showRegularStepUpViews() {
            with(binding) {
                grpMandate.visible()
                grpSipAmount.visible()
                ilRegularSipDate.root.visible()
                rbIncreaseSipBy.visible()
                ivIncreaseSipInfo.visible()
                grpAlertSipDate.gone()
                ilFlexiSip.root.gone()
                ilStepupSip.root.gone()
                tvPortfolioName.gone()
            }
        }

        /**
         * The "-" folio shows the new-folio string. Additional investments and invest-more
         * one-time items get read-only black text with the click removed. Other items get the
         * primary colour, and a dropdown and click only when showFolioDropDown is true.
         */
        private fun showFolioView(
            mfCartItem: MFCartItem,
            folio: String?,
            isAdditionalInvestment: Boolean, showFolioDropDown: Boolean
        ) {
            binding.grpFolio.visible()
            binding.ilFolioValue.apply {
                tvValueHolder.text =
                    if (folio == "-") context.getString(R.string.mf_new_folio) else folio
                //change Color of textHolders as per selectedTab

                if (isAdditionalInvestment) {
                    tvValueHolder.setColor(R.color.black_color)
                    tvValueHolder.setCompoundDrawables(null, null, null, null)
                    root.setOnClickListener(null)
                } else if (mfCartItem.selectedInvestmentType == MFInvestmentType.OneTimeInvestment && mfCartItem.isInvestMore) {
                    tvValueHolder.setColor(R.color.black_color)
                    tvValueHolder.setCompoundDrawables(null, null, null, null)
                    root.setOnClickListener(null)
                } else {
                    if (showFolioDropDown) {
                        //show setDropdown Icon and onClickListener
                        root.setOnClickListener(this@BasketViewHolder)
                        tvValueHolder.setDropDownDrawableRight()
                    }
                    tvValueHolder.setColor(R.color.color_primary)
                }
            }
        }

        private fun showHowItWorks() {
            listener.showHowItWorks()
        }

        /**
         * Shows the invested-scheme icon only for items that already hold an investment.
         */
        private fun showInvestedSchemeIcon(hasInvestment: Boolean) {
            if (hasInvestment) binding.ivInvestedScheme.visible()
            else binding.ivInvestedScheme.gone()
        }

        private fun showInvestmentTypeToggleView() {
            binding.ilInvestmentType.root.visible()
        }

        /**
         * Draws the status on the field it concerns and returns true only for Valid, which instead
         * clears that type's field error through hideErrorMessage. A null status draws nothing and
         * returns false. Statuses that carry an amount format it in rupees into the min, multiples
         * or max message. Mandate statuses use the line under the mandate row, and InvalidSIPType
         * and unlisted statuses change nothing.
         */
        private fun showValidationText(
            validationStatus: MFValidationStatus?,
            selectedTabInvestmentType: String?,
            investedScheme: MFInvestmentScheme?
        ): Boolean {
            investedScheme?.investmentAmount
            validationStatus?.let {
                when (it) {
                    is MFValidationStatus.SipMinimumAmountValidationError -> binding.viewSchemeAmount.showError(
                        getRupeeFormattedString(it.amount, R.string.mf_error_min_amount)
                    )

                    is MFValidationStatus.FlexiSIPMinimumAmountValidationError -> binding.ilFlexiSip.viewFlexiSipAmount.showError(
                        getRupeeFormattedString(it.amount, R.string.mf_error_min_amount)
                    )

                    is MFValidationStatus.FlexiSIPMultiplesAmountValidationError -> binding.ilFlexiSip.viewFlexiSipAmount.showError(
                        getRupeeFormattedString(it.amount, R.string.mf_error_multiples_amount)
                    )

                    is MFValidationStatus.FlexiSIPMaximumAmountValidationError -> binding.ilFlexiSip.viewFlexiMaxSipAmount.showError(
                        getRupeeFormattedString(it.amount, R.string.mf_error_min_amount)
                    )

                    is MFValidationStatus.StepupSIPMinimumAmountValidationError -> binding.ilStepupSip.viewStepupSip.showError(
                        getRupeeFormattedString(it.amount, R.string.mf_error_min_amount)
                    )

                    is MFValidationStatus.StepupSIPMultiplesAmountValidationError -> binding.ilStepupSip.viewStepupSip.showError(
                        getRupeeFormattedString(it.amount, R.string.mf_error_multiples_amount)
                    )

                    is MFValidationStatus.SipMultiplesAmountValidationError -> binding.viewSchemeAmount.showError(
                        getRupeeFormattedString(it.amount, R.string.mf_error_multiples_amount)
                    )

                    is MFValidationStatus.OTIMinimumAmountValidationError -> binding.viewSchemeAmount.showError(
                        getRupeeFormattedString(it.amount, R.string.mf_error_min_amount)
                    )

                    MFValidationStatus.MandateAvailableAmountValidationError -> {
                        binding.tvErrorMandate.visible()
                        binding.tvErrorMandate.text = this.context.getString(R.string.mf_error_mandate)
                    }

                    is MFValidationStatus.OTIMultiplesAmountValidationError -> binding.viewSchemeAmount.showError(
                        getRupeeFormattedString(it.amount, R.string.mf_error_multiples_amount)
                    )

                    MFValidationStatus.Valid -> {
                        hideErrorMessage(selectedTabInvestmentType, investedScheme)
                        return true
                    }

                    MFValidationStatus.InvalidSIPType -> {
                        //DO NOTHING
                    }
                    MFValidationStatus.MandateNotAvailable -> {
                        binding.tvErrorMandate.visible()
                        binding.tvErrorMandate.text = this.context.getString(R.string.mf_error_no_mandate)
                    }

                    MFValidationStatus.KycLimitExceeded -> {
                        // KycLimitExceeded carries no amount, so a fixed 49999.00 is formatted
                        // into the max-amount message.
                        val amount = 49999.00
                        showMaxAmountValidationError(
                            selectedTabInvestmentType,
                            getRupeeFormattedString(
                                amount, R.string.mf_error_max_amount
                            ),
                            investedScheme
                        )
                    }
                    is MFValidationStatus.MaximumAmountValidationError -> {
                        showMaxAmountValidationError(
                            selectedTabInvestmentType,
                            getRupeeFormattedString(it.amount, R.string.mf_error_max_amount),
                            investedScheme
                        )
                    }

                    else -> {}
                }
            }
            return false
        }

        /**
         * Chooses the field the same way hideErrorMessage does. Other types, or a null SIP type,
         * show nothing.
         */
        private fun showMaxAmountValidationError(
            selectedTabInvestmentType: String?,
            message: String, investedScheme: MFInvestmentScheme?
        ) {
            when (selectedTabInvestmentType) {
                "additional investment", "oti" -> {
                    binding.viewSchemeAmount.showError(message)
                }

                "sip" -> {
                    when (investedScheme?.sipScheme?.sipType?.value) {
                        "alert", "regular", "stepup" -> {
                            binding.viewSchemeAmount.showError(message)
                        }

                        "flexi" -> {
                            binding.ilFlexiSip.viewFlexiSipAmount.showError(message)
                        }

                    }
                }
            }
        }

        /**
         * Packs the value with this row's position into an MFAmount for the listener.
         * isPercentSelected stays null unless the caller passes it, and the step-up amount paths
         * in the sip branch pass false.
         */
        fun updateAmount(
            investmentType: MFInvestmentType?,
            amount: Double,
            sipType: MFSIPType,
            amountType: MFAmountType,
            isPercentSelected: Boolean? = null
        ) {
            listener.onAmountUpdate(
                MFAmount(
                    absoluteAdapterPosition,
                    investmentType,
                    amount,
                    sipType,
                    isPercentSelected,
                    amountType
                )
            )
        }

        /**
         * Works like updateAmount but sends an MFPercentage, with the percent flag fixed to true.
         */
        private fun updatePercentage(
            investmentType: MFInvestmentType?, percentage: Double, sipType: MFSIPType,
            amountType: MFAmountType
        ) {
            listener.onPercentageUpdate(
                MFPercentage(
                    absoluteAdapterPosition,
                    investmentType,
                    percentage,
                    sipType,
                    true,
                    amountType
                )
            )
        }

        /**
         * Posted so the value is applied after bind returns.
         */
        private fun updateStepUpSipAmount(amount: Double) {
            binding.ilStepupSip.viewStepupSip.post {
                postStepUpSipAmount(amount)
            }
        }

        /**
         * Routes clicks by view id. The regular date field and the alert date field both open the
         * SIP date choice.
         */
        override fun onClick(view: View?) {
            val clickedPosition = absoluteAdapterPosition
            when (view?.id) {
                R.id.iv_close -> {
                    MFDatastore.mfCart?.let {
                        // Looks the item up by position in the datastore cart rather than in the
                        // adapter's cart. Nothing happens when the datastore has no cart.
                        listener.onRemoveCartItem(it.cartItems[clickedPosition])
                    }
                }

                R.id.tv_sip_type_value -> {
                    onSipTypeSelection()
                }

                R.id.tv_sip_date_value -> {
                    onSipDateSelection()
                }

                R.id.tv_sip_duration_value -> {
                    onSipDurationSelection()
                }

                R.id.il_dividend_type_value -> {
                    onDividendTypeSelection()
                }

                R.id.il_folio_value -> {
                    onFolioSelection()
                }

                R.id.tv_sip_start_date_value -> {
                    onAlertSipDateSelection("AlertStartDate")
                }

                R.id.tv_sip_end_date_value -> {
                    onAlertSipDateSelection("AlertEndDate")
                }

                R.id.il_redemption_bank_value -> {
                    onRedemptionBankSelection()
                }

                R.id.tv_alert_sip_date_value -> {
                    onSipDateSelection()
                }

                R.id.tv_stepup_sip_frequency_value -> {
                    onStepUpFrequencySelection()
                }

                R.id.iv_increase_sip_info -> {
                    onIncreaseSipByInfoSelection()
                }
            }
        }
    }

    /**
     * Shows the investor name, the goal name with a goal picker, and the cut-off time info.
     * Whether the name and goal show depends on whether the whole datastore cart is all
     * additional-investment, all SIP or all one-time schemes, and on the last cart item.
     */
    class FooterViewHolder(
        val listener: MFInvestmentBasketInterface,
        itemView: View
    ) :
        RecyclerView.ViewHolder(itemView) {

        private val footerItemViewBinding = ViewInvestmentBasketFooterBinding.bind(itemView)

        /**
         * The cut-off time row is set up at the end in every case. Only the name and goal lines
         * depend on the checks.
         */
        fun bind(investorName: String) {
            // When the cart holds only additional investments, the name and goal show only if
            // every item is also SIP. Otherwise both are hidden.
            if (checkAdditionalInvestmentSchemes()) {
                if (checkSIPInvestmentSchemes()) {
                    //display
                    footerItemViewBinding.tvInvestorName.text = HtmlCompat.fromHtml(
                        "<font color=${
                            itemView.context?.getColorFromAttr(R.attr.mfHeadingColours)
                        }>$investorName</font> <font color=${
                            itemView.context?.getColorFromAttr(R.attr.mfSecondaryTextColour)
                        }>${itemView.context?.getString(R.string.mf_portfolio_text)}</font>",
                        HtmlCompat.FROM_HTML_MODE_LEGACY
                    )
                    footerItemViewBinding.tvInvestorName.visible()
                    setPortfolioInfo()
                } else {
                    //hide
                    hideViews()
                }
            } else {
                // Builds HTML with the name in the heading colour and the portfolio label in the
                // secondary colour, both read from theme attributes. The name and goal are shown
                // and then hidden again unless all items are SIP. The last-item checks below can
                // show them once more.
                footerItemViewBinding.tvInvestorName.text = HtmlCompat.fromHtml(
                    "<font color=${
                        itemView.context?.getColorFromAttr(R.attr.mfHeadingColours)
                    }>$investorName</font> <font color=${
                        itemView.context?.getColorFromAttr(R.attr.mfSecondaryTextColour)
                    }>${itemView.context?.getString(R.string.mf_portfolio_text)}</font>",
                    HtmlCompat.FROM_HTML_MODE_LEGACY
                )
                footerItemViewBinding.tvInvestorName.visible()
                setPortfolioInfo()
                if (checkSIPInvestmentSchemes()) {
                    footerItemViewBinding.tvInvestorName.visible()
                    footerItemViewBinding.tvGoalName.visible()
                } else {
                    hideViews()
                }
                // bindingAdapterPosition - 1 is the last cart item, because the footer sits right
                // after it. A fresh item (not invest-more) with no type of its own shows the name
                // and goal. A fresh item with a type shows them when all items are one-time.
                getMFCart(bindingAdapterPosition - 1)?.let {
                    if (!it.isInvestMore) {
                        if (it.investmentType?.value == null) {
                            footerItemViewBinding.tvInvestorName.visible()
                            footerItemViewBinding.tvGoalName.visible()
                        }
                    }
                    if (!it.isInvestMore) {
                        if (it.investmentType?.value != null) {
                            if (checkOTIInvestmentSchemes()) {
                                footerItemViewBinding.tvInvestorName.visible()
                                footerItemViewBinding.tvGoalName.visible()
                            }
                        }
                    }
                } ?: run {
                    // When there is no item at that position, or no datastore cart, the name and
                    // goal show only when all items are one-time.
                    if (checkOTIInvestmentSchemes()) {
                        footerItemViewBinding.tvInvestorName.visible()
                        footerItemViewBinding.tvGoalName.visible()
                    }
                }
            }

            updateCutOffTime()
        }

        private fun hideViews() {
            footerItemViewBinding.tvInvestorName.gone()
            footerItemViewBinding.tvGoalName.gone()
        }

        /**
         * The goal text comes from the datastore cart. Tapping it asks the listener to pick a goal
         * for this position.
         */
        private fun setPortfolioInfo() {
            footerItemViewBinding.tvGoalName.apply {
                visible()
                setDropDownDrawableRight()
                setOnClickListener {
                    listener.onInvestorGoalSelection(absoluteAdapterPosition)
                }
                text = MFDatastore.mfCart?.goalName
            }
        }

        /**
         * getOrNull returns null for an index out of range, including -1, instead of throwing.
         */
        private fun getMFCart(pos: Int): MFCartItem? {
            return MFDatastore.mfCart?.cartItems?.getOrNull(pos)
        }

        /**
         * Each of these checks returns false when the datastore has no cart.
         */
        private fun checkOTIInvestmentSchemes(): Boolean {
            return MFDatastore.mfCart?.allAreOTIInvestmentSchemes() ?: false
        }

        private fun checkSIPInvestmentSchemes(): Boolean {
            return MFDatastore.mfCart?.allAreSIPInvestmentSchemes() ?: false
        }

        private fun checkAdditionalInvestmentSchemes(): Boolean {
            return MFDatastore.mfCart?.allAreAdditionalInvestmentSchemes() ?: false
        }

        /**
         * compoundDrawablePadding takes pixels, so the gap is 15 pixels whatever the screen
         * density.
         */
        private fun updateCutOffTime() {
            footerItemViewBinding.tvCutoffTime.apply {
                compoundDrawablePadding = 15
                setCompoundDrawableStart(R.drawable.ll_ic_info_active)
                setOnClickListener {
                    onCutOffTimeClick()
                }

            }
        }

        /**
         * Public, so it can be called without a tap to show the cut-off time info.
         */
        fun onCutOffTimeClick() {
            listener.onCutOffTimeInfoSelection()
        }


    }

    /**
     * Writes the edited data back into the adapter's cart, stores validationStatus for later binds
     * of every row, and rebinds pos. A SIP or one-time scheme replaces only that part of the
     * item's investment scheme, and a whole MFCartItem copies just both schemes. Nothing is
     * written for a position of -1, a position out of range, an item with no investmentScheme, or
     * an item of any other type. The status is still stored and pos still notified.
     */
    fun <T> refreshItemChanged(pos: Int, item: T, validationStatus: MFValidationStatus?) {
        if (item is MFSIPInvestmentScheme) {
            if (pos != -1 && pos < mfCart.cartItems.size) {
                mfCart.cartItems[pos].investmentScheme?.sipScheme = item
            }
        } else if (item is MFOneTimeInvestmentScheme) {
            if (pos != -1 && pos < mfCart.cartItems.size) {
                mfCart.cartItems[pos].investmentScheme?.otiScheme = item
            }
        } else if (item is MFCartItem) {
            if (pos != -1 && pos < mfCart.cartItems.size) {
                mfCart.cartItems[pos].investmentScheme
                    ?.sipScheme = item.investmentScheme?.sipScheme
                mfCart.cartItems[pos].investmentScheme
                    ?.otiScheme = item.investmentScheme?.otiScheme

            }

        }
        this.validationStatus = validationStatus
        notifyItemChanged(pos)
    }

    /**
     * Replaces the whole cart and redraws every row, so the footer appears or disappears with the
     * item count.
     */
    fun setData(mfCart: MFCart) {
        this.mfCart = mfCart
        notifyDataSetChanged()
    }

    /**
     * Only rebinds pos. The footer reads the goal name from the datastore cart, so a goal change
     * shows up once the footer's position (the cart size) is rebound.
     */
    fun updateSelectedGoal(pos: Int) {
        this.notifyItemChanged(pos)

    }

}
