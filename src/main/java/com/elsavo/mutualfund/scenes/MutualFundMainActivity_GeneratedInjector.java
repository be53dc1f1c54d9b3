/*
 * Injector contract for the generated component; Hilt_MutualFundMainActivity casts its component
 * to this type.
 */
package com.elsavo.mutualfund.scenes;

public interface MutualFundMainActivity_GeneratedInjector {
  void injectMutualFundMainActivity(MutualFundMainActivity activity);
}
