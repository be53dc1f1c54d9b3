/*
 * Adapts DepartmentAdapter's item-click callback to the bottom sheet: each clicked
 * Channel.Department is passed, together with the stored FormDepartmentsBottomSheet, to
 * FormDepartmentsBottomSheet$departmentAdapter$2.invoke$lambda0.
 */
package com.zoho.livechat.android.modules.common.ui.bottomsheets;

import com.zoho.livechat.android.modules.core.domain.entities.Channel;
import com.zoho.livechat.android.ui.adapters.DepartmentAdapter;

public final class FormDepartmentClickListener implements DepartmentAdapter.onItemClickListener {
    /**
     * Kept for the listener's lifetime, so the sheet stays reachable for as long as the adapter
     * holds this listener.
     */
    public final FormDepartmentsBottomSheet bottomSheet;

    public FormDepartmentClickListener(FormDepartmentsBottomSheet bottomSheet) {
        this.bottomSheet = bottomSheet;
    }

    @Override // com.zoho.livechat.android.ui.adapters.DepartmentAdapter.onItemClickListener
    public final void onDepartmentClicked(Channel.Department department) {
        FormDepartmentsBottomSheet$departmentAdapter$2.invoke$lambda0(this.bottomSheet, department);
    }
}
