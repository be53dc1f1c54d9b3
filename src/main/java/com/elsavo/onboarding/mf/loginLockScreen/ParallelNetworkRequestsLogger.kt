/*
 * Prints one line per failed API result, showing its apiName and data.
 */
package com.elsavo.onboarding.mf.loginLockScreen

import com.elsavo.onboarding.signin.SocialSignInViewModel

private object ParallelNetworkRequestsLogger :
    Function1<List<SocialSignInViewModel.ApiResult<*>>, Unit> {
    override fun invoke(errors: List<SocialSignInViewModel.ApiResult<*>>) {
        // An empty list prints nothing; output goes to standard out.
        errors.forEach {
            println("collect ❌ ${it.apiName} Failed: ${it.data}")
        }
    }

}
