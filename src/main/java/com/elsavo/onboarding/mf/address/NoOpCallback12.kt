/*
 * File-private singleton callback whose invoke has an empty body and returns Unit.
 */
package com.elsavo.onboarding.mf.address

private object NoOpCallback12 : () -> Unit { override fun invoke() {} }
