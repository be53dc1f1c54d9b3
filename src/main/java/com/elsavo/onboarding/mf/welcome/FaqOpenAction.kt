/*
 * Opens the FAQ panel for the current OTP screen. It picks the category the same way
 * FaqFetchAction does: two-factor or email OTP on email screens, decided by the title, and mobile
 * OTP otherwise.
 */
package com.elsavo.onboarding.mf.welcome

import androidx.compose.runtime.MutableState
import com.elsavo.mutualfund.services.network.response.FAQCategory
import com.elsavo.network.model.enumeration.OTPScreenName
import com.elsavo.onboarding.mf.viewmodel.FaqViewModel

private class FaqOpenAction(private val faqViewModel: FaqViewModel, private val isEmail: Boolean, private val topBarTitle: String, private val showNeedHelp: MutableState<Boolean>, private val showFaq: MutableState<Boolean>): () -> Unit {
    override fun invoke() {
        // When no items are loaded yet, the category is fetched. Once items exist, the same
        // category is reset rather than fetched again.
        if (faqViewModel.itemsState.isEmpty()) {
            if (isEmail) {
                if (topBarTitle == OTPScreenName.TwoFactorAuthVerification.value) {
                    faqViewModel.fetchFAQ(FAQCategory.TwoFactorAuth)
                }
                else {
                    faqViewModel.fetchFAQ(FAQCategory.EmailOtp)
                }
            } else {
                faqViewModel.fetchFAQ(FAQCategory.MobileOtp)
            }

        } else { if(isEmail){
            if (topBarTitle == OTPScreenName.TwoFactorAuthVerification.value) {
                faqViewModel.resetFaq(FAQCategory.TwoFactorAuth)
            }else {
                faqViewModel.resetFaq(FAQCategory.EmailOtp)
            }
            }else{
                faqViewModel.resetFaq(FAQCategory.MobileOtp)
            }
        }
        // Both flags are shared MutableState, so the composables that read them recompose: the
        // help prompt closes and the FAQ shows.
        showNeedHelp.value = false
        showFaq.value = true
    }
}
