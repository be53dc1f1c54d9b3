/*
 * Collects an NEFT reference number, a transfer date and the paying bank for one pending mutual
 * fund payment, then submits them through the view model as a cart request. onViewCreated binds
 * the view and reads the pending scheme from the navigation arguments. It then builds the scheme
 * headers, picks a default bank and installs the input filters before it starts two observers. The
 * confirm button runs validation and then updateNEFTDetail, which calls addToCart. The observers
 * answer with a spinner, a success sheet that sets a refresh result and pops, or a failure sheet
 * that only pops. The binding, bank and index are shared state that these methods read and change.
 */
package com.elsavo.mutualfund.scenes.pendingpayment.view

import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.fiadvisor.R
import com.elsavo.databinding.ItemSchemeHeaderBinding
import com.elsavo.databinding.MfCommonBottomsheetBinding
import com.elsavo.databinding.MfNeftUpdateFragmentBinding
import com.elsavo.equity.scenes.common.ifNotNull
import com.elsavo.equity.scenes.common.setDropDownDrawableRight
import com.elsavo.mutualfund.scenes.current_sip.adapter.MFCurrentSIPPortFolioSchemeAdapter
import com.elsavo.mutualfund.scenes.dialog.MFSuccessBottomSheet
import com.elsavo.mutualfund.scenes.investment.adapter.MFBankSelectionRVAdapter
import com.elsavo.mutualfund.scenes.pendingpayment.viewModel.MFPendingPaymentConfirmationViewModel
import com.elsavo.mutualfund.services.model.MFBank
import com.elsavo.mutualfund.services.model.MFPendingPaymentScheme
import com.elsavo.mutualfund.services.model.MFPendingPaymentSchemeDetail
import com.elsavo.mutualfund.services.model.enumeration.FINetworkLoadingStatus
import com.elsavo.mutualfund.services.network.request.NeftDetail
import com.elsavo.mutualfund.utils.MFAnalytics
import com.elsavo.mutualfund.utils.MFUtils
import com.elsavo.scenes.gone
import com.elsavo.scenes.visible
import java.util.regex.Pattern

/**
 * The layout is inflated by the Fragment constructor from its layout id; this class only binds the
 * resulting view in onViewCreated.
 */
class MFNEFTUpdateFragment : Fragment(R.layout.mf_neft_update_fragment) {
        /**
         * The view model is scoped to this fragment, so the bank list and the cart request come
         * from an instance created for this screen.
         */
        private val viewModel by viewModels<MFPendingPaymentConfirmationViewModel>()
        private val args: MFNEFTUpdateFragmentArgs by navArgs()
        /**
         * The binding is set in onViewCreated and cleared in onDestroyView, and every use goes
         * through ?. so a late callback after the view is gone does nothing.
         */
        private var mfNeftUpdateFragmentBinding: MfNeftUpdateFragmentBinding? = null

        /**
         * bank is the value sent in the NeftDetail; index is its position in
         * viewModel.getBankList(), and its start value of 0 makes the first bank the default.
         */
        private var bank: MFBank? = null
        private var index = 0

        private var mfPendingPaymentScheme: MFPendingPaymentScheme? = null

