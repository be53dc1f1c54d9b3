/*
 * Shows one externally held mutual fund holding in a bottom sheet and passes the user's next step
 * back to the host. newInstance puts a dismiss flag and an ECASSchemeData into the fragment
 * arguments. onViewCreated reads them back before updateContent fills the views, so the data is
 * ready before any view is filled. The host registers a listener through setCallback. Tapping
 * invest more or the transaction link sends the matching MFPortfolioSealedClass to that listener
 * and then closes the sheet.
 */
package com.elsavo.mutualfund.scenes.portfolio.portfolioMain.bottomsheet

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.elsavo.databinding.MfInvestmorePortfolioBottomsheetBinding
import com.elsavo.equity.scenes.common.setOnClickWithDebounce
import com.elsavo.equity.utils.Utils
import com.elsavo.mutualfund.scenes.dialog.MFPortfolioSealedClass
import com.elsavo.mutualfund.services.network.response.ECASSchemeData
import com.elsavo.mutualfund.utils.MFUtils
import com.elsavo.scenes.gone
import com.elsavo.scenes.visible
import com.elsavo.utils.CrashlyticsUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.fiadvisor.R
import kotlin.math.roundToInt

/**
 * The deprecation suppression covers the untyped getParcelable call used below API 33.
 */
@Suppress("DEPRECATION")
@SuppressLint("SetTextI18n")
class MFExternalPortfolioBottomSheet : BottomSheetDialogFragment() {
    /**
     * Stays null when the arguments lack the holding. In that case every detail view keeps its
     * layout default and taps only dismiss.
     */
    private var mfPortfolioTransaction: ECASSchemeData? = null
    private var redirectionCallback: ((type: MFPortfolioSealedClass) -> Unit)? = null
    private lateinit var binding: MfInvestmorePortfolioBottomsheetBinding
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val bottomSheetDialog = BottomSheetDialog(
            requireContext(), R.style.Widget_Theme_BottomSheetDialogTransparent
        )
        // Forcing the expanded state opens the sheet at full height rather than at its collapsed
        // peek height.
        bottomSheetDialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        return bottomSheetDialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = MfInvestmorePortfolioBottomsheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getBundleArguments()
        updateContent()
    }

    private fun getBundleArguments() {
        try {
            val bundle = arguments
            if (null != bundle) {
                // Writes to the companion flag, so every instance shares one value and the most
                // recently read bundle decides it. A missing key counts as dismissible.
                isCancellable = bundle.getBoolean(
                    "keyDismiss", true
                )
                // API 33 and later use the typed overload. Older releases fall back to the
                // deprecated untyped one with the same key.
                mfPortfolioTransaction = if (Build.VERSION.SDK_INT >= 33) bundle.getParcelable(
                    "mfPortfolioTransaction", ECASSchemeData::class.java
                ) else bundle
                    .getParcelable("mfPortfolioTransaction")
            }
        } catch (exception: java.lang.Exception) {
            // A failure while reading is logged and swallowed, so the sheet still opens with
            // whatever was read before the error.
            CrashlyticsUtils.logHandledException(exception)
        }
    }
    /**
     * The listener runs only when holding data was loaded, but the sheet is dismissed in every
     * case.
     */
    fun setCallBack(screenName: MFPortfolioSealedClass) {
        mfPortfolioTransaction?.let {
            redirectionCallback?.invoke(screenName)
        }
        dismiss()
    }

    private fun updateContent() {
        isCancelable = isCancellable

        // Hidden by default and shown only if at least one action has the value "invest", so a
        // holding without that action gets no button.
        binding.btnInvestmore.gone()

        mfPortfolioTransaction?.actions?.forEach {
            if (it.value == "invest"){
                binding.btnInvestmore.visible()
            }
        }
        mfPortfolioTransaction?.let { item ->
            binding.tvFolioNumberValue.text = item.folio ?: "-"

            MFUtils.viewVisible(
                listOf(
                    binding.tvAmount,
                    binding.tvAmountValue
                )
            )
            // The value is rounded to a whole rupee before formatting, e.g. 1234.6 becomes 1235. A
            // null value leaves the text null.
            binding.tvAmountValue.text = item.currentValue?.let {
                Utils.getRupeeFormattedIntegerString(
                    requireContext(),
                    it.toDouble().roundToInt()
                )
            }
            // Raw units text. When availableUnits is non-null it is overwritten further down with
            // its Double form.
            binding.tvUnitsValue.text = "${item.availableUnits}"
            binding.tvCurrentNavValue.text = "${item.nav} (${item.navAsOn?.let { MFUtils.getISODateINddMMMYYYFormat(it) }})"
            binding.tvRedemptionAccount.text = requireContext().getString(R.string.invested_via)
            binding.tvRedemptionAccountValue.text = item.arn
            // Null, empty or blank values all show the single hyphen string. The two profile
            // fields below follow the same rule.
            item.email?.let {
                if (it.isEmpty() || it.isBlank()){
                    binding.tvEmailValue.text = context?.getString(R.string.single_hypen)
                } else {
                    binding.tvEmailValue.text = item.email
                }
            }?: run { binding.tvEmailValue.text = context?.getString(R.string.single_hypen) }
            item.holdingProfileName?.let {
                if (it.isBlank() || it.isEmpty()){
                    binding.tvInvestorValue.text = context?.getString(R.string.single_hypen)
                } else {
                    binding.tvInvestorValue.text = item.holdingProfileName
                }
            }?: run { binding.tvInvestorValue.text = context?.getString(R.string.single_hypen) }
            item.mobile?.let {
                if (it.isEmpty() || it.isBlank()){
                    binding.tvMobileNumberValue.text = context?.getString(R.string.single_hypen)
                } else {
                    binding.tvMobileNumberValue.text = item.mobile
                }
            }?: run { binding.tvMobileNumberValue.text = context?.getString(R.string.single_hypen) }
            item.availableUnits?.let {
                binding.tvUnitsValue.text = it.toDouble().toString()
            }
            binding.includeSipHeader.let { headerLayout ->
                item.amcCode?.let {
                    MFUtils.loadLogo(headerLayout.ivAmcLogo, "https://assets.example/amc_logo/", it)
                }
                headerLayout.mfTvSchemeName.text = item.schemeName
                headerLayout.tvSchemeCategory.gone()
            }
        }
        // Passes 1300 to the debounced click helper so repeated taps do not fire several invest
        // requests. The transaction link uses a plain listener.
        binding.btnInvestmore.setOnClickWithDebounce(1300) {
            setCallBack(MFPortfolioSealedClass.InvestMore)
        }
        binding.tvTransaction.setOnClickListener {
            setCallBack(MFPortfolioSealedClass.TransactionHistory)
        }
    }


    /**
     * Must be called before the user taps, because setCallBack only calls whatever listener is
     * stored at that moment.
     */
    fun setCallback(callBack: (type: MFPortfolioSealedClass) -> Unit) {
        redirectionCallback = callBack
    }



    companion object {
        private val TAG = MFExternalPortfolioBottomSheet::class.java.simpleName
        /**
         * Lives in the companion rather than the instance, so it is set by the latest
         * getBundleArguments call of any sheet.
         */
        private var isCancellable: Boolean = true

        fun newInstance(
            canDismiss: Boolean,
            mfPortfolioTransaction: ECASSchemeData
        ): MFExternalPortfolioBottomSheet {
            val fragment = MFExternalPortfolioBottomSheet()
            val args = Bundle()
            // These keys must match those read in getBundleArguments, or the defaults and a null
            // holding are used.
            args.putBoolean("keyDismiss", canDismiss)
            args.putParcelable("mfPortfolioTransaction", mfPortfolioTransaction)
            fragment.arguments = args
            return fragment
        }
    }
}
