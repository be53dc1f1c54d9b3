/*
 * Renders a dashboard list that mixes several kinds of rows: a KYC action card, an
 * account-aggregation card drawn with Compose, and mutual fund, equity, gold and fixed deposit
 * cards. Each row's item class is mapped to an integer view type, that type picks the binding to
 * inflate, and binding checks the item class again before filling the holder. Two pieces of state
 * drive rendering: userDashboardList, replaced through updateList, and dashboardState, replaced
 * through updateAccountAggregatorData, which the Compose card observes. Both updates call
 * notifyDataSetChanged, and clicks go out through the two constructor lambdas.
 */
package com.elsavo.dashboard.view.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.recyclerview.widget.RecyclerView
import com.fiadvisor.R
import com.elsavo.accountaggregator.dashboard.data.network.model.enumeration.AccAggCallback
import com.elsavo.accountaggregator.dashboard.domain.usecase.AccountAggActivationState
import com.elsavo.accountaggregator.dashboard.ui.component.AccAggLoaderUI
import com.elsavo.accountaggregator.dashboard.ui.component.DataFetchSummaryCard
import com.elsavo.accountaggregator.dashboard.ui.component.WealthDashboardCard
import com.elsavo.accountaggregator.dashboard.ui.component.WealthSummaryCard
import com.elsavo.dashboard.model.AccAggItem
import com.elsavo.dashboard.model.DashboardItem
import com.elsavo.dashboard.model.Equity
import com.elsavo.dashboard.model.EquityItem
import com.elsavo.dashboard.model.FD
import com.elsavo.dashboard.model.FixedDepositItem
import com.elsavo.dashboard.model.Gold
import com.elsavo.dashboard.model.GoldItem
import com.elsavo.dashboard.model.KYCRejectedListItem
import com.elsavo.dashboard.model.MF
import com.elsavo.dashboard.model.MFUserAccountStatus
import com.elsavo.dashboard.model.MutualFundItem
import com.elsavo.dashboard.viewmodel.FIDashboardViewModel
import com.elsavo.databinding.FiAccAggCardBinding
import com.elsavo.databinding.FiDashboardEquityCardBinding
import com.elsavo.databinding.FiDashboardFdCardBinding
import com.elsavo.databinding.FiDashboardGoldCardBinding
import com.elsavo.databinding.FiDashboardMutualfundCardBinding
import com.elsavo.databinding.IncludeKycRejectionLayoutBinding

/**
 * callback receives the KYC status object and the clicked row's adapter position;
 * accountAggCallback receives an AccAggCallback holding a destination key and an investor ID.
 */
