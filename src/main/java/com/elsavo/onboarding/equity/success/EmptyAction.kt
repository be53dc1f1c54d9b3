/*
 * A shared no-op callback for places that require a () -> Unit but should do nothing.
 */
package com.elsavo.onboarding.equity.success

internal val emptyAction: () -> Unit = {}
