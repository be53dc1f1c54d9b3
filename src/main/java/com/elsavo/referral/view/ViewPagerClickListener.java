/*
 * Click listener for the share-referral slides that passes the held ViewPager and the clicked view
 * to a static handler on FIShareReferralFragment.
 */
package com.elsavo.referral.view;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public final class ViewPagerClickListener implements View.OnClickListener {
    public final int action;
    public final ViewPager pager;

    public ViewPagerClickListener(ViewPager viewPager, int i) {
        this.action = i;
        this.pager = viewPager;
    }

    @Override
    public final void onClick(View view) {
        // Only 0 means previous slide; any other value moves to the next slide.
        switch (this.action) {
            case 0:
                FIShareReferralFragment.onPreviousSlideClick(this.pager, view);
                return;
            default:
                FIShareReferralFragment.onNextSlideClick(this.pager, view);
                return;
        }
    }
}