class FINewDashboardAdapter(
    val viewModel: FIDashboardViewModel,
    val callback: (obj: MFUserAccountStatus, position: Int) -> Unit,
    val accountAggCallback: (AccAggCallback) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object

    /**
     * One Compose MutableState is shared by every AccountAggViewHolder, so a new value recomposes
     * each bound card. Null means no state has arrived yet, and the card shows the loader.
     */
    private val dashboardState = mutableStateOf<AccountAggActivationState?>(null)

    /**
     * Stays null until updateList runs, and getItemCount reports 0 while it is null.
     */
    private var userDashboardList: List<DashboardItem>? = null
    
    @Composable
    fun HandleAccountAggState(state: AccountAggActivationState) {
        // Inactive and Activated states render clickable cards that report through
        // accountAggCallback, Processing renders a card with no click action, and any other state
        // renders nothing.
        when (state) {
            is AccountAggActivationState.Inactive -> {
                WealthDashboardCard {
                    // Inactive sends the "wealth_investor_selection" key with the view model's
                    // primary investor ID.
                    accountAggCallback.invoke(
                        AccAggCallback("wealth_investor_selection", viewModel.primaryInvestorID)
                    )
                }
            }
            is AccountAggActivationState.Processing -> {
                DataFetchSummaryCard()
            }
            is AccountAggActivationState.Activated -> {
                WealthSummaryCard(data = state.data) {
                    // Activated sends "wealth_dashboard" with the selected investor ID, falling
                    // back to "0" when that ID is null.
                    accountAggCallback.invoke(
                        AccAggCallback(
                            "wealth_dashboard",
                            investorID = state.data.selectedInvestorID ?: "0"
                        )
                    )
                }
            }
            else -> {}
        }
    }
    inner class KYCRejectionViewHolder(private val binding: IncludeKycRejectionLayoutBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Arrow state belongs to the holder, not the item, so every bind resets it to keep a
         * recycled holder from showing another row's rotation.
         */
        private var isArrowRotated = false

        fun bind(value: MFUserAccountStatus) {
            // Set the KYC status message
            var notificationCount = 0
            val context = binding.tvKycFailed.context
            // Counts non-empty categories, not users. For example, one rejected user and three
            // pending users give 2, and a single pending user gives 1.
            if (value.kycRejectedUsers.isNotEmpty() && value.registerationPendingUsers.isNotEmpty()) {
                notificationCount = 2
            }else if (value.kycRejectedUsers.isNotEmpty() || value.registerationPendingUsers.isNotEmpty()){
                notificationCount = 1
            }

            // When both lists are empty the count stays 0 and tvKycFailed's text is left
            // unchanged.
            if (notificationCount > 0) {
                binding.tvKycFailed.text = String.format(context.getString(R.string.mf_action_needed_formatted), notificationCount)
            }

            // Reset arrow rotation when new items are bound
            resetArrowRotation()

            // Set click listener
            binding.clCard.setOnClickListener {
                // The click toggles and animates the arrow first, then reports the item and its
                // current position so the caller can act on it, for example by calling
                // resetArrowForKYCItem.
                isArrowRotated = !isArrowRotated
                rotateArrow(binding.kycArrow, isArrowRotated)
                callback.invoke(value, bindingAdapterPosition)
            }
        }

        private fun resetArrowRotation() {
            isArrowRotated = false
            rotateArrow(binding.kycArrow, isArrowRotated)
        }

        private fun rotateArrow(arrowIcon: View, isRotated: Boolean) {
            // animate().rotation sets an absolute target angle, so repeated calls with the same
            // flag end at the same angle instead of adding turns.
            val rotation = if (isRotated) 180f else 0f
            arrowIcon.animate()
                .rotation(rotation)
                .start()
        }
    }


    inner class AccountAggViewHolder(private val fiaccAggBinding: FiAccAggCardBinding) :
        RecyclerView.ViewHolder(fiaccAggBinding.root) {

        fun bind() {
            // The feature toggle is read on every bind, so a rebind after it changes attaches or
            // detaches the ComposeView.
            if (viewModel.checkAccountAggFeatureToggleEnabled()){
                // Work is posted to run after the current layout pass. The ComposeView is re-added
                // only when it has no parent or its parent does not list it, which avoids a second
                // add after an earlier disabled bind removed it.
                fiaccAggBinding.root.post {
                    val composeParent = fiaccAggBinding.composeView.parent as? ViewGroup
                    if (composeParent == null || composeParent.indexOfChild(fiaccAggBinding.composeView) == -1) {
                        fiaccAggBinding.root.addView(fiaccAggBinding.composeView)
                    }

                    fiaccAggBinding.composeView.setContent {
                        // remember keeps the same shared MutableState across recompositions, and
                        // reading .value subscribes this composition, so a later
                        // updateAccountAggregatorData swaps the loader for the state-driven card.
                        val aaStateObserved = remember { dashboardState }
                        if (aaStateObserved.value == null){
                            AccAggLoaderUI()
                        }else{
                            // This branch runs only after the null check above, so the value is
                            // present here.
                            HandleAccountAggState(dashboardState.value!!)
                        }
                    }
                }
            }else{
                // With the toggle off, the ComposeView is detached from whatever parent holds it,
                // leaving the card without its Compose content.
                fiaccAggBinding.composeView.post {
                    // Check if ComposeView is in a view hierarchy and remove it
                    (fiaccAggBinding.composeView.parent as? ViewGroup)?.removeView(fiaccAggBinding.composeView)
                }
            }
        }

    }


    inner class MutualFundViewHolder(private val newDashboardBinding: FiDashboardMutualfundCardBinding) :
        RecyclerView.ViewHolder(
            newDashboardBinding.root
        ){
        fun bind(mutualFund: MF){
            // The binding receives the row's data and the shared view model, and the layout's
            // binding expressions read both to fill the card; the equity, gold and fixed deposit
            // holders below follow the same pattern.
            newDashboardBinding.mfdata = mutualFund
            newDashboardBinding.viewModel = viewModel
        }
    }

    inner class EquityViewHolder(private val newDashboardBinding: FiDashboardEquityCardBinding) :
        RecyclerView.ViewHolder(
            newDashboardBinding.root
        ){
        fun bind(equityData: Equity){
            newDashboardBinding.eqData = equityData
            newDashboardBinding.viewModel = viewModel
        }
    }

    inner class GoldViewHolder(private val fiGoldCardBinding: FiDashboardGoldCardBinding) :
        RecyclerView.ViewHolder(fiGoldCardBinding.root){
        fun bind(goldData: Gold){
            fiGoldCardBinding.goldData = goldData
            fiGoldCardBinding.viewModel = viewModel

        }
    }

    inner class FixedDepositViewHolder(private val fiFdCardBinding: FiDashboardFdCardBinding) :
        RecyclerView.ViewHolder(fiFdCardBinding.root){
        fun bind(fixedDeposit: FD){
            fiFdCardBinding.fixedDepositData = fixedDeposit
            fiFdCardBinding.viewModel = viewModel
        }
    }

    override fun getItemViewType(position: Int): Int {
        // These codes must match the branches in onCreateViewHolder. A null list, or an item of
        // any other class, falls back to 1, the mutual fund layout.
        return when (userDashboardList?.get(position)) {
            is KYCRejectedListItem -> -1
            is AccAggItem -> 0
            is MutualFundItem -> 1
            is EquityItem -> 2
            is GoldItem -> 3
            is FixedDepositItem -> 4
            else -> 1 // Default case
        }
    }

    fun resetArrowForKYCItem(position: Int) {
        // Rebinding the row runs bind again, whose resetArrowRotation turns the arrow back to 0
        // degrees.
        notifyItemChanged(position)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Each branch inflates without attaching to parent, because RecyclerView attaches holder
        // views itself.
        return when (viewType) {
            0 -> {
                val fiaccAggBinding = FiAccAggCardBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                AccountAggViewHolder(fiaccAggBinding)
            }
            1 -> {
                val fiMfBinding = FiDashboardMutualfundCardBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                MutualFundViewHolder(fiMfBinding)
            }
            2 -> {
                val fiEqBinding = FiDashboardEquityCardBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                EquityViewHolder(fiEqBinding)
            }
            3 -> {
                val fiGoldBinding = FiDashboardGoldCardBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                GoldViewHolder(fiGoldBinding)
            }
            4 -> {
                val fiFDBinding = FiDashboardFdCardBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                FixedDepositViewHolder(fiFDBinding)
            }

            -1 -> {
                val binding = IncludeKycRejectionLayoutBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                KYCRejectionViewHolder(binding)
            }

            else -> {
                // Reached only for a code that getItemViewType above never returns.
                throw ClassCastException("Unknown viewType $viewType")
            }
        }
    }

    override fun getItemCount(): Int {
        // Null is treated as an empty dashboard.
        return userDashboardList?.size ?: 0
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val dashboardItemCategory = userDashboardList?.get(position)
        // After the holder is matched, the item's class is checked again, and a mismatch skips
        // binding. For example, an unknown item gets view type 1, but because it is not a
        // MutualFundItem its mutual fund holder is left unbound.
        when (holder) {
            is AccountAggViewHolder -> {
                if (dashboardItemCategory is AccAggItem)
                    holder.bind()
            }

            is MutualFundViewHolder -> {
                if (dashboardItemCategory is MutualFundItem)
                    holder.bind(dashboardItemCategory.mutualFund)
            }

            is EquityViewHolder -> {
                if (dashboardItemCategory is EquityItem)
                    holder.bind(dashboardItemCategory.equity)
            }

            is GoldViewHolder -> {
                if (dashboardItemCategory is GoldItem)
                holder.bind(dashboardItemCategory.gold)
            }

            is FixedDepositViewHolder -> {
                if (dashboardItemCategory is FixedDepositItem)
                    holder.bind(dashboardItemCategory.fixedDeposit)
            }

            is KYCRejectionViewHolder -> {
                if (dashboardItemCategory is KYCRejectedListItem)
                    holder.bind(dashboardItemCategory.kycRejectedList)
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateAccountAggregatorData(state: AccountAggActivationState) {
        // Setting the value recomposes any live card directly, and notifyDataSetChanged rebinds
        // every row, which posts setContent again for account-aggregation rows.
        dashboardState.value = state
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateList(userDashboardValue: List<DashboardItem>) {
        // The given list reference replaces the old one, and the full refresh recomputes every
        // view type and rebinds all rows.
        this.userDashboardList = userDashboardValue
        notifyDataSetChanged()
    }
    
}
