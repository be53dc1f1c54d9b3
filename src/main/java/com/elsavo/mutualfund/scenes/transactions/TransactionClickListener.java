package com.elsavo.mutualfund.scenes.transactions;

import android.view.View;

import com.elsavo.mutualfund.services.model.enumeration.FIRewardReferee;
import com.elsavo.referral.adapter.FIReferralRewardsAdapter;

/**
 * One listener for unrelated click targets. The clickId fixes how target and extra are cast, so
 * each id must be constructed with its matching pair of types.
 */
public final class TransactionClickListener implements View.OnClickListener {
  public final int clickId;

  public final Object target;

  public final Object extra;

  public TransactionClickListener(Object target, Object extra, int clickId) {
    this.clickId = clickId;
    this.target = target;
    this.extra = extra;
  }

  @Override
  public final void onClick(View view) {
    // A mismatched target or extra throws ClassCastException when the view is clicked, not at
    // construction. A null target or extra passes the casts.
    switch (this.clickId) {
      case 0:
        MFTransactionsAdapter.onTransactionItemClick((com.elsavo.AdapterX.ViewHolder) this.target, (MFTransactionsAdapter) this.extra, view);
        break;
      case 1:
        FIReferralRewardsAdapter.ViewHolder.onRewardCardClick((com.elsavo.databinding.ReferralRewardsCard1Binding) this.target, (FIReferralRewardsAdapter.ViewHolder) this.extra, view);
        break;
      case 2:
        com.elsavo.referral.adapter.FIReferralRewardsAdapter.ViewHolder.onRewardTextClick((androidx.appcompat.widget.AppCompatTextView) this.target, (FIReferralRewardsAdapter.ViewHolder) this.extra, view);
        break;
      case 3:
        FIReferralRewardsAdapter.ViewHolder.onRefereeClick((FIReferralRewardsAdapter) this.target, (FIRewardReferee) this.extra, view);
        break;
      case 4:
        com.elsavo.utils.AppRater.onDialogContextClick((android.content.Context) this.target, (android.app.Dialog) this.extra, view);
        break;
      case 5:
        com.elsavo.utils.AppRater.onDialogEditorClick((android.content.SharedPreferences.Editor) this.target, (android.app.Dialog) this.extra, view);
        break;
      case 6:
        com.nordalia.targetact.client.InAppHandler.e((com.nordalia.targetact.client.InAppHandler) this.target, (java.lang.String) this.extra, view);
        break;
      case 7:
        com.google.android.material.snackbar.Snackbar.a((com.google.android.material.snackbar.Snackbar) this.target, (android.view.View.OnClickListener) this.extra, view);
        break;
      // Any id outside 0 to 7 is treated as the EditText and Dialog case.
      default:
        com.zoho.livechat.android.utils.LiveChatUtil.e((android.widget.EditText) this.target, (android.app.Dialog) this.extra, view);
        break;
    }
  }
}
