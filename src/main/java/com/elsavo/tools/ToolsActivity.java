/*
 * Calculator screen that hosts tabbed fragments. onCreate sends the funds-explorer dropdown
 * request. When that completes, the pager, tabs and fragments are built, the first fragment is
 * notified, and only then is the SIP-designer dropdown requested. Fragments read both responses
 * through the getters, which return null until their request completes. Clicks go to the visible
 * fragment.
 */
package com.elsavo.tools;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.fiadvisor.R;
import com.elsavo.abstracts.BaseActivity;
import com.elsavo.abstracts.BaseFragmentV4;
import com.elsavo.adapter.LibraryPagerAdapter;
import com.elsavo.http.GETMethod;
import com.elsavo.http.Listeners$GETMethodListener;
import com.elsavo.http.URLS;
import com.elsavo.tools.BO.FundsExplorerGson;
import com.elsavo.tools.BO.SIPDesignerGson;
import com.elsavo.utils.Constants;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

public class ToolsActivity extends BaseActivity implements Listeners$GETMethodListener {
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private ArrayList<Fragment> arrayListFragments;
    private FundsExplorerGson.FundsExplorerDropDownResponse fundsExplorerresponse;
    private SIPDesignerGson.SIPDesignerDropDownResponse sipDesignerResponse;

    /**
     * These ids go to GETMethod and come back as requestFrom, which tells the two responses apart.
     */
    private final int FUNDS_EXPLORER_REQUEST = 0, SIP_DESIGNER_REQUEST = 1;
    /**
     * An OK result for this request code passes RESULT_OK on to the caller and closes the screen.
     */
    private final int REQ_SIP_CODE = 202;

    private String Tag = "Tools";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tools);

        setActionbarTitle("Calculators","Calculators");

        viewPager = (ViewPager) findViewById(R.id.viewpager_tools);
        tabLayout = (TabLayout) findViewById(R.id.tabs);

        GETMethod fundsExplorer = new GETMethod(ToolsActivity.this, FundsExplorerGson.FundsExplorerDropDownResponse.class,
                URLS.FUNDS_EXPLORER_DROPDOWN, null, ToolsActivity.this, Constants.SHOW_PROGRESS, FUNDS_EXPLORER_REQUEST, 200);
        fundsExplorer.execute();
    }

    private ArrayList<Fragment> getFragments() {
        arrayListFragments = new ArrayList<>();
        arrayListFragments.add(new CalculatorFragment());

        return arrayListFragments;
    }


    @Override
    public void onGetCompleted(Object result, int requestFrom) {
        if (requestFrom == FUNDS_EXPLORER_REQUEST) {
            fundsExplorerresponse = ((FundsExplorerGson.FundsExplorerDropDownResponse)result);

            ArrayList<String> arrayListTitles = new ArrayList<>();
            arrayListTitles.add("Funds Explorer");
            arrayListTitles.add("Calculators");

            // The pager gets its adapter only here, so before the first response arrives
            // arrayListFragments is null.
            viewPager.setAdapter(new LibraryPagerAdapter(getSupportFragmentManager(),
                    getFragments(), arrayListTitles));

            tabLayout.setupWithViewPager(viewPager);

            viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    ((BaseFragmentV4)arrayListFragments.get(position)).onFragmentChangeListener();
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });

            ((BaseFragmentV4) arrayListFragments.get(0)).onFragmentChangeListener();

            // The second request is chained after the first, so the SIP data never arrives before
            // the pager exists.
            GETMethod sipDesigner = new GETMethod(ToolsActivity.this, SIPDesignerGson.SIPDesignerDropDownResponse.class,
                    URLS.SIP_DESIGN_DROPDOWN, null, ToolsActivity.this, Constants.SHOW_PROGRESS, SIP_DESIGNER_REQUEST, 200);
            sipDesigner.execute();
        } else if (requestFrom == SIP_DESIGNER_REQUEST) {
            sipDesignerResponse = (SIPDesignerGson.SIPDesignerDropDownResponse) result;
        }
    }

    /**
     * Returns null until the SIP-designer request completes.
     */
    public SIPDesignerGson.SIPDesignerDropDownResponse getSIPDropDownResponse() {
        return sipDesignerResponse;
    }

    public FundsExplorerGson.FundsExplorerDropDownResponse getFundsDropDownResponse() {
        return fundsExplorerresponse;
    }

    /**
     * A canceled request is ignored, so a canceled first request leaves the pager empty.
     */
    @Override
    public void onGetCanceled(int requestFrom) {

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQ_SIP_CODE && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        // Guards against clicks that arrive before the first response has built the fragments.
        if (arrayListFragments != null && arrayListFragments.size() > 0) {
            Fragment fragment = arrayListFragments.get(viewPager.getCurrentItem());
            // The click is forwarded only to a fragment that is attached and visible.
            if (fragment != null && fragment.isAdded() && fragment.isVisible()) {
                ((BaseFragmentV4) arrayListFragments.get(viewPager.getCurrentItem())).onClick(v);
            }
        }
    }
}
