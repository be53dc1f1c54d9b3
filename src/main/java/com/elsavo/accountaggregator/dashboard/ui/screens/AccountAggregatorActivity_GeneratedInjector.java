/*
 * Declares the single hook through which Hilt injects AccountAggregatorActivity's dependencies.
 */
package com.elsavo.accountaggregator.dashboard.ui.screens;

public interface AccountAggregatorActivity_GeneratedInjector {
  void injectAccountAggregatorActivity(AccountAggregatorActivity accountAggregatorActivity);
}
