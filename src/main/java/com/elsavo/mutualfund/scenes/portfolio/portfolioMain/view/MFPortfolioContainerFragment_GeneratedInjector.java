/*
 * Interface with one method that takes an MFPortfolioContainerFragment for injection.
 */
package com.elsavo.mutualfund.scenes.portfolio.portfolioMain.view;

public interface MFPortfolioContainerFragment_GeneratedInjector {
  void injectMFPortfolioContainerFragment(MFPortfolioContainerFragment mFPortfolioContainerFragment);
}
