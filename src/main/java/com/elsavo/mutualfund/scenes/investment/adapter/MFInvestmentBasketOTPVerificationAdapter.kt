/*
 * A RecyclerView adapter that shows one card per contact-info group from an investment basket,
 * each with the group's email, mobile and folio rows. onCreateViewHolder inflates the card and
 * onBindViewHolder fills it through the holder's bind. Taps on a card's close or send-OTP control
 * are reported through the callBack lambda as an MFCartOTPVerificationCallback carrying that
 * group. The list is fixed at construction, so the card count always equals its size.
 */
package com.elsavo.mutualfund.scenes.investment.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.fiadvisor.R
import com.elsavo.MyApplication
import com.elsavo.databinding.IncludeOtpGroupingLayoutBinding
import com.elsavo.databinding.IncludeOtpVerificationBinding
import com.elsavo.equity.scenes.common.setOnClickWithDebounce
import com.elsavo.mutualfund.scenes.investment.model.MFCartOTPVerificationCallback
import com.elsavo.mutualfund.services.model.enumeration.MFInvestmentContactInfoGroup
import com.elsavo.mutualfund.utils.MFUtils
import com.elsavo.scenes.gone
import com.elsavo.scenes.invisible
import com.elsavo.scenes.visible
import com.elsavo.utils.CrashlyticsUtils
import com.elsavo.utils.Utils

/**
 * The caller owns the list and the reaction to each callback; the adapter only renders and reports
 * taps.
 */
