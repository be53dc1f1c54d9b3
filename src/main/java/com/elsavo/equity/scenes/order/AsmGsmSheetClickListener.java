/*
 * Click listener bound to an AsmGsmBottomSheet and an index fixed at construction.
 */
package com.elsavo.equity.scenes.order;

import android.view.View;

/**
 * Only index 0, the cancel button, has a handler: it dismisses the sheet.
 */
public final class AsmGsmSheetClickListener implements android.view.View.OnClickListener {
    public final int caseIndex;
    public final AsmGsmBottomSheet sheet;

    public AsmGsmSheetClickListener(AsmGsmBottomSheet asmGsmBottomSheet, int caseIndex) {
        this.caseIndex = caseIndex;
        this.sheet = asmGsmBottomSheet;
    }

    @Override
    public final void onClick(View view) {
        // There is no default branch, so a click with any index other than 0 returns without any
        // effect.
        switch (caseIndex) {
            case 0:
                this.sheet.dismiss();
                return;
        }
    }
}
