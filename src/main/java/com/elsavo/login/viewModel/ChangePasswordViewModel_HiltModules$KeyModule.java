/*
 * Supplies the ViewModel's fully qualified class name as its Hilt map key.
 */
package com.elsavo.login.viewModel;

public final class ChangePasswordViewModel_HiltModules$KeyModule {
  public static String provide() {
    return "com.elsavo.login.viewModel.ChangePasswordViewModel";
  }
}
