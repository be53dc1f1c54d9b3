/*
 * Declares the one method a generated component uses to inject a NomineeActivity.
 */
package com.elsavo.dashboard.nominee.view;

public interface NomineeActivity_GeneratedInjector {
  void injectNomineeActivity(NomineeActivity nomineeActivity);
}
