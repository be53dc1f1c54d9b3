/*
 * Declares the one method a generated component uses to inject an ExistingFolioFragment.
 */
package com.elsavo.dashboard.nominee.view;

public interface ExistingFolioFragment_GeneratedInjector {
  void injectExistingFolioFragment(ExistingFolioFragment existingFolioFragment);
}