        /**
         * Order matters: the binding must exist before any view work, and getBundleArguments must
         * fill mfPendingPaymentScheme before initViewDetails reads it for the headers.
         */
        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)
            MFAnalytics.trackScreen(requireActivity(), TAG)
            mfNeftUpdateFragmentBinding = MfNeftUpdateFragmentBinding.bind(view)
            getBundleArguments()
            initViewDetails()
            observeCartData()
            observeLoader()
        }

        /**
         * The binding is dropped before super so nothing keeps the destroyed view hierarchy alive.
         */
        override fun onDestroyView() {
            mfNeftUpdateFragmentBinding = null
            super.onDestroyView()
        }

        /**
         * Only the Sip and Oti forms carry a totalAmount, so every other detail type, or a missing
         * scheme, yields 0.0; for example an Oti form with totalAmount 5000.0 returns 5000.0.
         */
        private fun getAmount(): Double {
            var myAmount = 0.0
            mfPendingPaymentScheme?.schemeDetail?.let { schemeDetail ->
                when (schemeDetail) {
                    is MFPendingPaymentSchemeDetail.Sip -> myAmount =
                        schemeDetail.pendingPaymentSIPInvestmentForm.totalAmount

                    is MFPendingPaymentSchemeDetail.Oti -> myAmount =
                        schemeDetail.pendingPaymentOneTimeInvestmentForm.totalAmount

                    else -> {}
                }
            }
            return myAmount
        }

        /**
         * A new binding is inflated on every call, so each opening of the bank sheet starts from
         * fresh views.
         */
        private fun getBottomSheetLayoutView(): MfCommonBottomsheetBinding =
            MfCommonBottomsheetBinding.inflate(layoutInflater)

        private fun getBundleArguments() {
            mfPendingPaymentScheme = args.confirmItem
        }

        /**
         * The default bank is set only when the list is non-empty; setBank then reassigns it from
         * the same index and decides whether the label opens the picker.
         */
        private fun initViewDetails() {
            setOnclickListener()
            setHeaderDetails()
            if (viewModel.getBankList().isNotEmpty()) {
                bank = viewModel.getBankList()[index]
                setBank(viewModel.getBankList())
            }
            setInputFilter()
        }

        /**
         * The logo source is built by MFUtils.loadLogo from the fixed base path and the AMC code
         * passed in here.
         */
        private fun loadLogo(schemeLogo: AppCompatImageView, amcCode: String) {

            MFUtils.loadLogo(
                schemeLogo,
                "https://mobile-assets.example/amc_logo/",
                amcCode,
            )

        }

        /**
         * Only event content that has not been handled yet is acted on, so the success sheet is
         * shown once per cart response.
         */
        private fun observeCartData() {

            viewModel.getCartData().observe(viewLifecycleOwner) { isSuccess ->
                isSuccess.contentIfNotHandled?.let {
                    successBottomSheet(
                        getString(R.string.mf_neft_update_success),
                        getString(
                            R.string.mf_neft_update_success_des,
                        ),
                        isSuccess = true,
                    ) {
                        // Success leads to redirectToList, which tells the previous screen to
                        // refresh before leaving.
                        redirectToList()
                    }
                }
            }

        }

        /**
         * Loading shows statusImage, Done hides it, and Error hides it and opens the failure
         * sheet; any other status, including already-handled content, is ignored.
         */
        private fun observeLoader() {
            viewModel.isLoading().observe(viewLifecycleOwner) { isLoading ->
                when (isLoading.contentIfNotHandled) {
                    FINetworkLoadingStatus.Loading -> {
                        mfNeftUpdateFragmentBinding?.statusImage?.visible()
                    }

                    FINetworkLoadingStatus.Done -> {
                        mfNeftUpdateFragmentBinding?.statusImage?.gone()
                    }

                    is FINetworkLoadingStatus.Error -> {
                        mfNeftUpdateFragmentBinding?.statusImage?.gone()
                        successBottomSheet(
                            getString(R.string.mf_neft_update_failure),
                            getString(R.string.mf_neft_update_failure_des),
                            isSuccess = false
                        ) {
                            // After a failure the screen only pops back and does not set the
                            // refresh result.
                            findNavController().popBackStack()
                        }
                    }

                    else -> {}
                }
            }
        }

         /**
          * The result goes through the activity's supportFragmentManager under the key "mf" with
          * refresh = true, so a listener registered there can reload its list after this pop.
          */
         fun redirectToList() {
            requireActivity().supportFragmentManager.setFragmentResult(
                "mf",
                bundleOf("refresh" to true),
            )
            findNavController().popBackStack()
        }

        /**
         * Both error labels are cleared before each validation so that messages from the previous
         * attempt do not linger.
         */
        private fun resetInputValidation() {
            mfNeftUpdateFragmentBinding?.apply {
                tvErrorDate.text = ""
                tvErrorDate.gone()
                tvErrorReference.text = ""
                tvErrorReference.gone()
            }
        }

        /**
         * A drop-down icon and a click handler are added only when there is more than one bank;
         * with a single bank the label is plain text. The index must lie within the list for
         * list[index].
         */
        private fun setBank(list: List<MFBank>) {
            val bankLayoutDetail = mfNeftUpdateFragmentBinding?.ilBankValue
            if (list.isEmpty()) return
            val bankLayout = mfNeftUpdateFragmentBinding?.ilBankValue
            if (list.size > 1) {
                bankLayout?.tvValueHolder?.setDropDownDrawableRight()
                bankLayout?.tvValueHolder?.setOnClickListener {
                    showBankList()
                }
            }
            bank = list[index]
            bankLayout?.tvValueHolder?.text = bank?.bankName

        }

        /**
         * Oti and Sip details add one header row per scheme, and PortfolioSip adds a single row
         * listing all portfolio schemes. Any other detail type adds nothing. The rows are appended
         * to llSchemeHeaders each time the view is created.
         */
        private fun setHeaderDetails() {
            mfPendingPaymentScheme?.schemeDetail?.let { mfPendingPaymentSchemeDetail ->
                when (mfPendingPaymentSchemeDetail) {

                    is MFPendingPaymentSchemeDetail.Oti -> {
                        mfPendingPaymentSchemeDetail.pendingPaymentOneTimeInvestmentForm.schemes.forEach { scheme ->
                            val itemSchemeHeaderBinding = ItemSchemeHeaderBinding.inflate(
                                LayoutInflater.from(
                                    requireContext(),
                                ),
                            )
                            // Each row is inflated for every scheme, but it is filled and added
                            // only inside the ifNotNull block, with the name and AMC code it hands
                            // over.
                            ifNotNull(
                                scheme.schemeName,
                                scheme.amcCode,
                            ) { schemeName, logo ->
                                setSchemeHeaderValues(
                                    itemSchemeHeaderBinding,
                                    schemeName,
                                    logo,
                                )
                                mfNeftUpdateFragmentBinding?.llSchemeHeaders?.addView(
                                    itemSchemeHeaderBinding.root,
                                )
                            }
                        }
                    }

                    is MFPendingPaymentSchemeDetail.PortfolioSip -> {
                        val schemes = mfPendingPaymentSchemeDetail.mfPortfolio.schemes
                        val itemSchemeHeaderBinding = ItemSchemeHeaderBinding.inflate(
                            LayoutInflater.from(
                                requireContext(),
                            ),
                        )

                        itemSchemeHeaderBinding.apply {
                            // The portfolio row hides the single logo and name and shows a
                            // recycler in their place; the empty lambda makes item taps do
                            // nothing.
                            MFUtils.viewGone(listOf(ivSchemeLogo, tvSchemeName))
                            rvPortfolioRecyclerView.visible()
                            rvPortfolioRecyclerView.adapter = MFCurrentSIPPortFolioSchemeAdapter(
                                schemes,
                            ) {}
                        }

                        mfNeftUpdateFragmentBinding?.llSchemeHeaders?.addView(
                            itemSchemeHeaderBinding.root,
                        )
                    }

                    is MFPendingPaymentSchemeDetail.Sip -> {

                        mfPendingPaymentSchemeDetail.pendingPaymentSIPInvestmentForm.schemes.forEach { scheme ->
                            val itemSchemeHeaderBinding = ItemSchemeHeaderBinding.inflate(
                                LayoutInflater.from(
                                    requireContext(),
                                ),
                            )
                            ifNotNull(
                                scheme.schemeName,
                                scheme.amcCode,
                            ) { schemeName, logo ->
                                setSchemeHeaderValues(
                                    itemSchemeHeaderBinding,
                                    schemeName,
                                    logo,
                                )
                                mfNeftUpdateFragmentBinding?.llSchemeHeaders?.addView(
                                    itemSchemeHeaderBinding.root,
                                )
                            }
                        }
                    }
                }
            }
        }

        private fun setInputFilter() {
            // Strips everything except letters, digits and spaces from the reference number
            val filter = InputFilter { source, start, end, dest, dstart, dend ->
                val getDone = Pattern.compile("^[a-zA-Z0-9]*$")
                // The pattern accepts only letters and digits, while the replacement also keeps
                // spaces, so "AB 12" is still cleaned but stays "AB 12". Pasted "UTR-12/34"
                // becomes "UTR1234", and the LengthFilter after it then caps the field at 20
                // characters.
                if (!getDone.matcher(source).matches()) {
                    source.replace("[^a-zA-Z0-9 ]".toRegex(), "")
                } else {
                    source
                }
            }
            mfNeftUpdateFragmentBinding?.tvReferenceValue?.filters =
                arrayOf<InputFilter>(filter, InputFilter.LengthFilter(20))

            // Inserts the '/' separators while a dd/MM/yyyy date is typed
            mfNeftUpdateFragmentBinding?.tvDateValue?.addTextChangedListener(object : TextWatcher {
                // prevL holds the length before each edit so that afterTextChanged can tell typing
                // apart from deleting.
                var prevL = 0
                override fun beforeTextChanged(
                    s: CharSequence,
                    startInd: Int,
                    i: Int,
                    i1: Int,
                ) {
                    prevL = mfNeftUpdateFragmentBinding?.tvDateValue?.text.toString().length
                }

                override fun onTextChanged(
                    s: CharSequence,
                    startInd: Int,
                    i: Int,
                    i1: Int,
                ) {
                }

                override fun afterTextChanged(s: Editable) {
                    val currentLength = s.length
                    // A slash is appended only while the text grows and only at lengths 2 and 5.
                    // Typing 1, 5 gives "15/", then 0, 3 gives "15/03/". The append itself fires
                    // the watcher again at length 3 or 6, which adds nothing. Backspacing never
                    // re-adds a slash.
                    if (prevL < currentLength) {
                        if (currentLength == 2 || currentLength == 5) {
                            s.append("/")
                        }
                    }
                }
            })
        }

        /**
         * btnApplySort is relabelled as confirm and btnResetSort as cancel on the shared footer
         * layout.
         */
        private fun setOnclickListener() {
            mfNeftUpdateFragmentBinding?.btnFooter?.let { cancelFooter ->

                cancelFooter.btnResetSort.text =
                    requireContext().getString(R.string.mf_cancel)
                cancelFooter.btnApplySort.text =
                    requireContext().getString(R.string.mf_confirm)

                // Errors are cleared first, then validation runs, and only a fully valid form
                // reaches updateNEFTDetail.
                cancelFooter.btnApplySort.setOnClickListener {
                    resetInputValidation()
                    if (validation()) {
                        updateNEFTDetail()
                    }
                }

                cancelFooter.btnResetSort.setOnClickListener {
                    // Cancel leaves through the activity's back handling without setting any
                    // fragment result.
                    requireActivity().onBackPressed()
                }
            }
        }

        /**
         * The picker preselects the bank at the current index and fixes the recycler height to
         * dimen_200. The bank list is read once, so the row callback and the select button both
         * index into the same list.
         */
        fun showBankList() {
            val bottomSheetLayoutView = getBottomSheetLayoutView()
            val sheetBuilder = bottomSheetLayoutView.root
            val bottomSheet = MFUtils.getBottomSheetDialog(sheetBuilder, true)
            bottomSheetLayoutView.rvBottomsheet.layoutParams.height =
                resources.getDimensionPixelOffset(R.dimen.dimen_200)
            bottomSheetLayoutView.tvHeader.text = getString(R.string.mf_bank)

            val bankListValue = viewModel.getBankList()

            // The choice is committed to bank here and on a row tap. The check keeps a stale index from going
            // past the list.
            bottomSheetLayoutView.tvSelect.setOnClickListener {
                bottomSheet.dismiss()
                if (bankListValue.size > index) {
                    bank = bankListValue[index]
                }
            }

            bottomSheetLayoutView.rvBottomsheet.adapter = MFBankSelectionRVAdapter(
                requireContext(),
                null,
                bankListValue,
                false,
                bankListValue[index].bankId,
            ) {
                // A row tap moves index, the label and bank together.
                index = it
                bank = bankListValue[index]
                mfNeftUpdateFragmentBinding?.ilBankValue?.tvValueHolder?.text =
                    bankListValue[index].bankName
            }
            // The info line of the shared sheet layout is hidden because the bank picker has no
            // note to show.
            bottomSheetLayoutView.tvInfo.gone()
            bottomSheet.show()
        }

        /**
         * A new sheet is shown only when none with TAG is already attached to
         * childFragmentManager, so repeated events cannot stack sheets. The callback runs only
         * while this fragment is still added and visible, which keeps navigation from running on a
         * fragment that has already left the screen.
         */
        private fun successBottomSheet(
            title: String,
            description: String,
            canDismiss: Boolean = false,
            isSuccess: Boolean,
            callBack: () -> Unit,
        ) {
            if (!MFUtils.isBottomSheetAdded(
                    childFragmentManager,
                    TAG,
                )
            ) {
                MFSuccessBottomSheet.newInstance(
                    title,
                    description,
                    false,
                    null,
                    canDismiss,
                    true,
                    isSuccess,
                ).also { mfSuccessBottomSheet ->
                    mfSuccessBottomSheet.setCallback {
                        if (this.isAdded && this.isVisible) {
                            callBack.invoke()
                        }
                    }
                }.show(
                    childFragmentManager,
                    TAG,
                )
            }
        }

        /**
         * Nothing is sent unless there is a pending scheme, the view model returns a cart request
         * for it and a bank is selected.
         */
        private fun updateNEFTDetail() {
            mfPendingPaymentScheme?.let {
                val mfCartRequest = viewModel.getMFCartRequest(it)
                val selectedBank = bank
                if (mfCartRequest != null && selectedBank != null) {
                    // The typed day/month/year text with slashes is converted to year-month-day
                    // with hyphens before it is sent.
                    val changeDateFormat = MFUtils.changeDateFormat(
                        mfNeftUpdateFragmentBinding?.tvDateValue?.text.toString(),
                        "dd/MM/yyyy",
                        "yyyy-MM-dd",
                    )

                    // nefts is replaced with a one-entry list that carries the reference, the
                    // converted date, the amount from getAmount and the bank's id and name.
                    mfCartRequest.nefts = mutableListOf<NeftDetail>().apply {
                        add(
                            NeftDetail(
                                referenceNo = mfNeftUpdateFragmentBinding?.tvReferenceValue?.text.toString(),
                                date = changeDateFormat,
                                amount = getAmount(),
                                bankId = selectedBank.bankId,
                                otherBankName = selectedBank.bankName,
                            ),
                        )
                    }
                    viewModel.addToCart(mfCartRequest)
                }
            }
        }

        /**
         * The reference is checked for being empty. The date runs through three checks in order,
         * and the first one that fails sets its message. Each failing field shows its own label,
         * so both errors can appear together.
         */
        private fun validation(): Boolean {

            mfNeftUpdateFragmentBinding?.apply {
                var isValid = true
                val tvReferenceValueValue = tvReferenceValue.text.toString().trim()
                val tvDateValueValue = tvDateValue.text.toString().trim()

                if (tvReferenceValueValue.isEmpty()) {
                    isValid = false
                    tvErrorReference.text = getString(R.string.mf_neft_reference_empty_error)
                    if (tvErrorReference.visibility == View.GONE) {
                        tvErrorReference.visible()
                    }
                }
                when {
                    tvDateValueValue.isEmpty() -> {
                        if (tvErrorDate.visibility == View.GONE) {
                            tvErrorDate.visible()
                        }
                        tvErrorDate.text = getString(R.string.mf_neft_date_empty_error)
                        isValid = false
                    }

                    // The format check comes first, so the present-or-past comparison only sees
                    // text that passed it.
                    !MFUtils.isValidDateFormat(tvDateValueValue) -> {
                        if (tvErrorDate.visibility == View.GONE) {
                            tvErrorDate.visible()
                        }
                        tvErrorDate.text = getString(R.string.mf_neft_date_format_error)
                        isValid = false
                    }

                    !MFUtils.isPresentOrPastDate(tvDateValueValue, "dd/MM/yyyy") -> {
                        if (tvErrorDate.visibility == View.GONE) {
                            tvErrorDate.visible()
                        }
                        tvErrorDate.text = getString(R.string.mf_neft_date_future_error)
                        isValid = false
                    }
                }
                return isValid
            }
            return true
        }

        /**
         * The AMC code passed as amcLogo is handed to loadLogo, and the name fills tvSchemeName.
         */
        fun setSchemeHeaderValues(
            itemSchemeHeaderBinding: ItemSchemeHeaderBinding,
            amcName: String,
            amcLogo: String,
        ) {
            itemSchemeHeaderBinding.tvSchemeName.text = amcName
            loadLogo(itemSchemeHeaderBinding.ivSchemeLogo, amcLogo)
        }

        companion object {

            /**
             * TAG names the screen for analytics and also tags the bottom sheets, which is what
             * the duplicate check in successBottomSheet looks up.
             */
            private val TAG: String = MFNEFTUpdateFragment::class.java.simpleName
        }
    }