class MFInvestmentBasketOTPVerificationAdapter(
    private var mfInvestmentContactInfoGroup: List<MFInvestmentContactInfoGroup>,
    val callBack: (MFCartOTPVerificationCallback) -> Unit
) :
    RecyclerView.Adapter<MFInvestmentBasketOTPVerificationAdapter.OTPVerificationViewHolder>() {
    override fun getItemCount(): Int {
        return mfInvestmentContactInfoGroup.size
    }

    /**
     * Listeners are set again on every bind, so a recycled holder reports the group at its new
     * position, not the one it showed before.
     */
    override fun onBindViewHolder(holder: OTPVerificationViewHolder, position: Int) {
        holder.bind(mfInvestmentContactInfoGroup[position])
        val group = mfInvestmentContactInfoGroup[position]
        holder.binding.ivClose.setOnClickListener {
            callBack(MFCartOTPVerificationCallback(isRemoveClicked = true, isSendOTPClicked = false, selectedContactAndFolio = group))
        }
        // The 700L argument is the debounce interval handed to setOnClickWithDebounce, so the
        // send-OTP tap is not wired through a plain click listener.
        holder.binding.tvSendOtp.setOnClickWithDebounce(700L) {
            callBack(MFCartOTPVerificationCallback(isRemoveClicked = false, isSendOTPClicked = true, selectedContactAndFolio = group))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OTPVerificationViewHolder {
        return OTPVerificationViewHolder(
            IncludeOtpVerificationBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    class OTPVerificationViewHolder(val binding: IncludeOtpVerificationBinding) :
        RecyclerView.ViewHolder(binding.root) {


        /**
         * Both email and mobile show the not_available string when null or blank, so a card never
         * shows an empty value.
         */
        fun bind(mfInvestContactInfoGrp: MFInvestmentContactInfoGroup) {
            binding.tvEmailValue.text =
                if (mfInvestContactInfoGrp.email?.isBlank() == true) binding.tvEmailValue.context.getString(
                    R.string.not_available
                ) else mfInvestContactInfoGrp.email ?: binding.tvEmailValue.context.getString(
                    R.string.not_available
                )

            binding.tvMobileValue.text =
                if (mfInvestContactInfoGrp.mobile?.isBlank() == true) binding.tvMobileValue.context.getString(
                    R.string.not_available
                ) else mfInvestContactInfoGrp.mobile ?: binding.tvMobileValue.context.getString(
                    R.string.not_available
                )


            // We set the send otp button or the otp verified indicator based on the otp verification status
            // and we also check if the folio is restricted for otp updation or not in case of no email and mobile data is present

            if (mfInvestContactInfoGrp.isOTPUpdated == true) {
                // A verified group hides both send-OTP and close, so it can neither resend nor be
                // removed from this screen.
                binding.tvSendOtp.gone()
                binding.tvVerify.visible()
                binding.tvFolioError.gone()
                binding.ivClose.gone()
            } else {
                // invisible, unlike gone, keeps the verified label's space, so the card keeps the
                // same layout in both states.
                binding.tvVerify.invisible()
                binding.ivClose.visible()
                // With neither email nor mobile there is nowhere to send an OTP, so the
                // restriction message replaces the send button.
                if (mfInvestContactInfoGrp.email.isNullOrBlank() && mfInvestContactInfoGrp.mobile.isNullOrBlank()) {
                    binding.tvFolioError.visible()
                    try {

                        // The link span runs from fullText.length - 1 - emailFi.length to
                        // fullText.length - 1; for a 60-character message and a 12-character email
                        // that is 47 to 59.
                        var fullText = binding.tvFolioError.context.getString(R.string.mf_grp_folio_restrcition_error_fi)
                        val emailFi: String
                        if (Utils.isFIAFlavor()) {
                            fullText =
                                binding.tvFolioError.context.getString(R.string.mf_grp_folio_restrcition_error_fip)
                            // A null or empty configured email falls back to the string resource,
                            // so emailFi is never null.
                            emailFi = MyApplication.getInstance().fipEmail.takeUnless { it.isNullOrEmpty() }
                                ?: binding.tvFolioError.context.getString(R.string.fip_email)
                        } else {
                            emailFi = MyApplication.getInstance().fiEmail.takeUnless { it.isNullOrEmpty() }
                                ?: binding.tvFolioError.context.getString(R.string.contact_elsavo)
                        }
                        // The contact e-mail sits at the end of the message, just before its last character
                        binding.tvFolioError.text = MFUtils.makeTextLink(
                            binding.tvFolioError.context,
                            fullText,
                            binding.tvFolioError,
                            false,
                            fullText.length - 1 - emailFi.length,
                            fullText.length - 1,
                            R.color.color_primary
                        ) {
                            // The mail body formats in the first folio number of the group, or
                            // null when the group has no folios.
                            com.elsavo.scenes.mf.MFUtils.openEmailIntent(
                                binding.tvFolioError.context.getString(R.string.mailto),
                                emailFi,
                                binding.tvFolioError.context.getString(R.string.folio_not_updated_mail_subject),
                                String.format(
                                    binding.tvFolioError.context.getString(R.string.folio_not_updated_mail_content),
                                    mfInvestContactInfoGrp.folios.firstOrNull()?.folio
                                ),
                                binding.clInvestmentBasket.context
                            )
                        }
                    } catch (e: Exception) {
                        // Any exception while building the linked message is logged and the bind
                        // carries on, so the send button is still hidden below.
                        CrashlyticsUtils.logHandledException(e)
                    }

                    binding.tvSendOtp.gone()
                } else {
                    binding.tvFolioError.gone()
                    binding.tvSendOtp.visible()
                }

            }

            // Holders are reused, so rows from the previously bound group must be cleared before
            // adding this group's folios.
            binding.llSchemeInfo.removeAllViews()


            mfInvestContactInfoGrp.folios.forEach { folio ->
                val params = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
                // This local binding shadows the holder's, which is why the outer one is reached
                // as this.binding.
                val binding =
                    IncludeOtpGroupingLayoutBinding.inflate(LayoutInflater.from(this.binding.root.context))
                binding.tvSchemeName.text = folio.schemeName
                // A folio value of "-" is shown as "New Folio".
                binding.tvFolioValue.text = if (folio.folio == "-") "New Folio" else folio.folio
                // A null amcCode is passed on as an empty string.
                MFUtils.loadLogo(
                    binding.ivSchemeLogo,
                    "https://assets.example/amc_logo/",
                    folio.amcCode ?: ""
                )
                this.binding.llSchemeInfo.addView(
                    binding.root, params
                )
            }
        }
    }

}
