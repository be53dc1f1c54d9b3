/*
 * Declares the hook that injects dependencies into a GoldTransactionActivity.
 */
package com.elsavo.gold.ui;

public interface GoldTransactionActivity_GeneratedInjector {
  void injectGoldTransactionActivity(GoldTransactionActivity goldTransactionActivity);
}
