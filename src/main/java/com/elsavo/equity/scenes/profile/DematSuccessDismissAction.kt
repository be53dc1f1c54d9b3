/*
 * Zero-argument callback that dismisses the demat success bottom sheet and then asks the fragment
 * to refresh itself.
 */
package com.elsavo.equity.scenes.profile

import com.elsavo.equity.scenes.order.DematSuccessBottomSheet

internal class DematSuccessDismissAction(
    private val bottomSheet: DematSuccessBottomSheet,
    private val fragment: ProfileFragment
) : Function0<Unit> {
    override operator fun invoke() {
        bottomSheet.dismissAllowingStateLoss()

        fragment.refreshingProfileFragment()
    }
}
