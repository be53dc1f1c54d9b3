package com.elsavo.onboarding.equity.nomineee

// Invokes the save callback only once, marking back as handled.
private fun showEquityAddressScreen(
    viewModel: EquityNomineeChangeAddressViewModel,
    onSaveChange: () -> Unit
): () -> Unit = {

    if (!viewModel.isBackClicked) {
        onSaveChange()
        // Set only after the callback returns, so if it throws, the next call retries.
        viewModel.isBackClicked = true
    }
}
