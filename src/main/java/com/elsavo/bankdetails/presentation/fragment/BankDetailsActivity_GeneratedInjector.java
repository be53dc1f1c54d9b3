/*
 * Declares the Hilt entry point that injects dependencies into a BankDetailsActivity.
 */
package com.elsavo.bankdetails.presentation.fragment;

public interface BankDetailsActivity_GeneratedInjector {
  void injectBankDetailsActivity(BankDetailsActivity activity);
}
