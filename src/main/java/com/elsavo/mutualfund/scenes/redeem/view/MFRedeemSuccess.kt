/*
 * Shows the bottom sheet that confirms a mutual fund redemption. newInstance packs the title,
 * cut-off data and flags into the arguments, and onViewCreated unpacks them into the layout. The
 * success message is picked by the insta flag and its span colour tags are rewritten as font tags
 * before the HTML is shown. The dialog ignores back presses, taps outside and dragging. Its button
 * dismisses the sheet, posts a refresh result and pops back to the portfolio screen.
 */
package com.elsavo.mutualfund.scenes.redeem.view

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.fiadvisor.R
import com.elsavo.databinding.MfRedeemSuccessBinding
import com.elsavo.equity.scenes.common.setOnClickWithDebounce
import com.elsavo.mutualfund.services.network.response.MFRedeemCutOff
import com.elsavo.mutualfund.utils.MFAnalytics
import com.elsavo.mutualfund.utils.MFUtils
import com.elsavo.utils.CrashlyticsUtils
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class MFRedeemSuccess: BottomSheetDialogFragment() {
    private lateinit var binding: MfRedeemSuccessBinding
    private var redeemCutOff: MFRedeemCutOff? = null
    private var cutOffTime: String? = null
    private lateinit var bottomSheetDialog: BottomSheetDialog

    /**
     * Reads the arguments into the companion fields, so every instance shares them and the last
     * sheet opened sets them. A missing title leaves resTitle at whatever it already held. Any
     * exception is logged rather than thrown, so a malformed message leaves the text view empty.
     */
    private fun getBundleArguments() {
        try{
            val bundle = arguments
            bundle?.let {
                it.getString(keyResTitle)?.let { title -> resTitle = title }
                canDismiss = it.getBoolean(keyDismiss)
                redeemCutOff = it.getParcelable("redeemCutOff")
                instaRedeem = it.getBoolean("instaRedeem")
                // instaRedeem chooses between the two message contents; a null cut-off object or
                // message gives null text.
                val data = if(instaRedeem) redeemCutOff?.instaredemption_success_msg?.content else redeemCutOff?.redemption_success_msg?.content

                // Rewrite coloured span tags as font tags before rendering the HTML
                cutOffTime = data?.replace("span style=\"color:", "font color='")
                    ?.replace(";\"", "'")
                    ?.replace("</span>", "</font>")

                // Example: `<span style="color:#FF0000;">x</span>` becomes `<font
                // color='#FF0000'>x</font>`: the first replace gives `<font color='#FF0000;">`,
                // and the second turns `;"` into `'`.
                binding.tvCutofftime.text =  MFUtils.fromHtml(cutOffTime)
                // Lets a long message scroll inside the text view.
                binding.tvCutofftime.movementMethod = ScrollingMovementMethod()
            }
        }catch (e:Exception){
            CrashlyticsUtils.logHandledException(e)
        }

    }

    private fun updateAnalytics() {
        val screenName = if(instaRedeem)
            getString(R.string.MFSuccessBottomSheet_insta_redemption_success) else getString(R.string.MFSuccessBottomSheet_redemption_success)

        MFAnalytics.trackScreen(requireActivity(), screenName)
    }

    private fun updateContent(){
        binding.tvTitleText.text = resTitle
        // Runs after onCreateDialog has built the dialog, so canDismiss decides the final
        // cancelable flag, while back presses stay ignored.
        isCancelable = canDismiss
    }

    override fun getTheme(): Int = R.style.Widget_Theme_BottomSheetDialogTransparent

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        bottomSheetDialog = object :BottomSheetDialog(requireContext(), theme){
            // Back press is ignored so the sheet cannot be dismissed this way
            override fun onBackPressed() {

            }

            // Left empty so any key listener attached later is dropped.
            override fun setOnKeyListener(onKeyListener: DialogInterface.OnKeyListener?) {
            }
        }

        bottomSheetDialog.apply {
            setCanceledOnTouchOutside(false)
            setCancelable(false)
            // Dragging is disabled only once the sheet is shown.
            setOnShowListener { MFUtils.setBottomSheetDisableDragging(bottomSheetDialog) }
        }

        return bottomSheetDialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = MfRedeemSuccessBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getBundleArguments()
        updateContent()

        binding.verifyBtn.setOnClickWithDebounce(1200L) { it ->
            this.dismiss()
            // Tells listeners on the activity's fragment manager under key "mf" to refresh. The
            // portfolio screen stays on the stack because inclusive is false.
            requireActivity().supportFragmentManager.setFragmentResult("mf", bundleOf("refresh" to true))
            findNavController().popBackStack(R.id.MFPortfolioFragment, false)
        }

        updateAnalytics()
    }
    companion object {
        private var resTitle = ""
        private const val keyResTitle = "keyResTitle"
        private var canDismiss = false
        private const val keyDismiss = "keyDismiss"
        val TAG: String = MFRedeemSuccess::class.java.simpleName
        private var instaRedeem = false
        private var holdingProfileID = ""
        /**
         * The literal keys "redeemCutOff" and "instaRedeem" must match the ones read in
         * getBundleArguments.
         */
        fun newInstance(instaRedeem: Boolean, resTitle: String, data: MFRedeemCutOff, canDismiss: Boolean) =
            MFRedeemSuccess().apply {
                arguments = Bundle().apply {
                    putString(keyResTitle, resTitle)
                    putParcelable("redeemCutOff", data)
                    putBoolean(keyDismiss, canDismiss)
                    putBoolean("instaRedeem", instaRedeem)
                }
            }
    }
}
