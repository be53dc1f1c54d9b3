/*
 * Supplies the fully qualified class name of AccAggInvestorSelectionViewmodel as a constant string
 * key for that view model.
 */
package com.elsavo.accountaggregator.dashboard.ui.screens.investorselection.viewmodel;

public final class AccAggInvestorSelectionViewmodel_HiltModules$KeyModule {
  public static String provide() {
    String key = "com.elsavo.accountaggregator.dashboard.ui.screens.investorselection.viewmodel.AccAggInvestorSelectionViewmodel";
    return key;
  }
}
