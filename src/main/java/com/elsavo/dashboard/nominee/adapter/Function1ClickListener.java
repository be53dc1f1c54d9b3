package com.elsavo.dashboard.nominee.adapter;

import android.view.View;

import com.elsavo.mutualfund.scenes.switch_create.view.MFSwitchCreateFragment;

import kotlin.jvm.functions.Function1;

/**
 * Carries only a one-argument callback, so the same class serves both nominee adapters and
 * MFSwitchCreateFragment.
 */
public final class Function1ClickListener implements View.OnClickListener {
    // Selects which handler onClick dispatches to.
    public final int kind;

    public final Function1 callback;

    public Function1ClickListener(Function1 callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final void onClick(View view) {
        // Kinds 0 to 3 belong to the nominee adapters. All other values go to
        // MFSwitchCreateFragment.onProceedClicked, so a stray kind triggers the proceed action.
        switch (kind) {
            case 0:
                AddNomineeNewFolioAdapter.FooterViewHolder.onAddNomineeClick(callback, view);
                return;
            case 1:
                AddNomineeNewFolioAdapter.RegularViewHolder.onAddNomineeClick(callback, view);
                return;
            case 2:
                AddNomineeNewFolioV2Adapter.FooterViewHolder.onBottomContainerClick(callback, view);
                return;
            case 3:
                AddNomineeNewFolioV2Adapter.RegularViewHolder.onAddNomineeClick(callback, view);
                return;
            default:
                MFSwitchCreateFragment.onProceedClicked(callback, view);
                return;
        }
    }
}
