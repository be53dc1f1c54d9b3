package com.elsavo.onboarding.mf.bank;

import androidx.compose.runtime.MutableState;

import com.elsavo.onboarding.mf.bank.viewmodel.BankViewModel;

/**
 * Runs the manual link page's callback, passing the captured state, view model and value through
 * unchanged.
 */
public final class BankPageRunnable implements Runnable {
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
        LinkBankManualPageKt.handleUpiInput(this.state, this.viewModel, this.value);
    }
}
