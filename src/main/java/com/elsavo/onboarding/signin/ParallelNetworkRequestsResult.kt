/*
 * Defines ParallelNetworkRequestsResult as an internal lambda that accepts a list of Results and
 * ignores it.
 */
package com.elsavo.onboarding.signin

internal val ParallelNetworkRequestsResult: (List<Result<*>>) -> Unit = { _ -> }
