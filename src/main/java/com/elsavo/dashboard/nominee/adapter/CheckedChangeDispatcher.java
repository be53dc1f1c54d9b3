package com.elsavo.dashboard.nominee.adapter;

import android.widget.CompoundButton;

import com.elsavo.AdapterX;
import com.elsavo.dashboard.nominee.offlinenominee.adapter.NomineeFolioListAdapter;
import com.elsavo.dashboard.nominee.offlinenominee.view.NomineeOfflineProcessFragment;
import com.elsavo.databinding.IncludeOfflineToggleBinding;
import com.elsavo.databinding.ItemPaymentConfirmationFooterBinding;
import com.elsavo.equity.scenes.tpin.TPINRvAdapter;
import com.elsavo.mutualfund.scenes.current_stp_edit.adapter.MFSTPSourceSchemeSelectionAdapter;
import com.elsavo.mutualfund.scenes.investment.adapter.MFInvestmentBasketRVAdapter;
import com.elsavo.mutualfund.scenes.pendingpayment.adapter.AuthConfirmationAdapter;
import com.elsavo.mutualfund.scenes.pendingpayment.adapter.AuthorizationChildAdapter;
import com.elsavo.mutualfund.scenes.pendingpayment.adapter.MFPendingAlertConfirmationAdapter;
import com.elsavo.mutualfund.scenes.pendingpayment.adapter.MFPendingPaymentconfirmationAdapter;
import com.elsavo.mutualfund.scenes.pendingpayment.adapter.pendingPaymentAdapter.PendingPaymentChildRVAdapter;
import com.elsavo.mutualfund.scenes.portfolio.captial_gains.bottomsheet.MFCapitalGainsYearSelectionAdapter;
import com.elsavo.mutualfund.scenes.portfolio.captial_gains.model.MFCapitalGainFYModel;
import com.elsavo.mutualfund.scenes.stp.adapter.MFSTPAdapter;
import com.elsavo.mutualfund.scenes.swp.adapter.MFSWPAdapter;

import java.util.List;

import kotlin.jvm.functions.Function2;

/**
 * Routes a checked-state change to one of fifteen static handlers. target and value are untyped,
 * and each case casts them to the types its handler expects.
 */
public final class CheckedChangeDispatcher implements CompoundButton.OnCheckedChangeListener {
    // Selects which handler onCheckedChanged dispatches to.
    public final int kind;

    public final Object target;

    public final Object value;

    /**
     * Nothing here checks that target and value match kind. A wrong pairing only surfaces as a
     * ClassCastException when the button is toggled, not when the listener is built. A null value
     * passes any cast, because casting null never throws.
     */
    public CheckedChangeDispatcher(Object target, Object value, int kind) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean z) {
        // Kinds 0 to 13 map one to one. Any other value, negative or 14 and up, goes to the
        // MFSWPAdapter handler and must then carry an MFSWPAdapter and an AdapterX.ViewHolder.
        switch (kind) {
            case 0:
                AddNomineeExistingFolioAdapter.HeaderViewHolder.onOptOutChecked((Function2) target, (AddNomineeExistingFolioAdapter.HeaderViewHolder) value, button, z);
                return;
            case 1:
                AddNomineeExistingFolioV2Adapter.HeaderViewHolder.onOptOutChanged((Function2) target, (AddNomineeExistingFolioV2Adapter.HeaderViewHolder) value, button, z);
                return;
            case 2:
                // Here value is a String rather than a view holder.
                NomineeFolioListAdapter.HeaderViewHolder.onFolioCheckChanged((NomineeFolioListAdapter) target, (String) value, button, z);
                return;
            case 3:
                NomineeOfflineProcessFragment.onDeclarationToggled((NomineeOfflineProcessFragment) target, (IncludeOfflineToggleBinding) value, button, z);
                return;
            case 4:
                TPINRvAdapter.TPINViewHolder.dispatchCheckedChange((TPINRvAdapter) target, (TPINRvAdapter.TPINViewHolder) value, button, z);
                return;
            case 5:
                MFSTPSourceSchemeSelectionAdapter.onSchemeCheckedChanged((MFSTPSourceSchemeSelectionAdapter) target, (AdapterX.ViewHolder) value, button, z);
                return;
            case 6:
                MFInvestmentBasketRVAdapter.BasketViewHolder.onStepUpSipToggled((List) target, (MFInvestmentBasketRVAdapter.BasketViewHolder) value, button, z);
                return;
            case 7:
                // Kinds 7, 9 and 10 put the footer binding in target and the adapter in value, the
                // reverse of most other cases. Swapping them fails the cast.
                AuthConfirmationAdapter.FooterViewHolder.onTermsCheckedChanged((ItemPaymentConfirmationFooterBinding) target, (AuthConfirmationAdapter) value, button, z);
                return;
            case 8:
                // value is passed uncast, so this handler accepts any object without a cast
                // failure.
                AuthorizationChildAdapter.AuthorizeChildViewHolder.onItemChecked((AuthorizationChildAdapter) target, value, button, z);
                return;
            case 9:
                MFPendingAlertConfirmationAdapter.FooterViewHolder.onTermsCheckedChanged((ItemPaymentConfirmationFooterBinding) target, (MFPendingAlertConfirmationAdapter) value, button, z);
                return;
            case 10:
                MFPendingPaymentconfirmationAdapter.FooterViewHolder.onTermsCheckedChanged((ItemPaymentConfirmationFooterBinding) target, (MFPendingPaymentconfirmationAdapter) value, button, z);
                return;
            case 11:
                PendingPaymentChildRVAdapter.OTIChildViewHolder.onPaymentCheckChanged((PendingPaymentChildRVAdapter) target, (PendingPaymentChildRVAdapter.OTIChildViewHolder) value, button, z);
                return;
            case 12:
                MFCapitalGainsYearSelectionAdapter.onCheckedChanged((MFCapitalGainsYearSelectionAdapter) target, (MFCapitalGainFYModel) value, button, z);
                return;
            case 13:
                MFSTPAdapter.onSchemeCheckChanged((MFSTPAdapter) target, (AdapterX.ViewHolder) value, button, z);
                return;
            default:
                MFSWPAdapter.onSchemeCheckChanged((MFSWPAdapter) target, (AdapterX.ViewHolder) value, button, z);
                return;
        }
    }
}
