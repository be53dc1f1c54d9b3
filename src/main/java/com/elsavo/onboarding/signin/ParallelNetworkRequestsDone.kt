/*
 * Defines ParallelNetworkRequestsDone as an internal lambda that takes nothing and does nothing.
 */
package com.elsavo.onboarding.signin

internal val ParallelNetworkRequestsDone = { }
