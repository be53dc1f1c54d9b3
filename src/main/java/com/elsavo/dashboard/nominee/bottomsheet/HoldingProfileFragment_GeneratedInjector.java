/*
 * Declares the one method a generated component uses to inject a HoldingProfileFragment.
 */
package com.elsavo.dashboard.nominee.bottomsheet;

public interface HoldingProfileFragment_GeneratedInjector {
  void injectHoldingProfileFragment(HoldingProfileFragment holdingProfileFragment);
}
