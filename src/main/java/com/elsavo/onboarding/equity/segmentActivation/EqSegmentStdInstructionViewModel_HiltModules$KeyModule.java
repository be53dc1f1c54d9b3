/*
 * Supplies one constant string, the fully qualified name of a view model class, as a key.
 */
package com.elsavo.onboarding.equity.segmentActivation;

public final class EqSegmentStdInstructionViewModel_HiltModules$KeyModule {
  public static String provide() {
    return "com.elsavo.onboarding.equity.segmentActivation.EqSegmentStdInstructionViewModel";
  }
}
