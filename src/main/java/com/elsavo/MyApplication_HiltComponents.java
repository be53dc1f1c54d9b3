/*
 * Declares the abstract Hilt component classes of the app's dependency graph, one nested class per
 * scope. Each class gathers interfaces of three kinds: the `*_GeneratedInjector` interfaces that
 * add an inject method for one activity, fragment or the application, the standard Hilt component
 * marker, and entry points through which Hilt's runtime managers reach into the graph. Control
 * passes down the scopes through those entry points: the singleton component hands out the
 * activity-retained component builder, that one hands out the activity component builder, and the
 * activity component hands out the fragment component builder. View model creation in activities
 * and fragments goes through the default view model factory entry points, which resolve
 * `@HiltViewModel` classes such as SplashViewModel through ViewModelC.
 */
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
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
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
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;

/**
 * The Hilt components of the app, one nested class per scope, as Hilt generates them.
 */
public final class MyApplication_HiltComponents {
  /**
   * Private constructor: the outer class is only a namespace for the nested components and is
   * never instantiated.
   */
  private MyApplication_HiltComponents() {
  }

  /**
   * Activity-scope component. OnboardActivity_GeneratedInjector and
   * SplashScreenActivity_GeneratedInjector are not imported, so they resolve in this same package.
   * An activity whose injector interface is not listed here cannot be injected from this
   * component. FragmentComponentBuilderEntryPoint is how FragmentComponentManager gets the builder
   * for FragmentC. The two view model entry points back Hilt's default factory for activities.
   */
  public abstract static class ActivityC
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

  /**
   * Survives configuration changes, so one instance serves an activity across recreation.
   * ActivityComponentBuilderEntryPoint lets ActivityComponentManager build ActivityC from it. The
   * lifecycle entry point exposes the retained lifecycle that Hilt uses to signal when the
   * retained scope ends.
   */
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
                  ActivityComponentManager.ActivityComponentBuilderEntryPoint,
                  HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
                  GeneratedComponent {
  }

  /**
   * Fragment-scope component, built through the entry point on ActivityC, so each fragment's
   * component sits under its activity's. FragmentEntryPoint supplies the default view model
   * factory when a fragment asks for a Hilt view model.
   */
  public abstract static class FragmentC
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

  /**
   * Application-wide root of the graph. MyApplication_GeneratedInjector injects the Application
   * object itself. FragmentGetContextFixEntryPoint lets Hilt read the flag that decides how
   * fragment contexts behave after detach. The builder entry point lets
   * ActivityRetainedComponentManager create ActivityRetainedC.
   */
  public abstract static class SingletonC implements MyApplication_GeneratedInjector,
                  FragmentGetContextFix.FragmentGetContextFixEntryPoint,
                  HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
                  GeneratedComponent {
  }

  public abstract static class ViewModelC
                   implements ViewModelComponent,
                  HiltViewModelFactory.ViewModelFactoriesEntryPoint,
                  GeneratedComponent {
  }
}
