/*
 * A closed set of two singleton redirect targets, so `when` can cover both.
 */
package com.elsavo.onboarding.mf.reviewscreen

sealed class ReviewRedirectionAction {
    data object AddressRIRedirection : ReviewRedirectionAction()
    data object AddressOverseasRedirection : ReviewRedirectionAction()
}
