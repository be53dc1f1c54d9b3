/*
 * Forwards touch events to one of seven static handlers, picked by the id fixed at construction.
 * The handler's result is returned as whether the touch was consumed.
 */
package com.elsavo.accountaggregator.dashboard.ui.screens.others;

import android.view.MotionEvent;
import android.view.View;

import com.elsavo.equity.scenes.common.controller.SwipeController;
import com.elsavo.equity.scenes.common.dialog.BottomSheetDialog;
import com.elsavo.mutualfund.scenes.portfolio.portfolioMain.adapter.VpAssetAllocationAdapter;
import com.zoho.livechat.android.modules.knowledgebase.ui.fragments.ArticlesFragment;
import com.zoho.livechat.android.ui.adapters.viewholder.MessagesAudioViewHolder;

/**
 * Shared touch listener; {@code caseId} selects which handler receives the event.
 */
public final class TouchRouter implements View.OnTouchListener {
    /**
     * There is no target object; each handler receives only the view and the event.
     */
    public final int caseId;

    public TouchRouter(int value) {
        this.caseId = value;
    }

    @Override
    public boolean onTouch(final View view, final MotionEvent motionEvent) {
        switch (this.caseId) {
            // Although listed first, the default branch runs only for ids outside 0 to 5,
            // including negative ids.
            default:
                return MessagesAudioViewHolder.m(view, motionEvent);

            case 5:
                return ArticlesFragment.e(view, motionEvent);

            case 4:
                // Ids 3 and 4 go to two different static methods of the same view holder.
                return VpAssetAllocationAdapter.VpCategoryAllocationViewHolder.consumeTouchEvent(view, motionEvent);

            case 3:
                return VpAssetAllocationAdapter.VpCategoryAllocationViewHolder.consumeTouch(view, motionEvent);

            case 2:
                return BottomSheetDialog.consumeTouch(view, motionEvent);

            case 1:
                return SwipeController.handleTouch(view, motionEvent);

            case 0:
                return OthersInvestmentSelectionSheet.consumeTouchEvent(view, motionEvent);
        }
    }
}
