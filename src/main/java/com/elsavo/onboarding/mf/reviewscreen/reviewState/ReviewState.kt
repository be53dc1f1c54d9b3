package com.elsavo.onboarding.mf.reviewscreen.reviewState

/**
 * Starts from an empty primary state, with the bottom sheet hidden and not loading.
 */
data class ReviewState(
    val reviewPrimaryState: ReviewPrimaryState = ReviewPrimaryState(),
    val showNomineeBottomSheet: Boolean = false,
    val isLoading: Boolean = false
)
