/*
 * Routes a click on an MFInvestorContactBottomSheet button: mode 0 runs the sheet's relationship
 * validation, and any other mode dismisses the sheet.
 */
package com.elsavo.dashboard;

import android.view.View;

public final class BottomSheetClickListener implements View.OnClickListener {
    public final int mode;
    public final MFInvestorContactBottomSheet sheet;

    public BottomSheetClickListener(MFInvestorContactBottomSheet sheet, int choice) {
        this.mode = choice;
        this.sheet = sheet;
    }

    @Override
    public final void onClick(View v) {
        // The mode is fixed at construction, so each instance always takes one branch.
        switch (mode) {
            case 0:
                sheet.validateRelationship();
                break;

            default:
                sheet.dismiss();
                break;
        }
    }
}
