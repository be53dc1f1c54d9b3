/*
 * Profile-status result handler that ignores the returned data and only calls onNextPressed to
 * move the form forward.
 */
package com.elsavo.onboarding

import com.elsavo.network.model.response.ProfileStatusData
import com.elsavo.onboarding.mf.viewmodel.FormViewModel

internal class ProfileStatusNextHandler(private val viewModel: FormViewModel) : (ProfileStatusData) -> Unit {
    override fun invoke(profileStatus: ProfileStatusData) {
        viewModel.onNextPressed()
    }
}
