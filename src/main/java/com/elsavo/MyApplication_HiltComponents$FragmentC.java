package com.elsavo;

import com.elsavo.accountaggregator.dashboard.ui.screens.others.OthersInvestmentSelectionSheet_GeneratedInjector;
import com.elsavo.dashboard.nominee.bottomsheet.HoldingProfileFragment_GeneratedInjector;
import com.elsavo.dashboard.nominee.view.AddNomineeExistingFolioFragment_GeneratedInjector;
import com.elsavo.dashboard.nominee.view.AddNomineeExistingFolioV2Fragment_GeneratedInjector;
import com.elsavo.dashboard.nominee.view.AddNomineeNewFolioFragment_GeneratedInjector;
import com.elsavo.dashboard.nominee.view.AddNomineeNewFolioV2Fragment_GeneratedInjector;
import com.elsavo.dashboard.nominee.view.ExistingFolioFragment_GeneratedInjector;
import com.elsavo.dashboard.nominee.view.NewFolioFragment_GeneratedInjector;
import com.elsavo.dashboard.nominee.view.NomineeDetailsFragment_GeneratedInjector;
import com.elsavo.dashboard.nominee.view.NomineeFragment_GeneratedInjector;
import com.elsavo.dashboard.nominee.view.OfflineNomineeFragment_GeneratedInjector;
import com.elsavo.dashboard.view.fragments.FINewDashboardFragment_GeneratedInjector;
import com.elsavo.gold.ui.fragments.GoldFragment_GeneratedInjector;
import com.elsavo.mutualfund.scenes.portfolio.captial_gains.view.MFCapitalGainFragment_GeneratedInjector;
import com.elsavo.mutualfund.scenes.portfolio.portfolioMain.view.MFPortfolioContainerFragment_GeneratedInjector;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;

/**
 * Hilt fragment component. Each listed injector interface supplies the injection method for one
 * fragment or bottom sheet, so any fragment that receives injection must appear here. It also
 * provides the default view model factories used by fragments. Fragment components are built
 * through the entry point on the activity component.
 */
public abstract class MyApplication_HiltComponents$FragmentC
                implements OthersInvestmentSelectionSheet_GeneratedInjector,
                        HoldingProfileFragment_GeneratedInjector,
                        AddNomineeExistingFolioFragment_GeneratedInjector,
                        AddNomineeExistingFolioV2Fragment_GeneratedInjector,
                        AddNomineeNewFolioFragment_GeneratedInjector,
                        AddNomineeNewFolioV2Fragment_GeneratedInjector,
                        ExistingFolioFragment_GeneratedInjector,
                        NewFolioFragment_GeneratedInjector,
                        NomineeDetailsFragment_GeneratedInjector,
                        NomineeFragment_GeneratedInjector,
                        OfflineNomineeFragment_GeneratedInjector,
                        FINewDashboardFragment_GeneratedInjector,
                        GoldFragment_GeneratedInjector,
                        MFCapitalGainFragment_GeneratedInjector,
                        MFPortfolioContainerFragment_GeneratedInjector,
                        FragmentComponent,
                        DefaultViewModelFactories.FragmentEntryPoint,
                        GeneratedComponent {
}
