package com.elsavo;

import com.elsavo.accountaggregator.dashboard.ui.screens.AccountAggregatorActivity_GeneratedInjector;
import com.elsavo.bankdetails.presentation.fragment.BankDetailsActivity_GeneratedInjector;
import com.elsavo.dashboard.nominee.NomineeWebViewActivity_GeneratedInjector;
import com.elsavo.dashboard.nominee.view.NomineeActivity_GeneratedInjector;
import com.elsavo.dashboard.view.FIDashboardActivity_GeneratedInjector;
import com.elsavo.equity.scenes.compose.EQNomineeActivity_GeneratedInjector;
import com.elsavo.gold.ui.GoldTransactionActivity_GeneratedInjector;
import com.elsavo.login.view.ChangePasswordActivity_GeneratedInjector;
import com.elsavo.mutualfund.scenes.MutualFundMainActivity_GeneratedInjector;
import com.elsavo.onboarding.mf.digiLockerAadharKYCScreen.DigiLockerActivity_GeneratedInjector;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponent;

/**
 * Hilt activity component. Every activity that receives injection needs its injector interface
 * listed here, or its injection method does not exist on this component. It also provides the
 * default view model factories, the view model creator entry point and the builder for fragment
 * components.
 */
public abstract class MyApplication_HiltComponents$ActivityC
                implements OnboardActivity_GeneratedInjector,
                        SplashScreenActivity_GeneratedInjector,
                        AccountAggregatorActivity_GeneratedInjector,
                        BankDetailsActivity_GeneratedInjector,
                        NomineeWebViewActivity_GeneratedInjector,
                        NomineeActivity_GeneratedInjector,
                        FIDashboardActivity_GeneratedInjector,
                        EQNomineeActivity_GeneratedInjector,
                        GoldTransactionActivity_GeneratedInjector,
                        ChangePasswordActivity_GeneratedInjector,
                        MutualFundMainActivity_GeneratedInjector,
                        DigiLockerActivity_GeneratedInjector,
                        ActivityComponent,
                        DefaultViewModelFactories.ActivityEntryPoint,
                        HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
                        FragmentComponentManager.FragmentComponentBuilderEntryPoint,
                        GeneratedComponent {
}
