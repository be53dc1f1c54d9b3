package com.elsavo.onboarding.mf.bank;

import androidx.compose.runtime.MutableState;

import com.elsavo.onboarding.mf.bank.viewmodel.BankViewModel;

/**
 * Runs one of two page callbacks, chosen by pageKind, passing the captured state, view model and
 * value through unchanged.
 */
public final class BankPageRunnable implements Runnable {
    /** 0 runs the bank screen callback, any other value the manual link page's. */
    public final int pageKind;
    public final MutableState state;
    public final BankViewModel viewModel;
    public final String value;

    public BankPageRunnable(MutableState state, BankViewModel viewModel, String value, int pageKind) {
        this.pageKind = pageKind;
        this.state = state;
        this.viewModel = viewModel;
        this.value = value;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Any value other than 0, negative included, goes to the manual link page.
        if (this.pageKind == 0) {
            BankScreenKt.requestBankQRCallback(this.state, this.viewModel, this.value);
        } else {
            LinkBankManualPageKt.handleUpiInput(this.state, this.viewModel, this.value);
        }
    }
}
