/*
 * Declares the one method a generated component uses to inject a NomineeDetailsFragment.
 */
package com.elsavo.dashboard.nominee.view;

public interface NomineeDetailsFragment_GeneratedInjector {
  void injectNomineeDetailsFragment(NomineeDetailsFragment nomineeDetailsFragment);
}
