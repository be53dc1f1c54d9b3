/*
 * Shares one click listener across referral reward cards, an app rating dialog and a snackbar: the
 * clickId set at construction picks the action, and target and extra carry that action's two
 * arguments as untyped objects.
 */
package com.elsavo.mutualfund.scenes.transactions;

import android.view.View;

import com.elsavo.mutualfund.services.model.enumeration.FIRewardReferee;
import com.elsavo.referral.adapter.FIReferralRewardsAdapter;

public final class TransactionClickListener implements View.OnClickListener {
  public final int clickId;

  public final Object target;

  public final Object extra;

  /**
   * Callers must pair each clickId with objects of the types its case casts to; a mismatch throws
   * ClassCastException on click, not here.
   */
  public TransactionClickListener(Object target, Object extra, int clickId) {
    this.clickId = clickId;
    this.target = target;
    this.extra = extra;
  }

  @Override
  public final void onClick(View view) {
    // Only 1 to 5 and 7 do anything; 0, 6 and any other value ignore the click.
    switch (this.clickId) {
      case 1:
        FIReferralRewardsAdapter.Companion.copyExpiredCoupon((com.elsavo.databinding.ReferralRewardsCard1Binding) this.target, (FIReferralRewardsAdapter.ViewHolder) this.extra, view);
        break;
      case 2:
        FIReferralRewardsAdapter.Companion.copyCouponLink((androidx.appcompat.widget.AppCompatTextView) this.target, (FIReferralRewardsAdapter.ViewHolder) this.extra, view);
        break;
      case 3:
        FIReferralRewardsAdapter.Companion.onViewCouponsClick((FIReferralRewardsAdapter) this.target, (FIRewardReferee) this.extra, view);
        break;
      case 4:
        com.elsavo.utils.AppRater.handleRateNowClick((android.content.Context) this.target, (android.app.Dialog) this.extra, view);
        break;
      case 5:
        com.elsavo.utils.AppRater.handleNoThanksClick((android.content.SharedPreferences.Editor) this.target, (android.app.Dialog) this.extra, view);
        break;
      // Runs the wrapped listener before dismissing the snackbar.
      case 7:
        ((android.view.View.OnClickListener) this.extra).onClick(view);
        ((com.google.android.material.snackbar.Snackbar) this.target).dismiss();
        break;
    }
  }
}
