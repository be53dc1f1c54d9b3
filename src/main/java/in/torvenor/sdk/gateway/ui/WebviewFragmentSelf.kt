/*
 * Wraps the receiving fragment in a producer that returns that fragment.
 */
package `in`.torvenor.sdk.gateway.ui

import androidx.fragment.app.Fragment

@Suppress("ObjectLiteralToLambda")
private inline fun Fragment.selfFragment(): () -> Fragment {
  return {
    this
  }
}
