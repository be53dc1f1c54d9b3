package com.elsavo.dashboard;

import android.view.View;

import com.elsavo.equity.scenes.common.dialog.ModalBottomSheetDialog;
import com.elsavo.equity.scenes.model.ScripInfo;
import com.elsavo.mutualfund.scenes.redeem.adapter.RedeemAdapter;
import com.elsavo.mutualfund.services.model.MFInvestedScheme;

import kotlin.jvm.functions.Function1;

/**
 * Click listener shared by several screens; the mode selects which handler gets the captured values.
 */
public final class MultiClickListener implements View.OnClickListener {
    /**
     * Selects the handler in onClick. Values 2 and 4 have their own case, and any other value is
     * ignored.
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

            case 2:
                ModalBottomSheetDialog.onStartSipClick((ModalBottomSheetDialog) owner, (String) holder, (String) data, (ScripInfo) data3, v);
                break;

            case 4:
                RedeemAdapter.onSchemeSelected((RedeemAdapter) owner, (RedeemAdapter.ViewHolder) holder, (Function1) data3, (MFInvestedScheme) data, v);
                break;

            // Any other mode is ignored.
            default:
                break;

        }
    }
}
