/*
 * Shows the details and transfer history of one Power STP, chosen by the position argument from
 * the activity-scoped MFHomeViewModel. onViewCreated must call getHistoryPosition before initView,
 * because initView binds only what stpDetail holds. With no arguments, position stays 0, stpDetail
 * stays null, and every view keeps its layout default. initView fills the from and to fund cards
 * and the history list, switches between the stopped banner and the transfer-to group, and
 * re-anchors the to-fund card through setConstraint.
 */
package com.elsavo.mutualfund.scenes.power_stp.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.fiadvisor.R
import com.elsavo.equity.scenes.common.safeNavigate
import com.elsavo.mutualfund.scenes.home.viewmodel.MFHomeViewModel
import com.elsavo.mutualfund.scenes.power_stp.adapter.MFPowerSTPHistoryRvAdapter
import com.elsavo.mutualfund.services.model.MFPowerSTPSchemeDetail
import com.elsavo.mutualfund.utils.MFUtils
import com.elsavo.scenes.gone
import com.elsavo.scenes.visible

class MFPowerSTPTransactionHistoryFragment : Fragment() {

    private var position: Int = 0
    private var stpDetail: MFPowerSTPSchemeDetail? = null
    /**
     * Scoped to the activity, so this fragment shares one instance with the other fragments in
     * that activity, and the position is resolved against its data.
     */
    private val homeViewModel by activityViewModels<MFHomeViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_power_stp_history, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getHistoryPosition()
        initView(view)
    }

    private fun getHistoryPosition() {
        arguments?.let {
            position = MFPowerSTPTransactionHistoryFragmentArgs.fromBundle(it).position
            stpDetail = homeViewModel.getPowerSTPTransactionDetail(position)
        }
    }

    private fun initView(view: View) {
        val fromFund = view.findViewById<ConstraintLayout>(R.id.il_power_stp_from_fund)
        val targetFund = view.findViewById<ConstraintLayout>(R.id.il_power_stp_to_fund)
        val fromAMCLogo = fromFund.findViewById<AppCompatImageView>(R.id.iv_amc_logo)
        val toAMCLogo = targetFund.findViewById<AppCompatImageView>(R.id.iv_amc_logo)
        val fromSchemeName = fromFund.findViewById<AppCompatTextView>(R.id.tv_scheme_name)
        val toSchemeName = targetFund.findViewById<AppCompatTextView>(R.id.tv_scheme_name)
        val historyRecycler = view.findViewById<RecyclerView>(R.id.rv_transaction_history)
        val editBtn = view.findViewById<AppCompatTextView>(R.id.btn_edit)
        val vStopped = view.findViewById<ConstraintLayout>(R.id.il_power_stp_stopped)
        val clDetails = view.findViewById<ConstraintLayout>(R.id.cl_stp_details)
        val grpTransferTo = view.findViewById<Group>(R.id.grp_transfer_to)

        stpDetail?.let { detail ->
            MFUtils.loadLogo(fromAMCLogo, "https://cdn.example/amc_logo/", detail.amcCode)
            MFUtils.loadLogo(toAMCLogo, "https://cdn.example/amc_logo/", detail.amcCode)
            fromSchemeName?.text = detail.fromSchemeName
            toSchemeName?.text = detail.toSchemeName
            historyRecycler?.adapter = MFPowerSTPHistoryRvAdapter(detail.history)

            // A stopped STP hides the transfer-to group, so the to-fund card is pinned directly
            // under the stopped banner with margin 0. A running STP pins the card under the
            // divider with margin 22.
            if (detail.stopped) {
                vStopped.visible()
                grpTransferTo.gone()
                setConstraint(clDetails, R.id.il_power_stp_stopped, 0)
            } else {
                vStopped.gone()
                grpTransferTo.visible()
                setConstraint(clDetails, R.id.divider, 22)
            }
            // Editing is offered only for a running STP that has at least one action. Otherwise
            // the button's visibility is left as the layout sets it.
            val isEditVisible = detail.actions.isNotEmpty() && !detail.stopped
            if (isEditVisible) {
                editBtn.visible()
                editBtn.setOnClickListener {
                    // Sends the list position with fromCurrentSTP false and a null detail, so no
                    // detail object travels in the bundle.
                    findNavController().safeNavigate(
                        MFPowerSTPTransactionHistoryFragmentDirections.actionMFPowerSTPTransactionHistoryFragmentToMFPowerSTPEditFragment(
                            selectedPosition = position, fromCurrentSTP = false, powerSTPDetail = null
                        )
                    )
                }
            }
        }
    }

    /**
     * Clones the parent's current constraints and connects the top of il_power_stp_to_fund to the
     * bottom of resId. It then sets that card's top margin, which ConstraintSet reads as pixels,
     * and applies the set back. This replaces any earlier top anchor of the card.
     */
    private fun setConstraint(clParent: ConstraintLayout, resId: Int, margin: Int) {
        val cs = ConstraintSet().apply { clone(clParent) }
        cs.connect(R.id.il_power_stp_to_fund, ConstraintSet.TOP, resId, ConstraintSet.BOTTOM, 0)
        cs.setMargin(R.id.il_power_stp_to_fund, ConstraintSet.TOP, margin)
        cs.applyTo(clParent)
    }
}
