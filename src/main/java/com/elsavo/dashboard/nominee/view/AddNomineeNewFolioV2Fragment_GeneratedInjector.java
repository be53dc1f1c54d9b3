/*
 * Declares the one method a generated component uses to inject an AddNomineeNewFolioV2Fragment.
 */
package com.elsavo.dashboard.nominee.view;

public interface AddNomineeNewFolioV2Fragment_GeneratedInjector {
  void injectAddNomineeNewFolioV2Fragment(AddNomineeNewFolioV2Fragment addNomineeNewFolioV2Fragment);
}
