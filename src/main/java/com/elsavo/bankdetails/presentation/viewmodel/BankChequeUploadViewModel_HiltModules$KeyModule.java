package com.elsavo.bankdetails.presentation.viewmodel;

/**
 * Returns a constant string naming the BankChequeUploadViewModel class, used as its Hilt key.
 */
public final class BankChequeUploadViewModel_HiltModules$KeyModule {
  public static String provide() {
    return "com.elsavo.bankdetails.presentation.viewmodel.BankChequeUploadViewModel";
  }
}
