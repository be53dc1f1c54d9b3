/*
 * Declares the one method a generated component uses to inject an AddNomineeNewFolioFragment.
 */
package com.elsavo.dashboard.nominee.view;

public interface AddNomineeNewFolioFragment_GeneratedInjector {
  void injectAddNomineeNewFolioFragment(AddNomineeNewFolioFragment addNomineeNewFolioFragment);
}
