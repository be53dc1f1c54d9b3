/*
 * Hosts a two-tab screen, Executed and Pending, over a ViewPager of FixedDepositFragment pages.
 * onCreate sets up the toolbar, adds the two tabs, then links pager and tabs both ways: page
 * swipes update the selected tab and tab taps move the pager. For each page FDPagerAdapter filters
 * the shared dashboard deposit list by isUnderPending and hands the result to a new fragment as a
 * serialized argument.
 */
package com.elsavo.investment.fixeddeposit;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.fiadvisor.R;
import com.elsavo.abstracts.BaseActivity;
import com.elsavo.dashboard.BO.DashboardData;
import com.elsavo.dashboard.BO.DashboardGson;
import com.elsavo.databinding.ActivityFixedDepositViewBinding;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class FixedDepositViewActivity  extends BaseActivity {

     Toolbar toolbar;
     ViewPager viewPager;
     TabLayout tabLayout;
     @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityFixedDepositViewBinding binding = ActivityFixedDepositViewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        this.toolbar = binding.llActionbar;
        this.viewPager = binding.vpFdView;
        this.tabLayout = binding.tabLayout;
        this.toolbar.setTitle("");
        this.toolbar.setNavigationIcon(R.drawable.ic_referral_toolbar);
        setSupportActionBar(toolbar);
        setActionbarTitle("Fixed Deposits", "Fixed Deposit View");

        // Tab order must match FDPagerAdapter's positions: tab 0 gets non-pending deposits and tab
        // 1 pending ones.
        tabLayout.addTab(tabLayout.newTab().setText("Executed"));
        tabLayout.addTab(tabLayout.newTab().setText("Pending"));
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
         FDPagerAdapter adapter = new FDPagerAdapter(getSupportFragmentManager());
         this.viewPager.setAdapter(adapter);
         this.viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
         tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
             @Override
             public void onTabSelected(TabLayout.Tab tab) {
                 viewPager.setCurrentItem(tab.getPosition());
             }

             @Override
             public void onTabUnselected(TabLayout.Tab tab) {

             }

             @Override
             public void onTabReselected(TabLayout.Tab tab) {

             }
         });
    }


    public static class FDPagerAdapter extends FragmentStatePagerAdapter {
        public FDPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // Fixed at 2, matching the two tabs added in onCreate.
            return 2;
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            Fragment fragment = new FixedDepositFragment();
            Bundle args = new Bundle();
            List<DashboardGson.FixedDepositGson> fixedDeposits = new ArrayList<>();
            // When there is no shared dashboard data or no deposit list, no arguments are set and
            // the fragment shows no list.
            if (DashboardData.shareData() != null && DashboardData.shareData().getFixedDepositList() != null) {
                for (DashboardGson.FixedDepositGson fixedDeposit : DashboardData.shareData().getFixedDepositList()) {
                    // Position 0 keeps deposits that are not pending and position 1 keeps pending
                    // ones; any other position collects nothing. Example: with three deposits of
                    // which one is pending, page 0 gets two and page 1 gets one.
                    if (((position == 0 && !(fixedDeposit.isUnderPending())) || (position == 1 && (fixedDeposit.isUnderPending())))) {
                        fixedDeposits.add(fixedDeposit);
                    }
                }

                // fixedDeposits was created as an ArrayList, so the cast holds, and ArrayList is
                // Serializable as putSerializable requires.
                args.putSerializable("fixedDepositList", (ArrayList<DashboardGson.FixedDepositGson>) fixedDeposits);
                fragment.setArguments(args);
            }
            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles repeat the tab labels; positions outside 0 and 1 get an empty title.
            if (position == 0) // if the position is 0 we are returning the First tab
            {
                return "Executed";
            } else if (position == 1) {
                return "Pending";
            }
            return "";
        }
    }

}
