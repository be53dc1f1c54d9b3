/*
 * Declares the one method a generated component uses to inject an AddNomineeExistingFolioFragment.
 */
package com.elsavo.dashboard.nominee.view;

public interface AddNomineeExistingFolioFragment_GeneratedInjector {
  void injectAddNomineeExistingFolioFragment(
      AddNomineeExistingFolioFragment addNomineeExistingFolioFragment);
}
