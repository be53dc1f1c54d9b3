package com.elsavo.dashboard;

import android.view.View;
import android.widget.NumberPicker;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.elsavo.AdapterX;
import com.elsavo.dashboard.nominee.adapter.RelationshipAdapter;
import com.elsavo.databinding.ItemRelationshipBinding;
import com.elsavo.equity.scenes.common.dialog.ModalBottomSheetDialog;
import com.elsavo.equity.scenes.model.ScripInfo;
import com.elsavo.mutualfund.scenes.investment.view.MFDateSelectionBottomSheet;
import com.elsavo.mutualfund.scenes.redeem.adapter.RedeemAdapter;
import com.elsavo.mutualfund.services.model.MFInvestedScheme;
import com.elsavo.mutualfund.services.model.MFInvestorContact;
import com.elsavo.mutualfund.services.model.MFLookUpValues;
import com.nordalia.targetact.client.InAppHandler;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.zoho.livechat.android.databinding.SiqLauncherBinding;
import com.zoho.livechat.android.modules.common.ui.LauncherUtil;
import com.zoho.livechat.android.modules.common.ui.views.MobilistenToggleFAB;

import kotlin.jvm.functions.Function1;

/**
 * Click listener shared by several screens; the mode selects which handler gets the captured values.
 */
public final class MultiClickListener implements View.OnClickListener {
    /**
     * Selects the handler in onClick. Values 0 to 5 have their own case, and any other value goes
     * to the default branch.
     */
    public final int mode;
    public final Object owner;
    public final Object holder;
    public final Object data3;
    public final Object data;

    /**
     * Fixes mode 4 for redeem rows. The function is kept in data3 and the scheme in data.
     */
    public MultiClickListener(RedeemAdapter redeemAdapter, RedeemAdapter.ViewHolder holder, Function1 function1, MFInvestedScheme mfInvestedScheme) {
        this.mode = 4;
        this.owner = redeemAdapter;
        this.holder = holder;
        this.data3 = function1;
        this.data = mfInvestedScheme;
    }

    /**
     * data comes before data3 here. The objects must match the casts of the chosen mode; a
     * mismatch throws ClassCastException only when the view is clicked.
     */
    public MultiClickListener(Object owner, Object holder, Object data, Object data3, final int choice) {
        this.mode = choice;
        this.owner = owner;
        this.holder = holder;
        this.data = data;
        this.data3 = data3;
    }

    @Override
    public final void onClick(View v) {
        // Each case casts the four stored objects to the types its handler expects.
        switch (mode) {

            case 0:
                MFInvestorAdapter.ViewHolder.onCheckChanged((MFInvestorContact) owner, (MFInvestorAdapter) holder, (MFInvestorAdapter.ViewHolder) data, (Function1) data3, v);
                break;

            case 1:
                RelationshipAdapter.onItemClick((RelationshipAdapter) owner, (AdapterX.ViewHolder) holder, (MFLookUpValues) data, (ItemRelationshipBinding) data3, v);
                break;

            case 2:
                ModalBottomSheetDialog.onStartSipClick((ModalBottomSheetDialog) owner, (String) holder, (String) data, (ScripInfo) data3, v);
                break;

            case 3:
                MFDateSelectionBottomSheet.onConfirmClick((AppCompatCheckBox) owner, (MFDateSelectionBottomSheet) holder, (NumberPicker) data, (BottomSheetDialog) data3, v);
                break;

            case 4:
                RedeemAdapter.ViewHolder.onSchemeSelected((RedeemAdapter) owner, (RedeemAdapter.ViewHolder) holder, (Function1) data3, (MFInvestedScheme) data, v);
                break;

            case 5:
                InAppHandler.d((InAppHandler) owner, (String) holder, (String) data, (String) data3, v);
                break;

            // Reached by every mode other than 0 to 5.
            default:
                LauncherUtil.a((LauncherUtil) owner, (MobilistenToggleFAB) holder, (LauncherUtil.LauncherView) data, (SiqLauncherBinding) data3, v);
                break;

        }
    }
}
