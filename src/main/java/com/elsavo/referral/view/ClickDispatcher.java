/*
 * Routes clicks from several unrelated screens through one listener class. Each case casts the
 * stored target to the type its branch expects, so a target of the wrong type throws
 * ClassCastException when the view is clicked, not when the listener is built.
 */
package com.elsavo.referral.view;

import android.app.Dialog;
import android.view.View;

import com.elsavo.scenes.upi.UPIAppListingRecyclerViewAdapter;
import com.elsavo.utils.AppRater;

import in.torvenor.sdk.gateway.ui.WebviewFragment;

// Shared click listener; the type selects which handler receives the target.
public final class ClickDispatcher implements View.OnClickListener {
    /**
     * Stored as Object, so the type field alone decides how it is cast.
     */
    public final Object target;
    public final int type;

    public ClickDispatcher(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                ((FIReferralRewardsFragment) this.target).getFiReferralViewModel().fetchInvitationLink();
                return;
            case 3:
                ((UPIAppListingRecyclerViewAdapter.UPIAppItemViewHolder) this.target).onItemClick(view);
                return;
            case 4:
                AppRater.handleLaterClick((Dialog) this.target, view);
                return;
            case 1:
            case 2:
            case 5:
            case 6:
            case 7:
                // These clicks (unlock-coupon animation, copy link, library views) have no handler.
                return;
            // Any type not listed above, such as 8 or -1, treats the target as a WebviewFragment
            // and reloads its page.
            default:
                ((WebviewFragment) this.target).reloadPage();
                return;
        }
    }
}
