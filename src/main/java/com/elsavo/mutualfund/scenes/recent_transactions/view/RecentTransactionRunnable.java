/*
 * Runnable holding a view binding and fragment, posted to run a deferred UI step on the recent
 * transactions screen; the type picks which static step runs.
 */
package com.elsavo.mutualfund.scenes.recent_transactions.view;

import com.elsavo.databinding.FragmentRecentTransactionBinding;

public final class RecentTransactionRunnable implements Runnable {
  // Selects which fragment handler this runnable forwards to
  public final int type;
  /**
   * Binding and fragment are captured now but only used when run executes, so they must still be
   * valid then.
   */
  public RecentTransactionRunnable(FragmentRecentTransactionBinding binding, MFRecentTransactionFragment fragment, int type) {
    this.type = type;
    this.binding = binding;
    this.fragment = fragment;
  }

  public void run() {
    switch (type) {
      case 0: {
        MFRecentTransactionFragment.applySelectedTabPosition(binding, fragment);
        break;
      }
      // Type 0 applies the selected tab; any other value restores the view pager position.
      default: {
        MFRecentTransactionFragment.restoreViewPagerPosition(binding, fragment);
      }
    }
  }

  public final MFRecentTransactionFragment fragment;

  public final FragmentRecentTransactionBinding binding;
}
