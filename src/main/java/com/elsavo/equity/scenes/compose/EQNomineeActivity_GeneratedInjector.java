/*
 * Method the activity's generated component exposes to inject an EQNomineeActivity.
 */
package com.elsavo.equity.scenes.compose;

public interface EQNomineeActivity_GeneratedInjector {
  void injectEQNomineeActivity(EQNomineeActivity eQNomineeActivity);
}
