/*
 * Declares the one method a generated component uses to inject a NewFolioFragment.
 */
package com.elsavo.dashboard.nominee.view;

public interface NewFolioFragment_GeneratedInjector {
  void injectNewFolioFragment(NewFolioFragment newFolioFragment);
}
