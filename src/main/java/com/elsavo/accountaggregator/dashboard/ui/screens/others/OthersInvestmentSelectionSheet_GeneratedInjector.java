/*
 * Declares the hook through which Hilt injects an OthersInvestmentSelectionSheet's dependencies.
 */
package com.elsavo.accountaggregator.dashboard.ui.screens.others;

public interface OthersInvestmentSelectionSheet_GeneratedInjector {
  void injectOthersInvestmentSelectionSheet(
      OthersInvestmentSelectionSheet othersInvestmentSelectionSheet);
}
