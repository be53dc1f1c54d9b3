/*
 * Returns a lambda that finishes the given activity when invoked.
 */
package com.elsavo.equity.scenes.compose

import android.app.Activity
import androidx.compose.runtime.Composable

@Composable
internal fun equityComponentScreenFinish(
    activity: Activity
): () -> Unit =
    { activity.finish() }
