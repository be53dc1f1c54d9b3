/*
 * Declares the one method a generated component uses to inject a NomineeFragment.
 */
package com.elsavo.dashboard.nominee.view;

public interface NomineeFragment_GeneratedInjector {
  void injectNomineeFragment(NomineeFragment nomineeFragment);
}
