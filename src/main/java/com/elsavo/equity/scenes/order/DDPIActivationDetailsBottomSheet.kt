/*
 * Shows a bottom sheet that compares the cached available cash with the cached one-time DDPI
 * charge. If the cash covers the charge, it shows a consent layout where a checkbox gates the
 * e-sign button. Otherwise it shows an add-cash layout with the button always enabled. Both values
 * are read from Injection.equityRepository each time loadUIContent runs, so the layout can be
 * rebuilt whenever the view model's profile data emits. Tapping the button either reports through
 * the callback whether the cash is sufficient or, when no charge is cached, asks for it again.
 */
package com.elsavo.equity.scenes.order

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.fiadvisor.R
import com.elsavo.databinding.DematDebitBottomsheetBinding
import com.elsavo.equity.service.common.Injection
import com.elsavo.equity.utils.Utils
import com.elsavo.mutualfund.scenes.announcement.view_model.AnnouncementViewModel
import com.elsavo.scenes.gone
import com.elsavo.scenes.visible
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class DDPIActivationDetailsBottomSheet : BottomSheetDialogFragment() {

    private var _binding: DematDebitBottomsheetBinding? = null
    /**
     * Throws if read while _binding is null, which is before onCreateView and after onDestroy.
     */
    private val binding get() = _binding!!

    /**
     * Scoped to this fragment, so each sheet instance gets its own view model.
     */
    private val viewModel: AnnouncementViewModel by viewModels()

    companion object {
        val TAG: String = DDPIActivationDetailsBottomSheet::class.java.simpleName
    }

    /**
     * setCallBack must be called before the e-sign button is tapped while charges are known.
     * Otherwise, as on a recreated sheet, the tap reports nothing.
     */
    private lateinit var callBack: (isSufficient: Boolean) -> Unit

    /**
     * Takes no arguments and sets none, so the returned sheet depends only on repository state.
     */
    fun newInstance(): DDPIActivationDetailsBottomSheet {
        return DDPIActivationDetailsBottomSheet()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(BottomSheetDialogFragment.STYLE_NORMAL, R.style.Widget_AppTheme_BottomSheetDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = DematDebitBottomsheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        _binding = null
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initializeView()
        setupClickListeners()
        loadUIContent()
        // With no cached charges, loadUIContent set neither the fee text nor the active/inactive
        // layout, so a fetch is requested here and the content is loaded again once it is cached.
        viewModel.getUserProfileData().observe(viewLifecycleOwner) { loadUIContent() }
        // An empty string means no charge has been cached yet.
        if (ddpiCharges().isEmpty()) {
            viewModel.getEMarginType(Utils.isInternetConnected(requireContext()))
        }
    }

    private fun initializeView() {
        // Sets the button's enabled state and background from the checkbox before any listener is
        // attached.
        validateCheckbox(binding.cbActivate.isChecked)
    }

    private fun setupClickListeners() {
        binding.cbActivate.setOnCheckedChangeListener { _, isChecked ->
            validateCheckbox(isChecked)
        }

        binding.tvESign.setOnClickListener {
            val charges = ddpiCharges()
            val availableBalance = isCashAvailable().second
            if (charges.isNotEmpty()) {
                // Example: charges "500" with 450.0 cash reports false, and with 500.0 cash
                // reports true.
                if (::callBack.isInitialized) callBack(isCashSufficient(charges.toDouble(), availableBalance))
            } else {
                // With no charge known, the tap only requests it again and reports nothing to the
                // callback.
                viewModel.getEMarginType(Utils.isInternetConnected(requireContext()))
            }
        }
    }

    /**
     * Checked gives an enabled button with the blue background, and unchecked gives a disabled
     * button with the blurred background.
     */
    fun validateCheckbox(isChecked: Boolean) {
        binding.tvESign.isEnabled = isChecked

        if (isChecked) {
            binding.tvESign.setBackgroundResource(R.drawable.btn_round_corner_selector_blue)
        } else {
            binding.tvESign.setBackgroundResource(R.drawable.btn_blur_round_corner_selector_blue)
        }
    }


    /**
     * Used when cash covers the charge; the checkbox is shown, so the user must tick it to enable
     * the button.
     */
    private fun setupActiveDdpiView() {
        binding.tvActiveDdpi.text = getString(R.string.consent_ddpi)
        binding.activateDdpi.text = getString(R.string.ddpi_policy)
        binding.cbActivate.visible()
        binding.tvESign.text = getString(R.string.proceed_esign)
    }

    private fun loadUIContent() {
        updateAvailableBalance()
        updateDDPICharges()
    }

    private fun isCashAvailable(): Pair<Boolean, Double> {
        // Missing cached margin data counts as 0.0 cash, so any positive charge reads as
        // insufficient.
        val isCashAvailable = Injection.equityRepository.getCachedAvailableCashMarginData()?.availableCash ?: 0.0
        // Returns (cash > 0, cash); for example, 0.0 gives (false, 0.0).
        return Pair(isCashAvailable > 0.0, isCashAvailable)
    }

    private fun isCashSufficient(oneTimeDDPIFees: Double, availableCash: Double): Boolean {
        // Equality counts as sufficient: a fee of 250.0 with 250.0 cash gives true.
        return availableCash >= oneTimeDDPIFees
    }

    private fun ddpiCharges(): String {
        // A null from the repository becomes "", which every caller here treats as charges not yet
        // known.
        return Injection.equityRepository.getDDPICharges() ?: ""
    }

    /**
     * The charge string is formatted into the message, the checkbox is hidden, and the button is
     * forced enabled with a green background, so a tap reports false while the cash stays short.
     */
    private fun setupInactiveDdpiView(oneTimeCharges: String) {
        binding.tvActiveDdpi.text = getString(R.string.one_click_order_execution)
        binding.activateDdpi.text = getString(R.string.ddpi_activation_message, oneTimeCharges)
        binding.cbActivate.gone()
        binding.tvESign.text = getString(R.string.add_cash_and_activate)
        binding.tvESign.setBackgroundResource(R.drawable.btn_round_corner_green_selector)
        binding.tvESign.isEnabled = true
    }

    private fun updateAvailableBalance() {
        val availableCash = isCashAvailable().second
        // Formatted with Double.toString, so 1500.0 is shown as "1500.0".
        binding.availableCash.text = getString(R.string.available_balance, availableCash.toString())
        binding.availableCash.visible()
        // The layout is chosen here, before updateDDPICharges sets the fee text; both read the
        // same cached charge.
        updateUIBasedOnBalance(availableCash)
    }

    private fun updateDDPICharges() {
        val charges = ddpiCharges()
        // When the charge is empty, the fee text keeps whatever it showed before.
        if (charges.isNotEmpty()) {
            binding.ddpiFee.text = getString(R.string.ddpi_fee, charges)
        }
    }

    /**
     * Example: charges "300" with 200.0 cash gives the inactive view, and with 300.0 cash gives
     * the active view; empty charges apply neither layout.
     */
    private fun updateUIBasedOnBalance(availableCash: Double) {
        val charges = ddpiCharges()
        if (charges.isNotEmpty()) {
            if (isCashSufficient(charges.toDouble(), availableCash)) {
                setupActiveDdpiView()
            } else {
                setupInactiveDdpiView(charges)
            }
        }
    }

    /**
     * Only the latest callback is kept.
     */
    fun setCallBack(callBack: (isSufficient: Boolean) -> Unit) {
        this.callBack = callBack
    }

}
