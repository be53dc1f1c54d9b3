/*
 * Hilt supplies the repository. getSSOHealthProviders returns its stored OAuth health list,
 * possibly null, and OnboardActivity checks that list to decide whether Google sign-in is hidden.
 */
package com.elsavo

import androidx.lifecycle.ViewModel
import com.elsavo.network.model.response.FIOAuthItem
import com.elsavo.network.repository.SocialSignInRepositoryContract
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class OnboardViewModel @Inject constructor(
    private val socialSignInRepository: SocialSignInRepositoryContract
) : ViewModel() {

    fun getSSOHealthProviders(): List<FIOAuthItem>? {
        return socialSignInRepository.fetchStoredOauthHealthAPI()
    }
}
