package com.elsavo.accountaggregator.dashboard.ui.component

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.elsavo.analytics.clevertap.CleverTapEventType
import com.elsavo.formvalidation.FormTextValidators

// The helpers the screens call by their plain names; each is the ComponentDispatcher helper of the
// same name.

@Composable
fun spacerHeight(height: Number, modifier: Modifier.Companion) =
    ComponentDispatcher.spacerHeight(height, modifier)

fun changeTrimmed(value: String, validators: FormTextValidators) =
    ComponentDispatcher.changeTrimmed(value, validators)

fun logPageView(
    pageName: String,
    payload: CleverTapEventType.CommonPayloadForCleverTap = CleverTapEventType.CommonPayloadForCleverTap()
) = ComponentDispatcher.logPageView(pageName, payload)
