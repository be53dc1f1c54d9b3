/*
 * Declares the hook that injects dependencies into a GoldFragment.
 */
package com.elsavo.gold.ui.fragments;

public interface GoldFragment_GeneratedInjector {
  void injectGoldFragment(GoldFragment goldFragment);
}
