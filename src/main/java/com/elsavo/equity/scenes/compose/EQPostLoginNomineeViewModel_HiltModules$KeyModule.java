/*
 * Supplies the view model's fully qualified class name as a constant string key.
 */
package com.elsavo.equity.scenes.compose;

public final class EQPostLoginNomineeViewModel_HiltModules$KeyModule {
  public static String provide() {
    return "com.elsavo.equity.scenes.compose.EQPostLoginNomineeViewModel";
  }
}
