package com.elsavo.gold.ui.viewmodel;

/**
 * Provides the key under which GoldViewModel is registered.
 */
public final class GoldViewModel_HiltModules$KeyModule {
  /**
   * Returns GoldViewModel's fully qualified class name as its key.
   */
  public static String provide() {
    return "com.elsavo.gold.ui.viewmodel.GoldViewModel";
  }
}
