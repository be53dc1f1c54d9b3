/*
 * Shows a bottom sheet that breaks a user's cash and margin figures into rupee-formatted rows, and
 * lets them open info tooltips or ask to manage cash. A caller builds it through newInstance,
 * which packs a UtilizedCashMargin and an NRE flag into the arguments bundle, and registers a
 * listener with setCallBack. When the view is created, onViewCreated reads both values back, fills
 * the rows from the margin object, wires the click handlers and hides the manage-cash button for
 * NRE users. The view binding lives only between onCreateView and onDestroyView, so every view
 * access must happen inside that window.
 */
package com.elsavo.equity.scenes.profile

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import com.fiadvisor.R
import com.elsavo.databinding.CashMarginSheetBinding
import com.elsavo.equity.scenes.model.UtilizedCashMargin
import com.elsavo.equity.tooltip.ArrowPositionRules
import com.elsavo.equity.tooltip.Balloon
import com.elsavo.equity.tooltip.BalloonAnimation
import com.elsavo.equity.utils.Utils
import com.elsavo.scenes.gone
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class CashMarginBottomSheet : BottomSheetDialogFragment() {
    /**
     * Backing field for binding; it is set in onCreateView and cleared in onDestroyView so the
     * fragment holds no views after they are destroyed.
     */
    private var _binding: CashMarginSheetBinding? = null
    private var utilizedCashMargin: UtilizedCashMargin? = null
    /**
     * Stays null when the sheet has no arguments; only an explicit true hides the manage-cash
     * button.
     */
    private var nre: Boolean? = null
    /**
     * Throws IllegalStateException if read before onCreateView or after onDestroyView.
     */
    private val binding get() = checkNotNull(_binding)
    /**
     * Must be set through setCallBack before the manage-cash button is tapped, otherwise reading
     * this lateinit throws UninitializedPropertyAccessException.
     */
    private lateinit var callBack: (Boolean) -> Unit

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(BottomSheetDialogFragment.STYLE_NORMAL, R.style.Widget_AppTheme_BottomSheetDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = CashMarginSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        arguments?.let { args ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                utilizedCashMargin = args.getParcelable(KEY_UTILIZED_CASH_MARGIN, UtilizedCashMargin::class.java)
            } else {
                @Suppress("DEPRECATION")
                this@CashMarginBottomSheet.utilizedCashMargin =
                    args.getParcelable<Parcelable>(KEY_UTILIZED_CASH_MARGIN) as? UtilizedCashMargin
            }
            // getBoolean gives false when the key is absent, so a bundle without the flag never
            // hides the button.
            nre = arguments?.getBoolean(KEY_NRE)
        }

        // Data is filled before listeners are attached; both steps rely on the binding inflated in
        // onCreateView.
        populateData()
        setupClickListeners()
        if (nre == true) {
            binding.tvManageCash.gone()
        }
    }

    private fun populateData() {
        // With no margin object, every row keeps what the layout defines and the pay-in and
        // pay-out rows are not switched to visible.
        utilizedCashMargin?.let {
            binding.apply {
                tvCashValue.text = it.availableCash.toRupee(requireContext())
                tvCashMarginValue.text = it.totalBalance.toRupee(requireContext())
                tvCashmarginValue.text = it.cashMargin.toRupee(requireContext())
                textOpeningBalanceAmount.text = it.openBalance.toRupee(requireContext())
                textCreditHoldingSellAmount.text = it.sellCredit.toRupee(requireContext())
                textAdditionalMarginAmount.text = it.additionalMargin.toRupee(requireContext())

                tvMarginValue.text = it.marginUsed.toRupee(requireContext())
                tvOptionBuyingValue.text = it.cashAndOptionBuyValue.toRupee(requireContext())
                tvIntradayValue.text = it.collateralMargin.toRupee(requireContext())
                tvPayLaterValue.text = it.mtfMargin.toRupee(requireContext())
                tvFutureOptionSellingValue.text = it.fnoMargin.toRupee(requireContext())

                tvRealisedProfitValue.text = it.realisedProfitAndLoss.toRupee(requireContext())
                tvOptionPremiumValue.text = it.optionBuyValue.toRupee(requireContext())

                // The bullet, label and value of the pay-in and pay-out rows are made visible only
                // on this path, when margin data is present.
                bulletPayInAmount.visibility = View.VISIBLE
                textPayInAmount.visibility = View.VISIBLE
                textPayInAmountValue.visibility = View.VISIBLE
                textPayInAmountValue.text = it.payInAmount.toRupee(requireContext())

                bulletPayoutAmount.visibility = View.VISIBLE
                textPayoutAmount.visibility = View.VISIBLE
                textPayoutAmountValue.visibility = View.VISIBLE
                textPayoutAmountValue.text = it.payOutAmount.toRupee(requireContext())
            }
        }
    }

    private fun setupClickListeners() {
        binding.tvManageCash.setOnClickListener {
            callBack(true)
        }

        binding.realisedInfo.setOnClickListener {
            showInfoBalloon(it, R.string.realised_info)
        }

        binding.optionInfo.setOnClickListener {
            showInfoBalloon(it, R.string.option_info)
        }

        binding.cashInfo.setOnClickListener {
            showInfoBalloon(it, R.string.collateral_mtf)
        }
    }

    /**
     * Builds a new tooltip on every tap and shows it above the tapped view, with the given string
     * resource as its text.
     */
    fun showInfoBalloon(view: View, stringRes: Int) {
        val font = ResourcesCompat.getFont(requireContext(), R.font.open_sans_medium_ttf)
        // Int.MIN_VALUE lets the balloon wrap its content
        val builder = Balloon
            .Builder(requireContext())
            .setWidth(Int.MIN_VALUE)
            .setHeight(Int.MIN_VALUE)
            .setText(getString(stringRes))
            .setTextColorResource(R.color.black)
            .setTextSize(12f)
            .setPadding(8)
            .setMarginLeft(10)
            .setMarginRight(10)
            .setCornerRadius(8f)
            .setBackgroundColorResource(R.color.background_color)
            .setArrowPositionRules(ArrowPositionRules.ALIGN_ANCHOR)
            .setArrowSize(10)
            .setArrowPosition(0.5f)
            .setBalloonAnimation(BalloonAnimation.FADE)
            .setElevation(0)
            .setLifecycleOwner(this@CashMarginBottomSheet)
        // If the font cannot be loaded, the builder keeps its default typeface.
        font?.let {
            builder.setTextTypeface(it)
        }
        val balloon = builder.build()
        balloon.showAlignTop(view)
    }

    /**
     * Null, blank or "null" in any case become "0", and any other text that does not parse also
     * yields 0.0. For example, "1250.5" is formatted from 1250.5, while "abc" is formatted from
     * 0.0.
     */
    private fun String?.toRupee(context: Context): String = Utils.getRupeeFormattedDecimalString(
        context,
        (if (this.isNullOrBlank() || this.equals("null", ignoreCase = true)) "0" else this).toDoubleOrNull() ?: 0.0
    )

    fun setCallBack(callBack: (isManageCashClicked: Boolean) -> Unit) {
        this.callBack = callBack
    }

    companion object {
        val TAG = CashMarginBottomSheet::class.java.simpleName
        private const val KEY_UTILIZED_CASH_MARGIN = "key_utilized_cash_margin"
        private const val KEY_NRE = "key_nre"

        /**
         * Only the margin and the flag go into the arguments bundle, so only they are restored if
         * the fragment is recreated; the callback is not stored and must be supplied through
         * setCallBack.
         */
        fun newInstance(
            margin: UtilizedCashMargin,
            isNre: Boolean,
        ): CashMarginBottomSheet {
            val fragment = CashMarginBottomSheet()
            val args = Bundle().apply {
                putBoolean(KEY_NRE, isNre)
                putParcelable(KEY_UTILIZED_CASH_MARGIN, margin)
            }
            fragment.arguments = args
            return fragment
        }
    }
}
