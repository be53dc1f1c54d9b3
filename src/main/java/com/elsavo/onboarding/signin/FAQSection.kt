/*
 * Pairs an FAQ visibility flag with its items; by default it is hidden and empty.
 */
package com.elsavo.onboarding.signin

import com.elsavo.mutualfund.services.network.response.FAQ

data class FAQSection(
    val showFAQ: Boolean = false,
    val faqList: List<FAQ> = emptyList()
)
