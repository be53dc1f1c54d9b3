package com.elsavo

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elsavo.network.repository.SocialSignInRepositoryContract
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import javax.inject.Inject

@HiltViewModel
class SplashViewModel @Inject constructor(
    private val socialSignInRepository: SocialSignInRepositoryContract
) : ViewModel() {

    /**
     * Fetches the sign-in providers' health while the splash shows; the repository stores a
     * successful answer, which OnboardViewModel later reads without fetching.
     */
    fun getSSOHealthProviders() {
        viewModelScope.launch {
            socialSignInRepository.fetchOauthHealthAPI().catch { }.collect()
        }
    }
}
