/*
 * Returns a lambda that asks the view model to add a nominee.
 */
package com.elsavo.equity.scenes.compose

import androidx.compose.runtime.Composable

@Composable
internal fun showOptInViewAddNominee(viewModel: EQPostLoginNomineeViewModel): () -> Unit =
    { viewModel.addNominee() }
