/*
 * Declares the one method a generated component uses to inject an
 * AddNomineeExistingFolioV2Fragment.
 */
package com.elsavo.dashboard.nominee.view;

public interface AddNomineeExistingFolioV2Fragment_GeneratedInjector {
  void injectAddNomineeExistingFolioV2Fragment(
      AddNomineeExistingFolioV2Fragment addNomineeExistingFolioV2Fragment);
}
