/*
 * Loads the FAQ category that matches the OTP screen. On email screens it loads the two-factor
 * FAQs when the title equals the two-factor verification screen name, and email OTP FAQs
 * otherwise. On any other screen it loads the mobile OTP FAQs.
 */
package com.elsavo.onboarding.mf.welcome

import com.elsavo.mutualfund.services.network.response.FAQCategory
import com.elsavo.network.model.enumeration.OTPScreenName
import com.elsavo.onboarding.mf.viewmodel.FaqViewModel

private class FaqFetchAction(private val isEmail: Boolean, private val topBarTitle: String, private val faqViewModel: FaqViewModel): () -> Unit {
    override fun invoke() {
        if (isEmail) {
            if (topBarTitle == OTPScreenName.TwoFactorAuthVerification.value) {
                faqViewModel.fetchFAQ(FAQCategory.TwoFactorAuth)
            }else{faqViewModel.fetchFAQ(FAQCategory.EmailOtp)}
        } else {
            faqViewModel.fetchFAQ(FAQCategory.MobileOtp)
        }
    }
}
